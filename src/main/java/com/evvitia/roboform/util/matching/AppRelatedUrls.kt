package com.evvitia.roboform.util.matching

import android.content.Context
import android.content.pm.verify.domain.DomainVerificationManager
import android.os.Build
import com.evvitia.roboform.App
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.ConcurrentHashMap

/**
 * The web hosts an installed app declares for its links (Android 12+ keeps them per package in
 * DomainVerificationManager), cached per package in the "app_related_urls" preferences so
 * checkAppAsync looks each package up at most once a day.
 */
internal object AppRelatedUrls {
    private const val PREFS = "app_related_urls"
    private const val STALE_AFTER_MS = 24L * 60 * 60 * 1000

    /** Lookups in flight; the entry goes once the result is cached (cacheUrls / removeUrls). */
    private val pending = ConcurrentHashMap<String, CompletableDeferred<HashSet<String>>>()

    private val context: Context
        get() = App.appContext ?: dev.tornelor.common.contextprovider.a.b()

    private val prefs
        get() = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun pendingDeferreds(): MutableMap<String, CompletableDeferred<HashSet<String>>> = pending

    fun loadCachedUrls(pkg: String): Set<String> = prefs.getStringSet("urls:$pkg", null) ?: emptySet()

    fun wasChecked(pkg: String): Boolean = prefs.contains("time:$pkg")

    fun isStale(pkg: String): Boolean =
        System.currentTimeMillis() - prefs.getLong("time:$pkg", 0L) > STALE_AFTER_MS

    /** The hosts the package declares in its web-link intent filters; empty before Android 12. */
    fun loadUrls(pkg: String): Set<String> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return emptySet()
        return try {
            val manager = context.getSystemService(DomainVerificationManager::class.java) ?: return emptySet()
            manager.getDomainVerificationUserState(pkg)?.hostToStateMap?.keys?.toSet() ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
    }

    fun cacheUrls(pkg: String, urls: Set<String>) {
        prefs.edit().putStringSet("urls:$pkg", HashSet(urls)).putLong("time:$pkg", System.currentTimeMillis()).apply()
        pending.remove(pkg)
    }

    /** Records the package as checked with no hosts. */
    fun removeUrls(pkg: String) {
        prefs.edit().remove("urls:$pkg").putLong("time:$pkg", System.currentTimeMillis()).apply()
        pending.remove(pkg)
    }
}
