/*
 * Adapts a ValueSource to Callable, so call() hands back whatever source.load() returns and can
 * run on an executor.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableSource implements Callable {
    public final int kind;
    public final ValueSource source;

    public CallableSource(final ValueSource source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        ValueSource source = this.source;
        // Every branch, default included, makes the same load() call, so kind never changes the
        // result, and a kind outside 0 to 3 behaves like any other.
        switch (kind) {
            default:
                return source.load();
            case 0:
                return source.load();
            case 1:
                return source.load();
            case 2:
                return source.load();
            case 3:
                return source.load();
        }
    }
}
