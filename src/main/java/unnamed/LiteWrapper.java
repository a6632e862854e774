/*
 * A builder around a protobuf message. getValue returns the held default instance, and clone
 * delegates to the parent's builder copy.
 */
package unnamed;

public final class LiteWrapper extends AbstractProtoBuilder implements ByteStringProvider {
   @Override
   public com.google.crypto.tink.shaded.protobuf.f getValue() {
      return this.defaultInstance;
   }

   @Override
   public Object clone() {
      return super.copyBuilder();
   }

   public LiteWrapper(com.google.crypto.tink.shaded.protobuf.f message) {
      super(message);
   }
}
