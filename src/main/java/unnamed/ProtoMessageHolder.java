/*
 * Builder for a shaded protobuf message. It reports its default instance as the default message,
 * and clone returns a new builder from copyBuilder instead of using Object.clone.
 */
package unnamed;

public final class ProtoMessageHolder extends AbstractProtoBuilder implements ByteStringProvider {
    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getDefaultMessage() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public ProtoMessageHolder(com.google.crypto.tink.shaded.protobuf.f message) {
        super(message);
    }
}
