package unnamed;

import com.evvitia.roboform.web.webviewclients.MainFrameNavigationPreflight;

public abstract class MainFrameNavigationPolicy {
    /**
     * Defers only when z is true, isAllowed rejects the URL and isLocalNetwork accepts it. Because
     * of short-circuiting, isAllowed runs only when z is true, and isLocalNetwork runs only after
     * isAllowed returns false.
     */
    public static final MainFrameNavigationPreflight resolvePolicy(boolean z, String str, UnaryInvokable isAllowed, UnaryInvokable isLocalNetwork) {
        if (!z || ((Boolean) isAllowed.invoke(str)).booleanValue() || !((Boolean) isLocalNetwork.invoke(str)).booleanValue()) {
            return MainFrameNavigationPreflight.DELEGATE_TO_WEB_VIEW;
        }
        return MainFrameNavigationPreflight.DEFER_LOCAL_NETWORK;
    }
}
