/*
 * Reads one system setting through reflection. The static block looks up Settings.System once; a
 * missing class leaves the field null, and any other failure is logged under a biometric tag when
 * logging is enabled. getPowerSupersaveMode then calls getIntForUser reflectively for a single
 * key.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;
import android.content.ContentResolver;

import java.lang.reflect.Method;

public abstract class SettingsAccess {

    public static final Class<?> settingsSystemClass;

    static {
        Class<?> c = null;
        try {
            c = Class.forName("android.provider.Settings$System");
        } catch (ClassNotFoundException ignored) {
        } catch (Throwable th) {
            Object[] args = new Object[1];
            args[0] = th.getMessage();
            String tag = "BiometricLogging";
            if (LoggingConfig.enabled) {
                RfLogger.logThrowable(args, 1, tag, th);
            }
        }
        settingsSystemClass = c;
    }

    /**
     * Any failure yields 0, including a missing class or method. A null result also ends there,
     * because unboxing it on return throws into the catch.
     */
    public static int getPowerSupersaveMode(ContentResolver contentResolver) {
        try {
            Object result = null;
            Class<?> cls = settingsSystemClass;
            if (cls != null) {
                Method m = cls.getMethod("getIntForUser",
                        ContentResolver.class, String.class, int.class, int.class);
                if (m != null) {
                    // The two 0 arguments are the default value and the user id, so the setting is
                    // read for user 0.
                    result = m.invoke(null, contentResolver,
                            "power_supersave_mode_open", 0, 0);
                }
            }
            return (Integer) result;
        } catch (Throwable th) {
            return 0;
        }
    }
}
