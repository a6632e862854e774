/*
 * Shows a password screen for re-authenticating a credential during sync. onCreateView inflates
 * the binding and wires the login button to the hosting SyncActivity, which receives the typed
 * password. onViewCreated then observes the activity-scoped SyncViewModel, so its error and
 * progress values update the error area and the button's loading state. The observers rely on
 * errorHandler and loginButtonController, which onCreateView creates before onViewCreated runs.
 */
package com.evvitia.roboform.sync.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.LoadingButtonController
import unnamed.EnterPasswordForCredentialBinding
import unnamed.KeyboardPaddingHelper
import unnamed.LayoutIds
import unnamed.ViewIds
import unnamed.ErrorNotificationAdapter
import unnamed.SyncViewModel

class EnterPasswordForCredentialFragment: BaseFragment() {

    /**
     * Never assigned in this class. It must be set before onUserResume or a login click, or
     * reading it throws.
     */
    lateinit var mActivity: SyncActivity
    lateinit var viewBinding: EnterPasswordForCredentialBinding
    var errorHandler: ErrorNotificationAdapter? = null
    var helper: ArrayList<Any>? = null
    private val viewModel: SyncViewModel by activityViewModels()

    override fun getLogTag(): String = "EnterPasswordForCredentialFragment"
    var loginButtonController: LoadingButtonController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helper = ArrayList()
    }

    override fun onUserResume() {
        super.onUserResume()
        (activity as? ProtectedFragmentsActivity)?.onFragmentShown(
            this,
            EnterPasswordForCredentialFragment::class.java.simpleName
        )
        mActivity.invalidateActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // No parent means no view. viewBinding then stays unset, and onViewCreated is not called.
        if(container==null){
            return null
        }

        viewBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.f_enter_password_for_credential,
            container,
            false
        )

        // -0x1 is the ARGB int 0xFFFFFFFF, so the spinner is tinted opaque white.
        viewBinding.progressBar.indeterminateDrawable.setColorFilter(
            -0x1,
            PorterDuff.Mode.SRC_IN
        )
        errorHandler = ErrorNotificationAdapter(
            viewBinding.errorContainer,
            viewBinding.errorContainer.findViewById(ViewIds.error),
            arrayOf(viewBinding.passwordEditText)
        )

        loginButtonController =
            LoadingButtonController(viewBinding.loginButton, viewBinding.progressBar)
        viewBinding.loginButton.setOnClickListener {
            // A null text is sent as an empty string. The outcome comes back through viewModel's
            // error and progress values.
            mActivity.reAuthForCredentialClick(viewBinding.passwordEditText.text?.toString() ?: "")
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardPaddingHelper.install(viewBinding.scrollView)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed, and a recreated
        // view subscribes again.
        viewModel.error.observe(viewLifecycleOwner) {
            error ->
            errorHandler?.displayError(error)
        }
        viewModel.progress.observe(viewLifecycleOwner) {
            progress ->
            loginButtonController?.let { it.onActiveStateChange(progress) }
        }
    }
}
