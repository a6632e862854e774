/*
 * Reacts to system key events for the accessibility service: Home and Recent Apps hide every
 * overlay, while Power restarts the service's event coroutine. When the service has no overlay
 * manager, the Home and Recent Apps presses do nothing.
 */
package com.evvitia.roboform.rf_access;

import kotlinx.coroutines.Job;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.ExternalViewManager;
import unnamed.HomeWatcherCallbacks;

public final class HomeWatcherListener implements HomeWatcherCallbacks {
    public final RFAccessService service;

    public HomeWatcherListener(RFAccessService rFAccessService) {
        this.service = rFAccessService;
    }

    @Override // unnamed.HomeWatcherCallbacks
    public final void onHomePressed() {
        ExternalViewManager externalViewManager = this.service.overlayManager;
        if (externalViewManager != null) {
            externalViewManager.hideAll();
        }
    }

    @Override // unnamed.HomeWatcherCallbacks
    public final void onPowerPressed() {
        RFAccessService rFAccessService = this.service;
        // Any previous eventJob is cancelled first, so repeated power presses leave only the
        // newest launch stored in eventJob.
        Job job = rFAccessService.eventJob;
        if (job != null) {
            job.cancel(null);
        }
        kotlinx.coroutines.CoroutineScope serviceScope = rFAccessService.serviceScope;
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        // The launch runs on serviceScope with the background context and returns at once, without
        // waiting for the coroutine.
        rFAccessService.eventJob = CoroutineLauncher.launch(serviceScope, CoroutineContexts.background, null, new RFAccessService$homeWatcher$1$onPowerPressed$1(rFAccessService, null), 2);
    }

    @Override // unnamed.HomeWatcherCallbacks
    public final void onRecentAppsPressed() {
        ExternalViewManager externalViewManager = this.service.overlayManager;
        if (externalViewManager != null) {
            externalViewManager.hideAll();
        }
    }
}
