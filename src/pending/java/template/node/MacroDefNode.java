package template.node;

import o5.y0_2;
import text.TextFormat;

public final class MacroDefNode extends NamedNode {
    public final y0_2 body;
    public final String name;

    public MacroDefNode(String str, int i, String str2, y0_2 nodes) {
        super(str, i);
        this.name = str2;
        this.body = y0_2.k(nodes);
    }

    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        // Built from the prefix "#macro(", then the name, then a closing parenthesis.
        return TextFormat.appendClosing(this.name, ")", new StringBuilder("#macro("));
    }
}
