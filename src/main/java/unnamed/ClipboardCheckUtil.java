/*
 * Builds messages leniently. formatMessage fills %s placeholders from the arguments in order, and
 * safeToString turns each argument into text without letting a failing toString propagate. Null
 * arguments print as null, and an exception from toString is logged as a warning and replaced by a
 * marker string.
 */
package unnamed;


import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ClipboardCheckUtil {
    // Replaces each %s with the next argument; arguments left over are appended in brackets
    public static String formatMessage(String str, Object... objArr) {
        int placeholderIndex;
        // The initial capacity guesses 16 characters per argument; the builder grows if the result
        // is longer.
        StringBuilder sb = new StringBuilder(str.length() + (objArr.length * 16));
        int templateStart = 0;

        int argIndex = 0;
        // The loop stops at whichever runs out first, arguments or placeholders. Example: ("x=%s",
        // 1, 2, 3) appends x= and 1, finds no further %s, and the tail then adds [2, 3], giving
        // x=1 [2, 3]. ("%s and %s", 1) gives 1 and %s.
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

    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            // Only Exception is caught; an Error thrown by toString still propagates.
            return obj.toString();
        } catch (Exception e) {
            // The fallback identity is the class name, @, and the identity hash in hex, built
            // without calling toString again.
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
