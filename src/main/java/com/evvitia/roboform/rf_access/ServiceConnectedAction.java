/*
 * Callback that launches the service's connection-time coroutine on serviceScope with the
 * background context. It returns Unit at once without waiting for that coroutine. The job returned
 * by the launch is discarded here, so it is not stored on the service the way eventJob and
 * dismissJob are.
 */
package com.evvitia.roboform.rf_access;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ServiceConnectedAction implements Function0 {
    public final RFAccessService service;

    public ServiceConnectedAction(RFAccessService rFAccessService) {
        this.service = rFAccessService;
    }

    @Override // Function0
    public final Object invoke() {
        RFAccessService rFAccessService = this.service;
        kotlinx.coroutines.CoroutineScope serviceScope = rFAccessService.serviceScope;
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        CoroutineLauncher.launch(serviceScope, CoroutineContexts.background, null, new RFAccessService$onServiceConnected$2$1(rFAccessService, null), 2);
        return Unit.INSTANCE;
    }
}
