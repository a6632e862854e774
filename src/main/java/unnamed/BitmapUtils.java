/*
 * Static helpers for Android bitmaps and message text. getBitmap takes the Bitmap field out of a
 * kf, and toBitmapConfig maps small integer codes to Bitmap.Config values. lenientFormat builds a
 * string by filling "%s" slots in order and uses safeToString for every argument, so an argument
 * whose toString throws does not stop the message from being built.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BitmapUtils {
    /**
     * The parameter is already typed kf, so the instanceof test is false only for null; a null
     * argument reaches the tj2.f call and the method returns null.
     */
    public static final Bitmap getBitmap(kf image) {
        if (image instanceof kf) {
            return image.a;
        }
        tj2.f("Unable to obtain android.graphics.Bitmap");
        return null;
    }

    public static String lenientFormat(String template, Object... args) {
        // The capacity is the template length plus 16 characters per argument, so typical messages
        // need not regrow the builder; it is only a starting size and longer output still works.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int argIndex = 0;
        int templateStart = 0;
        // Each pass fills the next "%s" found after the end of the previous one, so "a%sb%s" with
        // args (1, 2) gives "a1b2"; a null template throws at template.length() before this loop
        // is reached.
        for (; argIndex < args.length; argIndex++) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(safeToString(args[argIndex]));
            templateStart = placeholderStart + 2;
        }
        // This copies the rest of the template, including any "%s" left unfilled when the
        // arguments run out: "a%sb%s" with args (1) gives "a1b%s".
        builder.append(template, templateStart, template.length());
        // Arguments without a placeholder are appended in square brackets.
        if (argIndex < args.length) {
            // With "x%s" and args (1, 2, 3) the first argument fills the slot and the rest give
            // "x1 [2, 3]"; the separator becomes ", " after the first extra argument.
            String separator = " [";
            while (argIndex < args.length) {
                builder.append(separator);
                builder.append(safeToString(args[argIndex]));
                argIndex++;
                separator = ", ";
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // Only Exception is caught, so an Error thrown by toString still propagates; the fallback
        // text uses only the class name and the identity hash and calls no method of the object
        // itself.
        try {
            return obj.toString();
        } catch (Exception e) {
            String classIdentifier = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + classIdentifier, (Throwable) e);
            return "<" + classIdentifier + " threw " + e.getClass().getName() + '>';
        }
    }

    public static final Bitmap.Config toBitmapConfig(int config) {
        // Codes 0 to 4 map to fixed configs; any other code, negative or large, falls back to
        // ARGB_8888, the same result as code 0.
        if (config == 0) {
            return Bitmap.Config.ARGB_8888;
        }
        if (config == 1) {
            return Bitmap.Config.ALPHA_8;
        }
        if (config == 2) {
            return Bitmap.Config.RGB_565;
        }
        if (config == 3) {
            return Bitmap.Config.RGBA_F16;
        }
        if (config == 4) {
            return Bitmap.Config.HARDWARE;
        }
        return Bitmap.Config.ARGB_8888;
    }
}
