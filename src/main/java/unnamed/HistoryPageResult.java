package unnamed;

import kotlin.Pair;

/**
 * What HistoryViewModel.renderPage read from one page: the number of history rows (date headers
 * not counted), the (year, day-of-year) of the last row so the next page adds no second header
 * for the same day, and the key of the last row (null for an empty page).
 */
public final class HistoryPageResult {
    public final int count;
    public final Pair lastDay;
    public final HistoryCursorKey lastKey;

    public HistoryPageResult(int count, Pair lastDay, HistoryCursorKey lastKey) {
        this.count = count;
        this.lastDay = lastDay;
        this.lastKey = lastKey;
    }
}
