package unnamed;

/**
 * A page to load or save: the address it was shown at, the address of its file, its type and its
 * bytes (a saved page is sent as multipart/related). fromFile is true when the bytes were read
 * from a saved file.
 */
public final class PageUrlRequest {
    public final String url;
    public final String fileUrl;
    public final String mimeType;
    public final byte[] data;
    public final boolean fromFile;

    public PageUrlRequest(String url, String fileUrl, String mimeType, byte[] data, boolean fromFile) {
        this.url = url;
        this.fileUrl = fileUrl;
        this.mimeType = mimeType;
        this.data = data;
        this.fromFile = fromFile;
    }
}
