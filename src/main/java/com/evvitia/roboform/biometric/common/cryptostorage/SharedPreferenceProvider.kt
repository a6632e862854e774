/*
 * Builds one EncryptedPreferencesProvider from the app context on the first request and sends
 * every request through it.
 */
package com.evvitia.roboform.biometric.common.cryptostorage

import android.content.SharedPreferences
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext

object SharedPreferenceProvider {

    private var dependencies: CryptoPreferencesProvider? = null

    /**
     * Synchronized, so two first calls cannot each create a provider, and the cache lookups behind
     * it run one at a time.
     */
    @Synchronized
    fun getCryptoPreferences(name: String): SharedPreferences {
        if (dependencies == null) {
            dependencies = EncryptedPreferencesProvider(AndroidContext.getAppContext())
        }
        return dependencies!!.getCryptoPreferences(name)
    }

}
