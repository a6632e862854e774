/*
 * Drives one row of the login editor that shows a one-time verification code. While bound, it
 * works with a weakly held LiveData through the item view's context and re-applies any stored
 * TotpParameters. setTotpParameters starts a coroutine in the view tree's lifecycle scope, right
 * away when the row is attached or later through a TotpAttachListener. The row switches between an
 * add-key state, with the input removed and an optional QR action, and a countdown state with a
 * progress bar.
 */
package com.evvitia.roboform.filefragments.login.adapter.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.uielements.RFTextInputEditText;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlinx.coroutines.Job;

import unnamed.AttrIds2;
import unnamed.BaseViewHolder;
import unnamed.CoroutineLauncher;
import unnamed.DrawableResources;
import unnamed.ExtendedInputViewHolder;
import unnamed.FunctionObserver;
import unnamed.ImportFieldCallback;
import androidx.lifecycle.LifecycleOwner;
import unnamed.Logger2;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import unnamed.StringResourceIds2;
import unnamed.ThemeAttrs;
import unnamed.ToastHelper;
import unnamed.ViewVisibility;
import kotlinx.coroutines.CoroutineScope;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LiveData;

public final class LoginVerificationFieldViewHolder extends BaseViewHolder {
    public final ExtendedInputViewHolder binding;
    public boolean qrEnabled;
    public String pendingCode;
    public ValueAnimator animator;
    /**
     * Holds the job last started for the current parameters; setTotpParameters cancels it before
     * starting another, and it is null when no lifecycle owner was found.
     */
    public kotlinx.coroutines.Job attachJob;
    public int countdownSeconds;
    public boolean isAttached;
    /**
     * Set only while a bind waits for the view to attach, and cleared when a newer call replaces
     * it.
     */
    private View.OnAttachStateChangeListener pendingAttachListener;
    public boolean isRunning;
    /**
     * Its referent is cast to LiveData in onBind and onUnbind.
     */
    public WeakReference lifecycleOwnerRef;
    /**
     * onBind re-applies these stored parameters each time; setTotpParameters itself does not write
     * this field.
     */
    public TotpParameters totpParameters;

    public LoginVerificationFieldViewHolder(ExtendedInputViewHolder binding) {
        super(Objects.requireNonNull(binding.rootLayout));
        this.binding = binding;
        this.pendingCode = "";
        this.isAttached = true;
    }

    @Override
    public final void onBind() {
        // If the weak referent is gone, observation is skipped; the item view's context must be a
        // LifecycleOwner or the cast fails.
        final WeakReference lifecycleOwnerWr = this.lifecycleOwnerRef;
        if (lifecycleOwnerWr != null) {
            LiveData dataProvider = (LiveData) lifecycleOwnerWr.get();
            if (dataProvider != null) {
                Context context = this.itemView.getContext();
                LifecycleOwner callbacks = (LifecycleOwner) context;
                ImportFieldCallback observer = new ImportFieldCallback(this, 0);
                // The FunctionObserver wraps ImportFieldCallback variant 0, which is given this
                // holder.
                dataProvider.f(callbacks, new FunctionObserver(7, observer));
            }
        }
        TotpParameters parameters = this.totpParameters;
        if (parameters != null) {
            setTotpParameters(parameters);
        }
    }

    @Override
    public final void onUnbind() {
        // Mirrors onBind: it uses the same weak reference and the same context cast, and it does
        // nothing once the referent has been collected.
        final WeakReference lifecycleOwnerWr = this.lifecycleOwnerRef;
        if (lifecycleOwnerWr != null) {
            LiveData dataProvider = (LiveData) lifecycleOwnerWr.get();
            if (dataProvider != null) {
                Context context = this.itemView.getContext();
                LifecycleOwner callbacks = (LifecycleOwner) context;
                dataProvider.l(callbacks);
            }
        }
    }

    public final void setTotpParameters(TotpParameters parameters) {
        // Cancelling first keeps at most one code coroutine per holder across rebinds.
        Job job = this.attachJob;
        kotlinx.coroutines.Job viewHolder = null;
        if (job != null) {
            job.cancel(null);
        }
        final View rootView = this.rootView;
        // A listener left from a bind while detached would start a job of its own.
        if (pendingAttachListener != null) {
            rootView.removeOnAttachStateChangeListener(pendingAttachListener);
            pendingAttachListener = null;
        }
        // When attached, the job starts now; without a ViewTreeLifecycleOwner no coroutine starts
        // and attachJob is cleared to null.
        if (rootView.isAttachedToWindow()) {
            LifecycleOwner stateAndResults = ViewTreeLifecycleOwner.get(rootView);
            if (stateAndResults != null) {
                CoroutineScope targetProperty = androidx.lifecycle.LifecycleKt.getCoroutineScope(stateAndResults.getLifecycle());
                viewHolder = CoroutineLauncher.e(targetProperty, Dispatchers.getMain(), null, new LoginVerificationFieldViewHolder$setTotpParameters$1$1(this, parameters, null), 2);
            }
            this.attachJob = viewHolder;
            return;
        }
        // Start once the view gets attached
        pendingAttachListener = new TotpAttachListener(rootView, this, parameters);
        rootView.addOnAttachStateChangeListener(pendingAttachListener);
    }

    public final void showAddAuthKeyState() {
        this.isRunning = false;
        this.countdownSeconds = 0;
        ExtendedInputViewHolder binding = this.binding;
        ImageView endIcon = binding.endIcon;
        TextView titleView = binding.titleView;
        RFTextInputEditText inputEdit = binding.inputEdit;
        ImageView actionIcon = binding.actionIcon;
        endIcon.setImageResource(DrawableResources.ic_add_verification);
        ImageView endIconView = binding.endIcon;
        int endTintAttr = ThemeAttrs.dialogButtonTextColor;
        Context context = this.context;
        TypedValue typedValue = Logger2.obtainTypedValue(context);
        // An unresolved theme attribute falls back to -1, which as an ARGB int is opaque white.
        int color = context.getTheme().resolveAttribute(endTintAttr, typedValue, true) ? ContextCompat.getColor(context, typedValue.resourceId) : -1;

        endIconView.setImageTintList(ColorStateList.valueOf(color));
        actionIcon.setImageResource(DrawableResources.ic_qr_verification);
        int actionTintAttr = ThemeAttrs.dialogButtonTextColor;
        typedValue = Logger2.obtainTypedValue(context);
        color = context.getTheme().resolveAttribute(actionTintAttr, typedValue, true) ? ContextCompat.getColor(context, typedValue.resourceId) : -1;

        actionIcon.setImageTintList(ColorStateList.valueOf(color));
        ViewVisibility.setVisible(endIconView, true);
        // The QR action appears only when qrEnabled is set; otherwise it is GONE (8) and takes no
        // space.
        boolean showQr = this.qrEnabled;
        if (showQr) {
            ViewVisibility.setVisible(actionIcon, true);
        } else {
            actionIcon.setVisibility(8);
        }
        View progressBar = binding.progressBar;
        progressBar.setVisibility(8);
        titleView.setVisibility(8);
        inputEdit.setVisibility(8);
        // The code text is cleared and the keyboard hidden because the input leaves the layout.
        inputEdit.setText("");
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(inputEdit);
        TextView viewBinding = binding.counterView;
        ViewVisibility.setVisible(viewBinding, true);
        // The counter borrows the title's typeface so the prompt matches the title's look.
        viewBinding.setTypeface(titleView.getTypeface());
        viewBinding.setText(StringResourceIds2.cm_Login_OneTimeCode_AddAuthKey_Text4);

        int themeColor = ToastHelper.getThemeColor(viewBinding.getContext(), ThemeAttrs.dialogButtonTextColor);
        viewBinding.setTextColor(themeColor);
    }

    public final void showCountdownState() {
        // Resets to 3 on every entry into this state, and isRunning is set, the opposite of what
        // the add-key state sets.
        this.countdownSeconds = 3;
        this.isRunning = true;
        ExtendedInputViewHolder binding = this.binding;
        View actionIcon = binding.actionIcon;
        actionIcon.setVisibility(8);
        ProgressBar progressBar = binding.progressBar;
        ViewVisibility.setVisible(progressBar, true);
        // The bar's maximum is set to 30 here, independent of the parameters.
        progressBar.setMax(30);
        TextView titleView = binding.titleView;
        ViewVisibility.setVisible(titleView, true);
        ImageView endIcon = binding.endIcon;
        endIcon.setImageResource(DrawableResources.ic_totp_verification);
        int tintAttr = AttrIds2.colorControlNormal;
        Context context = this.context;
        TypedValue typedValue = Logger2.obtainTypedValue(context);
        int tintColor = context.getTheme().resolveAttribute(tintAttr, typedValue, true) ? ContextCompat.getColor(context, typedValue.resourceId) : -1;
        endIcon.setImageTintList(ColorStateList.valueOf(tintColor));
        View inputEdit = binding.inputEdit;
        inputEdit.setVisibility(8);
        // Besides being hidden, the input is disabled and made unfocusable so it cannot take focus
        // or typing while the code is shown; invalidate forces a redraw.
        inputEdit.setEnabled(false);
        inputEdit.setFocusable(false);
        inputEdit.setFocusableInTouchMode(false);
        inputEdit.invalidate();
        TextView counterView = binding.counterView;
        ViewVisibility.setVisible(counterView, true);
        // Counter and end icon both use colorControlNormal, where the add-key state used
        // dialogButtonTextColor.
        int textColor = ToastHelper.getThemeColor(counterView.getContext(), AttrIds2.colorControlNormal);
        counterView.setTextColor(textColor);
    }
}
