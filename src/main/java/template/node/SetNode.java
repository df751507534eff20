/*
 * Evaluates its expression, binds the result to name in the context and returns "", so it adds no
 * output. The returned restore action is dropped, so the binding stays in place.
 */
package template.node;


public final class SetNode extends StatementNode {
    public final NavArgBuilder expression;
    public final String name;

    public SetNode(String str, ValueNode valueNode) {
        super(valueNode.text, valueNode.line);
        this.name = str;
        this.expression = valueNode;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        evalContext.bindVariable(this.expression.evaluate(evalContext), this.name);
        return "";
    }
}
