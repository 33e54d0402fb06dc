/*
 * Calls a declared method by name through reflection, forcing access so private methods can be
 * reached. The overloads build on each other: the class-name form resolves the class first, and a
 * null parameter-type array falls back to the no-argument form.
 */
package app.sdk.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectUtil {

    public static Object invoke(Class c, Object o, String m)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod sees only methods declared directly on c, not inherited ones.
        Method method = c.getDeclaredMethod(m);
        method.setAccessible(true);
        // Pass null for o to call a static method.
        return method.invoke(o);
    }

    public static Object invoke(Class c, Object o, String m,
                                      Class[] cs, Object[] objs)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // A null type array means a no-argument call, and objs is then ignored.
        if (cs == null) {
            return invoke(c, o, m);
        }
        Method method = c.getDeclaredMethod(m, cs);
        method.setAccessible(true);
        return method.invoke(o, objs);
    }

    public static Object invoke(String c, Object o, String m,
                                      Class[] cs, Object[] objs)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Class clazz = Class.forName(c);
        return invoke(clazz, o, m, cs, objs);
    }

}
