package network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dev.tornelor.common.contextprovider.a as AppContextProvider

/**
 * Whether the device has a network that reaches the internet now.
 */
object NetworkUtils {
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = AppContextProvider.b().getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
