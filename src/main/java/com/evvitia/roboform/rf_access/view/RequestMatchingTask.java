/*
 * Posted by MatchingExternalView.onShown. On the UI thread it re-applies the view's layout, writes
 * a local log line, and starts the matching coroutine on the background dispatcher.
 */
package com.evvitia.roboform.rf_access.view;

import com.evvitia.lib_util.util.logs.RfLogger;

import unnamed.AppDispatchers;
import unnamed.AuthLog;
import unnamed.CoroutineLauncher;

public final class RequestMatchingTask implements Runnable {
    public final MatchingExternalView view;

    public RequestMatchingTask(MatchingExternalView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        MatchingExternalView view = this.view;
        view.updateLayout();
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("MatchingExternalView2", "Request matching");
        kotlinx.coroutines.Job myJob = view.job3;
        if (myJob != null) {
            myJob.e(null);
        }
        // The new job is stored in view.job3, where the next run or the view's cancelJobs can
        // reach it.
        view.job3 = CoroutineLauncher.launch(view.lazyScope, AppDispatchers.background, null, new MatchingExternalView2$requestMatching$1(view, null), 2);
    }
}
