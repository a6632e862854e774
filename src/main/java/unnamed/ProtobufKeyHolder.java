/*
 * Builder for a shaded Tink protobuf message whose payload accessor returns the defaultInstance
 * held by AbstractProtoBuilder, and whose clone goes through copyBuilder.
 */
package unnamed;

public final class ProtobufKeyHolder extends AbstractProtoBuilder implements ByteStringProvider {
  public ProtobufKeyHolder(com.google.crypto.tink.shaded.protobuf.f instance) {
    super(instance);
  }

  @Override
  public final com.google.crypto.tink.shaded.protobuf.f getPayload() {
    return defaultInstance;
  }

  /** Creates a copy of this builder. */
  @Override
  @SuppressWarnings({"MissingSuperCall", "CloneDoesntDeclareCloneNotSupportedException"})
  public final Object clone() {
    return copyBuilder();
  }
}
