/*
 * Holds the inputs of one fill request and, when invoked, turns them into a configured
 * AutofillRepository and starts the fill coroutine. The inline suggestions request is used only
 * when b.a() is true and the service reports inline support for the URL, and that request decides
 * both the compact layout and the dataset limit. The running job is kept on the service in
 * fillJob, so each invocation cancels the job left by the one before it. The coroutine runs in the
 * service's shared scope and receives every stored value plus the repository.
 */
package com.evvitia.roboform.autofillservice;

import android.service.autofill.FillCallback;
import android.service.autofill.FillRequest;
import android.view.autofill.AutofillId;
import android.view.inputmethod.InlineSuggestionsRequest;

import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.secure.LockTimer;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class AutofillRequestAction implements Function0 {
    public final RoboFormAutofillService service;
    public final String url;
    public final FillRequest fillRequest;
    public final AutofillStructure structure;
    public final boolean ignoreSaved;
    public final boolean hasPassword;
    public final AutofillId focusedId;
    public final boolean saveEnabled;
    public final FillCallback callback;

    public AutofillRequestAction(RoboFormAutofillService service, String url, FillRequest fillRequest, AutofillStructure structure, boolean ignoreSaved, boolean hasPassword, AutofillId focusedId, boolean saveEnabled, FillCallback callback) {
        this.service = service;
        this.url = url;
        this.fillRequest = fillRequest;
        this.structure = structure;
        this.ignoreSaved = ignoreSaved;
        this.hasPassword = hasPassword;
        this.focusedId = focusedId;
        this.saveEnabled = saveEnabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        FillRequest fillRequest = this.fillRequest;
        InlineSuggestionsRequest inlineSuggestionsRequest = null;
        // Stays null when either check fails, which later leaves compactLayout false and
        // maxDatasets unset.
        if (dev.tornelor.common.misc.b.a() && this.service.supportsInlineSuggestions(this.url, fillRequest)) {
            inlineSuggestionsRequest = fillRequest.getInlineSuggestionsRequest();
        }
        LockTimer.reset();
        AutofillRepository autofillRepository = new AutofillRepository(this.structure);
        autofillRepository.compactLayout = dev.tornelor.common.misc.b.a() && inlineSuggestionsRequest != null;
        if (dev.tornelor.common.misc.b.a() && autofillRepository.compactLayout) {
            // The limit comes straight from the request; for example, a request allowing 3
            // suggestions gives maxDatasets 3.
            autofillRepository.maxDatasets = inlineSuggestionsRequest == null ? null : Integer.valueOf(inlineSuggestionsRequest.getMaxSuggestionCount());
        }
        // includeCvv takes the ignoreSaved flag unchanged.
        autofillRepository.includeCvv = this.ignoreSaved;
        // Cancel the previous fill job before starting a new one.
        kotlinx.coroutines.Job previousJob = this.service.fillJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The new job is stored on the service before returning, so the next invocation can cancel
        // it.
        this.service.fillJob = BuildersKt.launch(RoboFormAutofillService.serviceScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RoboFormAutofillService$onFillRequest$4$1(autofillRepository, this.service, this.structure, this.ignoreSaved, this.hasPassword, inlineSuggestionsRequest, this.focusedId, this.saveEnabled, this.url, this.callback, null));
        return Unit.INSTANCE;
    }
}
