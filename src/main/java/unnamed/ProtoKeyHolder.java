/*
 * Builder that exposes its held message through getKeyData and implements clone by delegating to
 * copyBuilder.
 */
package unnamed;

public final class ProtoKeyHolder extends AbstractProtoBuilder implements ByteStringProvider {

  @Override
  public final com.google.crypto.tink.shaded.protobuf.f getKeyData() {
    return this.instance;
  }

  @Override
  public final Object clone() {
    return this.copyBuilder();
  }

  public ProtoKeyHolder(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
    super(defaultInstance);
  }
}
