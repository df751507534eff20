package template.node;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;


/**
 * Kind 0 matches methods by exact name. Any other kind matches methods whose parameters can accept
 * the given arguments.
 */
public final class MethodMatcher implements Predicate {
    public final int kind;
    public final Object value;

    public MethodMatcher(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.kind;
        Object obj2 = this.value;
        switch (i) {
            case 0:
                String str = (String) obj2;
                return ((Method) obj).getName().equals(str);
            default:
                List list2 = (List) obj2;
                Method method = (Method) obj;
                Class[] parameterTypes = method.getParameterTypes();
                // The parameter count must equal the argument count exactly.
                if (parameterTypes.length == list2.size()) {
                    int i2 = 0;
                    while (i2 < parameterTypes.length) {
                        Class cls = parameterTypes[i2];
                        Object obj3 = list2.get(i2);
                        if (!cls.isPrimitive()) {
                            // Null fits any reference parameter. Otherwise the argument must be an
                            // instance of the parameter type.
                            if (obj3 != null && !cls.isInstance(obj3)) {
                                return false;
                            }
                            i2++;
                        } else if (obj3 != null) {
                            Map map = PrimitiveTypes.wrapperMap;
                            // The argument's class must be a key of wrapperMap. Its mapped class,
                            // or its own class when the mapping is null, is then compared.
                            if (!map.containsKey(obj3.getClass())) {
                                return false;
                            }
                            Class<?> cls2 = obj3.getClass();
                            Class cls3 = (Class) map.get(cls2);
                            if (cls3 != null) {
                                cls2 = cls3;
                            }
                            // a boxed argument may be passed to a wider primitive parameter
                            if (cls != cls2) {
                                List primitiveOrder = HeaderLambda.primitiveOrder;
                                // A parameter type outside primitiveOrder is rejected. Otherwise
                                // the argument's type must come at or before the parameter's in
                                // primitiveOrder. For example, if int precedes long, an int
                                // argument fits a long parameter.
                                int indexOf = primitiveOrder.indexOf(cls);
                                if (indexOf >= 0) {
                                    // A char argument fits only parameters whose primitiveOrder
                                    // index is at least charLimit.
                                    if (cls2 == Character.TYPE) {
                                        if (indexOf < HeaderLambda.charLimit) {
                                            return false;
                                        }
                                    } else {
                                        int indexOf2 = primitiveOrder.indexOf(cls2);
                                        if (indexOf2 < 0 || indexOf < indexOf2) {
                                            return false;
                                        }
                                    }
                                } else {
                                    return false;
                                }
                            }
                            i2++;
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
