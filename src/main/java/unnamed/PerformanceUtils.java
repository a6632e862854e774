/*
 * Static helpers: one builds a Firebase console performance URL from a project id and a package
 * name; the other reports a null map-entry key or value through ErrorReporter, checking the key
 * first.
 */
package unnamed;

public abstract class PerformanceUtils {
    public static String firebasePerformanceUrl(String projectId, String packageName) {
        return HashUtils2.concat("https://console.firebase.google.com/project/", projectId, "/performance/app/android:", packageName);
    }

    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            ErrorReporter.report("null key in entry: null=".concat(String.valueOf(value)));
        } else if (value == null) {
            ErrorReporter.report(StringFormatter.format("null value in entry: ", key.toString(), "=null"));
        }
    }
}
