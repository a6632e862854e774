/*
 * Chooses GPU or CPU execution for a TensorFlow Lite model and turns that choice into interpreter
 * options. selectBackend combines a preference, an optional thread count, GPU support from
 * CompatibilityList and the core count into a TfBackendSelection, with a reason naming the tag.
 * createInterpreterOptions reads that selection and either attaches a GpuDelegate or sets a thread
 * count.
 */
package unnamed;

import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.TensorFlowBackendPreference;
import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.TfBackend;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.tensorflow.lite.gpu.CompatibilityList;
import org.tensorflow.lite.gpu.GpuDelegate;

public abstract class TensorFlowBackendSelector {
    public static final ConcurrentHashMap backendCache = new ConcurrentHashMap();

    /**
     * GPU results always carry one thread. CPU results carry threadCount, which is either the
     * requested value as given or one derived from the cores.
     */
    public static TfBackendSelection selectBackend(TensorFlowBackendPreference preference, Integer requestedThreads, String tag, boolean preferGpu) {
        boolean gpuSupported = new CompatibilityList().b();
        int cores = Math.max(Runtime.getRuntime().availableProcessors(), 1);
        int maxThreads = 4;
        // Only the ordinal-0 heuristic path reads this: GPU is used when it is supported and
        // either preferGpu is set or there are at least four cores.
        boolean useGpu = gpuSupported && (preferGpu || cores >= 4);
        int threadCount;
        if (requestedThreads != null) {
            threadCount = requestedThreads.intValue();
        } else {
            // Derive a thread count from the core count when none was requested
            int suggested = Math.max(Math.max(Runtime.getRuntime().availableProcessors(), 1), 1);
            // Derived counts: 1–2 cores give 2, 3 gives 3, and 4 or more give 4. For example, 8
            // cores become 7, then min(6, 7) = 6, then the final cap makes it 4.
            if (suggested <= 2) {
                suggested = 2;
            } else if (suggested > 4) {
                if (suggested <= 6) {
                    suggested = 4;
                } else {
                    suggested--;
                    suggested = Math.min(6, suggested);
                }
            }
            if (suggested < 1) {
                suggested = 1;
            }
            threadCount = suggested <= 4 ? suggested : maxThreads;
        }
        // Ordinal 1 forces CPU. Ordinals 2 and 3 take GPU when supported and CPU otherwise,
        // differing only in reason text. Ordinal 0 uses the heuristic, and any other ordinal goes
        // to throwNoWhenBranchMatched.
        int ordinal = preference.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        if (gpuSupported) {
                            return new TfBackendSelection(TfBackend.GPU, 1, "Forced GPU for ".concat(tag));
                        }
                        return new TfBackendSelection(TfBackend.CPU, threadCount, "GPU requested but unavailable for ".concat(tag));
                    }
                    ErrorUtils.throwNoWhenBranchMatched();
                    return null;
                }
                if (gpuSupported) {
                    return new TfBackendSelection(TfBackend.GPU, 1, "Preferred GPU for ".concat(tag));
                }
                return new TfBackendSelection(TfBackend.CPU, threadCount, "Preferred GPU unavailable for ".concat(tag));
            }
            return new TfBackendSelection(TfBackend.CPU, threadCount, "Forced CPU for ".concat(tag));
        }
        if (useGpu) {
            return new TfBackendSelection(TfBackend.GPU, 1, HashUtils2.concat("Heuristic GPU-first ", tag, " path"));
        }
        return new TfBackendSelection(TfBackend.CPU, threadCount, HashUtils2.concat("Heuristic CPU ", tag, " path"));
    }

    /**
     * Backend ordinal 0 appends a new GpuDelegate. Ordinal 1 sets numThreads, raised to 1 when the
     * selection holds zero or less, such as a requested 0.
     */
    public static ValueHolder6 createInterpreterOptions(TfBackendSelection selection) {
        selection.getClass();
        ValueHolder6 delegates = new ValueHolder6(6);
        int ordinal = selection.backend.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                int originalThreadCount = selection.threadCount;
                if (originalThreadCount < 1) {
                    originalThreadCount = 1;
                }
                delegates.numThreads = originalThreadCount;
                return delegates;
            }
            ErrorUtils.throwNoWhenBranchMatched();
            return null;
        }
        new CompatibilityList();
        GpuDelegate delegate = new GpuDelegate(new y33());
        ((ArrayList) delegates.delegates).add(delegate);
        return delegates;
    }
}
