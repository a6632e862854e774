package unnamed

import android.os.Bundle

object AppDownloadConsentDialogs {
    /** The consent dialog for the request, with the arguments CellularDownloadConsentDialog reads. */
    fun newInstance(request: PendingConsentRequest): CellularDownloadConsentDialog =
        CellularDownloadConsentDialog().apply {
            arguments = Bundle().apply {
                putLong("downloadId", request.downloadId)
                putString("fileName", request.fileName)
                putLong("totalBytes", request.totalBytes)
            }
        }
}
