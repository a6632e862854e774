/*
 * Runnable that, when the fragment still has a view animating away, clears that view and has the
 * manager move the fragment to the state saved for after the animation, passing zero for both
 * transition values.
 */
package androidx.fragment.app;

import android.view.View;

class ViewClearRunnable implements Runnable {
    final ViewClearListener outer;

    ViewClearRunnable(ViewClearListener listener) {
        this.outer = listener;
    }

    public void run() {
        // Only act if the fragment still has a view animating away
        if (this.outer.fragment.getAnimatingAway() != null) {
            this.outer.fragment.setAnimatingAway((View) null);
            FragmentManagerImpl fragmentManagerImpl = this.outer.manager;
            Fragment fragment = this.outer.fragment;
            fragmentManagerImpl.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
