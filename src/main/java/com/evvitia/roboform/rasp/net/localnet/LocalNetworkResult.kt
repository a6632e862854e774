package com.evvitia.roboform.rasp.net.localnet

/**
 * Local network state check result
 */
data class LocalNetworkResult(val networkName: String?, val isMobileData: Boolean, val isWifi: Boolean,
                              val isSecure: Boolean, val isVPN: Boolean, val isProxy: Boolean)
