/*
 * Tracks one navigation path shared by all navigator pages, plus a separate stack of folder
 * entries per page that records each folder's scroll offset. setPath pushes a new entry onto every
 * page's stack and navigateUp pops one from each, so the stacks grow and shrink together. Each
 * path change is emitted through a BehaviorSubject exposed by observePath. saveState and
 * restoreState carry only the path and the current page through a nested Bundle, so the stacks and
 * their scroll offsets are not preserved.
 */
package com.evvitia.roboform.filenavigator;

import android.content.Context;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.settings.SettingsProvider;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * FileNavigatorStateManager is responsible for keeping track of the user's current path as well
 * as the scroll position of each opened folder, separately for every NavigatorPageInfo.
 * <p>
 * Subscribe to observePath() to receive updates when the path changes.
 */
public class FileNavigatorStateManager {

    private static final String TAG = "path_manager_debug";

    /**
     * PATH_KEY and CURRENT_KEY are stored inside the nested bundle kept under NAVIGATOR_KEY, not
     * directly in the outer bundle.
     */
    private static final String PATH_KEY = "com.evvitia.roboform.bundle_path";
    private static final String CURRENT_KEY = "com.evvitia.roboform.bundle_current";
    private static final String NAVIGATOR_KEY = "com.evvitia.roboform.bundle_file_navigator_state";


    /**
     * Null until initialize calls inject, so it must not be read before that call.
     */
    @Inject
    SettingsProvider settingsProvider;

    private String path = "";
    /**
     * Nothing is emitted until the first setPath or navigateUp, so an early subscriber receives no
     * initial value. After that, each new subscriber first receives the latest path.
     */
    private transient BehaviorSubject<String> pathSubject = BehaviorSubject.create();

    // Keep a folder stack for each page so we can pop when navigating up
    private Map<NavigatorPageInfo, NavigatorPageState> pageStates;

    private int currentPage;

    public FileNavigatorStateManager(Context context) {
        this(context, NavigatorPageInfo.defaultPages());
    }

    public FileNavigatorStateManager(Context context, List<NavigatorPageInfo> pages) {
        initialize(context, pages);
    }

    private void initialize(Context context, List<NavigatorPageInfo> pages) {
        // HOME is the default and remains the value if the setting matches none of the cases
        // below.
        currentPage = NavigatorPageInfo.HOME.getPageId();

        ComponentHolder.getComponent(context).inject(this);

        // Every page starts with a single root entry ("" at scroll 0), so peek returns non-null
        // until that entry is popped.
        createPageStates(pages);

        switch (settingsProvider.getOpenNewTabOn()) {
            case LAST_SORTING:
                currentPage = Preferences.getDefaultStartingTabPosition(context);
                break;
            case ALL_POPULAR_ITEMS:
                currentPage = NavigatorPageInfo.ALL.getPageId();
                break;
            case POPULAR_LOGINS:
                currentPage = NavigatorPageInfo.LOGINS.getPageId();
                break;
            case PINNED:
                currentPage = NavigatorPageInfo.HOME.getPageId();
                break;
        }
    }

    public String getPath() {
        return path;
    }

    public void setPageScrollPosition(NavigatorPageInfo page, int scrollY) {
        Tracer.logVerbose(TAG, String.format("onPageScrolled page: %d scroll: %d path: %s",
                page.getPageId(), scrollY, path));

        // The page must be one of the pages given at construction. For any other page, get returns
        // null and peek throws a NullPointerException.
        NavigatorPageState pageState = pageStates.get(page);
        FolderState folderState = pageState.peek();
        if (folderState != null) {
            folderState.setScrollPosition(scrollY);
        }
    }

    /**
     * Returns 0 when the page's stack is empty; otherwise it returns the offset saved on the top
     * entry.
     */
    public int getScrollPosition(NavigatorPageInfo page) {
        int scrollYToReturn = 0;
        NavigatorPageState pageState = pageStates.get(page);
        FolderState folderState = pageState.peek();
        if (folderState != null) {
            scrollYToReturn = pageStates.get(page).peek().scrollPosition;
        }
        return scrollYToReturn;
    }

    private void publishPath(String path) {
        pathSubject.onNext(path);
    }

    private void popAllPages() {
        for (NavigatorPageInfo pageType : pageStates.keySet()) {
            pageStates.get(pageType).pop();
        }
    }

    /**
     * A new entry is pushed even when the path equals the current one, so repeating a path adds
     * depth. Each pushed entry starts at scroll 0.
     */
    public void setPath(String path) {
        this.path = path;

        // When we set a path, push this path onto all the page stacks (independent)
        for (NavigatorPageState pageState : pageStates.values()) {
            pageState.push(new FolderState(path, 0));
        }
        publishPath(this.path);
    }

    public Observable<String> observePath() {
        return pathSubject.serialize();
    }

    /**
     * At the root path "" nothing changes and false is returned. Otherwise one entry is popped
     * from every stack, which exposes the parent's saved scroll offset to getScrollPosition.
     */
    public boolean navigateUp() {
        Tracer.logVerbose(TAG, "upFolder");
        // Check if this action should continue or if we are at top
        if (!path.equals("")) {
            String parentPath = HomeDir.getParentPath(path);
            path = parentPath;
            popAllPages();
            publishPath(path);
            return true;
        } else {
            return false;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores the value as given, with no check against the known page ids.
     */
    public void setCurrentPage(int lastTabPosition) {
        currentPage = lastTabPosition;
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder( "File Navigator Paths path = " + path +
                " current = " + currentPage + "\n");

        for (NavigatorPageInfo pageType : pageStates.keySet()) {
            info.append(pageType.getPageId() + ": " + pageStates.get(pageType) + "\n");
        }

        return info.toString();
    }

    /**
     * Only the path and current page are written; the folder stacks are rebuilt fresh at
     * construction.
     */
    public void saveState(Bundle outState) {
        Tracer.logLocation(TAG);

        Bundle myStateBundle = new Bundle();

        myStateBundle.putString(PATH_KEY, path);
        myStateBundle.putInt(CURRENT_KEY, currentPage);

        outState.putBundle(NAVIGATOR_KEY, myStateBundle);
    }

    public void restoreState(Bundle saved) {
        Tracer.logLocation(TAG);

        // Keys missing from the nested bundle leave the fields unchanged. Restoring neither
        // publishes the new path nor pushes entries for it, and any exception is logged to
        // Crashlytics instead of being thrown.
        if (saved.containsKey(NAVIGATOR_KEY) && saved.getBundle(NAVIGATOR_KEY) != null) {
            try {
                Bundle bundle = saved.getBundle(NAVIGATOR_KEY);
                if (bundle == null) {
                    return;
                }

                if (bundle.containsKey(PATH_KEY)) {
                    path = bundle.getString(PATH_KEY);
                }

                if (bundle.containsKey(CURRENT_KEY)) {
                    currentPage = bundle.getInt(CURRENT_KEY);
                }
            } catch (Exception e) {
                Crashlytics.getInstance().core.logException(e);
            }
        }
    }

    /**
     * Pages that are equal as map keys share one entry, with the later page replacing the earlier
     * one.
     */
    private void createPageStates(List<NavigatorPageInfo> pages) {
        pageStates = new HashMap<>();
        for (NavigatorPageInfo page : pages) {
            NavigatorPageState pageState = new NavigatorPageState();
            pageState.push(new FolderState("", 0));
            pageStates.put(page, pageState);
        }
    }

    /**
     * The end of the list is treated as the top of the stack by push, pop and peek.
     */
    public class NavigatorPageState implements Serializable {
        private Stack<FolderState> folders = new Stack<>();

        void push(FolderState folderState) {
            folders.add(folderState);
        }

        void pop() {
            // Popping an empty stack does nothing, so extra navigateUp calls cannot throw here.
            if (folders.size() > 0) {
                folders.remove(folders.size() - 1);
            }
        }

        FolderState peek() {
            if (folders.size() > 0) {
                return folders.get(folders.size() - 1);
            } else {
                return null;
            }
        }
    }

    private class FolderState implements Serializable {
        String path = "";
        int scrollPosition = 0;

        FolderState(String path, int scrollPosition) {
            this.path = path;
            this.scrollPosition = scrollPosition;
        }

        void setScrollPosition(int scrollPosition) {
            this.scrollPosition = scrollPosition;
        }
    }
}
