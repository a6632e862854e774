package unnamed;

import java.util.HashMap;
import java.util.Set;

public abstract class JsonMapWriter {
   /**
    * Writes string values as a JSON object. A null value becomes JSON null, an empty map becomes
    * "{}", and key order follows the HashMap's iteration.
    */
   public static void appendJsonObject(StringBuilder builder, HashMap map) {
      builder.append("{");
      boolean first = true;

      for (String key : (Set<String>) map.keySet()) {
         if (!first) {
            builder.append(",");
         }

         String value = (String) map.get(key);
         HashUtils2.appendFields(builder, "\"", key, "\":");
         if (value == null) {
            builder.append("null");
         } else {
            HashUtils2.appendFields(builder, "\"", value, "\"");
         }
         first = false;
      }

      builder.append("}");
   }
}
