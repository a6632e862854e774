package autofill

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.evvitia.roboform.App
import com.evvitia.roboform.autofillservice.AutofillHelper

/**
 * Android Autofill as the settings dialogs ask about it: whether this app is the device's
 * autofill service, and the system screen that picks the service.
 */
object AutofillSupport {

    @JvmStatic
    fun isEnabled(): Boolean =
        AutofillHelper.readRoboformServiceEnabled(App.appContext ?: dev.tornelor.common.contextprovider.a.b())

    /** The system's autofill service picker for this app; null before Android 8, which has none. */
    @JvmStatic
    fun getSettingsIntent(context: Context?): Intent? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        val packageName = (context ?: App.appContext ?: dev.tornelor.common.contextprovider.a.b()).packageName
        return Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE).setData(Uri.parse("package:$packageName"))
    }
}
