/*
 * Pairs a char key with a starting column by handing both to the parent constructor.
 */
package unnamed;

public final class CharIntSpan extends IncludedLayouts {
   public CharIntSpan(char key, int startColumn) {
      super(key, startColumn);
   }
}
