/*
 * Shows a dialog for picking which kind of new item to create and hands the choice to the host
 * activity. The launch arguments are read in onCreate and can narrow the visible choices. Once the
 * activity exists, onActivityCreated injects the restriction manager, hides choices, marks
 * restricted ones and preselects a default. onResume picks up the host activity as the
 * SaveInfoInterface, and the OK button then calls one of its methods according to the checked
 * radio. Both buttons dismiss, and when the addon argument is set they also finish the host
 * activity.
 */
package com.evvitia.roboform.dialog.savefile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.evvitia.lib_util.AttributeResolver
import com.evvitia.roboform.R
import com.evvitia.roboform.SaveInfoInterface
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dialog.ButterBaseDialog
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.android.synthetic.main.d_create_new_file.*

class CreateNewFileDialog : ButterBaseDialog() {

    // Filled by the inject call in onActivityCreated; reading it before that throws
    // UninitializedPropertyAccessException.
    lateinit var mRestrictionManager: RestrictionManager
    // Assigned in onResume only when the host activity implements SaveInfoInterface; otherwise it
    // stays uninitialized and the first interface call in saveNewFile throws.
    private lateinit var mSaveInfoInterface: SaveInfoInterface
    // When true, OK and Cancel both finish the host activity right after dismissing the dialog.
    private var addonDialog: Boolean = false

    private var createLoginFlag: Boolean = false

    private var createSafeNoteFlag: Boolean = false
    private var createIdentityFlag: Boolean = false

    // The flags are not exclusive, so their hiding adds up; with only createLoginFlag set,
    // passcard, bookmark and both folder radios stay visible. The folder radios are never hidden
    // here.
    private fun hideUnusedRadios() {
        if (createLoginFlag) {
            createSafeNoteRadio.visibility = View.GONE
            createIdentityRadio.visibility = View.GONE
            createContactRadio.visibility = View.GONE
        }
        if (createSafeNoteFlag) {
            createPasscardRadio.visibility = View.GONE
            createBookmarkRadio.visibility = View.GONE
            createIdentityRadio.visibility = View.GONE
            createContactRadio.visibility = View.GONE
        }
        if (createIdentityFlag) {
            createPasscardRadio.visibility = View.GONE
            createBookmarkRadio.visibility = View.GONE
            createSafeNoteRadio.visibility = View.GONE
        }
    }

    // Only the first checked radio in this order picks the interface call; if none is checked, no
    // call is made but the dialog is still dismissed.
    fun saveNewFile() {
        when {
            createSafeNoteRadio.isChecked -> mSaveInfoInterface.setSaveEnabled(false)
            createPasscardRadio.isChecked -> mSaveInfoInterface.setSaveCompleted(false)
            createBookmarkRadio.isChecked -> mSaveInfoInterface.setSaveRequired(false)
            createIdentityRadio.isChecked -> mSaveInfoInterface.discardSavedInfo()
            createContactRadio.isChecked -> mSaveInfoInterface.resetSaveState()
            createFolderRadio.isChecked -> mSaveInfoInterface.saveInfoNow()
            createSharedFolderRadio.isChecked -> {
                // This purchase check is separate from isRestricted, which only greys the radio
                // out in onActivityCreated.
                if (mRestrictionManager.disableCreateSharingRestriction.isPurchaseRequired()) {
                    showCustomDialog(PurchaseDialogFragment.newInstance(R.layout.d_sharing_purchase))
                } else {
                    mSaveInfoInterface.commitSavedInfo()
                }
            }
            createSharedGroupRadio.isChecked -> mSaveInfoInterface.clearSaveState()
        }

        // Runs on every branch, including right after the purchase dialog has been shown.
        dismiss()

        if (addonDialog) {
            activity?.finish()
        }
    }

    // Injection must come before the restriction checks, and hiding must come before preselection,
    // because preselection skips radios whose visibility is GONE.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ComponentHolder.component(activity)
                .inject(this)

        hideUnusedRadios()

        // Restricted types are marked, the first visible allowed type gets preselected
        var selectedFirst = false

        // Candidates are tried in a fixed order: passcard, bookmark, safe note, identity, contact.
        // With createSafeNoteFlag set, passcard and bookmark are GONE, so an unrestricted safe
        // note radio becomes the checked default.
        if (mRestrictionManager.disableCreateLoginsRestriction.isRestricted()) {
            showRestrictedButton(createPasscardRadio)
        } else if (!selectedFirst && createPasscardRadio.visibility != View.GONE) {
            createPasscardRadio.isChecked = !selectedFirst
            selectedFirst = true
        }


        if (mRestrictionManager.disableCreateBookmarksRestriction.isRestricted()) {
            showRestrictedButton(createBookmarkRadio)
        } else if (!selectedFirst && createBookmarkRadio.visibility != View.GONE) {
            createBookmarkRadio.isChecked = !selectedFirst
            selectedFirst = true
        }


        if (mRestrictionManager.disableCreateSafenotesRestriction.isRestricted()) {
            showRestrictedButton(createSafeNoteRadio)
        } else if (!selectedFirst && createSafeNoteRadio.visibility != View.GONE) {
            createSafeNoteRadio.isChecked = !selectedFirst
            selectedFirst = true
        }

        if (mRestrictionManager.disableCreateIdentitiesRestriction.isRestricted()) {
            showRestrictedButton(createIdentityRadio)
        } else if (!selectedFirst && createIdentityRadio.visibility != View.GONE) {
            createIdentityRadio.isChecked = !selectedFirst
            selectedFirst = true
        }


        if (mRestrictionManager.disableCreateContactsRestriction.isRestricted()) {
            showRestrictedButton(createContactRadio)
        } else if (!selectedFirst && createContactRadio.visibility != View.GONE) {
            // As the last candidate, this branch leaves selectedFirst unchanged because nothing
            // later reads it.
            createContactRadio.isChecked = !selectedFirst
        }

        // The shared folder radio can be marked restricted, but it is never preselected.
        if (mRestrictionManager.disableCreateSharingRestriction.isRestricted()) {
            showRestrictedButton(createSharedFolderRadio)
        }

        // The shared group radio is shown only for a one-file account whose user is a company
        // admin; in every other case it is GONE.
        createSharedGroupRadio.visibility = if (
        Preferences.isAccountOneFile(context)) {
            if (mRestrictionManager.isCompanyAdmin) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }

        setNegativeButton(activity!!.getString(android.R.string.cancel),
                View.OnClickListener {
                    dismiss()
                    if (addonDialog) {
                        activity?.finish()
                    }
                })
        setPositiveButton(android.R.string.ok,
                View.OnClickListener {
                    saveNewFile()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there are no arguments, all flags stay false, so every item type stays visible and
        // the addon finish never happens.
        val args = arguments
        if (args != null) {
            addonDialog = args.getBoolean(ADDON_DIALOG, false)
            createLoginFlag = args.getBoolean("create_new_login_bundle", false)
            createSafeNoteFlag = args.getBoolean("create_new_safenote_bundle", false)
            createIdentityFlag = args.getBoolean("create_new_identity_bundle", false)
        }

    }

    override fun onResume() {
        super.onResume()
        if (activity is SaveInfoInterface) {
            mSaveInfoInterface = activity as SaveInfoInterface
        }
    }

    // The choice layout is inflated separately and passed to the base dialog as its custom view,
    // with scrolling turned off. The base dialog's own view is what gets returned.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        val dialogView = View.inflate(activity, R.layout.d_create_new_file, null)
        setTitle(R.string.create_file_title)
        setCustomView(dialogView)

        enableScrollView(false)

        return view
    }

    private fun disableButton(button: RadioButton) {
        button.isEnabled = false
        button.setTextColor(resources.getColor(R.color.url_text_color))
    }

    // A restricted radio is disabled and recoloured like any disabled radio, and it also gets the
    // theme's policy highlight background.
    private fun showRestrictedButton(button: RadioButton) {
        disableButton(button)
        button.setBackgroundColor(AttributeResolver.getColor(activity!!, R.attr.policyYellowColor))
    }

    override fun getDialogTag() = TAG

    companion object {

        private val TAG = "com.evvitia.roboform.create_new_file_dialog"
        private val ADDON_DIALOG = "ADDON_DIALOG"
    }
}
