/*
 * Receives sync state changes, a running flag and an integer progress value; SyncActivityModule
 * binds it to SyncRouter.
 */
package com.evvitia.roboform.sync.fragmentcallback;

public interface SyncFragmentCallbacks {
    void onRunningChanged(boolean isRunning);

    void onProgressChanged(int progress);
}
