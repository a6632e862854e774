/*
 * Observes the secure, system and global settings tables, invalidates once, then re-reads the
 * cached state for each refresh signal until the channel closes. A failed registration is logged
 * and skipped, so the remaining tables are still observed.
 */
package com.evvitia.roboform

import android.net.Uri
import android.provider.Settings
import unnamed.AppLogger

@Suppress("SwallowedException")
internal suspend fun IntegrationServiceStateRepository.observeSettingsChanges() {
    for (uri in listOf<Uri>(
        Settings.Secure.CONTENT_URI,
        Settings.System.CONTENT_URI,
        Settings.Global.CONTENT_URI
    )) {
        try {
            // Passing true also reports changes to URIs below each table's root.
            appContext.contentResolver.registerContentObserver(uri, true, versionObserver)
        } catch (exception: Exception) {
            AppLogger.logErrorDetail("IntegrationServiceState", exception)
        }
    }
    // Runs once after all three registrations are attempted, whether or not any of them succeeded.
    invalidate()
    // Re-read the state every time a refresh is signalled through the channel.
    for (unused in refreshChannel) {
        cache.getCachedState()
    }
}
