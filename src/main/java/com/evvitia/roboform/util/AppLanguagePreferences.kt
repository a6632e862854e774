/*
 * Lists the languages the app can show, reports the current choice and applies a new one through
 * AppCompat per-app locales, keeping the chosen tag in secure preferences under
 * "app_lang_preference". The language list comes from the generated locale config XML resource.
 * That resource is rendered back to text with resource references resolved, reparsed, and the name
 * of each locale element is collected once and cached. Every tag, including the empty tag for the
 * system default, becomes a LocaleInfo with a display title. The current locale starts from the
 * stored tag and is overridden by a matching per-app locale when AppCompat has one.
 */
package com.evvitia.roboform.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext
import java.io.IOException
import java.io.StringReader
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import settings.SecureViewState

object AppLanguagePreferences {

    private val sharedPreferencesLazy = lazy {
        SecureViewState.getPreferences()
    }
    private var cachedLocales: MutableList<String>? = null

    private val preferences by sharedPreferencesLazy

    /**
     * A map keyed by tag collapses duplicate tags. Sorting the keys puts the empty system default
     * tag first, for example "", "de", "en".
     */
    fun getAvailableLocales(context: Context): List<LocaleInfo> {
        if (cachedLocales == null) {
            cachedLocales = readLocaleConfig(context).toMutableList()
        }

        val localeMap = hashMapOf<String, LocaleInfo>()
        // The empty tag stands for the system default language.
        cachedLocales?.add("")
        cachedLocales?.forEach {
            localeMap[it] = createLocaleInfo(it)
        }

        val keys = localeMap.keys.toMutableList()
        keys.sort()

        val result = keys.mapNotNull { localeMap[it] }
        return result
    }

    private fun Locale.getTitle(): String {
        // Titles use the locale's own language with the first letter title-cased, so French shows
        // as "Français".
        return getDisplayName(this).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(this)
            else it.toString()
        }
    }

    // Reads the locale names listed in the generated locale config resource.
    @SuppressLint("DiscouragedApi")
    private fun readLocaleConfig(context: Context): List<String> {
        val locales = mutableListOf<String>()
        try {
            val appContext = context
            val resources = appContext.resources
            // If the resource is missing, the id is 0 and getXml throws. The catch below then
            // yields an empty list.
            val configId = resources.getIdentifier("_generated_res_locale_config", "xml", appContext.packageName)
            val parser = resources.getXml(configId)
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val xpp = factory.newPullParser()
            // The compiled resource parser is rendered to text first so a namespace-aware pull
            // parser can read it with references already resolved.
            xpp.setInput(StringReader(parser.xmlToString(resources).toString()))
            parser.close()
            while (xpp.eventType != XmlPullParser.END_DOCUMENT) {
                if (xpp.eventType == XmlPullParser.START_TAG) {
                    for (i in 0 until xpp.attributeCount) {
                        if (xpp.name.equals("locale", true)
                            && xpp.getAttributeName(i).equals("name", true)
                        ) {
                            locales.add(xpp.getAttributeValue(i))
                        }
                    }
                }
                xpp.next()
            }
        } catch (_: Throwable) { }
        return locales
    }

    fun getCurrentLocaleInfo(): LocaleInfo {
        val cachedTag = preferences
            .getString("app_lang_preference", "") ?: ""
        // When y3.a_2.g() is false and no tag is stored, the system default entry is returned
        // without checking per-app locales.
        if (!y3.a_2.g() && cachedTag.isEmpty()) {
            return createLocaleInfo("")
        }
        val lockLocaleList = LocaleListCompat.forLanguageTags(cachedTag)
        var locale = if (lockLocaleList.size() > 0) lockLocaleList.get(0) ?: Locale(cachedTag)
        else Locale(cachedTag)
        val perAppLocales = AppCompatDelegate.getApplicationLocales().run {
            when (size()) {
                0 -> null
                else -> get(0)
            }
        }
        if (perAppLocales != null) {
            val availableLocales = getAvailableLocales(AndroidContext.appContext)
            // An exact tag match wins; otherwise the first entry with the same language is used,
            // so a per-app "en-GB" picks "en" when only "en" is listed.
            val perAppLocaleInfo = availableLocales
                .firstOrNull { it.locale.toLanguageTag() == perAppLocales.toLanguageTag() }
                ?: availableLocales
                    .firstOrNull { it.locale.language == perAppLocales.language }
            if (perAppLocaleInfo != null) {
                locale = perAppLocaleInfo.locale
            }
        }

        // Locale.ROOT maps back to the empty tag, which yields the system default entry.
        val localeTag = if (locale != Locale.ROOT) locale.toLanguageTag() else ""
        return createLocaleInfo(localeTag)
    }

    private fun createLocaleInfo(localeTag: String) = kotlin.run {
        val lockLocaleList = LocaleListCompat.forLanguageTags(localeTag)
        // An empty or unparsable tag falls back to Locale(tag); for "" this equals Locale.ROOT.
        val locale = if (lockLocaleList.size() > 0) lockLocaleList.get(0) ?: Locale(localeTag)
        else Locale(localeTag)

        if (locale == Locale.ROOT) {
            val context = App.getCurrentContext() ?: AndroidContext.appContext
            // The system default entry takes its title from a string resource rather than a locale
            // name.
            val title = context.getString(R.string.pref_system_scheme)
            LocaleInfo(locale, title)
        } else {
            val title = locale.getTitle()
            LocaleInfo(locale, title)
        }
    }

    fun setAppLocale(localeInfo: LocaleInfo) {
        if (localeInfo.locale == Locale.ROOT) {
            // Choosing the system default clears both the stored tag and the per-app locale list.
            preferences.edit().putString("app_lang_preference", "").apply()
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.getEmptyLocaleList()
            )
        } else {
            preferences.edit().putString(
                "app_lang_preference",
                localeInfo.locale.toLanguageTag()
            ).apply()

            val perAppLocales = AppCompatDelegate.getApplicationLocales()
            // The chosen locale goes first and earlier per-app locales follow as fallbacks without
            // duplicates or nulls, so picking fr over [de, fr] gives [fr, de].
            val newLocales = mutableListOf(localeInfo.locale)
            for (index in 0 until perAppLocales.size()) {
                val locale = perAppLocales[index]
                if (!newLocales.contains(locale) && locale != null) {
                    newLocales += locale
                }
            }

            val langAppLocaleList = LocaleListCompat.create(
                *newLocales.toTypedArray()
            )
            AppCompatDelegate.setApplicationLocales(langAppLocaleList)
        }
    }

    // Serializes the parser's events back into XML text, resolving resource references in attribute values.
    private fun XmlResourceParser.xmlToString(resources: Resources?): CharSequence {
        val outBuilder = StringBuilder()
        try {
            var eventType = eventType
            var currentDepth = 0
            // Each start tag raises the depth and each end tag lowers it, so a child tag is
            // indented one space more than its parent. nextToken also reports comments, CDATA and
            // processing instructions, which are copied through.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        currentDepth++
                        outBuilder.append("\n")
                        outBuilder.appendIndent(currentDepth)
                        outBuilder.append("<").append(name).append(buildAttributes(this, resources)).append(">")
                    }
                    XmlPullParser.END_TAG -> {
                        currentDepth--
                        outBuilder.append("\n")
                        outBuilder.appendIndent(currentDepth)
                        outBuilder.append("</").append(name).append(">")
                    }
                    XmlPullParser.TEXT -> {
                        outBuilder.append("")
                        outBuilder.append(text)
                    }
                    XmlPullParser.COMMENT -> outBuilder.append("<!--").append(text).append("-->")
                    XmlPullParser.CDSECT -> outBuilder.append("<![CDATA[").append(text).append("]]>")
                    XmlPullParser.PROCESSING_INSTRUCTION -> outBuilder.append("<?").append(text).append("?>")
                }
                eventType = nextToken()
            }
        } catch (_: IOException) {
        } catch (_: XmlPullParserException) {
        }
        return outBuilder
    }

    private fun buildAttributes(parser: XmlResourceParser, resources: Resources?): CharSequence {
        val result = StringBuilder()
        for (i in 0 until parser.attributeCount) {
            // Each attribute starts on a new line with its value in double quotes.
            result.append("\n")
            result.append(parser.getAttributeName(i))
            result.append("=\"")
            result.append(parser.getAttributeValue(i).resolveResourceRef(resources))
            result.append("\"")
        }
        return result
    }

    private fun String?.resolveResourceRef(resources: Resources?): String? {
        var result = this
        // A value such as "@2131230720" is read as a numeric resource id and replaced with that
        // string. Non-numeric or unknown ids throw, and the raw value is kept.
        if (result != null && result.startsWith("@")) {
            if (resources != null) {
                try {
                    result = resources.getString(result.substring(startIndex = 1).toInt())
                } catch (_: RuntimeException) {
                }
            }
        }
        return result
    }

    /**
     * A null builder is left alone; otherwise one space is appended per depth level.
     */
    private fun StringBuilder?.appendIndent(depth: Int) {
        if (this == null) return
        for (i in 0 until depth) {
            append(" ")
        }
    }

    data class LocaleInfo(
        val locale: Locale,
        val title: String
    )
}
