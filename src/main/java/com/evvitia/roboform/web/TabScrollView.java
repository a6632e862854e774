/*
 * A horizontally scrolling strip of tab views held in one inner LinearLayout, with the selection
 * stored as an index into its children. Selecting a tab clears activated on the old child, sets it
 * on the new one and requests a layout. Each layout pass then scrolls the selected tab into view,
 * using an animator that drives the "scroll" property through setScroll and getScroll. Removing a
 * tab adjusts the stored index so it keeps pointing at the same view. refreshTabs casts every
 * child to TabBar.TabView.
 */
package com.evvitia.roboform.web;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evvitia.roboform.R;

@SuppressLint("NewApi")
public class TabScrollView extends HorizontalScrollView {
    private int animationDuration;
    /**
     * -1 means no selection; getSelectedTab also treats any index outside the child range as none.
     */
    private int selectedTabIndex;

    private LinearLayout contentLayout;

    public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabScrollView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        animationDuration = context.getResources().getInteger(R.integer.action_bar_tabs_animation_duration_millis);
        setHorizontalScrollBarEnabled(false);

        setOverScrollMode(View.OVER_SCROLL_NEVER);

        contentLayout = new TabLayout(context);

        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(layoutParams);
        addView(contentLayout);

        selectedTabIndex = -1;

        setScroll(getScroll());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Scrolling after layout uses the children's new positions, so a selection made before
        // layout is still brought into view.
        scrollToTab(getSelectedTab());
    }

    public int getContentWidth() {
        return (contentLayout != null) ? contentLayout.getWidth() : 0;
    }

    protected void refreshTabs() {
        for (int i = 0, childCount = contentLayout.getChildCount(); i < childCount; i++)
            ((TabBar.TabView) (contentLayout.getChildAt(i))).refreshContent();

        scrollToTab(getSelectedTab());
    }

    void setSelectedTab(int index) {
        View pretab = getSelectedTab();

        if (pretab != null)
            pretab.setActivated(false);

        selectedTabIndex = index;
        View tab = getSelectedTab();

        if (tab != null)
            tab.setActivated(true);

        requestLayout();
    }

    int indexOfTab(View view) {
        return contentLayout.indexOfChild(view);
    }

    View getSelectedTab() {
        if (selectedTabIndex >= 0 && selectedTabIndex < contentLayout.getChildCount())
            return contentLayout.getChildAt(selectedTabIndex);
        else
            return null;
    }

    void removeAllTabs() {
        contentLayout.removeAllViews();
    }

    void addTab(View view) {
        contentLayout.addView(view);
        view.setActivated(false);
    }

    void removeTab(View view) {
        int index = contentLayout.indexOfChild(view);
        // The index is adjusted before the view is removed. Removing the selected tab clears the
        // selection. Removing an earlier one shifts it down by one; for example, with index 3
        // selected, removing index 1 leaves 2, the same view.
        if (index == selectedTabIndex) {
            selectedTabIndex = -1;
        } else if (index < selectedTabIndex) {
            selectedTabIndex--;
        }

        contentLayout.removeView(view);
    }

    // Smoothly scroll to show a specific TabView.

    private void scrollToTab(View tabView) {
        if (tabView != null) {
            int tabLeft = tabView.getLeft();
            int tabRight = tabLeft + tabView.getWidth();
            int screenLeft = getScrollX();
            int screenRight = screenLeft + getWidth();

            // Scrolls only when the tab is partly out of view. Past the left edge, its left edge
            // is aligned. Past the right edge, the strip scrolls by the overflow: scrollX 100,
            // width 400 and a tab spanning 450–550 give 550 − 500 + 100 = 150, which lines up the
            // right edges.
            if (tabLeft < screenLeft) {
                animateScrollTo(tabLeft);
            } else if (tabRight > screenRight) {
                animateScrollTo(tabRight - screenRight + screenLeft);
            }
        }
	}

	private void animateScrollTo(int x) {
		// ObjectAnimator finds setScroll and getScroll by reflection from the name "scroll", so
		// both must stay public with these signatures.
		ObjectAnimator animator = ObjectAnimator.ofInt(this, "scroll", getScrollX(), x);
		animator.setDuration(animationDuration);
		animator.start();
	}

    public void setScroll(int scroll) {
        scrollTo(scroll, getScrollY());
    }

    public int getScroll() {
        return getScrollX();
    }

    class TabLayout extends LinearLayout {
        public TabLayout(Context context) {
            super(context);

            setChildrenDrawingOrderEnabled(true);
        }
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (!isHardwareAccelerated())
            return;

        // With hardware acceleration, redraw every tab after scrolling.

        int tab_count = contentLayout.getChildCount();

        // Children are invalidated in place; none are added or removed, so the count read above
        // stays valid.
        for (int j = 0; j < tab_count; j++) {
            View v = contentLayout.getChildAt(j);
            v.invalidate();
        }
    }
}
