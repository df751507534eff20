/*
 * Holds a fixed value set at construction and returns it unchanged, whatever context it is
 * evaluated in.
 */
package template.node;


public final class ConstantNode extends ValueNode {
    public final Object value;

    public ConstantNode(String text, int line, Object value) {
        super(text, line);
        this.value = value;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        return this.value;
    }
}
