/*
 * Holds eight boolean flags, all fixed to true, and one static AspectJ join-point descriptor; both
 * are set once when the class initializes. It also defines a checked exception that can wrap a
 * cause.
 */
package com.lanredor.media.tools.utils.system;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SystemUtils {
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    public static final boolean enabled1;
    public static final boolean enabled2;
    public static final boolean enabled3;
    public static final boolean enabled4;
    public static final boolean enabled5;
    public static final boolean enabled6;
    public static final boolean enabled7;
    public static final boolean enabled8;

    static {
        // This runs before the flags are assigned, so an exception from the AspectJ factory aborts
        // class initialization.
        initJoinPoints();
        enabled1 = true;
        enabled2 = true;
        enabled3 = true;
        enabled4 = true;
        enabled5 = true;
        enabled6 = true;
        enabled7 = true;
        enabled8 = true;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SystemUtils.java", SystemUtils.class);
        // Describes a method-call join point whose signature is
        // java.lang.reflect.Method.invoke(Object, Object[]) returning Object and declaring its
        // three checked reflection exceptions.
        SystemUtils.joinPointStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 83);
    }

    public static class SystemUtilsException extends Exception {
        public SystemUtilsException() {
            super();
        }

        public SystemUtilsException(Throwable cause) {
            super(cause);
        }

        private static final long serialVersionUID = -7256483361095147596L;
    }
}
