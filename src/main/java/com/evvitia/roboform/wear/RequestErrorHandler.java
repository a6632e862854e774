package com.evvitia.roboform.wear;

import com.evvitia.lib_util.wearcommon.RequestData;
import com.evvitia.roboform.secure.LockTimer;

import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Runs when a wear request fails; whether it retries is fixed at construction.
 */
public final class RequestErrorHandler implements Function1 {
    public final boolean retry;
    public final RequestData requestData;
    public final DataLayerListenerService service;

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;

        // Every failed request except icon lookups by URL refreshes the lock timer.
        if (!Intrinsics.areEqual(requestData.getPath(), "/request_data/icon_request_by_url")) {
            LockTimer.updateLockTimer();
        }
        // Re-dispatches only when built with retry set; otherwise handling of the failure ends
        // here.
        if (retry) {
            CoroutineLauncher.launch(DataLayerListenerService.coroutineScope, null, null,
                    new DataLayerListenerService$handleEvent$16$2$1(service, null), 3);
        }
        return Unit.INSTANCE;
    }

    public RequestErrorHandler(RequestData requestData, boolean retry, DataLayerListenerService service) {
        this.requestData = requestData;
        this.retry = retry;
        this.service = service;
    }
}
