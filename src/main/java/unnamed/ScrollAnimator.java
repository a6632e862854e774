/*
 * Runs scroll and zoom style animations for a PDFView, with at most one ValueAnimator active at a
 * time. Every start method first calls stopAnimation, which cancels and drops the current
 * animator, clears animating, and force-finishes the OverScroller. The new animator then runs for
 * 400 ms with a decelerating curve. The listener, registered for both value updates and start and
 * end events, applies the values to the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public final class ScrollAnimator {
    public final PDFView pdfView;
    /**
     * The one running animator, or null when none is running. It is replaced on every start and
     * cleared by stopAnimation.
     */
    public ValueAnimator animator;
    public final OverScroller scroller;
    public boolean animating;
    public boolean flinging;

    public ScrollAnimator(final PDFView pdfView) {
        this.animating = false;
        this.flinging = false;
        this.pdfView = pdfView;
        // Built from the PDF view's context. stopAnimation force-finishes it, so a fling does not
        // keep going under a new animation.
        this.scroller = new OverScroller(pdfView.getContext());
    }

    public final void showHandle() {
        this.pdfView.getScrollHandle();
    }

    public final void startAnimation(final float n, final float n2) {
        // Cancelling first means only one animator from this class runs at a time.
        this.stopAnimation();
        this.animator = ValueAnimator.ofFloat(new float[] { n, n2 });
        // The second argument is the only difference between this method and startAnimationAlt: 0
        // here, 1 there.
        final PdfAnimationListener listener = new PdfAnimationListener(this, 0);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(listener);
        this.animator.addListener(listener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void startAnimationAlt(final float n, final float n2) {
        this.stopAnimation();
        this.animator = ValueAnimator.ofFloat(new float[] { n, n2 });
        final PdfAnimationListener listener = new PdfAnimationListener(this, 1);
        this.animator.setInterpolator(new DecelerateInterpolator());
        this.animator.addUpdateListener(listener);
        this.animator.addListener(listener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void animateScroll(final float n, final float n2, final float n3, final float n4) {
        this.stopAnimation();
        (this.animator = ValueAnimator.ofFloat(new float[] { n3, n4 })).setInterpolator(new DecelerateInterpolator());
        // n and n2 go to the listener unchanged while the animator itself runs from n3 to n4. With
        // n3 = 1 and n4 = 2, for example, the listener receives values easing from 1 to 2 over 400
        // ms.
        final ScrollAnimationListener listener = new ScrollAnimationListener(this, n, n2);
        this.animator.addUpdateListener(listener);
        this.animator.addListener(listener);
        this.animator.setDuration(400L);
        this.animator.start();
    }

    public final void stopAnimation() {
        if (this.animator != null) {
            // Cancelling a started ValueAnimator calls onAnimationCancel and then onAnimationEnd
            // on its listeners before the field is set to null.
            this.animator.cancel();
            this.animator = null;
        }
        // Reset even when no animator exists, so stopAnimation can be called at any time to clear
        // the state.
        this.animating = false;
        this.scroller.forceFinished(true);
    }
}
