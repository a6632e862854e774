package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The coroutine builders (launch, runBlocking, withContext) for Java callers. The last int of the
 * launch forms is Kotlin's default-argument mask: bit 1 leaves the context at its default (none
 * added), bit 2 the start mode (DEFAULT).
 */
public final class CoroutineLauncher {

    private CoroutineLauncher() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2 block, int defaults) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                     Function2 block, int defaults) {
        return launch(scope, context, start, block, defaults);
    }

    public static Job launchJobWithContext(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                                           Function2 block, int defaults) {
        return launch(scope, context, start, block, defaults);
    }

    public static Job e(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                        Function2 block, int defaults) {
        return launch(scope, context, start, block, defaults);
    }

    /** launch(scope, context, block) with the default start mode. */
    public static Job launchWithContext(CoroutineScope scope, CoroutineContext context, Function2 block,
                                        int defaults) {
        return launch(scope, context, null, block, defaults | 2);
    }

    /** Runs block in a new event loop on this thread and waits for its result. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context == null ? EmptyCoroutineContext.INSTANCE : context, block);
        } catch (InterruptedException e) {
            // Kotlin callers see the interruption unchecked; so do these.
            throw CoroutineLauncher.<RuntimeException>sneakyThrow(e);
        }
    }

    public static Object runBlocking(CoroutineContext context, Function2 block, int defaults) {
        return runBlocking((defaults & 1) != 0 ? null : context, block);
    }

    /** Suspending call: runs block in context and resumes continuation with its result. */
    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
