/*
 * Holds the output-prefix variant for XChaCha20Poly1305; two parameter objects are equal exactly
 * when their variants are the same constant.
 */
package unnamed;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends AeadParameters {
   public final OutputPrefixType2 variant;

   public XChaCha20Poly1305Parameters(OutputPrefixType2 variant) {
       this.variant = variant;
   }

   @Override
   public boolean hasIdRequirement() {
       // Any variant except NO_PREFIX requires a key id.
       return this.variant != OutputPrefixType2.NO_PREFIX;
   }

   @Override
    public boolean equals(Object o) {
       boolean result;
       check: {
           if (o instanceof XChaCha20Poly1305Parameters) {
               XChaCha20Poly1305Parameters other = (XChaCha20Poly1305Parameters)o;
               // Compared by reference, so two variant objects that are distinct instances count
               // as different.
               if (other.variant == this.variant) {
                   result = true;
                   break check;
               }
           }

           result = false;
       }

       return result;
   }

   @Override
    public int hashCode() {
       // Hashes the class with the variant, matching equals, which only compares variants.
       return Objects.hash(XChaCha20Poly1305Parameters.class, this.variant);
   }

   @Override
    public String toString() {
       return "XChaCha20Poly1305 Parameters (variant: " + this.variant + ")";
   }
}
