package unnamed;

import android.os.SystemClock;

/** Elapsed-time source in nanoseconds; kind 0 reads the nanosecond clock, others scale milliseconds. */
public final class ElapsedClock extends TimeSource2 {
    public final int kind;

    public ElapsedClock(int kind) {
        this.kind = kind;
    }

    @Override
    public final long elapsedNanos() {
        switch (kind) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                // Millisecond clock scaled to nanoseconds, so the resolution is 1 ms; 1500 ms
                // gives 1,500,000,000 ns.
                return SystemClock.elapsedRealtime() * 1000000L;
        }
    }
}
