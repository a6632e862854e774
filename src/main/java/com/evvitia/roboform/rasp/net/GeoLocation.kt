/*
 * Fetches the geolocation through GeoLocationApi in the application scope, logs it as JSON, and
 * delivers it to the listener on the main thread. When the device is offline, the request is
 * deferred through a NetworkStateMonitor listener. That listener starts the request at the first
 * change that finds a connection and then removes itself.
 */
package com.evvitia.roboform.rasp.net

import com.evvitia.roboform.App
import com.evvitia.roboform.rasp.net.geolocation.GeoLocationApi
import com.evvitia.roboform.rasp.net.geolocation.GeoLocationResult
import unnamed.AuthLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineContexts
import unnamed.JsonConverter
import unnamed.NetworkStateListener
import unnamed.NetworkStateMonitor

class GeoLocation {

    private val api = GeoLocationApi()

    interface GetGeolocationListener {
        fun onComplete(result: GeoLocationResult?)
    }

    fun getGeoLocation(listener: GetGeolocationListener) {
        // Wrapping the launch in a lambda lets the same request start either right away or later
        // from the network listener.
        val task = {
            App.appScope.launch(CoroutineContexts.background) {
                val result = api.getGeoLocation()
                AuthLog.log(
                    "GeoLocation",
                    "result=" + JsonConverter().toJson(GeoLocationResult::class.java, result)
                )
                withContext(Dispatchers.Main) {
                    listener.onComplete(result)
                }
            }
        }
        if (NetworkStateMonitor.networkCallback.isConnected()) {
            task()
        } else {
            // Run once the network comes up, then stop listening
            NetworkStateMonitor.addListener(object : NetworkStateListener {
                override fun networkChanged(isOnline: Boolean) {
                    // This checks the monitor's connection state, not the isOnline argument. A
                    // change that leaves the device offline keeps the listener registered and
                    // starts nothing.
                    if (NetworkStateMonitor.networkCallback.isConnected()) {
                        task()
                        // Removing itself after starting the task means later network changes
                        // start no further requests. The removal is done while holding the lock on
                        // the listeners list.
                        synchronized(NetworkStateMonitor.listeners) {
                            NetworkStateMonitor.listeners.remove(this)
                        }
                    }
                }
            })
        }
    }

}
