/*
 * Base for file list tabs that tracks a paused flag and wraps the navigator presenter in a
 * per-page presenter. Subclasses supply the page info and the context-menu listener for a selected
 * position.
 */
package com.evvitia.roboform.listview;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPagePresenter;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPagePresenterContract;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenterContract;
import com.evvitia.roboform.files_activities.BaseTabFragment;

public abstract class FileListTabFragment extends BaseTabFragment {
    protected NavigatorPagePresenterContract.Presenter presenter;
    /**
     * Set true by onPause and cleared only by onTabResumed, not by onResume, so a fragment that
     * resumes without a tab resume keeps reporting paused.
     */
    private boolean paused = false;

    @Override
    public void onTabResumed() {
        super.onTabResumed();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPresenter(NavigatorPresenterContract.Presenter presenter) {
        // presenter stays null until this is called, and each call builds a new page presenter
        // around the given one.
        this.presenter = new NavigatorPagePresenter(presenter);
    }

    public abstract OnContextItemSelectListener getContextItemSelectListener(int mSelectedItemPos);
    public abstract NavigatorPageInfo getPageInfo();
}
