package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import dialogs.BaseDialog2

/**
 * Asks once for the "display over other apps" permission, without which Android 10 and later
 * block screens started from the background (scheduleBackgroundLaunchPrompt shows it when the
 * MIUI dialog does not apply). Allow opens the permission's settings screen for the app.
 */
class BackgroundLaunchPrompt : BaseDialog2() {

    override fun getDialogTag(): String = TAG

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
        setTitleRes(R.string.app_name)
        setMessageRes(R.string.activityStartFromBgFailedDialog)
        setNegativeButton(R.string.dismiss)
        setPositiveButton(R.string.allow)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) dismissAllowingStateLoss()
        }
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().packageName))
                if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "com.evvitia.roboform.activity_from_bg_dialog"
        private const val KEY_SHOWN = "backgroundLaunchPromptShown"

        @JvmStatic
        fun show(activity: ProtectedFragmentsActivity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(activity)) return
            val preferences = PreferencesHelper.getPreferences(activity, BackgroundLaunchPrompt::class.java.simpleName)
            if (preferences.getBoolean(KEY_SHOWN, false)) return
            BackgroundLaunchPrompt().show(activity.supportFragmentManager, TAG)
            preferences.edit().putBoolean(KEY_SHOWN, true).apply()
        }
    }
}
