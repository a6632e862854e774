/*
 * Binds the set-password layout's checkbox, two password fields, error text, strength icon,
 * strength title and strength layout into SetPasswordForRecryptFragment's fields, and sends OK
 * button clicks to onOkPressed. The constructor fails on any missing view or any view of the wrong
 * type. unbind nulls every bound field and detaches the click listener, so the fragment holds no
 * views after its layout goes away. unbind may run only once, and a second call throws.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetPasswordForRecryptFragment_ViewBinding implements Unbinder {
    private SetPasswordForRecryptFragment target;

    private View okButton;

    public SetPasswordForRecryptFragment_ViewBinding(final SetPasswordForRecryptFragment target, View source) {
        this.target = target;

        View view;
        // The checkbox uses the same passwordVisible id as the collecting-result layout, so each
        // layout must define it under that id.
        target.mVisibleCheckBox = Utils.findRequiredViewAsType(source, R.id.passwordVisible, "field 'mVisibleCheckBox'", CheckBox.class);
        target.mOriginalPasswordEditText = Utils.findRequiredViewAsType(source, R.id.original_password, "field 'mOriginalPasswordEditText'", EditText.class);
        target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPasswordEditText'", EditText.class);
        target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorTextView'", TextView.class);
        target.mStrengthImageView = Utils.findRequiredViewAsType(source, R.id.ivStrongIndicator, "field 'mStrengthImageView'", ImageView.class);
        target.mStrengthTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvPasswordStrength, "field 'mStrengthTitleTextView'", TextView.class);
        // The strength layout is bound as a plain View because the fragment only reads its width.
        target.mStrengthView = Utils.findRequiredView(source, R.id.strengthLayout, "field 'mStrengthView'");
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onOkPressed'");
        okButton = view;
        // The debouncing listener ignores further clicks until the current one has passed, so one
        // tap runs onOkPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkPressed();
            }
        });
    }

    @Override
    public void unbind() {
        SetPasswordForRecryptFragment target = this.target;
        // A null target means unbind already ran, and it throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVisibleCheckBox = null;
        target.mOriginalPasswordEditText = null;
        target.mConfirmPasswordEditText = null;
        target.mErrorTextView = null;
        target.mStrengthImageView = null;
        target.mStrengthTitleTextView = null;
        target.mStrengthView = null;

        // The listener refers to the fragment, so it is detached before the button reference is
        // released.
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
