/*
 * Reaches miui.util.FeatureParser through reflection, so the code also runs on devices without
 * that class. The class is looked up once when this class loads, and getFeatureStringArray calls
 * its static getStringArray with the key. When the class is absent or the call throws, the result
 * is null; lookup errors other than a missing class, and call failures, are logged under
 * BiometricLogging only when LoggingConfig.enabled is set.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import java.lang.reflect.Method;

public abstract class FeatureParserReflector {

    public static final Class FEATURE_PARSER_CLASS;

    public static String[] getFeatureStringArray(String key) {
        Object obj = null;
        try {
            Class loadClass = FEATURE_PARSER_CLASS;
            if (loadClass != null) {
                Method method = loadClass.getMethod("getStringArray", String.class);
                if (method != null) {
                    obj = method.invoke(null, key);
                }
            } else {
                obj = null;
            }
            // A non-array return makes this cast throw ClassCastException, which the catch turns
            // into null.
            return (String[]) obj;
        } catch (Throwable th) {
            Object[] objArr = {th.getMessage()};
            if (LoggingConfig.enabled) {
                RfLogger.logThrowable(objArr, 1, "BiometricLogging", th);
            }
            return null;
        }
    }

    static {
        Class loadClass;
        try {
            loadClass = Class.forName("miui.util.FeatureParser");
        } catch (ClassNotFoundException e) {
            // A missing class is expected on other devices and is not logged.
            loadClass = null;
        } catch (Throwable th) {
            Object[] objArr = {th.getMessage()};
            if (LoggingConfig.enabled) {
                RfLogger.logThrowable(objArr, 1, "BiometricLogging", th);
            }
            loadClass = null;
        }
        FEATURE_PARSER_CLASS = loadClass;
    }
}
