package unnamed;

/** Asks the history list's handler to share a page's link (with its title) from the history context menu. */
public final class ShareLinkCommand extends UiEvent {
    public final String title;
    public final String url;

    public ShareLinkCommand(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShareLinkCommand)) return false;
        ShareLinkCommand other = (ShareLinkCommand) obj;
        return java.util.Objects.equals(this.title, other.title) && this.url.equals(other.url);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hashCode(this.title) * 31 + this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "ShareLink(title=" + this.title + ", url=" + this.url + ")";
    }
}
