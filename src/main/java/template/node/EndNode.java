/*
 * Marks an #end directive closing a block; evaluating it throws UnsupportedOperationException.
 */
package template.node;

public final class EndNode extends NamedNode {
    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return "#end";
    }

    public EndNode(String text, int line) {
        super(text, line);
    }
}
