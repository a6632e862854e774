/*
 * Event categories, each with the readable label used as the logged event name.
 */
package com.evvitia.roboform.util.statistics

enum class RFFabricEventType constructor(private val label: String) {
    SECURE_MODE("Secure mode"),
    AUTO_SYNC("AutoSync"),
    RATE_DIALOG("Rate dialog"),
    SETTINGS("Settings");

    fun getLabel(): String {
        return this.label
    }

}
