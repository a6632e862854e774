package unnamed

import com.evvitia.roboform.web.dialog.PdfViewerDialog
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener

/** Told by the PDF view that the dialog's document is open. */
class PdfLoadCompleteListener(@JvmField val dialog: PdfViewerDialog) : OnLoadCompleteListener {
    override fun loadComplete(nbPages: Int) {
        AppLogger.logWithFlags(12, dialog.getLogTag(), "loadComplete $nbPages")
    }
}
