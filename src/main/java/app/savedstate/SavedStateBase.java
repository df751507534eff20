/*
 * Parcelable base for saved state that wraps a parent state. EMPTY_STATE marks the absence of a
 * parent: the wrapping constructor turns it into null, while reading a null parent from a Parcel
 * stores the sentinel instead. The parent state is written first and read first, so any subclass
 * fields come after it in the Parcel.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.w0_2;

public abstract class SavedStateBase implements Parcelable {

    public final Parcelable superState;

    public static final Parcelable.Creator<SavedStateBase> CREATOR = new w0_2(1);
            public static final EmptyState EMPTY_STATE = new EmptyState();

    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }



    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable p = source.readParcelable(loader);
        this.superState = p == null ? EMPTY_STATE : p;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.superState, flags);
    }


}
