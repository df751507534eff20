/*
 * Maps each of the eight wrapper classes to its primitive class, built once in a static
 * initializer; a lookup by any other class returns null, as HashMap.get does for a missing key.
 */
package template.node;

import java.util.HashMap;
import java.util.Map;

/** Each wrapper class mapped to its primitive type (Integer.class -> int.class ...). */
public final class PrimitiveTypes {
    public static final Map<Class<?>, Class<?>> wrapperMap;

    static {
        Map<Class<?>, Class<?>> map = new HashMap<>();
        map.put(Boolean.class, Boolean.TYPE);
        map.put(Byte.class, Byte.TYPE);
        map.put(Character.class, Character.TYPE);
        map.put(Short.class, Short.TYPE);
        map.put(Integer.class, Integer.TYPE);
        map.put(Long.class, Long.TYPE);
        map.put(Float.class, Float.TYPE);
        map.put(Double.class, Double.TYPE);
        // Assigned only after all eight puts, so this final field is seen complete.
        wrapperMap = map;
    }

    private PrimitiveTypes() {
    }
}
