/*
 * Creates objects of a given class by invoking the stored static Method with that class and
 * Object.class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveUnsafeAllocator extends ObjectInstantiator {
    public final Method allocateMethod;

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String strJ = CameraController2.checkInstantiable(cls);
        // A null result from checkInstantiable means the class may be created; otherwise the
        // result is the reason placed in the assertion message.
        if (strJ == null) {
            return this.allocateMethod.invoke(null, new Object[]{cls, Object.class});
        }
        ThrowHelpers2.throwAssertion("UnsafeAllocator is used for non-instantiable type: ".concat(strJ));
        return null;
    }

    public ReflectiveUnsafeAllocator(Method method) {
        this.allocateMethod = method;
    }
}
