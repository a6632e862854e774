/*
 * Exposes the value held in the inherited defaultInstance field through getByteString, and
 * implements clone by delegating to copyBuilder.
 */
package unnamed;

public final class ByteStringWrapper extends AbstractProtoBuilder implements ByteStringProvider {
    public ByteStringWrapper(com.google.crypto.tink.shaded.protobuf.f fVar) {
        super(fVar);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getByteString() {
        return this.defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }
}
