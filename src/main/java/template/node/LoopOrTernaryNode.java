package template.node;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;


/**
 * Kind 0 is a foreach loop whose payload is the loop variable name. Kind 1 is a ternary whose
 * payload is the else branch.
 */
public final class LoopOrTernaryNode extends StatementNode {
    public final int kind;
    public final ValueNode source;
    public final Object payload;
    public final NavArgBuilder body;

    public LoopOrTernaryNode(String str, int i, ValueNode valueNode, NavArgBuilder navArgBuilder, NavArgBuilder navArgBuilder2) {
        super(str, i);
        this.kind = 1;
        this.source = valueNode;
        this.body = navArgBuilder;
        this.payload = navArgBuilder2;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        switch (this.kind) {
            case 0:
                String str = (String) this.payload;
                Object evaluate = this.source.evaluate(evalContext);
                // Arrays are wrapped as lists and maps iterate over their values. Anything else,
                // including null, is rejected.
                Iterable iterable = evaluate instanceof Iterable ? (Iterable) evaluate : evaluate instanceof Object[] ? Arrays.asList((Object[]) evaluate) : evaluate instanceof Map ? ((Map) evaluate).values() : null;
                if (iterable == null) {
                    throw error("Not iterable: " + evaluate);
                }
                // The Runnables returned by these bindings run after the loop, in reverse order of
                // binding.
                Runnable bindVariable = evalContext.bindVariable(null, str);
                StringBuilder sb = new StringBuilder();
                Iterator it = iterable.iterator();
                Runnable bindVariable2 = evalContext.bindVariable(new LoopMarker(16), "foreach");
                // Each element is bound to the loop name before the body runs. Outputs are
                // concatenated, so an empty iterable yields an empty string.
                while (it.hasNext()) {
                    evalContext.bindVariable(it.next(), str);
                    sb.append(this.body.evaluate(evalContext));
                }
                bindVariable2.run();
                bindVariable.run();
                return sb.toString();
            default:
                // Only the chosen branch is evaluated.
                return (this.source.evaluateBoolean(evalContext) ? this.body : (NavArgBuilder) this.payload).evaluate(evalContext);
        }
    }

    public LoopOrTernaryNode(String str, int i, String str2, ValueNode valueNode, NavArgBuilder navArgBuilder) {
        super(str, i);
        this.kind = 0;
        this.payload = str2;
        this.source = valueNode;
        this.body = navArgBuilder;
    }
}
