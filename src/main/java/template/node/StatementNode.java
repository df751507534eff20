/*
 * Base for nodes evaluated for output or side effects, adding only a constructor.
 */
package template.node;

public abstract class StatementNode extends NavArgBuilder {
    public StatementNode(String text, int line) {
        super(text, line);
    }
}
