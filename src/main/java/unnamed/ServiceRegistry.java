/*
 * Discovers LoadableService implementations once, when the class is initialized, using the class
 * loader that loaded LoadableService.
 */
package unnamed;

import java.util.List;
import java.util.ServiceLoader;

public abstract class ServiceRegistry {

    /**
     * Contains all services found by the {@link ServiceLoader}.
     */
    public static final List<LoadableService> services;

    static {
        ServiceLoader loader = ServiceLoader.load(LoadableService.class, LoadableService.class.getClassLoader());
        // toList iterates the loader eagerly, so every provider is instantiated here and a
        // provider failure surfaces during class initialization.
        services = kotlin.collections.CollectionsKt.toList(loader);
    }
}
