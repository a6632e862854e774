/*
 * Immutable pair of a navigator page and a path string, both required non-null, with copy,
 * equality, hashing and printing over both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;

public final class StartPageNavigationLocation {
    public final NavigatorPageInfo page;
    public final String path;

    public StartPageNavigationLocation(NavigatorPageInfo page, String path) {
        page.getClass();
        path.getClass();
        this.page = page;
        this.path = path;
    }

    /**
     * Bit 0 of the mask keeps this location's page instead of the given one; bit 1 keeps its path,
     * and without bit 1 the path becomes the empty string because no path is passed. Example: mask
     * 1 keeps the page and clears the path, mask 3 returns an equal copy.
     */
    public static StartPageNavigationLocation copy$default(StartPageNavigationLocation startPageNavigationLocation, NavigatorPageInfo navigatorPageInfo, int i) {
        if ((i & 1) != 0) {
            navigatorPageInfo = startPageNavigationLocation.page;
        }
        String str;
        if ((i & 2) != 0) {
            str = startPageNavigationLocation.path;
        } else {
            str = "";
        }
        navigatorPageInfo.getClass();
        str.getClass();
        return new StartPageNavigationLocation(navigatorPageInfo, str);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartPageNavigationLocation)) {
            return false;
        }
        StartPageNavigationLocation startPageNavigationLocation = (StartPageNavigationLocation) other;
        // Pages compare by reference rather than equals, while paths compare by content.
        if (this.page != startPageNavigationLocation.page) {
            return false;
        }
        return Intrinsics.areEqual(this.path, startPageNavigationLocation.path);
    }

    public int hashCode() {
        return (this.page.hashCode() * 31) + this.path.hashCode();
    }

    public String toString() {
        return "StartPageNavigationLocation(page=" + this.page + ", path=" + this.path + ")";
    }
}
