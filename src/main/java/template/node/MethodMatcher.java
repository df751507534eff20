/*
 * Tests whether a reflected Method fits a call. Kind 0 matches the method's name against a String,
 * and any other kind checks its parameter types against a List of argument values. Reference
 * parameters accept null or any instance of their type. Primitive parameters need a non-null boxed
 * argument whose primitive type equals or widens to the parameter's type.
 */
package template.node;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;


public final class MethodMatcher implements Predicate {
    public final int kind;
    public final Object value;

    public MethodMatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object candidate) {
        int kind = this.kind;
        Object value = this.value;
        switch (kind) {
            case 0:
                String name = (String) value;
                return ((Method) candidate).getName().equals(name);
            default:
                List arguments = (List) value;
                Method method = (Method) candidate;
                Class[] parameterTypes = method.getParameterTypes();
                // A differing count fails at once, so a zero-parameter method matches only an
                // empty list.
                if (parameterTypes.length == arguments.size()) {
                    int index = 0;
                    while (index < parameterTypes.length) {
                        Class parameterType = parameterTypes[index];
                        Object argument = arguments.get(index);
                        if (!parameterType.isPrimitive()) {
                            if (argument != null && !parameterType.isInstance(argument)) {
                                return false;
                            }
                            index++;
                        } else if (argument != null) {
                            Map map = PrimitiveTypes.wrapperMap;
                            // An argument whose class is not a key of PrimitiveTypes.wrapperMap
                            // cannot feed a primitive parameter.
                            if (!map.containsKey(argument.getClass())) {
                                return false;
                            }
                            Class<?> argumentType = argument.getClass();
                            Class primitiveType = (Class) map.get(argumentType);
                            if (primitiveType != null) {
                                argumentType = primitiveType;
                            }
                            // a boxed argument may be passed to a wider primitive parameter
                            if (parameterType != argumentType) {
                                List primitiveOrder = HeaderLambda.primitiveOrder;
                                // A parameter type absent from HeaderLambda.primitiveOrder rejects
                                // every argument of a different primitive type.
                                int parameterRank = primitiveOrder.indexOf(parameterType);
                                if (parameterRank >= 0) {
                                    // A char argument passes only when the parameter's rank is at
                                    // least HeaderLambda.charLimit.
                                    if (argumentType == Character.TYPE) {
                                        if (parameterRank < HeaderLambda.charLimit) {
                                            return false;
                                        }
                                    } else {
                                        int argumentRank = primitiveOrder.indexOf(argumentType);
                                        // If primitiveOrder held int at index 2 and long at 3, an
                                        // Integer argument for a long parameter gives argumentRank
                                        // 2 against parameterRank 3 and passes. A Long for an int
                                        // parameter gives 3 against 2 and fails.
                                        if (argumentRank < 0 || parameterRank < argumentRank) {
                                            return false;
                                        }
                                    }
                                } else {
                                    return false;
                                }
                            }
                            index++;
                        } else {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
        }
    }
}
