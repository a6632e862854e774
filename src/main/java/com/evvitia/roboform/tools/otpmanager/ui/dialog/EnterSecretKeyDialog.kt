/*
 * Collects an authenticator secret key that the user types in a dialog. The field is prefilled
 * with the search view model's query text, and every later edit goes to the shared authenticator
 * view model as a search-text event. That view model answers in two ways: a validity flag, which
 * switches the Create button on or off, and an add event, which closes the dialog. A Create press
 * comes back through the activity view model's positive-click value, matched against this dialog's
 * name, and then triggers the add.
 */
package com.evvitia.roboform.tools.otpmanager.ui.dialog

import com.evvitia.roboform.util.showKeyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import unnamed.AppComponentHolder
import com.evvitia.roboform.util.BaseDialog
import unnamed.EnterSecretKeyBinding
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.SearchViewModel
import unnamed.ContentUtils

class EnterSecretKeyDialog : BaseDialog() {

    /**
     * The positive-click observer compares posted values with this name, so changing it here alone
     * stops Create from adding the key.
     */
    override fun getDialogName(): String = "EnterSecretKeyDialog"

    /**
     * Only its queryText is read, to prefill the key field.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    /** The authenticator screen's view model, shared through the activity. */
    private val totpViewModel: TotpManagerViewModel by activityViewModels()

    /**
     * Set in onCreateView, so it must not be touched before that call.
     */
    lateinit var viewBinding: EnterSecretKeyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without a parent, then placed into the base dialog's content area; the view
        // returned is the one built by the base dialog.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.d_enter_secret_key, null, false)
        setContent(viewBinding.root)

        hideTitle()
        setupInsets(false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fileSystemProvider: FileSystemProvider? = context?.let {
            AppComponentHolder.get(it).fileSystemProviderProvider.get() as FileSystemProvider
        }

        setTitleRes(R.string.cm_Login_OneTimeCode_AddAuthKey_Text4)
        // The text is set before the watcher is attached, so this prefill is not reported as a
        // search-text change.
        viewBinding.secretKeyEdit.setText(viewModel.queryText)
        showKeyboard(viewBinding.secretKeyEdit, false)
        // Each edit sends the field's whole current text, not only the change.
        ContentUtils.attachTextWatcher(viewBinding.secretKeyEdit) {
            totpViewModel.handleEvent(
                TotpManagerViewModel.Event.SearchTextChange(it.toString())
            )
        }
        viewBinding.secretKeyLayout.hint = getString(R.string.cm_Login_OneTimeCode_SecretKeyPlaceholder)

        // Leaving with Back logs the key entry as cancelled; nothing else is undone here.
        setOnBackListener {
            RfLogger.logEvent(RfLogger.EVENT_OTP_SECRET_KEY_NAME, RfLogger.OTP_KEY_RESULT_CANCEL)
        }

        setPositiveButton(R.string.create)
        setNegativeButton(R.string.cancel)
        // Starts enabled; once the validity value emits, the observer below takes over.
        setPositiveEnabled(true)

        // The positive button posts this dialog's name; the typed key is then added. Only a press
        // while shown counts: the last dialog's press, which the value still holds, reaches a new
        // dialog as it starts, before it is resumed.
        activityViewModel.positiveClick.observe(viewLifecycleOwner, Observer {
            if (it == getDialogName() && isResumed) totpViewModel.handleEvent(TotpManagerViewModel.Event.AddManualKey)
        })
        totpViewModel.manualKeyIsValidLiveData.observe(viewLifecycleOwner, Observer{
            setPositiveEnabled(it)
        })
        totpViewModel.addManualKeyEventLiveData.observe(viewLifecycleOwner, Observer {
            if(it.isAddSecretKey) {
                // Dismissing with state loss allowed means the dialog can still close if the add
                // event arrives after the activity has saved its state.
                dismissAllowingStateLoss()
            }
        })
    }

}
