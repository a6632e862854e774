package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.evvitia.roboform.web.download.DownloadsActivity

/**
 * Long press on a downloads row: a running download asks to be cancelled (dialog 2), a finished
 * one asks to be removed from the list (dialog 3).
 * The long press is always consumed.
 */
class DownloadItemLongClickListener(private val activity: DownloadsActivity) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        val item = activity.listModel.getItem(position) ?: return true
        // Only the file name travels in the Bundle; the download id is put on the view model
        // before the dialog opens, where the confirmation reads it.
        activity.downloadViewModel.selectedDownloadId = item.download.downloadId
        val args = Bundle()
        args.putString("fileName", item.download.name)
        activity.showDialogWithArgs(if (item.isIncomplete) 2 else 3, args)
        return true
    }
}
