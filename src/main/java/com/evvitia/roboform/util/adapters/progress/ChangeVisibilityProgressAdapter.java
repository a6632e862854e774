/*
 * Shows progress by toggling two views: starting makes the optional progress view visible and
 * disables the action view, and stopping reverses both. Each start or stop then calls its listener
 * at once with null, if one is given. The running flag records the last start or stop for
 * isRunning.
 */
package com.evvitia.roboform.util.adapters.progress;

import android.view.View;

import com.evvitia.lib_util.util.OnResultListener;

public class ChangeVisibilityProgressAdapter implements ProgressAdapter {

    private View actionView;
    private View progressView;

    private boolean running = false;

    public ChangeVisibilityProgressAdapter(View actionView, View progressView) {
        this.actionView = actionView;
        this.progressView = progressView;
    }

    private void notifyListener(OnResultListener<Void> onResultListener) {
        if (onResultListener != null) {
            onResultListener.onResult(null);
        }
    }

    public void hideProgress() {
        running = false;
        // The progress view may be null and is then skipped, but the action view is used without a
        // check, so it must be non-null.
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        actionView.setEnabled(true);
    }

    public void showProgress() {
        running = true;
        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
        actionView.setEnabled(false);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void stopProgress(OnResultListener<Void> onResultListener) {
        hideProgress();
        notifyListener(onResultListener);
    }

    @Override
    public void startProgress(OnResultListener<Void> onResultListener) {
        showProgress();
        notifyListener(onResultListener);
    }

}
