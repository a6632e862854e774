package unnamed

import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment

/**
 * A parent fragment that shows file item lists as its children (the start page's pages): the
 * lists follow its multi-select mode and tell it when their action controls change state.
 */
interface FileItemsHost {
    val isMultiSelectMode: Boolean

    fun onControlsStateChanged(fragment: FileItemsFragment)
}
