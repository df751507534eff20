package template.node;


/**
 * Evaluates to the same stored value every time and ignores the context.
 */
public final class ConstantNode extends ValueNode {
    public final Object value;

    public ConstantNode(String str, int i, Object obj) {
        super(str, i);
        this.value = obj;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        return this.value;
    }
}
