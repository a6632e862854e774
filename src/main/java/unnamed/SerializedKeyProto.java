/*
 * Builder over a Tink shaded protobuf message: getProto returns the inherited message field, and
 * clone returns a copy made by copyBuilder.
 */
package unnamed;

public final class SerializedKeyProto extends AbstractProtoBuilder implements ByteStringProvider {
    public SerializedKeyProto(com.google.crypto.tink.shaded.protobuf.f protobuf) {
        super(protobuf);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getProto() {
        return message;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
