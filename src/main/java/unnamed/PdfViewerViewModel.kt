package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the PDF viewer: the open file, the page shown and the document password.
 * Uri.EMPTY means no file is open.
 */
class PdfViewerViewModel : ViewModel() {
    var fileUri: Uri = Uri.EMPTY
    var currentPage: Int = 0
    var password: String? = null
}
