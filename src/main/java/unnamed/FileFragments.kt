package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.evvitia.roboform.filefragments.login.EditLoginFileFragment
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * The screen for a login or bookmark [item], as LoginFileActivity opens it: the editor in edit
 * mode, else the viewer.
 */
fun createFileFragment(item: FileItem, editMode: Boolean): Fragment =
    if (editMode) {
        EditLoginFileFragment().apply {
            arguments = Bundle().apply {
                putParcelable("EditLoginFileFragment.file_item_bundle", item)
                putSerializable("EditLoginFileFragment.create_login_data_bundle", null)
            }
        }
    } else {
        LoginFileFragment.newInstance(item)
    }
