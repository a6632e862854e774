/*
 * Shows a list of file items from the shared passkey view model. A tap opens the item's file
 * screen, and a selection passes the item to the view model for validation. The item list, search
 * progress and errors arrive through the LiveData holders in viewModel.callBacks, which
 * onViewCreated observes. They feed the adapter that onCreateView builds, so the view must exist
 * before those updates are handled. Any non-null text passed to matchesModel becomes the view
 * model's new query.
 */
package com.evvitia.roboform.passkeyservice.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.passkeyservice.adapter.AllPasskeyAdapter
import com.evvitia.roboform.passkeyservice.vm.PasskeyViewModel
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.AppComponent
import unnamed.AppComponentHolder
import unnamed.DeviceNameMatcher
import unnamed.NewItemResultContract
import unnamed.PasskeyAllBinding
import unnamed.ToastHelper
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity

class AllPasskeyFragment : BaseFragment(), DeviceNameMatcher {
    /**
     * The view model is scoped to the host activity through activityViewModels, so the query and
     * results are shared with the activity's other fragments.
     */
    private val viewModel: PasskeyViewModel by activityViewModels()

    override fun getLogTag(): String = "AllPasskeyFragment"

    private val itemClickListener: (item: FileItem, position: Int) -> Unit = { item, _ ->
        openItemInfo(item)
    }

    /**
     * Hands the tapped item straight to the view model; the position is ignored, as in
     * itemClickListener.
     */
    private val itemSelectListener: (item: FileItem, position: Int) -> Unit = { item, _ ->
        viewModel.validateWithFileItem(item)
    }

    /**
     * Opens the item's file screen through pickFileLauncher; an only-for-use item is not opened,
     * an error is shown instead.
     */
    private fun openItemInfo(item: FileItem) {
        // Items marked use-only never reach the launcher; the user gets an error toast instead.
        if (item.isUseOnly) {
            ToastHelper.showErrorRes(requireContext(), R.string.only_for_use)
        } else {
            pickFileLauncher.launch(LoginFileActivity.getInstance(requireContext(), item))
        }
    }
    /**
     * Assigned in onCreateView; the observers set up in onViewCreated call setItems on it, so it
     * must exist before they run.
     */
    private lateinit var adapter: AllPasskeyAdapter

    private var _binding: PasskeyAllBinding? = null

    /**
     * Throws outside the window from onCreateView to onDestroyView, where _binding is null.
     */
    private val binding get() = requireNotNull(_binding) { "_binding can not be null" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolve the dependencies provided by the app component
        val component: AppComponent = AppComponentHolder.get()
        val restrictionManager: RestrictionManager = component.restrictionManagerProvider.get()
        val fileSystemProvider: FileSystemProvider =
            component.fileSystemProviderProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PasskeyAllBinding.inflate(inflater, container, false)
        binding.run {
            (activity as ProtectedFragmentsActivity).setToolbar(tbFileListDefault)

            adapter = AllPasskeyAdapter(
                lifecycleScope,
                requireContext(),
                itemClickListener,
                itemSelectListener
            )

            // The empty-state text starts hidden, and this fragment never shows it again.
            tvEmpty.visibility = View.GONE

            pwItemsList.adapter = adapter
            pwItemsList.layoutManager = LinearLayoutManager(activity)
            pwItemsList.addOnItemTouchListener(LockTimer.createTouchListener())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        pickFileLauncher.unregister()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as registerForActivityResult requires; the result is not handled here.
     */
    private val pickFileLauncher = registerForActivityResult(NewItemResultContract()) {
    }

    /**
     * Non-null text is sent to the view model as the new query; null skips that step. The lock
     * timer is refreshed either way, and the result is always false.
     */
    override fun matchesModel(model: String?): Boolean {
        model?.let {
            viewModel.onQueryChanged(it)
        }
        LockTimer.updateLockTimer()
        return false
    }

    override fun matchesBrand(brand: String?): Boolean = false

    /** The activity's progress, shown while a search runs (the holders are untyped: a Boolean). */
    private fun onShowProgress(show: Any?) {
        (activity as? PasskeyActivity)?.showProgress(show == true)
    }

    private fun showMessage(message: Any) {
        ToastHelper.showError(requireContext(), message.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.callBacks.run {

            showAllItems.observe(viewLifecycleOwner) {
                // Values arrive untyped and are cast to List, so a non-list value throws here.
                adapter.setItems(it as List<*>)
            }

            showSearchProgress.observe(viewLifecycleOwner) {
                onShowProgress(it)
            }

            // Progress is hidden for every emission, including null; only a non-null value also
            // shows a toast, through its toString.
            showErrorForAll.observe(viewLifecycleOwner) {
                onShowProgress(false)
                if (it != null) {
                    showMessage(it)
                }
            }
        }
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )
        // Bound to viewLifecycleOwner, so the provider is removed with the view and not added
        // twice when the view is recreated.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_search, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        // The Up arrow finishes the whole activity instead of going back within
                        // it.
                        android.R.id.home -> {
                            requireActivity().finish()
                            true
                        }

                        else -> false
                    }
            }, viewLifecycleOwner
        )

    }
}
