package app.callbacks;

import androidx.fragment.app.FragmentManager;

/**
 * Holds only a reference to its owning FragmentManager and adds no behaviour.
 */
public final class StateHolder {
    public final FragmentManager owner;

    public StateHolder(FragmentManager owner) {
        this.owner = owner;
    }
}
