/*
 * Moves a PDFView along one axis while a value animator runs, acting on the view and the flinging
 * flag held by the shared ScrollAnimator. On each animator update the animated float goes into one
 * argument of the view's n call and the view's current offset for the other axis goes into the
 * other. Cancel and end run the same cleanup. axis 0 animates the first argument and any other
 * value animates the second.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 selects the X offset and any other value selects Y.
     */
    public final int axis;
    public final ScrollAnimator scrollAnimator;

    public PdfAnimationListener(ScrollAnimator scrollAnimator, int axis) {
        this.axis = axis;
        this.scrollAnimator = scrollAnimator;
        super();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Both branches run identical cleanup, so the axis makes no difference here.
        switch (this.axis) {
            case 0: {
                this.scrollAnimator.pdfView.m();
                // flinging is cleared before stopAnimation runs, so any read of the flag during
                // that call already sees false.
                this.scrollAnimator.flinging = false;
                this.scrollAnimator.stopAnimation();
                return;
            }
            default: {
                this.scrollAnimator.pdfView.m();
                this.scrollAnimator.flinging = false;
                this.scrollAnimator.stopAnimation();
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // End mirrors cancel: a cancelled animator and a finished one leave the same state.
        switch (this.axis) {
            case 0: {
                this.scrollAnimator.pdfView.m();
                this.scrollAnimator.flinging = false;
                this.scrollAnimator.stopAnimation();
                return;
            }
            default: {
                this.scrollAnimator.pdfView.m();
                this.scrollAnimator.flinging = false;
                this.scrollAnimator.stopAnimation();
                return;
            }
        }
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.axis) {
            case 0: {
                // getAnimatedValue is cast to Float, so the animator must produce floats; an int
                // animator would fail here with ClassCastException.
                float xOffset = (Float) animation.getAnimatedValue();
                PDFView pdfView = this.scrollAnimator.pdfView;
                // The animated value goes into the first argument and the view's current Y offset
                // into the second.
                pdfView.n(xOffset, pdfView.getCurrentYOffset());
                pdfView.l();
                return;
            }
            default: {
                float yOffset = (Float) animation.getAnimatedValue();
                PDFView pdfView = this.scrollAnimator.pdfView;
                // Mirror of the X case: the current X offset is kept and the animated value goes
                // into the second argument.
                pdfView.n(pdfView.getCurrentXOffset(), yOffset);
                pdfView.l();
                return;
            }
        }
    }
}
