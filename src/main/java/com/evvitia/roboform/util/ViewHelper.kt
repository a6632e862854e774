/*
 * Visibility shortcuts for views. setInvisible switches between INVISIBLE, which keeps the layout
 * space, and VISIBLE. setVisible switches between VISIBLE and GONE. makeVisible, makeGone,
 * visible, gone and the array forms all go through setVisible.
 */
package com.evvitia.roboform.util

import android.view.View

fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.makeVisible() {
    setVisible(true)
}

fun View.makeGone() {
    setVisible(false)
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun Array<View>.makeGone() {
    forEach { it.makeGone() }
}

fun Array<View>.makeVisible() {
    forEach { it.makeVisible() }
}

fun View.visible() = setVisible(true)

fun View.gone() = setVisible(false)
