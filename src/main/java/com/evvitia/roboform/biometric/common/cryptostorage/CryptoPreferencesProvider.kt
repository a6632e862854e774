/*
 * Supplies a SharedPreferences store for a given preference name.
 */
package com.evvitia.roboform.biometric.common.cryptostorage

import android.content.SharedPreferences

interface CryptoPreferencesProvider {

    fun getCryptoPreferences(preferenceName: String): SharedPreferences
}
