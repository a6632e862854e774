/*
 * Holds the state of the reorder screen. The items field receives the loaded item ids, and the
 * order field holds an optional saved arrangement; ReorderHomeItemsCallback combines the two to
 * fill the grid. The FileSystemProvider is taken from the app component once, at construction.
 * saveItemsPositions uses it to persist a new order in the background and keeps the resulting Job
 * to guard against overlapping saves.
 */
package com.evvitia.roboform.gridpage.vm;

import android.app.Application;

import com.evvitia.roboform.App;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponentHolder;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.lifecycle.AndroidViewModel;
import javax.inject.Provider;
import kotlinx.coroutines.BuildersKt;

public final class ReorderHomeIconsViewModel extends AndroidViewModel {
    public final FileSystemProvider fileSystemProvider;
    public Job saveJob;
    public List<String> items;
    public ArrayList<String> order;

    public ReorderHomeIconsViewModel(Application application) {
        super(application);
        this.fileSystemProvider = (FileSystemProvider) ((Provider) AppComponentHolder.get().getFileSystemProviderProvider()).get();
    }

    /**
     * A new save is skipped while the previous saveJob is still active, so
     * overlapping calls do not start a second save.
     */
    public final void saveItemsPositions(ArrayList<String> reorderList, List<String> items) {
        // A null saveJob, as before the first save, or one that has finished lets the next save
        // start.
        kotlinx.coroutines.Job job = this.saveJob;
        if (job != null && job.isActive()) {
            return;
        }
        this.saveJob = PinnedOrderSaver.savePinnedOrder(this.fileSystemProvider, reorderList, items);
    }
}
