/*
 * An overlay that lists logins matching the URLs and package name taken from its bundle. It also
 * offers create-new, show-all and add-URL entries. createView inflates the binding, gets a
 * RestrictionManager from a shared component it creates lazily, and installs an adapter that
 * reports picks back through onItemSelected. It shows only the loading state and fills in texts
 * built from the first URL's host. onShown posts a RequestMatchingTask, which starts the matching
 * coroutine into job3. cancelJobs later cancels that job and hides the status-bar dim overlay.
 */
package com.evvitia.roboform.rf_access.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rf_access.RFAccessService;

import java.util.ArrayList;

import kotlin.Result;

import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.AppDispatchers;
import unnamed.BindingInflater;
import unnamed.ClickRouter;
import unnamed.ComponentProvider;
import unnamed.CoroutineLauncher;
import unnamed.DispatchLambda;
import unnamed.ExternalViewManager;
import unnamed.HeaderLookup;
import unnamed.HomeSectionBinding;
import unnamed.LayoutIds;
import unnamed.MatchingClickListener;
import unnamed.OverlayView;
import unnamed.PasscardFieldAdapter;
import unnamed.RecyclerTouchListener;
import unnamed.StringResourceIds2;
import kotlin.text.StringsKt;
import unnamed.UnhandledKeyListener;
import unnamed.ViewCallback;
import unnamed.ViewDataBinding2;

public final class MatchingExternalView extends OverlayView implements HeaderLookup {
    /**
     * Chooses which restriction isCreateDisabled checks: the create-logins one when true, the
     * create-app-logins one when false.
     */
    public final boolean createLoginsMode;
    /**
     * Stays empty when the bundle has no package key or holds null under it.
     */
    public String packageName = "";
    public PasscardFieldAdapter adapter;
    /**
     * Matching coroutine; RequestMatchingTask replaces it on every run.
     */
    public kotlinx.coroutines.Job job3;
    public ViewCallback onItemClickCallback;
    public HomeSectionBinding binding;
    public ClickRouter dialogState;
    public ViewCallback onAddLoginCallback;
    public RestrictionManager restrictionManager;
    /**
     * Only the first entry is used, to build the site name shown in the empty and create-new
     * texts.
     */
    public ArrayList urls = new ArrayList();
    
    /**
     * Handed to the adapter built in createView.
     */
    public final DispatchLambda lockTimerUpdater = new DispatchLambda(25, this);
    public ViewCallback onCreateLoginCallback;

    public MatchingExternalView(RFAccessService service, Bundle bundle, boolean createMode) {
        super(service, bundle);
        String k = "MatchingExternalView2.BUNDLE_URL";
        // When the key is missing, the empty list set at the field stays; a null list under the
        // key is replaced by a new empty list.
        if (bundle.containsKey(k)) {
            ArrayList<String> list = bundle.getStringArrayList(k);
            this.urls = list != null ? list : new ArrayList();
        }
        String pkgKey = "MatchingExternalView2.bundle_package";
        if (bundle.containsKey(pkgKey)) {
            String pkg = bundle.getString(pkgKey);
            if (pkg == null) pkg = "";
            this.packageName = pkg;
        }
        this.createLoginsMode = createMode;
    }

    @Override
    public final void onItemSelected(FileItem item) {
        // The adapter calls this because createView makes this view its callback; the item is
        // dropped if no callback is set.
        ViewCallback cb = this.onItemClickCallback;
        if (cb != null) cb.invoke(item);
    }

    @Override
    public final String getViewName() {
        return "MatchingExternalView2";
    }

    @Override
    public final View createView(Context context, LayoutInflater inflater) {
        ViewDataBinding2 inflated = BindingInflater.inflate(inflater, LayoutIds.d_external_choose_matching, null, false);
        // binding must be set before any getBinding call below, which would otherwise throw.
        this.binding = (HomeSectionBinding) inflated;

        // Lazily creates the shared matching component
        if (AppComponentHolder.matchingComponents == null) {
            // Double-checked locking: the outer check skips the lock once the provider exists, and
            // the inner check stops two threads from each creating one.
            synchronized (AppComponentHolder.class) {
                if (AppComponentHolder.matchingComponents == null) {
                    AppComponent component = AppComponentHolder.get(context);
                    AppComponentHolder.matchingComponents = new ComponentProvider(15, component.root);
                }
            }
        }
        ComponentProvider components = AppComponentHolder.matchingComponents;
        if (components == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sAccessibilityMatchingComponents");
            throw null;
        }
        // Must be set before isCreateDisabled runs on the next lines, which throws if it is null.
        this.restrictionManager = (RestrictionManager) ((AppComponent) components.target).restrictionManagerProvider.get();
        getBinding().root.addOnUnhandledKeyEventListener(new UnhandledKeyListener(this, 1));

        if (this.isCreateDisabled()) {
            // The value 8 is View.GONE.
            getBinding().createNewLayout.setVisibility(8);
        }

        PasscardFieldAdapter localAdapter = new PasscardFieldAdapter(context, inflater, lockTimerUpdater);
        this.adapter = localAdapter;
        localAdapter.callback = this;
        // The list starts empty.
        localAdapter.setItems(new ArrayList());

        RecyclerView recyclerView = getBinding().recyclerView;
        PasscardFieldAdapter adapterToSet = this.adapter;
        if (adapterToSet == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapterToSet);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context));
        getBinding().recyclerView.h(new RecyclerTouchListener(0));
        kotlinx.coroutines.Job myJob = this.job;
        if (myJob != null) {
            myJob.e(null);
        }
        // The job field is replaced by a new lock-timer coroutine on the background dispatcher.
        this.job = CoroutineLauncher.launch(lazyScope, AppDispatchers.background, null, new ExternalView$addUpdateLockTimer$1(2, null), 2);

        // Starting state: only the loading layout is visible, with the list, no-matches and
        // create-new layouts gone.
        com.evvitia.roboform.util.ViewHelperKt.setVisible(getBinding().loadingLayout, true);
        getBinding().noMatchesLayout.setVisibility(8);
        getBinding().recyclerView.setVisibility(8);
        getBinding().createNewLayout.setVisibility(8);

        // All four click targets share one listener class; the index 0 to 3 tells it which target
        // was tapped.
        getBinding().createNewLayout.setOnClickListener(new MatchingClickListener(this, 0));
        getBinding().showAllLayout.setOnClickListener(new MatchingClickListener(this, 1));
        getBinding().addUrlLayout.setOnClickListener(new MatchingClickListener(this, 2));
        getBinding().rootLayout.setOnClickListener(new MatchingClickListener(this, 3));
        
        // Uses the host of the first non-blank URL, or a generic label
        String url = (String) kotlin.collections.CollectionsKt.firstOrNull(this.urls);
        String siteName = null;

        if (url != null) {
            // Only the first URL is checked, so a blank first URL gives the generic label even if
            // later URLs are not blank.
            String nonBlankUrl = StringsKt.isBlank(url) ? null : url;
            if (nonBlankUrl != null) {
                Object host;
                try {
                    host = Uri.parse(nonBlankUrl).getHost();
                } catch (Throwable e) {
                    host = new Result.Failure(e);
                }
                siteName = (String) (host instanceof Result.Failure ? null : host);
            }
        }
        
        if (siteName == null) {
            // Used when there is no URL, a blank one, or no host can be read from it.
            siteName = context.getString(StringResourceIds2.site_url);
        }
        
        getBinding().emptyText.setText(context.getString(StringResourceIds2.no_matches, siteName));
        getBinding().createNewSubtitle.setText(context.getString(StringResourceIds2.create_new_login_from_filling_description, siteName));
        
        View root = getBinding().root;
        return root;
    }

    @Override
    public final void onChildUpdated(OverlayView childView) {
        // A child update only re-applies this view's own layout.
        updateLayout();
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Posted to the list so matching starts on the UI thread after the current pass, once the
        // view is shown.
        getBinding().recyclerView.post(new RequestMatchingTask(this));
    }

    @Override
    public final void cancelJobs() {
        super.cancelJobs();
        kotlinx.coroutines.Job myJob3 = this.job3;
        if (myJob3 != null) {
            myJob3.e(null);
        }
        ExternalViewManager myManager = this.manager;
        if (myManager != null) {
            // Closing this view also removes the status-bar dim overlay found by that tag.
            myManager.hideByTag("StatusBarDimExternalView");
        }
    }

    /**
     * Throws if called before createView has set the binding.
     */
    public final HomeSectionBinding getBinding() {
        HomeSectionBinding homeSectionBinding = this.binding;
        if (homeSectionBinding != null) {
            return homeSectionBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * In create-logins mode, only the disable-create-logins restriction counts. Otherwise
     * createDisabled is false and only the disable-create-app-logins restriction counts. Both
     * paths throw if createView has not yet set restrictionManager.
     */
    public final boolean isCreateDisabled() {
        boolean createDisabled;
        if (this.createLoginsMode) {
            RestrictionManager manager = this.restrictionManager;
            if (manager != null) {
                createDisabled = manager.getDisableCreateLoginsRestriction().restricted;
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRestrictionManager");
                throw null;
            }
        } else {
            createDisabled = false;
        }
        
        if (this.createLoginsMode) {
            return createDisabled;
        }
        RestrictionManager manager2 = this.restrictionManager;
        if (manager2 != null) {
            return createDisabled || manager2.getDisableCreateAppLoginsRestriction().restricted;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mRestrictionManager");
        throw null;
    }
}
