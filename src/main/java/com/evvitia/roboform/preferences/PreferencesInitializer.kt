package com.evvitia.roboform.preferences

/**
 * Brings the app's preferences into memory once the vault is open (MainActivity): the stored
 * values are read through Preferences, and the search engine pattern the browser reads at start
 * is stored with its default when none is set yet.
 */
object PreferencesInitializer {
    @JvmStatic
    fun load() {
        val prefs = Preferences.sharedPreferences
        // Reading every entry waits for the file to be loaded, so later reads on the main thread
        // do not block on disk.
        prefs.all
        if (!prefs.contains("default_search_engine_pattern")) {
            Preferences.setDefaultSearchEnginePattern(null, Preferences.getDefaultSearchEnginePattern())
        }
    }
}
