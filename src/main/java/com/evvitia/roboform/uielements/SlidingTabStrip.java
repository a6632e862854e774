/*
 * Draws a tab strip whose child views are the tabs: on each draw it paints an indicator under or
 * over the selected tab, a bottom border and vertical dividers between tabs. setScrollPosition
 * supplies the selected index and a fraction of the way toward the next tab; onDraw slides the
 * indicator and blends its color by that fraction, records the drawn bounds and drives an optional
 * selection animator. Colors come from a custom colorizer when one is set, otherwise from a
 * built-in cycling one. Two lookup methods map a horizontal offset onto the tab that contains it.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.evvitia.lib_util.ColorHelper;
import com.evvitia.lib_util.Tracer;

/**
 * A {@link LinearLayout} which draws indicators in its children to represent the selected tab.
 * Components can change the color of the indicator by calling {@link #setSelectedIndicatorColors}.
 */
public class SlidingTabStrip extends LinearLayout {

    /**
     * Index of the tab the indicator starts from; onDraw needs it to be a valid child index
     * whenever the strip has children.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 toward 1 of the way to the next tab; above 0 the indicator is drawn between
     * the two tabs.
     */
    private float positionOffset;
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int selectedIndicatorThickness;
    private int selectedIndicatorPadding = 0;
    // 1 draws the indicator at the bottom, 0 at the top
    private int selectedIndicatorGravity = 1;
    /**
     * Bounds of the last drawn indicator; they stay 0 until a draw with at least one child.
     */
    private int selectionIndicatorLeft = 0;
    private int selectionIndicatorRight = 0;

    private final int bottomBorderThickness;
    private final Paint selectedIndicatorPaint;
    /**
     * Set to the transparent color and not changed here, so the bottom border is painted but not
     * visible.
     */
    private final Paint bottomBorderPaint;

    /**
     * 0.5 makes dividers half the strip height; onDraw clamps the ratio to 0..1.
     */
    private final float dividerHeightRatio;
    private final Paint dividerPaint;

    private final int transparentColor;

    private final SimpleTabColorizer defaultTabColorizer;

    private SlidingTabLayout.TabSelectionAnimator tabSelectionAnimator = null;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this lets the indicator and dividers be drawn.
        setWillNotDraw(false);

        // Sizes below are dp converted to pixels: at density 2.0 the border is 4 px, the indicator
        // 8 px and divider strokes 2 px.
        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        transparentColor = getResources().getColor(android.R.color.transparent);

        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.setIndicatorColors(new int[]{0xFF33B5E5});
        // Default dividers come from the theme's colorForeground passed with alpha 0x20 to
        // ColorHelper.withAlpha; the default indicator is one fixed color.
        defaultTabColorizer.setDividerColors2(new int[]{ColorHelper.withAlpha(themeForegroundColor,
                (byte) 0x20)});

        bottomBorderThickness = (int) (2 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(transparentColor);

        selectedIndicatorThickness = (int) (4 * density);
        selectedIndicatorPaint = new Paint();

        dividerHeightRatio = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        // Only invalidates; the new position and offset are read in the next onDraw.
        invalidate();
    }

    /**
     * Scrolling right, walks tabs left to right keeping tabOffset as the summed widths of earlier
     * tabs, finds the tab spanning [tabOffset, right) and reports true unless the offset sits
     * exactly on that tab's start. Scrolling left, starts from the strip width and subtracts
     * widths from the end, matching (left, tabOffset]. No match gives false. With widths 100 and
     * 120 scrolling right, offset 150 gives true and offset 100 gives false.
     */
    public boolean isPositionChanged(boolean isScrollRight, int currentOffset) {
        int tabOffset = 0;
        if (isScrollRight) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != null) {
                    if (currentOffset >= tabOffset &&
                            currentOffset < getChildAt(i).getRight()) {
                        Tracer.logDebug("scroll_debug", String.format("isPositionChanged %b", currentOffset != tabOffset));
                        return currentOffset != tabOffset;
                    }
                    tabOffset += getChildAt(i).getWidth();
                }
            }
            return false;
        } else {
            tabOffset = getWidth();
            for (int i = getChildCount(); i >= 0; i--) {
                if (getChildAt(i) != null) {
                    if (currentOffset <= tabOffset && currentOffset > getChildAt(i).getLeft()) {
                        Tracer.logDebug("scroll_debug", String.format("isPositionChanged %b", currentOffset != tabOffset));
                        return currentOffset != tabOffset;
                    }
                    tabOffset -= getChildAt(i).getWidth();
                }
            }
            return false;
        }
    }

    /**
     * Same search as isPositionChanged but returns the matching index: with widths 100 and 120
     * scrolling right, offset 150 gives 1. No match gives 0, the same as the first tab.
     */
    public int getTabIndexByOffset(boolean isScrollRight, int currentOffset) {
        int tabOffset = 0;
        if (isScrollRight) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != null) {
                    if (currentOffset >= tabOffset &&
                            currentOffset < getChildAt(i).getRight()) {

                        Tracer.logDebug("scroll_debug", String.format("getTabIndexByOffset right: %b position: %d width: %d offset: %d",
                                isScrollRight, i, tabOffset, currentOffset));
                        return i;
                    }
                    tabOffset += getChildAt(i).getWidth();
                }
            }
        } else {
            tabOffset = getWidth();
            for (int i = getChildCount(); i >= 0; i--) {
                if (getChildAt(i) != null) {
                    if (currentOffset <= tabOffset && currentOffset > getChildAt(i).getLeft()) {

                        Tracer.logDebug("scroll_debug", String.format("getTabIndexByOffset right: %b position: %d width: %d offset: %d",
                                isScrollRight, i, tabOffset, currentOffset));
                        return i;
                    }
                    tabOffset -= getChildAt(i).getWidth();
                }
            }
        }

        return 0;
    }

    public int getSelectionIndicatorLeft() {
        return selectionIndicatorLeft;
    }

    public int getSelectionIndicatorRight() {
        return selectionIndicatorRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Ratio clamped to 0..1 before scaling: a 48 px tall strip gets 24 px dividers.
        final int dividerHeight = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);

        SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer == null
                ? defaultTabColorizer
                : customTabColorizer;

        if (childCount > 0) {
            final View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation needs a next tab; on the last tab the indicator stays on it.
            if (positionOffset > 0.0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // The blend is skipped when both tabs share a color.
                    color = ColorHelper.blend(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Both edges are interpolated linearly: offset 0.25 from a tab at 0..100 toward
                // one at 100..220 gives left 25 and right 130.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);

                // Runs on every draw during a swipe: tabs other than the two in transit are marked
                // unselected, then the pair gets the current offset.
                if (tabSelectionAnimator != null) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View tab = getChildAt(i);
                        if (!tab.equals(selectedTitle) && !tab.equals(nextTitle)) {
                            tabSelectionAnimator.onTabUnselected(tab);
                        }
                    }
                    tabSelectionAnimator.onTabOffset(selectedTitle, nextTitle, positionOffset);
                }
            } else {
                // At rest the selected tab is marked selected and every other tab unselected,
                // again on each redraw.
                if (tabSelectionAnimator != null) {
                    tabSelectionAnimator.onTabSelected(selectedTitle);
                }
                if (tabSelectionAnimator != null) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View tab = getChildAt(i);
                        if (!tab.equals(selectedTitle)) {
                            tabSelectionAnimator.onTabUnselected(tab);
                        }
                    }
                }
            }


            selectedIndicatorPaint.setColor(color);

            // Any gravity other than 1 or 0 draws no indicator, though its bounds are still
            // recorded below.
            if (selectedIndicatorGravity == 1) {
                // Bottom placement runs from height minus thickness to height minus padding, so
                // padding shortens the indicator from below; top placement likewise runs from
                // padding to thickness.
                canvas.drawRect(left, height - selectedIndicatorThickness, right,
                        height - selectedIndicatorPadding, selectedIndicatorPaint);
            } else if (selectedIndicatorGravity == 0) {
                canvas.drawRect(left, selectedIndicatorPadding, right,
                        selectedIndicatorThickness, selectedIndicatorPaint);
            }


            // Read back by getSelectionIndicatorLeft and getSelectionIndicatorRight, so callers
            // see the last frame's bounds, including mid-swipe values.
            selectionIndicatorLeft = left;
            selectionIndicatorRight = right;
            Tracer.logDebug("strip_debug", "New strip left: " + left);
        }

        // Bottom border across the whole strip
        canvas.drawRect(0, height - bottomBorderThickness,
                getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeight) / 2;
        // One divider per gap, at each tab's right edge except the last tab's; with 48 px height
        // and 24 px dividers each runs from 12 to 36 px.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeight, dividerPaint);
        }
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * Both color setters drop any custom colorizer so the default one, now holding the given
     * colors, takes over. The colors must be non-empty, or lookups throw ArithmeticException.
     */
    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors2(colors);
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * These three setters do not invalidate; the new values show on the next draw.
     */
    void setSelectedIndicatorGravity(int gravity) {
        this.selectedIndicatorGravity = gravity;
    }

    void setSelectedIndicatorPadding(int padding) {
        this.selectedIndicatorPadding = padding;
    }

    void setSelectedIndicatorThickness(int thickness) {
        this.selectedIndicatorThickness = thickness;
    }

    /**
     * Set tab's selection animator. It will call on every tab and must be fast.
     *
     * @param tabSelectionAnimator sets animator for tabs
     */
    void setTabSelectionAnimator(SlidingTabLayout.TabSelectionAnimator tabSelectionAnimator) {
        this.tabSelectionAnimator = tabSelectionAnimator;
    }

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Colors cycle by index: with two colors, position 3 gets the second.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setDividerColors2(int... colors) {
            dividerColors = colors;
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
