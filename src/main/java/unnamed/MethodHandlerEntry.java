/*
 * Holds a reflected method together with a target object and one argument, all set once at
 * construction.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodHandlerEntry {
    public final Method method;
    public final Object target;
    public final Object arg;

    public MethodHandlerEntry(Method method, Object target, Object obj) {
        this.method = method;
        this.target = target;
        this.arg = obj;
    }
}
