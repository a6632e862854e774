/*
 * Shows a bottom sheet that lists either contacts or identities, chosen by a boolean argument, and
 * hands the picked file item to a listener. onCreate reads the arguments to build the view model
 * factory and the adapter, and both must exist before onViewCreated wires adapter clicks and
 * view-model LiveData to the views. A tapped path is turned into a file item on the IO dispatcher,
 * then delivered on the main thread just before the sheet dismisses itself. While the fragment is
 * started, a watcher keeps pushing the sheet back to expanded, and any error or empty result
 * closes it.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filefragments.identity.adapters.SelectIdentityAdapter
import com.evvitia.roboform.filesystem.fileitem.getFileItem
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.MediaNotificationHelper
import com.evvitia.roboform.util.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdaptiveBottomSheetFragment
import unnamed.BottomSheetBehaviorWatcher
import unnamed.DSelectIdentityBinding
import unnamed.FileItemListener
import unnamed.LayoutIds
import unnamed.Logger
import unnamed.MaxWidthPolicy
import unnamed.SelectIdentityDefaults
import unnamed.SelectIdentityViewModel
import unnamed.StringIds
import unnamed.ViewIds

internal class SelectIdentityBottomSheetDialogFragment : AdaptiveBottomSheetFragment() {

    /**
     * Gets the selected file item and a refresh call when the view is destroyed; while null, paths
     * are still resolved but no one is told.
     */
    var presenter: FileItemListener? = null
    private var bottomSheetBehaviorWatcher: BottomSheetBehaviorWatcher? = null
    private lateinit var binding: DSelectIdentityBinding
    private lateinit var identityAdapter: SelectIdentityAdapter
    /**
     * Assigned in onCreate; the lazy viewModels delegate below reads it on first access, which
     * happens in onViewCreated, so that order must hold.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val defaultStyle: MaxWidthPolicy = SelectIdentityDefaults.style
    private val viewModelHolder by viewModels<SelectIdentityViewModel> { viewModelFactory }

    override fun getMaxWidthPolicy(): MaxWidthPolicy {
        return defaultStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, SelectIdentityDefaults.flag)

        val context = requireContext()
        val currentIdentityName = arguments?.getString(SELECTED_IDENTITY_NAME_EXTRA).orEmpty()
        // The contacts flag goes into the factory, so the view model learns which kind of list to
        // load.
        viewModelFactory = SelectIdentityViewModel.Factory(requireActivity().application, isContactsBundle())
        identityAdapter = SelectIdentityAdapter(context, currentIdentityName)
    }

    /**
     * Returns an empty string when the fragment is not attached to an activity.
     */
    fun getTipText(): String {
        return if (isContactsBundle()) {
            activity?.getString(StringIds.cm_Contacts_Cmd_New_Tip) ?: ""
        } else {
            activity?.getString(StringIds.create_new_identity) ?: ""
        }
    }

    fun isContactsBundle(): Boolean {
        // Falls back to false when no arguments were set, so an instance not built by newInstance
        // acts as an identity selector.
        val isContactsBundle = arguments?.getBoolean(IS_CONTACTS_EXTRA) ?: false

        return isContactsBundle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                MediaNotificationHelper.getResourceColor(
                    dialog.context,
                    SelectIdentityDefaults.color,
                )
            )
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the dialog fragment adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.d_select_identity,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Runs on every view teardown, including a dismissal after a selection, so the listener
        // refreshes each time the sheet goes away.
        presenter?.onRefresh()
        super.onDestroyView()
    }

    private fun showProgress() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.setVisible(true)
    }

    override fun onStart() {
        super.onStart()

        // The dialog's sheet view; its parent is what the watcher observes.
        val bottomSheetLayout =
            dialog?.findViewById<View>(ViewIds.design_bottom_sheet)
        val decorLayout = bottomSheetLayout?.parent as? View
        if (decorLayout != null) {
            // Stops any earlier watcher so repeated onStart calls never leave two running.
            bottomSheetBehaviorWatcher?.stop()
            val watcher = BottomSheetBehaviorWatcher(decorLayout) {
                // The behavior lives on the design_bottom_sheet view, a child of that parent (the
                // dialog's CoordinatorLayout). Each time the watcher fires, the sheet is pushed
                // back to expanded.
                BottomSheetBehavior.from(bottomSheetLayout).state = BottomSheetBehavior.STATE_EXPANDED
            }
            watcher.start()
            bottomSheetBehaviorWatcher = watcher
        }
    }

    override fun onStop() {
        // Stopped and dropped here, so the sheet is only forced open while the fragment is
        // started.
        bottomSheetBehaviorWatcher?.stop()
        bottomSheetBehaviorWatcher = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The coroutine runs in the fragment's lifecycleScope, not the view's; when
            // getFileItem returns null nothing happens and the sheet stays open.
            identityAdapter.pathClickEvents.observe(viewLifecycleOwner) { path ->
                lifecycleScope.launch(Dispatchers.IO) {
                    val fileItem = getFileItem(path, SibErrorInfo())
                    fileItem?.let {
                        withContext(Dispatchers.Main) {
                            presenter?.onFileItemSelected(it)
                            // Allows state loss so the dismissal still goes through if state has
                            // already been saved.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
            val activity = activity
            // Create-row taps are only observed when the host is a ProtectedFragmentsActivity;
            // otherwise they do nothing.
            if (activity is ProtectedFragmentsActivity) {
                identityAdapter.createClickEvents.observe(viewLifecycleOwner) {
                    activity.createNewItem(getTipText())
                }
            }
        } catch (e: Throwable) {
            // A throwable without a message is dropped unlogged, and setup below still continues
            // either way.
            e.message?.let {
                Logger.logWithFlags(
                    12,
                    defaultLoggerTag,
                    it
                )
            }
        }

        binding.recyclerView.adapter = identityAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The inflated root sits inside the sheet view, so its parent carries the
        // BottomSheetBehavior; the sheet opens expanded at once.
        val sheetBehavior = BottomSheetBehavior.from(view.parent as View)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val fsp = viewModelHolder.fileSystemProvider
        // Each emission of the identity flow reloads the list, so the sheet follows changes in the
        // file system.
        fsp.identityFlow().observe(viewLifecycleOwner) {
            viewModelHolder.loadIdentities()
        }
        val l = viewModelHolder.state
        l.itemsLiveData.observe(viewLifecycleOwner) { identityAdapter.submitItems(it) }
        // A false value hides the progress bar and shows the list again.
        l.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) showProgress() else {
                binding.progressBar.setVisible(false)
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
        // Any error or empty-list emission closes the sheet rather than showing a message.
        l.errorLiveData.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        l.emptyLiveData.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
    }

    companion object {
        val defaultLoggerTag = "select_identity_bottom_sheet_dialog_fragment_tag"

        private const val IS_CONTACTS_EXTRA = "is_contact_bundle"
        private const val SELECTED_IDENTITY_NAME_EXTRA = "current_identity_bundle"

        /** A selector of contacts (isContacts) or identities, marking the current one by name. */
        fun newInstance(isContacts: Boolean, currentIdentityName: String): SelectIdentityBottomSheetDialogFragment =
            SelectIdentityBottomSheetDialogFragment().apply {
                // Stored as arguments so the flag and the current name survive fragment
                // recreation.
                arguments = Bundle().apply {
                    putBoolean(IS_CONTACTS_EXTRA, isContacts)
                    putString(SELECTED_IDENTITY_NAME_EXTRA, currentIdentityName)
                }
            }
    }
}
