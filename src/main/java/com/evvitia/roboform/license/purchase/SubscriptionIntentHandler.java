/*
 * Callback that receives the billing client's readiness before a subscription purchase flow
 * starts. On SUCCESS it stores a new coroutine in service.subscriptionJob, passing it the activity
 * and product type captured at construction. Other statuses are ignored, so the flow simply does
 * not start. The activity reference stays held for as long as this callback is.
 */
package com.evvitia.roboform.license.purchase;

import android.app.Activity;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.license.purchase.data.RFProductDetails$Type;

import unnamed.Resource;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class SubscriptionIntentHandler implements Function1 {

    public final PurchaseService service;
    public final Activity activity;
    public final RFProductDetails$Type type;

    public SubscriptionIntentHandler(PurchaseService service, Activity activity, RFProductDetails$Type type) {
        this.service = service;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        PurchaseService service = this.service;
        Resource result = (Resource) obj;

        // A null result throws NullPointerException here, before status is checked.
        result.getClass();

        if (result.status == Status.SUCCESS) {
            // The old job is read and passed to e before the field is replaced, so subscriptionJob
            // always refers to the latest launch.
            kotlinx.coroutines.Job subscriptionJob = service.subscriptionJob;
            if (subscriptionJob != null) {
                subscriptionJob.e(null);
            }

            service.subscriptionJob = BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseService$getSubscriptionPurchaseIntentLive$2$1(service, this.activity, this.type, null));
        }

        return unit;
    }
}
