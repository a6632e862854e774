/*
 * Loads a package's URLs synchronously and caches them, or removes the stored URLs when none are
 * found. The deferred is completed in finally, so waiting callers always get a set, which is empty
 * if loading or caching throws.
 */
package com.evvitia.roboform.util.matching

import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.CompletableDeferred

internal fun checkAppTask(
    pkg: String,
    startTime: Long,
    result: CompletableDeferred<HashSet<String>>
) {
    val collectedUrls = HashSet<String>()
    try {
        val urls = AppRelatedUrls.loadUrls(pkg)

        if (urls.isNotEmpty()) {
            AppRelatedUrls.cacheUrls(pkg, urls)
            collectedUrls.addAll(urls)
        } else {
            AppRelatedUrls.removeUrls(pkg)
        }
    } finally {
        RfLogger.info("AppRelatedUrls", "time: ${System.currentTimeMillis() - startTime}; $pkg -> $collectedUrls")
        result.complete(collectedUrls)
    }
}
