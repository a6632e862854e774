package unnamed

import android.content.Context

import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences

import java.net.URL

/**
 * The Everywhere server the app talks to, as set up at log-in: the default location, a region
 * picked from the server's list, or a server the user names (address and port). The choice is
 * kept in Preferences and handed to RFlib each time it changes.
 */
object ServerSettings {
    /** The named server's port, "" when none was given. */
    @JvmStatic
    val port: String
        get() = Preferences.getEverywhereServerPort()

    @JvmStatic
    fun getPort(context: Context?): String = Preferences.getEverywhereServerPort(context)

    /** The named server's address, "" when none was given. */
    @JvmStatic
    fun getAddress(context: Context?): String = Preferences.everywhereServerAddress.orEmpty()

    /** True while the user's own server is in use instead of the default location. */
    @JvmStatic
    fun isCustomServer(context: Context?): Boolean = Preferences.useSpecifiedEverywhereServer

    /** The vendor's default location. */
    @JvmStatic
    fun getDefaultServer(): DefaultServer {
        val data = com.evvitia.roboform.util.EverywhereSpecifiedServer.defaultServerData()
        return DefaultServer(data.host, data.port)
    }

    /** Keeps the admin key (hex) entered in the advanced setup dialog's admin dialog. */
    @JvmStatic
    fun storeAdminKey(hex: String) {
        Preferences.sharedPreferences.edit().putString("setup_admin_key", hex).apply()
    }

    /** Uses the region server at address (from the server's list of regions). */
    @JvmStatic
    fun setServer(address: String) {
        Preferences.useSpecifiedEverywhereServer = false
        Preferences.setRegionalServerAddress(address)
        reload()
    }

    /**
     * Uses the server the user named: url is "scheme://host[:port]". The regional choice is
     * dropped.
     */
    @JvmStatic
    fun saveEverywhereServerAddress(context: Context?, url: String) {
        val parsed = URL(url)
        val address = URL(parsed.protocol, parsed.host, -1, "").toString()
        val port = if (parsed.port == -1) "" else parsed.port.toString()
        Preferences.useSpecifiedEverywhereServer = true
        Preferences.sharedPreferences.edit()
            .putString(ADDRESS_KEY, address)
            .putString(PORT_KEY, port)
            .apply()
        Preferences.setRegionalServerAddress("")
        reload()
    }

    /** Back to the default location: no named server, no region. */
    @JvmStatic
    fun reset(context: Context?) {
        Preferences.useSpecifiedEverywhereServer = false
        Preferences.sharedPreferences.edit()
            .putString(ADDRESS_KEY, null)
            .putString(PORT_KEY, null)
            .apply()
        Preferences.setRegionalServerAddress("")
        reload()
    }

    /** Hands the stored choice to RFlib: the named server, else the region, else the default. */
    @JvmStatic
    fun reload() {
        if (Preferences.useSpecifiedEverywhereServer) {
            val address = Preferences.everywhereServerAddress.orEmpty()
            val port = Preferences.getEverywhereServerPort()
            RFlib.SetCustomEverywhereServiceLocation(if (port.isEmpty()) address else "$address:$port")
            return
        }
        val region = Preferences.sharedPreferences.getString(REGION_KEY, "").orEmpty()
        if (region.isNotEmpty()) {
            RFlib.SetCustomEverywhereServiceLocation(region)
        } else {
            RFlib.SetDefaultEverywhereServiceLocation()
        }
    }

    data class DefaultServer(val serverAddress: String, val serverPort: String)

    private const val ADDRESS_KEY = "everywhere_server_address_pref_key"
    private const val PORT_KEY = "everywhere_server_port_pref_key"
    private const val REGION_KEY = "regional_server_address_pref_key"
}
