/*
 * Calls a linked macro by binding each parameter name to the argument at the same position in a
 * fresh EvalContext whose parent is the caller's context, then evaluating the macro body there.
 * The macro field must be set after construction, because a null link or a count mismatch throws
 * UnmatchedBranchException.
 */
package template.node;

import java.util.LinkedHashMap;

import java.util.List;

public final class MacroCallNode extends StatementNode {
    public final List arguments;
    public final String name;
    public MacroDefinition macro;

    public MacroCallNode(String text, int line, String name, List arguments) {
        super(text, line);
        this.name = name;
        this.arguments = arguments;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        MacroDefinition macroDefinition = this.macro;
        if (macroDefinition == null) {
            throw new UnmatchedBranchException(String.format("Macro #%s should have been linked", this.name), 6);
        }
        List args = this.arguments;
        String macroName = macroDefinition.name;
        List params = macroDefinition.params;
        try {
            if (args.size() == params.size()) {
                LinkedHashMap bindings = new LinkedHashMap();
                for (int i = 0; i < params.size(); i++) {
                    // Arguments are bound as the objects they are, without evaluation, and a
                    // repeated parameter name keeps the later argument.
                    bindings.put(params.get(i), args.get(i));
                }
                return macroDefinition.body.evaluate(new EvalContext(12, bindings, evalContext, false));
            }
            throw new UnmatchedBranchException(String.format("Argument mistmatch for %s", macroName), 6);
        } catch (TemplateException e) {
            TemplateException wrapped = new TemplateException(new StringBuilder("In macro #").append(macroName).append(" defined on line ").append(macroDefinition.line).append(": ").append(e.getMessage()).toString());
            wrapped.setStackTrace(e.getStackTrace());
            throw wrapped;
        }
    }
}
