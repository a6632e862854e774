package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.evvitia.roboform.filefragments.login.LoginFileFragment
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * Results of the activities LoginFileFragment starts, told apart by the "requestCode" extra:
 * 200 a folder chosen to move to, 201 a folder chosen to copy to, 202 the edited item.
 */
class LoginFileResultCallback(private val fragment: LoginFileFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        // -1 is Activity.RESULT_OK.
        if (result.resultCode != -1) return
        val viewModel = fragment.loginViewModel
        val target = fragment.pendingItem ?: viewModel.fileItem ?: return
        when (data.getIntExtra("requestCode", 0)) {
            200 -> data.getStringExtra("ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER")?.let {
                viewModel.moveTo(it, target)
            }
            201 -> data.getStringExtra("ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER")?.let {
                viewModel.copyTo(it, target)
            }
            202 -> (IntentExtras.getParcelableExtraCompat(data, "file_item_extra", FileItem::class.java) as FileItem?)?.let {
                viewModel.fileItem = it
                viewModel.refresh()
            }
        }
        fragment.pendingItem = null
    }
}
