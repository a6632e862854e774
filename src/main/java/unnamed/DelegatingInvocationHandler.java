/*
 * Acts as a dynamic-proxy handler that forwards each call to a delegate object by re-resolving the
 * called interface by name in the delegate's class loader; equality and hashing follow the
 * delegate.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
    public final Object delegate;

    public DelegatingInvocationHandler(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        // Two handlers are equal when their delegates are equal, and any other object is compared
        // to the delegate directly.
        if (other instanceof DelegatingInvocationHandler) {
            DelegatingInvocationHandler handler = (DelegatingInvocationHandler)other;
            return this.delegate.equals(handler.delegate);
        }

        return this.delegate.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    // Resolves the called method through the delegate's class loader and forwards the call
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        Object object = this.delegate;
        ClassLoader classLoader = object.getClass().getClassLoader();
        try {
            // forName with true initializes the interface in that loader; getDeclaredMethod finds
            // only methods declared on it, matched by name and parameter Class objects, and a
            // mismatch surfaces below as a RuntimeException.
            Class<?> proxyInterface = Class.forName(
                    method.getDeclaringClass().getName(),
                    true,
                    classLoader
            );
            Class[] parameterTypes = method.getParameterTypes();
            Method newMethod =
                    proxyInterface.getDeclaredMethod(
                            method.getName(),
                            parameterTypes
                    );
            return newMethod.invoke(object, args);
        } catch (InvocationTargetException e) {
            // Unwrapping rethrows the delegate's own exception instead of the reflective wrapper.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }

}
