package unnamed

import com.evvitia.roboform.web.dialog.PdfViewerDialog

/**
 * Told of a change of the browser's tabs under the PDF viewer (kind 0: a tab event, kind 1: the tab
 * list): the viewer closes, so the browser shows the changed tabs.
 */
class PdfViewerUpdateCallback(@JvmField val dialog: PdfViewerDialog, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        AppLogger.logWithFlags(12, dialog.getLogTag(), if (kind == 0) "tabEvents" else "tabList")
        dialog.onBackPressed()
    }
}
