/*
 * Returns DEFER_LOCAL_NETWORK only when z is true, isAllowed rejects the string and isLocalNetwork
 * accepts it; every other case delegates to the web view. When z is false, neither function is
 * called.
 */
package unnamed;

import com.evvitia.roboform.web.webviewclients.MainFrameNavigationPreflight;

public abstract class MainFrameNavigationPolicy {
    public static final MainFrameNavigationPreflight resolvePolicy(boolean z, String str, kotlin.jvm.functions.Function1<String, Boolean> isAllowed, kotlin.jvm.functions.Function1<String, Boolean> isLocalNetwork) {
        if (!z || isAllowed.invoke(str).booleanValue() || !isLocalNetwork.invoke(str).booleanValue()) {
            return MainFrameNavigationPreflight.DELEGATE_TO_WEB_VIEW;
        }
        return MainFrameNavigationPreflight.DEFER_LOCAL_NETWORK;
    }
}
