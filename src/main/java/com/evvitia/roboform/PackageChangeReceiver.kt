package com.evvitia.roboform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evvitia.roboform.util.ChromeAutofillUtils
import kotlinx.coroutines.launch
import unnamed.CoroutineContexts

/**
 * The two package-change receivers App registers (initAndroidRuntime: package added, changed,
 * replaced, removed). Kind 0 hands the change to the WebView provider update
 * (onReceiveProviderUpdate), kind 1 refreshes the list of third-party browsers.
 */
class PackageChangeReceiver(val app: App, val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                val pendingResult = goAsync()
                App.appScope.launch(CoroutineContexts.background) {
                    onReceiveProviderUpdate(app, pendingResult)
                }
            }
            else -> App.appScope.launch(CoroutineContexts.background) {
                ChromeAutofillUtils.refreshThirdPartyBrowsers(app)
            }
        }
    }
}
