/*
 * Handles clicks in the PDF viewer dialog, either opening its file through FileOpenHelper or going
 * back, depending on the action type fixed at construction.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.net.Uri;
import android.view.View;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.dialog.PdfViewerDialog;

/**
 * actionType 0 opens the dialog's PDF in another app. Any other value goes back (onBackPressed).
 */
public final class PdfViewerClickListener implements View.OnClickListener {

    public final int actionType;

    public final PdfViewerDialog dialog;

    public PdfViewerClickListener(PdfViewerDialog pdfDialog, int actionType) {
        this.actionType = actionType;
        this.dialog = pdfDialog;
    }

    @Override
    public final void onClick(View view) {
        int intValue = this.actionType;
        PdfViewerDialog pdfDialog = this.dialog;

        switch (intValue) {
            case 0:
                try {
                    // Uri.EMPTY means no file is loaded, so the click does nothing.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(pdfDialog.getPdfViewModel().getFileUri(), Uri.EMPTY)) {
                        FileOpenHelper.openUri((ProtectedFragmentsActivity) pdfDialog.getActivity(), pdfDialog.getPdfViewModel().getFileUri());
                    }
                } catch (Throwable throwable) {
                    // The failure is logged to the cloud with its message before the user is shown
                    // anything.
                    RfLogger.logErrorToCloud("com.evvitia.roboform.pdf_view_dialog", "setOnClickListener " + throwable.getMessage(), throwable);

                    ProtectedFragmentsActivity currentActivity = (ProtectedFragmentsActivity) pdfDialog.getActivity();
                    // The dialog may already be detached from its activity, in which case nothing
                    // more is shown.
                    if (currentActivity != null) {
                        String message = throwable.getMessage();

                        if (message != null) {
                            // A non-null exception message is passed to showCustomTabUrl on the
                            // activity.
                            currentActivity.showCustomTabUrl(message);
                        }
                    }
                }
                return;
            default:
                pdfDialog.onBackPressed();
                return;
        }
    }
}
