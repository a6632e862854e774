/*
 * Static helpers that cast a passed object to the platform LocaleManager to set or read the
 * application-specific locale list.
 */
package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

public abstract class LocaleManagerApi33 {
    /**
     * The argument must be a LocaleManager, or the cast throws ClassCastException.
     */
    public static void setAppLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }

    /**
     * Returns the currently set application-specific locales.
     */
    public static LocaleList getAppLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

}
