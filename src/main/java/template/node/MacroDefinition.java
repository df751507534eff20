/*
 * Holds a linked macro's name, the line it was defined on for error messages, an unmodifiable copy
 * of its parameter names, and its body.
 */
package template.node;

import java.util.ArrayList;
import java.util.Collections;

import java.util.List;

public final class MacroDefinition {
    public final NavArgBuilder body;
    public final int line;
    public final String name;
    public final List params;

    public MacroDefinition(int line, String name, List params, NavArgBuilder body) {
        this.line = line;
        this.name = name;
        this.params = Collections.unmodifiableList(new ArrayList<>(params));
        this.body = body;
    }
}
