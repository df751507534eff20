/*
 * Records a #foreach directive: the loop variable's name and the expression to iterate over, with
 * its position taken from that expression. Evaluating it throws.
 */
package template.node;

public final class ForeachDirectiveNode extends NamedNode {
    public final ValueNode expression;
    public final String name;

    public ForeachDirectiveNode(String str, ValueNode valueNode) {
        super(valueNode.text, valueNode.line);
        this.name = str;
        this.expression = valueNode;
    }

    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return "#foreach";
    }
}
