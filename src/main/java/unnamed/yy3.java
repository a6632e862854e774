/*
 * Coroutine that builds its block's continuation at construction, passing itself twice to
 * ContinuationInvoker.create. onStart then dispatches that continuation by resuming it with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.DispatchException;

/**
 * Coroutine whose block runs only once it is started: starting resumes the
 * intercepted block continuation.
 */
public final class yy3 extends LoggingErrorHandler {
    public final Continuation continuation;

    public yy3(kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block) {
        super(context, true, false);
        this.continuation = ContinuationInvoker.create(block, this, this);
    }

    @Override
    public final void onStart() {
        try {
            Continuation restore = this.continuation;
            try {
                Continuation cont = ContinuationInvoker.intercepted(restore);
                ResumeUtils.resumeCancellable(kotlin.Unit.INSTANCE, cont);
                return;
            } catch (Throwable e) {
                // A DispatchException is unwrapped to its cause b, so the coroutine completes with
                // the underlying failure. That same throwable is then rethrown to the caller of
                // onStart.
                Throwable cause = e;
                if (cause instanceof DispatchException) {
                    cause = ((DispatchException) cause).b;
                }
                resumeWith(kotlin.b.a(cause));
                throw cause;
            }
        } catch (Throwable uncaught) {
            // Rethrows any throwable unchecked, so onStart needs no throws clause.
            throw rethrowUnchecked(uncaught);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable param1)
            throws T {
        throw (T) param1;
    }
}
