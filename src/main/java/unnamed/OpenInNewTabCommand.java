package unnamed;

/** Asks the history list's handler to open url in a new browser tab (history context menu). */
public final class OpenInNewTabCommand extends UiEvent {
    public final String url;

    public OpenInNewTabCommand(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OpenInNewTabCommand)) return false;
        return this.url.equals(((OpenInNewTabCommand) obj).url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat3("OpenInNewTab(url=", this.url, ")");
    }
}
