package com.evvitia.roboform.filefragments.identity.dialogs

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

// Sizes the bottom sheet to its content once the content has been laid out.
class BottomSheetLayoutListener(private val view: View, private val behavior: CoordinatorLayout.Behavior<*>) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed on the first call so the height is applied once, not on every later layout pass.
        view.viewTreeObserver.removeGlobalOnLayoutListener(this)

        // behavior must be a BottomSheetBehavior, or the cast below throws.
        val parentHeight = view.measuredHeight

        (behavior as BottomSheetBehavior<*>).peekHeight = parentHeight
    }
}
