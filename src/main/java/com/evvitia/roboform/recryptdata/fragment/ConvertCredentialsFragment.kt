/*
 * Collects an email address and its confirmation, checks them, then asks a RecryptDataViewModel to
 * convert credentials for that email. newInstance stores a known email and an optional error in
 * the arguments, and onSetupViews prefills both inputs from them and shows the error. onCreateView
 * inflates the binding that submitEmail, showError and onSetupViews all use afterwards. It also
 * watches the view model's loading state to toggle the progress view. Back navigation finishes the
 * activity with result 0.
 */
package com.evvitia.roboform.recryptdata.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import bindings.SetEmailRecryptBinding
import com.evvitia.roboform.R
import com.evvitia.roboform.recryptdata.RecryptDataViewModel
import validation.EmailValidator
import com.evvitia.roboform.util.makeGone
import com.evvitia.roboform.util.makeVisible

class ConvertCredentialsFragment : RecryptBaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getProtectedActivity()?.registerFragment(this, this.getAnalyticsName())
        // The view model is scoped to this fragment, not to the activity, so other fragments do
        // not share this instance.
        viewModel = ViewModelProvider(this).get(RecryptDataViewModel::class.java)
    }

    override fun getAnalyticsName(): String {
        return "ConvertCredentialsFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (container == null) {
            return null
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.f_set_email_recrypt, container, false)
        viewModel.loadingState().observe(viewLifecycleOwner, Observer { isLoading ->
            if (isLoading) {
                binding.progress.makeVisible()
            } else {
                // The confirm button gets its click handler only once loading reports false, so
                // taps before the first false value do nothing. Each later false value sets the
                // listener again, replacing the previous one.
                binding.confirmButton.setOnClickListener { submitEmail() }
                binding.progress.makeGone()
            }
        })
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled after finishing with result 0.
        requireProtectedActivity().finishWithResult(0)
        return true
    }

    private fun submitEmail() {
        val oldEmail = binding.emailInput.text.toString()
        val confirmedEmail = binding.emailConfirmationInput.text.toString()
        if (oldEmail.isEmpty()) {
            val errorText = getString(R.string.empty_email_error)
            showError(errorText)
            return
        }
        if (!EmailValidator.isValidEmail(oldEmail)) {
            val errorText = getString(R.string.wrong_email_error)
            showError(errorText)
            return
        }
        if (confirmedEmail.isEmpty()) {
            val errorText = getString(R.string.empty_email_confirmation_error)
            showError(errorText)
            return
        }
        if (!oldEmail.equals(confirmedEmail, ignoreCase = true)) {
            val errorText = getString(R.string.email_confirmation_missmatch_error)
            showError(errorText)
            return
        }
        // Progress is shown at once, and the loading observer hides it again when loading reports
        // false.
        binding.progress.makeVisible()
        viewModel.convertCredentials(oldEmail)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        // Bundle.getString with a default also returns the default when the stored value is null.
        // A null error passed to newInstance therefore becomes "", which showError hides.
        val email = arguments?.getString(BUNDLE_EMAIL, "") ?: ""
        val error = arguments?.getString(BUNDLE_ERROR, "") ?: ""
        binding.emailInput.setText(email)
        binding.emailConfirmationInput.setText(email)
        showError(error)
    }

    override fun navigateBack() {
        onBackPressed()
    }

    private fun showError(errorText: String) {
        binding.errorText.text = errorText
        // With GONE, an empty message takes no space in the layout instead of leaving a blank text
        // view.
        binding.errorText.visibility = if (errorText.isEmpty()) HIDDEN_VISIBILITY else View.VISIBLE
    }

    private lateinit var binding: SetEmailRecryptBinding
    private lateinit var viewModel: RecryptDataViewModel

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE
        private const val BUNDLE_EMAIL = "ConvertCredentialsFragment.BUNDLE_EMAIL"
        private const val BUNDLE_ERROR = "ConvertCredentialsFragment.BUNDLE_ERROR"

        fun newInstance(knownEmail: String, error: String?): ConvertCredentialsFragment {
            val args = Bundle()
            args.putString(BUNDLE_EMAIL, knownEmail)
            args.putString(BUNDLE_ERROR, error)
            val fragment = ConvertCredentialsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
