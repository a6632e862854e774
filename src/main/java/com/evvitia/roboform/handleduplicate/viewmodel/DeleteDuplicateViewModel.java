package com.evvitia.roboform.handleduplicate.viewmodel;

import android.app.Application;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import unnamed.ClientTelemetry;
import unnamed.DuplicateItemsViewModel;
import unnamed.lb9;
import unnamed.yz9;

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
        yz9.e(lb9.b(this), null, null, new DeleteDuplicateViewModel$handleDuplicate$1(this, null), 3);
    }
}
