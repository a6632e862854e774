/*
 * Holds one log tag, built once at class load by WorkManagerLogger.createTag.
 */
package unnamed;

public abstract class BatteryTrackerLog
{
    public static final String TAG;
    
    static {
        TAG = WorkManagerLogger.createTag("BatteryChrgTracker");
    }
}
