/*
 * Forwards RecyclerView scroll events to one of two targets, chosen by kind. Kind 0 recomputes a
 * FastScroller's bar visibility and thumb geometry from the list's scroll offset and range, then
 * updates its state. Any other kind only tells a TotpManagerFragment that the list scrolled. The
 * target's type must match kind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;

public final class DispatchingScrollListener extends RecyclerScrollListenerBase {
    public final int kind;
    public final Object target;

    public DispatchingScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                FastScroller fastScroller = (FastScroller) obj;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = fastScroller.scrollbarMinimumRange;
                int verticalRange = fastScroller.recyclerView.computeVerticalScrollRange();
                // A bar shows only when the content is longer than the view and the view is at
                // least scrollbarMinimumRange long. With height 400 and minimum 100, range 1000
                // shows it and range 400 does not.
                fastScroller.verticalVisible = verticalRange - fastScroller.viewHeight > 0 && fastScroller.viewHeight >= minimumRange;
                int horizontalRange = fastScroller.recyclerView.computeHorizontalScrollRange();
                fastScroller.horizontalVisible = horizontalRange - fastScroller.viewWidth > 0 && fastScroller.viewWidth >= minimumRange;
                if (fastScroller.verticalVisible || fastScroller.horizontalVisible) {
                    if (fastScroller.verticalVisible) {
                        // The thumb center maps the middle of the visible window onto the view:
                        // height 400, offset 300 and range 1000 give 400*(300+200)/1000 = 200.
                        fastScroller.verticalThumbCenterY = (int) ((fastScroller.viewHeight * (computeVerticalScrollOffset + (fastScroller.viewHeight / 2.0f))) / verticalRange);
                        // The thumb length is the visible share of the view, capped at its height:
                        // 400*400/1000 = 160.
                        fastScroller.verticalThumbHeight = Math.min(fastScroller.viewHeight, (fastScroller.viewHeight * fastScroller.viewHeight) / verticalRange);
                    }
                    if (fastScroller.horizontalVisible) {
                        fastScroller.horizontalThumbCenterX = (int) ((fastScroller.viewWidth * (computeHorizontalScrollOffset + (fastScroller.viewWidth / 2.0f))) / horizontalRange);
                        fastScroller.horizontalThumbWidth = Math.min(fastScroller.viewWidth, (fastScroller.viewWidth * fastScroller.viewWidth) / horizontalRange);
                    }
                    // State 0 or 1 becomes 1. Other states keep their value, but the thumb
                    // geometry above is still updated.
                    if (fastScroller.state == 0 || fastScroller.state == 1) {
                        fastScroller.setState(1);
                        return;
                    }
                    return;
                } else if (fastScroller.state != 0) {
                    fastScroller.setState(0);
                    return;
                } else {
                    return;
                }
            default:
                ((TotpManagerFragment) obj).onListScrolled();
                return;
        }
    }
}
