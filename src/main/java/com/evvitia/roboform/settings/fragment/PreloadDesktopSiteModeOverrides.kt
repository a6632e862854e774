/*
 * Initializes DesktopSiteManager, then reloads the settings items on the main thread when needed.
 */
package com.evvitia.roboform.settings.fragment

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DesktopSiteManager

suspend fun SettingItemsFragment.preloadDesktopSiteModeOverrides(context: Context) {
    DesktopSiteManager.initialize(context)
    withContext(Dispatchers.Main) {
        // Reloading happens only when desktop site mode is supported and preloadJob is still
        // non-null.
        if (isDesktopSiteModeSupported() && preloadJob != null) {
            reloadItems()
        }
    }
}
