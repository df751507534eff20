/*
 * Releasing only touches host, which throws NullPointerException when host is null and otherwise
 * does nothing.
 */
package app.callbacks;

public final class ReleaseHandler implements Attribution {
    public final ActionLambda host;

    public ReleaseHandler(ActionLambda host) {
        this.host = host;
    }

    @Override
    public final void release() {
        this.host.getClass();
    }
}
