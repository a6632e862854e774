/*
 * A reusable doctype token for the jsoup token types: the name and the public and system
 * identifiers build up in SelectIdentityCallback buffers, and finish resets each of its fields so
 * the same instance can carry the next doctype.
 */
package unnamed;

import org.jsoup.parser.Token$TokenType;

public final class DoctypeToken extends ByteStreamCodec {
   public final SelectIdentityCallback name = new SelectIdentityCallback(27, false);
   public String pubSysKey = null;
   public final SelectIdentityCallback publicIdentifier = new SelectIdentityCallback(27, false);
   public final SelectIdentityCallback systemIdentifier = new SelectIdentityCallback(27, false);
   public boolean forceQuirks = false;

   public DoctypeToken() {
      super(Token$TokenType.Doctype);
   }

   @Override
   public final void finish() {
      this.lineLength = -1;
      this.unitLength = -1;
      this.name.reset();
      this.pubSysKey = null;
      this.publicIdentifier.reset();
      this.systemIdentifier.reset();
      this.forceQuirks = false;
   }

   @Override
   public final String toString() {
      // Only the name is printed; the identifiers and forceQuirks are left out.
      return "<!doctype " + this.name.getValue() + ">";
   }
}
