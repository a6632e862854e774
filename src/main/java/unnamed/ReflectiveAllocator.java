/*
 * InstanceAllocator that creates an object by reflectively calling the stored method on the stored
 * receiver, passing the requested class. It makes the call only after InstantiationChecks reports
 * no problem with that class.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends InstanceAllocator {
    public final Method method;
    public final Object instance;

    public ReflectiveAllocator(Method method, Object instance) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
        String errorMessage = InstantiationChecks.describeProblem(type);
        if (errorMessage == null) {
            // Failures of the call surface as IllegalAccessException, or as
            // InvocationTargetException wrapping whatever the method threw.
            return this.method.invoke(instance, type);
        } else {
            ThrowHelpers2.throwAssertion("UnsafeAllocator is used for non-instantiable type: " + errorMessage);
            return null;
        }
    }
}
