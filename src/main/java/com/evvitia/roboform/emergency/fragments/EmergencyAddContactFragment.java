/*
 * Lets the user grant emergency access to one account typed by name, or to a set of suggested
 * contacts, with a chosen timeout and a note. The mode comes from
 * emergencyApi.hasSuggestedContacts(), which onStart, onResume, isInputValid and
 * collectSelectedContacts each ask separately, so they agree only while that answer stays the
 * same. The invite menu item validates the input, builds EmergencyDataItem records and passes them
 * to emergencyApi.addContacts. While the request runs, the inputs and the invite item are
 * disabled, and either outcome switches the host activity back to EmergencyCenterFragment.
 * Suggested contacts arrive through the fragment arguments, and the choose-users row hands the
 * current set back to the host activity for editing.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.EmergencyAccessActivity;
import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactItem;
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactsSet;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class EmergencyAddContactFragment extends BaseFragment {
    /**
     * The class simple name, returned by getScreenName.
     */
    public static final String TAG = EmergencyAddContactFragment.class.getSimpleName();

    /**
     * These view fields are filled by bindViews in onCreateView and cleared when the binding is
     * unbound, so they are null outside that span.
     */
    @BindView(R.id.name)
    EditText mNameEditText;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    @BindView(R.id.note)
    EditText mNoteEditText;
    @BindView(R.id.progress)
    View mProgressView;

    /**
     * The choose-users row is visible only in suggested-contacts mode, and a click on it goes to
     * onChooseUsersButtonClicked.
     */
    @BindView(R.id.choose_users)
    View mChooseUsersView;
    @BindView(R.id.choose_users_title)
    TextView mChooseUsersTitleTextView;
    @BindView(R.id.choose_users_subscription)
    TextView mChooseUsersSubscriptionTextView;

    /**
     * Injected in onActivityCreated, so these are null in onCreate and in onCreateView; onStart
     * and onResume run after injection.
     */
    @Inject
    EmergencyApi emergencyApi;
    @Inject
    FirebaseEventSender firebaseEventSender;

    /**
     * The contacts picked so far. onCreate sets it from the arguments, or to an empty set, so it
     * is non-null from then on.
     */
    private EmergencySuggestedContactsSet suggestedContactsSet;

    /**
     * Sets an empty Bundle so that getArguments() in onCreate is non-null; the key check there
     * then fails and an empty set is used.
     */
    public static EmergencyAddContactFragment newInstance() {
        Bundle args = new Bundle();

        EmergencyAddContactFragment fragment = new EmergencyAddContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The key must match the one onCreate reads back, or the passed set is silently replaced by an
     * empty one.
     */
    public static EmergencyAddContactFragment newInstance(EmergencySuggestedContactsSet contactsSet) {
        Bundle args = new Bundle();
        args.putSerializable("suggested_contacts_set_bundle", contactsSet);

        EmergencyAddContactFragment fragment = new EmergencyAddContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection waits until the host activity exists because the component is looked up from
        // it.
        ComponentHolder.getActivityComponent(getActivity()).inject(this);

        firebaseEventSender.sendScreenView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key, an empty set is used, so later getCount and getItems calls see zero
        // contacts rather than null.
        if (getArguments().containsKey("suggested_contacts_set_bundle")) {
            suggestedContactsSet = (EmergencySuggestedContactsSet) getArguments()
                    .getSerializable("suggested_contacts_set_bundle");
        } else {
            suggestedContactsSet = new EmergencySuggestedContactsSet();
        }
        // Without this, the invite menu is never inflated and onPrepareOptionsMenu never runs.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view when there is no parent container, and then nothing is bound.
        if (container == null) {
            return null;
        }
        View resultView = inflater.inflate(2131427478, container, false);
        bindViews(resultView);

        // The spinner shows labels from a string array, while getTimeoutSeconds reads seconds from
        // a separate int array at the same position, so the two arrays must line up entry by
        // entry.
        String[] times = getResources().getStringArray(2130903082);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item);
        adapter.addAll(times);
        mSpinner.setAdapter(adapter);
        // Preselects position 5, so both arrays need at least six entries.
        mSpinner.setSelection(5);

        return resultView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-evaluated on every start, so the row text is rebuilt from suggestedContactsSet when
        // the user returns from the suggested-contacts screen.
        if (emergencyApi.hasSuggestedContacts()) {
            showChooseUsersMode();
        } else {
            showNameMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (emergencyApi.hasSuggestedContacts()) {
            setTitle(2131755353);
        } else {
            setTitle(2131755352);
        }
        showBackButton();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(2131492878, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem inviteItem = menu.findItem(R.id.invite);
        if (inviteItem != null) {
            // Invite is enabled only while the progress view is gone, so a second request can't
            // start while one is pending; showProgress and hideProgress call invalidateOptionsMenu
            // so that this check runs again.
            inviteItem.setEnabled(mProgressView.getVisibility() == View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.invite:
                // On invalid input nothing is sent, but the selection is still reported as
                // handled.
                if (isInputValid()) {
                    List<EmergencyDataItem> data = collectSelectedContacts();
                    invite(data);
                }
                return true;
            case android.R.id.home:
                openEmergencyCenter();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back switches to the emergency center and still passes the key to super, whose result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openEmergencyCenter();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.choose_users)
    void onChooseUsersButtonClicked() {
        // An empty set opens the picker fresh; otherwise the current set is passed so the picker
        // starts from it.
        if (suggestedContactsSet.getCount() == 0) {
            ((EmergencyAccessActivity) getActivity()).showSuggestedContacts();
        } else {
            ((EmergencyAccessActivity) getActivity()).showSuggestedContactsFor(suggestedContactsSet);
        }
    }

    /**
     * Shows progress before subscribing. onCompleted shows a success message and onError shows the
     * throwable's message; both hide progress and return to the emergency center.
     */
    private void invite(List<EmergencyDataItem> list) {
        showProgress();
        emergencyApi.addContacts(list, false)
                .subscribe(new FragmentApiSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean emergencyResult) {
                        handleResult(emergencyResult);
                    }

                    public void handleResult(Boolean emergencyResult) {

                    }

                    @Override
                    public void onCompleted() {
                        Toster.showMessage(getHostContext(), 2131755216);
                        hideProgress();
                        openEmergencyCenter();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgress();
                        Toster.showError(getHostContext(), throwable.getMessage());
                        openEmergencyCenter();
                    }
                });
    }

    /**
     * Uses the same test as isInputValid. Suggested mode gives one item per contact, and manual
     * mode gives a single item with the typed name as its accountId.
     */
    private List<EmergencyDataItem> collectSelectedContacts() {
        if (emergencyApi.hasSuggestedContacts()) {
            return collectSuggestedContacts();
        } else {
            return collectManualContact();
        }
    }

    private List<EmergencyDataItem> collectSuggestedContacts() {
        List<EmergencyDataItem> selectedContacts = new ArrayList<>();
        // Every item gets the same timeout and note. An empty set would give an empty list, but
        // isInputValid stops that case first.
        for (EmergencySuggestedContactItem contactItem : suggestedContactsSet.getItems()) {
            EmergencyDataItem emergencyDataItem = new EmergencyDataItem();
            emergencyDataItem.accountId = contactItem.getContact().getAccountId();
            emergencyDataItem.timeoutSeconds = getTimeoutSeconds();
            emergencyDataItem.note = mNoteEditText.getText().toString();
            selectedContacts.add(emergencyDataItem);
        }
        return selectedContacts;
    }

    private List<EmergencyDataItem> collectManualContact() {
        EmergencyDataItem emergencyDataItem = new EmergencyDataItem();
        // The name is used exactly as typed as the accountId.
        emergencyDataItem.accountId = mNameEditText.getText().toString();
        emergencyDataItem.timeoutSeconds = getTimeoutSeconds();
        emergencyDataItem.note = mNoteEditText.getText().toString();
        return Collections.singletonList(emergencyDataItem);
    }

    private int getTimeoutSeconds() {
        // Maps the spinner position to seconds. With position 5 selected, the result is the int at
        // index 5 of the int array.
        int[] times = getResources().getIntArray(2130903083);
        return times[mSpinner.getSelectedItemPosition()];
    }

    /**
     * Casts the host to EmergencyAccessActivity, so this fragment works only inside that activity.
     */
    void openEmergencyCenter() {
        ((EmergencyAccessActivity) getActivity()).showFragment(EmergencyCenterFragment.TAG);
    }

    private String getName() {
        return mNameEditText.getText().toString();
    }

    private boolean isInputValid() {
        if (emergencyApi.hasSuggestedContacts()) {
            // Suggested mode needs at least one picked contact, and manual mode needs a non-empty
            // name.
            return suggestedContactsSet.getCount() != 0;
        }
        return !TextUtils.isEmpty(getName());
    }

    /**
     * Hides the keyboard and locks the inputs. The menu refresh makes onPrepareOptionsMenu disable
     * invite while the view is visible.
     */
    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        getBaseActivity().hideKeyboard();
        mSpinner.setEnabled(false);
        mNameEditText.setEnabled(false);
        mNoteEditText.setEnabled(false);
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Undoes showProgress and refreshes the menu, so invite becomes enabled again once the view is
     * GONE.
     */
    void hideProgress() {
        mProgressView.setVisibility(View.GONE);
        mSpinner.setEnabled(true);
        mNameEditText.setEnabled(true);
        mNoteEditText.setEnabled(true);
        getActivity().invalidateOptionsMenu();
    }

    private void showChooseUsersMode() {
        mNameEditText.setVisibility(View.GONE);
        mChooseUsersView.setVisibility(View.VISIBLE);

        // With 0 contacts only the title shows. With 1 or 2, the subtitle shows the set's display
        // text. With 3 or more it shows a formatted string, so for 5 contacts the argument is "5".
        int count = suggestedContactsSet.getItems().size();
        if (count == 0) {
            mChooseUsersSubscriptionTextView.setVisibility(View.GONE);
            mChooseUsersTitleTextView.setText(2131755174);
        } else if (count <= 2) {
            mChooseUsersSubscriptionTextView.setVisibility(View.VISIBLE);
            mChooseUsersTitleTextView.setText(2131755214);
            mChooseUsersSubscriptionTextView.setText(suggestedContactsSet.getDisplayText());
        } else {
            mChooseUsersSubscriptionTextView.setVisibility(View.VISIBLE);
            mChooseUsersTitleTextView.setText(2131755214);
            mChooseUsersSubscriptionTextView.setText(getString(
                    2131755215, String.valueOf(count)));
        }
    }

    private void showNameMode() {
        mNameEditText.setVisibility(View.VISIBLE);
        mChooseUsersView.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

}
