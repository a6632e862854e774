package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine contexts the app launches its work in, under the names its callers use: the
 * IO pool for blocking work (files, vault, network), the default pool for CPU work, and the
 * empty context. Each dispatcher hands its blocks to the kotlinx dispatcher it stands for.
 */
public final class CoroutineContexts extends CoroutineDispatcher {

    /** Blocking work: kotlinx Dispatchers.IO. */
    public static final CoroutineContexts IO = new CoroutineContexts(Dispatchers.getIO());
    public static final CoroutineContexts io = IO;
    public static final CoroutineContexts ioDispatcher = IO;
    public static final CoroutineContexts ioContext = IO;
    public static final CoroutineContexts INSTANCE = IO;
    public static final CoroutineContexts instance = IO;
    public static final CoroutineContexts s = IO;
    public static final CoroutineContexts dispatcher = IO;
    public static final CoroutineContexts launchContext = IO;

    /** CPU work: kotlinx Dispatchers.Default. */
    public static final CoroutineContexts background = new CoroutineContexts(Dispatchers.getDefault());
    public static final CoroutineContexts BACKGROUND = background;
    public static final CoroutineContexts backgroundContext = background;
    public static final CoroutineContexts defaultContext = background;
    public static final CoroutineContexts DEFAULT_CONTEXT = background;
    public static final CoroutineContexts shared = background;
    public static final CoroutineContexts primary = background;

    /** The default pool, with a handler that drops a failure instead of crashing the app. */
    public static final CoroutineContext BackgroundIgnoreCrash = background.plus(
            CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, throwable) -> kotlin.Unit.INSTANCE));

    public static final CoroutineContext empty = EmptyCoroutineContext.INSTANCE;
    public static final CoroutineContext EMPTY = empty;

    private final CoroutineDispatcher delegate;

    private CoroutineContexts(CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return delegate.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate.dispatch(context, block);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
