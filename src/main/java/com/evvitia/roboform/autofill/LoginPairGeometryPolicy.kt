/*
 * Decides whether a username field and one password field form a login pair from their screen
 * rectangles. It rejects empty username bounds or any password count other than one, requires
 * areAligned, and then rejects the pair if any non-empty rectangle starts strictly between their
 * tops.
 */
package com.evvitia.roboform.autofill

import kotlin.math.abs

object LoginPairGeometryPolicy {
    data class Bounds(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    ) {
        val width: Int get() = right - left
        val height: Int get() = bottom - top

        fun isEmpty(): Boolean = width <= 0 || height <= 0
    }

    fun isLoginPair(
        usernameBounds: Bounds,
        passwordBounds: List<Bounds>,
        allBounds: List<Bounds>,
        piiFieldsPresent: Boolean = true
    ): Boolean {
        if (!piiFieldsPresent || usernameBounds.isEmpty() || passwordBounds.size != 1) {
            return false
        }

        val passwordBounds = passwordBounds.first()
        if (!areAligned(usernameBounds, passwordBounds)) {
            return false
        }

        return allBounds.none { isInterveningTextField(usernameBounds, it, passwordBounds) }
    }

    fun areAligned(first: Bounds, second: Bounds): Boolean {
        if (first.isEmpty() || second.isEmpty()) {
            return false
        }

        val height = maxOf(first.height, second.height).coerceAtLeast(1)
        // Integer division: widths 200 and 300 allow left edges up to 60 apart.
        val alignedColumns = abs(first.left - second.left) <= maxOf(first.width, second.width) / 5
        // Heights 40 and 50 give height 50, so the password may start 0 to 400 below the username.
        val alignedRows = second.top >= first.top && second.top - first.top <= height * 8
        val alignedBySide = abs(second.top - first.top) <= height / 2 && second.left >= first.right

        return (alignedColumns && alignedRows) || alignedBySide
    }

    private fun isInterveningTextField(
        usernameBounds: Bounds,
        candidateBounds: Bounds,
        passwordBounds: Bounds
    ): Boolean {
        if (candidateBounds.isEmpty()) {
            return false
        }

        // Strict comparisons exclude the username and password rectangles themselves.
        return candidateBounds.top > usernameBounds.top && candidateBounds.top < passwordBounds.top
    }
}
