/*
 * Finds EmergencyAddContactFragment's views by ID in the inflated layout and writes them into its
 * package-private fields. It also attaches a click listener to the choose-users row that calls
 * onChooseUsersButtonClicked. The findRequired helpers fail at bind time if a view is missing or
 * has the wrong type. unbind clears every field and the listener, and may run only once.
 */
package com.evvitia.roboform.emergency.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EmergencyAddContactFragment_ViewBinding implements Unbinder {
    private EmergencyAddContactFragment target;

    /**
     * A separate reference to the clickable row, so that unbind can still remove its listener
     * after the fragment's field is nulled.
     */
    private View chooseUsersView;

    public EmergencyAddContactFragment_ViewBinding(final EmergencyAddContactFragment target, View source) {
        this.target = target;

        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEditText'", EditText.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", Spinner.class);
        target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.note, "field 'mNoteEditText'", EditText.class);
        target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");

        View view;
        view = Utils.findRequiredView(source, R.id.choose_users, "field 'mChooseUsersView' and method 'onChooseUsersButtonClicked'");
        target.mChooseUsersView = view;
        chooseUsersView = view;
        // The debouncing listener drops clicks that come in quick succession, so a rapid double
        // tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseUsersButtonClicked();
            }
        });

        target.mChooseUsersTitleTextView = Utils.findRequiredViewAsType(source, R.id.choose_users_title, "field 'mChooseUsersTitleTextView'", TextView.class);
        target.mChooseUsersSubscriptionTextView = Utils.findRequiredViewAsType(source, R.id.choose_users_subscription, "field 'mChooseUsersSubscriptionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        EmergencyAddContactFragment target = this.target;
        // The target is cleared before the fields, so a second unbind call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEditText = null;
        target.mSpinner = null;
        target.mNoteEditText = null;
        target.mProgressView = null;

        target.mChooseUsersView = null;
        target.mChooseUsersTitleTextView = null;
        target.mChooseUsersSubscriptionTextView = null;

        // Removing the listener stops the row from keeping a reference to the fragment.
        chooseUsersView.setOnClickListener(null);
        chooseUsersView = null;
    }
}
