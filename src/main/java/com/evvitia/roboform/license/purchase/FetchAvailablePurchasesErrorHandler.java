package com.evvitia.roboform.license.purchase;

import unnamed.DispatchingObserver;
import unnamed.ObjectWrapper2;
import unnamed.gw1;
import unnamed.i03;
import unnamed.iq1;
import unnamed.lo7;
import unnamed.uc4;
import unnamed.v91;
import unnamed.yz9;

public final class FetchAvailablePurchasesErrorHandler implements i03 {

    public final PurchaseService service;
    public final ObjectWrapper2 target;
    public final DispatchingObserver options;

    public FetchAvailablePurchasesErrorHandler(PurchaseService service, ObjectWrapper2 target, DispatchingObserver options) {
        this.service = service;
        this.target = target;
        this.options = options;
    }

    /**
     * Any failure launches one job with the stored target and options; the returned job is not
     * kept, so it cannot be cancelled from here.
     */
    @Override
    public final Object invoke(Object obj) {


        Throwable error = (Throwable) obj;
        v91 scope = this.service.scope;
        iq1 defaultDispatcher = gw1.a;
        yz9.e(scope, uc4.a_2, null, new PurchaseService$fetchAvailablePurchasesSync$2$1$1$1(this.target, this.options, null), 2);
        return lo7.a;
    }
}
