/*
 * Suspends until the integration-service repository refreshes, then reloads the settings items.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.IntegrationServiceStateRepository

internal suspend fun SettingItemsFragment.refreshIntegrationServiceState() {
    IntegrationServiceStateRepository.instanceLock.getInstance(G0()).refresh()

    reloadItems()
}
