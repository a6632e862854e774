/*
 * Lays out RecyclerView items as a vertical stack in which each item's top sits getItemSpacing()
 * below the previous one, with layout position 0 centered. A single scrollOffset shifts every
 * item, and transformChild scales, tilts and elevates each child by its distance from that center.
 * onLayoutChildren measures item 0 to size all items, builds their rects and saves the recycler
 * and state that scrollToPosition, smoothScrollToPosition and the animator reuse later. Each
 * scroll changes scrollOffset and calls fillLayout, which tags views with their layout position so
 * infinite mode can wrap positions into the adapter range. When scrolling goes idle, the offset is
 * animated to the nearest item, and currentPosition follows it into SaveState.
 */
package com.evvitia.roboform.filefragments.identity.cardstack;

import unnamed.ThrowHelpers2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import unnamed.PositionTag;

public final class CarouselLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Top of a centered item, set in onLayoutChildren. For example, a content height of 1000 with
     * an item height of 200 gives 400.
     */
    public int centerOffset;
    /**
     * Adapter index in 0..getItemCount()-1 once updateCurrentPosition has run; while
     * hasPendingScroll is set it holds the requested target.
     */
    public int currentPosition;
    /**
     * Fraction of the item height between consecutive item tops. Constructor values outside 0..1
     * keep this default.
     */
    public float spacingRatio = 0.5f;
    public int itemHeight;
    public int itemWidth;
    /**
     * Pixels scrolled. Layout position p is centered when scrollOffset equals p times the spacing,
     * and in infinite mode the offset can go negative.
     */
    public int scrollOffset;
    public boolean hasPendingScroll;
    /**
     * Cached rects keyed by layout position. onLayoutChildren fills at most the first 100 positions.
     */
    public final SparseArray itemRects;
    /**
     * Layout positions that have an attached child in the current pass, so fillLayout never adds a
     * second view for the same position.
     */
    public final SparseBooleanArray visibleFlags;
    public boolean isInfinite;
    public boolean isRotating;
    public boolean isScaleDisabled;
    public boolean isElevated;
    public final boolean isVerticalScroll;
    /**
     * Only one scroll animation runs at a time; a new animation or a manual scroll cancels it.
     */
    public ValueAnimator animator;
    public RecyclerView.Recycler recycler;
    public RecyclerView.State state;

    public CarouselLayoutManager(final boolean isInfinite, final boolean isRotating, final float spacingRatio, final boolean isScaleDisabled, final boolean isElevated, final boolean isVerticalScroll) {
        this.itemRects = new SparseArray();
        this.visibleFlags = new SparseBooleanArray();
        this.isInfinite = isInfinite;
        this.isRotating = isRotating;
        this.isElevated = isElevated;
        this.isVerticalScroll = isVerticalScroll;
        // A ratio such as 1.5 is ignored and 0.5 stays.
        if (spacingRatio >= 0.0f && spacingRatio <= 1.0f) {
            this.spacingRatio = spacingRatio;
        }
        this.isScaleDisabled = isScaleDisabled;
        if (this.isScaleDisabled) {
            // With scaling off, items are 1.1 heights apart, leaving a gap of a tenth of an item
            // between full-size items. This overrides any ratio passed in.
            this.spacingRatio = 1.1f;
        }
    }

    public static final PositionTag getPositionTag(final Object o) {
        PositionTag positionTag;
        Object result;
        // A null tag gives null. Any other tag that is not a PositionTag goes to
        // ThrowHelpers2.throwIllegalArgument, and null is returned if that call comes back.
        if (o != null) {
            if (o instanceof PositionTag) {
                positionTag = (PositionTag) o;
            } else {
                positionTag = null;
            }
            result = positionTag;
            if (positionTag == null) {
                ThrowHelpers2.throwIllegalArgument("You should use the set tag with the position");
                result = positionTag;
            }
        } else {
            result = null;
        }
        return (PositionTag) result;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children default to wrap_content in both directions.
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public final void scrollToPosition(final int currentPosition) {
        // Positions outside 0..getItemCount()-1 are ignored.
        if (currentPosition >= 0 && currentPosition < getItemCount()) {
            // recycler and state are saved only by a completed onLayoutChildren pass. Before that, the position
            // is kept as pending and applied on the next pass.
            if (this.recycler != null && this.state != null) {
                // For example, position 3 with a spacing of 150 gives an offset of 450.
                this.scrollOffset = MathKt.roundToInt(currentPosition * this.getItemSpacing());
                final RecyclerView.Recycler savedRecycler = this.recycler;
                if (savedRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recycler");
                    throw null;
                }
                final RecyclerView.State savedState = this.state;
                if (savedState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("state");
                    throw null;
                }
                // The comparison uses the old currentPosition, because updateCurrentPosition runs
                // after it. Moving forward appends new views (2), and moving back adds them at the
                // front (1).
                this.fillLayout(currentPosition > this.currentPosition ? 2 : 1, savedRecycler, savedState);
                this.updateCurrentPosition();
                return;
            }

            this.hasPendingScroll = true;
            this.currentPosition = currentPosition;
            requestLayout();
        }
    }

    @Override
    public final int scrollVerticallyBy(final int dy, final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        final ValueAnimator animator = this.animator;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (recycler == null || state == null) {
            return 0;
        }
        int scrolled = dy;
        // In finite mode scrollOffset is clamped to 0..(getItemCount()-1)*spacing. With getItemCount() = 5 and spacing
        // 100 the limit is 400, so offset 350 with dy 80 scrolls only 50. The distance actually
        // consumed is returned.
        if (!this.isInfinite) {
            final int currentOffset = this.scrollOffset;
            if (dy + currentOffset < 0) {
                scrolled = -currentOffset;
            } else if (dy + currentOffset > (this.getItemCount() - 1) * this.getItemSpacing()) {
                scrolled = (this.getItemCount() - 1) * this.getItemSpacing() - this.scrollOffset;
            }
        }
        this.scrollOffset += scrolled;
        this.fillLayout((dy > 0) ? 2 : 1, recycler, state);
        return scrolled;
    }

    @Override
    public final void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State smoothScrollState, final int position) {
        // Only finite mode animates; in infinite mode, and before the first layout pass, the call
        // does nothing. The animation runs from the current offset to position times the spacing.
        if (!this.isInfinite) {
            final RecyclerView.Recycler recycler = this.recycler;
            if (recycler == null) {
                return;
            }
            if (this.state == null) {
                return;
            }
            final int target = MathKt.roundToInt(position * this.getItemSpacing());
            this.animateScrollTo(this.scrollOffset, target);
        }
    }

    /**
     * Rounds scrollOffset/spacing to the nearest layout position, with halves going away from
     * zero. With spacing 100, offset 260 gives 2 with remainder 60, which is not below 50, so the
     * result is 3; offset -260 gives -3. The result is not wrapped into the adapter range, and 0
     * is returned before any item is measured.
     */
    public final int getCenterPosition() {
        final int itemSpacing = this.getItemSpacing();
        if (itemSpacing == 0) {
            return itemSpacing;
        }
        final int scrollOffset = this.scrollOffset;
        final int position = scrollOffset / itemSpacing;
        final int remainder = scrollOffset % itemSpacing;
        int result;
        if (Math.abs(remainder) < itemSpacing * 0.5f) {
            result = position;
        } else if (remainder >= 0) {
            result = position + 1;
        } else {
            result = position - 1;
        }
        return result;
    }

    /**
     * The offset is an item's top on screen. Scale is 1 at centerOffset and falls linearly to 0 at
     * distance |centerOffset + itemWidth/spacingRatio|. With centerOffset 400, itemWidth 300 and
     * ratio 0.5, the divisor is 1000, so a top of 650 gives 0.75.
     */
    public final float calculateScale(final int offset) {
        final float distance = Math.abs(offset - this.centerOffset) * 1.0f;
        final float scale = 1.0f - distance / Math.abs(this.centerOffset + this.itemWidth / this.spacingRatio);
        if (scale < 0.0f) {
            return 0.0f;
        }
        if (scale > 1.0f) {
            return 1.0f;
        }
        return scale;
    }

    public final Rect getItemRect(final int position) {
        Rect rect;
        // The first 100 positions use the rects cached by onLayoutChildren. Others, including
        // negative positions in infinite mode, get a fresh rect from the same formula on each
        // call.
        if ((rect = (Rect) this.itemRects.get(position)) == null) {
            rect = new Rect();
            final int start = this.centerOffset + this.getItemSpacing() * position;
            rect.set(0, start, this.itemWidth, this.itemHeight + start);
        }
        return rect;
    }

    /**
     * For example, height 200 with ratio 0.5 gives 100. The value is 0 until onLayoutChildren has
     * measured an item, which is why callers check for 0.
     */
    public final int getItemSpacing() {
        return MathKt.roundToInt(this.itemHeight * this.spacingRatio);
    }

    @Override
    public final boolean isAutoMeasureEnabled() {
        return true;
    }

    public final void transformChild(final Rect rect, final View view) {
        final int left = rect.left;
        final int top = rect.top;
        final int scrollOffset = this.scrollOffset;
        // Item rects are in unscrolled content coordinates, so subtracting scrollOffset moves them
        // onto the screen.
        layoutDecorated(view, left, top - scrollOffset, rect.right, rect.bottom - scrollOffset);
        if (!this.isScaleDisabled) {
            view.setScaleX(this.calculateScale(rect.top - this.scrollOffset));
            view.setScaleY(this.calculateScale(rect.top - this.scrollOffset));
        }
        if (this.isRotating) {
            // Vertical midpoint of the item on screen.
            final float center = (rect.top + rect.bottom - this.scrollOffset * 2) / 2.0f;
            final int centerOffset = this.centerOffset;
            final float halfWidth = this.itemWidth / 2.0f;
            final float distance = (center - (centerOffset + halfWidth)) * 1.0f;
            // The tilt follows the square root of the center distance relative to getItemCount()*spacing,
            // multiplied by 50 degrees.
            final float factor = (float) Math.sqrt(Math.abs(distance / (this.getItemCount() * this.getItemSpacing())));
            // Items below the center tilt one way, items above the other
            final float angle = (center > this.centerOffset + halfWidth ? -1.0f : 1.0f) * 50.0f;
            view.setRotationX(Math.abs(factor) * angle);
        }
        if (this.isElevated) {
            // Uses the same ratio as calculateScale, but values below 0.3 drop to 0 so that far
            // items lie flat, and values above 1 are held at 1.
            final float distance = Math.abs(rect.top - this.scrollOffset - this.centerOffset) * 1.0f;
            final float ratio = 1.0f - distance / Math.abs(this.centerOffset + this.itemWidth / this.spacingRatio);
            float elevation;
            if (ratio < 0.3f) {
                elevation = 0.0f;
            } else {
                elevation = ratio;
                if (ratio > 1.0f) {
                    elevation = 1.0f;
                }
            }
            view.setElevation(elevation);
        }
    }

    /**
     * Recycles children that left the visible area and adds the missing ones around it.
     * A direction of 1 adds new views at the front, any other value at the end.
     */
    public final void fillLayout(final int direction, final RecyclerView.Recycler recycler, final RecyclerView.State recyclerState) {
        // Pre-layout passes are skipped.
        if (!recyclerState.isPreLayout()) {
            final int scrollOffset = this.scrollOffset;
            // The visible area is expressed in content coordinates, from scrollOffset down by the
            // content height, so it can be compared with unscrolled item rects.
            final Rect visibleRect = new Rect(0, scrollOffset, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom() - this.getPaddingTop() + this.scrollOffset);
            final int childCount = this.getChildCount();
            int index = 0;
            int position = 0;
            // Removing a child shifts the later ones down by one index, so the index advances only
            // when a child is kept.
            while (index < childCount) {
                final View child = this.getChildAt(index);
                if (child == null) {
                    break;
                }
                // Views added by fillLayout carry their layout position, which in infinite mode
                // can differ from the adapter position that getPosition reports.
                if (child.getTag() != null) {
                    final PositionTag positionTag = getPositionTag(child.getTag());
                    if (positionTag != null) {
                        position = positionTag.position;
                    } else {
                        position = 0;
                    }
                } else {
                    position = this.getPosition(child);
                }
                final Rect itemRect = this.getItemRect(position);
                if (!Rect.intersects(visibleRect, itemRect)) {
                    this.removeAndRecycleView(child, recycler);
                    this.visibleFlags.delete(position);
                    continue;
                } else {
                    this.transformChild(itemRect, child);
                    this.visibleFlags.put(position, true);
                }
                ++index;
            }
            // position holds the last examined child's position. When that is 0, including when
            // there are no children, the center position is used instead.
            if (position == 0) {
                position = this.getCenterPosition();
            }
            // Only 20 positions on each side are checked. From position 10 in finite mode that is
            // 0..29, also capped at getItemCount().
            int start = position - 20;
            int end = position + 20;
            if (!this.isInfinite) {
                if (start < 0) {
                    start = 0;
                }
                if (end > this.getItemCount()) {
                    end = this.getItemCount();
                }
            }
            for (int i = start; i < end; i++) {
                final Rect itemRect = this.getItemRect(i);
                if (Rect.intersects(visibleRect, itemRect) && !this.visibleFlags.get(i)) {
                    // Wrap the layout position into the adapter range
                    int adapterPosition = i % this.getItemCount();
                    // For example, -1 with getItemCount() = 5: -1 % 5 is -1 in Java, so 5 is added to give 4.
                    if (adapterPosition < 0) {
                        adapterPosition += this.getItemCount();
                    }
                    final View viewForPosition = recycler.getViewForPosition(adapterPosition);
                    // A recycled view's old tag must be null or a PositionTag; any other tag goes
                    // to throwIllegalArgument.
                    getPositionTag(viewForPosition.getTag());
                    final PositionTag tag = new PositionTag();
                    tag.position = i;
                    viewForPosition.setTag(tag);
                    this.measureChildWithMargins(viewForPosition, 0, 0);
                    // Scrolling back adds the view at the front of the child list, and scrolling
                    // forward appends it.
                    if (direction == 1) {
                        this.addView(viewForPosition, 0);
                    } else {
                        this.addView(viewForPosition);
                    }
                    this.transformChild(itemRect, viewForPosition);
                    this.visibleFlags.put(i, true);
                }
            }
        }
    }

    public final void updateCurrentPosition() {
        final int itemSpacing = this.getItemSpacing();
        if (itemSpacing == 0) {
            return;
        }
        // scrollOffset / itemSpacing is integer division, so roundToInt receives a value that is
        // already truncated: offset 250 with spacing 100 gives 2.
        final int position = MathKt.roundToInt(this.scrollOffset / itemSpacing);
        // The modulo folds positions past the end, so 7 becomes 2. Negative positions wrap, so -2
        // with getItemCount() = 5 becomes 3.
        this.currentPosition = position % this.getItemCount();
        if (this.currentPosition < 0) {
            this.currentPosition += this.getItemCount();
        }
    }

    public final void animateScrollTo(final int from, final int to) {
        final ValueAnimator animator = this.animator;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Direction 2 when animating forward and 1 when animating back, matching what fillLayout
        // expects.
        final int direction = from < to ? 2 : 1;
        this.animator = ValueAnimator.ofFloat(from * 1.0f, to * 1.0f);
        final ValueAnimator animator2 = this.animator;
        if (animator2 != null) {
            // Runs for 500 ms and slows toward the end.
            animator2.setDuration(500L);
        }
        final ValueAnimator animator3 = this.animator;
        if (animator3 != null) {
            animator3.setInterpolator(new DecelerateInterpolator());
        }
        final ValueAnimator animator4 = this.animator;
        if (animator4 != null) {
            animator4.addUpdateListener(valueAnimator -> {
                // Each frame moves scrollOffset to the animated value and lays out the items it uncovers.
                this.scrollOffset = Math.round((Float) valueAnimator.getAnimatedValue());
                if (this.recycler != null && this.state != null) {
                    this.fillLayout(direction, this.recycler, this.state);
                }
            });
        }
        final Animator animator5 = this.animator;
        if (animator5 != null) {
            animator5.addListener(new AnimatorListenerAdapter() {
                // When the animation ends, currentPosition follows the new scrollOffset.
                @Override
                public void onAnimationEnd(Animator animation) {
                    updateCurrentPosition();
                }
            });
        }
        final ValueAnimator animator6 = this.animator;
        if (animator6 != null) {
            animator6.start();
        }
    }

    @Override
    public final void onAdapterChanged(final RecyclerView.Adapter oldAdapter, final RecyclerView.Adapter newAdapter) {
        // Resets the layout state; the constructor's options stay.
        this.removeAllViews();
        this.scrollOffset = 0;
        this.visibleFlags.clear();
        this.itemRects.clear();
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public final boolean canScrollVertically() {
        // Scrolls vertically only when the constructor enabled it, and never horizontally.
        return this.isVerticalScroll;
    }

    @Override
    public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State recyclerState) {
        if (recyclerState != null && recycler != null) {
            // With no items, or during pre-layout, only scrollOffset is reset to 0.
            if (recyclerState.getItemCount() > 0 && !recyclerState.isPreLayout()) {
                this.itemRects.clear();
                this.visibleFlags.clear();
                // Item 0 is measured once, and its size is used for every item.
                final View viewForPosition = recycler.getViewForPosition(0);
                this.addView(viewForPosition);
                this.measureChildWithMargins(viewForPosition, 0, 0);
                this.itemWidth = this.getDecoratedMeasuredWidth(viewForPosition);
                this.itemHeight = this.getDecoratedMeasuredHeight(viewForPosition);
                // Centers an item vertically in the padded area: (1000 - 200) / 2 gives 400.
                int top = MathKt.roundToInt((this.getHeight() - this.getPaddingBottom() - this.getPaddingTop() - this.itemHeight) * 1.0f / 2.0f);
                this.centerOffset = top;
                for (int i = 0; i < this.getItemCount() && i < 100; ++i) {
                    Object o;
                    if ((o = this.itemRects.get(i)) == null) {
                        o = new Rect();
                    }
                    final Rect rect = (Rect) o;
                    rect.set(0, top, this.itemWidth, this.itemHeight + top);
                    this.itemRects.put(i, rect);
                    this.visibleFlags.put(i, false);
                    top += this.getItemSpacing();
                }
                // Every attached view, including the measuring view, is scrapped; fillLayout then
                // re-adds the visible ones.
                this.detachAndScrapAttachedViews(recycler);
                if (this.hasPendingScroll) {
                    final int currentPosition = this.currentPosition;
                    // The pending position is applied only when it is not 0; otherwise the flag
                    // stays set.
                    if (currentPosition != 0) {
                        this.hasPendingScroll = false;
                        this.scrollOffset = MathKt.roundToInt(this.getItemSpacing() * currentPosition);
                        this.updateCurrentPosition();
                    }
                }
                this.fillLayout(2, recycler, recyclerState);
                // Kept so scrollToPosition and smoothScrollToPosition can lay out or animate outside a layout pass.
                this.recycler = recycler;
                this.state = recyclerState;
                return;
            }
            this.scrollOffset = 0;
        }
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        // Restores only the position, which is applied on the next onLayoutChildren pass.
        if (parcelable instanceof SaveState) {
            this.hasPendingScroll = true;
            this.currentPosition = ((SaveState) parcelable).position;
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return new SaveState(this.currentPosition);
    }

    @Override
    public final void onScrollStateChanged(final int scrollState) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE. When scrolling stops, the offset snaps to the
        // nearest item: with spacing 100, offset 260 truncates to 2, and remainder 60 > 50 gives
        // 3, so the animation goes to 300.
        if (scrollState == 0) {
            if (this.getItemSpacing() == 0) {
                return;
            }
            final int scrollOffset = this.scrollOffset;
            int position = (int) (scrollOffset * 1.0f / this.getItemSpacing());
            final float remainder = scrollOffset % this.getItemSpacing();
            if (Math.abs(remainder) > this.getItemSpacing() * 0.5f) {
                if (remainder > 0.0f) {
                    ++position;
                } else {
                    --position;
                }
            }
            this.animateScrollTo(this.scrollOffset, this.getItemSpacing() * position);
        }
    }

    /**
     * Only currentPosition is persisted; the offset is rebuilt from it on the next layout pass.
     */
    public static final class SaveState implements Parcelable {

        /**
         * The Parcelable framework reads this static CREATOR to rebuild SaveState instances.
         */
        public static final SaveStateCreator CREATOR = new SaveStateCreator();
        public int position;

        public SaveState(int position) {
            this.position = position;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeInt(this.position);
        }
    }
}
