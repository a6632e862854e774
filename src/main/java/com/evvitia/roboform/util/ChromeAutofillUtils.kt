/*
 * Watches an app-wide stream of browser package-name sets and stores each non-null set through
 * DataStoreHelper. A failed write is swallowed, so one bad write does not end the observation.
 */
package com.evvitia.roboform.util

import android.content.Context
import com.evvitia.roboform.preferences.DataStoreHelper
import unnamed.BiometricAvailability

object ChromeAutofillUtils {

    suspend fun publishThirdPartyBrowsers(context: Context, browsers: Set<String>) {
        // runCatching discards any exception from the store call, so the caller never sees a write
        // failure.
        runCatching {
            DataStoreHelper.setThirdPartyAutofillBrowsers(context, browsers)
        }
    }

    /**
     * Suspends for as long as the flow runs, so it must be launched in a coroutine scope that owns
     * its lifetime.
     */
    suspend fun Context.startObservingBrowserChanges() {
        BiometricAvailability.getInstance()
            .browserChanges
            .collect { browserPackageNames ->
                if (browserPackageNames != null) {
                    publishThirdPartyBrowsers(this, browserPackageNames)
                }
            }
    }
}
