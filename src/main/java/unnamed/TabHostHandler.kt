/*
 * Callback for TabHostFragment whose action on the value it gets is fixed by index. It switches by
 * tab type, posts navigation events for a FileItem, starts a tool, sets the tab's title and icon,
 * rejects a shared folder on a dialog tag, or adjusts the bottom navigation for an Int. onChanged
 * forwards to invoke, so one object serves both as a LiveData observer and as a plain function.
 */
package unnamed

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.roboform.main.vm.TabHostViewModel
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragment
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.web.Tab

class TabHostHandler(
  val fragment: TabHostFragment,
  val index: Int
) : (Any?) -> Unit, Observer<Any?> {

  override fun onChanged(value: Any?) = invoke(value)

  override fun invoke(arg: Any?) {
    when (index) {
        // Tab type ordinal 0 shows the start page, passing 7 as the last argument; 1 opens a web
        // tab; any other ordinal throws.
        0 -> when ((arg as Tab.TabType).ordinal) {
                0 -> TabHostViewModel.showStartPage(fragment.viewModel, null, null, 7)
                1 -> TabHostViewModel.openWebTab(fragment.viewModel)
                else -> throw NoWhenBranchMatchedException()
              }

        1 -> {
          // The go-to leaves the start page and its Authenticator page: the login picker's viewer and the picker
          // over it close as their backs close them.
          val fm = fragment.requireActivity().supportFragmentManager
          (fm.findFragmentByTag("LoginFileFragment") as BaseFragment?)?.onBackPressed()
          (fm.findFragmentByTag("TotpMatchAllLoginsDialog") as BaseFragment?)?.isLockRequired()
          // Both lookups skip missing fragments, and the event is posted only after them.
          fragment.tab.navigation.postValue(ResolveOpenFromFilesEvent(arg as FileItem))
        }

        // Indexes 2 to 4 post different resolve events for the same FileItem; postValue delivers
        // them later on the main thread.
        2 -> fragment.tab.navigation.postValue(ResolveOpenLoginFilesEvent(arg as FileItem))

        3 -> fragment.tab.navigation.postValue(ResolveShareLoginFilesEvent(arg as FileItem))

        4 -> fragment.tab.navigation.postValue(ResolveLoginSelectionEvent(arg as FileItem))

        5 -> fragment.startToolFragment(arg as ToolsActivity.ToolFragment, fragment.tabId, null)

        6 -> {
          val fileItem = arg as FileItem
          fragment.tab.setTitle(fileItem.getDisplayName())
          // The icon is themed by the fragment's context; a detached fragment passes a null theme.
          fragment.tab.setTabIcon(fragment.resources.getDrawable(DrawableResources.ic_login_black, fragment.context?.theme))
        }

        7 -> {
          val str = arg as String
          // Any other string is ignored. The positive button of the reject dialog marks the
          // dialog's dismissal in the shared dialog state (as BaseDialog.dismissSafely does), then
          // the folder is rejected.
          if (str == "RejectSharedFolderDialog") {
            val compromisedDialog = fragment.webViewModel
            compromisedDialog.dismissPending = true
            fragment.viewModel.rejectSharedFolder()
          }
        }

        else -> {
          // d is the bottom margin in pixels, with elevation 8 dp only when d is 0; e.g. 0 gives 8
          // dp and no margin, 48 gives no elevation and a 48 pixel margin. A null d gets no
          // elevation, then throws at d!!.
          val d = arg as Int?
          val view = fragment.binding.bottomNavigation
          view.setElevation((if (d == 0) MetricsConverter.dpToPx(view.context, 8f) else 0).toFloat())
          val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
          marginLayoutParams.setMargins(0, 0, 0, d!!)
          // Setting the params again makes the view apply the changed margin.
          view.setLayoutParams(marginLayoutParams)
        }
    }
  }
}
