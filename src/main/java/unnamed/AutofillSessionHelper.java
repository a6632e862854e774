package unnamed;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class AutofillSessionHelper {
    public final Object session;
    public final View view;

    public AutofillSessionHelper(ContentCaptureSession contentCaptureSession, View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    public final AutofillId createAutofillId(long j) {
        return Build.VERSION.SDK_INT >= 29 ? AutofillCompat.createAutofillIdFor((ContentCaptureSession) this.session, this.view.getAutofillId(), j) : null;
    }
}
