/*
 * Looks up the identity list screen's views under a root view and assigns them to eleven fields of
 * an IdentityFragment. These are the instance list, toolbar, action button, empty message,
 * identity select button, features list, progress layout and the password section. Only the action
 * button gets a click listener, which calls onActionButtonClicked. unbind sets all eleven fields
 * back to null and detaches that listener. It throws if the binding was already cleared.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.R;

public class IdentityFragment_ViewBinding implements Unbinder {
    private IdentityFragment target;

    /**
     * Holds the action button as a plain View so that unbind can remove its click listener.
     */
    private View createInstanceButtonView;

    public IdentityFragment_ViewBinding(final IdentityFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing under source, and the typed lookup also
        // throws if the view is not of the given class. The quoted description names the field in
        // that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.SFinstance_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The untyped lookup comes first. The typed lookup then searches from that view, which
        // matches its own id, and casts it to FloatingActionButton.
        view = Utils.findRequiredView(source, R.id.actionButton, "field 'mCreateInstanceButton' and method 'onActionButtonClicked'");
        target.mCreateInstanceButton = Utils.findOptionalViewAsType(view, R.id.actionButton, "field 'mCreateInstanceButton'", FloatingActionButton.class);
        createInstanceButtonView = view;
        // Taps in quick succession produce only one onActionButtonClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClicked();
            }
        });
        target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.instance_list_empty_message, "field 'mEmptyMessage'", TextView.class);
        target.selectIdentityButton = Utils.findRequiredViewAsType(source, R.id.select_identity_button, "field 'selectIdentityButton'", Button.class);
        target.featuresRecyclerView = Utils.findRequiredViewAsType(source, R.id.identity_features_recyclerview, "field 'featuresRecyclerView'", RecyclerView.class);
        // progressLayout, passwordLayout and passwordUnlockButton are bound as plain Views with no
        // type check. No click listener is attached to the unlock button here.
        target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
        target.passwordLayout = Utils.findRequiredView(source, R.id.identity_password_layout, "field 'passwordLayout'");
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.identity_password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.identity_password_edittext, "field 'passwordEditText'", EditText.class);
        target.passwordUnlockButton = Utils.findRequiredView(source, R.id.identity_password_button, "field 'passwordUnlockButton'");
    }

    @Override
    public void unbind() {
        IdentityFragment target = this.target;
        // The first unbind sets target to null, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mToolbar = null;
        target.mCreateInstanceButton = null;
        target.mEmptyMessage = null;
        target.selectIdentityButton = null;
        target.featuresRecyclerView = null;
        target.progressLayout = null;
        target.passwordLayout = null;
        target.passwordInputLayout = null;
        target.passwordEditText = null;
        target.passwordUnlockButton = null;

        // The listener captured the fragment, so it is removed along with the stored view
        // reference.
        createInstanceButtonView.setOnClickListener(null);
        createInstanceButtonView = null;
    }
}
