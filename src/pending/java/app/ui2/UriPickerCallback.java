package app.ui2;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 takes a picked Uri and launches StageAvatarUpload. Kind 1 takes a Boolean and launches
 * ToggleAndUploadCoroutine. Both write the same three states.
 */
public final class UriPickerCallback implements Function1 {
    public final int kind;
    public final dc.c_2 scope;
    public final Context context;
    public final z0.v0_2 avatarState;
    public final z0.v0_2 loadingState;
    public final z0.v0_2 errorState;

    /**
     * The two constructors differ only in where Context sits, and that position alone selects the
     * kind.
     */
    public UriPickerCallback(dc.c_2 scope, Context context, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3) {
        this.kind = 0;
        this.scope = scope;
        this.context = context;
        this.avatarState = mutableState;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
    }

    public UriPickerCallback(dc.c_2 scope, z0.v0_2 mutableState, z0.v0_2 mutableState2, z0.v0_2 mutableState3, Context context) {
        this.kind = 1;
        this.scope = scope;
        this.avatarState = mutableState;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri launches nothing.
                if (uri != null) {
                    yb.e0_2.w(this.scope, null, new StageAvatarUpload(this.context, uri, this.avatarState, this.loadingState, this.errorState, null), 3);
                }
                break;
            default:
                // Unlike the Uri branch, a null here throws during unboxing.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                yb.e0_2.w(this.scope, null, new ToggleAndUploadCoroutine(booleanValue, this.avatarState, this.loadingState, this.errorState, this.context, null), 3);
                break;
        }
        return ab.j0_2.a;
    }
}
