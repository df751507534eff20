package app.callbacks;

/**
 * Holds only a reference to its owning BeautyChange and adds no behaviour.
 */
public final class StateHolder {
    public final BeautyChange owner;

    public StateHolder(BeautyChange owner) {
        this.owner = owner;
    }
}
