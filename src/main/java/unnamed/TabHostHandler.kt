package unnamed

import android.view.ViewGroup
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.TabHostFragment
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.web.Tab

/**
 * The index picks the action, and each index casts the argument to its own type. A caller passing
 * any other type for that index gets a ClassCastException.
 */
class TabHostHandler(
  val fragment: TabHostFragment,
  val index: Int
) : (Any?) -> Unit {

  override fun invoke(arg: Any?) {
    when (index) {
        // Only the first two TabType ordinals have an action. Any other ordinal throws.
        0 -> when ((arg as Tab.TabType).ordinal) {
                0 -> fragment.viewModel.showHomePage()
                1 -> fragment.viewModel.openWebTab()
                else -> throw NoWhenBranchMatchedException()
              }

        1 -> fragment.tab.navigationEvents.post(ResolveOpenFromFilesEvent(arg as FileItem))

        2 -> fragment.tab.navigationEvents.post(ResolveOpenLoginFilesEvent(arg as FileItem))

        3 -> fragment.tab.navigationEvents.post(ResolveShareLoginFilesEvent(arg as FileItem))

        4 -> fragment.tab.navigationEvents.post(ResolveLoginSelectionEvent(arg as FileItem))

        5 -> fragment.startToolFragment(arg as ToolsActivity.ToolFragment, fragment.tabId, null)

        6 -> {
          val fileItem = arg as FileItem
          fragment.tab.setTitle(fileItem.displayName)
          fragment.tab.setTabIcon(fragment.resources.getDrawable(DrawableResources.ic_login_black, fragment.context?.theme))
        }

        7 -> {
          val str = arg as String
          // Any other string is ignored. The webViewModel value must be a CompromisedDialog here.
          if (str == "RejectSharedFolderDialog") {
            val compromisedDialog = fragment.webViewModel.value as CompromisedDialog
            compromisedDialog.refresh()
            fragment.viewModel.rejectSharedFolder()
          }
        }

        else -> {
          // Elevation is 8 dp only when the offset is zero. A null offset gets elevation 0 and
          // then fails at d!!.
          val d = arg as Int?
          fragment.binding.navigationLayout.setElevation((if (d == 0) DisplayUtils.dpToPx(8) else 0).toFloat())
          val view = fragment.binding.navigationLayout
          val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
          // The offset becomes the bottom margin, for example 48 px gives margins (0, 0, 0, 48).
          marginLayoutParams.setMargins(0, 0, 0, d!!)
          view.setLayoutParams(marginLayoutParams)
        }
    }
  }
}
