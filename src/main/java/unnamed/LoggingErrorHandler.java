package unnamed;

public class LoggingErrorHandler
        extends BaseCoroutine
{

    // region Constructors

    public LoggingErrorHandler(gb1 coroutineContext, boolean z, boolean z2)
    {
        super(coroutineContext, z, z2);
    }

    // endregion

    @Override
    public final boolean handleJobFailure(Throwable th)
    {
        // Returns true for every failure after passing the context and throwable to
        // CoroutineExceptionUtils.
        gb1 obj = context;
        CoroutineExceptionUtils.a(obj, th);
        return true;
    }
}
