/*
 * LinearLayout that, in bounded editor mode, gives its note child (id valueContainer) whatever
 * height the other children leave. onMeasure picks a target height from the parent's spec, the
 * bounded viewport height, or the window height minus the toolbar. It then measures the other
 * visible children against that target. The note gets the rest, with a floor of about 200dp and
 * its own minimum height. Outside bounded mode, or when the note is not a direct child, plain
 * LinearLayout measuring is used.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import unnamed.AttrIds2;
import unnamed.ViewIds2;

public final class SafeNoteContentLayout extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    /**
     * When false, onMeasure defers entirely to LinearLayout.
     */
    public boolean boundedEditorMode;
    /**
     * Caller-supplied height cap in pixels; 0 means no cap.
     */
    public int boundedViewportHeight;

    public SafeNoteContentLayout(Context context) {
        this(context, null, 0);
    }

    public SafeNoteContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SafeNoteContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean getBoundedEditorMode() {
        return boundedEditorMode;
    }

    public final void setBoundedEditorMode(boolean enabled) {
        if (boundedEditorMode == enabled) {
            return;
        }
        boundedEditorMode = enabled;
        // Only a real change of mode requests a new layout.
        requestLayout();
    }

    public final int getBoundedViewportHeight() {
        return boundedViewportHeight;
    }

    public final void setBoundedViewportHeight(int height) {
        // Negative heights clamp to 0, which onMeasure treats as no cap; a change triggers layout
        // only while bounded mode is on.
        int coAtLeastZero = height >= 0 ? height : 0;
        if (boundedViewportHeight != coAtLeastZero) {
            boundedViewportHeight = coAtLeastZero;
            if (boundedEditorMode) {
                // During a layout pass the request is posted to run afterwards instead of being
                // issued inside the pass.
                if (isInLayout()) {
                    post(() -> requestLayout());
                } else {
                    requestLayout();
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!boundedEditorMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View note = findViewById(ViewIds2.valueContainer);
        // The note must be a direct child, because its margins are read from its layout params and
        // it is measured directly here.
        if (note == null || note.getParent() != this) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int targetHeight;
        // AT_MOST uses the parent limit, further capped by a set viewport height. Example: AT_MOST
        // 1800 with viewport 1200 gives 1200. EXACTLY takes the parent size and ignores the
        // viewport. UNSPECIFIED uses the viewport if set, otherwise the window estimate.
        if (heightMode == MeasureSpec.AT_MOST) {
            targetHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (boundedViewportHeight > 0) {
                targetHeight = Math.min(targetHeight, boundedViewportHeight);
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            targetHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            int fallbackHeight = boundedViewportHeight > 0 ? boundedViewportHeight : getAvailableWindowHeight();
            targetHeight = fallbackHeight;
        }
        // Guards the fallback path, where window height minus toolbar can go below zero.
        if (targetHeight < 0) {
            targetHeight = 0;
        }

        // Each other child may take up to the whole target height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.AT_MOST);
        int consumedHeight = getPaddingTop() + getPaddingBottom();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            // Gone children take no space, and the note is skipped here so it can be sized from
            // what remains.
            if (child.getVisibility() == View.GONE || child == note) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, childHeightSpec, 0);
            android.view.ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
            MarginLayoutParams childMarginParams = (MarginLayoutParams) childLayoutParams;
            consumedHeight += child.getMeasuredHeight() + childMarginParams.topMargin + childMarginParams.bottomMargin;
        }

        android.view.ViewGroup.LayoutParams layoutParams = note.getLayoutParams();
        MarginLayoutParams noteMarginParams = (MarginLayoutParams) layoutParams;
        // Example at densityDpi 320: the floor is 320/160*200 = 400 px. With target 1200, 300
        // consumed and no note margins, the remainder of 900 wins. If the others consumed 1000,
        // the remainder of 200 loses to 400, so content can exceed the target.
        int minNoteHeight = Math.max(Math.max(note.getMinimumHeight(), getContext() != null ? (int) (getContext().getResources().getDisplayMetrics().densityDpi / 160.0f * 200) : 0), targetHeight - consumedHeight - noteMarginParams.topMargin - noteMarginParams.bottomMargin);
        // Width follows the note's own width param against the parent spec, less padding and the
        // note's side margins.
        int noteWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + noteMarginParams.leftMargin + noteMarginParams.rightMargin, noteMarginParams.width);
        note.measure(noteWidthSpec, MeasureSpec.makeMeasureSpec(minNoteHeight, MeasureSpec.EXACTLY));
        consumedHeight += minNoteHeight + noteMarginParams.topMargin + noteMarginParams.bottomMargin;

        int measuredWidth = resolveSizeAndState(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec, 0);
        // Reports the summed content height resolved against the parent spec: EXACTLY wins
        // outright, and AT_MOST clips the height and sets MEASURED_STATE_TOO_SMALL when content is
        // taller.
        int measuredHeight = resolveSizeAndState(consumedHeight, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Height estimate used only when the parent spec gives no bound and no viewport height is set.
     */
    private int getAvailableWindowHeight() {
        int screenHeight;
        // On API 30+, uses the current window bounds minus top and bottom system-bar and IME
        // insets. Older versions use the root view height if positive, otherwise the display
        // height.
        if (Build.VERSION.SDK_INT >= 30) {
            Object systemService = getContext().getSystemService(WindowManager.class);
            WindowMetrics windowMetrics = ((WindowManager) systemService).getCurrentWindowMetrics();
            Insets systemInsets = windowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.ime());
            screenHeight = windowMetrics.getBounds().height() - systemInsets.top - systemInsets.bottom;
        } else {
            View rootView = getRootView();
            Integer rootHeight = rootView != null ? Integer.valueOf(rootView.getHeight()) : null;
            if (rootHeight == null || rootHeight.intValue() <= 0) {
                rootHeight = null;
            }
            screenHeight = rootHeight != null ? rootHeight.intValue() : getResources().getDisplayMetrics().heightPixels;
        }
        Context context = getContext();
        int actionBarAttr = AttrIds2.actionBarSize;
        Context context2 = getContext();
        // 64dp in pixels, used only when the theme does not resolve actionBarSize; at densityDpi
        // 480 that is 192 px.
        int defaultActionBarHeight = context2 != null ? (int) (context2.getResources().getDisplayMetrics().densityDpi / 160.0f * 64) : 0;
        TypedValue typedValue = new TypedValue();
        int toolbarHeight = context.getTheme().resolveAttribute(actionBarAttr, typedValue, true) ? context.getResources().getDimensionPixelSize(typedValue.resourceId) : defaultActionBarHeight;
        return screenHeight - toolbarHeight;
    }
}
