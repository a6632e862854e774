/*
 * A view holder that keeps its DialogBackupCompareBinding in the typed field wrapped.
 */
package unnamed;

public final class StreamWrapper extends BindingViewHolder {
    public final DialogBackupCompareBinding wrapped;

    public StreamWrapper(DialogBackupCompareBinding delegate) {
        super(delegate);
        this.wrapped = delegate;
    }
}
