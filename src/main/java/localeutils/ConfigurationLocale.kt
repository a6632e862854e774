package localeutils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The first locale of this configuration (the one its resources resolve against). */
fun Configuration.getConfigurationLocale(): Locale = locales.get(0) ?: Locale.getDefault()

/** The locale the context's resources are currently in. */
fun Context.getContextLocale(): Locale = resources.configuration.getConfigurationLocale()

/** Puts the configuration in [locale] alone. */
fun Configuration.setConfigurationLocale(locale: Locale) {
    setLocale(locale)
}
