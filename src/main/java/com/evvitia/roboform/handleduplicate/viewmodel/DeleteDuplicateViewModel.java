package com.evvitia.roboform.handleduplicate.viewmodel;

import android.app.Application;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import unnamed.ClientTelemetry;
import unnamed.DuplicateItemsViewModel;
import unnamed.lb9;
import kotlinx.coroutines.BuildersKt;

public final class DeleteDuplicateViewModel extends DuplicateItemsViewModel {
    public FileSystemProvider provider;

    public DeleteDuplicateViewModel(Application application, String jsonDuplicates) {
        super(application, jsonDuplicates);
    }

    /**
     * Records commandEvents telemetry before starting the delete work in the scope from
     * lb9.b(this).
     */
    @Override
    public final void handleDuplicate() {
        ClientTelemetry.addTelemetryFeature(commandEvents);
        BuildersKt.launch(lb9.b(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteDuplicateViewModel$handleDuplicate$1(this, null));
    }
}
