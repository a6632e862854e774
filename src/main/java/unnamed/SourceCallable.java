/*
 * Callable that wraps one field of a ValueSource in a new ValueHolder on each call: primary for
 * kind 0, secondary for any other kind. The field is read at call time, not when the callable is
 * built.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SourceCallable implements Callable {
    public final int kind;
    public final ValueSource source;

    public SourceCallable(ValueSource valueSource, int i) {
        this.kind = i;
        this.source = valueSource;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        ValueSource valueSource = this.source;
        switch (i) {
            case 0:
                return new ValueHolder(valueSource.primary);
            default:
                return new ValueHolder(valueSource.secondary);
        }
    }
}
