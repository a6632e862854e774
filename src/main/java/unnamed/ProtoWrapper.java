/*
 * Wraps a protobuf message so that it can be handed out as a proto, and clones by copying the
 * builder.
 */
package unnamed;

public final class ProtoWrapper extends AbstractProtoBuilder implements ByteStringProvider {

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getProto() {
        return this.instance;
    }

    public ProtoWrapper(com.google.crypto.tink.shaded.protobuf.f fVar) {
        super(fVar);
    }

    @Override
    public final Object clone() {
        // Cloning goes through copyBuilder, so the copy is a separate builder over the same
        // message type.
        return copyBuilder();
    }
}
