/*
 * Leaf text node that holds one string. It reports no parent.
 */
package unnamed;

public final class TextChild extends FillTarget implements SvgTextContainer {
   public String text;

   @Override
   public final SvgParent getParent() {
      return null;
   }

   @Override
   public final String toString() {
      // For example, text abc prints as TextChild: 'abc', and a null text prints as 'null'.
      return "TextChild: '" + this.text + "'";
   }
}
