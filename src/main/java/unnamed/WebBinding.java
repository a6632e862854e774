/*
 * Carries one WebPageHost, given at construction, as a TypedMarker2.
 */
package unnamed;

import com.evvitia.roboform.web.WebPageHost;

public final class WebBinding implements TypedMarker2 {

    public final WebPageHost webModel;

    public WebBinding(WebPageHost webModel) {
        this.webModel = webModel;
    }

}
