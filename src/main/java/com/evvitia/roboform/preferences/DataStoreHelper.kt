package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DataStoreHelper {

    suspend fun setLoginToken(token: String) {
        withContext(Dispatchers.IO) {
            editPreferences {
                // clear the login token kept in shared preferences
                Preferences.sharedPreferences.edit().putString("pref_login_token", "").apply()
                it[loginTokenKey] = token
            }
        }
    }

    suspend fun setIs6DigitsPinSet() {
        // This runs on the caller's dispatcher and can only ever store true.
        editPreferences {
            it[is6DigitsPinSetKey] = true
        }
    }

    suspend fun setLastCheckIsSso(context: Context, isSso: Boolean) {
        withContext(Dispatchers.IO) {
            editPreferences(context) {
                it[lastCheckIsSsoKey] = isSso
            }
        }
    }

    suspend fun setLastReportedPasswordRecovery(
        context: Context, passwordRecoveryReported: Boolean
    ) {
        withContext(Dispatchers.IO) {
            editPreferences(context) {
                it[lastReportedPasswordRecoveryKey] = passwordRecoveryReported
            }
        }
    }

    suspend fun setHasServerOnlySharedData(context: Context, hasServerOnlySharedData: Boolean) {
        withContext(Dispatchers.IO) {
            editPreferences(context) {
                it[hasServerOnlySharedDataKey] = hasServerOnlySharedData
            }
        }
    }

    suspend fun setItemsWithBreaches(items: ArrayList<Pair<UserDataBreachType, Set<String>>>) {
        // Breach types not in items keep their previously stored sets, and an empty list writes
        // nothing.
        editPreferences { prefs ->
            items.forEach {
                // The key is the prefix joined directly to the enum constant's name, so each
                // breach type gets its own stored set. A later pair with the same type overwrites
                // an earlier one.
                val key = stringSetPreferencesKey("PREF_ITEMS_WITH_BREACHES" + it.first.name)
                prefs[key] = it.second
            }
        }
    }

    suspend fun setIconsServiceEndpointUrl(context: Context, url: String) {
        withContext(Dispatchers.IO) {
            editPreferences(context) {
                it[iconUrlKey] = url
            }
        }
    }
}
