/*
 * Switch table indexed by KeyRepresentation ordinal: ordinals 0 and 1 map to case labels 1 and 2,
 * and any other entry stays 0.
 */
package unnamed;

import com.warrenstrange.googleauth.KeyRepresentation;

public abstract class KeyRepresentationMap {
   public static final int[] $SwitchMap$com$warrenstrange$googleauth$KeyRepresentation;

   static {
      int[] map = new int[KeyRepresentation.values().length];
      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$warrenstrange$googleauth$KeyRepresentation = map;
   }
}
