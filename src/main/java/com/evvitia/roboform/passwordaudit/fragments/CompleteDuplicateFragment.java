/*
 * Shows the password audit's duplicate entries as one flat list, where each group of duplicates
 * gets a title row followed by its entries, and lets the user toggle entries and delete the
 * selected ones from the options menu. Deletion first removes the entries from the shared audit
 * data and rebuilds the list, keeping a snapshot so an undo action on a snackbar can restore them.
 * The files themselves are removed from disk only after the snackbar closes without undo, followed
 * by a timestamp update through the file system provider.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.R;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.UpdateTimeStampRequest;
import com.evvitia.roboform.passwordaudit.PasswordAuditActivity;
import com.evvitia.roboform.passwordaudit.adapters.CompleteDuplicateAdapter;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem;
import com.evvitia.roboform.util.RecyclerViewPaddingDecorator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CompleteDuplicateFragment extends BaseFragment implements RecyclerItemClickListener<CompleteDuplicateItem> {
    public static final String TAG = CompleteDuplicateFragment.class.getSimpleName();
    private CompleteDuplicateAdapter adapter;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(com.evvitia.roboform.R.id.base_recycler_view)
    BaseRecyclerView mRecyclerView;
    private PasswordAuditData data;
    /**
     * Set to false whenever an undo snackbar is shown and to true by the undo action, so the
     * dismiss callback can tell whether the pending file deletion must still run.
     */
    private boolean undoClicked;
    @Inject
    PasswordAudit passwordAudit;

    public static CompleteDuplicateFragment newInstance() {
        return new CompleteDuplicateFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since passwordAudit is null until this call fills it and
        // the next line reads from it.
        ComponentHolder.getVoidComponents().inject(this);
        data = passwordAudit.getAuditData();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a parent container no view is inflated and the adapter is never created.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(2130903195, container, false);
        bindViews(view);
        adapter = new CompleteDuplicateAdapter(getActivity(), this);
        adapter.setItems(buildItems());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingDecorator(0, 0, 0, 16));
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void loadOnce() {
        super.loadOnce();
        setActionBarTitle(2131230803);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                PasswordAuditActivity activity = (PasswordAuditActivity) getActivity();
                activity.showFragment(PasswordAuditFragment.TAG);
                return true;
            }
            case com.evvitia.roboform.R.id.action_delete: {
                List<PasswordAuditItem> list = new ArrayList<>();
                // Observable.from runs synchronously here with no scheduler, so the list is
                // complete before the emptiness check below; returning false when nothing is
                // selected leaves the menu event unconsumed.
                Observable.from(adapter.getItems())
                        .filter(item1 -> item1.isSelected())
                        .subscribe(item1 -> list.add(item1.getAuditItem()));
                if (list.isEmpty()) {
                    return false;
                }
                removeItems(list);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131755016, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PasswordAuditActivity activity = (PasswordAuditActivity) getActivity();
            activity.showFragment(PasswordAuditFragment.TAG);
        }
        return super.onKeyEvent(keyCode, keyEvent);
    }

    @Override
    public void onItemClick(CompleteDuplicateItem item, int position) {
        // Title rows only label a group and cannot be selected; for entries only the clicked
        // position is redrawn.
        if (item.isGroupTitle()) {
            return;
        }
        item.setSelected(!item.isSelected());
        adapter.notifyItemChanged(position);
    }

    /**
     * Each group in getDuplicateItems yields one title row taken from its first entry's GotoUrl,
     * then one row per entry; groups of 2 and 3 entries give 1+2+1+3 = 7 rows. The code expects
     * every group list to be non-empty because it reads element 0.
     */
    private List<CompleteDuplicateItem> buildItems() {
        List<CompleteDuplicateItem> items = new ArrayList<>();
        for (List<PasswordAuditItem> list : data.getDuplicateItems().values()) {
            items.add(new CompleteDuplicateItem(list.get(0).getFileItem().GotoUrl));
            for (PasswordAuditItem passwordAuditItem : list) {
                items.add(new CompleteDuplicateItem(passwordAuditItem));
            }
        }
        return items;
    }

    private void removeItems(List<PasswordAuditItem> list) {
        Tracer.logVerbose(TAG, "Remove list: " + list.toString());
        // The snapshot must be taken before data.removeItems changes data, because undoRemove
        // restores from it; the returned removed data is only logged.
        PasswordAuditData copy = new PasswordAuditData();
        copy.addAll(data);
        PasswordAuditData remove = data.removeItems(list);
        Tracer.logVerbose(TAG, "Remove data: " + remove.toString());
        // Files are not touched yet; the snackbar callback deletes them later using the same list.
        showUndoSnackbar(getActivity(), list, copy);
        adapter.setItems(buildItems());
        adapter.notifyDataSetChanged();
    }

    private void showUndoSnackbar(final Context context, final List<PasswordAuditItem> itemsDeleted, final PasswordAuditData oldData) {
        // Reset for each new snackbar so an undo from an earlier one cannot cancel this deletion.
        undoClicked = false;
        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, 2131231362,
                Snackbar.LENGTH_LONG)
                .setAction(2131231537, view -> undoRemove(oldData, view));

        // files are deleted only once the snackbar is gone without undo
        snackbar.a(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar dismissed, int event) {
                if (!undoClicked) {
                    deleteFiles(context, itemsDeleted);
                }
            }
        });

        View snackbarView = snackbar.getView();
        TextView text = (TextView) snackbarView.findViewById(com.evvitia.lib_util.R.id.snackbar_text);
        text.setTextColor(Color.WHITE);
        //stretch snackbar to full width
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
        snackbarView.setLayoutParams(params);
        snackbar.c();
    }

    /**
     * Sets the flag before the snackbar closes so the dismiss callback skips deletion, then copies
     * the pre-removal snapshot back into the shared data and rebuilds all rows. The view argument
     * is not used.
     */
    void undoRemove(PasswordAuditData oldData, View view) {
        undoClicked = true;
        data.copyFrom(oldData);
        adapter.setItems(buildItems());
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the context captured when the snackbar was shown because the fragment may be detached
     * by the time the snackbar closes; error messages are shown only while an activity is still
     * attached.
     */
    private void deleteFiles(Context context, List<PasswordAuditItem> list) {
        SibErrorInfo error = new SibErrorInfo();
        // One SibErrorInfo is reused for every file, and a failure on one file does not stop the
        // loop from trying the rest.
        for (PasswordAuditItem item : list) {
            if (!RFlib.RemoveFile(item.getFileItem().Path, error) && getActivity() != null) {
                Toster.showErrorText(getActivity(), error.getLocalizedError(getActivity()));
            }
        }
        FileSystemProvider fsp = new FileSystemProvider(context);
        // Runs after every attempt whether or not a file failed to delete, and its result callback
        // is intentionally empty.
        fsp.load(new UpdateTimeStampRequest(context, request -> {
            //do nothing, we are not interested in result
        }));
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
