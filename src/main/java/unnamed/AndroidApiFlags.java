/*
 * Holds a flag that is true when the device runs API level 34 or later.
 */
package unnamed;

import android.os.Build;

public abstract class AndroidApiFlags {
    public static final boolean IS_API_34_OR_LATER = Build.VERSION.SDK_INT >= 34;
}
