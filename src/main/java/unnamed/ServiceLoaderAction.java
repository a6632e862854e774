/*
 * PrivilegedAction that creates a ServiceLoader for Service2 using the class loader given at
 * construction. run only builds the loader, and providers are looked up later, when the loader is
 * iterated.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final Object run() {
        return ServiceLoader.load(Service2.class, classLoader);
    }
}
