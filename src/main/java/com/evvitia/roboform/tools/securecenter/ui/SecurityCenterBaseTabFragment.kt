/*
 * Base for security-center pager tabs that list password items in a RecyclerView and route each
 * row's taps and menu choices. A tap opens the row's file item in the hosting ToolsActivity. A
 * long tap builds a context-menu dialog, and the choice comes back through the activity-wide
 * ContextMenuViewModel, which a tab answers only while its own log tag is the menu's source.
 * Subclasses supply the adapter, the search timer and a teardown hook. binding is set in
 * onCreateView and must exist before updateList or either empty view is called.
 */
package com.evvitia.roboform.tools.securecenter.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.getFileItem
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuItem
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.launch
import unnamed.BindingInflater
import unnamed.BundleHelper
import unnamed.ContextMenuViewModel
import unnamed.DeviceNameMatcher
import unnamed.DiffCallback
import unnamed.FSecurityCenterAllTabBinding
import unnamed.Layouts
import unnamed.SecurityCenterViewModel
import unnamed.Strings
import unnamed.MutableListHolder
import unnamed.TimerProvider
import unnamed.ToastHelper
import unnamed.ViewUtil
import com.evvitia.roboform.R
import unnamed.ViewIds2 as RId

/**
 * T is the item type that a subclass hands to updateList; getTimer from TimerProvider is left
 * abstract here.
 */
abstract class SecurityCenterBaseTabFragment<T> : BaseFragment(), TimerProvider {
    lateinit var jsRoboFormEngine: JSRoboFormEngine
    lateinit var binding: FSecurityCenterAllTabBinding

    val securityViewModel: SecurityCenterViewModel by activityViewModels()
    private val contextMenuViewModel: ContextMenuViewModel by activityViewModels()

    /** Runs the actions of the rows' menu (show, exclude from and include in the security score). */
    val menuViewModel: SecurityCenterBaseViewModel by viewModels {
        // The factory reads tabId from the fragment arguments when the view model is first
        // created, so the arguments must already hold the tab id before menuViewModel is first
        // touched.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                SecurityCenterBaseViewModel(requireActivity().application, tabId) as VM
        }
    }

    /** The menu of this tab's rows: show the item, and take it out of the security score. */
    open val menuItems: ArrayList<Int>
        get() = arrayListOf(RId.menu_file_show, RId.excludeFromSecurityScore)

    /**
     * The path is resolved to a file item in a coroutine tied to the fragment; a path with no file
     * item does nothing, and the host must be a ToolsActivity or the cast throws.
     */
    val recyclerItemClickListener: (PasswordItem) -> Unit = { passwordItem ->
        lifecycleScope.launch {
            val fileItem = getFileItem(passwordItem.path, SibErrorInfo())
            if (fileItem != null) {
                (getActivity() as ToolsActivity).openFileItem(fileItem)
            }
        }
    }

    /**
     * rowMenuItems can be empty, and then the tab's menuItems are used instead; for example, an
     * empty list on this base class yields a show entry and an exclude entry.
     */
    val recyclerItemLongClickListener: (String, ArrayList<Int>) -> Unit = { path, rowMenuItems ->
        lifecycleScope.launch {
            val fileItem = getFileItem(path, SibErrorInfo())
            if (fileItem != null) {
                val dialog = FileItemContextMenuDialog()
                val dialogArguments = Bundle()
                dialogArguments.putString("file_item_path_bundle", fileItem.path)
                dialogArguments.putBoolean("from_pinned_bundle", false)
                dialog.arguments = dialogArguments
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                // The row's menu is the tab's, not the file menu; its choice comes back through openItemEvents.
                dialog.pendingItems = ArrayList(rowMenuItems.ifEmpty { menuItems }.map { id ->
                    when (id) {
                        // Any id other than exclude or include falls to the else branch, so
                        // menu_file_show, and any unknown id, gets the show label and icon.
                        RId.excludeFromSecurityScore -> FileItemContextMenuItem(id, R.string.cm_Cmd_ExcludeFromSecurityScore, R.drawable.ic_cross_shield_orange)
                        RId.includeInSecurityScore -> FileItemContextMenuItem(id, R.string.cm_Cmd_IncludeToSecurityScore, R.drawable.ic_check_shield_green)
                        else -> FileItemContextMenuItem(id, R.string.menu_title_file_show, R.drawable.ic_show_file_24dp)
                    }
                })
                // The dialog goes to the parent fragment manager; commitAllowingStateLoss does not
                // throw after state is saved, but the dialog may then not survive a restore.
                val transaction: FragmentTransaction = getParentFragmentManager().beginTransaction()
                transaction.setReorderingAllowed(true)
                transaction.add(dialog, "file_item_context_menu_dialog")
                transaction.commitAllowingStateLoss()
                // The menu's source is set only after the dialog transaction is built and committed.
                contextMenuViewModel.sourceTag = getLogTag()
            }
        }
    }

    // A lock-state change goes to the activity's secure lock; while the tab is detached it is dropped.
    val tabCallback: (Boolean) -> Unit = { lockState ->
        (getActivity() as ProtectedFragmentsActivity?)?.secureLockLiveData?.value = lockState
    }

    /**
     * Read from the arguments on every access rather than cached.
     */
    val tabId: Long
        get() = BundleHelper.getLong(arguments, "tab_id_bundle")

    fun updateList(items: List<T>) {
        // This requires the LinearLayoutManager installed in onViewCreated. The first visible
        // position is saved so the list can return there after the swap.
        val layoutManager = binding.recyclerView.layoutManager!!
        val firstPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Old items must be read before setItems replaces them, or the diff would compare the new
        // list with itself.
        val oldItems = getTabAdapter().getItems()
        // The diff is computed before setItems and dispatched after it, so the adapter already
        // holds the new list when the notifications arrive.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(oldItems, items, 3))
        // getTabAdapter is called again here and below, so it must return the same holder whose
        // items were read above.
        val adapterToUpdate = getTabAdapter()
        adapterToUpdate.setItems(items)
        val adapter = getTabAdapter()
        diffResult.dispatchUpdatesTo(adapter)
        ViewUtil.setVisible(binding.recyclerView, true)
        binding.emptyState.root.visibility = View.GONE
        // This scrolls to the index, not the row: if row 12 was first visible and three rows above
        // it were removed, index 12 now shows what was row 15.
        binding.recyclerView.scrollToPosition(firstPosition)
    }

    fun showSearchEmptyView() {
        binding.recyclerView.visibility = View.GONE
        val emptyState = binding.emptyState
        ViewUtil.setVisible(emptyState.root, true)
        // If the fragment is detached, getContext is null and the message text is set to null.
        emptyState.messageView.text = getContext()?.getString(Strings.security_center_search_empty_view_message)
    }

    fun showEmptyView() {
        binding.recyclerView.visibility = View.GONE
        val emptyState = binding.emptyState
        ViewUtil.setVisible(emptyState.root, true)
        emptyState.messageView.text = getContext()?.getString(Strings.cm_PassAud_NA_Text)
    }

    /**
     * Final so that every tab inflates the same shared layout into binding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(inflater, Layouts.f_security_center_all_tab, container, false) as FSecurityCenterAllTabBinding
        return binding.root
    }

    final override fun onDestroyView() {
        // Detaching the adapter means the view dropped here no longer references it. The subclass
        // hook runs next, both before the base teardown.
        binding.recyclerView.adapter = null
        onTabViewDestroyed()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        binding.recyclerView.adapter = getTabAdapter()
        contextMenuViewModel.openItemEvents.observe(getViewLifecycleOwner()) { request ->
            // Every tab of the pager observes the activity's menu: the tab that opened it (its
            // sourceTag) takes the request once, so a view made again later does not repeat it.
            if (contextMenuViewModel.sourceTag != getLogTag()) return@observe
            contextMenuViewModel.sourceTag = null
            // A missing openParams or menu action reads as 0 and means a plain open; any other
            // value, such as excludeFromSecurityScore, goes to menuViewModel with the request's
            // path.
            val action = request.openParams?.getInt("menu_action_bundle") ?: 0
            if (action != 0) {
                menuViewModel.onMenuAction(request.path, action)
                return@observe
            }
            lifecycleScope.launch {
                val fileItem = getFileItem(request.path, SibErrorInfo())
                if (fileItem != null) {
                    // For an app entry, the app is launched by its package name. A null launch
                    // intent or ActivityNotFoundException ends at the not-found toast instead.
                    if (fileItem.isParentApp) {
                        val context: Context = requireActivity()
                        val packageName = fileItem.parentApp
                        try {
                            // getLaunchIntentForPackage returns null for a package with no
                            // launcher activity, which skips the start and reaches the toast.
                            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                            if (launchIntent != null) {
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                                context.startActivity(launchIntent)
                                return@launch
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Falls through to the error toast below
                        }
                        ToastHelper.show(context, Strings.error_app_not_found)
                    } else {
                        (getActivity() as ToolsActivity).openFileItem(fileItem)
                    }
                }
            }
        }
    }

    /** The tab the pager shows now (its primary item, the only one with its menu visible). */
    fun isFragmentVisible(): Boolean = isAdded && isMenuVisible

    /** The tab's search: the view model that filters its list (CallbackDispatcher2 kind 5 hands it the query). */
    abstract override fun getTimer(): DeviceNameMatcher

    /**
     * Called from onDestroyView after the adapter is detached and before the base teardown;
     * binding is still set here.
     */
    abstract fun onTabViewDestroyed()

    /**
     * Must return the same holder on each call, since updateList and onViewCreated call it several
     * times and expect one adapter.
     */
    abstract fun getTabAdapter(): MutableListHolder
}
