/*
 * Creates a CancellationException with a message and attaches a cause, since that exception has no
 * constructor that takes one.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class CancellationExceptionFactory {
    public static final CancellationException create(String str, Throwable th) {
        CancellationException cancellationException = new CancellationException(str);
        // The cause is set once on a fresh exception. A null th leaves the exception without a
        // cause.
        cancellationException.initCause(th);
        return cancellationException;
    }
}
