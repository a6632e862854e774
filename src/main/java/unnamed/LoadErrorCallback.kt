package unnamed

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.dialog.PdfViewerDialog
import com.github.barteksc.pdfviewer.listener.OnErrorListener

/** A document that can't be opened: logged, and the user is told the file is broken. */
class LoadErrorCallback(@JvmField val kind: Int, @JvmField val dialog: PdfViewerDialog) : OnErrorListener {
    override fun onError(t: Throwable) {
        AppLogger.logErrorToCloud(dialog.getLogTag(), "onError " + t.message, t)
        val activity = dialog.activity as ProtectedFragmentsActivity?
        activity?.showMessage(dialog.getString(StringIds.error_broken_file))
    }
}
