/*
 * Holds a set containing InputStream's Kotlin class, built once through WakefulServiceHelper.setOf
 * when the class loads.
 */
package unnamed;

import java.io.InputStream;
import java.util.Set;

public abstract class StreamTypes {
   public static final Set streamTypes;

   static {
      streamTypes = WakefulServiceHelper.setOf(new CombinedSource[]{Reflection.createKotlinClass(InputStream.class)});
   }
}
