/*
 * Helpers that judge a view by its geometry against a fill area, with a one-dp size floor, and by
 * the relative distance between two colors.
 */
package com.evvitia.roboform.autofill.tools

import android.graphics.Rect

import colors.ColorDistance

import com.evvitia.roboform.App

import com.evvitia.lib_util.MetricsConverter

object WindowTreeTools {
    fun isSizeValid(fillRect: Rect?, viewRect: Rect, allowEmpty: Boolean): Boolean {
        val stableRect = Rect(fillRect)
        val completelyOverlap = stableRect.contains(viewRect)
        // This runs after contains because intersect overwrites stableRect with the overlap, so
        // the size checks below measure only the shared area.
        val mayOverlap = stableRect.intersect(viewRect)
        val minSize = MetricsConverter.dpToPx(App.getContext(), 1f)

        if (!allowEmpty)
            if (viewRect.width() <= minSize || viewRect.height() <= minSize)
                return false

        return completelyOverlap || (mayOverlap && stableRect.width() > minSize && stableRect.height() > minSize)
    }

    fun isSimilarColor(color1: Int, color2: Int): Boolean {
        val maxDiff = ColorDistance.maxDistance(color1, color2)
        val diff = ColorDistance.distance(color1, color2)
        val ratio = diff / maxDiff
        // If maxDiff and diff are both zero, the ratio is NaN and this comparison fails, but the
        // exact-zero check below still reports a match.
        return if (ratio <= 0.25)
            true
        else
            0.0 == diff
    }
}
