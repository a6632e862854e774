/*
 * Shows the user's emergency contacts as a list, with a progress view and an empty state, and runs
 * invite, delete, grant-access and deny-access requests for single rows. Contacts load through
 * emergencyApi each time the fragment becomes visible. Each row action puts its item into PROGRESS
 * and calls the matching API. On completion or error it updates the item, shows a toast and
 * returns the row to READY, except that a delete removes the row. Row taps and the action button
 * hand navigation to the hosting EmergencyAccessActivity, so the fragment needs that activity as
 * its host.
 */
package com.evvitia.roboform.emergency.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.EmergencyAccessActivity;
import com.evvitia.roboform.emergency.adapters.EmergencyContactsAdapter;
import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves as both the row click listener and the per-row invite/access listener handed to
 * EmergencyContactsAdapter.
 */
public class EmergencyContactsFragment extends BaseFragment
        implements RecyclerItemClickListener<EmergencyDataItem>, EmergencyContactsAdapter.OnContactItemListener {

    /**
     * Returned as the fragment tag and also used as the debug log tag.
     */
    static final String logTag = "EmergencyContactsFragment";

    /**
     * Set by ComponentHolder injection in onActivityCreated and null before then, like
     * firebaseEventSender.
     */
    @Inject
    EmergencyApi emergencyApi;
    @Inject
    FirebaseEventSender firebaseEventSender;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout)
    View mEmptyView;
    @BindView(R.id.progress)
    View mProgressView;
    @BindView(R.id.action_button)
    FloatingActionButton mActionButton;

    /**
     * Created in onCreateView; every row redraw and removal below goes through it.
     */
    BaseRecyclerAdapter<EmergencyDataItem> adapter;

    /**
     * Attaches an empty arguments bundle; this fragment reads nothing from its arguments.
     */
    public static EmergencyContactsFragment newInstance() {
        Bundle args = new Bundle();
        EmergencyContactsFragment fragment = new EmergencyContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection has to come before logScreenView, which uses the injected firebaseEventSender.
        ComponentHolder.getComponent(getActivity()).inject(this);
        firebaseEventSender.logScreenView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // A null parent means the fragment is not being placed in a view container, so no view is
        // built and neither the bound views nor the adapter are set.
        if (parent == null) {
            return null;
        }

        View v = inflater.inflate(2131427480, parent, false);
        bindViews(v);

        // The cast assumes EmergencyAccessActivity is the host; any other host throws
        // ClassCastException on click.
        mActionButton.setOnClickListener(view -> ((EmergencyAccessActivity) getActivity()).showAddContact());
        // Passes this for both listener roles, so row taps arrive at onItemClicked and row buttons
        // at onInviteClick and onAccessClick.
        adapter = new EmergencyContactsAdapter(getActivity(), this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // Keeps this fragment instance across configuration changes, so fields such as adapter
        // survive activity recreation.
        setRetainInstance(true);
        return v;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Reloads on every visibility change, so the adapter contents are replaced each time the
        // fragment is shown.
        loadContacts();
    }

    @Override
    public String getFragmentTag() {
        return logTag;
    }

    @Override
    public void onItemClicked(EmergencyDataItem item, int position) {
        ((EmergencyAccessActivity) getActivity()).showUpdateContact(item);
    }

    @Override
    public void onInviteClick(EmergencyDataItem item, boolean invite, int position) {
        // The same callback carries both the invite and the delete action, chosen by the invite
        // flag.
        if (invite) {
            inviteContact(item, position);
        } else {
            deleteContact(item, position);
        }
    }

    @Override
    public void onAccessClick(EmergencyDataItem item, boolean grant, int position) {
        if (grant) {
            grantAccess(item, position);
        } else {
            denyAccess(item, position);
        }
    }

    private void inviteContact(final EmergencyDataItem item, final int index) {
        setItemState(item, RecyclerViewItemState.PROGRESS, index);

        emergencyApi.sendInvite(item, false)
                .subscribe(new FragmentApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                    }

                    @Override
                    public void onCompleted() {
                        // Success is handled in onCompleted and the emitted Boolean is ignored, so
                        // a stream that completes counts as a successful invite.
                        Toster.show(getContext(), 2131755216);
                        item.setStatus(EmergencyStatus.INVITED);
                        setItemState(item, RecyclerViewItemState.READY, index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the contact's status is left as it was; only the row's
                        // progress state is cleared.
                        Toster.show(getContext(), 2131755428);
                        setItemState(item, RecyclerViewItemState.READY, index);
                    }
                });
    }

    private void deleteContact(final EmergencyDataItem item, final int index) {
        setItemState(item, RecyclerViewItemState.PROGRESS, index);

        emergencyApi.deleteContact(item).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
            }

            @Override
            public void onCompleted() {
                Toster.showSuccess(getContext(), 2131755216);
                // On success the row is removed rather than reset to READY, so no row-change
                // notify follows.
                removeContact(item, index);
            }

            @Override
            public void onError(Throwable e) {
                Toster.showError(getContext(), 2131755442);
                setItemState(item, RecyclerViewItemState.READY, index);
            }
        });
    }

    private void grantAccess(final EmergencyDataItem item, final int index) {
        setItemState(item, RecyclerViewItemState.PROGRESS, index);

        emergencyApi.grantAccess(item).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
            }

            @Override
            public void onCompleted() {
                Toster.show(getContext(), 2131755216);
                // Updates the access status locally instead of reloading the whole list.
                item.setAccessStatus(EmergencyAccessStatus.GRANTED);
                setItemState(item, RecyclerViewItemState.READY, index);
            }

            @Override
            public void onError(Throwable e) {
                Toster.show(getContext(), 2131755395);
                setItemState(item, RecyclerViewItemState.READY, index);
            }
        });
    }

    private void denyAccess(final EmergencyDataItem item, final int index) {
        setItemState(item, RecyclerViewItemState.PROGRESS, index);

        emergencyApi.denyAccess(item).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
            }

            @Override
            public void onCompleted() {
                Toster.show(getContext(), 2131755216);
                item.setAccessStatus(EmergencyAccessStatus.NO_ACCESS);
                setItemState(item, RecyclerViewItemState.READY, index);
            }

            @Override
            public void onError(Throwable e) {
                Toster.show(getContext(), 2131755397);
                setItemState(item, RecyclerViewItemState.READY, index);
            }
        });
    }

    /**
     * Shows progress first; onNext then picks the list or the empty state. onCompleted does
     * nothing, so a stream that completes without emitting leaves the progress view shown.
     */
    private void loadContacts() {
        showProgress();

        emergencyApi.getContacts()
                .subscribe(new FragmentApiSubscriber<List<EmergencyDataItem>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed load ends in the same empty state as an empty list, after an
                        // error toast.
                        Toster.show(getContext(), 2131755431);
                        showEmptyState();
                    }

                    @Override
                    public void onNext(List<EmergencyDataItem> list) {
                        showContacts(list);
                    }

                    public void showContacts(List<EmergencyDataItem> list) {
                        if (list.isEmpty()) {
                            showEmptyState();
                        } else {
                            Tracer.debug(logTag, "GetEmergencyContacts: " + list.toString());

                            showContactList();
                            // Replaces all items and redraws every row, discarding any per-row
                            // PROGRESS state held by the old items.
                            adapter.setItems(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Looks the index up again in the adapter's current items instead of using the passed
     * position, which may have shifted while the request ran. For example, if deletes start on
     * rows 1 and 3 and row 1 is removed first, the second contact now sits at 2, and indexOf finds
     * that. When the last row goes, the empty state is shown.
     */
    final void removeContact(final EmergencyDataItem item, int index) {
        index = adapter.getItems().indexOf(item);
        adapter.removeItem(item);
        adapter.notifyItemRemoved(index);
        if (adapter.getItems().isEmpty()) {
            showEmptyState();
        }
    }

    /**
     * Mutates the item in place and redraws only the row at index, so index must still be that
     * item's position.
     */
    private void setItemState(EmergencyDataItem item, RecyclerViewItemState state, int index) {
        item.setState(state);
        adapter.notifyItemChanged(index);
    }

    /**
     * showProgress, showEmptyState and showContactList each leave exactly one of the three views
     * visible.
     */
    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    final void showEmptyState() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    final void showContactList() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
}
