/*
 * Holds an optional callback target that clearTarget drops, and rethrows any error handed to
 * rethrowError unchanged, including checked exceptions.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ErrorForwarder extends BaseCallback2 {

    public kotlin.jvm.functions.Function0 target;

    @Override
    public final void clearTarget() {
        target = null;
    }


    @Override
    public final void rethrowError(@NotNull Throwable throwable) {
        // The cast in sneakyThrow is erased, so the original throwable propagates; the call never
        // returns, and the throw here only satisfies the compiler.
        throw ErrorForwarder.<RuntimeException>sneakyThrow(throwable);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
