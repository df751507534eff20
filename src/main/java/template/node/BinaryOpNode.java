/*
 * Evaluates a two-operand expression node. Logical and equality operators work on any values,
 * while the remaining operators first force both operands to int through evaluateInt and then
 * compare them or do arithmetic on them. The operator's ordinal picks the case, and the node takes
 * its text and line from the left operand.
 */
package template.node;


public final class BinaryOpNode extends ValueNode {
    public final ValueNode left;
    public final BinaryOperator operator;
    public final ValueNode right;

    public BinaryOpNode(ValueNode valueNode, BinaryOperator binaryOperator, ValueNode valueNode2) {
        super(valueNode.text, valueNode.line);
        this.left = valueNode;
        this.operator = binaryOperator;
        this.right = valueNode2;
    }

    /**
     * Returns true when both results are the same reference, including both null, and false when
     * just one is null. When the classes match it uses equals, and otherwise it compares the
     * toString forms, so Integer 5 and String "5" count as equal.
     */
    public final boolean valuesEqual(EvalContext evalContext) {
        Object evaluate = this.left.evaluate(evalContext);
        Object evaluate2 = this.right.evaluate(evalContext);
        if (evaluate != evaluate2) {
            if (evaluate == null || evaluate2 == null) {
                return false;
            }
            return evaluate.getClass().equals(evaluate2.getClass()) ? evaluate.equals(evaluate2) : evaluate.toString().equals(evaluate2.toString());
        }
        return true;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        BinaryOperator binaryOperator = this.operator;
        ValueNode valueNode = this.left;
        ValueNode valueNode2 = this.right;
        switch (binaryOperator.ordinal()) {
            case 1:
                // The || and && operators short-circuit, so the right operand is evaluated only
                // when the left one does not decide the result.
                return Boolean.valueOf(valueNode.isTruthy(evalContext) || valueNode2.isTruthy(evalContext));
            case 2:
                return Boolean.valueOf(valueNode.isTruthy(evalContext) && valueNode2.isTruthy(evalContext));
            case 3:
                return Boolean.valueOf(valuesEqual(evalContext));
            case 4:
                return Boolean.valueOf(!valuesEqual(evalContext));
            default:
                // Ordinal 0 and any unlisted ordinal also arrive here: both operands are evaluated
                // as ints before the inner switch reaches the AssertionError.
                int evaluateInt = valueNode.evaluateInt(evalContext);
                int evaluateInt2 = valueNode2.evaluateInt(evalContext);
                switch (binaryOperator.ordinal()) {
                    case 5:
                        return Boolean.valueOf(evaluateInt < evaluateInt2);
                    case 6:
                        return Boolean.valueOf(evaluateInt <= evaluateInt2);
                    case 7:
                        return Boolean.valueOf(evaluateInt > evaluateInt2);
                    case 8:
                        return Boolean.valueOf(evaluateInt >= evaluateInt2);
                    case 9:
                        return Integer.valueOf(evaluateInt + evaluateInt2);
                    case 10:
                        return Integer.valueOf(evaluateInt - evaluateInt2);
                    case 11:
                        return Integer.valueOf(evaluateInt * evaluateInt2);
                    case 12:
                        // A zero right operand makes division and remainder throw
                        // ArithmeticException, while sums and products wrap on int overflow.
                        return Integer.valueOf(evaluateInt / evaluateInt2);
                    case 13:
                        return Integer.valueOf(evaluateInt % evaluateInt2);
                    default:
                        throw new AssertionError(binaryOperator);
                }
        }
    }
}
