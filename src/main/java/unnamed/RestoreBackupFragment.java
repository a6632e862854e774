/*
 * Fragment that lists backup folder contents to restore, with a search field in the toolbar.
 * onCreate gets a RestoreBackupViewModel with the host activity as its owner. The search query,
 * folder navigation and selection therefore live in that view model, not in the view.
 * onViewCreated observes the combined items to fill the list, and the folder entries to drive the
 * restore and selection buttons. The back key and the toolbar Up button share one rule: a
 * non-empty query is cleared first, and an empty one moves to the parent folder. onResume,
 * onPrepareOptionsMenu and the query listener together restore the kept query into the SearchView
 * each time the menu is rebuilt.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.restorebackup.RestoreBackupViewModel;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class RestoreBackupFragment extends BaseFragment {
    public RestoreBackupViewModel viewModel;
    public BackupRestoreBinding binding;
    public BackupItemsAdapter adapter;

    @Override
    public final String getLogTag() {
        return "backup_fragment_tag";
    }

    @Override
    public final boolean onKeyEvent(int action, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. The action is not checked, so every event with this
        // key code is handled and consumed.
        if (event.getKeyCode() == 4) {
            RestoreBackupViewModel restoreBackupViewModel = this.viewModel;
            if (restoreBackupViewModel == null) {
                // This call throws, so the null assignment after it is never reached. In effect,
                // viewModel must have been set in onCreate before any key event arrives.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                restoreBackupViewModel = null;
            }
            CharSequence charSequence = (CharSequence) restoreBackupViewModel.getSearchQuery().getValue();
            // Example: with the query "tax", the first back press clears it and the list stays in
            // the same folder. A second press, with the query now empty, goes to the parent
            // folder.
            if (charSequence == null || charSequence.length() == 0) {
                RestoreBackupViewModel restoreBackupViewModel2 = this.viewModel;
                if (restoreBackupViewModel2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    restoreBackupViewModel2 = null;
                }
                restoreBackupViewModel2.goToParentFolder();
            } else {
                RestoreBackupViewModel restoreBackupViewModel3 = this.viewModel;
                if (restoreBackupViewModel3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    restoreBackupViewModel3 = null;
                }
                restoreBackupViewModel3.getSearchQueryMutable().setValue("");
                // Invalidating the menu makes onPrepareOptionsMenu run again. With the query now
                // empty, it clears the search focus and hides the keyboard. A host that is not a
                // ProtectedFragmentsActivity causes a ClassCastException here.
                ProtectedFragmentsActivity menuHost = (ProtectedFragmentsActivity) getActivity();
                if (menuHost != null) {
                    menuHost.invalidateOptionsMenu();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Throws until onCreateView has stored the binding, so view code must not call it earlier.
     */
    public final BackupRestoreBinding getBinding() {
        BackupRestoreBinding backupRestoreBinding = this.binding;
        if (backupRestoreBinding != null) {
            return backupRestoreBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // If there is no activity yet, viewModel stays unset and the options menu is not enabled.
        // Any later read of viewModel then throws.
        if (activity == null) {
            return;
        }
        String qualifiedName = RestoreBackupViewModel.class.getCanonicalName();
        if (qualifiedName != null) {
            // The activity is the ViewModelStoreOwner, so this instance is shared with other users
            // of the same activity and outlives this fragment's view. The key follows
            // ViewModelProvider's default-key format, built from the class's canonical name.
            this.viewModel = new ViewModelProvider(activity).get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), RestoreBackupViewModel.class);
            setHasOptionsMenu(true);
            return;
        }
        // The canonical name is null only for local and anonymous classes, so this branch is
        // reached only for such a class.
        ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Calling getClass() on each argument acts as a null check, throwing NullPointerException
        // if menu or inflater is null.
        menu.getClass();
        inflater.getClass();
        inflater.inflate(MenuResourceIds2.restore_from_backup, menu);
        // The restore_from_backup menu must contain action_search with a SearchView as its action
        // view. Otherwise this throws NullPointerException or ClassCastException.
        View actionView = menu.findItem(ViewIds2.action_search).getActionView();
        actionView.getClass();
        SearchView searchView = (SearchView) actionView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returns false so SearchView still runs its default submit handling. Filtering
                // depends only on text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The first empty query after onResume (loading set) is dropped once, so the query
                // kept in the view model survives the menu being rebuilt. A query that differs from
                // the kept one also clears the flag.
                if (viewModel.loading && (query == null || query.length() == 0)) {
                    viewModel.loading = false;
                } else {
                    if (query != null && !query.equals(viewModel.getSearchQuery().getValue())) {
                        viewModel.loading = false;
                    }
                    // A null query is stored as "", so this listener never puts null into the view
                    // model. Example: after onResume sets loading, restoring the kept "tax"
                    // matches the stored value, so loading stays true and "tax" is stored again.
                    viewModel.getSearchQueryMutable().setValue(query != null ? query : "");
                }
                return false;
            }
        });
        // Closing the search clears the query and rebuilds the menu in place of SearchView's own
        // close handling.
        searchView.setOnCloseListener(() -> {
            viewModel.getSearchQueryMutable().setValue("");
            ProtectedFragmentsActivity menuHost = (ProtectedFragmentsActivity) getActivity();
            if (menuHost != null) {
                menuHost.invalidateOptionsMenu();
            }
            return true;
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The layout is inflated with attachToRoot false, so the container only supplies layout
        // parameters. The result must be a BackupRestoreBinding, or the cast fails.
        ViewDataBinding2 viewDataBinding = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.f_backup, container, false);
        viewDataBinding.getClass();
        this.binding = (BackupRestoreBinding) viewDataBinding;
        View view = getBinding().getRoot();
        view.getClass();
        return view;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // Only the toolbar Up item is handled here; other items return false so other handlers can
        // process them.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        // Up follows the same rule as the back key in onKeyEvent: clear a non-empty query,
        // otherwise go to the parent folder.
        RestoreBackupViewModel restoreBackupViewModel = this.viewModel;
        if (restoreBackupViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            restoreBackupViewModel = null;
        }
        CharSequence charSequence = (CharSequence) restoreBackupViewModel.getSearchQuery().getValue();
        if (charSequence == null || charSequence.length() == 0) {
            RestoreBackupViewModel restoreBackupViewModel2 = this.viewModel;
            if (restoreBackupViewModel2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                restoreBackupViewModel2 = null;
            }
            restoreBackupViewModel2.goToParentFolder();
        } else {
            RestoreBackupViewModel restoreBackupViewModel3 = this.viewModel;
            if (restoreBackupViewModel3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                restoreBackupViewModel3 = null;
            }
            restoreBackupViewModel3.getSearchQueryMutable().setValue("");
            ProtectedFragmentsActivity menuHost = (ProtectedFragmentsActivity) getActivity();
            if (menuHost != null) {
                menuHost.invalidateOptionsMenu();
            }
        }
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        View actionView = menu.findItem(ViewIds2.action_search).getActionView();
        actionView.getClass();
        SearchView searchView = (SearchView) actionView;
        RestoreBackupViewModel restoreBackupViewModel = this.viewModel;
        if (restoreBackupViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            restoreBackupViewModel = null;
        }
        CharSequence charSequence = (CharSequence) restoreBackupViewModel.getSearchQuery().getValue();
        // An empty query leaves the search field collapsed, removes its focus and hides the soft
        // keyboard.
        if (charSequence == null || charSequence.length() == 0) {
            searchView.clearFocus();
            com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(getActivity());
            return;
        }
        // A non-empty query expands the field and writes the kept value back into it. Passing true
        // also submits it, which reaches onQueryTextSubmit; that returns false.
        searchView.setIconified(false);
        RestoreBackupViewModel restoreBackupViewModel2 = this.viewModel;
        if (restoreBackupViewModel2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            restoreBackupViewModel2 = null;
        }
        searchView.setQuery((CharSequence) restoreBackupViewModel2.getSearchQuery().getValue(), true);
        searchView.requestFocus();
    }

    @Override
    public final void onResume() {
        super.onResume();
        RestoreBackupViewModel restoreBackupViewModel = this.viewModel;
        if (restoreBackupViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            restoreBackupViewModel = null;
        }
        // loading is set before the menu is invalidated, so the query listener already sees it
        // when the rebuilt SearchView reports its text.
        restoreBackupViewModel.loading = true;
        ProtectedFragmentsActivity menuHost = (ProtectedFragmentsActivity) getActivity();
        if (menuHost != null) {
            menuHost.invalidateOptionsMenu();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getBinding().backupContentRecycler;
        // The adapter is not attached here; the first item emission from the observer below
        // creates it and attaches it.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        Toolbar toolbar = getBinding().toolbarBinding.toolbar;
        Bundle bundle = getArguments();
        // The title comes from the "title_argument" argument. Without arguments it is null, and
        // the toolbar shows no title.
        toolbar.setTitle(bundle != null ? bundle.getString("title_argument") : null);
        toolbar.setNavigationIcon(DrawableResources.ic_arrow_back);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            Context context = toolbar.getContext();
            context.getClass();
            int colorOnPrimary = ThemeAttributes.colorOnPrimary;
            TypedValue typedValue = new TypedValue();
            int tint;
            // The tint comes from colorOnPrimary in the toolbar's theme. If that attribute does
            // not resolve, -1 is used, which as ARGB is 0xFFFFFFFF, opaque white.
            if (context.getTheme().resolveAttribute(colorOnPrimary, typedValue, true)) {
                tint = ContextCompat.getColor(context, typedValue.resourceId);
            } else {
                tint = -1;
            }
            navigationIcon.setTint(tint);
        }
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        if (activity != null) {
            activity.setToolbar(toolbar);
        }
        RestoreBackupViewModel restoreBackupViewModel = this.viewModel;
        if (restoreBackupViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            restoreBackupViewModel = null;
        }
        LiveData combinedItems = restoreBackupViewModel.getCombinedItems();
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        combinedItems.observe(getViewLifecycleOwner(), new ChangeObserver2(27, (Callback4) items -> {
            // The filtered entries of the shown folder go to the list.
            if (this.adapter == null) {
                // The adapter belongs to the fragment, not to the view, so a recreated view reuses
                // it. The identity check below attaches it to each new RecyclerView exactly once.
                this.adapter = new BackupItemsAdapter(this.viewModel);
            }
            this.adapter.setItems((java.util.List) items);
            if (recyclerView.getAdapter() != this.adapter) {
                recyclerView.setAdapter(this.adapter);
            }
            // The empty view shows whenever the adapter holds zero items, for example in an empty
            // folder or when a search matches nothing.
            getBinding().emptyView.setVisibility(this.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            return kotlin.Unit.INSTANCE;
        }));
        // One listener class serves both buttons; the second argument tells them apart.
        getBinding().restoreButton.setOnClickListener(new RestoreBackupClickListener(this, 0));
        getBinding().selectionButton.setOnClickListener(new RestoreBackupClickListener(this, 1));
        RestoreBackupViewModel restoreBackupViewModel2 = this.viewModel;
        if (restoreBackupViewModel2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            restoreBackupViewModel2 = null;
        }
        LiveData folderEntries = restoreBackupViewModel2.getFolderEntries();
        folderEntries.observe(getViewLifecycleOwner(), new ChangeObserver2(27, (Callback4) state -> {
            showSelectionState((RestoreSelectionState) state);
            return kotlin.Unit.INSTANCE;
        }));
    }

    /**
     * The restore button counts the selected files and is off while none is selected; the
     * selection button deselects when all are selected, else selects all.
     */
    private void showSelectionState(RestoreSelectionState state) {
        // A null state leaves both buttons and the label as they were.
        if (state == null) {
            return;
        }
        BackupRestoreBinding binding = getBinding();
        String title = getString(StringResourceIds2.cm_RestoreUserDataDialog_RestoreCheckColumn_Title);
        // With nothing selected, the restore button shows only its title and is disabled. With 3
        // selected, the quantity string for 3 is appended after the title and also shown in the
        // label.
        if (state.selectedCount == 0) {
            binding.restoreButton.setEnabled(false);
            binding.restoreButton.setText(title);
            binding.selectedCountLabel.setText("");
        } else {
            binding.restoreButton.setEnabled(true);
            String count = getResources().getQuantityString(StringResourceIds.items, state.selectedCount, state.selectedCount);
            binding.restoreButton.setText(title + " " + count);
            binding.selectedCountLabel.setText(count);
        }
        // The selection button is usable only when something can be restored. Its text flips
        // between deselect-all and select-all according to allSelected.
        binding.selectionButton.setEnabled(state.hasRestorable);
        binding.selectionButton.setText(state.allSelected ? StringResourceIds2.cm_Cmd_DeselectAll : StringResourceIds2.cm_Mac_Menu_Edit_SelectAll);
    }
}
