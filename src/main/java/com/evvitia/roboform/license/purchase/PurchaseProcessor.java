package com.evvitia.roboform.license.purchase;

import unnamed.c90;
import unnamed.v91;
import unnamed.yz9;

public final class PurchaseProcessor {

    public final PurchaseService service;

    public PurchaseProcessor(PurchaseService service) {
        this.service = service;
    }

    public final void processPurchase(c90 purchase) {

        int resultCode = purchase.a_2;
        v91 scope;
        // Result code 0 starts a job that does not receive the purchase; every other code passes
        // the purchase to the second job.
        if (resultCode == 0) {
            scope = this.service.scope;
            yz9.e(scope, null, null, new PurchaseService$processPurchase$2$1$1$1(this.service, null), 3);

        } else {
            scope = this.service.scope;
            yz9.e(scope, null, null, new PurchaseService$processPurchase$2$1$1$2(purchase, this.service, null), 3);

        }
    }
}
