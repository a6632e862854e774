/*
 * View helpers that set height, width or y only when the value differs and return true only when
 * they changed it. Writing a layoutParams field does not request a layout, and a view without
 * layoutParams throws.
 */
package com.evvitia.roboform.main.behavior

import android.view.View

fun View.rfSetHeight(height: Int): Boolean {
    if (layoutParams.height != height) {
        layoutParams.height = height
        return true
    }
    return false
}

fun View.rfSetWidth(width: Int): Boolean {
    if (layoutParams.width != width) {
        layoutParams.width = width
        return true
    }
    return false
}

fun View.rfSetY(y: Float): Boolean {
    if (this.y != y) {
        this.y = y
        return true
    }
    return false
}
