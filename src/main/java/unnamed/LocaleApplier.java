/*
 * Reacts to a split-install session update by applying the held locale through
 * AppLocales.localePrefs, but only when the state's status equals 5.
 */
package unnamed;

import java.util.Locale;

public final class LocaleApplier implements ObjectConsumer {
    public final Locale locale;

    public LocaleApplier(Locale locale) {
        this.locale = locale;
    }

    @Override // unnamed.ObjectConsumer
    public final void accept(Object obj) {
        if (((SplitInstallSessionState) obj).status == 5) {
            AppLocales.localePrefs.applyLocale(this.locale);
        }
    }
}
