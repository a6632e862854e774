/*
 * A CompletableFuture that holds the RequestArgs it was created for, so cancelling the future can
 * also cancel that source.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final RequestArgs source;

    public CancellableFuture(RequestArgs requestArgs) {
        this.source = requestArgs;
    }

    @Override
    public final boolean cancel(boolean z) {
        // With false, only the future is marked cancelled and the source is left running.
        if (z) {
            this.source.cancel();
        }
        return super.cancel(z);
    }
}
