/*
 * Builds the services collection once, at class load, from a fixed list holding a single
 * DefaultServiceProvider. Its iterator is wrapped in an IteratorSequence and then a
 * ConsumeOnceSequence before being collected.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceLoaderRegistry {
    public static final Collection services;

    static {
        Iterator it;
        // Provider setup failures surface as ServiceConfigurationError.
        try {
            it = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            // Any failure while constructing the providers becomes a ServiceConfigurationError,
            // which makes class initialization fail.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        IteratorSequence iteratorSequence = new IteratorSequence(4, it);
        services = (Collection) kotlin.sequences.a.w(new ConsumeOnceSequence(iteratorSequence));
    }
}
