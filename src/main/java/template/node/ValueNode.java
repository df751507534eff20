/*
 * Base for expression nodes, adding int and boolean views of evaluate. evaluateInt accepts only
 * Integer results and otherwise raises an error naming the value and its class. isTruthy returns a
 * Boolean's own value but treats any other non-null result as true, so Integer 0 counts as true.
 */
package template.node;


public abstract class ValueNode extends NavArgBuilder {
    public ValueNode(String text, int line) {
        super(text, line);
    }

    public final int evaluateInt(EvalContext evalContext) {
        Object value = evaluate(evalContext);
        if (!(value instanceof Integer)) {
            throw error("Arithemtic is only available on integers, not " + (value == null ? "null" : value + " (a " + value.getClass().getName() + ")"));
        }
        return ((Integer) value).intValue();
    }

    public boolean evaluateBoolean(EvalContext evalContext) {
        return isTruthy(evalContext);
    }

    public final boolean isTruthy(EvalContext evalContext) {
        Object value = evaluate(evalContext);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : value != null;
    }
}
