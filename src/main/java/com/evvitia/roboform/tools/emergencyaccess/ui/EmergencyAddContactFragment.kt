package com.evvitia.roboform.tools.emergencyaccess.ui

import com.evvitia.roboform.util.hideKeyboardFromActivity

import com.evvitia.roboform.util.setVisible

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.evvitia.roboform.util.hideKeyboard
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.AddContactBinding
import unnamed.ArrayIds
import unnamed.Callback4
import unnamed.CompromisedDialog
import unnamed.Data
import unnamed.EmergencyAccessHostViewModel
import unnamed.EmergencyAddContactHandler
import unnamed.KeyboardPaddingHelper
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.StringResourceIds2

class EmergencyAddContactFragment : BaseFragment() {

    lateinit var binding: AddContactBinding
    val sharedViewModel: EmergencyAccessHostViewModel by activityViewModels()
    val viewModel: EmergencyAddContactViewModel by viewModels()
    /** The activity's dialogs' state: which dialog's button was pressed. */
    val hostViewModel: CompromisedDialog by activityViewModels()
    lateinit var adapter: Data

    override fun getLogTag() = "EmergencyAddContactFragment"

    /**
     * Every call also runs handleBack on the shared model, so each query has that side effect.
     */
    override fun isLockRequired(): Boolean {
        sharedViewModel.loadData()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.f_emergency_access_add_contact,
            container,
            false
        )
        return binding.root
    }

    override fun setActivityFlag(showFlag: Boolean) {
        // The keyboard is hidden only when progress is shown, and is not reopened when it goes
        // away.
        if (showFlag) hideKeyboardFromActivity(activity)
        binding.progressLayout.setVisible(showFlag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardPaddingHelper.install(binding.scrollView)

        val parentFrag = parentFragment as? EmergencyAccessHostFragment
        if (parentFrag != null) {
            parentFrag.setToolbarElevation()
        }

        // Tied to the view lifecycle, so the menu provider is removed when the view is destroyed.
        // Up goes back to the emergency center.
        requireActivity().addMenuProvider(sharedViewModel.upToCenter, viewLifecycleOwner)
        binding.timeOutEditText.apply {
            // The adapter starts with no items and must be assigned here, before the item click
            // listener is set on it below; reading it earlier throws because it is lateinit.
            adapter = Data(1).apply { items = emptyList() }
            val titles: Array<String> =
                this@EmergencyAddContactFragment.resources.getStringArray(ArrayIds.emergency_timeout_titles)
            // the fourth entry is shown as the initial timeout
            setText(titles[3])
            binding.recyclerView.adapter = adapter
            // TYPE_NULL keeps the soft keyboard closed, so the field is changed only through its
            // click and focus handlers.
            inputType = InputType.TYPE_NULL
            // A tap on the field lists the timeouts, as gaining focus does.
            setOnClickListener { showTimeouts(true) }
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> showTimeouts(hasFocus) }
        }

        // A picked timeout fills the field and closes the list.
        adapter.itemClickListener = object : Callback4 {
            override fun invoke(title: Any?): Any {
                binding.timeOutEditText.setText(title as String)
                showTimeouts(false)
                return Unit
            }
        }
        showProgress(StringResourceIds2.emergency_add_contact_title)

        // The add button is enabled once an email is typed.
        binding.addContactButton.isEnabled = false
        binding.emailEditText.doAfterTextChanged { binding.addContactButton.isEnabled = !it.isNullOrBlank() }
        binding.addContactButton.setOnClickListener { inviteContact() }
        // This cast lets only null through: a non-null activity of another type throws
        // ClassCastException.
        val toolbarActivity = activity as ProtectedFragmentsActivity?
        toolbarActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.nonRoboFormPrompt.observe(viewLifecycleOwner, ObserverWrapper3(6, EmergencyAddContactHandler(this, 0)))

        viewModel.accountNotFound.observe(viewLifecycleOwner, ObserverWrapper3(6, EmergencyAddContactHandler(this, 1)))

        viewModel.inviteSucceeded.observe(viewLifecycleOwner, ObserverWrapper3(6, EmergencyAddContactHandler(this, 2)))

        viewModel.inviteInProgress.observe(viewLifecycleOwner, ObserverWrapper3(6, EmergencyAddContactHandler(this, 3)))

        hostViewModel.positiveClick.observe(viewLifecycleOwner, ObserverWrapper3(6, EmergencyAddContactHandler(this, 4)))

        hostViewModel.negativeClick.observe(viewLifecycleOwner, ObserverWrapper3(6, EmergencyAddContactHandler(this, 5)))
    }

    /**
     * Lists the access timeouts under the field while it has focus (the keyboard is hidden then),
     * and empties the list otherwise.
     */
    private fun showTimeouts(show: Boolean) {
        if (show) {
            hideKeyboard(binding.timeOutEditText)
            adapter.items = resources.getStringArray(ArrayIds.emergency_timeout_titles).toList()
        } else {
            adapter.items = emptyList()
        }
        adapter.notifyDataChanged()
    }

    /** Invites the typed email with the timeout whose title the field shows. */
    fun inviteContact() {
        val titles = resources.getStringArray(ArrayIds.emergency_timeout_titles)
        // The selected title's index reads emergency_timeout_values, so the two arrays keep the
        // same length and order.
        val index = titles.indexOf(binding.timeOutEditText.text.toString()).coerceAtLeast(0)
        val timeout = resources.getIntArray(com.evvitia.roboform.R.array.emergency_timeout_values)[index]
        viewModel.inviteContact(binding.emailEditText.text.toString().trim(), timeout)
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
