/*
 * A field-less value type: any two AnalysisOptions instances are equal, and the hash code and text
 * are constants built only from fixed literals, never from instance state.
 */
package unnamed;

public final class AnalysisOptions {
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      }

      if (!(o instanceof AnalysisOptions)) {
         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int result = HashUtils2.combine(12000, Boolean.hashCode(true) * 31, 31);
      return Boolean.hashCode(true) + result;
   }

   @Override
   public final String toString() {
      return "Options(analyzeHtmlAfterLoad=true, maxHtmlChars=12000, enableLogs=true)";
   }
}
