/*
 * Shows a shared folder's recipients and lets the user add recipients, open a recipient's
 * permissions, delete the share or give up their own access. onCreate reads the FileItem from the
 * arguments, and the view model's factory reads it in turn, so sharingViewModel must not be
 * touched before onCreate. onViewCreated builds the list and the recipient field, then observes
 * the folder view model: busy flags drive a progress dialog, while results drive message dialogs,
 * the options menu or closing the activity. Dialog presses come back by request key through the
 * activity-scoped positiveClick and negativeClick. Permission changes come back through the shared
 * activity view model's selection and status.
 */
package com.evvitia.roboform.sharing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.dialog.ProgressDialog
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.sharing.dialog.ChangePermissionsDialog
import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.getThemeColor
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.sharing.sharingchiplistener.SharingChipEditTextWatcher
import com.evvitia.roboform.sharing.sharingchiplistener.recipients
import androidx.core.widget.doAfterTextChanged
import com.evvitia.roboform.util.BaseDialog
import unnamed.ApplyFoundSharedInfo
import unnamed.BindingInflater
import unnamed.Callback4
import unnamed.CompromisedDialog
import unnamed.DialogFactory
import unnamed.LayoutIds
import unnamed.LoadedSharedData
import unnamed.ObserverWrapper2
import unnamed.SharingFileBinding
import unnamed.SharingFolderAdapter
import unnamed.SharingViewModel
import unnamed.SpacingItemDecoration
import unnamed.StringIds
import unnamed.StringResourceIds2
import unnamed.throwIllegalArgumentMessage

class SharingFolderFragment : BaseFragment() {

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SharingFileBinding

    /**
     * Stays null if onViewCreated had no context, and then every list update is dropped through
     * the safe call.
     */
    private var adapter: SharingFolderAdapter? = null

    /** The not-found recipient whose question is showing (payload: the address). */
    private var pendingNotFound: SibErrorInfo? = null

    // Read by SharingMenuProvider: whether the delete and the remove-me items show.
    @JvmField
    var isResumed = false
    @JvmField
    var isStarted = false

    /**
     * Assigned in onCreate; the view model initializer reads it, so the first use of
     * sharingViewModel must come after onCreate.
     */
    private lateinit var fileItem: FileItem

    // The view model is made for the folder in the arguments; the enterprise flag the activity
    // hands only to this fragment becomes its includeNotFound.
    val sharingViewModel by viewModels<SharingFolderViewModel>(factoryProducer = {
        viewModelFactory {
            initializer {
                SharingFolderViewModel(
                    requireActivity().application,
                    fileItem,
                    arguments?.getBoolean("SharingActivity.is_enterprise_sharing_group") ?: false
                )
            }
        }
    })
    /**
     * Activity scoped: its positiveClick and negativeClick carry the request key of the pressed
     * dialog, and they are matched against the keys set in this fragment.
     */
    private val activityViewModel by activityViewModels<CompromisedDialog>()
    /**
     * Activity scoped, so other fragments and dialogs of the same activity see this instance; its
     * selection and status are observed at the end of onViewCreated.
     */
    private val sharedViewModel by activityViewModels<SharingViewModel>()

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        // Tag of the progress dialog; setActivityFlag looks it up so a second one is not added.
        private const val PROGRESS_TAG = "com.evvitia.roboform.dialog.base_progress_dialog_tag"

        // Request key of the not-found question; both click observers act only on this key to move
        // to the next queued error.
        private const val NOT_FOUND_TAG = "dialog_sharing_folder_not_found_tag"
    }

    override fun getLogTag(): String = "SharingFolderFragment"

    /**
     * Opens the permissions dialog for [recipient] (a tapped recipient's access is changed there),
     * with the number of the folder's share managers.
     */
    private fun openPermissions(recipient: SharedAccountRecipientInfo) {
        // The recipient is kept in the activity-scoped model as well as being put in the dialog
        // bundle.
        sharedViewModel.recipientInfo = recipient
        // Before the first load the value is null and the count becomes 0. For recipients
        // [manager, viewer, manager], managers is 2.
        val recipients = (sharingViewModel.recipientsLiveData.value as LoadedSharedData?)?.recipients.orEmpty()
        val managers = recipients.count { (it as SharedAccountRecipientInfo).isManager }
        // Dialog id 1 is built by createDialogWithArgs.
        showDialogWithArgs(1, Bundle().apply {
            putSerializable("shared_account_info", recipient)
            putInt("share_managers_count", managers)
        })
    }

    /** Shows [message] in a plain message dialog with an OK button. */
    private fun showMessage(message: String?, requestKey: String) {
        // Read here: inside apply, resources would be the new dialog's, which has no context yet.
        val res = resources
        showDialog(DialogFactory.createMessageDialog(res).apply {
            params.title = res.getString(StringIds.warning)
            params.message = message
            params.requestKey = requestKey
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val item = arguments?.getParcelable<FileItem>("SharingActivity.file_item_extra")
        if (item != null) {
            fileItem = item
            return
        }
        // No item in the arguments: this is reported through throwIllegalArgumentMessage, and
        // fileItem stays unset, so any later read of it fails.
        throwIllegalArgumentMessage("FILE_ITEM_EXTRA cannot be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(inflater, LayoutIds.f_sharing_file, container, false)
        return binding.root
    }

    // Shows a blocking progress dialog while busy and removes it again when done.
    override fun setActivityFlag(newValue: Boolean) {
        val fragmentManager = parentFragmentManager

        // DialogFragment.show commits asynchronously; running pending transactions first lets
        // findFragmentByTag see a dialog that is still being added, so two quick busy calls do not
        // stack two dialogs.
        fragmentManager.executePendingTransactions()

        if (newValue) {
            (activity as ProtectedFragmentsActivity).titleView?.visibility = View.GONE

            // setValue must run on the main thread; false while busy, true once done.
            sharingViewModel.statusLiveData.value = false

            if (fragmentManager.findFragmentByTag(PROGRESS_TAG) == null) {
                val message = getString(StringIds.please_wait)
                val baseProgressDialog = ProgressDialog()
                val extra = Bundle().apply {
                    putString("com.evvitia.roboform.dialog.bundle_message", message)
                    // Not cancelable, so Back cannot remove it while work is still running.
                    putBoolean("bundle_is_cancelable", false)
                }
                baseProgressDialog.arguments = extra
                baseProgressDialog.show(parentFragmentManager, PROGRESS_TAG)
            }
        } else {
            sharingViewModel.statusLiveData.value = true

            // Dismisses every ProgressDialog present, not only the one shown under PROGRESS_TAG.
            fragmentManager.fragments.toList().forEach { dialog ->
                if (dialog is ProgressDialog) {
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            adapter = SharingFolderAdapter(it, sharingViewModel) { recipient -> openPermissions(recipient) }
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(0, 0))
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        // First load when the view is created; the selection observer reloads with false instead.
        sharingViewModel.invalidateSharedInfo(fileItem, true)
        // The recipient field: what is typed there (and its chips) is the share's recipients.
        val chips = binding.chipsView
        chips.editText.setHint(com.evvitia.roboform.R.string.email)
        chips.editText.setHintTextColor(requireContext().getThemeColor(com.evvitia.roboform.R.attr.editTextHintColor))
        // Both here and in setActivityFlag, the host must be a ProtectedFragmentsActivity, or the
        // cast throws ClassCastException.
        chips.editText.addTextChangedListener(SharingChipEditTextWatcher(activity as ProtectedFragmentsActivity, chips))
        // After each edit the current chip recipients are pushed to the view model.
        chips.editText.doAfterTextChanged { sharingViewModel.setChipEditable(chips.recipients()) }
        // Typing in the field keeps the session from locking.
        addSubscription(LockTimer.watchTextView(chips.editText))

        // it == true turns a null value into false, so null also removes the progress dialog.
        sharingViewModel.pendingLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { setActivityFlag(it == true) }))
        // Errors use a request key that neither click observer handles, so pressing OK only closes
        // the dialog.
        sharingViewModel.errorLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { showMessage(it as String?, "dialog_sharing_folder_error") }))
        sharingViewModel.errorStateLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            // The menu shows delete and remove-me as the folder's permissions allow.
            val state = it as ApplyFoundSharedInfo
            isResumed = state.showDeleteShareMenuItem
            isStarted = state.showRejectShareMenuItem
            // Makes SharingMenuProvider read isResumed and isStarted again.
            activity?.invalidateOptionsMenu()
            if (state.error != null) {
                showMessage(state.error, "dialog_sharing_folder_error")
            }
            Unit
        }))
        // A null value opens nothing.
        sharingViewModel.permissionsLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            (it as SharedAccountRecipientInfo?)?.let { recipient -> openPermissions(recipient) }
        }))
        sharingViewModel.recipientsLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            val data = it as LoadedSharedData
            // The canManage flag goes with the list, so the adapter can show each row for the
            // user's own rights.
            adapter?.submitList(data.recipients as List<SharedAccountRecipientInfo>, data.canManage)
        }))
        sharingViewModel.errorQueueLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            // A not-found address: asked whether to share anyway; the answer is a dialog press.
            val error = it as SibErrorInfo
            // Only one question is tracked at a time; after each answer, showNextError brings up
            // the next one.
            pendingNotFound = error
            showDialog(SharingFileFragment.notFoundQuestion(resources, error.getUserMessage(requireContext()), NOT_FOUND_TAG))
        }))
        sharingViewModel.deleteLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            // The folder was deleted or my access removed: the screen has nothing left to show.
            activity?.finish()
        }))
        sharingViewModel.loadingLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { setActivityFlag(it == true) }))
        sharingViewModel.sharedInfoLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            // The keeper is stored on the view model before its state is recomputed from the
            // tracker.
            sharingViewModel.sharedInfoKeeper = it as SharedInfoKeeper?
            sharingViewModel.refreshSharingState(sharingViewModel.shareTracker)
        }))
        sharingViewModel.invalidatingLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { setActivityFlag(it == true) }))
        sharingViewModel.folderStateLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { activity?.invalidateOptionsMenu() }))
        // Tied to the view lifecycle, so the provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(SharingMenuProvider(this), viewLifecycleOwner)

        activityViewModel.positiveClick.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { tag ->
            when (tag) {
                "dialog_confirm_shared_folder_delete_tag" -> {
                    activityViewModel.onDialogResult()
                    sharingViewModel.deleteSharedAccount()
                }
                "dialogRejectSharedAccountTag" -> {
                    activityViewModel.onDialogResult()
                    sharingViewModel.rejectSharedAccount()
                }
                // Positive answer: the address taken from the error payload is queued for sharing,
                // and the next error is shown.
                NOT_FOUND_TAG -> {
                    // Shared again once every queued question is answered.
                    (pendingNotFound?.payload as String?)?.let { address -> sharingViewModel.queuedNames.add(address) }
                    pendingNotFound = null
                    activityViewModel.onDialogResult()
                    sharingViewModel.showNextError(sharingViewModel.shareTracker)
                }
            }
            Unit
        }))
        activityViewModel.negativeClick.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 { tag ->
            if (tag == NOT_FOUND_TAG) {
                pendingNotFound = null
                sharingViewModel.showNextError(sharingViewModel.shareTracker)
            }
            Unit
        }))

        sharedViewModel.selection.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            // A recipient's access was changed or removed: the list is reloaded.
            sharingViewModel.invalidateSharedInfo(fileItem, false)
        }))
        sharedViewModel.status.observe(viewLifecycleOwner, ObserverWrapper2(22, Callback4 {
            // My own access was given up: the folder is no longer mine to show.
            activity?.finish()
        }))
    }

    /**
     * Shares the folder with the addresses typed in [text] ("a@x.com,<b@y.com>,"), as the file
     * screen's send does: brackets and spaces are dropped and empty entries skipped; with no address
     * left the empty-recipient error is reported.
     */
    fun sharedManualChanges(text: String) {
        val list = text.filter { it != '<' && it != '>' }.replace(" ", "").split(',').filter { it.isNotEmpty() }
        if (list.isEmpty()) {
            // The error is added to the list under the list's own lock rather than shown directly,
            // and refreshSharingState is then called with the tracker.
            synchronized(sharingViewModel.errorInfos) { sharingViewModel.errorInfos.add(SibErrorInfo(getString(StringResourceIds2.sharing_err_acceptor_empty))) }
            sharingViewModel.refreshSharingState(sharingViewModel.shareTracker)
            return
        }
        // A fresh ArrayList, so the view model does not get the filtered list itself.
        sharingViewModel.shareFolder(ArrayList(list), sharingViewModel.shareTracker)
    }

    /**
     * Ids 2 and 3 are the delete and remove-me confirmations. Their request keys are the tags on
     * which the positiveClick observer calls deleteSharedAccount or rejectSharedAccount. Any other
     * id gives null.
     */
    override fun createDialog(dialogId: Int): BaseDialog? {
        return when (dialogId) {
            2 -> {
                DialogFactory.createMessageDialog(resources).also {
                    it.params.apply {
                        title = resources.getString(StringIds.warning)
                        message =
                            getString(StringIds.sharing_delete_confirmation, sharingViewModel.canShareLiveData.value)
                        positiveButtonText = resources.getString(StringIds.yes)
                        negativeButtonText = resources.getString(StringIds.no)
                        isCancelable = true
                        requestKey = "dialog_confirm_shared_folder_delete_tag"
                    }
                }
            }

            3 -> {
                DialogFactory.createMessageDialog(resources).also {
                    it.params.apply {
                        title = resources.getString(StringIds.warning)
                        message = getString(
                            StringIds.confirm_revoke_my_access_sharing_folder_message,
                            sharingViewModel.canShareLiveData.value
                        )
                        positiveButtonText = resources.getString(StringIds.cm_EmergencyAccess_Remove_Me)
                        negativeButtonText = resources.getString(StringIds.no)
                        isCancelable = true
                        requestKey = "dialogRejectSharedAccountTag"
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Id 1 is the permissions dialog opened by openPermissions; any other id gives null.
     */
    override fun createDialogWithArgs(dialogId: Int, args: Bundle?): BaseDialog? {
        return when (dialogId) {
            1 -> {
                ChangePermissionsDialog()
            }

            else -> null
        }
    }
}
