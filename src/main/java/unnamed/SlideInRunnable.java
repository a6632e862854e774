/*
 * Repeating slide animation for a view across a background frame, built from two kinds of the same
 * Runnable. Kind 0 places the view one view-width left of its origin and animates it linearly to
 * the background width over 1100 ms, with a kind 1 task as the end action. Kind 1 cancels any
 * running animation and posts a fresh kind 0 task, but only while the view is visible and
 * attached, which ends the loop once it is hidden or detached. The two constructors differ only in
 * argument order, and that order selects the kind.
 */
package unnamed;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

public final class SlideInRunnable implements Runnable {

    public final int kind;
    public final View view;
    public final FrameLayout background;
    public final TabPreviewAdapter adapter;

    public SlideInRunnable(View view, TabPreviewAdapter adapter, FrameLayout background) {
        this.kind = 1;
        this.view = view;
        this.adapter = adapter;
        this.background = background;
    }

    @Override
    public final void run() {
        View view = this.view;
        FrameLayout frameLayout = this.background;
        TabPreviewAdapter tabPreviewAdapter = this.adapter;
        switch (this.kind) {
            case 0: {
                float width = -(float) view.getWidth();
                float width2 = frameLayout.getWidth();
                // Skips when either width is not yet positive, for example before layout, and then
                // no further cycle is scheduled.
                if (!(width2 <= 0.0f) && view.getWidth() > 0) {
                    view.setTranslationX(width);
                    // For a 200 px view and a 1000 px background, it moves from -200 to 1000, past
                    // the right edge.
                    view.animate().translationX(width2).setDuration(1100L).setInterpolator(new LinearInterpolator()).withEndAction(new SlideInRunnable(view, tabPreviewAdapter, frameLayout)).start();
                }
                return;
            }
            default:
                // restarts the slide while the view is still shown
                if (view.getVisibility() == 0 && view.isAttachedToWindow()) {
                    view.animate().cancel();
                    view.setVisibility(0);
                    view.post(new SlideInRunnable(view, frameLayout, tabPreviewAdapter));
                }
                return;
        }
    }

    public SlideInRunnable(View view, FrameLayout background, TabPreviewAdapter adapter) {
        this.kind = 0;
        this.view = view;
        this.background = background;
        this.adapter = adapter;
    }
}
