/*
 * Contract for starting and stopping a progress display, with a callback after each change and a
 * query of whether it is running.
 */
package com.evvitia.roboform.util.adapters.progress;

import com.evvitia.lib_util.util.OnResultListener;

public interface ProgressAdapter {

    void stopProgress(OnResultListener<Void> onResultListener);

    void startProgress(OnResultListener<Void> onResultListener);

    boolean isRunning();
}
