package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.ClipDescription;
import android.content.Intent;
import android.content.IntentFilter;

import com.evvitia.roboform.autofillservice.RoboFormAutofillService;
import com.evvitia.roboform.clipboard.ClipboardCheck;
import com.evvitia.roboform.clipboard.ClipboardCheckActivity;
import com.evvitia.roboform.preferences.Preferences;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ClipboardCheckUtil {
    /**
     * Reuses a stored clipboard check for pkg if it is recent enough. Otherwise it registers a
     * receiver for the result broadcast and starts ClipboardCheckActivity.
     */
    public static void runClipboardCheck(DescriptorElementGetter descriptorElementGetter, RoboFormAutofillService service, String pkg) {
        String stringData = String.valueOf(
                Preferences.sharedPreferences.getString("key_pref_last_checked_clipboard_package_name", "")
        );

        ClipboardCheck clipboardCheck;

        ClipboardCheck.Companion.getClass();
        try {
            // An empty stored value means there is no check. A parse failure is logged and treated
            // the same way.
            if (stringData.length() != 0) {
                JsonParserBuilder builder = new JsonParserBuilder();
                FieldFilter apply =
                        builder.filter.clone();
                apply.strict = true;
                builder.filter = apply;
                clipboardCheck = (ClipboardCheck) builder.build().fromJson(stringData, ClipboardCheck.class);
            } else {
                clipboardCheck = null;
            }
        } catch (Throwable th) {
            RfLogger.logError("ClipboardCheck", th);
            clipboardCheck = null;
        }
        RfLogger.logDebug(ClipboardCheckActivity.class.getName(), "getMetadata: " + clipboardCheck);
        // A check for the same package that is at most 500 ms old is reused; otherwise the check activity is started
        if (!kotlin.jvm.internal.Intrinsics.areEqual(clipboardCheck != null ? clipboardCheck.getPkg() : null, pkg) || System.currentTimeMillis() - clipboardCheck.getCheckTimestamp() > 500) {
            // The receiver is registered before the activity starts so that an early broadcast is
            // not missed.
            Lazy.getBroadcastManager(service).registerReceiver(new ClipboardCheckReceiver(descriptorElementGetter, service, pkg), new IntentFilter("com.evvitia.roboform.clipboard_check"));
            Intent intent = new Intent(service, ClipboardCheckActivity.class);
            // This flag is required because the activity is started from a service context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
            return;
        }
        ClipDescription loggedDescription = clipboardCheck.getClipDescription();
        RfLogger.logWithFlags(12, ClipboardCheckActivity.class.getName(), "getMetadata: " + (loggedDescription == null ? new ClipDescription("", new String[0]) : loggedDescription));
        ClipDescription clipDescription = clipboardCheck.getClipDescription();
        // A missing description is replaced with an empty one, so invoke never receives null.
        if (clipDescription == null) {
            clipDescription = new ClipDescription("", new String[0]);
        }
        descriptorElementGetter.invoke(clipDescription);
    }

    // Replaces each %s with the next argument; arguments left over are appended in brackets
    public static String formatMessage(String str, Object... objArr) {
        int placeholderIndex;
        // Capacity guess is the template length plus 16 characters per argument.
        StringBuilder sb = new StringBuilder(str.length() + (objArr.length * 16));
        int templateStart = 0;

        int argIndex = 0;
        // The loop stops when either the arguments or the placeholders run out. Example: ("a %s b
        // %s", 1) gives "a 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
        for (; argIndex < objArr.length && (placeholderIndex = str.indexOf("%s", templateStart)) != -1; argIndex++) {
            sb.append((CharSequence) str, templateStart, placeholderIndex);
            sb.append(safeToString(objArr[argIndex]));
            templateStart = placeholderIndex + 2;
        }
        sb.append((CharSequence) str, templateStart, str.length());
        if (argIndex < objArr.length) {
            sb.append(" [");
            sb.append(safeToString(objArr[argIndex]));
            for (int i3 = argIndex + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(safeToString(objArr[i3]));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Returns "null" for null. If toString throws, it logs a warning and returns "<Class@hexhash
     * threw ExceptionClass>" instead of propagating.
     */
    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            String str = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(String.valueOf(str)), (Throwable) e);
            String name = e.getClass().getName();
            int length = "<".length();
            int length2 = str.length();
            int length3 = " threw ".length();
            StringBuilder sb2 = new StringBuilder(length + length2 + 8 + length3 + name.length() + ">".length());
            sb2.append("<");
            sb2.append(str);
            sb2.append(" threw ");
            sb2.append(name);
            sb2.append(">");
            return sb2.toString();
        }
    }
}
