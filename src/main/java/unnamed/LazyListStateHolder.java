/*
 * Wraps a single lazy list state object so that it can be passed where a StateSource is expected.
 */
package unnamed;

public final class LazyListStateHolder implements StateSource {
    public final androidx.compose.foundation.lazy.c state;

    public LazyListStateHolder(androidx.compose.foundation.lazy.c lazyListState) {
        this.state = lazyListState;
    }
}
