package com.evvitia.roboform.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// The browser's per-site desktop/phone choice: kept as "site|MODE|lastUsed" strings between runs,
// and capped so that the least recently used sites go first.
public class DesktopSiteModeOverridesTest {
    @Test
    public void siteChoicesSurviveBeingStoredAndRestored() {
        DesktopSiteModeOverrides overrides = new DesktopSiteModeOverrides();
        DesktopSiteModeOverrides.putOverride(overrides, "example.com", DesktopSiteMode.DESKTOP);
        DesktopSiteModeOverrides.putOverride(overrides, "m.news.example", DesktopSiteMode.PHONE);
        DesktopSiteModeOverrides.putOverride(overrides, "  ", DesktopSiteMode.DESKTOP);

        List<Object> stored = new ArrayList<>(overrides.toList());
        stored.add("bad.example|TABLET|5");
        stored.add("neg.example|DESKTOP|-5");
        DesktopSiteModeOverrides restored = new DesktopSiteModeOverrides();
        restored.restore(stored);

        assertEquals(2, restored.entries.size());
        assertEquals(DesktopSiteMode.DESKTOP, DesktopSiteModeOverrides.getOverride(restored, "example.com"));
        assertEquals(DesktopSiteMode.PHONE, DesktopSiteModeOverrides.getOverride(restored, "m.news.example"));
        assertNull(DesktopSiteModeOverrides.getOverride(restored, "bad.example"));
    }

    @Test
    public void pastAHundredSitesTheLeastRecentlyUsedGo() {
        List<Object> stored = new ArrayList<>();
        for (int i = 0; i <= 100; i++) {
            stored.add("site" + i + ".example|DESKTOP|" + (1000 + i));
        }
        DesktopSiteModeOverrides overrides = new DesktopSiteModeOverrides();
        overrides.restore(stored);
        // only the first hundred stored sites are read back
        assertEquals(100, overrides.entries.size());

        DesktopSiteModeOverrides.putOverride(overrides, "new.example", DesktopSiteMode.PHONE);
        assertEquals(80, overrides.entries.size());
        assertEquals(DesktopSiteMode.PHONE, DesktopSiteModeOverrides.getOverride(overrides, "new.example"));
        assertNull(DesktopSiteModeOverrides.getOverride(overrides, "site20.example"));
        assertEquals(DesktopSiteMode.DESKTOP, DesktopSiteModeOverrides.getOverride(overrides, "site21.example"));
    }
}
