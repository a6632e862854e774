/*
 * Base type for sync events: each event carries one EventType tag, and its string form puts that
 * tag in front of the default object text, so a log line shows the kind of event first.
 */
package com.evvitia.roboform.sync.nativeinterface

abstract class SyncEvent(val eventType: EventType) {
    enum class EventType {
        PROGRESS,
        ANALYZE_DONE,
        SYNC_DONE,
        STOPPED_BY_USER,
        WRONG_LOGIN,
        MESSAGE_SYNC_LOCKED_ERROR,
        MESSAGE_NEED_OTP,
        NO_SYNC_ITEMS,
        NO_SPACE_ON_DEVICE_ERROR,
        PERMISSIONS_ERROR,
        NETWORK_ERROR,
        STATE_CHANGED_ERROR,
        SERVER_MAINTENANCE,
        FAIL_GET_CREDENTIALS,
        UNKNOWN_ERROR,
        NEED_CONFIRM_SYNC,
        NOT_ALLOWED_BY_LICENSE,
        EXPIRED_SUBSCRIPTION,
        SYNC_CANCELLED
    }
    override fun toString(): String {
        // Calls Any.toString() through super, giving for example "PROGRESS " followed by the class
        // name and hash.
        return eventType.toString() + " " + super.toString()
    }
}
