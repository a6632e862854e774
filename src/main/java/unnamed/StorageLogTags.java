/*
 * Holds the WorkManager log tag built once from "StorageNotLowTracker".
 */
package unnamed;

public abstract class StorageLogTags {
    public static final String TAG = WorkManagerLogger.createTag("StorageNotLowTracker");
}
