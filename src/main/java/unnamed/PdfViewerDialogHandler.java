/*
 * Reacts to a string passed back to a PdfViewerDialog; caseId selects the behavior. Case 0 acts
 * only on the tag InputValueDialog, and every other id treats the string as a file path. Both
 * return VoidResult.INSTANCE.
 */
package unnamed;

import com.evvitia.roboform.web.dialog.PdfViewerDialog;

public final class PdfViewerDialogHandler implements UnaryFunction {

    public final int caseId;
    public final PdfViewerDialog dialog;

    public PdfViewerDialogHandler(PdfViewerDialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p0) {
        int id = this.caseId;
        VoidResult result = VoidResult.INSTANCE;
        PdfViewerDialog pdfViewerDialog = this.dialog;
        String it = (String) p0;
        switch (id) {
            case 0:
                // Any other tag is ignored. A null string throws NullPointerException here.
                if (it.equals("InputValueDialog")) {
                    pdfViewerDialog.isLockRequired();
                }
                return result;
            default:
                ((CompromisedDialog) pdfViewerDialog.compromisedDialog.getValue()).dismiss();
                pdfViewerDialog.getPdfViewModel().selectedPath = it;
                pdfViewerDialog.openFile(it);
                return result;
        }
    }
}
