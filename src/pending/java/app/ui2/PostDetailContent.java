/*
 * Draws one post as a Function2 that takes (Composer, Integer). It calls WalletScreens.PostItem
 * with the stored post, three Function1 and three Function0 callbacks, flags from
 * updateChangedFlags(1) and the stored changedBits.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Post;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostDetailContent implements Function2 {

  public final Post post;
  public final Function1 onSave;
  public final Function1 onCancel;
  public final Function1 onChange;
  public final Function0 header;
  public final Function0 footer;
  public final Function0 empty;
  public final int changedBits;

    /**
     * The $changed argument is not stored; only changedIn is kept, and it goes unchanged to
     * PostItem as the last argument.
     */
    public PostDetailContent(Post post,Function1 onSave, Function1 onChange,Function1 onCancel, Function0 headerIn, Function0 footerIn, Function0 emptyIn,int $changed,int changedIn){
        this.post = post;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onChange = onChange;
        this.header = headerIn;
        this.footer = footerIn;
        this.empty = emptyIn;
        this.changedBits = changedIn;
    }

    @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
    WalletScreens.PostItem(this.post, this.onSave, this.onChange, this.onCancel, this.header, this.footer, this.empty, composer, $changed, this.changedBits);
    return Unit.INSTANCE;
  }
}
