/*
 * Holds one web view reference in a public final field, set once by the constructor.
 */
package unnamed;

public final class WebSessionHolder {
    public final com.evvitia.roboform.web.RFWebView session;

    public WebSessionHolder(com.evvitia.roboform.web.RFWebView rFWebView) {
        super();
        this.session = rFWebView;
    }
}
