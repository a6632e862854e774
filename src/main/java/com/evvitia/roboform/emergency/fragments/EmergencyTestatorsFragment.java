/*
 * Shows the user's testators in a list and lets the user accept, remove, grant or revoke each one
 * through the injected api. onActivityCreated injects the dependencies, onCreateView inflates and
 * binds the views and attaches the adapter, and each onFragmentResume reloads the list, switching
 * between progress, empty and list views. Adapter callbacks route to four actions; each one puts
 * the row into PROGRESS, calls the api, then either updates the item's status and returns the row
 * to READY or removes the row. Row clicks and detail requests are passed to the host
 * EmergencyAccessActivity.
 */
package com.evvitia.roboform.emergency.fragments;

import android.os.Bundle;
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
import com.evvitia.roboform.emergency.adapters.EmergencyTestatorsAdapter;
import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.List;

import javax.inject.Inject;

public class EmergencyTestatorsFragment extends BaseFragment implements
        RecyclerItemClickListener, EmergencyTestatorsAdapter.OnTestatorItemListener
{
    /**
     * api and eventSender stay null until the injection in onActivityCreated, so any code that
     * uses them must run after that call.
     */
    @Inject EmergencyApi api;
    @Inject FirebaseEventSender eventSender;

    /**
     * Used both as the log tag and as the value returned by getFragmentTag.
     */
    static final String tag = "EmergencyTestatorsFragment";

    /**
     * Created in onCreateView; every list refresh and every per-row state change goes through this
     * adapter.
     */
    BaseRecyclerAdapter<EmergencyDataItem> adapter;

    /**
     * These views are filled by bindView in onCreateView from ids in fragment_emergency_testators.
     */
    @BindView(R.id.list) RecyclerView mRecyclerView;
    @BindView(R.id.empty_layout) View mEmptyView;
    @BindView(R.id.progressbar) View mProgressView;

    public static EmergencyTestatorsFragment newInstance()
    {
        // The arguments bundle is empty because the fragment takes no parameters.
        Bundle args = new Bundle();
        EmergencyTestatorsFragment fragment = new EmergencyTestatorsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before sendFragmentEvent, because eventSender is null until this
        // line runs.
        ComponentHolder.getComponent(getActivity()).inject(this);
        eventSender.sendFragmentEvent(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no container the fragment returns no view, and the bound views and the adapter stay
        // unset.
        if (container == null)
        {
            return null;
        }

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_emergency_testators, container, false);
        bindView(view);

        // The fragment is passed for both listener roles it implements: row clicks and the
        // per-item action callbacks.
        adapter = new EmergencyTestatorsAdapter(getActivity(), this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onFragmentResume()
    {
        super.onFragmentResume();

        // Runs on every resume, so the adapter's items are replaced with a fresh list from the
        // server each time.
        loadTestators();
    }

    /**
     * Casts the host, so this fragment must live inside an EmergencyAccessActivity or a
     * ClassCastException is thrown; the same holds for openTestatorDetails.
     */
    public void openTestatorData(EmergencyDataItem item, int position)
    {
        ((EmergencyAccessActivity)getActivity()).showDownloadTestatorData(item);
    }

    @Override
    public void openTestatorDetails(EmergencyDataItem item, int position)
    {
        ((EmergencyAccessActivity)getActivity()).showTestatorInfo(item);
    }

    /**
     * true grants access and false revokes it.
     */
    @Override
    public void onAccessResponse(EmergencyDataItem item, boolean reqStatus, int position)
    {
        if (reqStatus)
        {
            grantAccess(item, position);
        } else
        {
            revokeAccess(item, position);
        }
    }

    /**
     * true accepts the pending request and false removes the testator entirely.
     */
    @Override
    public void onRequestResponse(EmergencyDataItem item, boolean reqStatus, int position)
    {
        if (reqStatus)
        {
            acceptRequest(item, position);
        } else
        {
            removeTestator(item, position);
        }
    }

    @Override
    public void onItemClick(Object o, int position)
    {
        // The clicked object is assumed to be an EmergencyDataItem.
        openTestatorData((EmergencyDataItem) o, position);
    }

    private void acceptRequest(final EmergencyDataItem item, final int position)
    {
        // The row shows PROGRESS while the call is pending; each callback below either resets it
        // to READY or removes it.
        setItemState(item, RecyclerViewItemState.PROGRESS, position);
        api.acceptRequest(item).subscribe(new FragmentApiSubscriber<Boolean>()
        {
            // The Boolean result is ignored; success is detected only by onCompleted.
            @Override
            public void handleResult(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                // onCompleted and onError are mutually exclusive, so the status changes only after
                // a successful call.
                Toster.showToast(getHostContext(), R.string.toast_emerg_access_response_success);
                item.setStatus(EmergencyStatus.ACCEPTED);
                setItemState(item, RecyclerViewItemState.READY, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_request_access_response_error);
                // On failure the status is left unchanged and only the progress state is cleared.
                setItemState(item, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void removeTestator(final EmergencyDataItem item, final int position)
    {
        setItemState(item, RecyclerViewItemState.PROGRESS, position);
        api.removeTestator(item).subscribe(new FragmentApiSubscriber<Boolean>()
        {
            @Override
            public void handleResult(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_access_response_success);
                // No READY reset is needed here because the row itself is removed.
                removeItem(item, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_remove_access_response_error);
                setItemState(item, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void grantAccess(final EmergencyDataItem item, final int position)
    {
        setItemState(item, RecyclerViewItemState.PROGRESS, position);
        api.grantAccess(item).subscribe(new FragmentApiSubscriber<Boolean>()
        {
            @Override
            public void handleResult(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_access_response_success);

                // A zero timeout marks access as GRANTED at once; any other value, for example 30,
                // marks it REQUESTED instead.
                if (item.timeoutSeconds == 0)
                {
                    item.setAccessStatus(EmergencyAccessStatus.GRANTED);
                } else
                {
                    item.setAccessStatus(EmergencyAccessStatus.REQUESTED);
                }
                setItemState(item, RecyclerViewItemState.READY, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_request_access_grant_response_error);
                setItemState(item, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void revokeAccess(final EmergencyDataItem item, final int position)
    {
        setItemState(item, RecyclerViewItemState.PROGRESS, position);
        api.revokeAccess(item).subscribe(new FragmentApiSubscriber<Boolean>()
        {
            @Override
            public void handleResult(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_access_response_success);
                item.setAccessStatus(EmergencyAccessStatus.NO_ACCESS);
                setItemState(item, RecyclerViewItemState.READY, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showToast(getHostContext(), R.string.toast_emerg_revoke_access_response_error);
                setItemState(item, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void loadTestators()
    {
        // The progress view hides both the list and the empty layout until a callback switches the
        // view.
        showProgress();
        api.getTestators().subscribe(new FragmentApiSubscriber<List<EmergencyDataItem>>()
        {
            @Override
            public void handleResult(List<EmergencyDataItem> testators)
            {
                // On an empty list the adapter's previous items are left in place but hidden
                // behind the empty layout.
                if (testators.isEmpty())
                {
                    showEmptyState();
                } else
                {
                    Tracer.debug(tag, "GetEmergencyTestators: " + testators.toString());

                    showList();
                    // notifyDataSetChanged redraws every row, because the whole list was replaced.
                    adapter.setItems(testators);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted()
            {

            }

            @Override
            public void onError(Throwable e)
            {
                Tracer.debug(tag, "Error: " + e.getMessage());
                Toster.showToast(getHostContext(), R.string.toast_load_testators_error);
                // A load error shows the same empty layout as a server list with no testators.
                showEmptyState();
            }
        });
    }

    /**
     * The item is removed by identity and the animation uses its current row, so rows that shifted
     * after the call started do not matter.
     */
    void removeItem(EmergencyDataItem item, int position)
    {
        // The index must be read before removal, since indexOf would return -1 afterwards; for an
        // item at index 2 of 5, row 2 is animated out and rows 3 and 4 shift up.
        int index = adapter.getItems().indexOf(item);
        adapter.removeItem(item);
        // The index is -1 if the item was already gone, and then no removal is signalled.
        if (index >= 0)
        {
            adapter.notifyItemRemoved(index);
        }
        // Removing the last row switches the screen to the empty layout.
        if(adapter.getItems().isEmpty())
        {
            showEmptyState();
        }
    }

    /**
     * position is the row captured when the action began; only that row is redrawn.
     */
    private void setItemState(EmergencyDataItem item, RecyclerViewItemState state, int position)
    {
        item.setState(state);
        adapter.notifyItemChanged(position);
    }

    /**
     * Each of the three show methods makes exactly one of progress, empty layout or list visible.
     */
    private void showProgress()
    {
        mProgressView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    void showEmptyState()
    {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    void showList()
    {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getFragmentTag()
    {
        return tag;
    }
}
