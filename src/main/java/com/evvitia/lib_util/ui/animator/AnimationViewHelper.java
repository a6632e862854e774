/*
 * Keeps an IAnimationView in step with an Animator by registering an inner observer on the
 * animator; each change or invalidation pushes the animator's current params into the view and
 * asks it to redraw. Only one animator is observed at a time, because setting a new one first
 * detaches the observer from the old one.
 */
package com.evvitia.lib_util.ui.animator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public class AnimationViewHelper extends DataSetObserver {
    private Animator animator;
    private IAnimationView view;

    /**
     * Both callbacks do the same work, so the view is refreshed whether the animator reports a
     * change or an invalidation.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            applyParams(view, animator.getParams());
        }

        @Override
        public void onInvalidated() {
            applyParams(view, animator.getParams());
        }
    };

    public AnimationViewHelper(IAnimationView view) {
        this.view = view;
    }

    public void setAnimator(Animator animator) {
        // The animator is assigned to a DataSetObservable here, so it is one; removing the shared
        // observer first stops the old animator from still driving the view.
        DataSetObservable previous = this.animator;
        if(previous != null) {
            previous.unregisterObserver(observer);
        }

        this.animator = animator;
        this.animator.registerObserver(observer);
    }

    private void applyParams(IAnimationView view, ViewParams params) {
        if(view != null) {
            //noinspection unchecked
            view.setParams(params);
            view.invalidate();
        }
    }
}
