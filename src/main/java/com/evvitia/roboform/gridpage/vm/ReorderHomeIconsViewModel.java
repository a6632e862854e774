package com.evvitia.roboform.gridpage.vm;

import android.app.Application;

import com.evvitia.roboform.App;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppComponentHolder;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.iu6;
import unnamed.sh;
import unnamed.uc4;
import unnamed.xg5;
import unnamed.yz9;

public final class ReorderHomeIconsViewModel extends sh {
    public final FileSystemProvider provider;
    public iu6 saveJob;
    public List<String> items;
    public ArrayList<String> order;

    public ReorderHomeIconsViewModel(Application application) {
        super(application);
        this.provider = (FileSystemProvider) ((xg5) AppComponentHolder.get().providers.fileSystemProvider).get();
    }

    /**
     * A new save is skipped while the previous saveJob is set and its b() reports true, so
     * overlapping calls do not start a second save.
     */
    public final void saveItemsPositions(ArrayList<String> reorderList, List<String> items) {
        kotlinx.coroutines.c job = this.saveJob;
        if (job != null && job.b()) {
            return;
        }
        iq1 dispatcher = gw1.a;
        // The save is launched in App.appScope rather than in a scope derived from this view
        // model.
        this.saveJob = yz9.e(App.appScope, uc4.a_2, null, new ReorderHomeIconsViewModel$saveItemsPositions$1(this, reorderList, items, null), 2);
    }
}
