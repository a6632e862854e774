/*
 * Decides whether the device's current network counts as secure and reports that, with a network
 * label, to a listener. A local network lookup runs first, and a stored answer for an equal result
 * is reused. Otherwise a non-empty network name is the label; failing that, a geolocation lookup
 * supplies the IP as the label.
 */
package com.evvitia.roboform.rasp.net

import com.evvitia.roboform.rasp.net.geolocation.GeoLocationResult
import com.evvitia.roboform.rasp.net.localnet.LocalNetworkResult
import unnamed.LogSink

object NetworkEnvironmentCheck {
    data class Result(val isSafe: Boolean, val networkName: String?)
    private val lruCache = LogSink<LocalNetworkResult, Result>(5)

    fun checkSelf(listener: NetworkResultListener) {
        DeviceNetwork().getLocalNetworkResult(object: DeviceNetwork.GetLocalNetworkResultListener {
            override fun onComplete(result: LocalNetworkResult?) {
                if (result != null) {
                    // LocalNetworkResult is a data class, so any result with equal fields finds
                    // the stored entry.
                    val cached = lruCache[result]
                    if (cached != null) {
                        listener.isSecure(cached.isSafe, cached.networkName)
                        return
                    }
                }
                // A null result is insecure; a VPN or proxy alone suffices, so isSecure=false with
                // isVPN=true gives true.
                val isSecure = result != null && (result.isSecure || result.isVPN || result.isProxy)
                if (result?.networkName != null && result.networkName!!.isNotEmpty()) {
                    if (result != null) {
                        lruCache.put(result, Result(isSecure, result.networkName))
                    }

                    listener.isSecure(isSecure, result?.networkName)
                    return
                }
                // Security still comes from the local result; a null IP caches nothing and yields
                // a null label.
                GeoLocation().getGeoLocation(object: GeoLocation.GetGeolocationListener {
                    override fun onComplete(geoResult: GeoLocationResult?) {
                        if (result != null && geoResult?.ip != null) {
                            lruCache.put(result, Result(isSecure, geoResult?.ip))
                        }
                        listener.isSecure(isSecure, geoResult?.ip)
                    }
                })
            }
        })
    }
}
