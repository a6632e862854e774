/*
 * Forwards a byte count to listener as a BytesTransferred, but only when it differs from the last
 * stored value.
 */
package unnamed;

public final class ObservableLongState extends ModifierNode implements ProgressListener {
    @Override
    public final void onBytesTransferred(long j) {
        if (!BytesTransferred.isSame(this.value, j)) {
            Callback4 callback = this.listener;
            callback.invoke(new BytesTransferred(j));
            // value is updated after the callback, so if invoke throws, the same count is reported
            // again on the next call. listener must be set before the first call.
            this.value = j;
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public long value;
    public Callback4 listener;
}
