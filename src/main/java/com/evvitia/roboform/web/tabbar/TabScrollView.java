/*
 * Scrolls a horizontal row of tabs held in an AnimatedLinearLayout created in the constructor, and
 * tracks which child index is selected, with -1 meaning none. After each layout pass it animates
 * the scroll position so the selected tab lies fully inside the visible width. The animation
 * drives the scroll property through ObjectAnimator, which reaches setScroll by name at runtime.
 */
package com.evvitia.roboform.web.tabbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimatedLinearLayout;
import unnamed.CastErrors;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.IntegerIds;

public final class TabScrollView extends HorizontalScrollView {
    public final int animationDuration;
    public final AnimatedLinearLayout tabContainer;
    public int selectedTabIndex;

    public TabScrollView(Context context, AttributeSet attributeSet, int i9) {
        super(context, attributeSet, i9);

        // Duration of the scroll animations in onLayout, read once from an integer resource.
        this.animationDuration = context.getResources().getInteger(IntegerIds.tab_animation_duration);
        setHorizontalScrollBarEnabled(false);
        // 2 is OVER_SCROLL_NEVER, which turns off the edge glow; 0 below is horizontal orientation
        // and -1 is MATCH_PARENT.
        setOverScrollMode(2);
        AnimatedLinearLayout animatedLinearLayout = new AnimatedLinearLayout(context);
        this.tabContainer = animatedLinearLayout;
        animatedLinearLayout.setOrientation(0);
        animatedLinearLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(animatedLinearLayout);
        this.selectedTabIndex = -1;
        setScroll(getScroll());
    }

    public final int getScroll() {
        return getScrollX();
    }

    public final View getSelectedTab() {
        int selectedTabIndex = this.selectedTabIndex;
        // The index is checked against the current child count, so a stale index after tabs are
        // removed yields null instead of an exception.
        if (selectedTabIndex >= 0 && selectedTabIndex < this.tabContainer.getChildCount()) {
            return this.tabContainer.getChildAt(this.selectedTabIndex);
        }

        return null;
    }

    public final List<Object> getTabsViews() {
        ArrayList<Object> tabsViews = new ArrayList<>();
        if (this.tabContainer.getChildCount() <= 0) {
            return tabsViews;
        }
        this.tabContainer.getChildAt(0).getClass();
        CastErrors.fail();

        return null;
    }

    @Override
    public final void onLayout(boolean z9, int i9, int i10, int i11, int i12) {
        super.onLayout(z9, i9, i10, i11, i12);

        View selectedTab = getSelectedTab();
        if (selectedTab != null) {
            int left = selectedTab.getLeft();
            int width = selectedTab.getWidth() + left;
            int scrollX = getScrollX();
            int width2 = getWidth() + scrollX;
            // With a 400px wide view at scrollX 100, a tab at left 50 scrolls to 50. A tab
            // spanning 450–550 ends past the visible right edge of 500, so the target is 550 - 500
            // + 100 = 150, which aligns its right edge with the view's.
            if (left < scrollX) {
                ObjectAnimator objectAnimatorOfInt = ObjectAnimator.ofInt(this, "scroll", getScrollX(), left);
                objectAnimatorOfInt.setDuration(this.animationDuration);
                objectAnimatorOfInt.start();
            } else if (width > width2) {
                ObjectAnimator objectAnimatorOfInt2 = ObjectAnimator.ofInt(this, "scroll", getScrollX(), (width - width2) + scrollX);
                objectAnimatorOfInt2.setDuration(this.animationDuration);
                objectAnimatorOfInt2.start();
            }
        }
    }

    @Override
    public final void onScrollChanged(int i9, int i10, int i11, int i12) {
        super.onScrollChanged(i9, i10, i11, i12);
        // When hardware accelerated, every tab child is invalidated on each scroll change, so each
        // one redraws.
        if (isHardwareAccelerated()) {
            int childCount = this.tabContainer.getChildCount();
            for (int i13 = 0; i13 < childCount; i13++) {
                this.tabContainer.getChildAt(i13).invalidate();
            }
        }
    }

    @Keep
    public final void setScroll(int i9) {
        scrollTo(i9, getScrollY());
    }

    public final void setSelectedTabById(long j) {
        // Clears the selection first; with no tabs lastIndex is -1, so the method only requests a
        // new layout and returns.
        this.selectedTabIndex = -1;
        int lastIndex = this.tabContainer.getChildCount() - 1;
        if (-1 >= lastIndex) {
            requestLayout();
            return;
        }
        this.tabContainer.getChildAt(lastIndex).getClass();
        CastErrors.fail();
    }

    public TabScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TabScrollView(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Bit 2 of the mask replaces attributeSet with null and bit 4 replaces the style attribute
     * with 0; the one-argument constructor passes 6, which defaults both.
     */
    public /* synthetic */ TabScrollView(Context context, AttributeSet attributeSet, int i9, int i10, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i10 & 2) != 0 ? null : attributeSet, (i10 & 4) != 0 ? 0 : i9);
    }
}
