/*
 * Draws a fast-scroll track and thumb over a RecyclerView for each axis, and turns thumb drags
 * into scrollBy calls. Touch input comes through onInterceptTouchEvent and onTouchEvent. Both
 * start a drag only on ACTION_DOWN inside a thumb, and each ACTION_MOVE converts the finger travel
 * into a scroll distance with computeScrollDelta. The field state controls touch handling: at 0
 * touches are ignored, at 1 a thumb can be grabbed, at 2 a drag is in progress. setState moves
 * between these values, sets the pressed look and posts hideRunnable with a delay. animationState
 * controls drawing: drawOverlay draws nothing while it is 0, and animateShow sets it to 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Item decoration that draws fast-scroll thumbs and tracks over a RecyclerView and scrolls it
 * when a thumb is dragged.
 */
public final class FastScroller extends ItemDecorationBase implements OnItemTouchListener {
    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    /**
     * This and the three sizes below are never smaller than defaultWidth, even for drawables with
     * a smaller intrinsic size.
     */
    public final int verticalThumbWidth;
    public final int verticalTrackWidth;
    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable horizontalTrackDrawable;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    /**
     * Distance kept from each end of the view; thumb drag positions are clamped into the span
     * between margin and the view size minus margin.
     */
    public final int margin;
    public final int scrollbarMinimumRange;
    /**
     * Last finger position used for a horizontal drag; each scroll is computed from this value,
     * which then moves to the new position.
     */
    public float horizontalDragPos;
    public float verticalDragPos;
    public RecyclerView recyclerView;
    /**
     * Reused for every move event and refilled as margin, then viewHeight minus margin, before it
     * is passed to computeScrollDelta.
     */
    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    public final ScrollRunnable hideRunnable;
    /**
     * 0 ignores touches, 1 lets a thumb be grabbed, 2 means a drag is in progress.
     */
    public int state = 0;
    /**
     * 1 while dragging the horizontal thumb, 2 while dragging the vertical thumb, 0 otherwise.
     */
    public int dragState = 0;
    public int verticalThumbCenterY;
    /**
     * Last measured RecyclerView size; when it changes, drawOverlay skips one frame and resets
     * state to 0.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int verticalThumbHeight;
    public boolean verticalVisible = false;
    public int horizontalThumbWidth;
    public boolean horizontalVisible = false;
    public int horizontalThumbCenterX;
    /**
     * 0 means nothing is drawn; animateShow starts the show animation only from 0 or 3.
     */
    public int animationState = 0;
    public static final int[] STATE_PRESSED_ATTRS = new int[]{android.R.attr.state_pressed};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth, int scrollbarMinimumRange, int margin) {
        this.hideRunnable = new ScrollRunnable(9, this);
        DispatchingScrollListener scrollListener = new DispatchingScrollListener(0, this);
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        this.verticalThumbWidth = Math.max(defaultWidth, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultWidth, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultWidth, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultWidth, horizontalTrackDrawable.getIntrinsicWidth());
        this.scrollbarMinimumRange = scrollbarMinimumRange;
        this.margin = margin;
        // Both vertical drawables start fully opaque.
        verticalThumbDrawable.setAlpha(255);
        verticalTrackDrawable.setAlpha(255);
        this.showHideAnimator.addListener(new ShowHideListener(this));
        this.showHideAnimator.addUpdateListener(new DispatchingAnimatorUpdateListener(2, this));
        // At this point this.recyclerView has not been assigned yet.
        if (this.recyclerView == recyclerView) {
            return;
        }
        RecyclerView recycler;
        if (this.recyclerView != null) {
            this.recyclerView.a0(this);
            recycler = this.recyclerView;
            recycler.y0.remove(this);
            if (recycler.z0 == this) {
                recycler.z0 = null;
            }
            recycler = this.recyclerView;
            ArrayList list = recycler.o1;
            if (list != null) {
                list.remove(scrollListener);
            }
            this.recyclerView.removeCallbacks(this.hideRunnable);
        }
        this.recyclerView = recyclerView;
        recyclerView.g(this);
        this.recyclerView.h(this);
        this.recyclerView.i(scrollListener);
    }

    /**
     * Converts thumb travel into content scroll pixels in proportion to the scrollable extent. For
     * example, with a range of [10, 310] the span is 300; with a scroll range of 3000 and a view
     * size of 600 there are 2400 scrollable pixels, so a drag from 100 to 130 gives 2400 × 30 /
     * 300 = 240. At offset 1000 the result 1240 lies inside 0..2400, so 240 is returned. At offset
     * 2300 the result 2540 is out of range, so 0 is returned and nothing is clamped.
     */
    public static int computeScrollDelta(float startDragPos, float endDragPos, int[] rangeMinMax, int recyclerDimension, int recyclerDiffDelta, int recyclerDimensionDelta) {
        int scrollbarRange = rangeMinMax[1] - rangeMinMax[0];
        // A zero-length span would divide by zero, so no scroll is reported.
        if (scrollbarRange == 0) {
            return 0;
        } else {
            int viewDelta = (int) (((float) (recyclerDimension - recyclerDimensionDelta)) * ((endDragPos - startDragPos) / (float) scrollbarRange));
            int returnVal = recyclerDiffDelta + viewDelta;
            return returnVal < recyclerDimension - recyclerDimensionDelta && returnVal >= 0 ? viewDelta : 0;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        // While visible, only an ACTION_DOWN on a thumb is intercepted; it starts a drag, and the
        // horizontal thumb wins when both are hit.
        if (state == 1) {
            boolean isVerticalThumbEvent = this.isPointInVerticalThumb(ev.getX(), ev.getY());
            boolean isHorizontalThumbEvent = this.isPointInHorizontalThumb(ev.getX(), ev.getY());
            if (ev.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            } else if (isHorizontalThumbEvent || isVerticalThumbEvent) {
                if (isHorizontalThumbEvent) {
                    this.dragState = 1;
                    this.horizontalDragPos = (float) ((int) ev.getX());
                } else if (isVerticalThumbEvent) {
                    this.dragState = 2;
                    this.verticalDragPos = (int) ev.getY();
                }
                this.setState(2);
                return true;
            } else {
                return false;
            }
        } else if (state == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void drawOverlay(Canvas canvas, RecyclerView view) {
        View recycler = this.recyclerView;
        // After a resize the thumb positions belong to the old size, so this frame draws nothing
        // and the scroller is reset to 0.
        if (this.viewWidth != recycler.getWidth() || this.viewHeight != recycler.getHeight()) {
            this.viewWidth = recycler.getWidth();
            this.viewHeight = recycler.getHeight();
            this.setState(0);
            return;
        } else if (this.animationState == 0) {
            return;
        } else {
            if (this.verticalVisible) {
                int width = this.verticalThumbWidth;
                int left = this.viewWidth - width;
                int top = this.verticalThumbCenterY - this.verticalThumbHeight / 2;
                Drawable thumbDrawable = this.verticalThumbDrawable;
                thumbDrawable.setBounds(0, 0, width, this.verticalThumbHeight);
                Drawable trackDrawable = this.verticalTrackDrawable;
                trackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.viewHeight);
                WeakHashMap animatorMap = ViewCompat.sViewPropertyAnimatorMap;
                // In right-to-left layout the track sits at the left edge; the thumb is mirrored
                // by translating by its width and scaling x by -1, so it covers x from 0 to width.
                if (recycler.getLayoutDirection() == 1) {
                    trackDrawable.draw(canvas);
                    canvas.translate((float) width, (float) top);
                    canvas.scale(-1.0F, 1.0F);
                    thumbDrawable.draw(canvas);
                    // Each scale and translate is undone in reverse order, so the canvas leaves
                    // this method as it came in.
                    canvas.scale(-1.0F, 1.0F);
                    canvas.translate((float) (-width), (float) (-top));
                } else {
                    canvas.translate((float) left, 0.0F);
                    trackDrawable.draw(canvas);
                    canvas.translate(0.0F, (float) top);
                    thumbDrawable.draw(canvas);
                    canvas.translate((float) (-left), (float) (-top));
                }
            }

            if (this.horizontalVisible) {
                // The horizontal track and thumb sit along the bottom edge in every layout
                // direction.
                int top = this.viewHeight - this.horizontalThumbHeight;
                int left = this.horizontalThumbCenterX - this.horizontalThumbWidth / 2;
                StateListDrawable thumbDrawable = this.horizontalThumbDrawable;
                thumbDrawable.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
                Drawable trackDrawable = this.horizontalTrackDrawable;
                trackDrawable.setBounds(0, 0, this.viewWidth, this.horizontalTrackHeight);
                canvas.translate(0.0F, (float) top);
                trackDrawable.draw(canvas);
                canvas.translate((float) left, 0.0F);
                thumbDrawable.draw(canvas);
                canvas.translate((float) (-left), (float) (-top));
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (this.state == 0) {
            return;
        }

        boolean inVertical;
        boolean inHorizontal;
        // ACTION_DOWN is handled as in onInterceptTouchEvent: a hit on a thumb starts a drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            inVertical = this.isPointInVerticalThumb(event.getX(), event.getY());
            inHorizontal = this.isPointInHorizontalThumb(event.getX(), event.getY());
            if (inVertical || inHorizontal) {
                if (inHorizontal) {
                    this.dragState = 1;
                    this.horizontalDragPos = (int) event.getX();
                } else if (inVertical) {
                    this.dragState = 2;
                    this.verticalDragPos = (int) event.getY();
                }
                this.setState(2);
            }
            return;
        } else if (event.getAction() == MotionEvent.ACTION_UP && this.state == 2) {
            this.verticalDragPos = 0.0F;
            this.horizontalDragPos = 0.0F;
            this.setState(1);
            this.dragState = 0;
            return;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && this.state == 2) {
            // Each move restarts the show animation if it had been fading out.
            this.animateShow();
            RecyclerView recycler = this.recyclerView;
            int margin = this.margin;
            if (this.dragState == 1) {
                float x0 = event.getX();
                int[] range = this.horizontalRange;
                range[0] = margin;
                range[1] = this.viewWidth - margin;
                x0 = Math.max(margin, Math.min(range[1], x0));
                // Moves of less than 2 pixels from the thumb center are ignored and do not update
                // the drag position.
                if (!(Math.abs(this.horizontalThumbCenterX - x0) < 2.0F)) {
                    int scrollingBy =
                            computeScrollDelta(this.horizontalDragPos, x0, range, recycler.computeHorizontalScrollRange(),
                                    recycler.computeHorizontalScrollOffset(), this.viewWidth);
                    if (scrollingBy != 0) {
                        recycler.scrollBy(scrollingBy, 0);
                    }
                    // The drag position advances even when the scroll delta was 0.
                    this.horizontalDragPos = x0;
                }
            }

            if (this.dragState == 2) {
                float y0 = event.getY();
                int[] range = this.verticalRange;
                range[0] = margin;
                range[1] = this.viewHeight - margin;
                y0 = Math.max(margin, Math.min(range[1], y0));
                if (!(Math.abs(this.verticalThumbCenterY - y0) < 2.0F)) {
                    int scrollingBy =
                            computeScrollDelta(this.verticalDragPos, y0, range, recycler.computeVerticalScrollRange(),
                                    recycler.computeVerticalScrollOffset(), this.viewHeight);
                    if (scrollingBy != 0) {
                        recycler.scrollBy(0, scrollingBy);
                    }
                    this.verticalDragPos = y0;
                }
            }
        }
    }

    /**
     * Order matters: the transition checks compare the new value with this.state before it is
     * overwritten at the end.
     */
    public final void setState(int state) {
        View view = this.recyclerView;
        ScrollRunnable hideRunnable = this.hideRunnable;
        StateListDrawable verticalThumbDrawable = this.verticalThumbDrawable;
        // Entering a drag shows the vertical thumb as pressed and cancels any pending hide.
        if (state == 2 && this.state != 2) {
            verticalThumbDrawable.setState(STATE_PRESSED_ATTRS);
            view.removeCallbacks(hideRunnable);
        }

        // State 0 only requests a redraw; every other state starts or keeps the show animation.
        if (state == 0) {
            view.invalidate();
        } else {
            this.animateShow();
        }

        // Leaving a drag clears the pressed look and hides after 1200 ms; entering state 1 from 0
        // hides after 1500 ms.
        if (this.state == 2 && state != 2) {
            verticalThumbDrawable.setState(EMPTY_STATE_SET);
            view.removeCallbacks(hideRunnable);
            view.postDelayed(hideRunnable, 1200L);
        } else if (state == 1) {
            view.removeCallbacks(hideRunnable);
            view.postDelayed(hideRunnable, 1500L);
        }

        this.state = state;
    }

    public final boolean isPointInVerticalThumb(float x, float y) {
        WeakHashMap animatorMap = ViewCompat.sViewPropertyAnimatorMap;
        int layoutDirection = this.recyclerView.getLayoutDirection();
        int width = this.verticalThumbWidth;
        boolean cond;
        // In right-to-left layout the vertical thumb is at the left edge, so the hit test checks x
        // against the thumb width rather than the right edge.
        if (layoutDirection == 1) {
            cond = x <= (float) width;
        } else {
            cond = x >= (float) (this.viewWidth - width);
        }

        // Half the height uses integer division, so a 41-pixel thumb accepts 20 pixels on each
        // side of its center.
        if (cond && y >= (float) (this.verticalThumbCenterY - this.verticalThumbHeight / 2) && y <= (float) (this.verticalThumbHeight / 2 + this.verticalThumbCenterY)) {
            return true;
        }
        return false;
    }

    public final boolean isPointInHorizontalThumb(float x, float y) {
        // Checks only the bottom band and the x range; layout direction is not considered.
        if (y >= (float) (this.viewHeight - this.horizontalThumbHeight) && x >= (float) (this.horizontalThumbCenterX - this.horizontalThumbWidth / 2) &&
                x <= (float) (this.horizontalThumbWidth / 2 + this.horizontalThumbCenterX)) {
            return true;
        }
        return false;
    }

    public final void animateShow() {
        int currentAnimationState = this.animationState;
        ValueAnimator animator = this.showHideAnimator;
        // If the animator is already at 1 or 2, it is left running; a state 3 animator is
        // cancelled and restarted toward full visibility.
        if (currentAnimationState != 0) {
            if (currentAnimationState != 3) {
                return;
            }
            animator.cancel();
        }

        this.animationState = 1;
        // Starts from the current animated value, so a fade-out stopped at 0.4 grows back from 0.4
        // instead of jumping to 0.
        animator.setFloatValues((Float) animator.getAnimatedValue(), 1.0F);
        animator.setDuration(500L);
        animator.setStartDelay(0L);
        animator.start();
    }
}
