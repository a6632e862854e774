/*
 * Lets the user view and edit an emergency contact for the account selected in the activity-scoped
 * host view model. Stored values are loaded from the fragment's own view model into the email
 * field and the timeout spinner. Contact data for the selected account and each view model state
 * stream are then observed through handlers tied to this fragment. Removing the contact goes
 * through a confirmation dialog, whose window gets screenshot protection based on preferences.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import com.evvitia.roboform.util.hideKeyboardFromActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.map
import com.evvitia.lib_util.util.logs.RfLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.launch
import unnamed.ArrayUtils
import unnamed.EmergencyAccessHostViewModel
import unnamed.EmergencyContactUiHandler
import unnamed.ObserverWrapper3
import unnamed.PasswordFormBinding
import unnamed.ScreenProtector
import unnamed.ViewModelFactoryProducer
import unnamed.ViewUtil

class EmergencyContactFragment : BaseFragment() {

    val activityViewModel: EmergencyAccessHostViewModel by activityViewModels()
    val contactViewModel: EmergencyContactViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(22, this))

    /**
     * Each call also asks the host view model to load its data, so this check has a side effect;
     * the lock is required in every case.
     */
    override fun isLockRequired(): Boolean {
        activityViewModel.loadData()
        return true
    }

    /**
     * Nullable because it is built only when a context is attached; every use goes through safe
     * calls.
     */
    private var timeoutAdapter: ArrayAdapter<String>? = null

    /**
     * Assigned in onCreateView, so reading it earlier, for example from setActivityFlag, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PasswordFormBinding

    override fun getLogTag() = "EmergencyContactFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_emergency_contact, container, false)
        return binding.root
    }

    /**
     * Hides the keyboard before the progress overlay is shown or hidden.
     */
    override fun setActivityFlag(visible: Boolean) {
        hideKeyboardFromActivity(activity)
        val progressContainer = binding.progressContainer
        ViewUtil.setVisible(progressContainer, visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? EmergencyAccessHostFragment)?.setToolbarElevation()

        // Up goes back to the emergency center.
        requireActivity().addMenuProvider(activityViewModel.upToCenter, viewLifecycleOwner)

        // The spinner shows the titles array, but the stored timeout is matched against the values
        // array, so both arrays must keep the same order and length.
        timeoutAdapter = context?.let { ArrayAdapter(it, R.layout.v_spinner_item, R.id.spinnerText) }
        timeoutAdapter?.addAll(*resources.getStringArray(R.array.emergency_timeout_titles))
        timeoutAdapter?.setDropDownViewResource(R.layout.v_dropdown_item)
        binding.typeSpinner.adapter = timeoutAdapter

        binding.passwordInput.setText(contactViewModel.dataItem.email)

        // Finds the position of the stored timeout in the values array. For example, a timeout
        // equal to the third value gives 2, which selects the third title.
        val index = ArrayUtils.indexOf(
            contactViewModel.dataItem.timeoutSeconds,
            resources.getIntArray(R.array.emergency_timeout_values)
        )
        binding.typeSpinner.setSelection(index)

        showProgress(R.string.emergency_access_contact_tittle)

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Contact data is observed only when a selected item exists; otherwise this observer is
        // never registered.
        val item = activityViewModel.itemState.selectedItem.value
        item?.let {
            lifecycleScope.launch {
                // Keeps only the data field of each emitted value, so the handler gets the contact
                // itself.
                val contactData = contactViewModel.getRepository().getContactLiveData(item.accountId).map { it.data }
                contactData.observe(viewLifecycleOwner, ObserverWrapper3(8,
                    EmergencyContactUiHandler(this@EmergencyContactFragment, 9)))
            }
        }

        // Assigned after the initial selection has already been set from the stored timeout.
        binding.typeSpinner.onItemSelectedListener = EmergencyTimeoutSpinnerListener(this)

        // Each stream is bound to the view lifecycle, so its observer is dropped when the view is
        // destroyed. Each handler gets this fragment and a different number from 0 to 8, and the
        // contact data observer above uses 9.
        with(contactViewModel) {
            nameStateLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 0))
            )
            emailStateLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 1))
            )
            phoneStateLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 2))
            )
            relationStateLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 3))
            )
            addressStateLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 4))
            )
            finishEventLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 5))
            )
            saveEnabledLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 6))
            )
            errorMessageLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 7))
            )
            progressStateLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(8, EmergencyContactUiHandler(this@EmergencyContactFragment, 8))
            )
        }
    }

    /**
     * Cancel only closes the dialog, while OK asks the view model to remove the contact and then
     * closes it. Without a context, nothing is shown.
     */
    fun showRemoveContactDialog(name: String) {
        context?.let {
            val dialog = MaterialAlertDialogBuilder(it, R.style.SaveDialogStyle)
            dialog.setTitle(R.string.cm_Iphone_Attention)
            dialog.setMessage(
                getString(R.string.cm_EmergencyAccess_RemoveContact_Question, name)
            )
            dialog.setNegativeButton(R.string.cancel) { d, _ ->
                d.dismiss()
            }
            dialog.setPositiveButton(
                R.string.ok
            ) { d, _ ->
                contactViewModel.onRemoveContact()
                d.dismiss()
            }
            dialog.create()

            // The window is available only after show(), which is why protection is applied here
            // rather than on the builder.
            val alertDialog = dialog.show()
            val window = alertDialog.window
            // Blocks screenshots of the dialog unless they are allowed in the preferences
            try {
                // Protection is turned on when screenshots are not allowed. If it fails, the error
                // is sent to cloud logging and the dialog stays open.
                ScreenProtector.setProtection(window, !Preferences.isScreenshotsAllowed, true)
            } catch (e: Exception) {
                RfLogger.logErrorToCloud("ScreenProtection", e.message, e)
            }
        }
    }
}
