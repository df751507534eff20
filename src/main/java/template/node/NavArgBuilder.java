package template.node;


/**
 * Base of every template node: the text it was parsed from, its line, and its evaluation.
 */
public abstract class NavArgBuilder {
    public final String text;
    public final int line;

    public NavArgBuilder(String str, int i) {
        this.text = str;
        this.line = i;
    }

    public abstract Object evaluate(EvalContext evalContext);

    /** An evaluation failure that names the line and text of this node. */
    public final TemplateException error(String message) {
        return new TemplateException("In expression on line " + this.line + " of " + this.text + ": " + message);
    }
}
