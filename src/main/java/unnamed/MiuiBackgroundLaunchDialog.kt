package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import dialogs.BaseDialog2

/**
 * Tells a MIUI user that the system blocks screens started from the background and offers MIUI's
 * permission editor for the app (scheduleBackgroundLaunchPrompt shows it once).
 */
class MiuiBackgroundLaunchDialog : BaseDialog2() {

    override fun getDialogTag(): String = "com.evvitia.roboform.miui_activity_from_bg_dialog"

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
        setTitleRes(R.string.app_name)
        setMessageRes(R.string.activityStartFromBgFailedDialogMiui)
        setNegativeButton(R.string.dismiss)
        setPositiveButton(R.string.allow)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) dismissAllowingStateLoss()
        }
        // Allow opens the permission editor of the MIUI version read at start, when one resolves.
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) {
                MiuiPermissionHelper.createPermissionIntent(requireActivity(), MiuiPermissionHelper.version)
                    ?.let { intent -> startActivity(intent) }
                dismissAllowingStateLoss()
            }
        }
    }
}
