/*
 * Shows the domain equivalence groups in a recycler list within the settings screen. Both item
 * taps and the "new" menu action open DomainEquivEditFragment, passing a title and a value in a
 * Bundle. A DomainEquivListProvider, created in onCreateView together with the adapter and
 * recycler view, drives the list content. onResume re-runs its filter with an empty query and
 * shows or hides an empty-state label depending on the result.
 */
package com.evvitia.roboform.settings.domainequive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.DomainEquivListProvider;
import com.evvitia.roboform.listableitems.DomainEquivItem;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.listview.SimpleDividerItemDecoration;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class DomainEquivFrament extends BaseFragment implements ListableItem.OnListableItemViewClickListener {
    private DomainEquivListProvider domainEquivListProvider;
    private TextView emptyView;

    public static DomainEquivFrament newInstance() {
        return new DomainEquivFrament();
    }

    /**
     * Calls filter with an empty query and reads its return value as a count. Zero shows the empty
     * label and any other value hides it. This needs both fields, which only onCreateView sets.
     */
    private void updateEmptyView() {
        if (this.domainEquivListProvider.filter("") == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ProtectedFragmentsActivity) getActivity()).getSupportActionBar().setTitle(getTitle());
        // The provider stays null when onCreateView got a null container, so the refresh is
        // skipped in that case.
        if (this.domainEquivListProvider != null) {
            this.domainEquivListProvider.filter("");
            updateEmptyView();
        }
    }

    public String getTitle() {
        return getResources().getString(R.string.domain_equiv_fragment_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        // With no container nothing is inflated and null is returned, leaving emptyView and the
        // provider unset.
        if (container != null) {
            rootView = (LinearLayout) inflater.inflate(R.layout.domain_equiv_fragment, container, false);
            // A value of -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            BaseRecyclerView recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.my_recycler_view);
            this.emptyView = (TextView) rootView.findViewById(R.id.empty_item_tv);
            // The adapter starts with null items. The click handler copies the tapped item's title
            // and value under the same bundle keys the new-group action uses, so the editor
            // receives an existing group in the same shape as a new one.
            UniversalRecyclerAdapter adapter = new UniversalRecyclerAdapter(inflater.getContext(), null, (clickedItem, position) -> {
                Bundle b = new Bundle();
                DomainEquivItem item = (DomainEquivItem) clickedItem;
                b.putString("com.evvitia.roboform.bundle_title", item.getTitle());
                b.putString("com.evvitia.roboform.bundle_value", item.getValue());
                ((SettingsActivity) getActivity()).showFragment(DomainEquivEditFragment.newInstance(b));
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(25));
            this.domainEquivListProvider = new DomainEquivListProvider(adapter, this, recyclerView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not invoked and the new-group action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_new) {
            return super.onOptionsItemSelected(item);
        }
        // A new group opens the editor with a localized placeholder title and an empty value
        // string.
        Bundle b = new Bundle();
        b.putString("com.evvitia.roboform.bundle_title", getString(R.string.domain_equiv_new_group));
        b.putString("com.evvitia.roboform.bundle_value", "");
        ((SettingsActivity) getActivity()).showFragment(DomainEquivEditFragment.newInstance(b));
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.domain_equiv_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public String getFragmentId() {
        return "com.evvitia.roboform.domain_equiv_fragment";
    }

    @Override
    public void onItemClick(View v, Bundle b) {
    }
}
