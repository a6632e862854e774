/*
 * Pairs a download request with its resulting file image; toString prints both.
 */
package unnamed;

import com.evvitia.roboform.services.fileimage.FileImage;

public final class DownloadResult {
    public final DownloadRequest request;
    public final FileImage fileImage;

    public DownloadResult(DownloadRequest request, FileImage fileImage) {
        // getClass() makes a null request throw here; fileImage is not checked and may be null.
        request.getClass();
        this.request = request;
        this.fileImage = fileImage;
    }

    @Override
    public final String toString() {
        return "Download Result request: " + this.request + " file image " + this.fileImage;
    }
}
