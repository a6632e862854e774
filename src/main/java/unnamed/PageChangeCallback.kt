package unnamed

import com.evvitia.roboform.web.dialog.PdfViewerDialog
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

/** Keeps the page shown in the view model, so the viewer reopens at it. */
class PageChangeCallback(@JvmField val kind: Int, @JvmField val dialog: PdfViewerDialog) : OnPageChangeListener {
    override fun onPageChanged(page: Int, pageCount: Int) {
        dialog.pdfViewModel.currentPage = page
    }
}
