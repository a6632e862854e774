/*
 * View model behind a tab selector that keeps a published copy of the tab control's tab list.
 * startTabLoading subscribes once to the tab control's tab state, publishes the current tabs and
 * sets loading to TRUE. Every later change of that state also goes through publishTabs, which
 * turns an empty list into a fallback and stores a copied list in mutableTabs. selectTab switches
 * the tab control's current tab. onCleared removes the subscription, and isListening tracks
 * whether it is in place.
 */
package com.evvitia.roboform.main.ui.tabselect;

import kotlin.collections.CollectionsKt;

import android.app.Application;

import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import unnamed.AuthLog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LockOnExitActionProvider;
import unnamed.MainActivityComponents;
import unnamed.ObjectWrapper2;
import unnamed.ObservableLiveData;
import unnamed.SingleLiveEvent;
import unnamed.TabHostFragmentManager;

public final class TabSelectViewModel extends AndroidViewModel {
    /**
     * True only while tabChangeListener is registered; it stops a second registration and stops a
     * removal of an observer that was never added.
     */
    public boolean isListening;
    public final TabControl tabControl;
    public final TabHostFragmentManager tabHostFragmentManager;
    public final SingleLiveEvent tabsSource;
    public final SingleLiveEvent tabsLiveData;
    public final ObjectWrapper2 mutableTabs;
    public final ObjectWrapper2 mutableTabsView;
    public final ObservableLiveData loadingSource;
    public final ObservableLiveData loading;
    public final ObservableLiveData selectionSource;
    public final ObservableLiveData selection;
    public final Observer<List<Tab>> tabChangeListener;

    public TabSelectViewModel(Application application) {
        super(application);
        // The components holder must be set before this view model is created; otherwise
        // construction fails with IllegalStateException.
        MainActivityComponents appComponentsOrNull = MainActivityComponents.current;
        if (appComponentsOrNull == null) {
            throw new IllegalStateException("sMainActivityComponents is null");
        }
        this.tabControl = appComponentsOrNull.getWebComponent().getTabControlProvider().get();
        this.tabHostFragmentManager = appComponentsOrNull.tabHostFragmentManager();
        LockOnExitActionProvider lockOnExitProvider = appComponentsOrNull.getAppComponent().getLockOnExitActionProviderProvider().get();
        // Each source and its exposed field share one object, so a value set on the source is what
        // observers of the public field see.
        // A pick is an event, taken once: the selector shown again does not get the last one.
        SingleLiveEvent tabsEvent = new SingleLiveEvent();
        this.tabsSource = tabsEvent;
        this.tabsLiveData = tabsEvent;
        ObjectWrapper2 objectWrapper2 = new ObjectWrapper2();
        this.mutableTabs = objectWrapper2;
        this.mutableTabsView = objectWrapper2;
        ObservableLiveData observableLiveData2 = new ObservableLiveData();
        this.loadingSource = observableLiveData2;
        this.loading = observableLiveData2;
        ObservableLiveData observableLiveData3 = new ObservableLiveData();
        this.selectionSource = observableLiveData3;
        this.selection = observableLiveData3;
        // The listener is created once so that onCleared can remove the same instance. Each change
        // of the tab list is published again.
        this.tabChangeListener = this::publishTabs;
    }

    public final TabControl getTabControl() {
        TabControl tabControl = this.tabControl;
        // tabControl is assigned in the constructor, so this branch is reached only if the
        // provider handed back null.
        if (tabControl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabControl");
            throw null;
        }
        return tabControl;
    }

    public final void startTabLoading() {
        if (!this.isListening) {
            // observeForever takes no lifecycle owner, so the observer stays registered until
            // onCleared removes it.
            getTabControl().getTabsState().observeForever(this.tabChangeListener);
            this.isListening = true;
        }
        TabControl tabControl = getTabControl();
        AuthLog.logMethodEnter();
        // Publishing the control's tabs here does not depend on the tab state having emitted yet.
        publishTabs(tabControl.getTabs());
        // Loading is set TRUE after the tabs are published and is never set back anywhere in this
        // class.
        this.loadingSource.setValue(Boolean.TRUE);
    }

    public final void publishTabs(List list) {
        Collection collection = (Collection) list;
        // An empty list falls back to the tab control's tabs, or to its current tab alone
        if (collection.isEmpty()) {
            Object result;
            // Example: with an empty incoming list, a current tab T and no tabs in the control,
            // the result is [T]; if either call throws, the failure is caught and the original
            // empty list is kept.
            try {
                Tab currentTab = getTabControl().getCurrentTab();
                TabControl tabControl = getTabControl();
                AuthLog.logMethodEnter();
                CopyOnWriteArrayList tabs = tabControl.getTabs();
                result = (List) (tabs.isEmpty() ? CollectionsKt.listOf(currentTab) : tabs);
            } catch (Throwable e) {
                result = new Result.Failure(e);
            }
            collection = (List) (!(result instanceof Result.Failure) ? result : list);
        }
        // toList makes a new list, so later changes to the control's CopyOnWriteArrayList do not
        // alter what observers of mutableTabs already hold.
        List tabList = kotlin.collections.CollectionsKt.toList((Iterable) collection);
        this.mutableTabs.setValue(tabList);
    }

    @Override
    public final void onCleared() {
        // A view model whose loading never started skips removeObserver.
        if (this.isListening) {
            getTabControl().getTabsState().removeObserver(this.tabChangeListener);
            this.isListening = false;
        }
    }

    public final void selectTab(Tab tab) {
        // Both ids are read before setCurrentTab, so currentTabId still names the tab being left.
        long currentTabId = getTabControl().getCurrentTabId();
        long tabId = tab.getTabId();
        TabHostFragmentManager tabHostFragmentManager2 = this.tabHostFragmentManager;
        if (tabHostFragmentManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabHostFragmentManager");
            throw null;
        }
        kotlin.jvm.functions.Function1<Long, kotlin.Unit> cancelPendingStartPageOpen = id -> {
            tabHostFragmentManager2.cancelPendingStartPageOpen(id);
            return kotlin.Unit.INSTANCE;
        };
        // Leaving the current tab cancels its pending start page
        if (currentTabId != tabId) {
            cancelPendingStartPageOpen.invoke(currentTabId);
        }
        // Picking the tab that is already current skips the cancel but still calls setCurrentTab.
        getTabControl().setCurrentTab(tab);
    }
}
