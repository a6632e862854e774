/*
 * Supplies a Boolean read from a CancelSignal on each call: mode 0 gives true while the signal is
 * not cancelled, and any other mode gives true once it is cancelled.
 */
package unnamed;

public final class PredicateSupplier implements ValueProvider {
    public final int mode;
    public final CancelSignal signal;

    public PredicateSupplier(CancelSignal cancellationSignal, int mode) {
        this.mode = mode;
        this.signal = cancellationSignal;
    }

    @Override // unnamed.ValueProvider
    public final Object invoke() {
        boolean z;
        switch (this.mode) {
            case 0:
                z = this.signal.isCancelled();
                break;
            default:
                z = !this.signal.isCancelled();
                break;
        }
        // The result is negated again, so mode 1 on a cancelled signal sets z to false and returns
        // true.
        return Boolean.valueOf(!z);
    }
}
