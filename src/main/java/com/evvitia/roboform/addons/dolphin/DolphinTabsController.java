/*
 * Keeps a list of DolphinTab wrappers in step with the browser's tabs. updateTabs rebuilds the
 * list from a fresh ITab list: it reuses the wrapper whose remote id matches, so its flags
 * survive, and creates wrappers for unknown tabs. Wrappers for tabs missing from the new list are
 * dropped. One shared instance holds the list.
 */
package com.evvitia.roboform.addons.dolphin;

import android.os.RemoteException;

import com.crashlytics.android.Crashlytics;
import com.mimeren.browser.addons.ITab;
import com.evvitia.lib_util.Tracer;

import java.util.ArrayList;
import java.util.List;

public class DolphinTabsController {

    private static DolphinTabsController instance = null;

    private List<DolphinTab> tabs = new ArrayList<>();

    public static DolphinTabsController getInstance() {
        if (instance == null) {
            instance = new DolphinTabsController();
        }
        return instance;
    }

    public List<DolphinTab> getTabs() {
        return tabs;
    }

    /**
     * A linear search by remote tab id; a RemoteException while comparing skips that wrapper and
     * the search goes on. Returns null when no id matches.
     */
    public DolphinTab findDolphinTab(ITab tab) {
        for (DolphinTab dolphinTab : tabs) {
            try {
                Tracer.debug("dolphin_addon_service_debug", "compare tab id1 = " + dolphinTab.getTab().getId() + " id2 = " + tab.getId());
                if (dolphinTab.getTab().getId() == tab.getId()) {
                    return dolphinTab;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Captures the view and URL at creation; returns null if a remote call fails, and updateTabs
     * then leaves the tab out.
     */
    public DolphinTab createDolphinTab(ITab tab) {
        try {
            DolphinTab dolphinTab = new DolphinTab(tab);
            dolphinTab.setWebView(tab.getWebView());
            dolphinTab.setUrl(tab.getWebView().getUrl());
            return dolphinTab;
        } catch (RemoteException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
            return null;
        }
    }

    /**
     * The order follows _tabs; for example, wrappers [A, B] and new tabs [B, C] give [B with its
     * flags, new C], and A is dropped.
     */
    public void updateTabs(List<ITab> _tabs) {
        List<DolphinTab> newTabs = new ArrayList<>();
        DolphinTab dolphinTab;

        for (ITab tab : _tabs) {
            dolphinTab = findDolphinTab(tab);
            if (dolphinTab == null) {
                dolphinTab = createDolphinTab(tab);
            }
            if (dolphinTab != null) {
                newTabs.add(dolphinTab);
            }
        }

        // The list is replaced rather than changed in place, so a list returned earlier by getTabs
        // keeps its old contents.
        tabs = newTabs;
    }

    /**
     * A tab with no wrapper is ignored; no wrapper is created here.
     */
    public void updateTabUrl(ITab tab, String url) {
        DolphinTab dolphinTab = findDolphinTab(tab);
        if (dolphinTab != null) {
            dolphinTab.setUrl(url);
        }
    }
}
