/*
 * Shows one emergency contact, lets the user edit its note and access timeout, and relays invite
 * and access actions from the contact's row view to the API. onCreate takes the item from the
 * arguments and onCreateView fills the views and spinner from it. Saving writes the edits into
 * that same item and sends it. Each request first goes through setItemState with PROGRESS to lock
 * the inputs and rebind the row. On completion it either goes back to the center screen or applies
 * the new status locally, and on error it restores READY.
 */
package com.evvitia.roboform.emergency.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.TitledSpinnerArrayAdapter;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.EmergencyAccessActivity;
import com.evvitia.roboform.emergency.adapters.EmergencyContactViewStateAdapter;
import com.evvitia.roboform.emergency.adapters.EmergencyContactsAdapter;
import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import javax.inject.Inject;

public class EmergencyUpdateContactFragment extends BaseFragment implements EmergencyContactsAdapter.OnContactItemListener
{
    public static final String TAG = "EmergencyUpdateContactFragment";

    /**
     * The item from the arguments; saveChanges writes edits straight into it, so it is both the
     * displayed data and the payload sent to the API.
     */
    private EmergencyDataItem dataItem;
    private EmergencyContactViewStateAdapter viewStateAdapter;
    /**
     * Set when a save request starts and cleared only on success. After a failed save the item
     * already holds the typed note and timeout, so without this flag hasChanges would report no
     * change and Save would just navigate back.
     */
    private boolean unsentChanges;
    @BindView(R.id.note) EditText mNoteEditText;
    @BindView(R.id.name) TextView mNameTextView;
    @BindView(R.id.spinner) Spinner mSpinner;
    /**
     * Both injected fields stay null until onActivityCreated runs; they are only used from that
     * point on or from user actions.
     */
    @Inject EmergencyApi emergencyApi;
    @Inject FirebaseEventSender firebaseEventSender;

    public static EmergencyUpdateContactFragment newInstance(EmergencyDataItem dataItem)
    {
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putSerializable("emergency_data_item_bundle", dataItem);
        EmergencyUpdateContactFragment fragment = new EmergencyUpdateContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built through newInstance; otherwise there are no
        // arguments to read.
        dataItem = (EmergencyDataItem) getArguments().getSerializable("emergency_data_item_bundle");
        // Needed for the framework to call onCreateOptionsMenu and onPrepareOptionsMenu on this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ComponentHolder.getActivityComponent(getActivity()).inject(this);
        firebaseEventSender.logScreen(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With no parent container no view is inflated, and the views, view-state adapter and
        // spinner below are not set up.
        if (container == null)
        {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_contact_details, container, false);
        bindViews(view);
        // Passing this registers the fragment as the listener, so the adapter's row actions arrive
        // in onInviteResponse and onAccessResponse.
        viewStateAdapter = new EmergencyContactViewStateAdapter(view, this);
        viewStateAdapter.bind(dataItem, -1);
        mNameTextView.setText(dataItem.getDisplayName());
        mNoteEditText.setText(dataItem.note);
        TitledSpinnerArrayAdapter<String> spinnerAdapter =
                new TitledSpinnerArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item);
        spinnerAdapter.addAll(getResources().getStringArray(R.array.emergency_access_timeout_options));
        // The title entry shows the item's current timeout, so the user sees the existing value
        // before choosing a new one.
        spinnerAdapter.setTitle(dataItem.getTimeoutTitle(getActivity()), "");
        mSpinner.setAdapter(spinnerAdapter);
        // Index getVisibleCount() is meant to be the entry after the listed options, which
        // getSelectedTimeoutSeconds treats as the title. An untouched spinner therefore keeps the
        // current timeout and adds no change.
        mSpinner.setSelection(spinnerAdapter.getVisibleCount());
        return view;
    }

    @Override
    public void onFragmentShown()
    {
        super.onFragmentShown();
        setToolbarTitle(R.string.emergency_title);
        updateToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.save_changes:
                saveChanges();
                return true;
            case android.R.id.home:
                navigateBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_emergency_update_contact, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.invite);
        if (item != null)
        {
            // setItemState calls invalidateOptionsMenu after every state change, so this check
            // runs again and the invite item is disabled only while a request is in progress.
            item.setEnabled(!viewStateAdapter.isInProgress());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The event is still passed to super after navigating, so the base class also gets the
            // back key.
            navigateBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getFragmentTag()
    {
        return TAG;
    }

    @Override
    public void onInviteResponse(EmergencyDataItem dataItem, boolean resend, int position)
    {
        if (resend)
        {
            resendInvite(dataItem, position);
        }
        else
        {
            removeContact(dataItem, position);
        }
    }

    @Override
    public void onAccessResponse(EmergencyDataItem dataItem, boolean grant, int position)
    {
        if (grant)
        {
            grantAccess(dataItem, position);
        }
        else
        {
            revokeAccess(dataItem, position);
        }
    }

    /**
     * Saving with no change simply leaves the screen; otherwise the note and timeout are copied
     * into the item before the request, so a failed request leaves them in memory.
     */
    private void saveChanges()
    {
        if (hasChanges())
        {
            dataItem.note = mNoteEditText.getText().toString();
            dataItem.timeoutSeconds = getSelectedTimeoutSeconds();
            unsentChanges = true;
            inviteContact(dataItem, -1);
        }
        else
        {
            navigateBack();
        }
    }

    private boolean hasChanges()
    {
        // Example: the note is unchanged and the spinner is still on the title, so the timeout
        // equals dataItem.timeoutSeconds. The result is false unless an earlier save failed.
        return unsentChanges || !TextUtils.equals(mNoteEditText.getText().toString(), dataItem.note)
                        || dataItem.timeoutSeconds != getSelectedTimeoutSeconds();
    }

    /**
     * Requires the values array to line up index for index with the options array added to the
     * spinner in onCreateView.
     */
    private int getSelectedTimeoutSeconds()
    {
        int pos = mSpinner.getSelectedItemPosition();
        int[] timeoutsValues = getResources().getIntArray(R.array.emergency_access_timeout_values_seconds);
        // The entry after the listed values is the title, which keeps the current timeout
        if (pos == timeoutsValues.length)
        {
            return dataItem.timeoutSeconds;
        }
        else
        {
            return timeoutsValues[pos];
        }
    }

    /**
     * The Boolean from onNext is not looked at; only completion or error decides what happens
     * next.
     */
    private void inviteContact(final EmergencyDataItem dataItem, final int position)
    {
        setItemState(dataItem, RecyclerViewItemState.PROGRESS, position);
        emergencyApi.updateContact(dataItem).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                unsentChanges = false;
                Toster.showMessage(getContext(), R.string.contact_invite_queued_message);
                // Leaves the screen only after the server accepted the update; on error the user
                // stays here with the inputs re-enabled and unsentChanges still set.
                navigateBack();
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showError(getContext(), R.string.invitation_failed_message_title);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void resendInvite(final EmergencyDataItem dataItem, final int position)
    {
        setItemState(dataItem, RecyclerViewItemState.PROGRESS, position);
        emergencyApi.resendInvite(dataItem, false).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showMessage(getContext(), R.string.contact_invite_queued_message);
                // The new status is applied locally so the rebind in setItemState shows it without
                // reloading the contact.
                dataItem.setStatus(EmergencyStatus.INVITED);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showError(getContext(), R.string.resend_invite_failed_message_title);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void removeContact(final EmergencyDataItem dataItem, final int position)
    {
        setItemState(dataItem, RecyclerViewItemState.PROGRESS, position);
        emergencyApi.removeContact(dataItem).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showMessage(getContext(), R.string.contact_invite_queued_message);
                // A removed contact has no detail screen left to show, so success returns to the
                // center screen instead of rebinding.
                navigateBack();
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showError(getContext(), R.string.cancel_invite_failed_message_title);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void grantAccess(final EmergencyDataItem dataItem, final int position)
    {
        setItemState(dataItem, RecyclerViewItemState.PROGRESS, position);
        emergencyApi.grantAccess(dataItem).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showMessage(getContext(), R.string.contact_invite_queued_message);
                // Access status is updated locally before the READY rebind, so the row reflects
                // the grant right away.
                dataItem.setAccessStatus(EmergencyAccessStatus.GRANTED);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showError(getContext(), R.string.accept_access_failed_message_title);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }
        });
    }

    private void revokeAccess(final EmergencyDataItem dataItem, final int position)
    {
        setItemState(dataItem, RecyclerViewItemState.PROGRESS, position);
        emergencyApi.revokeAccess(dataItem).subscribe(new FragmentApiSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean result)
            {
            }

            @Override
            public void onCompleted()
            {
                Toster.showMessage(getContext(), R.string.contact_invite_queued_message);
                // Same pattern as grantAccess, with the access status set to NO_ACCESS.
                dataItem.setAccessStatus(EmergencyAccessStatus.NO_ACCESS);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }

            @Override
            public void onError(Throwable e)
            {
                Toster.showError(getContext(), R.string.revoke_access_failed_message_title);
                setItemState(dataItem, RecyclerViewItemState.READY, position);
            }
        });
    }

    /**
     * PROGRESS hides the keyboard and disables the note and spinner. Any other state re-enables
     * them. The state is then stored on the item, the row is rebound at the given position and the
     * options menu is rebuilt.
     */
    private void setItemState(EmergencyDataItem dataItem, RecyclerViewItemState state, int position)
    {
        if (state == RecyclerViewItemState.PROGRESS)
        {
            getBaseActivity().hideKeyboard();
            mSpinner.setEnabled(false);
            mNoteEditText.setEnabled(false);
        }
        else
        {
            mSpinner.setEnabled(true);
            mNoteEditText.setEnabled(true);
        }
        dataItem.setState(state);
        viewStateAdapter.bind(dataItem, position);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Assumes the host activity is an EmergencyAccessActivity; any other host fails the cast.
     */
    final void navigateBack()
    {
        ((EmergencyAccessActivity) getActivity()).showFragment(EmergencyCenterFragment.TAG);
    }
}
