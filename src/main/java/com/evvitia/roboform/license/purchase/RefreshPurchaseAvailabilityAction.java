package com.evvitia.roboform.license.purchase;

import unnamed.gw1;
import unnamed.h03;
import unnamed.iq1;
import unnamed.lo7;
import unnamed.v91;
import unnamed.wp1;
import unnamed.yz9;

public final class RefreshPurchaseAvailabilityAction implements h03 {
    public final PurchaseService service;

    public RefreshPurchaseAvailabilityAction(PurchaseService service) {
        this.service = service;
    }

    /**
     * Each call launches a new refresh, and earlier launches are not cancelled.
     */
    @Override
    public final Object invoke() {
        v91 scope = this.service.scope;
        iq1 defaultDispatcher = gw1.a;
        yz9.e(scope, wp1.s, null, new PurchaseService$refreshPurchaseAvailability$1$1$1(this.service, null), 2);
        return lo7.a;
    }
}
