package unnamed

import com.evvitia.roboform.web.dialog.PdfViewerDialog
import com.github.barteksc.pdfviewer.listener.OnRenderListener

/** Told by the PDF view that the first pages of the dialog's document were drawn. */
class RenderCallback(@JvmField val kind: Int, @JvmField val dialog: PdfViewerDialog) : OnRenderListener {
    override fun onInitiallyRendered(nbPages: Int) {
        AppLogger.logWithFlags(12, dialog.getLogTag(), "onInitiallyRendered $nbPages")
    }
}
