/*
 * Reloads policies on the service's work scope each time the observed value changes; the Unit
 * payload carries no data.
 */
package com.evvitia.roboform.rf_access;

import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PoliciesChangedListener implements ChangeListener {
    public final RFAccessService service;

    public PoliciesChangedListener(RFAccessService rFAccessService) {
        this.service = rFAccessService;
    }

    @Override // unnamed.ChangeListener
    public final void onChanged(Object obj) {
        Unit unit = (Unit) obj;
        int i = RFAccessService.DEFAULT_STATE;
        RFAccessService rFAccessService = this.service;
        // No job is kept or cancelled here, so each change launches its own loadPolicies run.
        CoroutineLauncher.launch(rFAccessService.workScope, null, null, (scope, continuation) -> LoadPoliciesActionKt.loadPolicies(rFAccessService, (Continuation<? super Unit>) continuation), 3);
    }
}
