package com.evvitia.roboform.rasp.net

import com.evvitia.roboform.App
import com.evvitia.roboform.rasp.net.localnet.LocalNetworkApi
import com.evvitia.roboform.rasp.net.localnet.LocalNetworkResult
import unnamed.CoroutineContexts
import unnamed.MainThreadDispatcher
import unnamed.launchJob
import unnamed.switchTo

class DeviceNetwork {

    private val api = LocalNetworkApi()

    fun getLocalNetworkResult(listener: GetLocalNetworkResultListener) {
        // The result is fetched on the background context, and the listener always runs on the
        // main thread.
        App.appScope.launchJob(CoroutineContexts.background) {
            val result = api.getResult()
            switchTo(MainThreadDispatcher.dispatcher) {
                listener.onComplete(result)
            }
        }
    }

    interface GetLocalNetworkResultListener {
        fun onComplete(result: LocalNetworkResult)
    }

}
