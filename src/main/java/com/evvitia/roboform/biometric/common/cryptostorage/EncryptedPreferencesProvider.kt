/*
 * Returns one CryptoPreferencesImpl per preference name and creates it only on the first request,
 * so repeated requests for a name share one object.
 */
package com.evvitia.roboform.biometric.common.cryptostorage

import android.app.Application
import android.content.SharedPreferences
import java.util.HashMap

class EncryptedPreferencesProvider(private val application: Application) : CryptoPreferencesProvider {

    override fun getCryptoPreferences(name: String): SharedPreferences {
        var preferences = cache[name]
        if (preferences == null) {
            preferences = CryptoPreferencesImpl(application, name)
            cache[name] = preferences
        }
        return preferences
    }

    companion object {

        /**
         * This map lives in the companion, so every provider instance shares it.
         */
        private val cache = HashMap<String, SharedPreferences>()
    }
}
