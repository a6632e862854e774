/*
 * Keeps one TabHostFragment per browser tab in the host activity's support fragment manager, shows
 * one fragment at a time, and holds each tab's saved fragment state and web view in the
 * TabControl. replaceFragmentNotPaused is the path that shows a fragment: it saves the outgoing
 * TabHostFragment's state into the tab references, detaches every other fragment, adds or
 * reattaches the target under its log tag, and records that tag in currentShowingFragmentTag. It
 * then calls evictOldTabFragmentsIfNeeded, which keeps trackedTabIds in most-recently-shown order
 * and removes fragments beyond ten. Fragments are held only by weak reference in tabFragments, so
 * every reader checks for a cleared entry. The host activity is fetched from the TabControl on
 * each call, and the methods that need it skip their fragment work when it is absent.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.main.ui.tabselect.TabSelectFragment;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Manages the TabHostFragment instances of the browser tabs.
 * Each Tab gets its own TabHostFragment instance, and this manager handles the mapping
 * between Tab IDs and their corresponding fragments.
 *
 * Fragment pool strategy:
 *   One fragment per tab, but fragments are evicted from the fragment manager when more
 *   than 10 tab ids are tracked.
 */
public final class TabHostFragmentManager {

    private static final String TAG = "TabHostFragmentManager";

    // Runs the delayed follow-ups of fragment transactions on the main thread.
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // Tab ids whose fragments are kept, oldest first
    public final LinkedHashSet<Long> trackedTabIds = new LinkedHashSet<>();

    /**
     * Tab model consulted on every call for the current tab, the tab list, the saved fragment
     * states (getTabReferences), the web view cache and the host activity.
     */
    public final TabControl tabManager;

    /**
     * Tab id to fragment, held weakly so a fragment dropped by the fragment manager can be
     * collected; an entry can outlive its fragment, so lookups must check get() for null.
     */
    public final ConcurrentHashMap<Long, WeakReference<TabHostFragment>> tabFragments =
            new ConcurrentHashMap<>();

    /**
     * Log tag of the fragment last shown by replaceFragmentNotPaused, used with findFragmentByTag
     * to find the showing fragment; it stays empty until the first show or a restore.
     */
    public String currentShowingFragmentTag = "";

    /**
     * The start page opens launched for a tab and not finished yet, by tab id (TabHostFragment's
     * event handler records them; selecting another tab cancels the one left).
     */
    public final ConcurrentHashMap<Long, kotlinx.coroutines.Job> pendingStartPageOpens = new ConcurrentHashMap<>();

    /**
     * Only stores the TabControl; no fragment work happens until the host activity exists.
     */
    public TabHostFragmentManager(TabControl tabManager) {
        this.tabManager = tabManager;
    }

    /**
     * Called during onRestoreInstanceState.
     * Restores the mapping between Tab IDs and their corresponding fragments,
     * creating new fragments for tabs that don't have one.
     */
    public final void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        LocalLog.logMethodEnter();

        LocalLog.logMethodEnter();

        TabControl tabManager = this.tabManager;
        // The tab list is the reference set: the map is rebuilt only when some tab lacks an entry
        // in tabFragments.
        CopyOnWriteArrayList<Tab> tabs = tabManager.getTabs();

        if (tabs == null || !tabs.isEmpty()) {
            for (Tab tab : tabs) {
                // One tab without an entry is enough to rebuild the whole map, and the break after
                // the rebuild makes it run at most once per call.
                if (!tabFragments.containsKey(tab.getTabId())) {
                    LocalLog.logLocal(TAG, "restoreInstanceState: StateInconsistent, restore required");
                    // Clearing first drops entries of tabs that no longer exist, so the map ends
                    // up holding only the tabs in the current list.
                    tabFragments.clear();

                    // Try to find fragments by checking current fragment state
                    androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
                    // Without an activity or fragment manager the map stays cleared and the saved
                    // tag is not read, since the return skips the rest of the method.
                    if (activity == null) {
                        return;
                    }
                    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm == null) {
                        return;
                    }
                    LocalLog.logMethodEnter();

                    // Each tab is matched by tab id against every TabHostFragment the fragment
                    // manager still holds, so fragments restored by the platform are reused and
                    // also put into trackedTabIds.
                    for (Tab restoredTab : tabs) {
                        for (Fragment fragment : (List<Fragment>) fm.getFragments()) {
                            if (fragment instanceof TabHostFragment) {
                                TabHostFragment tabHostFragment = (TabHostFragment) fragment;
                                if (tabHostFragment.getTabId() == restoredTab.getTabId()) {
                                    tabFragments.put(restoredTab.getTabId(), new WeakReference<>(tabHostFragment));
                                    trackedTabIds.add(restoredTab.getTabId());
                                    LocalLog.logLocal(TAG, "restoreInstanceState: fragment found in manager, added to tabFragments");
                                }
                            }
                        }
                        // The null check is on the WeakReference object, not its fragment; a tab
                        // matched above skips the creation below.
                        if (tabFragments.containsKey(restoredTab.getTabId()) && (tabFragments.get(restoredTab.getTabId()) != null)) {
                            continue;
                        }
                        // A tab with no surviving fragment gets a fresh one that is only
                        // registered in the map; it is neither added to the fragment manager nor
                        // tracked here.
                        TabHostFragment fragment = new TabHostFragment();
                        Bundle args = new Bundle();
                        args.putLong("TabHostFragment.Bundle.TAB_ID", restoredTab.getTabId());
                        fragment.setArguments(args);
                        tabFragments.put(restoredTab.getTabId(), new WeakReference<>(fragment));
                        LocalLog.logLocal(TAG, "restoreInstanceState: new TabHostFragment instance created for id " + restoredTab.getTabId());
                    }
                    // Passing the current tab id moves it to the newest end of trackedTabIds
                    // before the cap of ten is applied.
                    evictOldTabFragmentsIfNeeded(tabManager.getCurrentTab().getTabId(), fm);
                    break;
                }
            }
        }

        // A null bundle gives null and a missing key gives an empty string. Both leave
        // currentShowingFragmentTag unchanged, as does a tag set since (a tab shown after the
        // screen was made anew, when the restored state is handed here again).
        String savedShowingFragment = savedInstanceState != null
                ? savedInstanceState.getString("TabHostFragmentManager.CurrentShowingFragmentTag", "")
                : null;

        // The saved tag is taken only when it is non-empty and no tag has been set yet, so a tab
        // shown after the screen was recreated keeps its tag.
        if (savedShowingFragment != null && savedShowingFragment.length() != 0 && currentShowingFragmentTag.length() == 0) {
            currentShowingFragmentTag = savedShowingFragment;
            LocalLog.logLocal(TAG, "restoreInstanceState: currentShowingFragmentTag = ".concat(savedShowingFragment));
        } else {
            LocalLog.logLocal(TAG, "restoreInstanceState: currentShowingFragmentTag = null!!!");
        }

        LocalLog.logMethodExit();
    }

    /**
     * Called during onSaveInstanceState.
     * Saves the state of the showing tab fragment and the tag of the showing fragment.
     */
    public final synchronized void saveInstanceState(@NonNull Bundle savedInstanceState) {
        // Synchronized on the manager, the same lock replaceFragmentNotPaused takes, so the
        // showing tag and saved state are not read while a show is half done.
        LocalLog.logMethodEnter();

        androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
        if (activity != null) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();

            // Save current fragment state
            if (fm != null) {
                // Only the showing fragment's state is saved here; other tabs' states were saved
                // when replaceFragmentNotPaused switched away from them.
                Fragment currentFragment = fm.findFragmentByTag(currentShowingFragmentTag);
                if (currentFragment instanceof TabHostFragment && ((TabHostFragment) currentFragment).isAdded()) {
                    Fragment.SavedState state;
                    try {
                        // The fragment manager throws IllegalStateException for a fragment it does
                        // not hold; that case is logged with a dump of the fragment's state and
                        // leaves the tab references untouched.
                        state = fm.saveFragmentInstanceState(currentFragment);
                    } catch (IllegalStateException e) {
                        LocalLog.logLocal(TAG, ContentUtils.dumpFragmentState(currentFragment));
                        RfLogger.logException(TAG, e);
                        state = null;
                    }

                    // The state is stored under the fragment's tab id, replacing any earlier one;
                    // cleanupClosedTabs later passes it back to replaceFragmentNotPaused when it
                    // reshows that tab.
                    if (state != null) {
                        tabManager.getTabReferences().put(((TabHostFragment) currentFragment).getTabId(), state);
                    }
                }

                // The tag is written even when empty; restoreInstanceState ignores an empty value.
                savedInstanceState.putString("TabHostFragmentManager.CurrentShowingFragmentTag", currentShowingFragmentTag);
                LocalLog.logLocal(TAG, "saveInstanceState: savedTag = " + currentShowingFragmentTag);
                LocalLog.logMethodExit();
            }
        }
    }

    /**
     * Opens a fragment for the current tab and shows it.
     * Old fragments are evicted when too many are kept.
     */
    public final void openNewTab(@Nullable FileItem fileItem, boolean autoSubmit) {
        LocalLog.logMethodEnter();
        TabControl tabManager = this.tabManager;
        // The new fragment always belongs to the tab that TabControl reports as current at call
        // time.
        long tabId = tabManager.getCurrentTab().getTabId();

        TabHostFragment fragment = new TabHostFragment();
        Bundle args = new Bundle();
        args.putLong("TabHostFragment.Bundle.TAB_ID", tabId);
        args.putBoolean("TabHostFragment.autosubmit", autoSubmit);
        args.putParcelable("TabHostFragment.shortcut_file_item", fileItem);
        fragment.setArguments(args);
        // The put replaces any earlier entry for this tab id; the older fragment is not removed
        // from the fragment manager here.
        tabFragments.put(tabManager.getCurrentTab().getTabId(), new WeakReference<>(fragment));

        // Flags 14 have bit 8 set (14 & 8 = 8), so no saved state is applied and the fragment
        // starts fresh.
        replaceFragmentNotPaused(this, fragment, null, 14);
        LocalLog.logMethodExit();
        // The follow-up runs 250 ms later on the main thread, after the commit above has had time
        // to execute.
        MAIN_HANDLER.postDelayed(new ManagerCallback(this, 3), 250L);
    }

    /** Records the start page open just launched for the tab; it is forgotten once it completes. */
    public final void trackStartPageOpen(long tabId, kotlinx.coroutines.Job job) {
        // A later call for the same tab replaces the stored job without cancelling the earlier
        // one.
        pendingStartPageOpens.put(tabId, job);
        job.invokeOnCompletion(cause -> {
            // The two-argument remove drops the entry only while it still maps to this job, so a
            // finishing older job cannot erase a newer one recorded for the same tab.
            pendingStartPageOpens.remove(tabId, job);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Cancels the tab's start page open that has not finished yet; a tab with none is left alone. */
    public final void cancelPendingStartPageOpen(Long tabId) {
        // Removing before cancelling means the completion handler's own remove then finds nothing
        // and changes nothing.
        kotlinx.coroutines.Job job = pendingStartPageOpens.remove(tabId);
        if (job != null) {
            // A null cause cancels the job with a default CancellationException.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    /**
     * Closes the specified tab's fragment and removes it from fragment manager,
     * then closes the tab itself.
     */
    public final synchronized boolean closeTab(@NonNull Tab tab) {
        // Synchronized like replaceFragmentNotPaused, so a tab is not closed in the middle of a
        // fragment switch.
        long tabId = tab.getTabId();
        String logMsg = "closeTab: " + tab + ", id " + tabId;
        LocalLog.logLocal(TAG, logMsg);
        // The fragment and its saved state are dropped before TabControl closes the tab; the
        // return value is whatever TabControl.closeTab reports.
        removeFragmentByTabId(tab.getTabId());

        // Remove from TabManager
        return tabManager.closeTab(tab);
    }

    /**
     * Removes a tab's fragment, tracking and saved state, then asks the fragment manager to remove
     * the fragment; nothing is done when the weak reference is gone.
     */
    public final void removeFragmentByTabId(long tabId) {
        RfLogger.logInfo(TAG, "removeFragmentBytTabId: " + tabId);

        WeakReference<TabHostFragment> fragmentRef = tabFragments.get(tabId);
        // A missing entry and a collected fragment are treated alike: in both cases the map,
        // tracked ids and saved state are left as they are.
        TabHostFragment fragment = fragmentRef != null ? fragmentRef.get() : null;

        if (fragment != null) {
            // The bookkeeping is cleared before the fragment manager is touched, so it is gone
            // even if the transaction below fails or the activity is absent.
            tabFragments.remove(tabId);
            trackedTabIds.remove(tabId);
            tabManager.getTabReferences().remove(tabId);

            String fragmentTag = fragment.getLogTag();
            String logMsg = "removeFragmentByTag: ".concat(fragmentTag);
            RfLogger.logInfo(TAG, logMsg);

            // The fragment is found in the fragment manager by its log tag; an empty tag skips the
            // transaction.
            if (fragmentTag.length() != 0) {
                androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
                if (activity != null) {
                    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                    if (fm != null) {
                        Fragment f = fm.findFragmentByTag(fragmentTag);
                        if (f != null) {
                            // commit throws IllegalStateException after the activity has saved its
                            // state; that case is only logged and the fragment stays in the
                            // fragment manager.
                            try {
                                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                                transaction.remove(f);
                                transaction.runOnCommit(new ManagerCallback(this, 5));
                                transaction.commit();
                            } catch (IllegalStateException e) {
                                LocalLog.logLocal(TAG, "IllegalStateException");
                            }
                        } else {
                            RfLogger.logInfo(TAG, "removeFragmentByTag: fragment not found");
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops fragments of tabs that no longer exist, then shows the current tab's fragment,
     * or opens a new one if it is missing or not added.
     * @param forceNewTab if true, always opens a new fragment for the current tab
     */
    public final void cleanupClosedTabs(boolean forceNewTab) {
        LocalLog.logMethodEnter();

        TabControl tabManager = this.tabManager;
        com.evvitia.roboform.web.WebViewLruCache webViewCache = tabManager.getWebViewCache();
        ConcurrentHashMap<Object, Object> tabReferences = tabManager.getTabReferences();
        CopyOnWriteArrayList<Tab> tabs = tabManager.getTabs();

        // Tab ids are boxed into a list so contains below compares them by value with the map's
        // Long keys.
        List<Long> tabIds = new ArrayList<>(tabs.size());
        for (Tab tab : tabs) {
            tabIds.add(Long.valueOf(tab.getTabId()));
        }

        List<Long> fragmentsToRemove = new ArrayList<>();
        ConcurrentHashMap<Long, WeakReference<TabHostFragment>> map = tabFragments;

        Set<Long> keySet = map.keySet();

        // Keys are gathered into a separate list first, so the map is not changed while its key
        // set is being walked.
        ArrayList<Long> filtered = new ArrayList<>();
        for (Long key : keySet) {
            if (!tabIds.contains(key)) {
                filtered.add(key);
            }
        }

        for (Long fragmentTabId : filtered) {
            // A tab that TabControl can still find is closed through closeTab, which also removes
            // its fragment; ids it cannot find are only cleaned from the maps below.
            Tab t = tabManager.getTabByIdIfExists(fragmentTabId);
            if (t != null) {
                closeTab(t);
            }

            fragmentsToRemove.add(fragmentTabId);
        }

        // Each stale id is removed from the fragment map, the tracked ids, the saved states and
        // the web view cache alike.
        for (Long t2 : fragmentsToRemove) {
            long oldTabId = t2.longValue();
            map.remove(Long.valueOf(oldTabId));
            trackedTabIds.remove(oldTabId);
            tabReferences.remove(Long.valueOf(oldTabId));
            webViewCache.remove(oldTabId);
            // Once the last web view entry is gone, TabControl clears the whole cache.
            if (webViewCache.size() == 0) {
                tabManager.clearWebViewCache();
            }
        }

        LocalLog.logMethodEnter();

        ProtectedFragmentsActivity host = getHostActivity();
        // Running pending transactions applies the removals committed above before the current
        // tab's fragment is looked up; it is skipped once the fragment manager is destroyed.
        if (host != null && !host.getSupportFragmentManager().isDestroyed()) host.getSupportFragmentManager().executePendingTransactions();
        WeakReference<TabHostFragment> weakRef = map.get(tabManager.getCurrentTab().getTabId());
        TabHostFragment tryFragment = weakRef != null ? weakRef.get() : null;

        // The existing fragment is reused only when it is still added; a collected, missing or
        // detached-from-manager fragment, or forceNewTab, leads to a fresh fragment instead.
        if (!forceNewTab && tryFragment != null && tryFragment.isAdded()) {
            Fragment.SavedState state = (Fragment.SavedState) tabReferences.get(tryFragment.getTabId());
            // Flags 6 leave bit 8 clear (6 & 8 = 0), so the tab's saved state is kept and passed
            // on.
            replaceFragmentNotPaused(this, tryFragment, state, 6);
        } else {
            openNewTab(null, false);
        }

        // Posted 250 ms later on the main thread, after the show above has been committed.
        MAIN_HANDLER.postDelayed(new ManagerCallback(this, 4), 250L);
    }

    /**
     * Shows the tab selector: when fullScreen is set, captures the tab bitmaps first,
     * otherwise shows a TabSelectFragment in place of the current fragment.
     */
    public final void showTabSelector(boolean fullScreen) {
        // In full-screen mode the tab fragments are only captured here; the follow-up 250 ms later
        // on the main thread handles the selector.
        if (fullScreen) {
            captureTabBitmaps();
            MAIN_HANDLER.postDelayed(new ManagerCallback(this, 2), 250L);
            return;
        }
        // Flags 14 drop any saved state, so the selector always starts fresh.
        replaceFragmentNotPaused(this, new TabSelectFragment(), null, 14);
    }

    /**
     * Captures bitmaps for all visible TabHostFragments and sets them in their tabs.
     */
    public final void captureTabBitmaps() {
        androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
        if (activity != null) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                // Only added, non-detached TabHostFragments are collected before any drawing
                // starts.
                List<Fragment> fragments = (List<Fragment>) fm.getFragments();
                List<Fragment> fragmentList = new ArrayList<>();
                for (Fragment fragment : fragments) {
                    if (!fragment.isDetached() && fragment.isAdded() && fragment instanceof TabHostFragment) {
                        fragmentList.add(fragment);
                    }
                }

                for (Fragment fragment : fragmentList) {
                    TabHostFragment captureFragment = fragment instanceof TabHostFragment ? (TabHostFragment) fragment : null;

                    // Hidden fragments are skipped, and so is any fragment with no view yet.
                    if (captureFragment != null && !captureFragment.isDetached() && !captureFragment.isHidden()) {
                        View fragmentView = captureFragment.getView();
                        if (fragmentView != null) {
                            TabControl tabManager = captureFragment.getTabControl();
                            LocalLog.logMethodEnter();
                            CopyOnWriteArrayList<Tab> tabs = tabManager.getTabs();

                            if (tabs == null || !tabs.isEmpty()) {
                                for (Tab tab : tabs) {
                                    if (tab.getTabId() == captureFragment.getTabId()) {
                                        // A view not laid out yet (width or height zero) or a
                                        // TabControl with no tabs gives no bitmap.
                                        if (fragmentView.getWidth() != 0 && fragmentView.getHeight() != 0 && captureFragment.getTabControl().getTabCount() != 0) {
                                            Bitmap bitmap;
                                            try {
                                                // ARGB_4444 uses two bytes per pixel, so a 1080 by
                                                // 1920 view needs 1080 × 1920 × 2 = 4,147,200 bytes.
                                                bitmap = Bitmap.createBitmap(fragmentView.getWidth(), fragmentView.getHeight(),
                                                        Bitmap.Config.ARGB_4444);
                                            } catch (OutOfMemoryError oom) {
                                                // On out-of-memory the tab loop ends and the next
                                                // fragment is tried; this tab keeps its previous
                                                // screenshot.
                                                RfLogger.logWithFlags(12, "TabHostFragment", "TabHostFragment::captureBitmap OOM:" + oom);
                                                break;
                                            }

                                            // A draw failure is kept in throwable.
                                            Throwable throwable = null;
                                            try {
                                                Canvas canvas = new Canvas(bitmap);
                                                fragmentView.draw(canvas);
                                            } catch (Throwable e) {
                                                throwable = e;
                                            }

                                            // A bitmap whose drawing failed is recycled and not
                                            // published.
                                            if (throwable != null) {
                                                RfLogger.logWithFlags(12, "TabHostFragment", "TabHostFragment::captureBitmap error:" + throwable);
                                                bitmap.recycle();
                                            }

                                            if (throwable == null) {
                                                // The tab is looked up again by id in the fragment's
                                                // own TabControl before the bitmap is handed to it.
                                                Tab captured = captureFragment.getTabControl().getTabById(captureFragment.getTabId());
                                                captured.publishScreenshot(bitmap);
                                            }
                                        }
                                        // Tab ids are matched once per fragment, so the search
                                        // stops at the first match whether or not a bitmap was
                                        // made.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks if the current fragment has a back action.
     */
    public final boolean canNavigateBack() {
        // Asks the fragment shown under currentShowingFragmentTag, of any BaseFragment type, for
        // its back action.
        androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
        if (activity != null) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                Fragment currentFragment = fm.findFragmentByTag(currentShowingFragmentTag);
                BaseFragment fragment = currentFragment instanceof BaseFragment ? (BaseFragment) currentFragment : null;
                if (fragment != null) {
                    return fragment.hasBackAction();
                }
            }
        }

        // No activity, no fragment manager or no BaseFragment under the tag all give false.
        return false;
    }

    /**
     * Checks if the current TabHostFragment can navigate back within its tab.
     */
    public final boolean canTabNavigateBack() {
        // Unlike canNavigateBack, only a TabHostFragment counts here, so a shown TabSelectFragment
        // gives false.
        androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
        if (activity != null) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                Fragment currentFragment = fm.findFragmentByTag(currentShowingFragmentTag);
                TabHostFragment fragment = currentFragment instanceof TabHostFragment ? (TabHostFragment) currentFragment : null;
                if (fragment != null) {
                    return fragment.canGoBackInTab();
                }
            }
        }

        return false;
    }

    /**
     * Hands a back step to the showing TabHostFragment (its child fragment, then the tab history,
     * then its back stack). Returns false when nothing went back.
     */
    public final boolean navigateBack() {
        TabHostFragment fragment = findShowingTabHostFragment();
        return fragment != null && fragment.isLockRequired();
    }

    /**
     * Hands a forward step to the showing TabHostFragment. Returns false when nothing went forward.
     */
    public final boolean navigateForward() {
        TabHostFragment fragment = findShowingTabHostFragment();
        return fragment != null && fragment.hasBackAction();
    }

    /**
     * Returns the TabHostFragment registered under currentShowingFragmentTag, or null when there
     * is no activity or the tag names another kind of fragment.
     */
    @Nullable
    private TabHostFragment findShowingTabHostFragment() {
        androidx.fragment.app.FragmentActivity activity = this.getHostActivity();
        if (activity == null) {
            return null;
        }
        Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag(currentShowingFragmentTag);
        return currentFragment instanceof TabHostFragment ? (TabHostFragment) currentFragment : null;
    }

    /**
     * Opens a tool fragment in the current tab.
     * If no fragment exists for the current tab, a new one is created and shown.
     * The tool fragment is handed to the tab fragment's pending events.
     */
    public final void openToolFragment(@NonNull ToolsActivity.ToolFragment toolFragment) {
        // The current tab is read several times below; the tool is always shown in that tab.
        TabControl tabManager = this.tabManager;
        Long tabIdKey = tabManager.getCurrentTab().getTabId();
        ConcurrentHashMap<Long, WeakReference<TabHostFragment>> frags = tabFragments;
        WeakReference<TabHostFragment> ref = frags.get(tabIdKey);
        TabHostFragment fragment = ref != null ? ref.get() : null;

        // The tab type is set to HOME_PAGE on both paths, before any fragment is touched.
        tabManager.getCurrentTab().setTabType(Tab.TabType.HOME_PAGE);

        // Without a live fragment for the tab, a new one is built with the same arguments
        // openNewTab uses, minus the shortcut file item.
        if (fragment == null) {
            long newTabId = tabManager.getCurrentTab().getTabId();
            TabHostFragment tooltabHostFragment = new TabHostFragment();
            Bundle args = new Bundle();
            args.putLong("TabHostFragment.Bundle.TAB_ID", newTabId);
            args.putBoolean("TabHostFragment.autosubmit", false);
            args.putParcelable("TabHostFragment.shortcut_file_item", null);
            tooltabHostFragment.setArguments(args);
            frags.put(tabManager.getCurrentTab().getTabId(), new WeakReference<>(tooltabHostFragment));
            // The tool is set on the new fragment's pending events before the fragment is shown.
            tooltabHostFragment.getPendingEvents().setValue(toolFragment);
            // Flags 14 drop any saved state, so the new fragment starts fresh.
            replaceFragmentNotPaused(this, tooltabHostFragment, null, 14);
            return;
        }
        // With a live fragment, cleanupClosedTabs first drops stale tabs and reshows the current
        // one, then the tool is handed to the fragment found earlier.
        cleanupClosedTabs(false);
        fragment.getPendingEvents().setValue(toolFragment);
    }

    /**
     * Resets the window insets listener of the main activity's content view.
     */
    public final void resetWindowInsetsListener() {
        ProtectedFragmentsActivity activity = getHostActivity();
        // The host is cast to MainActivity, the only host whose layout binding is read here.
        MainActivity mainActivity = activity != null ? (MainActivity) activity : null;
        if (mainActivity != null) {
            MainLayoutBinding binding = mainActivity.viewBind;
            // An unset viewBind throws Kotlin's UninitializedPropertyAccessException rather than
            // returning quietly.
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                throw null;
            }
            // A new handler object replaces whatever listener the content container had.
            binding.contentContainer.setOnApplyWindowInsetsListener(new WindowInsetsHandler());
        }
    }

    /**
     * Replaces the active fragment without pausing it.
     * Saves the state of the currently showing fragment and evicts old fragments if needed.
     * Bit 8 of flags drops the given saved state.
     */
    public static void replaceFragmentNotPaused(TabHostFragmentManager manager, BaseFragment fragment,
                                                @Nullable Fragment.SavedState state, int flags) {
        // Callers pass 14 (bit 8 set, state dropped) or 6 (bit 8 clear, state kept); the other
        // bits are not read here.
        if ((flags & 8) != 0) {
            state = null;
        }
        // The manager is the lock, shared with the synchronized saveInstanceState and closeTab, so
        // tag, saved state and eviction change together.
        synchronized (manager) {
            // A TabHostFragment reporting tab id -1 is rejected before any transaction is started.
            if (fragment instanceof TabHostFragment && ((TabHostFragment) fragment).getTabId() == -1L) {
                throw new IllegalArgumentException("Fragment was not initialized");
            }

            androidx.fragment.app.FragmentActivity activity = manager.getHostActivity();
            if (activity == null) {
                return;
            }
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            if (fm == null) {
                return;
            }

            // The outgoing fragment is found by the tag recorded at the previous show.
            Fragment currentShowingFragment = fm.findFragmentByTag(manager.currentShowingFragmentTag);
            // Save current fragment state if it's a TabHostFragment of another tag than the one shown again
            // (saving marks its child fragments' state saved, and its pager then adds no page)
            if (currentShowingFragment instanceof TabHostFragment && !fragment.getLogTag().equals(manager.currentShowingFragmentTag)) {
                LocalLog.logLocal(TAG, "replaceFragmentNotPaused: saving state for fragment");

                Fragment.SavedState state2;
                try {
                    // A failed save is logged and leaves the tab's earlier saved state in place.
                    state2 = fm.saveFragmentInstanceState(currentShowingFragment);
                } catch (IllegalStateException e) {
                    RfLogger.logError(TAG, "replaceFragmentNotPaused:", e);
                    String msg = ContentUtils.dumpFragmentState(currentShowingFragment);
                    LocalLog.logLocal(TAG, msg);
                    RfLogger.logException(TAG, e);
                    state2 = null;
                }

                // The outgoing state is stored under that fragment's tab id, for cleanupClosedTabs
                // to pass back when the tab is shown again.
                if (state2 != null) {
                    manager.tabManager.getTabReferences().put(((TabHostFragment) currentShowingFragment).getTabId(), state2);
                }
            }

            // The tag is recorded before the transaction commits, so findFragmentByTag right after
            // can report a fragment that is not in the manager yet.
            manager.currentShowingFragmentTag = fragment.getLogTag();
            Fragment currentAttached = fm.findFragmentByTag(manager.currentShowingFragmentTag);

            // No fragment under the tag means the given fragment is new to the manager and is
            // added; otherwise the existing one is reattached.
            if (currentAttached == null) {
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment existingFragment : (List<Fragment>) fm.getFragments()) {
                    BaseFragment baseFragment2 = existingFragment instanceof BaseFragment ? (BaseFragment) existingFragment : null;
                    // Every fragment whose log tag differs is detached; a fragment that is not a
                    // BaseFragment gives a null tag and is always detached.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(baseFragment2 != null ? baseFragment2.getLogTag() : null, manager.currentShowingFragmentTag)) {
                        transaction.detach(existingFragment);
                    }
                }

                // Initial saved state can only be set on a fragment not yet added, which is why it
                // is applied on this branch alone.
                if (state != null) {
                    fragment.setInitialSavedState(state);
                }
                // The fragment is added under its log tag, the key later lookups by
                // currentShowingFragmentTag use.
                transaction.add(ViewIds2.container, fragment, manager.currentShowingFragmentTag);
                String logMsg = "replaceFragmentNotPaused: adding fragment - " + fragment;
                LocalLog.logLocal(TAG, logMsg);

                transaction.runOnCommit(new ManagerCallback(manager, 0));
                transaction.commit();
            } else {
                // On this branch the fragment already in the manager under the tag is shown, not
                // the instance passed in, and the saved state is not applied.
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment existingFragment : (List<Fragment>) fm.getFragments()) {
                    BaseFragment baseFragment2 = existingFragment instanceof BaseFragment ? (BaseFragment) existingFragment : null;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(baseFragment2 != null ? baseFragment2.getLogTag() : null, manager.currentShowingFragmentTag)) {
                        transaction.detach(existingFragment);
                    }
                }

                // Reattaching rebuilds the fragment's view from the instance the fragment manager
                // kept.
                transaction.attach(currentAttached);

                transaction.runOnCommit(new ManagerCallback(manager, 1));

                String logMsg = "replaceFragmentNotPaused: show fragment - " + currentAttached;
                LocalLog.logLocal(TAG, logMsg);

                transaction.commit();
            }

            // Eviction runs only when a tab fragment is shown, with that tab as the newest tracked
            // id.
            if (fragment instanceof TabHostFragment) {
                manager.evictOldTabFragmentsIfNeeded(((TabHostFragment) fragment).getTabId(), fm);
            }
        }
    }

    /**
     * Marks currentTabId as the newest tracked id, then removes the oldest tab fragments until at
     * most ten ids are tracked, and finally removes TabHostFragments in the fragment manager that
     * belong to neither the current tab nor a tracked id. Example: with eleven tracked ids, the
     * first one is dropped and its fragment removed if still added, leaving ten; a stray fragment
     * of that dropped tab is then caught by the second pass. Transaction failures are logged and
     * left for a later call.
     */
    public final void evictOldTabFragmentsIfNeeded(long currentTabId, androidx.fragment.app.FragmentManager fm) {
        Long currentTabIdBoxed = currentTabId;

        LinkedHashSet<Long> tracked = this.trackedTabIds;
        // Removing then adding moves the id to the end of the insertion order, so the first
        // element is always the id shown least recently.
        tracked.remove(currentTabIdBoxed);
        tracked.add(currentTabId);

                List<Fragment> managerFragments = (List<Fragment>) fm.getFragments();
        int inFmCount = 0;
        for (Fragment m : managerFragments) {
            if (m instanceof TabHostFragment) {
                inFmCount += 1;
                // The count turning negative means int overflow, which Kotlin's helper reports as
                // an exception.
                if (inFmCount < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                }
            }
        }

        // Crossing the cap is logged locally and to Crashlytics; a failure of the Crashlytics call
        // is swallowed so eviction still runs.
        if (tracked.size() > 10 || inFmCount > 10) {
            StringBuilder logSb = new StringBuilder("evictOldTabFragmentsIfNeeded: tracked=");
            logSb.append(tracked.size());
            logSb.append(" addedInManager=");
            logSb.append(inFmCount);
            logSb.append(" cap=10");
            String logMsg = logSb.toString();
            LocalLog.logLocal(TAG, logMsg);
            try {
                FirebaseCrashlytics.getInstance().log("3 TabHostFragmentManager " + logMsg);
            } catch (Throwable ignored) {
            }
        }

        while (tracked.size() > 10) {
            // The first element of the LinkedHashSet is the oldest tracked tab id.
            long oldestId = ((Number) kotlin.collections.CollectionsKt.first(tracked)).longValue();
            WeakReference<TabHostFragment> oldRef = tabFragments.get(oldestId);
            TabHostFragment f = oldRef != null ? oldRef.get() : null;

            // Ids whose fragment is collected or no longer added are just dropped from tracking;
            // no transaction is needed.
            if (f == null || !f.isAdded()) {
                tracked.remove(oldestId);
                continue;
            }

            // The id is untracked only after the commit call succeeds; the tabFragments entry
            // itself is kept.
            try {
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(f);
                transaction.commit();
                tracked.remove(oldestId);
                continue;
            } catch (IllegalStateException e) {
                String msg = "evictOldTabFragmentsIfNeeded: failed to evict tabId=" + oldestId + ", will retry later";
                RfLogger.logError(TAG, msg, e);
            }
            // After a failed commit the loop stops instead of retrying the same oldest id forever,
            // so the set can stay above ten until the next call.
            break;
        }

        // The fragment manager is read again after eviction, and only TabHostFragments are
        // considered.
        List<Fragment> managerFragments2 = (List<Fragment>) fm.getFragments();
        List<TabHostFragment> strays = new ArrayList<>();
        for (Fragment fragment : managerFragments2) {
            if (fragment instanceof TabHostFragment) {
                strays.add((TabHostFragment) fragment);
            }
        }

        List<TabHostFragment> excess = new ArrayList<>();
        for (TabHostFragment frag : strays) {
            // A fragment is stray when its tab id is neither the current tab nor in trackedTabIds,
            // for example one created before an id was evicted.
            if (frag.getTabId() != currentTabId && !tracked.contains(frag.getTabId())) {
                excess.add(frag);
            }
        }

        if (!excess.isEmpty()) {
            String removeMsg = "evictOldTabFragmentsIfNeeded: removing " + excess.size() + " untracked TabHostFragment(s)";
            LocalLog.logLocal(TAG, removeMsg);
            try {
                FirebaseCrashlytics.getInstance().log("3 TabHostFragmentManager " + removeMsg);
            } catch (Throwable ignored) {
            }
            // All strays go out in a single transaction; if commit fails none is removed and the
            // error is only logged.
            try {
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                for (TabHostFragment stray : excess) {
                    transaction.remove(stray);
                }
                transaction.commit();
            } catch (IllegalStateException e) {
                RfLogger.logError(TAG, "evictOldTabFragmentsIfNeeded: failed to remove untracked fragments", e);
            }
        }
    }

    /**
     * Returns the TabControl's activity as the fragment host, or null when the TabControl has
     * none.
     */
    @Nullable
    public final ProtectedFragmentsActivity getHostActivity() {
        MainActivity mainActivity = tabManager.getActivity();
        if (mainActivity == null) {
            mainActivity = null;
        }
        if (mainActivity != null) {
            return (ProtectedFragmentsActivity) mainActivity;
        }
        return null;
    }

    /**
     * Returns the cached RFWebView of the tab with its context switched to the given activity,
     * or creates and caches a new one with a MutableContextWrapper.
     * Returns null when WebView is not available or creation fails.
     */
    @Nullable
    public final RFWebView getOrCreateWebView(long tabId, @NonNull androidx.fragment.app.FragmentActivity context) {
        // An unavailable web view provider gives null before the cache is consulted.
        if (!WebViewLoader.providerState.isAvailable()) {
            return null;
        }

        // Check if we have a cached WebView
        WeakReference<RFWebView> ref = tabManager.getWebViewCache().get(tabId);
        // The cache holds weak references, so a cached web view may already be collected; that
        // case falls through to creation.
        if (ref != null) {
            RFWebView cached = ref.get();
            if (cached != null) {
                // Switching the wrapper's base context moves a web view made under an earlier
                // activity onto the given one, keeping the same instance and page.
                MutableContextWrapper wrapper = cached.getMMutableContext();
                if (wrapper != null) {
                    // A web view without a stored wrapper is returned as is, still on its earlier
                    // context.
                    wrapper.setBaseContext(context);
                }
                return cached;
            }
        }

        // Create new RFWebView with MutableContextWrapper
        if (!WebViewLoader.providerState.isAvailable()) {
            return null;
        }
        // The wrapper lets later calls swap the activity under this web view without recreating
        // it.
        MutableContextWrapper mutableContext = new MutableContextWrapper(context);

        RFWebView webView = null;
        Throwable throwable = null;
        try {
            // The web view's work runs in the scope of the activity whose manager caches it.
            webView = new RFWebView(mutableContext, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(context));
        } catch (Throwable t) {
            throwable = t;
        }

        // A failed creation is reported to WebViewLoader and logged, and the method returns null.
        if (throwable != null) {
            WebViewLoader.handleLoadFailure(throwable);
            RfLogger.logError(TAG, "Failed to create RFWebView", throwable);
        }


        // Only a web view that was created is given its wrapper and cached.
        if (webView != null) {
            webView.setMMutableContext(mutableContext);
            // The cache keeps only a weak reference under the tab id, so something else must keep
            // the web view alive for a later call to find it.
            tabManager.getWebViewCache().put(tabId, new WeakReference<>(webView));
        }

        return webView;
    }
}
