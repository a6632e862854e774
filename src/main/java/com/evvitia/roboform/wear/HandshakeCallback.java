/*
 * Holds the service, the handshake request, the payload and the request data. When invoked, it
 * schedules handshakeUnlockAction with these values on the main dispatcher in the service's shared
 * scope. It returns Unit at once, without waiting for the action.
 */
package com.evvitia.roboform.wear;

import com.evvitia.lib_util.wearcommon.HandshakeRequest;
import com.evvitia.lib_util.wearcommon.RequestData;

import unnamed.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

public final class HandshakeCallback implements Function0 {
    public final DataLayerListenerService service;
    public final HandshakeRequest handshakeRequest;
    public final String payload;
    public final RequestData requestData;

    @Override
    public final Object invoke() {
        kotlinx.coroutines.CoroutineScope coroutineScope2 = DataLayerListenerService.coroutineScope;
        // The action runs in a launched coroutine on the main thread, not inside invoke, so the
        // caller gets no result or exception from it.
        CoroutineLauncher.launch(coroutineScope2, Dispatchers.getMain(), null, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
            HandshakeUnlockActionKt.handshakeUnlockAction(service, handshakeRequest, payload, requestData);
            return Unit.INSTANCE;
        }, 2);

        return Unit.INSTANCE;
    }

    public HandshakeCallback(DataLayerListenerService service, HandshakeRequest handshakeRequest, String payload, RequestData requestData) {
        this.service = service;
        this.handshakeRequest = handshakeRequest;
        this.payload = payload;
        this.requestData = requestData;
    }
}
