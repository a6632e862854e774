/*
 * DialogEvent carrying one URL, with its equality, hash and text form all based on that URL alone.
 */
package unnamed;

public final class OpenWebBrowserForUrl extends DialogEvent {
    public final String url;

    public OpenWebBrowserForUrl(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenWebBrowserForUrl)) {
            return false;
        }
        OpenWebBrowserForUrl openWebBrowserForUrl = (OpenWebBrowserForUrl) obj;
        // areEqual accepts null on either side; hashCode, by contrast, requires url to be
        // non-null.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, openWebBrowserForUrl.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat3("OpenWebBrowserForUrl(url=", this.url, ")");
    }
}
