/*
 * One-argument callback with two forms that share the same fields. The constructor taking context
 * second sets kind 0 and expects a Uri. The constructor taking context last sets kind 1 and
 * expects a Boolean. Kind 0 launches StageAvatarUpload for a non-null Uri, and kind 1 launches
 * ToggleAndUploadCoroutine with the flag. Both pass the context and three state holders and return
 * without waiting.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class UriPickerCallback implements Function1 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final androidx.compose.runtime.MutableState avatarState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;

    /**
     * The two constructors differ only in parameter order, so moving the context argument at a
     * call site changes which kind, and so which behaviour, is built.
     */
    public UriPickerCallback(kotlinx.coroutines.CoroutineScope scope, Context context, androidx.compose.runtime.MutableState avatarState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState) {
        this.kind = 0;
        this.scope = scope;
        this.context = context;
        this.avatarState = avatarState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    public UriPickerCallback(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState avatarState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, Context context) {
        this.kind = 1;
        this.scope = scope;
        this.avatarState = avatarState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) value;
                // A null value starts no coroutine and leaves all three states untouched.
                if (uri != null) {
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StageAvatarUpload(this.context, uri, this.avatarState, this.loadingState, this.errorState, null));
                }
                break;
            default:
                // Unboxing a null or non-Boolean value throws here, before any launch.
                boolean checked = ((Boolean) value).booleanValue();
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToggleAndUploadCoroutine(checked, this.avatarState, this.loadingState, this.errorState, this.context, null));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
