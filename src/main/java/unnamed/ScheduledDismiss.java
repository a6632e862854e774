package unnamed;

/**
 * One auto-dismiss of ZoomBottomSheetDialog: the sheet generation it was made for and the
 * SystemClock.uptimeMillis deadline at which it closes the sheet.
 */
public final class ScheduledDismiss {
    public final long generation;
    public final long at;

    public ScheduledDismiss(long generation, long at) {
        this.generation = generation;
        this.at = at;
    }
}
