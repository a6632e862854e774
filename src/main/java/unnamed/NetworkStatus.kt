package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dev.tornelor.common.contextprovider.AndroidContext

/** Whether the device has a network that reaches the internet now. */
object NetworkStatus {
    @JvmStatic
    fun hasInternet(): Boolean {
        val manager = AndroidContext.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork ?: return false) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
