/*
 * Base for directive markers that only name themselves through getDirectiveName; evaluating any of
 * them throws UnsupportedOperationException carrying the concrete class name.
 */
package template.node;


public abstract class NamedNode extends NavArgBuilder {
    public abstract String getDirectiveName();

    public NamedNode(String text, int line) {
        super(text, line);
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        throw new UnsupportedOperationException(getClass().getName());
    }
}
