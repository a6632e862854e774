package com.evvitia.roboform.util.localehelper

/** The languages the app's resources are translated into (res/xml/locales_config.xml lists them). */
object Locales {
    private val languages = listOf("en")

    fun supportedLanguages(): List<String> = languages
}
