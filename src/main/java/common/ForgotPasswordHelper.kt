package common

import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.ServerSettings

/**
 * Opens the account server's pages in the browser, where a forgotten account password is
 * recovered: the user's own server when one is set, else the default location.
 */
class ForgotPasswordHelper {
    fun open(context: Context?) {
        context ?: return
        val host = if (ServerSettings.isCustomServer(context)) ServerSettings.getAddress(context)
        else ServerSettings.getDefaultServer().serverAddress
        if (host.isEmpty()) return
        val address = if (host.startsWith("http://") || host.startsWith("https://")) host else "https://$host"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
    }
}
