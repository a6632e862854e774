/*
 * Resumes a continuation with the outcome held in a CancellableContinuation2's state. A stored
 * exception becomes a Result.Failure; otherwise the extracted value is passed on. In the
 * undispatched case, the inner continuation of a ContinuationWrapper is resumed directly on the
 * calling thread. Before that, the wrapper's contextState is installed through
 * ThreadContexts.update, and the previous value is restored once the resume ends.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public abstract class CoroutineResumer {

    public static final void resumeWithResult(CancellableContinuation2 continuation, Continuation delegate, boolean undispatched) {
        Object state = CancellableContinuation2.stateUpdater.get(continuation);
        Throwable exception = continuation.exceptionOf(state);
        Object result;
        // A non-null exception means the state records a failure, so it is wrapped for resumeWith
        // instead of being passed as a plain value.
        if (exception != null) {
            result = new Result.Failure(exception);
        } else {
            result = continuation.valueOf(state);
        }

        if (undispatched) {
            // The undispatched path requires a ContinuationWrapper; any other delegate type fails
            // here with ClassCastException.
            ContinuationWrapper wrapper = (ContinuationWrapper) delegate;
            Continuation inner = wrapper.delegate;
            Object contextState = wrapper.contextState;
            ExecutionContext context = inner.getContext();
            Object oldValue = ThreadContexts.update(context, contextState);
            TrackedCompletion completion;
            // Tracking is set up only when update returned a real previous value; with
            // NO_ELEMENTS, completion stays null.
            if (oldValue != ThreadContexts.NO_ELEMENTS) {
                completion = ContinuationTracking.track(inner, context, oldValue);
            } else {
                completion = null;
            }
            try {
                inner.resumeWith(result);
            } catch (Throwable e) {
                // Restore runs unless a tracked completion says not to, so a throwing resumeWith
                // does not leave the context changed.
                if (completion == null || completion.shouldRestoreContext()) {
                    ThreadContexts.restore(context, oldValue);
                }
                throw e;
            }
            // The same rule is applied after a normal return.
            if (completion != null && !completion.shouldRestoreContext()) {
                return;
            }
            ThreadContexts.restore(context, oldValue);
            return;
        }
        // Dispatched case: the delegate alone receives the result, and no thread context work is
        // done here.
        delegate.resumeWith(result);
    }
}
