package com.evvitia.roboform.util.matching

/**
 * The web domains related to an app package (checkAppAsync: cached, else looked up).
 */
object AppLinkMatcher {
    suspend fun getDomainsForPackage(packageName: String?): Set<String?> =
        if (packageName.isNullOrEmpty()) emptySet() else checkAppAsync(packageName)
}
