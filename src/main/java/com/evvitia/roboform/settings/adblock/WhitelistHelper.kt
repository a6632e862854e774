/*
 * Keeps an in-memory set of ad-block whitelisted domains and answers whether a URL's host falls
 * under one of them. The set is loaded from a JSON preference on first use of the object, or
 * replaced from a given list of entries. Every update, whether it succeeds or fails, posts to a
 * LiveData so observers can refresh. Readers take one snapshot of the volatile set, so an update
 * is a single reference swap.
 */
package com.evvitia.roboform.settings.adblock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry
import com.evvitia.roboform.web.UrlUtils
import java.net.URL
import unnamed.PreferenceStore

object WhitelistHelper {
    private val whitelistUpdates = MutableLiveData<Unit>()
    val whitelistLiveData: LiveData<Unit> = whitelistUpdates
    @Volatile
    var whitelistedDomains: Set<String> = emptySet()
        private set
    init {
        // Runs on first access, after whitelistUpdates above has been created, which the postValue
        // in the update needs.
        updateWhitelistFromPrefs()
    }

    private const val TAG = "WhitelistHelper"
    
    /**
     * Checks if the current domain is whitelisted
     */
    fun isDomainWhitelisted(urlString: String): Boolean {
        // Reads the field once so the whole check uses one consistent set, even if an update
        // replaces it meanwhile.
        val domains = whitelistedDomains
        if (domains.isEmpty()) {
            RfLogger.debug(TAG, "isDomainWhitelisted=false due to empty whitelistedDomains")
            return false
        } else {
            return try {
                val host = URL(UrlUtils.addScheme(urlString)).host
                // Matches the exact host or a subdomain: with example.com listed, ads.example.com
                // matches, but badexample.com does not, because of the leading dot.
                val result = domains.any { whitelisted ->
                    host == whitelisted || host.endsWith(".$whitelisted")
                }
                RfLogger.debug(TAG, "isDomainWhitelisted=$result url=" + urlString)
                result
            } catch (e: Exception) {
                // A URL that cannot be parsed ends up here and counts as not whitelisted.
                RfLogger.debug(TAG, "isDomainWhitelisted=false due to empty exception")
                false
            }
        }
    }
    
    /**
     * Updates the whitelist from the given entries or, if none are given, from the stored preferences
     */
    fun updateWhitelistFromPrefs(updatedWhiteList: List<AdblockWhitelistEntry>? = null) {
        try {
            if (updatedWhiteList != null) {
                // Duplicate domains in the entries collapse into one set element.
                whitelistedDomains = updatedWhiteList.map { it.domain }.toSet()
            } else {
                val prefs = PreferenceStore.sharedPreferences
                val json = prefs.getString("adblock_whitelist", null)
                if (json.isNullOrEmpty()) {
                    whitelistedDomains = emptySet()
                } else {
                    val type = object : TypeToken<List<AdblockWhitelistEntry>>() {}.type
                    val list: List<AdblockWhitelistEntry> = Gson().fromJson(json, type)
                    whitelistedDomains = list.map { it.domain }.toSet()
                }
            }
        } catch (e: Exception) {
            // Any read or JSON parse failure clears the whitelist instead of keeping the previous
            // set.
            whitelistedDomains = emptySet()
        } finally {
            // postValue may be called from any thread; observers are notified even after a
            // failure.
            whitelistUpdates.postValue(Unit)
        }
        RfLogger.debug(TAG, "updateWhitelistFromPrefs=$whitelistedDomains")
    }
}
