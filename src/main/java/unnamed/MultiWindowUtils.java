/*
 * Reports multi-window mode as true when either a global support check or the activity's own mode
 * check returns true. Each check runs in its own try, so a failure in one does not stop the other.
 */
package unnamed;

import android.app.Activity;

import com.evvitia.roboform.biometric.common.multiwindow.MultiWindowSupport;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public abstract class MultiWindowUtils {
    public static final boolean isInMultiWindow(Activity activity) {
        Object enabledResult;
        try {
            enabledResult = MultiWindowSupport.INSTANCE.isEnabled();
        } catch (Throwable e) {
            enabledResult = new Result.Failure(e);
        }
        // A check that throws is recorded as a failure and read as null, so it can never make the
        // result true.
        Boolean isMultiWindowEnabled = (Boolean) (enabledResult instanceof Result.Failure ? null : enabledResult);
        Object modeResult;
        try {
            modeResult = activity.isInMultiWindowMode();
        } catch (Throwable e) {
            modeResult = new Result.Failure(e);
        }
        Boolean bool2 = (Boolean) (!(modeResult instanceof Result.Failure) ? modeResult : null);
        Boolean bool3 = Boolean.TRUE;
        return kotlin.jvm.internal.Intrinsics.areEqual(isMultiWindowEnabled, bool3) ||
                kotlin.jvm.internal.Intrinsics.areEqual(bool2, bool3);
    }
}
