package com.evvitia.roboform.util.matching

import android.content.Context
import android.net.Uri
import dev.tornelor.common.contextprovider.a as AppContextProvider
import kotlinx.coroutines.CompletableDeferred
import unnamed.AssetStatementsLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * The web sites an installed app declares as its own (its asset statements), kept per package in
 * shared preferences with the time they were looked up. A package looked up with no sites is
 * remembered as checked.
 */
object AppRelatedUrls {
    private const val PREFS_NAME = "app_related_urls"
    private const val URLS_KEY = "urls_"
    private const val TIME_KEY = "time_"

    // A lookup older than a day is done again.
    private const val STALE_AFTER_MS = 24L * 60 * 60 * 1000

    private val pending = ConcurrentHashMap<String, CompletableDeferred<HashSet<String>>>()

    private fun prefs() = AppContextProvider.b().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun pendingDeferreds(): MutableMap<String, CompletableDeferred<HashSet<String>>> = pending

    fun loadCachedUrls(pkg: String): Set<String> = prefs().getStringSet(URLS_KEY + pkg, null)?.toSet() ?: emptySet()

    fun wasChecked(pkg: String): Boolean = prefs().contains(TIME_KEY + pkg)

    fun isStale(pkg: String): Boolean =
        System.currentTimeMillis() - prefs().getLong(TIME_KEY + pkg, 0L) > STALE_AFTER_MS

    /**
     * The sites of the package's asset statements, each as scheme and host ("https://example.com");
     * statements that are no URL are kept as they are.
     */
    fun loadUrls(pkg: String): Set<String> =
        AssetStatementsLoader.INSTANCE.loadStatements(pkg).map { statement ->
            val uri = Uri.parse(statement.toString())
            if (uri.scheme != null && uri.host != null) "${uri.scheme}://${uri.host}" else statement.toString()
        }.toSet()

    fun cacheUrls(pkg: String, urls: Collection<String>) {
        prefs().edit()
            .putStringSet(URLS_KEY + pkg, HashSet(urls))
            .putLong(TIME_KEY + pkg, System.currentTimeMillis())
            .apply()
    }

    /**
     * Drops the package's sites but keeps it marked as checked.
     */
    fun removeUrls(pkg: String) {
        prefs().edit()
            .remove(URLS_KEY + pkg)
            .putLong(TIME_KEY + pkg, System.currentTimeMillis())
            .apply()
    }

    /**
     * For an app's "android://package" URL, the sites of that app; other URLs have none.
     */
    suspend fun getRelatedUrls(url: String): Set<String> =
        if (url.startsWith("android://")) checkAppAsync(url.removePrefix("android://")) else emptySet()
}
