/*
 * Builds, during class initialization, the single main-thread dispatcher exposed as
 * MainDispatcher. It reads the fast service loader system property and builds the provider list
 * from one LooperDispatcherFactory. It keeps the first provider and, when the main looper exists,
 * wraps a handler made by HandlerFactory.createAsync for that looper in a HandlerDispatcher. When
 * no provider or no main looper is found, Failures.fail is called with a message and the field is
 * left null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Resolves the dispatcher factory and binds the main dispatcher to the main looper.
 */
public abstract class ServiceLocator {

    /**
     * Left null on the paths that call Failures.fail.
     */
    public static final HandlerDispatcher MainDispatcher;

    static {
        int processorCount = SystemProps.processorCount;
        Object first = null;
        String property = null;
        try {
            // Reading a system property can throw SecurityException; it is swallowed and property
            // stays null.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
        }
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            // Any failure building the provider list is rethrown as ServiceConfigurationError,
            // keeping the original message and cause.
            iterator = Arrays.asList(new LooperDispatcherFactory[]{new LooperDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        iterator.getClass();
        IteratorSequence sequence = new IteratorSequence(4, iterator);
        Iterator providers = ((Iterable) kotlin.sequences.a.w(new ConsumeOnceSequence(sequence))).iterator();
        if (providers.hasNext()) {
            first = providers.next();
            // With more than one provider the rest are walked, but the first one found is the one
            // kept.
            if (providers.hasNext()) {
                ((LooperDispatcherFactory) first).getClass();
                do {
                    ((LooperDispatcherFactory) providers.next()).getClass();
                } while (providers.hasNext());
            }
        }
        // first is null only when the provider list was empty.
        if ((LooperDispatcherFactory) first != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                MainDispatcher = new HandlerDispatcher(HandlerFactory.createAsync(mainLooper));
            } else {
                Failures.fail("The main looper is not available");
                MainDispatcher = null;
            }
        } else {
            Failures.fail("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            MainDispatcher = null;
        }
    }
}
