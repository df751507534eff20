/*
 * Forwards one kind of change to a BeautyChange target, with the kind picked at construction: 0
 * for a Configuration, 1 for an Integer, 2 for an h_2 value and any other kind for a q0_2 value.
 * Each case does nothing while the target is not active and otherwise calls the matching update
 * method with false.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.app.q0_2;

import function.ResultConsumer;

public final class CallbackAdapter implements ResultConsumer {
    public final int kind;
    public final BeautyChange target;

    public CallbackAdapter(BeautyChange beautyChange, int i) {
        this.kind = i;
        this.target = beautyChange;
    }

    @Override // function.ResultConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast requires obj to match the kind's type, or a ClassCastException is
                // thrown.
                Configuration configuration = (Configuration) obj;
                BeautyChange beautyChange = this.target;
                if (beautyChange.isActive()) {
                    beautyChange.updateForConfiguration(false);
                    return;
                }
                return;
            case 1:
                Integer num = (Integer) obj;
                BeautyChange beautyChange2 = this.target;
                // Only the value 80 triggers the rotation update, and the Integer must be non-null
                // because unboxing null throws.
                if (beautyChange2.isActive() && num.intValue() == 80) {
                    beautyChange2.updateForRotation(false);
                    return;
                }
                return;
            case 2:
                androidx.core.app.h_2 modeInfo = (androidx.core.app.h_2) obj;
                BeautyChange beautyChange3 = this.target;
                if (beautyChange3.isActive()) {
                    boolean pictureInPicture = modeInfo.a;
                    beautyChange3.updateForPictureInPicture(false);
                    return;
                }
                return;
            default:
                q0_2 windowInfo = (q0_2) obj;
                BeautyChange beautyChange4 = this.target;
                if (beautyChange4.isActive()) {
                    boolean multiWindow = windowInfo.a;
                    beautyChange4.updateForMultiWindow(false);
                    return;
                }
                return;
        }
    }
}
