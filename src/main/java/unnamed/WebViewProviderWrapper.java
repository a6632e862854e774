package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Holds the boundary interface as given; the constructor checks nothing.
 */
public final class WebViewProviderWrapper {
    public final WebViewProviderBoundaryInterface boundary;

    public WebViewProviderWrapper(WebViewProviderBoundaryInterface webViewProviderBoundaryInterface) {
        this.boundary = webViewProviderBoundaryInterface;
    }
}
