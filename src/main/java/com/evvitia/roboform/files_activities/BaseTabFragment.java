/*
 * Base for tab fragments that turns layout changes into a single onBoundsChanged hook.
 * onViewCreated registers a listener on the root view, and onLayoutChangedBounds drops layouts
 * with all-zero bounds or bounds equal to the old ones. Only a real move or resize, such as a
 * width going from 720 to 1280, reaches the hook. Subclasses override onBoundsChanged, whose
 * default does nothing. These fragments need no lock, log under their class name and share the
 * FileState enum.
 */
package com.evvitia.roboform.files_activities;

import android.os.Bundle;
import android.view.View;

import unnamed.BaseProtectedFragment;

public abstract class BaseTabFragment extends BaseProtectedFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChangedBounds(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private void onLayoutChangedBounds(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //Empty bounds
        if (left == 0 && top == 0 && right == 0 && bottom == 0)
            return;

        //Bounds equals
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)
            return;

        onBoundsChanged();
    }

    /** The tab screens log under their class name unless they name a tag of their own. */
    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isLockRequired() {
        return false;
    }

    protected void onBoundsChanged() {

    }

    public enum FileState {
        INVISIBLE_STATE,
        PROGRESS_STATE,
        VISIBLE_STATE,
        EMPTY_STATE,
        ASK_FULL_PASSWORD_STATE
    }
}
