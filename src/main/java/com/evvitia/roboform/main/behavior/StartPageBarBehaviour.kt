/*
 * CoordinatorLayout behavior for a TextView that adds no logic of its own. Each override only
 * returns or calls the base Behavior, so dependency changes, touch interception and nested
 * pre-scroll all get the default handling.
 */
package com.evvitia.roboform.main.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * CoordinatorLayout calls this (Context, AttributeSet) constructor when the behavior is named in a
 * layout attribute.
 */
class StartPageBarBehaviour(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<TextView>(context, attrs) {

    companion object {

    }



    override fun onDependentViewChanged(parent: CoordinatorLayout, child: TextView, dependency: View): Boolean {
        return super.onDependentViewChanged(parent, child, dependency)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: TextView, ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun blocksInteractionBelow(parent: CoordinatorLayout, child: TextView): Boolean {
        return super.blocksInteractionBelow(parent, child)
    }

    /**
     * The base call leaves consumed untouched, so the TextView takes none of the scroll.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: TextView, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

}
