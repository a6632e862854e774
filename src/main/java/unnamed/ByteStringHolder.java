package unnamed;

import com.google.crypto.tink.shaded.protobuf.f;

public final class ByteStringHolder extends AbstractProtoBuilder implements ByteStringProvider {
   @Override
   public final f getByteString() {
      return this.defaultInstance;
   }

   @Override
   public final Object clone() {
      return copyBuilder();
   }

   public ByteStringHolder(f instance) {
      super(instance);
   }
}
