/*
 * Callback for the billing client's readiness when purchases are updated. On a SUCCESS result it
 * replaces service.checkJob with a new coroutine in the service scope, which receives the purchase
 * list captured at construction. Any other status does nothing.
 */
package com.evvitia.roboform.license.purchase;

import com.evvitia.lib_util.model.Status;

import java.util.List;

import unnamed.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class PurchasesUpdatedHandler implements Function1 {

    public final PurchaseService service;
    public final List purchases;

    public PurchasesUpdatedHandler(PurchaseService service, List purchases) {
        this.service = service;
        this.purchases = purchases;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PurchaseService service = this.service;
        Resource result = (Resource) obj;


        result.getClass();

        if (result.status == Status.SUCCESS) {
            // The earlier check job, if present, goes to e before the field is overwritten, so
            // checkJob holds only the newest launch.
            kotlinx.coroutines.Job checkJob = service.checkJob;
            if (checkJob != null) {
                checkJob.e(null);
            }

            service.checkJob = BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseService$onPurchasesUpdated$2$1(service, this.purchases, null));
        }

        return unit;
    }
}
