package unnamed

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnRenderListener

/** Collects the settings of one document load into a PDFView and starts it with load(). */
class PdfLoader(private val pdfView: PDFView, private val source: FileDocumentSource) {
    var password: String? = null
    var defaultPage: Int = 0
    var onLoadCompleteListener: OnLoadCompleteListener? = null
    var onPageChangeListener: OnPageChangeListener? = null
    var onErrorListener: OnErrorListener? = null
    var onRenderListener: OnRenderListener? = null

    fun load() {
        pdfView.fromFile(source.file)
            .password(password)
            .defaultPage(defaultPage)
            .onLoad(onLoadCompleteListener)
            .onPageChange(onPageChangeListener)
            .onError(onErrorListener)
            .onRender(onRenderListener)
            .load()
    }
}
