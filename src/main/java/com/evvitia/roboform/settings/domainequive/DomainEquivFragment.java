/*
 * Shows the domain equivalence groups as a recycler list and opens DomainEquivEditFragment through
 * the host SettingsActivity, either for a tapped group or for a new empty one. onCreateView builds
 * the list and creates a DomainEquivListProvider around its adapter. onUserResume later sets the
 * action bar title and launches DomainEquivFragmentTasks.updateContent to refill the list. Opening
 * a group and adding one put the same two bundle keys, title and value, so the editor gets
 * arguments of the same shape either way.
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

import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.dataproviders.DomainEquivListProvider;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.BottomSpacingItemDecoration;
import com.evvitia.roboform.listableitems.DomainEquivItem;
import unnamed.LayoutIds;
import unnamed.MenuResourceIds2;
import unnamed.StateRestorable;
import unnamed.StringResourceIds2;
import unnamed.UniversalRecyclerAdapter;
import unnamed.ViewIds2;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import kotlinx.coroutines.BuildersKt;

public final class DomainEquivFragment extends BaseFragment implements StateRestorable
{
    /**
     * Set in onCreateView to the view with id empty, and null until that view exists.
     */
    public TextView emptyView;

    /**
     * Created in onCreateView around the adapter, this fragment and the recycler view, and null
     * before the view is built.
     */
    public DomainEquivListProvider listProvider;


    @Override
    public final String getLogTag()
    {
        return "com.evvitia.roboform.domain_equiv_fragment";
    }


    /**
     * Asks for an options menu, so onCreateOptionsMenu and onOptionsItemSelected are called for
     * this fragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public final void onUserResume()
    {
        super.onUserResume();
        // Title the host's action bar, then reload the list
        FragmentActivity host = getActivity();
        // A host that isn't a ProtectedFragmentsActivity counts as no host, so the title step is
        // skipped instead of failing a cast.
        if (!(host instanceof ProtectedFragmentsActivity))
            host = null;
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) host;
        if (activity != null)
        {
            ActionBar helper = activity.getSupportActionBar();
            if (helper != null)
                helper.setTitle(getResources().getString(StringResourceIds2.domain_equiv_fragment_title));
        }
        // Runs on the fragment's lifecycle scope, so the job is cancelled when the lifecycle is
        // destroyed. It starts again on every user resume.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, DomainEquivFragmentTasks.updateContent(this));
    }


    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds the domain_equiv_menu items; onOptionsItemSelected handles the action_add entry.
        inflater.inflate(MenuResourceIds2.domain_equiv_menu, menu);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no parent container no view is made, and listProvider and emptyView stay unset.
        if (container == null)
            return null;
        View root = inflater.inflate(LayoutIds.domain_equiv_fragment, container, false);
        LinearLayout linearLayout = (LinearLayout) root;
        // -1 is MATCH_PARENT, so the root fills the container in both directions.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        BaseRecyclerView recyclerView = (BaseRecyclerView) linearLayout.findViewById(ViewIds2.list);
        TextView textView1 = (TextView) linearLayout.findViewById(ViewIds2.empty);
        this.emptyView = textView1;
        // Each tapped row's item is cast to DomainEquivItem and passed to openGroup. The position
        // argument is ignored.
        UniversalRecyclerAdapter adapter = new UniversalRecyclerAdapter(Objects.requireNonNull(inflater.getContext()), (kotlin.jvm.functions.Function2<Object, Object, Object>) (item, position) -> {
            openGroup((DomainEquivItem) item);
            return kotlin.Unit.INSTANCE;
        }, 4);
        new ArrayList<>();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new BottomSpacingItemDecoration());
        // The provider is built only after the adapter, layout manager and decoration are attached
        // to the list.
        this.listProvider = new DomainEquivListProvider(adapter, this, recyclerView);
        return root;
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Any other menu id returns false, which leaves it to other handlers.
        if (item.getItemId() != ViewIds2.action_add)
            return false;
        Bundle args = new Bundle();
        args.putString("com.evvitia.roboform.bundle_title", getString(StringResourceIds2.domain_equiv_new_group));
        // An empty value with the new-group title gives the editor a blank group.
        args.putString("com.evvitia.roboform.bundle_value", "");
        DomainEquivEditFragment equiv = new DomainEquivEditFragment();
        equiv.setArguments(args);
        // The cast assumes the host is a SettingsActivity. With no host the editor is built but
        // not shown, and true is still returned.
        SettingsActivity activity = (SettingsActivity) getActivity();
        if (activity != null)
            activity.replaceMainFragment(equiv);
        return true;
    }


    /**
     * A tapped group opens in the editor, with its name and value in the arguments. Nothing opens
     * when the host is gone.
     */
    public final void openGroup(DomainEquivItem equivItem)
    {
        Bundle args = new Bundle();
        // Uses the same keys as the add action, so the editor reads existing and new groups the
        // same way.
        args.putString("com.evvitia.roboform.bundle_title", equivItem.getGroupName());
        args.putString("com.evvitia.roboform.bundle_value", equivItem.getValue());
        DomainEquivEditFragment editor = new DomainEquivEditFragment();
        editor.setArguments(args);
        SettingsActivity activity = (SettingsActivity) getActivity();
        if (activity != null)
            activity.replaceMainFragment(editor);
    }


    /**
     * Restores nothing; the list comes back through the reload in onUserResume.
     */
    @Override
    public final void restoreState3(Bundle state)
    {
    }
}
