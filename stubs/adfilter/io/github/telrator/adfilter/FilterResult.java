// Stand-in for the adfilter library's match result (no registry serves the library).
package io.github.telrator.adfilter;

public final class FilterResult {
    public final String url;
    public final boolean blocked;

    public FilterResult(String url, boolean blocked) {
        this.url = url;
        this.blocked = blocked;
    }

    @Override
    public String toString() {
        return "FilterResult(url=" + url + ", blocked=" + blocked + ")";
    }
}
