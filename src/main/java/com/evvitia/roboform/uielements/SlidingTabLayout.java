/*
 * Shows one tab per ViewPager page in a horizontally scrolling row and keeps that row in step with
 * paging. setViewPager clears the inner SlidingTabStrip, builds a tab for each adapter page and
 * installs InternalPageChangeListener on the pager. As the pager scrolls, that listener moves the
 * strip's selection indicator and calls scrollToTab, which scrolls this view so the active tab
 * sits centered, clamped at both ends of the strip. Tab clicks go back to the pager through
 * TabClickListener, and page events are forwarded to the listener set with
 * setOnPageChangeListener. screenWidth, read from the display when attached or resized, is the
 * visible width used in all centering math.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.evvitia.lib_util.AppLog;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Allows complete control over the colors drawn in the tab layout. Set with {@link #setCustomTabColorizer(TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

        /**
         * @return return the color of the divider drawn for {@code position}.
         */
        int getDividerColor(int position);

    }

    /**
     * Animates the tabs based on the ViewPager scroll offset
     */
    public interface TabSelectionAnimator {

        void onTabSelected(View tab);

        void onTabUnselected(View tab);

        /**
         * Called when the ViewPager scroll offset changes
         */
        void onTabOffset(View consumeView, View nextView, float offset);

    }

    /**
     * Receives each touch event that reaches onInterceptTouchEvent before the scroll view's own
     * interception runs; it cannot change whether the event is intercepted.
     */
    public interface OnInterceptTouchListener {

        void onInterceptTouch(MotionEvent ev);

    }

    /**
     * Padding on every side of a default tab, in dp; converted to pixels with the display density
     * in createDefaultTabView.
     */
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    private OnInterceptTouchListener touchListener;

    /**
     * Holds the tab views as children, in adapter order, so a child index equals a page index; it
     * also draws the selection indicator.
     */
    private final SlidingTabStrip tabStrip;

    /**
     * Layout resource inflated for each tab when non-zero; while it is 0, populateTabStrip builds
     * default TextView tabs.
     */
    private int tabViewResId;

    /**
     * View id looked up inside the inflated tab layout to find the TextView that receives the page
     * title.
     */
    private int tabViewTextResId;

    private ViewPager viewPager;

    /**
     * Listener set by the caller; the internal listener forwards every pager event to it after
     * updating the tabs.
     */
    private OnPageChangeListener pageChangeListener;

    private class InternalPageChangeListener implements OnPageChangeListener {

        private int scrollState;
        /**
         * Read when the listener is created, so setViewPager must assign viewPager before
         * constructing this listener.
         */
        private int lastScrollX = viewPager.getScrollX();
        /**
         * Offset passed on the previous onPageScrolled, so scrollToTab can detect a jump between
         * calls.
         */
        private float lastOffset = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            int tabCount = tabStrip.getChildCount();
            if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
                return;
            }

            // Direction comes from the pager's own scroll X: unchanged or growing counts as
            // forward.
            boolean forward = lastScrollX <= viewPager.getScrollX();
            lastScrollX = viewPager.getScrollX();

            // Moves the indicator first, because the indicator edge read next must reflect this
            // offset.
            tabStrip.setScrollPosition(position, positionOffset);

            // Forward scrolling follows the indicator's left edge and backward scrolling its right
            // edge; getTabIndexByOffset maps that pixel back to a tab index.
            int selectedIndicatorCurrentPosition = forward
                    ? tabStrip.getSelectionIndicatorLeft()
                    : tabStrip.getSelectionIndicatorRight();
            int tabPosition = tabStrip.getTabIndexByOffset(forward, selectedIndicatorCurrentPosition);
            scrollToTab(forward, tabPosition, lastOffset, positionOffset);
            lastOffset = positionOffset;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Remembered so onPageSelected can tell whether scroll callbacks are already driving
            // the tabs; the field starts at 0, which equals SCROLL_STATE_IDLE.
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // When idle, no onPageScrolled offsets are driving the strip, so the indicator and
            // scroll jump straight to the new page with zero offsets.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(false, position, 0.0f, 0.0f);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Finds the clicked tab by identity; its child index is the page to show, since tabs
            // were added in adapter order.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }

    }

    /**
     * Returns the scroll X that centers the tab at position, clamped to the strip's scroll range,
     * or -1 for an index outside the strip. With screenWidth 1080 and a tab at left 1000, width
     * 200, centering gives 1100 - 540 = 560; if the strip is only 1400 wide, the tab's end check
     * fails and the result becomes 1400 - 1080 = 320.
     */
    private int calculateTabScrollX(int position) {
        int result = -1;
        if (position >= 0 && position < tabStrip.getChildCount()) {
            // A false start check means centering would need a negative scroll, so the strip stays
            // at 0.
            if (isTabStartVisible(position)) {
                if (isTabEndVisible(position)) {
                    View tab = tabStrip.getChildAt(position);
                    result = tab.getLeft() + tab.getWidth() / 2 - screenWidth / 2;
                } else {
                    result = tabStrip.getWidth() - screenWidth;
                }
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Display width in pixels, taken as the visible width of this view; it stays 0 until
     * onAttachedToWindow or onSizeChanged sets it.
     */
    private int screenWidth;

    /**
     * True when centering this tab needs a scroll X of at least 0, that is, the tab is far enough
     * from the strip's start.
     */
    private boolean isTabStartVisible(int position) {
        boolean result = false;
        if (position >= 0 && position <= tabStrip.getChildCount()) {
            View startTab = tabStrip.getChildAt(position);
            int startScrollX = startTab.getLeft() + startTab.getWidth() / 2 - screenWidth / 2;
            result = startScrollX >= 0;
        }
        return result;
    }

    /**
     * Mirrors isTabStartVisible from the right end: true when the space right of the tab, plus
     * half its width, reaches half the screen.
     */
    private boolean isTabEndVisible(int position) {
        boolean result = false;
        if (position >= 0 && position <= tabStrip.getChildCount()) {
            View endTab = tabStrip.getChildAt(position);
            int totalWidth = tabStrip.getWidth();
            int rightOffset = totalWidth - endTab.getRight();
            int endScrollX = rightOffset + endTab.getWidth() / 2 - screenWidth / 2;
            result = endScrollX >= 0;
        }
        return result;
    }
    
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        float density = getResources().getDisplayMetrics().density;

        tabStrip = new SlidingTabStrip(context);
        tabStrip.setGravity(Gravity.CENTER_HORIZONTAL);
        // The strip is the single child a HorizontalScrollView allows; all tabs go inside it.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Screen width is refreshed here because it can only be read once a context with a window
        // is available; the scroll then reflects a pager set before attachment.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // Make sure we reflect the currently set ViewPager, if set
        if (viewPager != null)
            scrollToTab(false, viewPager.getCurrentItem(), 0.0f, 0.0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener only observes; the return value comes from the default HorizontalScrollView
        // behavior.
        if (touchListener != null)
            touchListener.onInterceptTouch(ev);

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A size change such as a rotation alters the screen width, so it is re-read and the
        // current tab recentered.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        if (viewPager != null)
            scrollToTab(false, viewPager.getCurrentItem(), 0.0f, 0.0f);
    }

    /**
     * Set the {@link TabColorizer} to be used when drawing the selected tab indicator and dividers.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for tab dividers.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setListener(OnInterceptTouchListener listener) {
        this.touchListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Sets the colors to be used for the selected tab indicator line.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Set the custom position of the selected tab indicator
     */
    public void setSelectedIndicatorGravity(int gravity) {
        tabStrip.setSelectedIndicatorGravity(gravity);
    }

    public void setSelectedIndicatorPadding(int padding) {
        tabStrip.setSelectedIndicatorPadding(padding);
    }

    /**
     * Set the thickness of the selected tab indicator
     */
    public void setSelectedIndicatorThickness(int thickness) {
        tabStrip.setSelectedIndicatorThickness(thickness);
    }

    /**
     * Set the animator applied to the tabs
     */
    public void setTabSelectionAnimator(TabSelectionAnimator tabViewAnimator) {
        tabStrip.setTabSelectionAnimator(tabViewAnimator);
    }

    /**
     * Set the {@link ViewPager} for pages of the tabs.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first keeps repeated calls from stacking duplicate tabs; with a null pager the
        // strip simply stays empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // Installed through setOnPageChangeListener, so it takes the place of any single
            // listener already set on the pager that way.
            viewPager.setOnPageChangeListener(new InternalPageChangeListener());
            populateTabStrip();
        }
    }

    /**
     * Create a default view to be used for tabs. This is used if no custom tab layout is set.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);

        // Example: at density 3.0, 16 dp gives 48 pixels of padding.
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    private void populateTabStrip() {
        // The pager must already have an adapter; one tab is made for each of its pages.
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (tabViewResId != 0) {
                // If there is a custom tab view layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewResId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabViewTextResId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // Without a title view from the custom layout, the tab itself is used when it is a
            // TextView, as a default tab always is.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);

            tabStrip.addView(tabView);
        }
    }

    /**
     * Scrolls this view between the centered positions of tabPosition and its neighbor in the
     * scroll direction, in proportion to offset. Forward from 200 to 500 at offset 0.25 gives 200
     * + 300 * 0.25 = 275; backward from 500 to 200 at offset 0.75 gives 500 - 300 * 0.25 = 425.
     */
    public void scrollToTab(boolean forward, int tabPosition, float lastOffset, float offset) {
        AppLog.debug("scroll_debug", String.format("scrollToTab %d %f", tabPosition, offset));
        int oldScrollX = getScrollX();
        int tabCount = tabStrip.getChildCount();

        if (tabCount == 0 || tabPosition < 0 || tabPosition >= tabCount) {
            return;
        }
        View view = tabStrip.getChildAt(tabPosition);
        if (view == null) {
            return;
        }
        int targetTabPosition = forward ? tabPosition + 1 : tabPosition - 1;
        // If the indicator edge has not crossed into another tab, there is no neighbor to move
        // toward and the target stays on the same tab.
        if (!tabStrip.isPositionChanged(forward, (forward ? tabStrip.getSelectionIndicatorLeft() : tabStrip.getSelectionIndicatorRight()))) {
            targetTabPosition = tabPosition;
        }
        int tabViewScrollX = 0;
        // Offsets of exactly 0 or 1, or a neighbor past either end, skip interpolation and center
        // the pager's current item directly.
        if (offset > 0.0f && offset < 1.0f && targetTabPosition >= 0 && targetTabPosition < tabStrip.getChildCount()) {
            int srcTabScrollX = calculateTabScrollX(tabPosition);
            int dstTabScrollX = calculateTabScrollX(targetTabPosition);

            AppLog.debug("scroll_debug", String.format("Selected tab: %d Next tab: %d Strip left: %d selected: %d next: %d",
                    tabPosition, targetTabPosition, tabStrip.getSelectionIndicatorLeft(), srcTabScrollX, dstTabScrollX));

            if (forward) {
                tabViewScrollX = srcTabScrollX + (int) ((dstTabScrollX - srcTabScrollX) * offset);
            } else {
                int off = (int) ((srcTabScrollX - dstTabScrollX) * (1.0f - offset));
                tabViewScrollX = srcTabScrollX - off;
            }
        } else {
            AppLog.debug("scroll_debug", String.format("Selected tab: %d Next tab: %d Strip left: %d target: %d ",
                    tabPosition, targetTabPosition, tabStrip.getSelectionIndicatorLeft(), tabViewScrollX));
            tabViewScrollX = calculateTabScrollX(viewPager.getCurrentItem());
        }
        AppLog.debug("scroll_debug", "\n");

        getScrollX();
        // A change of more than half a page between calls, such as 0.97 to 0.01 when the position
        // index rolls over, is logged and not scrolled, so the row does not jump back and forth.
        if (Math.abs(lastOffset - offset) > 0.5) {
            AppLog.debug("SlidingTabLayout", "scroll from " + oldScrollX + " to " + tabViewScrollX);
            AppLog.debug("SlidingTabLayout", "offset from " + lastOffset + " to " + offset);
        } else {
            scrollTo(tabViewScrollX, 0);
        }
    }

}
