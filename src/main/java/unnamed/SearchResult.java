/*
 * Immutable value pairing search params with the list of items they produced; equality, hashing
 * and toString all derive from both fields.
 */
package unnamed;

import java.util.List;

public final class SearchResult {
    public final SearchParams params;
    public final List items;

    public SearchResult(SearchParams searchParams, List list) {
        this.params = searchParams;
        this.items = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchResult) {
                SearchResult tag = (SearchResult)obj;
                if (this.params.equals(tag.params) && this.items.equals(tag.items)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combined as 31 times the params hash plus the items hash, e.g. hashes 2 and 5 give 67,
        // so results equal under equals hash alike; a null field makes this throw.
        return this.params.hashCode() * 31 + this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchResult(params=" + this.params + ", items=" + this.items + ')';
    }
}
