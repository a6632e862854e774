package unnamed;

import com.evvitia.roboform.web.DesktopSiteMode;

/**
 * One host's desktop-site override in DesktopSiteModeOverrides: the mode and when it was last
 * used (ms), which a lookup refreshes and trimming goes by.
 */
public final class OverrideEntry {
    public final DesktopSiteMode mode;
    public long lastUsed;

    public OverrideEntry(DesktopSiteMode mode, long lastUsed) {
        this.mode = mode;
        this.lastUsed = lastUsed;
    }
}
