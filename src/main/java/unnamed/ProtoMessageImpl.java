/*
 * Concrete protobuf builder over a shaded Tink message: clone delegates to the base class's
 * cloneBuilder, and toByteString returns the default instance held by the base class.
 */
package unnamed;

public final class ProtoMessageImpl
        extends AbstractProtoBuilder
        implements MessageSource {
    public ProtoMessageImpl(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f toByteString() {
        return this.defaultInstance;
    }
}
