package unnamed;

/**
 * A date header in the browsing-history list ("dd MMMM, yyyy"), added by
 * HistoryViewModel.renderPage before the first row of each day.
 */
public final class HistoryDateItem {
    public final String date;

    public HistoryDateItem(String date) {
        this.date = date;
    }
}
