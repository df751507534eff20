package template.node;

import o5.y0_2;
import text.TextFormat;

public final class ParseNode extends NamedNode {
    public final y0_2 template;

    public ParseNode(String str, y0_2 nodes) {
        // The line is always 1. The text appears quoted inside #parse("...") in the directive
        // name.
        super(str, 1);
        this.template = nodes;
    }

    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return TextFormat.appendClosing(this.text, "\")", new StringBuilder("#parse(\""));
    }
}
