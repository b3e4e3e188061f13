package com.zenbefen.android.statistics.util;

import java.lang.reflect.InvocationTargetException;

/**
 * Calls the statistics back ends, which are loaded by name.
 */
public class StatsReflectUtil {

    /**
     * Calls the public static method and returns its result. A missing class or method, or an
     * exception thrown by the method, is rethrown unchecked, so callers can tell a failed call.
     */
    public static Object invokeByStaticMethod(String className, String methodName, Class[] paramTypes, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, paramTypes).invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(className + "." + methodName, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(className + "." + methodName, e);
        }
    }
}
