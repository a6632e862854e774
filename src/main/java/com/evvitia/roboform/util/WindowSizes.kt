package com.evvitia.roboform.util

import android.view.View

/**
 * Window size of a view in dp, for choosing between compact and wide layouts (600dp and up is
 * wide).
 */
object WindowSizes {

    class SizeClass(@JvmField val width: Int, @JvmField val height: Int)

    /** Width in px the view has, or the display's when it is not laid out yet. */
    @JvmStatic
    fun availableWidth(view: View): Int =
        if (view.width > 0) view.width else view.resources.displayMetrics.widthPixels

    /** Height in px the view has, or the display's when it is not laid out yet. */
    @JvmStatic
    fun availableHeight(view: View): Int =
        if (view.height > 0) view.height else view.resources.displayMetrics.heightPixels

    @JvmStatic
    fun compute(view: View, widthPx: Int, heightPx: Int): SizeClass {
        val density = view.resources.displayMetrics.density
        return SizeClass((widthPx / density).toInt(), (heightPx / density).toInt())
    }
}
