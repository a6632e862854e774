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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.roboform.listableitems.contextmenu.ui.FileItemContextMenuDialog
import com.evvitia.roboform.passwordaudit.PasswordItem
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.uielements.BaseFragment
import kotlinx.coroutines.launch
import unnamed.BindingInflater
import unnamed.BundleUtils
import unnamed.DiffCalculator
import unnamed.FSecurityCenterAllTabBinding
import unnamed.FileItemContextMenuViewModel
import unnamed.FileItemNavigationViewModel
import unnamed.FragmentTransactionRecord
import unnamed.Layouts
import unnamed.ListDiffCallback
import unnamed.SecurityCenterAdapter
import unnamed.SecurityCenterEventsViewModel
import unnamed.SecurityCenterTab
import unnamed.SecurityCenterViewModel
import unnamed.Strings
import unnamed.TabCallback
import unnamed.ToastUtils
import unnamed.ViewUtils

abstract class SecurityCenterBaseTabFragment<T> : BaseFragment(), SecurityCenterTab {
    lateinit var jsRoboFormEngine: JSRoboFormEngine
    lateinit var binding: FSecurityCenterAllTabBinding

    private val securityCenterEventsViewModel: SecurityCenterEventsViewModel by activityViewModels()
    val securityCenterViewModel: SecurityCenterViewModel by activityViewModels()
    private val contextMenuViewModel: FileItemContextMenuViewModel by activityViewModels()
    private val fileItemNavigationViewModel: FileItemNavigationViewModel by activityViewModels()

    val recyclerItemClickListener: (PasswordItem) -> Unit = { passwordItem ->
        lifecycleScope.launch {
            val fileItem = FileItemFactory.getFileItem(passwordItem.path, SibErrorInfo())
            // A path that yields no file item is ignored without any message.
            if (fileItem != null) {
                (getActivity() as ToolsActivity).openFileItem(fileItem)
            }
        }
    }

    val recyclerItemLongClickListener: (String, ArrayList<Int>) -> Unit = { path, menuItems ->
        lifecycleScope.launch {
            val fileItem = FileItemFactory.getFileItem(path, SibErrorInfo())
            if (fileItem != null) {
                val dialog = FileItemContextMenuDialog()
                val dialogArguments = Bundle()
                dialogArguments.putString("file_item_path_bundle", fileItem.path)
                dialogArguments.putBoolean("from_pinned_bundle", false)
                dialog.arguments = dialogArguments
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                dialog.menuItems = menuItems
                val transaction = FragmentTransactionRecord(getParentFragmentManager())
                transaction.p = true
                transaction.k(0, dialog, "file_item_context_menu_dialog", 1)
                transaction.g(true, true)
                // The requester is set only after the dialog transaction is built and committed.
                contextMenuViewModel.requester = Z0()
            }
        }
    }

    val tabCallback = TabCallback(14, this)

    /**
     * The tab id comes from the fragment arguments under "tab_id_bundle".
     */
    fun getTabId(): Long = BundleUtils.getLong(arguments, "tab_id_bundle")

    fun updateList(items: List<T>) {
        // Throws if no layout manager is set; onViewCreated sets a LinearLayoutManager, which the
        // cast on the next line relies on.
        val layoutManager = binding.recyclerView.layoutManager!!
        // firstPosition is read before the adapter items change and is passed back to the
        // RecyclerView once the updates are dispatched.
        val firstPosition = (layoutManager as LinearLayoutManager).d1()
        // Old items must be read before setItems replaces them, or the diff would compare the new
        // list with itself; a null adapter leaves the views untouched.
        val oldItems = getAdapter()?.getItems() ?: return
        val diffResult = DiffCalculator.calculateDiff(ListDiffCallback(oldItems, items, 3))
        val adapterToUpdate = getAdapter() ?: return
        adapterToUpdate.setItems(items)
        val adapter = getAdapter() ?: return
        diffResult.dispatchUpdatesTo(adapter)
        ViewUtils.setVisible(binding.recyclerView, true)
        binding.emptyState.root.visibility = View.GONE
        binding.recyclerView.f0(firstPosition)
    }

    fun showSearchEmptyView() {
        binding.recyclerView.visibility = View.GONE
        val emptyState = binding.emptyState
        ViewUtils.setVisible(emptyState.root, true)
        emptyState.messageView.text = getContext()?.getString(Strings.security_center_search_empty_view_message)
    }

    fun showEmptyView() {
        binding.recyclerView.visibility = View.GONE
        val emptyState = binding.emptyState
        ViewUtils.setVisible(emptyState.root, true)
        emptyState.messageView.text = getContext()?.getString(Strings.cm_PassAud_NA_Text)
    }

    /**
     * Final so every tab inflates the same layout; binding is only usable after this runs.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BindingInflater.inflate(inflater, Layouts.f_security_center_all_tab, container, false) as FSecurityCenterAllTabBinding
        return binding.root
    }

    final override fun onDestroyView() {
        // The adapter is detached before subclass cleanup and the superclass call run.
        binding.recyclerView.adapter = null
        onTabViewDestroyed()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        binding.recyclerView.adapter = getAdapter()
        val viewModel = securityCenterViewModel
        getTabId()
        viewModel.tabItems.observe(getViewLifecycleOwner()) { items ->
            updateList(items)
        }
        securityCenterEventsViewModel.openItemEvent.observe(getViewLifecycleOwner()) {
            lifecycleScope.launch {
                // The path is taken from the view model when the event fires, not from the event
                // itself.
                val fileItem = FileItemFactory.getFileItem(securityCenterViewModel.selectedItemPath, SibErrorInfo())
                if (fileItem != null) {
                    if (fileItem.isAndroidApp()) {
                        val context: Context = requireActivity()
                        val packageName = fileItem.getPackageName()
                        try {
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher entry or is not installed.
                            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                            if (launchIntent != null) {
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                                context.startActivity(launchIntent)
                                // Returning here skips the toast; a null launch intent or an
                                // ActivityNotFoundException both reach it.
                                return@launch
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Falls through to the error toast below
                        }
                        ToastUtils.showToast(context, Strings.error_app_not_found)
                    } else {
                        fileItemNavigationViewModel.openFileItemEvent.value = fileItem
                    }
                }
            }
        }
        contextMenuViewModel.menuResult.observe(getViewLifecycleOwner()) {
            // The menu result carries no item changes, so the whole list is redrawn.
            getAdapter()?.notifyDataSetChanged()
        }
    }

    abstract fun onTabViewDestroyed()

    abstract fun getAdapter(): SecurityCenterAdapter?
}
