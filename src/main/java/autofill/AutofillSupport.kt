package autofill

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.evvitia.roboform.App
import com.evvitia.roboform.autofillservice.AutofillHelper

/**
 * Android Autofill as the settings ask about it: whether the device can run this app's autofill
 * service, whether it is the device's autofill service, and the system screen that picks it.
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

    /** The device has Android Autofill and this app's service is installed with it. */
    @JvmStatic
    fun isServiceComponentAvailable(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return false
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOFILL)) return false
        return try {
            context.packageManager.getServiceInfo(ComponentName(context.packageName, SERVICE_CLASS), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** The app's autofill service as the manifest declares it. */
    private const val SERVICE_CLASS = "com.evvitia.roboform.autofillservice.RoboFormAutofillService"
}
