/*
 * Holds one view together with a map of captured values and a list of transitions. Equality and
 * hashing use the view's identity and the map, never the transition list. toString prints the view
 * and then each map entry.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionValues {
   public final View view;
   public final HashMap values = new HashMap<>();
   public final ArrayList transitions = new ArrayList();

   public TransitionValues(View view) {
      this.view = view;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isTransitionValues = other instanceof TransitionValues;
      boolean notEqual = false;
      if (isTransitionValues) {
         TransitionValues otherValues = (TransitionValues)other;
         boolean result = notEqual;
         // Views are compared by reference, so two instances holding different but equal views are
         // unequal.
         if (this.view == otherValues.view) {
            result = notEqual;
            if (this.values.equals(otherValues.values)) {
               result = true;
            }
         }

         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // view must be non-null here. Combining the values as 31 * view hash + map hash gives
      // instances that equals treats as equal the same hash.
      return this.view.hashCode() * 31 + this.values.hashCode();
   }

   @Override
   public final String toString() {
      String header = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
      StringBuilder builder = HashUtils2.startBuilder("    view = ", header);
      builder.append(this.view);
      builder.append("\n");
      // No newline follows "    values:", so the first entry continues on that line; each entry
      // then ends with a newline.
      String result = builder.toString() + "    values:";
      HashMap values = this.values;

      String key;
      Object value;
      String line;
      for(Iterator keys = values.keySet().iterator(); keys.hasNext(); result = line) {
         // Every key must be a String, or this cast throws ClassCastException. Entries appear in
         // HashMap iteration order, which is unspecified.
         key = (String)keys.next();
         value = values.get(key);
         line = result + "    " + key + ": " + value + "\n";
      }

      return result;
   }
}
