package com.evvitia.roboform.web.readingmode.utils

/**
 * The languages the reading mode tells apart by script and stop words (see LanguageDetector).
 * Their order is the one LanguageDetector.localeFor switches on.
 */
object LocaleDetector {

    enum class Lang { ZH, JA, KO, EN, ES, FR, DE, IT, PT, NL, SV, DA, NO, PL, TR, EL, HU, SR, RU, UK }
}
