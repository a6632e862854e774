/*
 * Shows an explanation of one Security Center tab as a simple message dialog. newInstance stores
 * the tab type in the fragment arguments, onCreate copies them into args before base setup runs,
 * and onCreateView picks the matching title and message and adds an OK button. onViewCreated
 * listens on the shared view model's close events and dismisses when the event string equals this
 * dialog's tag.
 */
package com.evvitia.roboform.dialog.securityCenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import dialogs.BaseDialog2
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter

class SecurityCenterInfoDialog : BaseDialog2() {

    /**
     * Captured in onCreate and read only in onCreateView, so the tab type survives through the
     * arguments bundle on recreation.
     */
    private var args: Bundle? = null

    /**
     * Reset to false after every call to show.
     */
    private var hidden = false

    companion object {

        /**
         * tabType should be one of the TabTypes values; any other number makes onCreateView throw
         * when the dialog is displayed.
         */
        fun newInstance(tabType: Int): SecurityCenterInfoDialog {
            val infoDialog = SecurityCenterInfoDialog()
            val bundle = Bundle()
            bundle.putInt(TAB_TYPE, tabType)
            infoDialog.arguments = bundle
            return infoDialog
        }

        private const val TAB_TYPE = "SecurityCenterInfoDialog.TabType"
    }

    /**
     * The close-event check in onViewCreated compares against this same literal, so both must
     * change together or close requests stop dismissing the dialog.
     */
    override fun getDialogTag() = "SecurityCenterInfoDialo"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so args is set before any base-class setup that may lead into
        // onCreateView.
        args = arguments
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The COMPROMISED fallback applies only when there are no arguments; a bundle without the
        // key makes getInt return 0, which then goes through the when below.
        val tabType = args?.getInt(TAB_TYPE) ?: SecurityCenterTabAdapter.TabTypes.COMPROMISED.value
        when (tabType) {
            SecurityCenterTabAdapter.TabTypes.WEAK.value -> {
                setDialogTitle(getString(R.string.cm_PassAud_TabWeak_Description_Title))
                setDialogMessage(getString(R.string.cm_PassAud_TabWeak_Description_Part1))
            }
            SecurityCenterTabAdapter.TabTypes.REUSED.value -> {
                setDialogTitle(getString(R.string.cm_PassAud_TabReusedPasswords_Description_Title))
                setDialogMessage(getString(R.string.cm_PassAud_TabReusedPasswords_Description_Part1))
            }
            SecurityCenterTabAdapter.TabTypes.DUPLICATES.value -> {
                setDialogTitle(getString(R.string.cm_PassAud_TabCompleteDuplicates_Description_Title))
                setDialogMessage(getString(R.string.cm_PassAud_TabCompleteDuplicates_Description_Part1))
            }
            SecurityCenterTabAdapter.TabTypes.COMPROMISED.value -> {
                setDialogTitle(getString(R.string.cm_PassAud_TabCompromised_Description_Title))
                setDialogMessage(getString(R.string.cm_PassAud_TabCompromised_Description_Part1))
            }
            SecurityCenterTabAdapter.TabTypes.EXCLUDED.value -> {
                setDialogTitle(getString(R.string.cm_PassAud_TabExcluded_Title))
                setDialogMessage(getString(R.string.cm_PassAud_TabExcluded_Description_Part1))
            }
            else -> {
                // An unlisted tab number fails view creation instead of showing an empty dialog.
                throw IllegalArgumentException("Unsupported tab")
            }
        }

        setPositiveButton(R.string.ok)
        // Back press or outside touch closes the dialog, as OK does.
        isCancelable = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismiss when a close request for this dialog's tag arrives
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == "SecurityCenterInfoDialo") dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The flag is cleared after the base class has queued the fragment transaction.
        super.show(manager, tag)
        hidden = false
    }
}
