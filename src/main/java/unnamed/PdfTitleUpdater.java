/*
 * Sets the PDF viewer dialog's title view to a stored string when run. It changes a view, so it
 * has to run on the thread that owns the dialog's views.
 */
package unnamed;

import com.evvitia.roboform.web.dialog.PdfViewerDialog;

public final class PdfTitleUpdater implements Runnable {
    public final int mode;
    public final PdfViewerDialog dialog;
    public final String text;

    /**
     * The dialog and text are fixed here. mode only chooses a branch of run, and every branch does
     * the same work.
     */
    public PdfTitleUpdater(PdfViewerDialog pdfViewerDialog, String str, int i) {
        this.mode = i;
        this.dialog = pdfViewerDialog;
        this.text = str;
    }

    @Override
    public final void run() {
        String str = this.text;
        PdfViewerDialog pdfViewerDialog = this.dialog;
        // Mode 0 and every other mode behave alike: they set the title text, or they throw an
        // UninitializedPropertyAccessException naming "binding" if the dialog's binding was never
        // set.
        switch (this.mode) {
            case 0:
                PdfViewerBinding pdfViewerBinding = pdfViewerDialog.binding;
                if (pdfViewerBinding != null) {
                    pdfViewerBinding.titleView.setText(str);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PdfViewerBinding pdfViewerBinding2 = pdfViewerDialog.binding;
                if (pdfViewerBinding2 != null) {
                    pdfViewerBinding2.titleView.setText(str);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
