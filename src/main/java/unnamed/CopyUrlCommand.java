/*
 * UI event carrying a URL to copy, with value semantics: two commands are equal and hash alike
 * exactly when their url strings are equal.
 */
package unnamed;

public final class CopyUrlCommand extends UiEvent {
    public final String url;

    public CopyUrlCommand(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CopyUrlCommand)) return false;
        CopyUrlCommand copyUrlCommand = (CopyUrlCommand) obj;
        // url must be non-null, since equals and hashCode call methods on it with no check.
        return this.url.equals(copyUrlCommand.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat3("CopyUrl(url=", this.url, ")");
    }
}
