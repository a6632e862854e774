/*
 * Implements VoidCallback with a call() that has no effect.
 */
package unnamed;

// No-op callback.
public final class NoOpCallback implements VoidCallback {
    @Override
    public final void call() {
    }
}
