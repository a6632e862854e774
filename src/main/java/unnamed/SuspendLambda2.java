/*
 * Scoped coroutine that passes its recovered result on to the continuation it was created with.
 * afterCompletion first intercepts that continuation and then resumes it through
 * CancellableResume, while afterResume resumes it directly. getCallerFrame returns the
 * continuation when it is itself a CallerFrame, and null otherwise.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class SuspendLambda2 extends BaseCoroutine implements CallerFrame {
    public final Continuation completion;

    public SuspendLambda2(CoroutineContextData coroutineContext, Continuation con) {
        super(coroutineContext, true, true);
        this.completion = con;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    public void cancel() {
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation con = this.completion;
        if (con instanceof CallerFrame) {
            return (CallerFrame) con;
        }
        return null;
    }

    @Override
    public void afterCompletion(Object obj) {
        Continuation con = ContinuationIntercepts.intercepted(this.completion);
        CancellableResume.resumeWith(CompletionStates.recoverResult(obj), con);
    }

    @Override
    public void afterResume(Object obj) {
        this.completion.resumeWith(CompletionStates.recoverResult(obj));
    }
}
