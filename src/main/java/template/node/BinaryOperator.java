package template.node;

/**
 * The operators of BinaryOpNode, in the order its evaluate switches on: ordinals 1-4 are logic
 * and equality, 5-8 integer comparisons, 9-13 integer arithmetic. STOP (0) is never evaluated.
 */
public enum BinaryOperator {
    STOP,
    OR,
    AND,
    EQUAL,
    NOT_EQUAL,
    LESS,
    LESS_OR_EQUAL,
    GREATER,
    GREATER_OR_EQUAL,
    PLUS,
    MINUS,
    TIMES,
    DIVIDE,
    REMAINDER
}
