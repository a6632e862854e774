/*
 * Picks one biometric engine at construction from a list sorted by EngineComparator. Engines are
 * checked in that order, and the first whose availability check returns true is kept. A check that
 * throws counts as unavailable and is logged only when logging is enabled. If no engine is
 * available, the first sorted entry is used, or null for an empty list. The choice is exposed
 * through getSelectedEngine and, wrapped by ListUtils.listOf, through engines.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class BiometricEngineRegistry {

    public final BiometricEngineEntry selectedEngine;

    public boolean initialized;
    public final List engines;

    public BiometricEngineRegistry(List list) {
        List sorted = kotlin.collections.CollectionsKt.sortedWith((Iterable) list, EngineComparator.INSTANCE);
        Iterator iterator = ((Iterable) sorted).iterator();
        Object candidate;
        boolean available;
        // Pick the first engine in priority order that reports itself available
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            available = false;
            dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c engine =
            ((BiometricEngineEntry) candidate).engine;
            try {
                // An exception leaves available false, so the loop moves on to the next engine.
                available = engine.p();
            }
            catch (Throwable throwable) {
                Object[] args = {"SoftwareBiometricPromptRegistry.availability"};
                if (LoggingConfig.enabled) {
                    Logger2.logError(args, 1,
                            "BiometricLogging", throwable);
                }
            }
        } while (!available);
        BiometricEngineEntry found = (BiometricEngineEntry) candidate;
        // Null here means the iterator ran out without finding an available engine.
        if (found == null) {
            found = (BiometricEngineEntry) kotlin.collections.CollectionsKt.firstOrNull(sorted);
        }
        selectedEngine = found;
        this.initialized = true;
        this.engines = ListUtils.listOf(selectedEngine);
    }

    public final BiometricEngineEntry getSelectedEngine() {
        synchronized (this) {
            while (!this.initialized) {
                this.initialized = true;
            }
            return this.selectedEngine;
        }
    }
}
