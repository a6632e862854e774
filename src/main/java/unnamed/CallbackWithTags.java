/*
 * Keeps two tag strings so they can be logged next to an exception whenever this object is invoked
 * as a one-argument callback. The fields are set once in the constructor and only read afterwards.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

/**
 * Error callback that logs both tags and then the exception under "AssetStatements", returning
 * kotlin.Unit.INSTANCE. Both switch branches are identical, so type does not change the output.
 */
public final class CallbackWithTags implements Callback4 {
    /**
     * Selects the switch branch in invoke; 0 takes the first case and every other value takes the
     * default branch.
     */
    public final int type;
    public final String primaryTag;
    public final String secondaryTag;
    public CallbackWithTags(int type, String tag, String secondaryTag) {
        this.type = type;
        this.primaryTag = tag;
        this.secondaryTag = secondaryTag;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        String secondaryTag = this.secondaryTag;
        String primaryTag = this.primaryTag;
        // The cast throws ClassCastException for a non-Exception argument. A null argument passes
        // the cast, but e.getClass() then throws NullPointerException before anything is logged.
        Exception e = (Exception) obj;
        switch (type) {
            case 0: {
                e.getClass();
                RfLogger.logWithFlags(12, "AssetStatements", primaryTag);
                RfLogger.logWithFlags(12, "AssetStatements", secondaryTag);
                RfLogger.logErrorDetail("AssetStatements", e);
                return unit;
            }
            default: {
                e.getClass();
                RfLogger.logWithFlags(12, "AssetStatements", primaryTag);
                RfLogger.logWithFlags(12, "AssetStatements", secondaryTag);
                RfLogger.logErrorDetail("AssetStatements", e);
                return unit;
            }
        }
    }
}
