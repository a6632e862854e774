package com.evvitia.roboform.util

import android.content.Context
import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine bodies ChromeAutofillUtils launches on App.appScope.
 */
object ChromeAutofillTasks {

    /**
     * Loads the third-party browser list once at start; later package changes reach it through
     * PackageChangeReceiver (refreshThirdPartyBrowsers).
     */
    @JvmStatic
    fun observeBrowserChanges(context: Context): suspend CoroutineScope.() -> Unit = {
        ChromeAutofillUtils.refreshThirdPartyBrowsers(context)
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
