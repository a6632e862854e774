/*
 * Zero-argument callback that launches the purchase-availability refresh coroutine in the purchase
 * service's scope and then returns Unit. Each call starts a new coroutine, and nothing tracks or
 * replaces an earlier one.
 */
package com.evvitia.roboform.license.purchase;

import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class RefreshPurchaseAvailabilityAction implements Function0 {
    public final PurchaseService service;

    public RefreshPurchaseAvailabilityAction(PurchaseService service) {
        this.service = service;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = this.service.scope;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Dispatchers.getIO() overrides the scope's dispatcher for this coroutine only.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new PurchaseService$refreshPurchaseAvailability$1$1$1(this.service, null));
        return Unit.INSTANCE;
    }
}
