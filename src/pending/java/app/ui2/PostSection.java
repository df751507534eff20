/*
 * Draws either a profile or a post actions sheet as a Function2, chosen by kind. The Integer
 * constructor sets kind 0, which calls WalletScreens.ProfileContent, and the Post constructor sets
 * kind 1, which calls WalletScreens.PostActionsSheet. Both branches pass the stored callbacks and
 * content plus flags built from changedBits.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import com.talvovia.app2.data.Post;

import kotlin.jvm.functions.Function1;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostSection implements Function2 {

    public final Object value;
    /**
     * Holds a Function2 for kind 0 and a Function0 for kind 1; invoke casts it back by kind.
     */
    public final Function content;
    public final Function0 onRetry;
    public final Function1 onEdit, onDone;
    public final Function0 onCancel;
    public final int changedBits;
    public final int kind;

    public PostSection(Post postIn, Function0 onRetryIn, Function1 onEditIn, Function1 onDoneIn, Function0 onCancelIn, Function0 contentIn, int $changedIn){
        this.kind = 1;
        this.value = postIn;
        this.onRetry = onRetryIn;
        this.onEdit = onEditIn;
        this.onDone = onDoneIn;
        this.onCancel = onCancelIn;
        this.content = contentIn;
        this.changedBits = $changedIn;
    }

  /**
   * This constructor takes onCancel before onDone, the reverse of the kind 1 constructor, and each
   * branch of invoke forwards them in its own order.
   */
  public PostSection(Integer valueIn, Function0 onRetryIn, Function1 onEditIn, Function0 onCancelIn, Function1 onDoneIn, Function2 contentIn, int $changedIn) {
      this.kind = 0;
      this.value = valueIn;
      this.onRetry = onRetryIn;
      this.onEdit = onEditIn;
      this.onCancel = onCancelIn;
      this.onDone = onDoneIn;
      this.content = contentIn;
      this.changedBits = $changedIn;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch(this.kind) {
      case 0:
        Integer num = (Integer) this.value;
        Function2 content = (Function2) this.content;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored bits before updateChangedFlags; for example, changedBits 6
        // gives 7, and 7 stays 7.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        WalletScreens.ProfileContent(num, this.onRetry, this.onEdit, this.onCancel, this.onDone, content, composer, $changed);
        break;
      default:
        Post post = (Post) this.value;
        Function0 item = (Function0) this.content;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        int $changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        WalletScreens.PostActionsSheet(post, this.onRetry, this.onEdit, this.onDone, this.onCancel, item, composer2, $changed2);
    }
    return Unit.INSTANCE;
  }
}
