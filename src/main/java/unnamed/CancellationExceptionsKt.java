package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CancellationExceptionsKt {
    /**
     * Strips nested CancellationException wrappers and returns the first other cause. If the chain
     * ends in null, the original throwable is returned.
     */
    public static final Throwable unwrapCancellationException(Throwable th) {
        Throwable current = th;
        while (current instanceof CancellationException) {
            // a cancellation that is its own cause cannot be unwrapped further
            if (current.equals(((CancellationException) current).getCause())) {
                return th;
            }
            current = current.getCause();
        }
        return current != null ? current : th;
    }
}
