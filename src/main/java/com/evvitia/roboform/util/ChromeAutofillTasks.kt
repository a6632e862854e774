package com.evvitia.roboform.util

import android.content.Context
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.secure.AppUnlockContext
import kotlinx.coroutines.CoroutineScope
import unnamed.SessionManager

/**
 * The coroutine bodies ChromeAutofillUtils launches on App.appScope.
 */
object ChromeAutofillTasks {

    /**
     * Watches the app's unlocks (SessionManager.unlockContext): each unlock of the main app
     * refreshes the third-party browser list; unlocks from other contexts are ignored. Package
     * changes reach the list through PackageChangeReceiver.
     */
    @JvmStatic
    fun observeBrowserChanges(context: Context): suspend CoroutineScope.() -> Unit = {
        SessionManager.getInstance().unlockContext.collect { unlock ->
            if (unlock == AppUnlockContext.MAIN_APP) {
                ChromeAutofillUtils.refreshThirdPartyBrowsers(context)
            }
        }
    }

    /**
     * Stores the browser list; a failed data-store write is dropped, the in-memory set stays.
     */
    @JvmStatic
    fun storeThirdPartyBrowsers(context: Context, browsers: Set<*>): suspend CoroutineScope.() -> Unit = {
        runCatching {
            DataStoreHelper.setThirdPartyAutofillBrowsers(context, browsers.map { it as String }.toMutableSet())
        }
    }
}
