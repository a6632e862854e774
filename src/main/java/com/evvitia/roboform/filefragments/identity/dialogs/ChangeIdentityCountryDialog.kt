/*
 * Dialog that changes an identity's country. onCreateView inflates the data-bound layout into the
 * base dialog frame and stores the binding, which onViewCreated needs, so that order must hold.
 * onViewCreated sets up the buttons and ties the view model's LiveData to the views. Progress and
 * error values go through activityViewModel, which shows the progress dialog and error toasts. The
 * dialog closes itself once the view model reports that the country was saved.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.evvitia.roboform.filefragments.identity.viewmodel.ChangeIdentityCountryViewModel
import unnamed.ChangeIdentityCountryBinding
import unnamed.CountryAdapter
import unnamed.CountryDialogAction
import unnamed.LayoutIds
import unnamed.ProtectedBaseDialog
import unnamed.StringResourceIds

class ChangeIdentityCountryDialog : ProtectedBaseDialog() {
    /**
     * Scoped to this fragment and created lazily on first access, using the fragment's default
     * factory.
     */
    val viewModelDelegate by viewModels<ChangeIdentityCountryViewModel>(
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryBinding: ChangeIdentityCountryBinding
    lateinit var dialogListener: CountryAdapter

    override fun getDialogName() = "ChangeIdentityCountryDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class supplies the dialog frame; the inflated layout is placed into it through
        // setContent below, and the frame is what gets returned.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent and not attached, so setContent is what adds it to the view
        // tree.
        val countryBinding = DataBindingUtil.inflate<ChangeIdentityCountryBinding>(
            LayoutInflater.from(requireContext()),
            LayoutIds.d_change_identity_country,
            null,
            false
        )
        // The local val shadows the property; this assignment is what lets the observers in
        // onViewCreated reach the views.
        this.countryBinding = countryBinding
        setContent(countryBinding.dateContainer)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing also hides any progress dialog still showing; an IllegalStateException from that
        // is caught so super.onDismiss's work stands and dismissal finishes.
        try {
            showProgressDialog(false)
        } catch (ise: IllegalStateException) {
            // ignored
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(StringResourceIds.cm_Identities_ChangeCountry_Title)
        setNegativeButton(StringResourceIds.cancel)
        setPositiveButton(StringResourceIds.save)

        // Save starts disabled and is turned on only when saveEnabled emits true.
        setPositiveEnabled(false)
        // Save runs the change; the dialog closes when countrySaved emits.
        onPositiveButtonClick = { viewModelDelegate.changeCountry() }
        // Each observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // even if the view model lives on.
        viewModelDelegate.countries.apply {
            saveEnabled.observe(viewLifecycleOwner) { setPositiveEnabled(it) }
            countrySaved.observe(viewLifecycleOwner) { dismiss() }
            editButtonText.observe(viewLifecycleOwner) { countryBinding.editButton.text = it }
            primaryText.observe(viewLifecycleOwner) { countryBinding.primaryInput.setText(it) }
            secondaryHint.observe(viewLifecycleOwner) { countryBinding.secondaryLayout.hint = it }
            // The save's progress and errors go to the activity's view model, shown below.
            inProgress.observe(viewLifecycleOwner) { activityViewModel.progressVisible.value = it }
            errorMessage.observe(viewLifecycleOwner) { activityViewModel.errorMessage.value = it }
            // The country list (CountryAdapter) under the field; a pick goes to updateCountry.
            countryList.observe(viewLifecycleOwner) {
                // Each emitted list is handed to a new CountryDialogAction bound to this dialog.
                CountryDialogAction(this@ChangeIdentityCountryDialog, 0).invoke(it)
            }
        }
        activityViewModel.apply {
            // Completes the round trip: inProgress feeds progressVisible above, and that value
            // shows or hides the progress dialog here.
            progressVisible.observe(viewLifecycleOwner) { showProgressDialog(it) }
            errorMessage.observe(viewLifecycleOwner) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /** The dialog for the identity at identityPath, under the key its other openers use. */
        fun newInstance(identityPath: String?): ChangeIdentityCountryDialog {
            val dialog = ChangeIdentityCountryDialog()
            val args = Bundle()
            args.putString("identity_bundle", identityPath)
            dialog.arguments = args
            return dialog
        }
    }
}
