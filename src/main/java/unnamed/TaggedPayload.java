/*
 * Immutable holder adding an int tag and a payload to the variant kept by PayloadBase.
 */
package unnamed;

public final class TaggedPayload extends PayloadBase {
   public final Object payload;
   public final int tag;

   public TaggedPayload(int tag, int variant, Object payload) {
      super(variant);
      this.payload = payload;
      this.tag = tag;
   }
}
