package unnamed;

/**
 * The tab host asks its screen to open a URL in a tab.
 */
public final class OpenUrlInTabEvent extends DialogEvent {
    public final String url;

    public OpenUrlInTabEvent(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenUrlInTabEvent) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.url, ((OpenUrlInTabEvent) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url == null ? 0 : this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenUrlInTabEvent(url=" + this.url + ")";
    }
}
