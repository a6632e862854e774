package com.evvitia.roboform.util.statistics;

import android.os.FileObserver;

import com.evvitia.roboform.App;

import unnamed.BackgroundDispatcher;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DispatcherHolder;

/**
 * Forwards every watched change to the dev tools as a background job.
 */
public final class FileChangeObserver extends FileObserver {
    public final AppMonitoringDevTools devTools;

    public FileChangeObserver(AppMonitoringDevTools devTools, String fileName) {
        // all events except ACCESS, OPEN and CLOSE_NOWRITE
        super(fileName, 4046);
        this.devTools = devTools;
    }

    @Override
    public final void onEvent(int event, String path) {
        BackgroundDispatcher dispatcher = DispatcherHolder.DEFAULT;
        // The event type and path are ignored; every event, even a burst, launches a separate job
        // on IO.
        CoroutineLauncher.launch(App.appScope, CoroutineContexts.IO, null, new AppMonitoringDevTools$1$onEvent$1(this.devTools, null), 2);
    }
}
