/*
 * Records a #parse directive: text holds the parsed name, the line is always 1, and the node list
 * is kept as given.
 */
package template.node;

import java.util.List;

public final class ParseNode extends NamedNode {
    public final List template;

    public ParseNode(String str, List nodes) {
        super(str, 1);
        this.template = nodes;
    }

    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return new StringBuilder("#parse(\"").append(this.text).append("\")").toString();
    }
}
