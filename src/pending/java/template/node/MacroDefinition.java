package template.node;

import o5.y0_2;

/**
 * Link target for macro calls. The line appears in error messages, and params fixes the argument
 * count.
 */
public final class MacroDefinition {
    public final NavArgBuilder body;
    public final int line;
    public final String name;
    public final y0_2 params;

    public MacroDefinition(int i, String str, y0_2 paramList, NavArgBuilder navArgBuilder) {
        this.line = i;
        this.name = str;
        this.params = y0_2.k(paramList);
        this.body = navArgBuilder;
    }
}
