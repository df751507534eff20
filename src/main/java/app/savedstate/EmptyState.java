package app.savedstate;

/**
 * SavedStateBase.EMPTY_STATE's class: the marker for "no parent state", where null is refused
 * (as AbsSavedState.EMPTY_STATE).
 */
public final class EmptyState extends SavedStateBase {
    EmptyState() {
        super();
    }
}
