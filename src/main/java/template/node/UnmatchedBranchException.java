package template.node;

/** A template failure found while evaluating (an unlinked macro, a wrong argument count). */
public final class UnmatchedBranchException extends TemplateException {
    public final int kind;

    public UnmatchedBranchException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
