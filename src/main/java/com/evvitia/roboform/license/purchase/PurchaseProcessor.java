/*
 * Sends a finished purchase to one of two coroutines in the purchase service's scope, chosen by
 * the purchase's result code.
 */
package com.evvitia.roboform.license.purchase;

import unnamed.c90;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class PurchaseProcessor {

    public final PurchaseService service;

    public PurchaseProcessor(PurchaseService service) {
        this.service = service;
    }

    public final void processPurchase(c90 purchase) {

        int resultCode = purchase.a_2;
        CoroutineScope scope;
        // A code of 0 starts the coroutine that receives only the service. Any other code, for
        // example 1 or -1, starts one that also receives the purchase object.
        if (resultCode == 0) {
            scope = this.service.scope;
            // EmptyCoroutineContext adds nothing, so the scope's own context and dispatcher run
            // the work.
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new PurchaseService$processPurchase$2$1$1$1(this.service, null));

        } else {
            scope = this.service.scope;
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new PurchaseService$processPurchase$2$1$1$2(purchase, this.service, null));

        }
    }
}
