/*
 * Marks an #else directive; like every NamedNode, it cannot be evaluated itself.
 */
package template.node;

public final class ElseNode extends NamedNode {
    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return "#else";
    }

    public ElseNode(String text, int line) {
        super(text, line);
    }
}
