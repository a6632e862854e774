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
        // CoroutineExceptionUtils.
        kotlin.coroutines.CoroutineContext obj = context;
        CoroutineExceptionUtils.a(obj, th);
        return true;
    }
}
