/*
 * Forwards each report to a remote listener and, when that call throws RemoteException, logs the
 * exception through the service's owner.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceReportCallback implements ReportCallback {
    public final RemoteEventListener listener;
    public final AppMeasurementDynamiteService service;

    public ServiceReportCallback(AppMeasurementDynamiteService service, RemoteEventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onReport(long timestamp, Bundle params, String origin, String name) {
        try {
            this.listener.onEvent(timestamp, params, origin, name);
        } catch (RemoteException e) {
            // With no owner on the service the exception is dropped without a log; exceptions
            // other than RemoteException are not caught and reach the caller.
            AppEventReceiverOwner owner = this.service.k;
            if (owner != null) {
                AppLogger logger = owner.logger;
                AppEventReceiverOwner.ensureInitialized(logger);
                logger.errorLog.log(e, "Event listener threw exception");
            }

        }
    }
}
