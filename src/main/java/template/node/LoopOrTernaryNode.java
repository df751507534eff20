/*
 * Evaluates either a foreach loop or an if/else choice, with kind fixed by which constructor ran:
 * 0 for the loop and 1 for the choice. payload holds the loop variable's name or the else branch,
 * and body holds the loop body or the then branch.
 */
package template.node;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;


public final class LoopOrTernaryNode extends StatementNode {
    public final int kind;
    public final ValueNode source;
    public final Object payload;
    public final NavArgBuilder body;

    public LoopOrTernaryNode(String text, int line, ValueNode condition, NavArgBuilder thenBranch, NavArgBuilder elseBranch) {
        super(text, line);
        this.kind = 1;
        this.source = condition;
        this.body = thenBranch;
        this.payload = elseBranch;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        switch (this.kind) {
            case 0:
                String variableName = (String) this.payload;
                Object value = this.source.evaluate(evalContext);
                // Iterables are used as they are, Object arrays go through Arrays.asList and Maps
                // through their values. Anything else, including null or a primitive array, ends
                // in the error below.
                Iterable iterable = value instanceof Iterable ? (Iterable) value : value instanceof Object[] ? Arrays.asList((Object[]) value) : value instanceof Map ? ((Map) value).values() : null;
                if (iterable == null) {
                    throw error("Not iterable: " + value);
                }
                // The two Runnables returned by bindVariable are run after the loop, in the
                // reverse order of binding. An empty source still restores both bindings and
                // yields no text.
                Runnable restoreVariable = evalContext.bindVariable(null, variableName);
                StringBuilder sb = new StringBuilder();
                Iterator iterator = iterable.iterator();
                Runnable restoreForeach = evalContext.bindVariable(new LoopMarker(16), "foreach");
                while (iterator.hasNext()) {
                    evalContext.bindVariable(iterator.next(), variableName);
                    sb.append(this.body.evaluate(evalContext));
                }
                restoreForeach.run();
                restoreVariable.run();
                return sb.toString();
            default:
                // Only the chosen branch is evaluated.
                return (this.source.evaluateBoolean(evalContext) ? this.body : (NavArgBuilder) this.payload).evaluate(evalContext);
        }
    }

    public LoopOrTernaryNode(String text, int line, String variableName, ValueNode source, NavArgBuilder body) {
        super(text, line);
        this.kind = 0;
        this.payload = variableName;
        this.source = source;
        this.body = body;
    }
}
