/*
 * Static holder for one shared DesktopSiteModeOverrides, created on class load, plus a singleton.
 */
package unnamed;

import com.evvitia.roboform.web.DesktopSiteModeOverrides;

public final class WebHolder {
    public static final DesktopSiteModeOverrides webInstance = new DesktopSiteModeOverrides();
    public static final WebHolder INSTANCE = new WebHolder();
}
