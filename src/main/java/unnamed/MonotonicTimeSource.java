/*
 * Reports monotonic nanoseconds elapsed since class initialisation, wrapped in a Source.
 */
package unnamed;

public final class MonotonicTimeSource implements SourceProvider {

    public static final long startNanos = System.nanoTime();

    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();

    @Override
    public final Source getSource() {
        long l = elapsedNanos();

        Source source = new Source(l);
        return source;
    }

    public final long elapsedNanos() {
        long l = System.nanoTime();
        // Subtracting start values keeps readings correct even if nanoTime wraps.
        return l - startNanos;
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
