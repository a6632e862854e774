/*
 * Handles the delete case of the duplicate screens. It passes the application and the JSON
 * duplicates string to DuplicateItemsViewModel, and handleDuplicate starts the delete work as a
 * coroutine.
 */
package com.evvitia.roboform.handleduplicate.viewmodel;

import android.app.Application;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import unnamed.ClientTelemetry;
import unnamed.DuplicateItemsViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class DeleteDuplicateViewModel extends DuplicateItemsViewModel {
    public FileSystemProvider provider;

    public DeleteDuplicateViewModel(Application application, String jsonDuplicates) {
        super(application, jsonDuplicates);
    }

    /**
     * Records commandEvents telemetry before starting the delete work in the scope from
     * ViewModelKt.getViewModelScope(this).
     */
    @Override
    public final void handleDuplicate() {
        ClientTelemetry.addTelemetryFeature(commandEvents);
        // Tying the coroutine to the view model scope cancels it when the view model is cleared;
        // the empty context adds nothing to the scope's context, and DEFAULT start schedules the
        // work right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new DeleteDuplicateViewModel$handleDuplicate$1(this, null));
    }
}
