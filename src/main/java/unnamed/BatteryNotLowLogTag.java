/*
 * A log tag computed once at class load from "BatteryNotLowTracker" via u84.n.
 */
package unnamed;

public abstract class BatteryNotLowLogTag {
    public static final String TAG;

    static {
        String tagWithPrefix = u84.n("BatteryNotLowTracker");
        TAG = tagWithPrefix;
    }
}
