package com.evvitia.roboform.tools.emergencyaccess.ui

import com.evvitia.roboform.util.hideKeyboardFromActivity

import com.evvitia.roboform.util.setVisible

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.AddContactBinding
import unnamed.ArrayIds
import unnamed.ClickHandler
import unnamed.CompromisedDialog
import unnamed.Data
import unnamed.EmailTextWatcher
import unnamed.EmergencyAccessSharedViewModel
import unnamed.EmergencyAddContactHandler
import unnamed.FocusChangeHandler
import unnamed.FragmentOptionsMenu
import unnamed.KeyboardPaddingHelper
import unnamed.LambdaDispatcher
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.StringResourceIds2

class EmergencyAddContactFragment : BaseFragment() {

    private lateinit var binding: AddContactBinding
    private val sharedViewModel: EmergencyAccessSharedViewModel by activityViewModels()
    private val viewModel: EmergencyAddContactViewModel by viewModels()
    private val hostViewModel: CompromisedDialog by activityViewModels()
    private lateinit var adapter: Data

    override fun getLogTag() = "EmergencyAddContactFragment"

    /**
     * Every call also runs handleBack on the shared model, so each query has that side effect.
     */
    override fun isLockRequired(): Boolean {
        sharedViewModel.handleBack()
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
        requireActivity().addMenuProvider(
            FragmentOptionsMenu(this, 6),
            viewLifecycleOwner
        )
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
            setOnClickListener(ClickHandler(binding, this@EmergencyAddContactFragment))
            onFocusChangeListener = FocusChangeHandler(1, binding, this@EmergencyAddContactFragment)
        }

        adapter.itemClickListener = EmergencyAddContactHandler(23, binding, this)
        showProgress(StringResourceIds2.emergency_add_contact_title)

        binding.emailEditText.addTextChangedListener(EmailTextWatcher(1, binding))
        binding.addContactButton.setOnClickListener(ClickHandler(this, binding))
        // This cast lets only null through: a non-null activity of another type throws
        // ClassCastException.
        val toolbarActivity = activity as ProtectedFragmentsActivity?
        toolbarActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.contactsStateSource.observe(viewLifecycleOwner, ObserverWrapper3(6, LambdaDispatcher(this, 0)))

        viewModel.inviteStatusSource.observe(viewLifecycleOwner, ObserverWrapper3(6, LambdaDispatcher(this, 1)))

        viewModel.errorStateSource.observe(viewLifecycleOwner, ObserverWrapper3(6, LambdaDispatcher(this, 2)))

        viewModel.progressStateSource.observe(viewLifecycleOwner, ObserverWrapper3(6, LambdaDispatcher(this, 3)))

        hostViewModel.statusSource.observe(viewLifecycleOwner, ObserverWrapper3(6, LambdaDispatcher(this, 4)))

        hostViewModel.closeSource.observe(viewLifecycleOwner, ObserverWrapper3(6, LambdaDispatcher(this, 5)))
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
