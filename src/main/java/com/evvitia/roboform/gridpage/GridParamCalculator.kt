/*
 * Computes grid layout numbers for an available width in pixels: per-item padding, item width, row
 * spacing, a centring offset for the list and the span count. The orientation is fixed at
 * construction and picks one value from each landscape/portrait pair, and the wide flag picks
 * between the wide and narrow span counts. getItemParam derives the padding first, then the item
 * width from that padding, then the offset from both.
 */
package com.evvitia.roboform.gridpage

import android.content.Context
import com.evvitia.lib_util.MetricsConverter
import kotlin.math.min

class GridParamCalculator(
    private val context: Context,
    private val landscape: Boolean,
    maxItemWidthLandscapeDp: Int,
    maxItemWidthPortraitDp: Int,
    minPaddingDp: Int,
    columnWidthLandscapeDp: Int,
    columnWidthPortraitDp: Int,
    spanCountWideLandscape: Int,
    spanCountWidePortrait: Int,
    spanCountNarrowLandscape: Int,
    spanCountNarrowPortrait: Int
) {

    private var maxItemWidthDp: Int = if (landscape) maxItemWidthLandscapeDp else maxItemWidthPortraitDp
    private var columnWidthDp: Int = if (landscape) columnWidthLandscapeDp else columnWidthPortraitDp
    private val spanCountWide = if (landscape) spanCountWideLandscape else spanCountWidePortrait
    private val spanCountNarrow = if (landscape) spanCountNarrowLandscape else spanCountNarrowPortrait
    private val minPaddingPx: Int = MetricsConverter.dpToPx(context, minPaddingDp.toFloat())

    private val maxItemWidthPx: Int
        get() {
            return MetricsConverter.dpToPx(context, maxItemWidthDp.toFloat())
        }

    private val columnWidthPx: Int
        get() {
            return MetricsConverter.dpToPx(context, columnWidthDp.toFloat())
        }

    private fun getSpanCount(wide: Boolean): Int {
        return if (wide) spanCountWide else spanCountNarrow
    }

    private fun computePadding(width: Int, wide: Boolean): Int {
        val sCount = getSpanCount(wide)
        // Example: width 1000, span 4 and column 200 give (1000-800)/4/2 = 25 px per side, which
        // is then raised to minPaddingPx and capped at maxItemWidthPx.
        val padding = (width - sCount * columnWidthPx) / sCount / 2

        return min(if (padding < minPaddingPx) minPaddingPx else padding, maxItemWidthPx)
    }

    private fun computeItemWidth(width: Int, wide: Boolean): Int {
        val sCount = getSpanCount(wide)
        val padding = computePadding(width, wide)

        // Continuing the example, (1000-25*2*4)/4 = 200, and the result never exceeds
        // columnWidthPx.
        return min((width - padding * 2 * sCount) / sCount, columnWidthPx)
    }

    private fun computeStartOffset(width: Int, padding: Int, itemWidth: Int, wide: Boolean): Int {
        // Half of the width left over after all spans with their padding, clamped to zero so the
        // grid is centred but never shifted left.
        val startOffset = (width - (padding * 2 + itemWidth) * getSpanCount(wide)) / 2

        return if (startOffset < 0) 0 else startOffset
    }

    fun getItemParam(width: Int, wide: Boolean): GridItemParam {
        val padding = computePadding(width, wide)
        val itemWidth = computeItemWidth(width, wide)

        return GridItemParam(
            itemWidth,
            padding,
            if (landscape) padding * 3 / 4 else 0,
            computeStartOffset(width, padding, itemWidth, wide),
            getSpanCount(wide)
        )
    }

    data class GridItemParam(
        val itemWidth: Int,
        val itemPadding: Int,
        val spaceBetweenRow: Int,
        val recyclerViewPadding: Int,
        val spanCount: Int
    )
}
