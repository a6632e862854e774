/*
 * Builds a primary and a fallback ChaCha20-Poly1305 primitive from one key. It refuses to do so in
 * FIPS-only mode, and the variant selects a third constructor argument.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class ChaCha20Poly1305Factory extends Toggler {
   public final int variant;

   public ChaCha20Poly1305Factory(byte[] key, int variant) {
      this.variant = variant;
      if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
         KmsKeyProtoSerializer.throwGeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
         throw null;
      } else {
         // variant is assigned first because createPrimitive reads it. Primary uses flag 1 and
         // fallback uses flag 0.
         this.primary = this.createPrimitive(1, key);
         this.fallback = this.createPrimitive(0, key);
      }
   }

   @Override
   public final Primitive createPrimitive(int flag, byte[] key) {
      Primitive primitive;
      switch (this.variant) {
      case 0:
         primitive = new ChaCha20Poly1305Primitive(key, flag, 0);
         break;
      default:
         primitive = new ChaCha20Poly1305Primitive(key, flag, 1);
         break;
      }

      return primitive;
   }
}
