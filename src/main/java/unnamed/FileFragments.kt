package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evvitia.roboform.filefragments.FileFragmentFabric
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * The file screen for [item], chosen by its type (FileFragmentFabric), with the item and whether
 * it opens for editing in its arguments.
 */
fun createFileFragment(item: FileItem, editMode: Boolean): Fragment {
    val args = Bundle()
    args.putParcelable("com.evvitia.roboform.filefragments.bundle_file_item", item)
    args.putBoolean("edit_mode_extra", editMode)
    val fragment = FileFragmentFabric.create(args)
    fragment.arguments = args
    return fragment
}
