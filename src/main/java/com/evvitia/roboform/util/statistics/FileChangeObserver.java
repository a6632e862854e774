package com.evvitia.roboform.util.statistics;

import java.io.File;

import kotlin.Unit;

import android.os.FileObserver;

import com.evvitia.roboform.App;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;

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
        // The event type and path are ignored; every event, even a burst, launches a separate job
        // on IO that rescans the whole watched tree for large files.
        final AppMonitoringDevTools tools = this.devTools;
        CoroutineLauncher.launch(App.appScope, CoroutineContexts.IO, null, (scope, continuation) -> {
            AppMonitoringDevTools.reportLargeFiles(new File(tools.tag), tools.tag);
            return Unit.INSTANCE;
        }, 2);
    }
}
