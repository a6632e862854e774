/*
 * PropertyAccessor built on a protobuf-backed message: each query casts the inherited delegate
 * field to AccessorDelegate and returns its answer unchanged. That field must therefore hold an
 * AccessorDelegate, or every one of these calls fails with ClassCastException; nothing is cached,
 * so each call reflects the delegate's current state.
 */
package unnamed;

public final class DelegatingPropertyAccessor extends AbstractProtoMessage implements PropertyAccessor {

    public DelegatingPropertyAccessor(final com.google.protobuf.c rowCursor) {
        super(rowCursor);
    }

    @Override
    public boolean isEmpty() {
        return ((AccessorDelegate) this.delegate).isEmpty();
    }

    @Override
    public boolean isFrozen() {
        return ((AccessorDelegate) this.delegate).isFrozen();
    }

    @Override
    public Schema getSchema() {
        return ((AccessorDelegate) this.delegate).getSchema();
    }

    @Override
    public boolean isStarted() {
        return ((AccessorDelegate) this.delegate).isStarted();
    }

    @Override
    public RequestMetricImpl getOptions() {
        return ((AccessorDelegate) this.delegate).getOptions();
    }

    @Override
    public FileInfo getMetadata() {
        return ((AccessorDelegate) this.delegate).getMetadata();
    }
}
