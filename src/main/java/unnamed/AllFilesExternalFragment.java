/*
 * Shows an overlay list of files for autofill, with a search box, an add button and a back button,
 * hosted by the RFAccessService passed in. createView must run first: it builds a private view
 * model store and search setup, inflates the binding, wires the adapter, the search view and the
 * buttons, and registers four observers on the view model's state holders. onShown then asks the
 * view model to show all files, and showFiles fills the adapter with matching files followed by
 * all files. cancelJobs removes those observers and stops the view model's pending show job, and
 * row clicks reach fileSelectListener through onItemClick.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel;
import com.evvitia.roboform.autofillservice.vm.FilesWithMatching;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.search.SearchApi;
import com.evvitia.roboform.search.SearchSettings;
import com.evvitia.roboform.search.engine.RoboFormSearchEngine;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.view.RfSearchView;

import java.util.ArrayList;
import java.util.Collection;

public final class AllFilesExternalFragment extends OverlayView implements QueryTextListener, HeaderLookup, BackButtonListener {
    /**
     * Set in createView and used by every later callback, so onQueryTextSubmit, onShown and
     * cancelJobs need createView to have run first.
     */
    public AutofillAllFilesViewModel viewModel;
    public ListScreenBinding binding;
    public RestrictionManager restrictionManager;
    public kotlin.jvm.functions.Function0<?> overlayCallback;
    /**
     * Built in createView with the view model's coroutine scope; showFiles replaces its items.
     */
    public FileItemAdapter adapter;
    /**
     * Receives the file from onItemClick; while it is null, clicks do nothing.
     */
    public kotlin.jvm.functions.Function1<? super FileItem, ?> fileSelectListener;
    /** Run by the back button and the back key: the service resets its button state. */
    public kotlin.jvm.functions.Function0<?> accessHelper;
    /** Run by the add button: the service opens the app to add a login for this page or app. */
    public kotlin.jvm.functions.Function0<?> onUnlockCallback;
    public IndexScrollBar fastScroller;
    /**
     * In this mode the add button follows the create-logins restriction; otherwise it follows the
     * create-app-logins restriction (see createView).
     */
    public final boolean appLoginsMode;
    public final String screenTag;
    /**
     * Row click handler given to the adapter; the second argument is ignored.
     */
    public final kotlin.jvm.functions.Function2<FileItem, Object, kotlin.Unit> selectionListener;
    /**
     * Each of the four observers is built with its own index from 0 to 3, registered with
     * observeForever in createView and removed by hand in cancelJobs.
     */
    public final MatchingFilesObserver matchingObserver;
    public final MatchingFilesObserver fileListObserver;
    public final MatchingFilesObserver allFilesObserver;
    public final MatchingFilesObserver errorObserver;

    public AllFilesExternalFragment(RFAccessService service, boolean appLoginsMode, String screenTag) {
        super(service);
        // A row click hands the row's file on as the info button does.
        this.selectionListener = (file, position) -> {
            if (file != null) {
                onItemClick(file);
            }
            return kotlin.Unit.INSTANCE;
        };
        // Pairing used in createView: index 1 watches primary, 0 watches quaternary, 2 watches
        // quinary and 3 watches senary.
        this.matchingObserver = new MatchingFilesObserver(this, 0);
        this.fileListObserver = new MatchingFilesObserver(this, 1);
        this.allFilesObserver = new MatchingFilesObserver(this, 2);
        this.errorObserver = new MatchingFilesObserver(this, 3);
        this.appLoginsMode = appLoginsMode;
        this.screenTag = screenTag;
    }

    @Override
    public final void onItemClick(FileItem file) {
        // Read once into a local so the null check and the call see the same listener.
        kotlin.jvm.functions.Function1<? super FileItem, ?> lambdaDispatcher = this.fileSelectListener;
        if (lambdaDispatcher == null) {
            return;
        }
        lambdaDispatcher.invoke(file);
    }

    @Override
    public final String getViewName() {
        return "com.evvitia.roboform.rf_access.view.all_files_external_view";
    }

    @Override
    public final boolean onQueryTextSubmit(String model) {
        AutofillAllFilesViewModel autofillAllFilesViewModel = this.viewModel;
        // Runs the search in the view model, then resets the lock timer on each submitted query.
        autofillAllFilesViewModel.search(model);
        LockTimer.updateLockTimer();
        return false;
    }

    @Override
    public final View createView(Context context, LayoutInflater inflater) {
        // The search setup holds one engine and is switched on; it feeds the SearchApi that the
        // factory hands to the view model.
        SearchSettings searchOptions = new SearchSettings();
        RoboFormSearchEngine searchEngine = new RoboFormSearchEngine();
        searchOptions.getEngines().add(searchEngine);
        searchOptions.setEnabled(true);
        // A fresh store on each createView call, so each created view gets a new view model
        // instead of one kept from an earlier view.
        androidx.lifecycle.ViewModelStore modelStore = new androidx.lifecycle.ViewModelStore();
        Application application = getService().getApplication();
        final SearchApi searchApi = new SearchApi(searchOptions);
        SearchViewModelFactory factory = new SearchViewModelFactory(application, searchApi, false, null, false);
        androidx.lifecycle.viewmodel.CreationExtras.Empty extras = androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider(modelStore, factory, extras);
        kotlin.reflect.KClass<AutofillAllFilesViewModel> modelType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AutofillAllFilesViewModel.class);
        String modelName = modelType.getQualifiedName();
        if (modelName != null) {
            // The key has the same form as the one ViewModelProvider.get(Class) builds: the
            // default key prefix plus the class's qualified name.
            this.viewModel = (AutofillAllFilesViewModel) provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), AutofillAllFilesViewModel.class);
            // Inflated with no parent and not attached; the root view is returned at the end of
            // this method.
            androidx.databinding.ViewDataBinding inflated = BindingInflater.inflate(inflater, LayoutResources.d_external_all_files, null, false);
            this.binding = (ListScreenBinding) inflated;
            this.restrictionManager = (RestrictionManager) AppComponents2.getComponent().restrictionManagerProvider.get();
            // z marks the case where login creation is allowed in appLoginsMode: appLoginsMode
            // true with the restriction off gives z true, so the second check is skipped. With
            // appLoginsMode false, z stays false and only the create-app-logins restriction
            // decides. 8 is View.GONE.
            boolean z = false;
            if (this.appLoginsMode) {
                RestrictionManager restrictionManager = this.restrictionManager;
                if (restrictionManager.getDisableCreateLoginsRestriction().isRestricted()) {
                    getBinding().addButton.setVisibility(8);
                } else {
                    z = true;
                }
            }
            if (!z && !this.appLoginsMode) {
                RestrictionManager restrictionManager2 = this.restrictionManager;
                if (restrictionManager2.getDisableCreateAppLoginsRestriction().isRestricted()) {
                    getBinding().addButton.setVisibility(8);
                }
            }
            ImageButton imageButton = getBinding().addButton;
            int plusIconId = DrawableResources.ic_plus_black_24dp;
            Context addButtonContext = imageButton.getContext();
            androidx.vectordrawable.graphics.drawable.VectorDrawableCompat plusIcon = null;
            try {
                plusIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(addButtonContext.getResources(), plusIconId, addButtonContext.getTheme());
            } catch (Resources.NotFoundException e) {
                // A missing icon leaves the button without a drawable
            }
            // VectorDrawableCompat.create may also return null; either way the button gets
            // whatever value plusIcon holds.
            imageButton.setImageDrawable(plusIcon);
            ImageButton imageButton2 = getBinding().backButton;
            int backIconId = DrawableResources.ic_arrow_back;
            Context backButtonContext = imageButton2.getContext();
            androidx.vectordrawable.graphics.drawable.VectorDrawableCompat backIcon = null;
            try {
                backIcon = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(backButtonContext.getResources(), backIconId, backButtonContext.getTheme());
            } catch (Resources.NotFoundException e) {
                // A missing icon leaves the button without a drawable
            }
            imageButton2.setImageDrawable(backIcon);
            getBinding().rootLayout.setBackButtonListener(this);
            AutofillAllFilesViewModel autofillAllFilesViewModel = this.viewModel;
            kotlinx.coroutines.CoroutineScope lifecycleScope = androidx.lifecycle.ViewModelKt.getViewModelScope(autofillAllFilesViewModel);
            kotlin.jvm.functions.Function2<FileItem, Object, kotlin.Unit> lambdaDispatcher = this.selectionListener;
            // The adapter is handed the view model's coroutine scope and the row click handler; no
            // sticky header is set until the next line.
            this.adapter = new FileItemAdapter(lifecycleScope, context, inflater, lambdaDispatcher, false);
            FileItemAdapter fileItemAdapter = this.adapter;
            // Rows' info buttons reach onItemClick through this.
            fileItemAdapter.stickyHeader = this;
            final ListScreenBinding binding = getBinding();
            RecyclerView recyclerView = binding.recyclerView;
            RfSearchView rfSearchView = binding.searchView;
            FileItemAdapter fileItemAdapter2 = this.adapter;
            recyclerView.setAdapter(fileItemAdapter2);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new SpacingItemDecoration(0, 0));
            // Search settings stay off, and queries take effect only through onQueryTextSubmit,
            // because onQueryTextChange ignores text changes.
            rfSearchView.setSettingsEnabled(false);
            rfSearchView.setOnQueryTextListener(this);
            // An open search hides the add button and the title; closing it shows them again.
            rfSearchView.setOnSearchClickListener(v -> {
                binding.addButton.setVisibility(View.GONE);
                binding.titleView.setVisibility(View.GONE);
            });
            rfSearchView.setOnCloseListener(() -> {
                binding.addButton.setVisibility(View.VISIBLE);
                binding.titleView.setVisibility(View.VISIBLE);
                return false;
            });
            rfSearchView.setQueryHint(context.getString(StringResourceIds2.search_hint));
            binding.backButton.setOnClickListener(v -> handleBack());
            // Detaches the list first, then runs onUnlockCallback if one is set.
            binding.addButton.setOnClickListener(v -> {
                detachView();
                if (onUnlockCallback != null) {
                    onUnlockCallback.invoke();
                }
            });
            IndexScrollBar indexScrollBar = getBinding().recyclerViewFastScroller;
            this.fastScroller = indexScrollBar;
            // The fast scroller is shown and bound to the same recycler view, with null as the
            // second argument.
            indexScrollBar.setShow(true);
            IndexScrollBar indexScrollBar2 = this.fastScroller;
            indexScrollBar2.setRecyclerView(recyclerView, null);
            AutofillAllFilesViewModel autofillAllFilesViewModel2 = this.viewModel;
            StateHolders derivedState = autofillAllFilesViewModel2.derivedState;
            MatchingFilesObserver matchingFilesObserver = this.fileListObserver;
            // Same holder-to-observer pairs that cancelJobs removes; any change here must be
            // matched there.
            derivedState.primary.observeForever(matchingFilesObserver);
            matchingFilesObserver = this.matchingObserver;
            derivedState.quaternary.observeForever(matchingFilesObserver);
            matchingFilesObserver = this.allFilesObserver;
            derivedState.quinary.observeForever(matchingFilesObserver);
            matchingFilesObserver = this.errorObserver;
            derivedState.senary.observeForever(matchingFilesObserver);
            View rootView = binding.getRoot();
            return rootView;
        }
        // Reached only when the view model class has no qualified name.
        ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
    }

    @Override
    public final void onChildUpdated(OverlayView view) {
        // Sizes and places this overlay below the child view that changed, using the host window's
        // size.
        try {
            ExternalViewManager externalViewManager = this.manager;
            if (externalViewManager != null) {
                Point position = view.getPosition();
                Point size = view.getSize();
                int windowHeight = externalViewManager.getWindowSize().y;
                // Height left below the updated view
                int availableHeight = windowHeight - (windowHeight / 2 + position.y + size.y);
                View view2 = this.overlayView;
                int contentHeight = 0;
                ViewGroup.LayoutParams viewParams;
                int paramsHeight;
                if (view2 != null && (viewParams = view2.getLayoutParams()) != null) {
                    paramsHeight = viewParams.height;
                } else {
                    paramsHeight = 0;
                }
                View view3 = this.overlayView;
                if (view3 != null) {
                    contentHeight = view3.getHeight();
                }
                // A taller overlay, say 900 px, is clipped to 700 and 700 becomes the window
                // height. An overlay that fits keeps its layout-params height as the window
                // height, and contentHeight stays at its measured height.
                if (contentHeight > availableHeight) {
                    contentHeight = availableHeight;
                } else {
                    availableHeight = paramsHeight;
                }
                int windowWidth = externalViewManager.getWindowSize().x;
                // Width is capped at 480dp
                int maxWidth = (int) (getContext().getResources().getDisplayMetrics().densityDpi / 160.0F * 480.0F);
                int width = windowWidth > maxWidth ? maxWidth : windowWidth;
                WindowManager.LayoutParams windowParams = this.layoutParams;
                windowParams.width = width;
                windowParams.height = availableHeight;
                int left = position.x;
                // With the numbers above and content clipped to 700: top = 100 + (200 + 700) / 2 =
                // 550.
                int top = position.y + (size.y + contentHeight) / 2;
                windowParams.x = left;
                windowParams.y = top;
            }
        } catch (NullPointerException e) {
            // A null anywhere in the sizing detaches the overlay and logs the error. updateLayout
            // below still runs after the catch, and it also runs when manager is null.
            detachView();
            RfLogger.logErrorDetail("com.evvitia.roboform.rf_access.view.all_files_external_view", e);
        }
        updateLayout();
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Posted to the recycler view, so showAll runs later on the UI thread instead of inside
        // onShown.
        getBinding().recyclerView.post(() -> this.viewModel.showAll());
    }

    @Override
    public final void cancelJobs() {
        // Mirrors createView: removes the same four observers from the same holders, cancels any
        // pending show job with no cause, and empties the view model's per-type file cache.
        super.cancelJobs();
        AutofillAllFilesViewModel autofillAllFilesViewModel = this.viewModel;
        StateHolders derivedState = autofillAllFilesViewModel.derivedState;
        MatchingFilesObserver matchingFilesObserver = this.fileListObserver;
        derivedState.primary.removeObserver(matchingFilesObserver);
        matchingFilesObserver = this.matchingObserver;
        derivedState.quaternary.removeObserver(matchingFilesObserver);
        matchingFilesObserver = this.allFilesObserver;
        derivedState.quinary.removeObserver(matchingFilesObserver);
        matchingFilesObserver = this.errorObserver;
        derivedState.senary.removeObserver(matchingFilesObserver);
        AutofillAllFilesViewModel autofillAllFilesViewModel2 = this.viewModel;
        kotlinx.coroutines.Job showJob = autofillAllFilesViewModel2.showJob;
        if (showJob != null) {
            showJob.cancel((java.util.concurrent.CancellationException) null);
        }
        autofillAllFilesViewModel2.cachedFilesByType.clear();
    }

    public final ListScreenBinding getBinding() {
        // Returns the field unchanged; it is null before createView.
        ListScreenBinding listScreenBinding = this.binding;
        return listScreenBinding;
    }

    public final void showFiles(FilesWithMatching files) {
        // Matching files come first and all files are appended after them in a new mutable list.
        // Nothing removes duplicates, so a file in both lists appears twice.
        java.util.List arrayList = kotlin.collections.CollectionsKt.toMutableList((Collection) files.getMatching());
        arrayList.addAll((Collection) files.getAllFiles());
        FileItemAdapter fileItemAdapter = this.adapter;
        fileItemAdapter.setItems(arrayList);
        FileItemAdapter fileItemAdapter2 = this.adapter;
        // Every row is redrawn after the items are replaced.
        fileItemAdapter2.notifyDataSetChanged();
        View emptyView = getBinding().emptyView;
        boolean isEmpty = arrayList.isEmpty();
        // 0 is View.VISIBLE and 8 is View.GONE: the empty view shows only when both lists are
        // empty.
        int visibility = 0;
        if (!isEmpty) {
            visibility = 8;
        }
        emptyView.setVisibility(visibility);
    }

    /**
     * The back button and the back key (BackButtonAwareLinearLayout) close the list and hand back
     * to the service.
     */
    @Override
    public final void handleBack() {
        // Detaching comes first; with no accessHelper set, back only closes the list.
        detachView();
        if (accessHelper != null) {
            accessHelper.invoke();
        }
    }
}
