package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.evvitia.lib_util.util.logs.RfLogger

/**
 * Opens a link outside the app: the system picks the viewer for the url (and the MIME type when
 * one is given).
 */
class ExternalLinkHelper private constructor() {

    fun open(activity: Activity?, url: String?, type: String?) {
        if (activity == null || url.isNullOrBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(url)
        if (type.isNullOrBlank()) {
            intent.data = uri
        } else {
            intent.setDataAndType(uri, type)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            RfLogger.error("ExternalLinkHelper", e)
        }
    }

    companion object {
        private val instance = ExternalLinkHelper()

        @JvmStatic
        fun getInstance(): ExternalLinkHelper = instance
    }
}
