/*
 * NestedScrollView that, before passing a size change on, clears focus from the view that
 * findFocus returns. It does this when that view is neither this scroll view nor has it as an
 * ancestor.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

public final class SafeNestedScrollView extends NestedScrollView {

    public SafeNestedScrollView(Context context) {
        super(context);
    }

    public SafeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        View focused = findFocus();
        if (focused != null && focused != this && !isViewWithin(focused, this)) {
            focused.clearFocus();
        }
        // Focus is cleared before the superclass runs, so its size-change handling sees that view
        // no longer focused.
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Walks up the parent chain recursively. Returns true when the scroll view is the view itself
     * or one of its ancestors, and false once a parent is not a ViewGroup, such as a view root or
     * null.
     */
    public static boolean isViewWithin(View view, SafeNestedScrollView scrollView) {
        if (view == scrollView) return true;
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup && isViewWithin((View) parent, scrollView);
    }
}
