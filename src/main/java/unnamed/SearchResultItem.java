/*
 * Value object for one search result, with field-by-field equality, a hash over all five fields
 * and a readable toString. id and item must be non-null when hashCode is called, because their
 * hashCode is invoked directly. A null path or domain counts as 0.
 */
package unnamed;

public final class SearchResultItem {
    public final String id;
    public final String path;
    public final String title;
    public final SuggestionItem item;
    public final String domain;

    public SearchResultItem(String id, String path, String title, SuggestionItem item, String domain) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.item = item;
        this.domain = domain;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResultItem)) {
            return false;
        }
        SearchResultItem that = (SearchResultItem) other;
        // Intrinsics.areEqual treats two nulls as equal, so two results that both lack a path can
        // still match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.path, that.path) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.item, that.item) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.domain, that.domain);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before the next field is added in.
        int result = id.hashCode() * 31;
        result = HashUtils2.combine((result + (path != null ? path.hashCode() : 0)) * 31, 31, title);
        result = (item.hashCode() + result) * 31;
        return result + (domain != null ? domain.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SearchResultItem(id=" + id + ", path=" + path + ", title=" + title +
                ", item=" + item + ", domain=" + domain + ")";
    }

    // bit 2 clears path, bit 0x10 clears domain
    public SearchResultItem(String id, String path, String title, SuggestionItem item, String domain, int mask) {
        // Other mask bits are ignored. For example, mask 0x12 sets both bits, so path and domain
        // become null while id, title and item pass through unchanged.
        this(id, (mask & 2) != 0 ? null : path, title, item, (mask & 0x10) != 0 ? null : domain);
    }
}
