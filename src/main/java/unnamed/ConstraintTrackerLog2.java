/*
 * Holds one log tag, built once at class load by LogTags.createTag from a fixed short name.
 */
package unnamed;

public abstract class ConstraintTrackerLog2 {
    public static final String TAG;

    static {
        final String tagWithPrefix = LogTags.createTag("BrdcstRcvrCnstrntTrckr");
        TAG = tagWithPrefix;
    }
}
