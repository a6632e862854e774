/*
 * Holds one analytics event: a type whose label becomes the event name, and one attribute/value
 * pair that RFFabricTracker.logEvent sends. All fields are set once in init.
 */
package com.evvitia.roboform.util.statistics

class RFFabricEvent(type: RFFabricEventType, attribute: String, value: String) {

    private val type: RFFabricEventType
    val attribute: String
    val value: String
    private val prefKey: String

    /**
     * Read from the type each time, so RATE_DIALOG gives "Rate dialog".
     */
    val typeLabel: String
        get() = type.getLabel()

    init {
        this.type = type
        this.attribute = attribute
        this.value = value
        this.prefKey = buildPrefKey(this.type)
    }

    override fun toString(): String {
        return String.format(
            "RFFabricEvent type: '%s' attr: '%s' value: '%s'",
            type.toString(),
            attribute,
            value
        )
    }

    private fun buildPrefKey(type: RFFabricEventType): String {
        return "pref_" + type.name
    }
}
