/*
 * Shared callback for billing-client setup results, in which classId selects what happens once the
 * result arrives. With classId 0, a SUCCESS result starts a new job that loads the available
 * purchases. A non-success result that carries an error is handed to availablePurchases as an
 * ERROR resource. With any other classId only SUCCESS matters, and it starts a new job that checks
 * unprocessed purchases. Each new Job is stored back on the service, so the next result sees it.
 */
package com.evvitia.roboform.license.purchase;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.util.logs.RfLogger;

import unnamed.AppLogger;
import unnamed.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class PurchaseServiceResultHandler implements Function1 {
    // 0 loads the available purchases, any other value checks unprocessed purchases
    public final int classId;
    public final PurchaseService service;

    public PurchaseServiceResultHandler(PurchaseService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;

        Unit unit = Unit.INSTANCE;
        PurchaseService service = this.service;
        Resource result = (Resource) obj;
        switch (classId) {
            case 0:

                // Throws NullPointerException on a null result before status is read.
                result.getClass();

                if (result.status == Status.SUCCESS) {
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    AppLogger.logVerbose("PurchaseService", "BillingClient setup");
                    // Any earlier job goes to e before the field is overwritten, so
                    // availabilityJob always holds the newest launch.
                    kotlinx.coroutines.Job availabilityJob = service.availabilityJob;
                    if (availabilityJob != null) {
                        availabilityJob.e(null);
                    }

                    service.availabilityJob = BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseService$getAvailablePurchases$2$1(service, null));
                } else {
                    Throwable error = result.error;
                    // A failure without an error object produces no update at all.
                    if (error != null) {
                        service.availablePurchases.j(new Resource(Status.ERROR, null, error));
                    }
                }

                return unit;
            default:

                result.getClass();

                // Non-success results are dropped here and nothing is reported.
                if (result.status == Status.SUCCESS) {
                    kotlinx.coroutines.Job checkJob = service.checkJob;
                    if (checkJob != null) {
                        checkJob.e(null);
                    }

                    service.checkJob = BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseService$checkUnprocessed$2$1(service, null));
                }

                return unit;
        }
    }
}
