package com.evvitia.roboform.tools.otpmanager.ui.dialog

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
import unnamed.BaseDialogFragment
import unnamed.EnterSecretKeyBinding
import unnamed.KeyboardHelper
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.SearchViewModel
import unnamed.attachTextWatcher

class EnterSecretKeyDialog : BaseDialogFragment() {

    override fun getDialogName(): String = "EnterSecretKeyDialog"

    private val viewModel: SearchViewModel by activityViewModels()

    lateinit var viewBinding: EnterSecretKeyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Inflated with no parent and handed to setContent; the view returned is the one from
        // super, which hosts this content.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.d_enter_secret_key, null, false)
        setContent(viewBinding.root)

        hideTitle()
        setupInsets(false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fileSystemProvider: FileSystemProvider? = context?.let {
            AppComponentHolder.get(it).appComponent.fileSystemProvider.get() as FileSystemProvider
        }

        setTitleRes(R.string.cm_Login_OneTimeCode_AddAuthKey_Text4)
        // Prefills the key field with the activity-scoped search query.
        viewBinding.secretKeyEdit.setText(viewModel.queryText)
        KeyboardHelper.showKeyboard(viewBinding.secretKeyEdit, false)
        viewBinding.secretKeyEdit.attachTextWatcher {
            getActivityViewModel().handleEvent(
                TotpManagerViewModel.Event.SearchTextChange(it)
            )
        }
        viewBinding.secretKeyLayout.hint = getString(R.string.cm_Login_OneTimeCode_SecretKeyPlaceholder)

        // Back only logs the cancel result.
        setOnBackListener {
            RfLogger.logEvent(RfLogger.EVENT_OTP_SECRET_KEY_NAME, RfLogger.OTP_KEY_RESULT_CANCEL)
        }

        setPositiveButton(R.string.create)
        setNegativeButton(R.string.cancel)
        // Enabled until manualKeyIsValidLiveData delivers its first result, then follows each
        // validity value.
        setPositiveEnabled(true)

        getActivityViewModel().manualKeyIsValidLiveData.observe(viewLifecycleOwner, Observer{
            setPositiveEnabled(it)
        })
        getActivityViewModel().addManualKeyEventLiveData.observe(viewLifecycleOwner, Observer {
            if(it.isAddSecretKey) {
                // The event may arrive after state is saved, where plain dismiss() would throw
                // IllegalStateException.
                dismissAllowingStateLoss()
            }
        })
    }

}
