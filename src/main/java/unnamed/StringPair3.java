/*
 * Pairs two strings as an ExecutionResult; the getClass calls make either null argument throw
 * NullPointerException before any field is set.
 */
package unnamed;

public final class StringPair3 implements ExecutionResult {
   public final String first;
   public final String second;

   public StringPair3(String first, String second) {
      first.getClass();
      second.getClass();
      this.first = first;
      this.second = second;
   }
}
