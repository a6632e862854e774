package com.evvitia.roboform.uielements;

/**
 * Interface implemented by the scroll listener in ObservableScrollView
 */
public interface ObservableScrollViewListener {
    /**
     * x and y are the new scroll offsets; oldx and oldy are the previous ones.
     */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
