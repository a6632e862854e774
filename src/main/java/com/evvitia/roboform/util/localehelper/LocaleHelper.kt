/*
 * Stores a chosen language and country in private shared preferences and reads them back as the
 * app locale, falling back to the system locale. When nothing is stored yet, resolveLocale writes
 * the system locale so later reads find a saved value. wrapContext sets the JVM default locale
 * only on its first call, then returns a context carrying the resolved locale. Activity contexts
 * get a new configuration context, while the Application has its own resources updated in place.
 */
package com.evvitia.roboform.util.localehelper

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.evvitia.roboform.App
import java.util.Locale
import localeutils.getConfigurationLocale
import localeutils.getContextLocale
import localeutils.setConfigurationLocale

object LocaleHelper {

    private const val PREF_LANGUAGE = "Locale.Helper.Selected.Language"
    private const val PREF_COUNTRY = "Locale.Helper.Selected.Country"

    /**
     * Captured on first access from the application configuration, or the JVM default when no app
     * context exists yet; later Locale.setDefault calls do not change it.
     */
    private val systemLocale: Locale by lazy {
        App.appContext?.resources?.configuration?.getConfigurationLocale() ?: Locale.getDefault()
    }

    /**
     * Makes wrapContext set the JVM default only on its first call.
     */
    private var defaultLocaleSet = false

    private fun getPreferences(context: Context): SharedPreferences = context
        .getSharedPreferences(LocaleHelper::class.java.name, Context.MODE_PRIVATE)

    /**
     * Compares only the language code, so the country part of the locale is ignored.
     */
    fun isSupportedLocale(locale: Locale) = Locales.supportedLanguages().contains(locale.language)

    fun getSelectedLocale(context: Context): Locale {
        return resolveLocale(context)
    }

    fun setLocale(context: Context, locale: Locale): Context {
        persistLocale(context, locale)
        Locale.setDefault(locale)
        return updateContextLocale(context, locale)
    }

    /**
     * A null locale leaves the stored values untouched.
     */
    private fun persistLocale(context: Context, locale: Locale?) {
        if (locale == null) {
            return
        }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next resolveLocale sees the new values.
        getPreferences(context).edit()
            .putString(PREF_LANGUAGE, locale.language)
            .putString(PREF_COUNTRY, locale.country)
            .apply()
    }

    private fun resolveLocale(context: Context): Locale {
        val preferences = getPreferences(context)
        val systemLocale = systemLocale
        // Either key counts as saved; a missing key takes the system value, e.g. only "de" stored
        // with a system locale of en_US gives de_US.
        val hasSavedLocale = preferences.contains(PREF_LANGUAGE) || preferences.contains(PREF_COUNTRY)
        if (!hasSavedLocale) {
            // The context returned by setLocale is discarded, so only the stored values, the JVM
            // default and an in-place Application update take effect.
            setLocale(context, systemLocale)
            return systemLocale
        }
        val language = preferences.getString(PREF_LANGUAGE, systemLocale.language) ?: return systemLocale
        val country = preferences.getString(PREF_COUNTRY, systemLocale.country) ?: return systemLocale
        return Locale(language, country)
    }

    fun wrapContext(context: Context): Context {
        // After the first call, later calls only rebuild the context and leave the JVM default
        // alone.
        if (!defaultLocaleSet) {
            Locale.setDefault(resolveLocale(context))
            defaultLocaleSet = true
        }
        return updateContextLocale(context, resolveLocale(context))
    }

    private fun updateContextLocale(context: Context, locale: Locale): Context {
        // Only the Application can skip the update when its locale already matches; any other
        // context always gets a new configuration context.
        if (context.getContextLocale() == locale && context is Application) {
            return context
        }
        val resources: Resources = context.resources
        val configuration = resources.configuration
        configuration.setConfigurationLocale(locale)
        // Picks right-to-left or left-to-right layout from the locale.
        configuration.setLayoutDirection(locale)
        // Activities get a wrapped context; the application updates its resources in place
        return if (context !is Application) {
            context.createConfigurationContext(configuration)
        } else {
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
            context
        }
    }

    /**
     * Exposed as a static method to Java callers; reading the locale can also store the system
     * locale on first use.
     */
    @JvmStatic
    fun getAppLocale(): Locale {
        return (App.appContext?.let { resolveLocale(it) }
            ?: systemLocale)
    }
}
