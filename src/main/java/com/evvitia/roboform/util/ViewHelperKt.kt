/*
 * Visibility shortcuts for single views and arrays: setVisible hides with GONE, which frees layout
 * space, while setInvisible and invisible use INVISIBLE, which keeps it.
 */
package com.evvitia.roboform.util

import android.view.View

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
fun View.visible() = setVisible(true)

fun View.gone() = setVisible(false)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Array<View>.gone() {
    forEach { it.gone() }
}

fun Array<View>.visible() {
    forEach { it.visible() }
}
