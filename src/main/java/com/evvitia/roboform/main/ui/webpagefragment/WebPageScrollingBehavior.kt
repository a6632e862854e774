/*
 * Scrolling-view behavior that keeps the child's bottom padding equal to the fragment's bottom
 * inset whenever the dependent view changes.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

internal class WebPageScrollingBehavior(
    private val fragment: WebPageFragment
) : AppBarLayout.ScrollingViewBehavior() {

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        val updatedBottomOffset = fragment.bottomInset
        // Returns true only when the padding actually changes, which tells CoordinatorLayout that
        // the child was updated. The left, top and right padding are reset to zero.
        if (updatedBottomOffset != child.paddingBottom) {
            child.setPadding(
                0, 0,
                0, updatedBottomOffset
            )
            return true
        }
        return false
    }
}
