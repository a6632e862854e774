/*
 * Delivers an uncaught coroutine exception to the handler stored in the coroutine context. When no
 * handler is found, or the handler throws, it goes to ThreadUncaughtHandler instead. The class
 * also decodes zig-zag integers.
 */
package unnamed;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineExceptionUtils {
    public static ComponentFactory handlerRegistry;

    public static final void handleCoroutineException(CoroutineContextMap coroutineContext, Throwable th) {
        if (th instanceof DispatchException) {
            th = ((DispatchException) th).b;
        }
        Throwable th2 = th;
        try {
            ExceptionHandlerElement exceptionHandlerElement = (ExceptionHandlerElement) coroutineContext.get(CoroutineErrorKey.KEY);
            if (exceptionHandlerElement != null) {
                exceptionHandlerElement.handleException(coroutineContext, th2);
                return;
            }
        } catch (Throwable th3) {
            // A handler that rethrows the same exception passes it on unchanged. Any other handler
            // failure is wrapped, with the original added as suppressed.
            if (th2 != th3) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th3);
                StackTraces.addSuppressed(runtimeException, th2);
                th2 = runtimeException;
            }
            ThreadUncaughtHandler.handleUncaught(coroutineContext, th2);
            return;
        }
        ThreadUncaughtHandler.handleUncaught(coroutineContext, th2);
    }

    public static int zigZagDecode(int n) {
        // Maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2: the low bit picks the sign and the remaining bits
        // give the magnitude.
        return (-(n & 1)) ^ (n >>> 1);
    }
}
