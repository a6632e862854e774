/*
 * Shows the reused-password groups from the current audit as one list. Each group becomes a header
 * row giving its size, followed by one row per audit item in the group. onCreate injects the audit
 * service and reads its data, which onCreateView then turns into adapter items, so the two must
 * run in that order. Tapping a non-header row returns that item's file entry to the calling
 * activity and closes it. Home and back both switch to the audit summary fragment.
 */
package com.evvitia.roboform.passwordaudit.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.passwordaudit.PasswordAuditActivity;
import com.evvitia.roboform.passwordaudit.adapters.ReusedAdapter;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.RecyclerViewPaddingDecorator;

import java.util.ArrayList;
import java.util.List;

public class ReusedPasswordsFragment extends BaseFragment implements RecyclerItemClickListener<ReusedItem> {
    public static final String TAG = "ReusedPasswordsFragment";
    /**
     * Package-visible so ReusedPasswordsFragment_MembersInjector can assign it; null until
     * onCreate runs the injection.
     */
    PasswordAudit passwordAudit;
    private PasswordAuditData passwordAuditData;
    @BindView(R.id.recyclerView)
    BaseRecyclerView mRecyclerView;

    public static ReusedPasswordsFragment newInstance() {
        return new ReusedPasswordsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the next line, which dereferences passwordAudit.
        ComponentHolder.getComponent().inject(this);
        passwordAuditData = passwordAudit.getAuditData();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // With no container the fragment supplies no view, and no list is built.
        if (viewGroup == null) {
            return null;
        }

        View view = layoutInflater.inflate(2131427501, viewGroup, false);
        bindViews(view);

        // The row list is built once per view creation from the passwordAuditData read in
        // onCreate.
        ReusedAdapter adapter = new ReusedAdapter(getActivity(), this);
        adapter.setItems(buildItems());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingDecorator(0, 0, 0, 16));
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        setToolbarTitle(2131755105);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        ((PasswordAuditActivity) getActivity()).showFragment(PasswordAuditFragment.TAG);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Switches to the summary but still returns the base class result, so this method does not
        // itself report the key as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((PasswordAuditActivity) getActivity()).showFragment(PasswordAuditFragment.TAG);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(ReusedItem item, int position) {
        // Header rows carry no password entry
        if (item.isHeader()) {
            return;
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", item.getAuditItem().getFileItem());
        // The file entry travels under the extra key with result code 10, and finish hands it to
        // the caller.
        getActivity().setResult(10, returnIntent);
        getActivity().finish();
    }

    private List<ReusedItem> buildItems() {
        List<ReusedItem> res = new ArrayList<>();

        // Group order follows the map's value iteration order. Example: groups of 3 and 2 items
        // yield 7 rows: header, 3 items, header, 2 items.
        for (List<PasswordAuditItem> passwordauditList : this.passwordAuditData.getReusedItems().values()) {
            // The header label is the formatted string resource with the group size, as text, as
            // its argument.
            String countString = getString(2131755776, String.valueOf(passwordauditList.size()));

            ReusedItem countItem = new ReusedItem(countString);
            res.add(countItem);

            for (PasswordAuditItem passwordAuditItem : passwordauditList) {
                ReusedItem reusedItem = new ReusedItem(passwordAuditItem);
                res.add(reusedItem);
            }
        }

        return res;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
