package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

/**
 * Pairs the text with a fresh deferred answer; dirty starts false.
 */
public final class StringBufferHolder {
    public final String text;
    public final CompletableDeferred<Boolean> buffer;
    public boolean dirty;

    public StringBufferHolder(final String str) {
        text = str;
        buffer = CompletableDeferredKt.CompletableDeferred(null);
    }
}
