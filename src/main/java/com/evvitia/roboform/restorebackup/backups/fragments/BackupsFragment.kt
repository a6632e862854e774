/*
 * Shows the backups in a list and passes taps, removals, long presses and the create button to the
 * activity-scoped BackupsViewModel. Data runs in a loop: RestoreBackupViewModel's items and folder
 * entries feed BackupsViewModel, whose items fill the adapter and whose state and UI state go back
 * to RestoreBackupViewModel. A shared CompromisedDialog model reports each restore state to both
 * view models. Back keys, the toolbar home button and the lock check all ask
 * RestoreBackupViewModel to handle back, and the activity finishes when it declines.
 */
package com.evvitia.roboform.restorebackup.backups.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.restorebackup.RestoreBackupViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.BackupListAdapter
import unnamed.BackupListBinding
import unnamed.BackupsViewModel
import unnamed.CompromisedDialog
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ThemeAttributes
import unnamed.ToastHelper

class BackupsFragment : BaseFragment() {

    override fun getLogTag(): String = "show_backups_fragment"

    lateinit var binding: BackupListBinding

    /**
     * Set in onCreate from the activity's ViewModelProvider, so the activity shares it; it stays
     * unset if no activity is attached by then.
     */
    lateinit var viewModel: RestoreBackupViewModel

    private val backupsViewModel: BackupsViewModel by activityViewModels()
    private val activityViewModel: CompromisedDialog by activityViewModels()

    /**
     * Built with the fragment, but each callback calls requireContext() only when a row event
     * fires, which is after the fragment is attached.
     */
    private val adapter = BackupListAdapter(
        onRemoveClick = {
            backupsViewModel.removeBackupDialog(requireContext(), it)
        },
        onBackupClick = {
            backupsViewModel.restoreDialog(requireContext(), it)
        },
        onItemLongClick = {
            activityViewModel.notifyMessage.value = requireContext().getString(it.textResId)
            true
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val parentActivity = activity ?: return
        viewModel = ViewModelProvider(parentActivity)[RestoreBackupViewModel::class]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_show_backups, container, false)

        backupsViewModel.apply {
            // Observers are bound to viewLifecycleOwner, so they go away with the view and are
            // added again when it is recreated.
            stateLiveData.observe(viewLifecycleOwner) { viewModel.handleState(it) }
            uiStateLiveData.observe(viewLifecycleOwner) { viewModel.handleUiState(it) }
            items.observe(viewLifecycleOwner) { adapter.submitList(it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backupRecycler.apply {
            adapter = this@BackupsFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.toolbarBinding.toolbar.apply {
            setTitle(StringIds.cm_Options_BackupRestoreFrame_Text)

            val navIcon = ContextCompat.getDrawable(context, DrawableResources.ic_cross_24dp)
            val onPrimaryColor = ToastHelper.getThemeColor(requireContext(), ThemeAttributes.colorOnPrimary)
            // getDrawable can return null, so tint and bounds are applied only when the icon
            // exists; the bounds use the icon's own size.
            navIcon?.setTint(onPrimaryColor)
            navIcon?.setBounds(0, 0, navIcon.intrinsicWidth, navIcon.intrinsicHeight)
            navigationIcon = navIcon
            (activity as ProtectedFragmentsActivity?)?.setToolbar(this)
        }

        // Both view models observe the same restore state, each through its own observer.
        viewModel.items.observe(viewLifecycleOwner) { backupsViewModel.populateItems(it) }
        viewModel.folderEntries.observe(viewLifecycleOwner) { backupsViewModel.updateFolderEntries(it) }
        binding.fab.setOnClickListener { backupsViewModel.createBackup(requireContext()) }
        activityViewModel.stateLiveData.observe(viewLifecycleOwner) { viewModel.onRestoreFinished(it) }
        activityViewModel.stateLiveData.observe(viewLifecycleOwner) { backupsViewModel.onRestoreFinished(it) }

        // The menu is removed along with the view lifecycle. It adds no items: the toolbar's home
        // button goes back through the view model, and the activity finishes when it leaves back
        // unhandled.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    if (menuItem.itemId != android.R.id.home) {
                        return false
                    }
                    if (!viewModel.handleBackPress()) {
                        activity?.finish()
                    }
                    return true
                }
            },
            viewLifecycleOwner
        )
    }

    /**
     * Every key event goes through back handling, whatever keyCode it has, and is always reported
     * as handled.
     */
    override fun onKeyEvent(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (!viewModel.handleBackPress()) {
            activity?.finish()
        }
        return true
    }

    /**
     * Runs the same back handling as a key event and always returns true.
     */
    override fun isLockRequired(): Boolean {
        if (!viewModel.handleBackPress()) {
            activity?.finish()
        }
        return true
    }
}
