// Stand-in for JCore's ReflectUtils (cn.jiguang.commons.telephony), called by the app's own
// TelephonyUtils: calls a public method of an object by name.
package cn.jiguang.commons.telephony;

import java.lang.reflect.Method;

public class ReflectUtils {

    /** args and argTypes may be null for a method without parameters. */
    public static Object invokeMethod(Object target, String name, Object[] args, Class<?>[] argTypes) throws Exception {
        Method method = target.getClass().getMethod(name, argTypes == null ? new Class<?>[0] : argTypes);
        return method.invoke(target, args == null ? new Object[0] : args);
    }
}
