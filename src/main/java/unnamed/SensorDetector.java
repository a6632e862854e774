package unnamed;

import dev.tornelor.common.device.DeviceInfo;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class SensorDetector {

    /**
     * True if any sensor name, lowercased with Locale.ROOT, contains "face" plus one of the
     * space-prefixed words. An empty list gives false.
     */
    public static final boolean hasFaceSensor(DeviceInfo info) {
        for (String sensor : info.getSensors()) {
            Locale locale = Locale.ROOT;
            // Locale.ROOT avoids locale-specific case rules, such as Turkish dotless i, that would
            // break the "iris" and " id" matches.
            sensor = InlineHelpers.lowercase(locale, sensor, locale);
            if (StringSearch.contains(sensor, "face", false) && (StringSearch.contains(sensor, " id", false)
                    || StringSearch.contains(sensor, " scan", false) || StringSearch.contains(sensor, " recognition", false)
                    || StringSearch.contains(sensor, " unlock", false) || StringSearch.contains(sensor, " lock", false)
                    || StringSearch.contains(sensor, " auth", false))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching rules as hasFaceSensor, keyed on "iris".
     */
    public static final boolean hasIrisSensor(DeviceInfo info) {
        for (String sensor : info.getSensors()) {
            Locale locale = Locale.ROOT;
            sensor = InlineHelpers.lowercase(locale, sensor, locale);
            if (StringSearch.contains(sensor, "iris", false) && (StringSearch.contains(sensor, " id", false)
                    || StringSearch.contains(sensor, " scan", false) || StringSearch.contains(sensor, " recognition", false)
                    || StringSearch.contains(sensor, " unlock", false) || StringSearch.contains(sensor, " lock", false)
                    || StringSearch.contains(sensor, " auth", false))) {
                return true;
            }
        }
        return false;
    }

    /*
     * Portion of the char sequence considered to be a "placeholder".
     */
    private static final String placeholderStr = "%s";

    /**
     * Substitutes each {@code %s} in {@code template} with an argument. These are matched by
     * position - the first {@code %s} gets {@code args[0]}, etc. If there are more arguments than
     * placeholders, the unmatched arguments will be appended to the end of the formatted message in
     * square braces.
     *
     * @param template a non-null string containing 0 or more {@code %s} placeholders.
     * @param args     the arguments to be substituted into the message template. Arguments
     *                 are converted to strings using {@link #lenientToString(Object)}. Arguments can be null.
     */
    public static String lenientFormat(String template, Object... args) {
        int templateStart = 0;
        int i = 0;
        int placeholderStart;
        // Pre-sizes for about 16 characters per argument.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);

        // Stops when either arguments or placeholders run out. lenientFormat("%s %s", 1) gives "1
        // %s".
        while (i < args.length && (placeholderStart = template.indexOf(placeholderStr, templateStart)) != -1) {
            builder.append(template, templateStart, placeholderStart);
            builder.append(lenientToString(args[i++]));
            templateStart = placeholderStart + placeholderStr.length();
        }
        builder.append(template, templateStart, template.length());

        // Leftover arguments are appended in brackets. lenientFormat("a %s", 1, 2) gives "a 1
        // [2]".
        if (i < args.length) {
            builder.append(" [");
            builder.append(lenientToString(args[i++]));
            while (i < args.length) {
                builder.append(", ");
                builder.append(lenientToString(args[i++]));
            }
            builder.append(']');
        }
        return builder.toString();
    }

    public static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            final String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }
}
