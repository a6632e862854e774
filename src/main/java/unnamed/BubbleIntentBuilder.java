/*
 * Copies an intent that targets one of four fixed activities in the calling app's own package and
 * rewrites the copy's task flags, returning null for any other target. The caller's intent is
 * never modified. A separate helper pulls a five-bit field out of an int.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public abstract class BubbleIntentBuilder {
    public static final Intent fixTaskFlags(Context context, Intent intent, boolean z) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            String str = context.getPackageName();
            str.getClass();
            String className = component.getPackageName();
            String className2 = component.getClassName();
            // Package and class must both match: another app's package, or a class outside these
            // four, falls through to null.
            if (kotlin.jvm.internal.Intrinsics.areEqual(className, str) && (kotlin.jvm.internal.Intrinsics.areEqual(className2, "com.evvitia.roboform.StarterActivity") || kotlin.jvm.internal.Intrinsics.areEqual(className2, "com.evvitia.roboform.main.ui.MainActivity") || kotlin.jvm.internal.Intrinsics.areEqual(className2, "com.evvitia.roboform.main.ui.LockActivity") || kotlin.jvm.internal.Intrinsics.areEqual(className2, "com.evvitia.roboform.sync.SyncActivity"))) {
                Intent intent2 = new Intent(intent);
                if (z) {
                    // Both branches clear the same set of bits with this mask, and only the
                    // constant ORed back in depends on z.
                    intent2.setFlags((intent2.getFlags() & 0xe3f52fff) | 603979776);
                } else {
                    intent2.setFlags((intent2.getFlags() & 0xe3f52fff) | 872415232);
                }
                return intent2;
            }
        }
        return null;
    }

    public static final int extractBits(int i, int i2) {
        // The shift comes first and the mask of 31 then keeps five bits: i=992, i2=5 gives
        // 992>>5=31 and 31&31=31. Sign extension of a negative i does not matter, since only the
        // low five bits survive.
        return (i >> i2) & 31;
    }
}
