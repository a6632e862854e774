package unnamed;

import com.evvitia.roboform.web.dialog.PdfViewerDialog;

public final class PdfViewerHolder {
    public final PdfViewerDialog dialog;

    public PdfViewerHolder(PdfViewerDialog on) { this.dialog = on; }
}
