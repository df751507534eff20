/*
 * Marks the end of input and names itself "end of file" in messages.
 */
package template.node;

public final class EofNode extends NamedNode {
    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return "end of file";
    }

    public EofNode(String text, int line) {
        super(text, line);
    }
}
