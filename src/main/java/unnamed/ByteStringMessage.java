/*
 * Wraps a shaded protobuf instance in a builder. toByteString returns that same stored instance,
 * and clone delegates to copyBuilder.
 */
package unnamed;

public final class ByteStringMessage extends AbstractProtoBuilder implements ByteStringProvider {
    public ByteStringMessage(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public com.google.crypto.tink.shaded.protobuf.f toByteString() {
        return this.defaultInstance;
    }

    @Override
    public Object clone() {
        return copyBuilder();
    }
}
