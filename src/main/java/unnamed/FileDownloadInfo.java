/*
 * A Gson-mapped record of one downloadable file holding its size, revision, type, url and ETag.
 * Each field is bound to a JSON key by @SerializedName and exposed through getters and setters,
 * and toString gives a one-line summary.
 */
package unnamed;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class FileDownloadInfo {

    @SerializedName("size")
    private int size;

    @SerializedName("")
    private int revision;

    /**
     * The string fields start as empty strings, so an object read from JSON that lacks those keys
     * returns "" rather than null from the getters.
     */
    @SerializedName("type")
    private String type = "";

    @SerializedName("url")
    private String url = "";

    @SerializedName("ETag")
    private String etag = "";

    public final int getRevision() {
        return this.revision;
    }

    public final String getEtag() {
        return this.etag;
    }

    public final String getUrl() {
        return this.url.length() == 0 ? "" : this.url;
    }

    public final int getSize() {
        return this.size;
    }

    public final String getType() {
        return this.type;
    }

    public final void setRevision(int revisionStr) {
        this.revision = revisionStr;
    }

    public final void setEtag(String etagStr) {
        this.etag = etagStr;
    }

    public final void setSize(int sizeInt) {
        this.size = sizeInt;
    }

    public final void setType(String typeStr) {
        this.type = typeStr;
    }

    public final void setUrl(String urlStr) {
        this.url = urlStr;
    }

    @Override
    public final String toString() {
        // Formatting uses the device's default locale, so the %d digits follow that locale. For
        // example, type pdf, size 120 and url x give "Type: pdf Size: 120 Url: x".
        String formatted = String.format(Locale.getDefault(), "Type: %s Size: %d Url: %s", Arrays.copyOf(new Object[]{this.type, this.size, this.url}, 3));
        return formatted;
    }
}
