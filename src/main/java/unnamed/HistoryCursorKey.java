package unnamed;

/**
 * Time (seconds) and history_id of the last history row shown; HistoryViewModel.buildHistoryUri
 * asks for the rows before it (before_time, before_id) to load the next page.
 */
public final class HistoryCursorKey {
    public final long time;
    public final long historyId;

    public HistoryCursorKey(long time, long historyId) {
        this.time = time;
        this.historyId = historyId;
    }
}
