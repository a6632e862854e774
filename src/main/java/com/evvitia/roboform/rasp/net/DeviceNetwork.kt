/*
 * Fetches the local network result from LocalNetworkApi on a background context in the application
 * scope.
 */
package com.evvitia.roboform.rasp.net

import com.evvitia.roboform.App
import com.evvitia.roboform.rasp.net.localnet.LocalNetworkApi
import com.evvitia.roboform.rasp.net.localnet.LocalNetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineContexts

class DeviceNetwork {

    private val api = LocalNetworkApi()

    fun getLocalNetworkResult(listener: GetLocalNetworkResultListener) {
        App.appScope.launch(CoroutineContexts.background) {
            val result = api.getResult()
            // The listener is always called on the main thread, and the result it receives may be
            // null.
            withContext(Dispatchers.Main) {
                listener.onComplete(result)
            }
        }
    }

    interface GetLocalNetworkResultListener {
        fun onComplete(result: LocalNetworkResult?)
    }

}
