package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of f_lock_password (LockPasswordFragment): the account header and, in {@link #content},
 * the password form. Nothing is data-bound; the views are mapped once by id.
 */
public class FLockPasswordBinding extends ViewDataBinding {

    /** The password form of the lock screen. */
    public static final class Content {
        public final LinearLayout root;
        public final TextInputLayout passwordLayout;
        public final TextInputEditText passwordInput;
        public final TextView errorText;
        public final ProgressBar progress;
        public final MaterialButton unlockButton;
        public final FrameLayout biometricContainer;
        public final ImageButton biometricButton;
        public final MaterialButton passkeyButton;
        public final MaterialButton changeAccountButton;
        public final NestedScrollView scrollView;

        Content(Object[] bindings) {
            root = (LinearLayout) bindings[8];
            passwordLayout = (TextInputLayout) bindings[9];
            passwordInput = (TextInputEditText) bindings[10];
            errorText = (TextView) bindings[11];
            progress = (ProgressBar) bindings[12];
            unlockButton = (MaterialButton) bindings[13];
            biometricContainer = (FrameLayout) bindings[14];
            biometricButton = (ImageButton) bindings[15];
            passkeyButton = (MaterialButton) bindings[16];
            changeAccountButton = (MaterialButton) bindings[17];
            scrollView = (NestedScrollView) bindings[1];
        }
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.logo_container, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.header_divider, 5);
        sViewsWithIds.put(R.id.account_layout, 6);
        sViewsWithIds.put(R.id.email, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.password_layout, 9);
        sViewsWithIds.put(R.id.password_input, 10);
        sViewsWithIds.put(R.id.error_text, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.unlock_button, 13);
        sViewsWithIds.put(R.id.biometric_container, 14);
        sViewsWithIds.put(R.id.biometric_button, 15);
        sViewsWithIds.put(R.id.passkey_button, 16);
        sViewsWithIds.put(R.id.changeAccountButton, 17);
        sViewsWithIds.put(R.id.password_help_container, 18);
    }

    public final FrameLayout logoContainer;
    public final ImageView logo;
    public final TextView titleText;
    public final View headerDivider;
    public final LinearLayout accountLayout;
    public final TextView email;
    public final LinearLayout passwordHelpContainer;
    public final Content content;

    private long mDirtyFlags = -1L;

    public FLockPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private FLockPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        logoContainer = (FrameLayout) bindings[2];
        logo = (ImageView) bindings[3];
        titleText = (TextView) bindings[4];
        headerDivider = (View) bindings[5];
        accountLayout = (LinearLayout) bindings[6];
        email = (TextView) bindings[7];
        passwordHelpContainer = (LinearLayout) bindings[18];
        content = new Content(bindings);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
