package template.node;

/** The value bound to "foreach" while a #foreach body runs. */
public final class LoopMarker {
    public final int kind;

    public LoopMarker(int kind) {
        this.kind = kind;
    }
}
