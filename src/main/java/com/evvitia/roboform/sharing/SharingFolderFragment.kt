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
import com.evvitia.roboform.sharing.dialog.ChangePermissionsDialog
import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import unnamed.BackupListAdapter
import unnamed.BindingInflater
import unnamed.CompromisedDialog
import unnamed.DialogFactory
import unnamed.LayoutIds
import unnamed.MultiCaseFunction2
import unnamed.ObserverWrapper2
import unnamed.SharingFileBinding
import unnamed.SharingFolderObserver
import unnamed.SharingViewModel
import unnamed.SpacingItemDecoration
import unnamed.StringIds
import unnamed.StringResourceIds2
import unnamed.throwIllegalArgumentMessage

class SharingFolderFragment : BaseFragment() {

    private lateinit var binding: SharingFileBinding

    private var adapter: BackupListAdapter? = null

    // Read by SharingMenuProvider: whether the delete and the remove-me items show.
    @JvmField
    var isResumed = false
    @JvmField
    var isStarted = false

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
    private val activityViewModel by activityViewModels<CompromisedDialog>()
    private val sharedViewModel by activityViewModels<SharingViewModel>()

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        private const val PROGRESS_TAG = "com.evvitia.roboform.dialog.base_progress_dialog_tag"
    }

    override fun getLogTag(): String = "SharingFolderFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file item must come in the arguments. Every later use of the lateinit fileItem would
        // throw without it, so a missing item is reported here instead.
        val item = arguments?.getParcelable<FileItem>("SharingActivity.file_item_extra")
        if (item != null) {
            fileItem = item
            return
        }
        throwIllegalArgumentMessage("FILE_ITEM_EXTRA cannot be null")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(inflater, LayoutIds.f_sharing_file, container, false)
        return binding.root
    }

    // Shows a blocking progress dialog while busy and removes it again when done.
    override fun setActivityFlag(newValue: Boolean) {
        val fragmentManager = parentFragmentManager

        fragmentManager.executePendingTransactions()

        if (newValue) {
            (activity as ProtectedFragmentsActivity).titleView?.visibility = View.GONE

            // statusLiveData is the inverse of the busy flag: false while the progress dialog is
            // up, true once it is removed.
            sharingViewModel.statusLiveData.value = false

            // The tag check keeps repeated busy calls from stacking several progress dialogs.
            if (fragmentManager.findFragmentByTag(PROGRESS_TAG) == null) {
                val message = getString(StringIds.please_wait)
                val baseProgressDialog = ProgressDialog()
                val extra = Bundle().apply {
                    putString("com.evvitia.roboform.dialog.bundle_message", message)
                    // Not cancelable, so the user cannot dismiss it while the operation is still
                    // running.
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

        // The adapter is set up only while a context is attached; with no context the list gets no
        // adapter.
        context?.let {
            adapter = BackupListAdapter(it, sharingViewModel, MultiCaseFunction2(20, this))
            binding.recyclerView.adapter = adapter
            binding.recyclerView.addItemDecoration(SpacingItemDecoration(0, 0))
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        // The load starts before the observers below are attached. LiveData hands its latest value
        // to an observer once it becomes active, so a result set earlier is still delivered.
        sharingViewModel.invalidateSharedInfo(fileItem, true)

        // All observers are bound to viewLifecycleOwner. They are removed when the view is
        // destroyed, so a recreated view does not end up with duplicate observers.
        sharingViewModel.pendingLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 0)))
        sharingViewModel.errorLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 11)))
        sharingViewModel.errorStateLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 12)))
        sharingViewModel.permissionsLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 13)))
        sharingViewModel.recipientsLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 14)))
        sharingViewModel.errorQueueLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 1)))
        sharingViewModel.deleteLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 2)))
        sharingViewModel.loadingLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 3)))
        sharingViewModel.sharedInfoLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 4)))
        sharingViewModel.invalidatingLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 5)))
        sharingViewModel.folderStateLiveData.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 6)))
        // The menu provider follows the view lifecycle too and is dropped with the view.
        requireActivity().addMenuProvider(SharingMenuProvider(this), viewLifecycleOwner)

        activityViewModel.positiveClick.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 7)))
        activityViewModel.negativeClick.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 8)))

        sharedViewModel.selection.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 9)))
        sharedViewModel.status.observe(viewLifecycleOwner, ObserverWrapper2(22, SharingFolderObserver(this, 10)))
    }

    /**
     * Shares the folder with the addresses typed in [text] ("a@x.com,<b@y.com>,"), as the file
     * screen's send does: brackets and spaces are dropped and empty entries skipped; with no address
     * left the empty-recipient error is reported.
     */
    fun sharedManualChanges(text: String) {
        val list = text.filter { it != '<' && it != '>' }.replace(" ", "").split(',').filter { it.isNotEmpty() }
        if (list.isEmpty()) {
            sharingViewModel.errorInfos.add(SibErrorInfo(getString(StringResourceIds2.sharing_err_acceptor_empty)))
            sharingViewModel.refreshSharingState(sharingViewModel.shareTracker)
            return
        }
        sharingViewModel.shareFolder(ArrayList(list), sharingViewModel.shareTracker)
    }

    override fun createDialog(dialogId: Int): BaseDialog? {
        return when (dialogId) {
            // Ids 2 and 3 need no arguments. Id 1 is built in createDialogWithArgs.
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

    override fun createDialogWithArgs(dialogId: Int, args: Bundle?): BaseDialog? {
        return when (dialogId) {
            // The args bundle is not passed on; ChangePermissionsDialog is created with no
            // arguments.
            1 -> {
                ChangePermissionsDialog()
            }

            else -> null
        }
    }
}
