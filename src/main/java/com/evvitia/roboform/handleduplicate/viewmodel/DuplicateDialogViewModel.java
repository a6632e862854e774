/*
 * Serves both the rename and the update duplicate dialogs, chosen by mode. The constructor stores
 * newName, fetches the FileSystemProvider from the app component and puts the formatted dialog
 * message into the inherited pendingState. handleDuplicate later records telemetry and launches
 * the matching coroutine in the view model scope.
 */
package com.evvitia.roboform.handleduplicate.viewmodel;

import android.app.Application;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import unnamed.AppComponentHolder;
import unnamed.ClientTelemetry;
import unnamed.DuplicateItemsViewModel;
import unnamed.StringIds;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;
import javax.inject.Provider;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.BuildersKt;

public final class DuplicateDialogViewModel extends DuplicateItemsViewModel {
    public final int mode;
    public final FileSystemProvider provider;
    public final String newName;

    public DuplicateDialogViewModel(Application application, String jsonDuplicates, String newName, int mode) {
        super(application, jsonDuplicates);
        this.mode = mode;
        // Mode 1 builds its message from firstItemPath alone, while mode 0 uses the rename text,
        // which also shows newName.
        switch (mode) {
            case 1:
                this.newName = newName;
                this.provider = (FileSystemProvider) ((Provider) AppComponentHolder.get().providers.fileSystemProvider).get();
                LiveData nativeState = pendingState;
                String string = application.getString(StringIds.cm_DuplicatesDialog_MessageText, firstItemPath);
                string.getClass();
                // Each ". " becomes a full stop followed by two line breaks, so every sentence
                // after the first starts its own paragraph.
                nativeState.setValue(StringsKt.replace(string, ". ", ".\n\n", false));
                break;
            case 0:
            default:
                this.newName = newName;
                this.provider = (FileSystemProvider) ((Provider) AppComponentHolder.get().providers.fileSystemProvider).get();
                LiveData value = pendingState;
                String string2 = application.getString(StringIds.cm_DuplicatesDialog_RenameMessageText, firstItemPath, newName);
                string2.getClass();
                // The rename text is also split after each "? ", so "A. B? C" yields three
                // paragraphs: "A.", "B?" and "C".
                value.setValue(StringsKt.replace(StringsKt.replace(string2, ". ", ".\n\n", false), "? ", "?\n\n", false));
                break;
        }
    }

    @Override
    public final void handleDuplicate() {
        // Mode 0 launches the rename work and mode 1 the update work, matching the messages the
        // constructor set for those modes.
        switch (mode) {
            case 0:
                ClientTelemetry.addTelemetryFeature(commandEvents);
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RenameDuplicateViewModel$handleDuplicate$1(this, null));
                break;
            case 1:
            default:
                ClientTelemetry.addTelemetryFeature(commandEvents);
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateDuplicateViewModel$handleDuplicate$1(this, null));
                break;
        }
    }
}
