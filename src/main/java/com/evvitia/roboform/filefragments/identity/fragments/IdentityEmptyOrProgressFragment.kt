/*
 * Shows the empty state with an add button, or a progress view, for either identities or contacts,
 * chosen by the "is_contact_bundle" argument. Tapping the add button or the inline icon calls
 * requestNewIdentity, which checks the license and the creation restriction and then writes
 * isContactsFlag. The derivedState isContactsFlag observer calls createNewIdentity, which opens
 * CreateIdentityDialog and clears the progress flag. Progress, toolbar visibility and toast
 * messages all arrive through IdentityViewModel observers. The toolbar is hidden and never handed
 * to the activity while the parent is IdentityTabletHostFragment.
 */
package com.evvitia.roboform.filefragments.identity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.App
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.DrawableResources
import unnamed.IdentityBinding
import unnamed.IdentityViewModel
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ViewModelFactory
import unnamed.setClickableIcon
import unnamed.setVisible

class IdentityEmptyOrProgressFragment: BaseFragment() {
    /**
     * Assigned in onCreateView, so any method that reads it, including dispatchStopToChildren,
     * throws if it runs before the view is created.
     */
    lateinit var binding: IdentityBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment, and built lazily on first access, so viewModelFactory must be
     * injected before then.
     */
    private val viewModel: IdentityViewModel by viewModels { viewModelFactory }

    override fun getLogTag(): String = IdentityEmptyOrProgressFragment::class.java.name

    override fun dispatchStopToChildren() {
        super.dispatchStopToChildren()

        val msg = "onProtectedActivitySetCurrentFragmentToolbar: ${d0()}"
        AppLogger.logVerbose("IdentityEmptyOrProgress", msg)

        // The activity takes this fragment's toolbar only when d0() is true and the fragment is
        // not hosted inside the tablet layout.
        if (d0()) {
            if (parentFragment is IdentityTabletHostFragment) {
                return
            }
            (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_identity_empty_or_progress, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        updateToolbarVisibility()

        // Delayed calls
        lifecycleScope.launch {
            // Repeats the toolbar handoff from dispatchStopToChildren 100 ms after resume.
            // lifecycleScope cancels this coroutine if the fragment is destroyed first.
            delay(100)
            if (d0()) {
                if (parentFragment is IdentityTabletHostFragment) {
                    return@launch
                }
                (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbar)
            }
        }
    }

    fun requestNewIdentity() {
        // The cast returns null only when the fragment is detached, and then nothing happens. A
        // non-null activity of another type would throw instead.
        val fragmentActivity = activity as ProtectedFragmentsActivity? ?: return
        if (fragmentActivity.accountLicenseInfoHelper.isLicenseExpired()) {
            fragmentActivity.showLicenseDialog()
            return
        }
        val isContacts = viewModel.isContacts
        viewModel.rootState.run {
            // Set before the restriction check, so the restricted branch must reset it to false
            // before returning.
            creationInProgress.value = true

            val restricted = if (isContacts) {
                viewModel.restrictionManager.disableCreateContactsRestriction.value
            } else {
                viewModel.restrictionManager.disableCreateIdentitiesRestriction.value
            }

            if (restricted) {
                // Inserts the localized type name, "Contact" or "Identity", into the prohibition
                // text. Falls back to an empty string when there is no application context.
                messageText.value = App.appContext?.run {
                    val identityStringId = if (isContacts) {
                        StringIds.cm_RoboformType_Contact
                    } else {
                        StringIds.cm_RoboformType_Identity
                    }
                    getString(
                        StringIds.cm_Policy_FileCreationProhibited_Text,
                        getString(identityStringId) ?: ""
                    )
                } ?: ""
                creationInProgress.value = false
                return
            }

            // Only the unrestricted path reaches this write. The derivedState isContactsFlag
            // observer in onViewCreated is what opens the dialog.
            isContactsFlag.value = isContacts
        }
    }

    fun createNewIdentity() {
        lifecycleScope.launch {
            // Throws IllegalStateException if the fragment is not attached; the catch below then
            // clears the progress flag.
            val fragmentManager = getParentFragmentManager()
            try {
                // Missing arguments throw here and end the coroutine through the catch below,
                // which clears the progress flag.
                val tabId = (arguments ?: throw IllegalStateException()).getLong("tab_id_bundle")
                // A missing flag means the dialog is opened in identity mode.
                val isContact = arguments?.getBoolean("is_contact_bundle") ?: false
                val fragment = CreateIdentityDialog()
                fragment.arguments = Bundle().apply {
                    putLong("tab_id_bundle", tabId)
                    // The dialog always starts at an empty path and unpinned.
                    putString("path_bundle", "")
                    putBoolean("pinned_bundle", false)
                    putBoolean("contact_bundle", isContact)
                }
                fragment.show(fragmentManager, "CreateIdentityDialog")
                // Progress is cleared only 50 ms after the dialog is shown.
                delay(50)
            } catch (e: IllegalStateException) {
                runCatching { viewModel.rootState.creationInProgress.value = false }
                return@launch
            }

            // Any IllegalStateException raised while clearing progress is ignored, so the
            // coroutine ends quietly.
            try {
                // Stop progress afterwards
                viewModel.rootState.creationInProgress.value = false
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * With value true, the empty view is hidden, progress is shown and the add button is disabled;
     * false reverses all three.
     */
    fun setProgressVisible(value: Boolean) {
        with(binding) {
            val progressView = binding.progressView
            addButton.isEnabled = !value
            val emptyView = binding.emptyView
            if (value) {
                emptyView.visibility = View.GONE
                progressView.setVisible(true)
            } else {
                emptyView.setVisible(true)
                progressView.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbarVisibility()

        val message = binding.emptyText

        binding.addButton.setOnClickListener {
            requestNewIdentity()
        }

        // Contacts get a fixed title, icon and tip. Identities get a description with a clickable
        // add icon instead.
        val isContacts = arguments?.getBoolean("is_contact_bundle") ?: false
        if (isContacts) {
            binding.toolbar.setTitle(StringIds.cm_RoboformType_Contact)
            binding.emptyImage.setImageResource(DrawableResources.ic_contact_32px)
            message.setText(StringIds.cm_Contacts_Cmd_New_Tip)

        } else {
            // The description is formatted with "1" as its argument, and the resulting text is
            // also the one given to setClickableIcon.
            val clickableText = context?.getString(StringIds.cm_EmptyStartPage_IdentityDescription, "1") ?: ""

            message.text = clickableText
            message.setClickableIcon(clickableText, DrawableResources.ic_add_black_18dp) {
                requestNewIdentity()
            }

        }

        with(viewModel.derivedState) {
            progressVisible.observe(viewLifecycleOwner) {
                setProgressVisible(it)
            }

            // The toolbar observer runs after updateToolbarVisibility, so its value overrides the
            // tablet-host rule set just above.
            toolbarVisible.observe(viewLifecycleOwner) { visible ->
                if (visible) {
                    binding.toolbar.setVisible(true)
                } else {
                    binding.toolbar.visibility = View.GONE
                }
            }

            isContactsFlag.observe(viewLifecycleOwner) {
                createNewIdentity()
            }

            tabSelected.observe(viewLifecycleOwner) {
            }

            // A toast is shown for every emitted message, including an empty string.
            messageText.observe(viewLifecycleOwner) {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // The toolbar stays hidden while the fragment is inside the tablet host
    private fun updateToolbarVisibility() {
        val isParentTabletHost = parentFragment is IdentityTabletHostFragment
        if (isParentTabletHost) {
            binding.toolbar.visibility = View.GONE
        } else {
            binding.toolbar.setVisible(true)
        }
    }
}
