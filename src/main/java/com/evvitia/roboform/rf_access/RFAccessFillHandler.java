/*
 * One callback class serves three fill actions, chosen by the kind fixed at construction. Each
 * branch casts its argument to FillData, launches a coroutine on the service's work scope without
 * waiting for it, and returns Unit.
 */
package com.evvitia.roboform.rf_access;

import com.evvitia.roboform.rf_access.filler.FillData;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import unnamed.ExternalViewManager;
import kotlin.Unit;

public final class RFAccessFillHandler implements Callback4 {
    public final int kind;
    public final RFAccessService service;

    public RFAccessFillHandler(RFAccessService rFAccessService, int i) {
        this.kind = i;
        this.service = rFAccessService;
    }

    @Override // unnamed.Callback4
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RFAccessService rFAccessService = this.service;
        FillData fillData = (FillData) obj;
        // Kinds 0 and 1 have their own branches; any other value, not only 2, falls to the default
        // branch.
        switch (i) {
            case 0:
                int i2 = RFAccessService.DEFAULT_STATE;
                CoroutineLauncher.launch(rFAccessService.workScope, null, null, new RFAccessService$buttonClicked$1$1$1(rFAccessService, fillData, null), 3);
                return unit;
            case 1:
                int i3 = RFAccessService.DEFAULT_STATE;
                ExternalViewManager externalViewManager = rFAccessService.overlayManager;
                // Kind 1 hides the button overlay by its tag before launching, and skips the hide
                // when there is no overlay manager.
                if (externalViewManager != null) {
                    externalViewManager.hideByTag("com.evvitia.roboform.rf_access.view.rfbutton_external_view_tag");
                }
                CoroutineLauncher.launch(rFAccessService.workScope, null, null, new RFAccessService$onCreateExternalView$1$1(rFAccessService, fillData, null), 3);
                return unit;
            default:
                int i4 = RFAccessService.DEFAULT_STATE;
                CoroutineLauncher.launch(rFAccessService.workScope, null, null, new RFAccessService$onCreateExternalView$4$1$1(rFAccessService, fillData, null), 3);
                return unit;
        }
    }
}
