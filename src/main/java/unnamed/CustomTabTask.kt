package unnamed

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/** Opens the activity's pending custom-tab address in a custom tab, from the UI thread. */
class CustomTabTask(
    private val activity: ProtectedFragmentsActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(activity.pendingCustomTabUrl))
    }
}
