package unnamed;

public final class ProtoKeyBuilder extends AbstractProtoBuilder implements ByteStringProvider {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public ProtoKeyBuilder(com.google.crypto.tink.shaded.protobuf.f message) {
        super(message);
    }
}
