/*
 * ScrollView whose scrolling can be switched off with setScrollable; while off, it neither
 * intercepts touches nor claims new gestures, leaving them to its children.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ReorderScrollView extends ScrollView {

    boolean scrollable = true;

    public ReorderScrollView(Context context) {
        super(context);
    }

    public ReorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Don't do anything with intercepted touch events if we are not scrollable
        if (!scrollable) {
            // Returning false lets every touch reach the children instead of being taken over as a
            // scroll.
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !scrollable) {
            // If we are not scrollable, don't handle down touch events
            return scrollable;
        }
        return super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
