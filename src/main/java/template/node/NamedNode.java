package template.node;


/**
 * Parse-time marker nodes. They report a directive name and always refuse evaluation.
 */
public abstract class NamedNode extends NavArgBuilder {
    public abstract String getDirectiveName();

    public NamedNode(String str, int i) {
        super(str, i);
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        throw new UnsupportedOperationException(getClass().getName());
    }
}
