/*
 * Groups several completion callbacks into one class, chosen by kind. Kinds 0 to 3 cancel the
 * target, which is a job, an OkHttp call or one of two future types, and ignore the argument. Any
 * other kind treats the target as layout coordinates and the argument as a holder of a float
 * matrix. Every branch returns Unit.
 */
package unnamed;

import okhttp3.Call;

public final class CompletionCallbacks implements InvokeOnCompletion {
    public final int kind;
    public final Object target;

    public CompletionCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                ((CancellableJob) this.target).cancel();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ((Call) this.target).cancel();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ((CallbackFuture) this.target).cancel(false);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ((FutureHandle) this.target).cancel(false);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                float[] matrix = ((MatrixValues) argument).values;
                Coordinates coordinates = (Coordinates) this.target;
                // Detached coordinates are skipped, leaving the matrix as it was.
                if (coordinates.isAttached()) {
                    // The array taken from the argument is handed over as is, so whatever
                    // transformFrom writes is seen through the caller's MatrixValues.
                    CoordinatesUtils.findRoot(coordinates).transformFrom(coordinates, matrix);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
