/*
 * A proto builder that hands out its default instance through ByteStringProvider and clones itself
 * by copying the builder.
 */
package unnamed;

public final class ProtoByteStringWrapper extends AbstractProtoBuilder implements ByteStringProvider {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getByteString() {
        return this.defaultInstance;
    }

    public ProtoByteStringWrapper(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
