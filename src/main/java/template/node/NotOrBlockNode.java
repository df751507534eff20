/*
 * Evaluates either a logical not or a block, with kind set by the constructor. Kind 0 negates a
 * value node's truthiness, and kind 1 concatenates the results of a list of nodes in order.
 */
package template.node;

import java.util.Iterator;

import java.util.List;

public final class NotOrBlockNode extends ValueNode {
    public final int kind;
    public final Object operand;

    public NotOrBlockNode(String text, int line, List nodes) {
        super(text, line);
        this.kind = 1;
        this.operand = nodes;
    }

    @Override // template.NavArgBuilder
    public final Object evaluate(EvalContext evalContext) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(!((ValueNode) this.operand).isTruthy(evalContext));
            default:
                // An empty list yields no text, and StringBuilder appends a null result as the
                // text "null".
                StringBuilder sb = new StringBuilder();
                List nodes = (List) this.operand;
                Iterator iterator = nodes.iterator();
                while (iterator.hasNext()) {
                    sb.append(((NavArgBuilder) iterator.next()).evaluate(evalContext));
                }
                return sb.toString();
        }
    }

    public NotOrBlockNode(ValueNode valueNode) {
        super(valueNode.text, valueNode.line);
        this.kind = 0;
        this.operand = valueNode;
    }
}
