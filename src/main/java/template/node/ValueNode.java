package template.node;


public abstract class ValueNode extends NavArgBuilder {
    public ValueNode(String str, int i) {
        super(str, i);
    }

    public final int evaluateInt(EvalContext evalContext) {
        Object evaluate = evaluate(evalContext);
        // Only Integer is accepted. Long, Double or a numeric string is rejected, and the message
        // includes the value and its class.
        if (!(evaluate instanceof Integer)) {
            throw error("Arithemtic is only available on integers, not " + (evaluate == null ? "null" : evaluate + " (a " + evaluate.getClass().getName() + ")"));
        }
        return ((Integer) evaluate).intValue();
    }

    /**
     * Subclasses may override this. By default it uses isTruthy.
     */
    public boolean evaluateBoolean(EvalContext evalContext) {
        return isTruthy(evalContext);
    }

    public final boolean isTruthy(EvalContext evalContext) {
        Object evaluate = evaluate(evalContext);
        // A Boolean uses its own value. Any other non-null value, including 0, is truthy.
        return evaluate instanceof Boolean ? ((Boolean) evaluate).booleanValue() : evaluate != null;
    }
}
