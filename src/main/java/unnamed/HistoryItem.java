/*
 * Value type for one history suggestion, equal to another only when both its title and its url
 * match.
 */
package unnamed;

public final class HistoryItem extends SuggestionItem {
    public final String title;
    public final String url;

    public HistoryItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HistoryItem) {
            HistoryItem historyItem = (HistoryItem) obj;
            if (this.title.equals(historyItem.title) && this.url.equals(historyItem.url)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Both fields must be non-null. Example: title "a" (hash 97) and url "b" (hash 98) give 97
        // * 31 + 98 = 3105.
        return this.url.hashCode() + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return HashUtils2.concat("History(title=", this.title, ", url=", this.url, ")");
    }
}
