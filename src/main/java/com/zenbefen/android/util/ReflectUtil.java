package com.zenbefen.android.util;

/**
 * Calls a static method by name; any failure (class or method absent, or thrown) is logged and gives null.
 */
public class ReflectUtil {

    public static Object invokeByStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, types).invoke(null, args);
        } catch (Throwable e) {
            LogUtil.d("ReflectUtil", className + "." + methodName + ": " + e);
            return null;
        }
    }
}
