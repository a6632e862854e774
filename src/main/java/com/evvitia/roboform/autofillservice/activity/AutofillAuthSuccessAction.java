/*
 * Runs when authentication succeeds with an AutofillStructure. It reads the launching intent's
 * extras, configures an AutofillRepository from the activity's inline suggestions request and
 * manual flag, and launches the follow-up coroutine in the activity's lifecycle scope. Each extra
 * is read in its own try block, so a failed read is logged and leaves only that value at its
 * default: for_response true, the save-info flag false and the dataset path null. Because the
 * scope belongs to the activity's lifecycle, the coroutine is cancelled when that lifecycle is
 * destroyed.
 */
package com.evvitia.roboform.autofillservice.activity;

import android.view.inputmethod.InlineSuggestionsRequest;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.autofillservice.AutofillRepository;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;

import dev.tornelor.common.misc.b;

import unnamed.ErrorLogger;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class AutofillAuthSuccessAction implements Function1 {
    public final AutofillAuthActivity activity;

    public AutofillAuthSuccessAction(AutofillAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        AutofillAuthActivity autofillAuthActivity = this.activity;
        AutofillStructure autofillStructure = (AutofillStructure)object;
        // Starts true and is cleared unless b.a() is true and the activity holds an inline
        // suggestions request.
        boolean compactLayout = true;
        boolean forResponse = true;
        try {
            forResponse = autofillAuthActivity.getIntent().getBooleanExtra("for_response", true);
        }
        catch (Throwable throwable) {
            ErrorLogger.logErrorDetail("AutofillAuthActivity", throwable);
        }
        boolean setSaveInfo = false;
        try {
            setSaveInfo = autofillAuthActivity.getIntent().getBooleanExtra("EXTRA_SET_SAVE_INFO", false);
        }
        catch (Throwable throwable) {
            ErrorLogger.logErrorDetail("AutofillAuthActivity", throwable);
        }
        String datasetFilePath = null;
        try {
            datasetFilePath = autofillAuthActivity.getIntent().getStringExtra("dataset_file_item_path");
        }
        catch (Throwable throwable) {
            ErrorLogger.logErrorDetail("AutofillAuthActivity", throwable);
        }
        AutofillRepository autofillRepository = new AutofillRepository(autofillStructure);
        if (!b.a() || autofillAuthActivity.inlineSuggestionsRequest == null) {
            compactLayout = false;
        }
        autofillRepository.compactLayout = compactLayout;
        if (b.a() && autofillRepository.compactLayout) {
            InlineSuggestionsRequest inlineSuggestionsRequest = autofillAuthActivity.inlineSuggestionsRequest;
            // The dataset limit is set only in compact layout; otherwise maxDatasets is left
            // untouched.
            autofillRepository.maxDatasets = inlineSuggestionsRequest == null ? null : Integer.valueOf(inlineSuggestionsRequest.getMaxSuggestionCount());
        }
        // includeCvv follows whether the request was manual.
        autofillRepository.includeCvv = autofillAuthActivity.manualRequest;
        BuildersKt.launch(LifecycleKt.getCoroutineScope(autofillAuthActivity.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AutofillAuthActivity$onSuccess$1(autofillRepository, datasetFilePath, forResponse, autofillAuthActivity, autofillStructure, setSaveInfo, null));
        return Unit.INSTANCE;
    }
}
