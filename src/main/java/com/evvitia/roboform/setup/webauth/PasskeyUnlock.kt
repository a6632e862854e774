/*
 * Merges account-and-password info from a migration JSON payload into the stored info, persists
 * the result, and returns it. When the payload is absent, has no "accountAndPasswordInfo", or
 * processing fails, the currently stored info is returned instead. `getInstance` lazily creates
 * one shared PasskeyUnlock using a check, a lock and a second check.
 */
package com.evvitia.roboform.setup.webauth

import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.setup.data.login.RfStoredAccountAndPasswordInfo
import com.evvitia.roboform.setup.data.login.RfStoredPasswordData
import com.evvitia.roboform.setup.data.login.RfStoredPasswordDataType
import com.evvitia.lib_util.util.logs.RfLogger
import com.google.gson.JsonParser
import com.google.gson.Gson

internal class PasskeyUnlock {
    companion object {
        private lateinit var instance: PasskeyUnlock

        fun getInstance(): PasskeyUnlock {
            if (!::instance.isInitialized) {
                synchronized(PasskeyUnlock::class.java) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from creating separate instances.
                    if (!::instance.isInitialized) {
                        instance = PasskeyUnlock()
                    }
                }
            }
            return instance
        }

        /**
         * Returns null when nothing is stored, even if the payload carries account data.
         */
        suspend fun updatePasswords(dataMigration: String?): RfStoredAccountAndPasswordInfo? {
            val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
            try {
                // The literal text "null" is treated the same as a missing payload.
                if (!dataMigration.isNullOrEmpty() && dataMigration != "null") {
                    val json = JsonParser.parseString(dataMigration).getAsJsonObject()
                    val jsonElement = json.get("accountAndPasswordInfo")
                    if (jsonElement != null) {
                        val tmp = RfLoginDataStore.parseStoredAccountAndPasswordInfo(jsonElement)
                        // With no stored info, this returns at once and nothing is saved.
                        val result = RfLoginDataStore.getCurrentRfStoredAccountAndPasswordInfo(context) ?: return null
                        val mutable: MutableSet<RfStoredPasswordData> = result.passwords?.toMutableSet() ?: mutableSetOf()
                        val networkPasswords = tmp?.passwords
                        if (networkPasswords != null) {
                            // When the payload has passwords, the stored passwords are replaced,
                            // not merged. When it has none, the stored passwords are kept as they
                            // are but still saved again.
                            mutable.clear()
                            val filtered = networkPasswords.filter {
                                // Discard empty credentials
                                val isPassKey = it.type in PasskeyUnlock2.webAuthnDataTypes
                                // For example, a passkey-type entry whose webauthn id is null or
                                // empty is dropped, while a non-passkey entry passes whatever its
                                // webauthn data.
                                val hasUuid = !isPassKey || it.webauthn?.id?.isNotEmpty() == true

                                // Discard unlockwithoutuserverification credentials
                                // Discard encryption keys
                                val isKey = it.keyType == "ClientKeyForUnlockWithoutUserVerification" ||
                                        it.type == RfStoredPasswordDataType.EncryptedOnAccountId

                                hasUuid && !isKey
                            }
                            mutable.addAll(filtered)
                        }
                        // Going through a set removes entries that are equal to each other before
                        // the array is stored.
                        result.passwords = mutable.toTypedArray()
                        val json_update = Gson().toJson(result, RfStoredAccountAndPasswordInfo::class.java)
                        RfLoginDataStore.setRfStoredAccountAndPasswordInfo(context, json_update)
                        return result
                    }
                }
            } catch (e: Exception) {
                // A failure here falls through to re-reading the stored info, so the caller still
                // gets the current data.
                RfLogger.logErrorToCloud("PasskeyUnlock", "PasskeyUnlock::updatePasswords", e)
            }
            return try {
                RfLoginDataStore.getCurrentRfStoredAccountAndPasswordInfo(context)
            } catch (e: Exception) {
                // Null here means the stored info itself could not be read.
                RfLogger.logErrorToCloud("PasskeyUnlock", "PasskeyUnlock::updatePasswords", e)
                null
            }
        }
    }
}
