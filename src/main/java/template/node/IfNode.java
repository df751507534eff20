/*
 * Marks an #if directive whose expression is the condition; the node itself is never evaluated.
 */
package template.node;

public final class IfNode extends DirectiveNode {
    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return "#if";
    }

    public IfNode(ValueNode valueNode) {
        super(valueNode);
    }
}
