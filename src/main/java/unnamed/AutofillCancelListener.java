/*
 * Clears the autofill service's request timestamp when its cancellation signal fires. It then logs
 * at level 12 that cancelling is not supported, appending the caller string given at construction.
 */
package unnamed;

import android.os.CancellationSignal;

import com.evvitia.roboform.autofillservice.RoboFormAutofillService;

public final class AutofillCancelListener implements CancellationSignal.OnCancelListener {

    public final RoboFormAutofillService service;
    public final String message;

    public AutofillCancelListener(RoboFormAutofillService roboFormAutofillService, String caller) {
        service = roboFormAutofillService;
        message = caller;
    }

    @Override
    public final void onCancel() {
        service.requestTimestamp = 0L;
        LevelLogger.log(12, "RoboFormAutofillService", "Cancel autofill not implemented in this sample. ".concat(message));
    }
}
