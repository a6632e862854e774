/*
 * Reloads the enterprise lists of blocked apps, blocked URLs and allowed URLs from DataStoreHelper
 * while holding eventLock.
 */
package com.evvitia.roboform.rf_access

import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.sync.withLock

internal suspend fun RFAccessService.loadPolicies() {
    eventLock.withLock {
        // Clearing first means a null result leaves that list empty rather than stale.
        enterpriseBlockedPackages.clear()
        enterpriseBlockedUrls.clear()
        enterpriseAllowedUrls.clear()

        applicationContext.run {
            DataStoreHelper.getPolicyBlackListApps(this)?.let { enterpriseBlockedPackages.addAll(it) }
            DataStoreHelper.getBlackListUrls(this)?.let { enterpriseBlockedUrls.addAll(it) }
            DataStoreHelper.getWhiteListUrls(this)?.let { enterpriseAllowedUrls.addAll(it) }
        }
    }
}
