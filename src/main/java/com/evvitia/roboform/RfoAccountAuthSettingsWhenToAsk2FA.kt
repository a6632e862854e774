package com.evvitia.roboform

import androidx.annotation.Keep

/**
 * When the account asks for the second factor. Stored as its number (RfoAccountAuthSettingsWhenToAsk2FAAdapter
 * writes value and reads it back through fromValue); OnNewDevice is the default of AuthConfig and
 * RfStoredAccountAndPasswordInfo.
 */
@Keep
enum class RfoAccountAuthSettingsWhenToAsk2FA(@JvmField val value: Int) {
    OnNewDevice(0);

    companion object {
        /** The entry stored under this number, or null when none is. */
        @JvmStatic
        fun fromValue(value: Int): RfoAccountAuthSettingsWhenToAsk2FA? = entries.firstOrNull { it.value == value }
    }
}
