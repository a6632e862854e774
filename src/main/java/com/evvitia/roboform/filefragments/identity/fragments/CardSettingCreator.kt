package com.evvitia.roboform.filefragments.identity.fragments

import lens24.intent.Card
import java.util.UUID

/**
 * Keeps a card read by a scanner as a temporary credit card setting until the identity screen
 * picks it up by the id handed on in the navigation arguments.
 */
object CardSettingCreator {

    /** A read card with the extra field values to fill beside it. */
    class TempSetting(val card: Card, val extraFields: ArrayList<String>)

    private val settings = HashMap<String, TempSetting>()

    /** Stores the card under a new id and returns that id. */
    @Synchronized
    fun createTempSetting(decoded: SuccessCard, extraFields: ArrayList<String>): String {
        val id = UUID.randomUUID().toString()
        settings[id] = TempSetting(decoded.card, extraFields)
        return id
    }

    /** Returns the card stored under the id and removes it, or null if there is none. */
    @Synchronized
    fun takeTempSetting(id: String): TempSetting? {
        return settings.remove(id)
    }
}
