/*
 * Serializes a ClipboardCheck to JSON, writing only fields marked for exposure, and logs the error
 * and returns null if anything fails.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import com.evvitia.roboform.clipboard.ClipboardCheck;

public final class ClipboardCheckSerializer {

    public static String toJson(ClipboardCheck clipboardCheck) {
        try {
            JsonSerializerBuilder builder = new JsonSerializerBuilder();
            // Only fields marked for exposure are serialized
            SerializationExcluder excluder = builder.excluder.clone();
            excluder.requireExpose = true;
            builder.excluder = excluder;
            return builder.create().toJson(ClipboardCheck.class, clipboardCheck);
        }
        catch (Throwable th2) {
            RfLogger.logErrorDetail("ClipboardCheck", th2);
            return null;
        }
    }

}
