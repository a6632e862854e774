/*
 * Dialog that creates a new identity, or a contact when it is opened from the contacts tip.
 * onCreateView inflates the form into the base dialog frame. onViewCreated then connects clicks,
 * text changes and the contact picker to the view model state. That state's LiveData in turn sets
 * the text, hints, visibility and enabled state of each field and of the Create button. The view
 * model's uiStateHolder reports progress and errors, which go to activityViewModel to be shown.
 * When it reports the saved identity, onCreatedListener receives it and the dialog closes.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import com.evvitia.roboform.util.showKeyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel
import unnamed.Callback4
import unnamed.Callback5
import unnamed.ContentUtils
import unnamed.CreateIdentityBinding
import unnamed.LayoutIds
import unnamed.ProtectedBaseDialog
import unnamed.StringResourceIds
import unnamed.registerForContactSelection

class CreateIdentityDialog : ProtectedBaseDialog() {
    /**
     * Scoped to this fragment and created lazily with the default factory; the toggle block below
     * reads it early to force creation.
     */
    val viewModelDelegate by viewModels<CreateIdentityViewModel>(
        factoryProducer = { defaultViewModelProviderFactory }
    )

    /**
     * Assigned in onCreateView and read throughout onViewCreated, so it must be set first.
     */
    lateinit var formBinding: CreateIdentityBinding
    lateinit var toolbarBinding: Callback4
    /**
     * Assigned in onViewCreated after the click listener that uses it is set; clicks arrive only
     * after that method returns, so the launcher exists by then.
     */
    lateinit var contactPicker: ActivityResultLauncher<Void?>

    /** Told the identity this dialog saved, before the dialog closes. */
    var onCreatedListener: ((com.evvitia.roboform.rffs.identity.Identity) -> Unit)? = null

    override fun getDialogName(): String = "CreateIdentityDialog"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and not attached; setContent adds it to the frame returned by
        // super.
        formBinding = DataBindingUtil.inflate<CreateIdentityBinding>(
            LayoutInflater.from(requireContext()),
            LayoutIds.d_create_identity,
            null,
            false
        )
        setContent(formBinding.dateContainer)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key both compare as false, so the dialog
        // defaults to the identity title and identity mode.
        val isSetupRequestedFromContacts = arguments?.getBoolean("contact_bundle") == true
        val titleRes = if (isSetupRequestedFromContacts) StringResourceIds.cm_Contacts_Cmd_New_Tip
        else StringResourceIds.create_new_identity
        setTitleRes(titleRes)
        formBinding.apply {

            setNegativeButton(StringResourceIds.cancel)
            backHandler = Callback5 { }
            setPositiveButton(StringResourceIds.create)
            // Create makes the identity (a contact when opened from the contacts tip).
            onPositiveButtonClick = {
                viewModelDelegate.create(false, isSetupRequestedFromContacts)
            }

            // Each edit of the secondary field is pushed to the view model state as the user
            // types.
            ContentUtils.attachTextWatcher(secondaryInput, {
                viewModelDelegate.state.onSecondaryInputChanged(it)
            })
            showKeyboard(secondaryInput, true)

            // The secondary layout and the primary input both open the country edit, so either
            // area works as the country selector.
            secondaryLayout.setOnClickListener { viewModelDelegate.state.onClickCountryEdit() }
            primaryInput.setOnClickListener { viewModelDelegate.state.onClickCountryEdit() }
            // The edit button picks a contact whose name fills the name field.
            editButton.setOnClickListener { contactPicker.launch(null) }

            toggle.apply {
                // makes sure the view model is created
                viewModelDelegate
                visibility = View.VISIBLE

                // Each tap switches the form's mode in the view model; the state observers below
                // then reshape the fields.
                setOnClickListener { viewModelDelegate.state.onModeChanged() }
            }
        }
        // Activity result launchers must be registered before the fragment reaches STARTED;
        // onViewCreated runs before that.
        contactPicker = registerForContactSelection { selectedContact ->
            viewModelDelegate.state.onContactSelected(selectedContact)
        }

        viewModelDelegate.state.apply {
            // Each observer copies one state property onto one view, so the layout always follows
            // the view model rather than holding its own state.
            primaryEditable.observe(viewLifecycleOwner) { formBinding.primaryInput.isEnabled = it }
            editButtonText.observe(viewLifecycleOwner) { formBinding.editButton.text = it }
            secondaryHint.observe(viewLifecycleOwner) { formBinding.secondaryLayout.hint = it }
            secondaryText.observe(viewLifecycleOwner) { formBinding.secondaryInput.setText(it) }
            primaryText.observe(viewLifecycleOwner) { formBinding.primaryInput.setText(it) }
            primaryHint.observe(viewLifecycleOwner) { formBinding.primaryInput.hint = it }
            saveEnabled.observe(viewLifecycleOwner) { setPositiveEnabled(it) }
            primaryVisible.observe(viewLifecycleOwner) {
                // GONE rather than INVISIBLE removes the hidden field from the layout, so the
                // remaining fields close up.
                formBinding.primaryInput.visibility = if (it) View.VISIBLE else View.GONE
            }
            secondaryVisible.observe(viewLifecycleOwner) {
                formBinding.secondaryLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
            editButtonVisible.observe(viewLifecycleOwner) {
                formBinding.editButton.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // The creation's progress and errors go to the activity's view model, shown below; the
        // dialog closes once the identity is saved.
        viewModelDelegate.uiStateHolder.apply {
            inProgress.observe(viewLifecycleOwner) { activityViewModel.progressVisible.value = it }
            errorMessage.observe(viewLifecycleOwner) { activityViewModel.errorMessage.value = it }
            savedIdentity.observe(viewLifecycleOwner) {
                // The listener gets the identity before dismiss, while the dialog is still
                // attached; with no listener set, the dialog simply closes.
                onCreatedListener?.invoke(it)
                dismiss()
            }
        }

        activityViewModel.apply {
            // Shows or hides the progress dialog from the value that inProgress forwarded above.
            progressVisible.observe(viewLifecycleOwner) { showProgressDialog(it) }
            errorMessage.observe(viewLifecycleOwner) {
                // Each emitted error shows as a short toast over the dialog.
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
