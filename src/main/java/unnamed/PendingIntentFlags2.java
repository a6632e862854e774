/*
 * MUTABLE_FLAG is 33554432 on API level 31 and above, otherwise 0.
 */
package unnamed;

import android.os.Build;

public abstract class PendingIntentFlags2 {
    public static final int MUTABLE_FLAG;

    static {
        if (Build.VERSION.SDK_INT >= 31) {
            MUTABLE_FLAG = 33554432;
        }
        else {
            MUTABLE_FLAG = 0;
        }
    }
}
