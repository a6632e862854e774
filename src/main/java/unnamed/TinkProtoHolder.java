package unnamed;

public final class TinkProtoHolder extends AbstractProtoBuilder implements ByteStringProvider {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getDefaultInstanceForType() {
        return defaultInstance;
    }

    public TinkProtoHolder(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
