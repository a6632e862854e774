package unnamed

/**
 * Column counts of the home icons grid for a content area given in dp: columns for the narrow
 * (portrait) side and alternateColumns for the wide (landscape) side, as NavigatorViewHelper's grid:
 * cells of 84dp on phones and 196dp on tablets (a tablet card shows its picture and name side by
 * side); a side narrower than one cell falls back to 4 columns (5 on the wide side).
 */
object GridSpanCalculator {
    private const val PHONE_CELL_DP = 84
    private const val TABLET_CELL_DP = 196

    class Spans(val columns: Int, val alternateColumns: Int)

    @JvmStatic
    fun calculate(widthDp: Int, heightDp: Int, isTablet: Boolean): Spans {
        val cell = if (isTablet) TABLET_CELL_DP else PHONE_CELL_DP
        val narrow = minOf(widthDp, heightDp)
        val wide = maxOf(widthDp, heightDp)
        return Spans((narrow / cell).takeIf { it != 0 } ?: 4, (wide / cell).takeIf { it != 0 } ?: 5)
    }
}
