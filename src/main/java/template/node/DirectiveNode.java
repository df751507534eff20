/*
 * Base for directives that carry one expression, taking their position from that expression.
 */
package template.node;

public abstract class DirectiveNode extends NamedNode {
    public final ValueNode expression;

    public DirectiveNode(ValueNode valueNode) {
        super(valueNode.text, valueNode.line);
        this.expression = valueNode;
    }
}
