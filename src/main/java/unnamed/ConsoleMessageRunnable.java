/*
 * Holds one console message and, when run, forwards it to the target client's listener after
 * checking that the level is a single allowed flag; an invalid level goes to ThrowHelpers2
 * instead.
 */
package unnamed;

import java.util.Objects;

public final class ConsoleMessageRunnable implements Runnable {
    public final String message;
    public final int lineNumber;
    public final vo3 target;
    public final int level;
    public final String sourceUrl;
    public final int columnNumber;

    public ConsoleMessageRunnable(
        vo3 client,
        int level,
        String message,
        String sourceUrl,
        int lineNumber,
        int columnNumber,
        String allowedOrigins) {
        target = client;
        this.level = level;
        this.message = message;
        this.sourceUrl = sourceUrl;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
    }

    @Override
    public final void run() {
        // A valid level is exactly one of the five lowest bits.
        if ((level & 31) != 0 && ((level - 1) & level) == 0) {
            int i = level;
            String message = this.message;
            Objects.requireNonNull(message);
            String sourceUrl = this.sourceUrl;
            Objects.requireNonNull(sourceUrl);
            // Message and source URL must be non-null, or requireNonNull throws before anything is
            // forwarded; the source URL is checked but not passed on.
            target.l.onConsoleMessage(new qp3(message, i, lineNumber, columnNumber));
            return;
        }
        ThrowHelpers2.throwIllegalArgument(HashUtils2.concat("invalid console level ", level, " provided by isolate"));
    }
}
