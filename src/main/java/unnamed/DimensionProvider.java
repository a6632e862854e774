/*
 * Declares a single method that gives a float dimension for an Android Context.
 */
package unnamed;

import android.content.Context;

public interface DimensionProvider {
  float getDimension(Context context);
}
