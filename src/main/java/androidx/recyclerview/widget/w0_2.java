package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.SavedStateBase;

/**
 * R8 name of a merged Parcelable.ClassLoaderCreator; kind 1 is the creator of the app's
 * SavedStateBase (androidx.customview.view.AbsSavedState.CREATOR's work): the base state carries
 * no parent state of its own, so a parcel holding one is refused and every read gives EMPTY_STATE.
 * No other kind is constructed in the tree.
 */
@SuppressWarnings("rawtypes")
public final class w0_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public w0_2(int kind) {
        if (kind != 1) throw new IllegalArgumentException("unknown creator kind " + kind);
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedStateBase.EMPTY_STATE;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedStateBase[size];
    }
}
