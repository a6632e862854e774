package unnamed;

/**
 * The page a download was started from: what a tab's web view knew about the request when it
 * registered it (RFWebView.pendingDownloads), read back by AppManagedDownloadManager to build the
 * download's headers. A null field means the page did not give that value.
 */
public final class TabPageHandle {
    public final String pageUrl;
    public final String referer;
    public final String refererOverride;
    public final String userAgent;
    public final String profileName;
    public final String cookies;
    public final String rawFileName;
    public final String forwardedHeaders;

    public TabPageHandle(String pageUrl, String referer, String refererOverride, String userAgent, String profileName,
                         String cookies, String rawFileName, String forwardedHeaders) {
        this.pageUrl = pageUrl;
        this.referer = referer;
        this.refererOverride = refererOverride;
        this.userAgent = userAgent;
        this.profileName = profileName;
        this.cookies = cookies;
        this.rawFileName = rawFileName;
        this.forwardedHeaders = forwardedHeaders;
    }
}
