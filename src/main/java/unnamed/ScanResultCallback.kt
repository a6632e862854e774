package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment

/**
 * The TOTP screen's QR scan result (CallbackAdapter2 kind 7): the scanned codes' parameters are
 * added one after another; nothing readable leaves the accounts untouched.
 */
class ScanResultCallback(private val kind: Int, private val fragment: TotpManagerFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        @Suppress("UNCHECKED_CAST")
        val list = CameraSourceUtils.readTotpParameters(fragment.requireActivity(), result.data)
            as List<TotpParameters>? ?: return
        if (list.isNotEmpty()) {
            fragment.handleLooper(list)
        }
    }
}
