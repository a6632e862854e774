/*
 * Lists each weak password from the current audit as one row, with no headers. onCreate injects
 * the audit service and reads its data. onCreateView then builds the adapter items from that data
 * and keeps the adapter in a field. Tapping any row returns the row's file entry to the calling
 * activity with result code 10 and finishes it. Home and back both switch to the audit summary
 * fragment.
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
import com.evvitia.roboform.passwordaudit.adapters.WeakAdapter;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditData;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditItem;
import com.evvitia.roboform.passwordaudit.recycleritem.WeakItem;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.RecyclerViewPaddingDecorator;

import java.util.ArrayList;
import java.util.List;

public class WeakPasswordsFragment extends BaseFragment implements RecyclerItemClickListener<WeakItem> {
    public static final String TAG = "WeakPasswordsFragment";
    /**
     * Package-visible so WeakPasswordsFragment_MembersInjector can assign it; null until onCreate
     * injects it.
     */
    PasswordAudit passwordAudit;
    private PasswordAuditData passwordAuditData;
    @BindView(R.id.recyclerView)
    BaseRecyclerView mRecyclerView;

    private WeakAdapter adapter;

    /**
     * Attaches an empty argument bundle; nothing in this class reads arguments.
     */
    public static WeakPasswordsFragment newInstance() {
        Bundle args = new Bundle();
        WeakPasswordsFragment instance = new WeakPasswordsFragment();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills passwordAudit, which the next line reads, so it must come first.
        ComponentHolder.getComponent().inject(this);
        passwordAuditData = passwordAudit.getAuditData();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Without a container no view is created, and adapter and mRecyclerView stay unset.
        if (viewGroup == null) {
            return null;
        }

        View view = layoutInflater.inflate(2131427503, viewGroup, false);
        bindViews(view);

        adapter = new WeakAdapter(getActivity(), this);
        adapter.setItems(buildItems());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewPaddingDecorator(0, 16, 0, 16));
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void refreshTitle() {
        super.refreshTitle();
        setToolbarTitle(2131755109);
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
        // Switches to the summary yet returns the base class result, so whether the key counts as
        // handled is left to BaseFragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((PasswordAuditActivity) getActivity()).showFragment(PasswordAuditFragment.TAG);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(WeakItem item, int position) {
        // Unlike the reused list, every row here wraps an audit item, so no header check is
        // needed.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", item.getAuditItem().getFileItem());
        getActivity().setResult(10, returnIntent);
        getActivity().finish();
    }

    private List<WeakItem> buildItems() {
        List<WeakItem> res = new ArrayList<>();

        // Adds one row per weak item, in getWeakItems order; an empty result gives an empty list.
        for (PasswordAuditItem passwordAuditItem : this.passwordAuditData.getWeakItems()) {
            WeakItem weakItem = new WeakItem(passwordAuditItem);
            res.add(weakItem);
        }

        return res;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
