package template.node;

import java.util.Map;
import java.util.TreeMap;

/**
 * The variables a template evaluates against. A macro call gets its own context over its
 * parameters, with the caller's context as parent.
 */
public final class EvalContext {
    public final int kind;
    public final TreeMap<String, Object> variables;
    public final EvalContext parent;
    public final boolean flag;

    public EvalContext(int kind, Map<String, Object> vars, EvalContext parent, boolean flag) {
        this.kind = kind;
        this.variables = new TreeMap<>(vars);
        this.parent = parent;
        this.flag = flag;
    }

    /**
     * Binds name to value and returns what undoes it: the previous value comes back, or the name
     * is removed when it had none.
     */
    public Runnable bindVariable(Object value, String name) {
        if (this.variables.containsKey(name)) {
            Object previous = this.variables.put(name, value);
            return () -> this.variables.put(name, previous);
        }
        this.variables.put(name, value);
        return new DeferredAction(0, this, name);
    }
}
