/*
 * Resolves the URLs tied to an app package. It returns the cached URLs while they are fresh, and
 * an empty set for ignored packages or packages already checked with nothing stored. Otherwise it
 * runs at most one lookup per package and hands its result to every caller.
 */
package com.evvitia.roboform.util.matching

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.UrlUtils
import kotlinx.coroutines.CompletableDeferred

suspend fun checkAppAsync(pkg: String): HashSet<String> {
    if (UrlUtils.isIgnoredPackage(pkg)) return HashSet()

    RfLogger.debug("AppRelatedUrls", "checkAppAsync process pkg $pkg")
    val startTime = System.currentTimeMillis()

    val storedUrls = AppRelatedUrls.loadCachedUrls(pkg)

    if (storedUrls.isNotEmpty() && AppRelatedUrls.isStale(pkg).not()) {
        return HashSet(storedUrls)
    }

    if (storedUrls.isEmpty() && AppRelatedUrls.wasChecked(pkg)) {
        return HashSet()
    }

    // Reuse a lookup already in flight for this package
    val pendingJob = AppRelatedUrls.pendingDeferreds()[pkg]

    // A missing or completed deferred means no lookup is running. The new deferred is registered
    // before the task starts, so later callers await it instead of starting another lookup.
    if (pendingJob == null || pendingJob.isCompleted) {
        val deferred = CompletableDeferred<HashSet<String>>()
        AppRelatedUrls.pendingDeferreds()[pkg] = deferred
        checkAppTask(pkg, startTime, deferred)
        return deferred.await()
    }

    return HashSet(pendingJob.await())
}
