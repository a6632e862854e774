package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * Grid size for a content area in dp, as the navigator grids count it: cells are 196dp on tablets
 * and 84dp on phones. spanCount is the cells across the short side (4 when it is narrower than one
 * cell), itemSize the cells across the long side (5 then), which RFGridLayoutManager takes as its
 * alternate span count.
 */
class GridSpecs(val spanCount: Int, val itemSize: Int) {

    companion object {
        @JvmStatic
        fun calculate(widthDp: Int, heightDp: Int, isTablet: Boolean): GridSpecs {
            val cell = if (isTablet) 196 else 84
            val shortSpan = min(widthDp, heightDp) / cell
            val longSpan = max(widthDp, heightDp) / cell
            return GridSpecs(if (shortSpan != 0) shortSpan else 4, if (longSpan != 0) longSpan else 5)
        }
    }
}
