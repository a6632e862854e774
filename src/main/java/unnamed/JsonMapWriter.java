/*
 * Writes a HashMap of strings into a StringBuilder as a JSON object, escaping keys and values with
 * escapeJson. Entries come out in the map's iteration order, and an empty map yields {}.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public abstract class JsonMapWriter {
   public static void appendJsonObject(StringBuilder builder, HashMap map) {
      builder.append("{");
      boolean first = true;

      for (String key : (Set<String>) map.keySet()) {
         if (!first) {
            builder.append(",");
         }

         // Values are cast to String, so any other value type throws ClassCastException. A null
         // value is written as the JSON literal null.
         String value = (String) map.get(key);
         HashUtils2.appendFields(builder, "\"", escapeJson(key), "\":");
         if (value == null) {
            builder.append("null");
         } else {
            HashUtils2.appendFields(builder, "\"", escapeJson(value), "\"");
         }
         first = false;
      }

      builder.append("}");
   }

   private static String escapeJson(String s) {
      if (s == null) {
         return null;
      }
      StringBuilder sb = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         if (c == '"' || c == '\\') {
            sb.append('\\').append(c);
         } else if (c < 0x20) {
            sb.append(String.format("\\u%04x", (int) c));
         } else {
            sb.append(c);
         }
      }
      return sb.toString();
   }
}
