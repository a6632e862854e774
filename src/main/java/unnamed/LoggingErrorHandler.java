package unnamed;

public class LoggingErrorHandler
        extends BaseCoroutine
{

    // region Constructors

    public LoggingErrorHandler(kotlin.coroutines.CoroutineContext coroutineContext, boolean z, boolean z2)
    {
        super(coroutineContext, z, z2);
    }

    // endregion

    @Override
    public final boolean handleJobFailure(Throwable th)
    {
        // Returns true for every failure after passing the context and throwable to
        // kotlinx's handleCoroutineException.
        kotlin.coroutines.CoroutineContext obj = getContext();
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(obj, th);
        return true;
    }
}
