/*
 * Measures elapsed time by reading the ticker when start() is called and keeping that reading in
 * startNanos. toString() adds the running span to accumulatedNanos and prints the total in the
 * largest unit that holds at least one whole unit, to four significant digits.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public final q5a ticker;
    public boolean running;
    public long accumulatedNanos;
    public long startNanos;

    /**
     * A second start while running goes to Logger5.throwIllegalState and leaves startNanos
     * unchanged.
     */
    public final void start() {
        if (!this.running) {
            this.running = true;
            this.startNanos = this.ticker.c();
        } else {
            Logger5.throwIllegalState("This stopwatch is already running.");
        }
    }

    public Stopwatch(q5a ticker) {
        super();
        this.ticker = ticker;
    }

    @Override
    public String toString() {
        // While running, the elapsed total is the current reading minus startNanos plus
        // accumulatedNanos; when stopped, it is the accumulated total alone.
        long nanos = this.running ? (this.ticker.c() - this.startNanos + this.accumulatedNanos) : this.accumulatedNanos;
        String suffix;
        TimeUnit unit;
        // Example: 90,000,000,000 ns divides by 60e9 to 1 (integer), so MINUTES is picked and 1.5
        // prints as "1.500 min". A total of 0 falls through to NANOSECONDS and prints "0.000 ns".
        if (nanos / (long)86400000000000.0 > 0L) {
            unit = TimeUnit.DAYS;
        } else if (nanos / (long)3600000000000.0 > 0L) {
            unit = TimeUnit.HOURS;
        } else if (nanos / (long)60000000000.0 > 0L) {
            unit = TimeUnit.MINUTES;
        } else if (nanos / (long)1000000000.0 > 0L) {
            unit = TimeUnit.SECONDS;
        } else if (nanos / (long)1000000.0 > 0L) {
            unit = TimeUnit.MILLISECONDS;
        } else if (nanos / (long)1000.0 > 0L) {
            unit = TimeUnit.MICROSECONDS;
        } else {
            unit = TimeUnit.NANOSECONDS;
        }

        Object[] args = new Object[1];
        // Number of nanoseconds in one unit of the chosen size.
        double nanosPerUnit = TimeUnit.NANOSECONDS.convert(1L, unit);
        args[0] = nanos / nanosPerUnit;
        // Locale.ROOT keeps '.' as the decimal separator whatever the device locale is.
        String formatted = String.format(Locale.ROOT, "%.4g", args);
        switch (unit) {
            case NANOSECONDS:
                suffix = "ns";
                break;
            case MICROSECONDS:
                suffix = "μs";
                break;
            case MILLISECONDS:
                suffix = "ms";
                break;
            case SECONDS:
                suffix = "s";
                break;
            case MINUTES:
                suffix = "min";
                break;
            case HOURS:
                suffix = "h";
                break;
            case DAYS:
                suffix = "d";
                break;
            default:
                // Each of the seven units the chain above can pick has a case, so this branch is
                // reached only for another unit.
                Logger5.throwAssertionError();
                return null;
        }

        return HashUtils2.concat(formatted, " ", suffix);
    }
}
