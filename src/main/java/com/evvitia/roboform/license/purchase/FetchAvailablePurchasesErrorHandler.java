/*
 * Callback that receives a Throwable when fetching the available purchases fails. It launches a
 * coroutine on the main dispatcher in the purchase service's scope and hands it the target wrapper
 * and observer captured at construction. The error itself is cast but not passed on. The callback
 * returns Unit, as Kotlin function types require.
 */
package com.evvitia.roboform.license.purchase;

import unnamed.DispatchingObserver;
import unnamed.ObjectWrapper2;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;

public final class FetchAvailablePurchasesErrorHandler implements Function1 {

    public final PurchaseService service;
    public final ObjectWrapper2 target;
    public final DispatchingObserver options;

    public FetchAvailablePurchasesErrorHandler(PurchaseService service, ObjectWrapper2 target, DispatchingObserver options) {
        this.service = service;
        this.target = target;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj) {


        // The cast throws ClassCastException if the argument is not a Throwable.
        Throwable error = (Throwable) obj;
        CoroutineScope scope = this.service.scope;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseService$fetchAvailablePurchasesSync$2$1$1$1(this.target, this.options, null));
        return Unit.INSTANCE;
    }
}
