/*
 * Replaces the button overlay with a matching view for the current app's package. It first rotates
 * the focus tracker's stored entries under the tracker's lock, hides the button, and builds a
 * bundle holding the package name and its candidate URLs. It wires callbacks into the matching
 * view, then shows a status-bar dim strip and the matching view through the service's overlay
 * manager. Finally it cancels any earlier dismiss job and stores a new background coroutine that
 * is given a fresh ClickState for the package.
 */
package com.evvitia.roboform.rf_access;

import android.os.Bundle;

import com.evvitia.roboform.autofill.tools.BrowserPackages;
import com.evvitia.roboform.autofill.urls.UrlHandler;
import com.evvitia.roboform.rf_access.view.MatchingExternalView;
import com.evvitia.roboform.rf_access.view.RFButtonExternalView;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

import unnamed.ClickRouter;
import unnamed.ClickState;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherHolder;
import unnamed.ExternalViewManager;
import kotlin.jvm.functions.Function0;
import unnamed.Holder;
import unnamed.OverlayView;
import unnamed.StatusBarDimExternalView;
import unnamed.SwitchingFunction;
import kotlin.Unit;
import unnamed.ViewCallback;

public final class ExternalViewSetupAction implements Function0 {
    public final RFAccessService service;
    public final RFButtonExternalView externalView;

    public ExternalViewSetupAction(RFAccessService rFAccessService, RFButtonExternalView rFButtonExternalView) {
        this.service = rFAccessService;
        this.externalView = rFButtonExternalView;
    }

    @Override // Function0
    public final Object invoke() {
        RFAccessService rFAccessService = this.service;
        RFButtonExternalView rFButtonExternalView = this.externalView;
        Holder focusTracker = rFAccessService.focusTracker;
        // Under the tracker's lock, any entry already in fourth is passed to the remove function,
        // then third moves into fourth and third is cleared, so the next run removes what this run
        // moved.
        synchronized (focusTracker) {
            Object obj = focusTracker.fourth;
            if (obj != null) {
                ((SwitchingFunction) focusTracker.remove).invoke(obj);
            }
            focusTracker.fourth = focusTracker.third;
            focusTracker.third = null;
        }
        ExternalViewManager externalViewManager = rFAccessService.overlayManager;
        // The overlay manager may be null; each use is checked separately, so with no manager
        // nothing is hidden or shown, but the dismiss job is still started.
        if (externalViewManager != null) {
            externalViewManager.hideView(rFButtonExternalView);
        }
        Bundle bundle = new Bundle();
        ShowButtonData showButtonData = rFAccessService.showButtonData;
        bundle.putString("MatchingExternalView2.bundle_package", showButtonData.getPackageName());
        // The candidate list is copied into a new ArrayList because putStringArrayList only takes
        // an ArrayList.
        bundle.putStringArrayList("MatchingExternalView2.BUNDLE_URL", new ArrayList<>(rFAccessService.getPackageCandidates(showButtonData.getPackageName())));
        // The third argument tells the view whether the package is a known browser.
        MatchingExternalView matchingExternalView = new MatchingExternalView(rFAccessService, bundle, BrowserPackages.INSTANCE.isBrowser(showButtonData.getPackageName()));
        // The three ViewCallback objects differ only by the index 0, 1 or 2 passed with the same
        // service.
        matchingExternalView.onItemClickCallback = new ViewCallback(rFAccessService, 0);
        matchingExternalView.onCreateLoginCallback = new ViewCallback(rFAccessService, 1);
        matchingExternalView.onAddLoginCallback = new ViewCallback(rFAccessService, 2);
        matchingExternalView.dialogState = new ClickRouter(23, rFAccessService);
        ExternalViewManager externalViewManager2 = rFAccessService.overlayManager;
        if (externalViewManager2 != null) {
            OverlayView statusBarDimExternalView = new StatusBarDimExternalView(rFAccessService);
            // getIdentifier returns 0 when the platform dimension is not found, and the dim strip
            // then gets a height of 0.
            int identifier = rFAccessService.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarDimExternalView.layoutParams.height = identifier > 0 ? rFAccessService.getResources().getDimensionPixelSize(identifier) : 0;
            statusBarDimExternalView.layoutParams.flags |= 792;
            externalViewManager2.showView(statusBarDimExternalView);
        }
        ExternalViewManager externalViewManager3 = rFAccessService.overlayManager;
        if (externalViewManager3 != null) {
            externalViewManager3.showView(matchingExternalView);
        }
        ClickState clickState = new ClickState();
        new ArrayList<>(32);
        clickState.urlHandler = new UrlHandler(null, 1, null);
        String packageName = showButtonData.getPackageName();
        clickState.packageName = packageName;
        // The earlier dismiss job is cancelled before the new one is launched, so only the newest
        // job is kept in dismissJob.
        Job job = rFAccessService.dismissJob;
        if (job != null) {
            job.cancel(null);
        }
        kotlinx.coroutines.CoroutineScope workScope = rFAccessService.workScope;
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        rFAccessService.dismissJob = CoroutineLauncher.launch(workScope, CoroutineContexts.background, null, new RFAccessService$buttonClicked$5(rFAccessService, clickState, null), 2);
        return Unit.INSTANCE;
    }
}
