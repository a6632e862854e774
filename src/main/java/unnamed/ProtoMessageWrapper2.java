/*
 * Builder over a Tink-shaded protobuf instance. getByteString returns the defaultInstance field
 * inherited from AbstractProtoBuilder, and clone delegates to copyBuilder.
 */
package unnamed;

public final class ProtoMessageWrapper2 extends AbstractProtoBuilder implements ByteStringProvider {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getByteString() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public ProtoMessageWrapper2(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
        super(defaultInstance);
    }
}
