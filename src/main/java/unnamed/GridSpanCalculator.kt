package unnamed

/**
 * Column counts of the home icons grid for a content area given in dp: columns for the narrow
 * (portrait) side and alternateColumns for the wide (landscape) side. Tablet cells are wider
 * (196dp, as NavigatorViewHelper's tablet grid): a tablet card shows its picture and name side by
 * side.
 */
object GridSpanCalculator {
    private const val PHONE_CELL_DP = 90
    private const val TABLET_CELL_DP = 196

    class Spans(val columns: Int, val alternateColumns: Int)

    @JvmStatic
    fun calculate(widthDp: Int, heightDp: Int, isTablet: Boolean): Spans {
        val cell = if (isTablet) TABLET_CELL_DP else PHONE_CELL_DP
        val narrow = minOf(widthDp, heightDp)
        val wide = maxOf(widthDp, heightDp)
        return Spans(maxOf(1, narrow / cell), maxOf(1, wide / cell))
    }
}
