/*
 * Shows one secure note from a backup inside the restore screen by feeding a FileItem from the
 * fragment arguments into a fragment-scoped SafenoteFileViewModel and rendering its UI state
 * through SafenoteCallbacks. onCreate seeds the view model and observes changes for the fragment's
 * whole lifetime. onFirstUserResume starts loading. onViewCreated binds every UI field and the
 * activity's shared result stream to the view lifecycle.
 */
package com.evvitia.roboform.restorebackup.filediff.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.safenote.vm.SafenoteFileViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import unnamed.BaseProtectedFragment
import unnamed.BundleHelper
import unnamed.CompromisedDialog
import unnamed.IndexListener
import unnamed.RestoreActivityViewModel
import unnamed.SafenoteCallbacks
import unnamed.ScrollableValueBinding

class RestoreBackupSafenoteFileFragment() : BaseProtectedFragment(), IndexListener {

    /**
     * Scoped to this fragment, so each note screen gets its own view model, which survives
     * configuration changes.
     */
    private val safenoteViewModelDelegate = viewModels<SafenoteFileViewModel>()

    /**
     * Scoped to the hosting activity, so resultData is shared with the other fragments of that
     * activity.
     */
    private val activityViewModelDelegate = activityViewModels<RestoreActivityViewModel>()
    private val sessionViewModelDelegate = activityViewModels<CompromisedDialog>()

    override fun getLogTag(): String = "RestoreBackupSafenoteFileFragment"
    override fun onIndexChanged(index: Int) = Unit

    lateinit var binding: ScrollableValueBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The nullable cast lets a null argument through, but a value of another type throws
        // ClassCastException.
        val fileItem = BundleHelper.getArgument(arguments, "RestoreBackupSafenoteFileFragment.file_item_bundle") as FileItem?
        getSafenoteFileViewModel().fileItem = fileItem

        // Publishing the item into the environment state lets the view model's observers react to
        // it before any view exists.
        getSafenoteFileViewModel().environment.state.fileItemData.value = fileItem

        // Observed with the fragment as owner because onCreate runs once per instance, so this
        // observer outlives view recreation.
        getSafenoteFileViewModel().environment.state.changeData
            .observe(this) { SafenoteCallbacks.changesObserver(this, it) }
    }

    /**
     * Loading waits until the first user-visible resume rather than starting in onCreate.
     */
    override fun onFirstUserResume() {
        getSafenoteFileViewModel().onDataLoaded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any access to binding before this assignment throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(inflater, R.layout.f_restore_backup_safenote_file, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These observers use viewLifecycleOwner so that they are removed with the view and are
        // not stacked again when the view is recreated.
        val wrappedUiState = getSafenoteFileViewModel().wrappedUiState
        wrappedUiState.titleData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.titleObserver(this, it) }
        wrappedUiState.contentData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.contentObserver(this, it) }
        wrappedUiState.iconData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.iconDataObserver(this, it) }
        wrappedUiState.statusData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.statusObserver(this, it) }
        wrappedUiState.tagData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.tagObserver(this, it) }
        wrappedUiState.bodyData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.bodyObserver(this, it) }
        wrappedUiState.folderData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.folderObserver(this, it) }

        activityViewModelDelegate.value.resultData
            .observe(viewLifecycleOwner) { SafenoteCallbacks.safenoteActionObserver(this, it) }
    }

    /**
     * Reading the delegate's value creates the view model on first call, so it must not be called
     * before the fragment is attached.
     */
    fun getSafenoteFileViewModel(): SafenoteFileViewModel {
        return safenoteViewModelDelegate.value
    }

}
