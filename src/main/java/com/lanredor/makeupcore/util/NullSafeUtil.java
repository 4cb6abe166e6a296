/*
 * Unboxes nullable wrapper values and replaces null with zero, false or a default supplied by the
 * caller, so callers avoid a NullPointerException on auto-unboxing.
 */
package com.lanredor.makeupcore.util;

public class NullSafeUtil {

    /**
     * 如果值为null，则返回默认值
     */
    public static int intOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static int intOrDefault(Integer value, int defVal) {
        return value == null ? defVal : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static int unboxIntOrDefault(Integer value, int defVal) {
        // Behaves exactly like intOrDefault.
        return value == null ? defVal : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static float floatOrDefault(Float value, float defVal) {
        return value == null ? defVal : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static long longOrZero(Long value) {
        return value == null ? 0 : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static long longOrDefault(Long value, int defVal) {
        // The default is taken as an int and widened to long, so a default beyond the int range
        // cannot be passed.
        return value == null ? defVal : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static boolean booleanOrFalse(Boolean value) {
        return value == null ? false : value;
    }

    /**
     * 如果值为null，则返回默认值
     */
    public static boolean booleanOrDefault(Boolean value, boolean defVal) {
        return value == null ? defVal : value;
    }
}
