/*
 * Error callback for a wear request; it does not inspect the throwable it receives. Unless the
 * request path is the icon-by-URL path, it refreshes the lock timer. When retry was set at
 * construction, it also launches handleEvent16_2_1 for the service in the shared scope.
 */
package com.evvitia.roboform.wear;

import com.evvitia.lib_util.wearcommon.RequestData;
import com.evvitia.roboform.secure.LockTimer;

import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class RequestErrorHandler implements Function1<Throwable, Unit> {
    public final boolean retry;
    public final RequestData requestData;
    public final DataLayerListenerService service;

    @Override
    public final Unit invoke(Throwable obj) {
        Throwable error = obj;

        // areEqual is null-safe, so a null path counts as "not the icon path" and still refreshes
        // the timer.
        if (!Intrinsics.areEqual(requestData.getPath(), "/request_data/icon_request_by_url")) {
            LockTimer.updateLockTimer();
        }
        // The retry flag is fixed at construction, so each handler instance either always retries
        // or never does.
        if (retry) {
            CoroutineLauncher.launch(DataLayerListenerService.coroutineScope, null, null,
                    (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                            HandleEvent16_2_1Kt.handleEvent16_2_1(service, continuation), 3);
        }
        return Unit.INSTANCE;
    }

    public RequestErrorHandler(RequestData requestData, boolean retry, DataLayerListenerService service) {
        this.requestData = requestData;
        this.retry = retry;
        this.service = service;
    }
}
