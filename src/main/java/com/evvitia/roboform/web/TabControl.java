/*
 * Keeps the list of open tabs, the id of the current tab, a recency order and a set of closed
 * tabs, and publishes the tab count after list changes. Ids come from nextTabId. saveState stores
 * each live tab's bundle under its id string, plus the keys "positions" and "current".
 * restoreCurrentTab reads these back through findTabToRestore and restoreTabs. Closing runs
 * closeTab, then selectNextTab, then removeTab, then handleTabOperation ADD. A non-web tab later
 * posts back to handleTabOperation DEL, which releases it.
 */
package com.evvitia.roboform.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Mutex;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class TabControl {
    /**
     * Starts at 1, because getTabById treats ids of 0 or less as invalid. restoreTabs raises it
     * above every restored id.
     */
    private long nextId = 1;
    /**
     * Static, so it is shared by all instances; only setHostActivity takes it, inside the object
     * monitor.
     */
    private static Mutex lock = new Mutex();
    private TabHostActivity hostActivity = null;
    /**
     * -1 means no tab is selected; getTabById throws for it, so callers check this value first.
     */
    private long currentTabId = -1;
    /**
     * Iteration walks a snapshot, so loops such as the one in restoreTabs can remove or add tabs
     * without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Tab> tabs;
    /**
     * Holds the most recently selected tab at the end; selectTabInternal moves a tab there.
     */
    private ArrayList<Tab> recentTabs;
    /**
     * Tabs recorded by handleTabOperation ADD; closeTab refuses any tab already listed here.
     */
    private ArrayList<Tab> closedTabs;
    /**
     * Replays the latest count to new subscribers; it starts at 0 in the constructor.
     */
    private BehaviorSubject<Integer> countSubject = BehaviorSubject.create();

    public ConcurrentHashMap<Long, Fragment.SavedState> savedStates = new ConcurrentHashMap<>();
    public ConcurrentHashMap<Long, RFWebView> webViews = new ConcurrentHashMap<>();

    public enum TABS_OPERATION {
        ADD,
        DEL
    }

    public TabControl() {
        Tracer.trace();

        tabs = new CopyOnWriteArrayList<>();
        recentTabs = new ArrayList<>();
        closedTabs = new ArrayList<>();
        countSubject.onNext(0);
    }

    /**
     * Ids 1 and 3 give " 1 3". Used only in error messages.
     */
    private String tabIdsString() {
        String idsString = "";
        for(Tab tab:getTabs()) {
            idsString += " " + tab.getId();
        }

        return idsString;
    }

    public void setHostActivity(TabHostActivity hostActivity) {
        synchronized (this) {
            lock.lock();
            Tracer.trace();

            this.hostActivity = hostActivity;
            for (Tab cur : tabs) {
                cur.setHostActivity(hostActivity);
            }
            lock.unlock();
        }
    }

    /**
     * Empties all three lists, clears the selection and publishes a count of 0.
     */
    public void clearAll() {
        tabs.clear();
        recentTabs.clear();
        closedTabs.clear();
        currentTabId = -1;
        countSubject.onNext(0);
    }

    public void clearCookies() {
        Tracer.trace();

        // Without a host there is no Context to initialize CookieSyncManager with, so nothing is
        // cleared.
        if (hostActivity == null) return;

        CookieSyncManager.createInstance(hostActivity.getProtectedActivity());
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Returns -1 if the current tab is not in the list. It throws when no tab is selected, because
     * getTabById rejects -1.
     */
    int getCurrentIndex() {
        Tracer.trace();

        return tabs.indexOf(getTabById(currentTabId));
    }

    public Tab getCurrentTab() {
        Tracer.trace();
        return getTabById(currentTabId);
    }

    public long getCurrentTabId() {
        return currentTabId;
    }

    /**
     * Post-increment returns 1, then 2, and so on; synchronized so two callers never get the same
     * id.
     */
    synchronized long nextTabId() {
        Tracer.trace();
        return nextId++;
    }

    public int getTabCount() {
        Tracer.trace();
        return tabs.size();
    }

    public ArrayList<Long> getTabIds() {
        ArrayList<Long> ids = new ArrayList<>();

        for(Tab tab:tabs) {
            ids.add(tab.getId());
        }

        return ids;
    }

    public List<Tab> getTabs() {
        Tracer.trace();

        return tabs;
    }

    public Observable<Integer> getCountObservable() {
        return countSubject.serialize();
    }

    /**
     * Acts only when the tab being closed is the current one. It prefers the parent, then the tab
     * after it, then the tab before it. With tabs [A,B,C], closing B selects C, and closing C
     * selects B. A tab must be current, or getCurrentTab throws.
     */
    private void selectNextTab(Tab tab) {
        Tab current = getCurrentTab();

        if (!current.getId().equals(tab.getId())) return;

        int currIndex = getCurrentIndex();
        Tab next = current.getParentTab();

        if (next == null) {
            next = getTabAt(currIndex + 1);
            if (next == null) {
                next = getTabAt(currIndex - 1);
            }
        }

        if(next != null) {
            selectTab(next);
        }
    }

    public Tab createTab(boolean privatedBrowsing) {
        Tracer.trace();

        return createTabFromBundle((Bundle)null, privatedBrowsing);
    }

    Tab getTabAt(int idx) {
        Tracer.trace();

        if (idx < 0 || idx >= tabs.size()) return null;

        return tabs.get(idx);
    }

    /**
     * The current tab is captured before removal, and the -1 check avoids getTabById throwing. The
     * tab's Dagger component is dropped, and the new count is published. If the removed tab was
     * current, nothing is left selected. The ADD operation then records the tab as closed and
     * marks it for delete.
     */
    boolean removeTab(Tab tab) {
        Tracer.trace();

        if (tab == null) {
            return false;
        }

        Tab currTab = currentTabId == -1 ? null : getCurrentTab();

        ComponentHolder.removeTabComponent(tab.getId());

        tabs.remove(tab);

        countSubject.onNext(tabs.size());

        if(currTab == tab) {
            currentTabId = -1;
        } else if (currTab != null) {
            currentTabId = currTab.getId();
        }

        handleTabOperation(TabControl.TABS_OPERATION.ADD, tab);

        return true;
    }

    /**
     * Never returns null. An id of 0 or less that is not found throws IllegalArgumentException. An
     * unknown positive id is logged, and a new Tab with that id is appended and counted.
     */
    public Tab getTabById(long id) {
        Tracer.trace();

        for(Tab tab:getTabs()) {
            if(tab.getId() == id) {
                return tab;
            }
        }

        if(id <= 0) {
            throw new IllegalArgumentException(String.format("Can not find tab by id: tabId=%d, " +
                            " tabsCount=%d, " +
                            " known ids = %s",
                            id,
                            getTabCount(),
                            tabIdsString()));
        }

        HomeDir.logger.logException("TabControl", new IllegalArgumentException(String.format("Can not find tab by id: tabId=%d, " +
                         " tabsCount=%d, " +
                         " known ids = %s",
                        id,
                        getTabCount(),
                        tabIdsString())));

        // Unknown positive id: create a tab for it
        Tab tab = new Tab(hostActivity, id);
        tabs.add(tab);
        countSubject.onNext(tabs.size());

        return tab;
    }

    /**
     * A missing or empty state counts as not private.
     */
    private boolean isPrivateInBundle(long tabId, Bundle savedState) {
        Tracer.trace();
        Bundle state = savedState.getBundle(Long.toString(tabId));
        if (state == null || state.isEmpty()) {
            return false;
        }
        return state.getBoolean("privateBrowsingEnabled");
    }

    public boolean selectTab(Tab tab) {
        Tracer.trace();

        return selectTabInternal(tab, false);
    }

    Tab createTabFromBundle(Bundle bundle, boolean privatedBrowsing) {
        Tracer.trace();

        // isEnabled returns true here, so a tab is always created.
        if(!isEnabled()) return null;

        Tab tab = new Tab(hostActivity, bundle, privatedBrowsing);
        tabs.add(tab);

        countSubject.onNext(tabs.size());

        return tab;
    }

    /**
     * Does nothing when findTabToRestore finds no usable id (-1).
     */
    void restoreCurrentTab(Bundle savedState, boolean privateOnly) {
        long currId = findTabToRestore(savedState, privateOnly);

        if(currId >= 0) {
            restoreTabs(savedState, currId, privateOnly);
        }
    }

    public void resetPreferences(Context context) {
        Tracer.trace();

        Preferences.setResetRequired(context, true);
    }

    public void closeAllTabs(boolean keepPrivateTabs) {
        // Each tab is flagged before the lists are cleared; non-web tabs also queue their delete
        // message.
        for(Tab tab:tabs) {
            tab.markForDelete();
        }

        clearAll();
    }

    /**
     * Writes each live tab's bundle under its id string, keeps the save order in "positions" and
     * the current id in "current". Tabs flagged for delete are skipped. A duplicate id throws
     * IllegalStateException, which the outer catch reports to Crashlytics, leaving outState partly
     * filled.
     */
    void saveState(Bundle outState) {
        try {
            Tracer.trace();

            int numTabs = getTabCount();

            HomeDir.logger.log("SAVE_STATE", "numtabs=" + numTabs);

            if (numTabs == 0) {
                return;
            }

            ArrayList<Long> ids = new ArrayList<>();

            for (Tab tab : tabs) {
                if (tab.isPendingDelete()) {
                    continue;
                }

                Bundle b = tab.getSavedStateBundle();

                if (b != null) {
                    ids.add(tab.getId());
                    String key = Long.toString(tab.getId());

                    HomeDir.logger.log("SAVE_STATE", "tab_key=" + key);

                    if (outState.containsKey(key)) {
                        String ids_str = "";

                        for (Tab t : tabs) {
                            HomeDir.logger.log("TabControl", t.toString());
                            ids_str += t.toString() + " -- ";
                        }

                        throw new IllegalStateException(
                                "Error saving state, duplicate tab ids! : " + ids_str);
                    }

                    outState.putBundle(key, b);
                } else {
                    tab.release();
                }
            }

            // The index keys are written only if something is in outState.
            if (!outState.isEmpty()) {
                long[] tabIdsArray = new long[ids.size()];
                int j = 0;
                for (long tabId : ids) {
                    tabIdsArray[j++] = tabId;
                }
                outState.putLongArray("positions", tabIdsArray);

                Tab currentTab = getCurrentTab();
                long currentId = -1;
                if (currentTab != null) {
                    currentId = currentTab.getId();
                }
                HomeDir.logger.log("SAVE_STATE", "tab_cid=" + currentId);
                outState.putLong("current", currentId);
            }
            ids.clear();
        } catch (Exception ex) {
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    private boolean isTabStateValid(long id, Bundle savedState) {
        Tracer.trace();

        // -1 is the "no current tab" marker, so it never names a saved tab.
        if(id == -1) return false;
        Bundle state = savedState.getBundle(Long.toString(id));
        return state != null && !state.isEmpty();
    }

    /**
     * Returns "current" when private_only is set, or when that tab's state is present and not
     * private. Otherwise it returns the first such tab in "positions", and -1 if there is none.
     * With positions [1,2], current 2 private and tab 1 normal, the result is 1. A missing
     * "current" reads as 0.
     */
    private long findTabToRestore(Bundle savedState, boolean private_only) {
        Tracer.trace();

        HomeDir.logger.log("TabControl", "StartRestoreCurrentTab");
        long[] ids = savedState == null ? null : savedState.getLongArray("positions");
        if (ids == null) {
            HomeDir.logger.log("TabControl", "Ids is null, return -1");

            return -1;
        }

        long current = savedState.getLong("current");

        if (private_only || (isTabStateValid(current, savedState) && !isPrivateInBundle(current, savedState))) {
            HomeDir.logger.log("TabControl", "Current " + current + " has correct state");

            return current;
        }
        for (long id : ids) {
            if (isTabStateValid(id, savedState) && !isPrivateInBundle(id, savedState)) {
                HomeDir.logger.log("TabControl", "Set " + id + " as current");

                return id;
            }
        }

        return -1;
    }

    /**
     * Walks ids in saved order, skips empty states and, unless private_only, private ones. An
     * existing tab with the same id is replaced by a new one built from the bundle; otherwise a
     * tab is created. The tab matching currId is selected, and an exception for one id is logged
     * without stopping the rest. Afterwards the first tab is selected if none is current, and
     * parent links are announced only among tabs created in this pass.
     */
    private void restoreTabs(Bundle savedState, Long currId, boolean private_only) {
        Tracer.trace();

        HomeDir.logger.log("RESTORE_STATE", "currId=" + currId);
        long[] ids = savedState.getLongArray("positions");
        HashMap<Long, Tab> restored = new HashMap<>();
        // A sorted copy's last element is the largest. "positions" [5,2,9] gives nextId 10 or
        // more, since it never decreases, and tabs are recreated in saved order. The array must
        // not be empty.
        long[] sortedIds = ids.clone();
        Arrays.sort(sortedIds);

        nextId = Math.max(nextId, sortedIds[sortedIds.length - 1] + 1);
        for (long id : ids) {
            try {
                HomeDir.logger.log("RESTORE_STATE", "Id=" + id);
                String key = Long.toString(id);

                // Lets nested parcelable values in the bundle unmarshal with the app's classes.
                savedState.setClassLoader(Thread.currentThread().getContextClassLoader());
                Bundle state = savedState.getBundle(key);

                if (state != null && !state.isEmpty()) {
                    if (!private_only && state.getBoolean("privateBrowsingEnabled")) {
                        HomeDir.logger.log("RESTORE_STATE", "ignore tab");
                        continue;
                    }

                    boolean tabCreated = false;
                    for (Tab tab : tabs) {
                        if (tab.getId() == id) {
                            // removeTab drops the old tab's component and sends it through the ADD
                            // operation. The new tab then re-injects under the same id while
                            // restoring from the bundle.
                            removeTab(tab);

                            // Replacement tabs are not put into restored, so the parent linking
                            // below skips them.
                            Tab newTab = new Tab(hostActivity, state, false);
                            tabs.add(newTab);

                            if (id == currId) {
                                selectTab(newTab);
                            }

                            tabCreated = true;
                            break;
                        }
                    }

                    if(tabCreated) continue;

                    HomeDir.logger.log("RESTORE_STATE", "create tab");
                    Tab tab = createTabFromBundle(state, false);

                    if (tab == null) continue;

                    restored.put(id, tab);

                    if (id == currId) {
                        selectTab(tab);
                    }
                } else {
                    HomeDir.logger.log("RESTORE_STATE", "skip tab");
                }
            } catch (Exception ex) {
                HomeDir.logger.logException("RESTORE_STATE", ex);
            }
        }

        // Ensures a selection when currId named no restored tab.
        if ((currentTabId == -1) && (getTabCount() > 0)) {
            selectTab(getTabAt(0));
        }

        for (long id : ids) {
            Tab tab = restored.get(id);
            Bundle b = savedState.getBundle(Long.toString(id));
            if (b == null || tab == null) {
                continue;
            }
            long parentId = b.getLong("parentTab", -1);
            if (parentId == -1) {
                continue;
            }
            Tab parent = restored.get(parentId);
            if (parent == null) {
                continue;
            }
            parent.onChildTabAdded(tab);
        }

        countSubject.onNext(tabs.size());
    }

    /**
     * Returns true with no change if the tab is already current, unless forceSelect is set. A null
     * tab returns false, after the current selection has been cleared. The tab moves to the end of
     * recentTabs: with [A,B,C], selecting A gives [B,C,A].
     */
    private boolean selectTabInternal(Tab tab, boolean forceSelect) {
        Tracer.trace();

        if(currentTabId != -1) {
            Tab currTab = getTabById(currentTabId);

            if (currTab == tab && !forceSelect) {
                return true;
            }

            if (currTab != null) {
                currentTabId = -1;
            }
        }

        if (tab == null) {
            return false;
        }

        int prevNext = recentTabs.indexOf(tab);
        if (prevNext != -1) {
            recentTabs.remove(prevNext);
        }

        recentTabs.add(tab);

        currentTabId = tab.getId();
        return true;
    }

    public synchronized boolean closeTab(Tab tab) {
        Tracer.trace();

        // A tab already recorded by handleTabOperation ADD is not closed twice.
        if (closedTabs.contains(tab)) {
            return false;
        }

        tab.markForDelete();

        // Must run before removeTab, while the tab is still current and its index in the list
        // still valid.
        selectNextTab(tab);
        removeTab(tab);

        return true;
    }

    /**
     * ADD records the tab as closed and flags it; for a non-web tab, markForDelete posts a message
     * that returns here as DEL. DEL releases the tab and removes it from the recency list.
     */
    public synchronized void handleTabOperation(TABS_OPERATION op, Tab tab) {
        switch (op) {
            case ADD: {
                closedTabs.add(tab);
                tab.markForDelete();
                break;
            }

            case DEL: {
                tab.release();
                recentTabs.remove(tab);
                break;
            }
        }
    }

    public boolean isEnabled() {
        return true;
    }
}
