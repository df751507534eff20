/*
 * Records a #macro directive: its name and an unmodifiable copy of its body nodes, so later
 * changes to the caller's list do not reach it.
 */
package template.node;

import java.util.ArrayList;
import java.util.Collections;

import java.util.List;

public final class MacroDefNode extends NamedNode {
    public final List body;
    public final String name;

    public MacroDefNode(String text, int line, String name, List nodes) {
        super(text, line);
        this.name = name;
        this.body = Collections.unmodifiableList(new ArrayList<>(nodes));
    }

    @Override // template.node.NamedNode
    public final String getDirectiveName() {
        return new StringBuilder("#macro(").append(this.name).append(")").toString();
    }
}
