/*
 * Binds one list row that switches between an add-key layout and a one-time-code layout by
 * changing the visibility, icons, tints and input state of the views in the row binding.
 * showAddKeyMode sets mode 0 and shows the add prompt, with the QR action only when qrEnabled is
 * set. showTotpMode sets mode 3 and shows the selection box, title and icon instead. onAttached
 * and onDetached work as a pair on the LiveData held by the weak reference, and both pass the
 * row's context as its LifecycleOwner.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.uielements.RFTextInputEditText;

import java.lang.ref.WeakReference;

public final class AuthKeyViewHolder extends BaseViewHolder {
    public final String pendingMessage = "";
    public String savedInput = "";
    /**
     * Set to 0 by showAddKeyMode and to 3 by showTotpMode; no other value is set here.
     */
    public int mode;
    public boolean totpSelected;
    /**
     * Whatever the field name suggests, its referent is cast to LiveData when read. A cleared
     * reference or a null referent makes attach and detach do nothing.
     */
    public WeakReference lifecycleOwner;
    public boolean qrEnabled;
    public final ListRowHolder binding;

    public AuthKeyViewHolder(ListRowHolder binding) {
        super(binding.rootView);
        this.binding = binding;
        FileImageService imageService = (FileImageService) AppComponents.getInstance().imageService.get();
    }

    @Override
    public final void onAttached() {
        if (this.pendingMessage.length() > 0) {
            this.binding.actionLabel.setText(this.pendingMessage);
        }

        WeakReference reference = this.lifecycleOwner;
        if (reference != null) {
            androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData) reference.get();
            if (data != null) {
                Context context = this.itemView.getContext();
                StatusObserver observer = new StatusObserver(this, 0);
                // The row's context is cast to LifecycleOwner, so a context that is not one throws
                // ClassCastException here.
                data.f((androidx.lifecycle.LifecycleOwner) context, new ObserverAdapter(23, observer));
            }
        }
    }

    @Override
    public final void onDetached() {
        WeakReference reference = this.lifecycleOwner;
        if (reference != null) {
            androidx.lifecycle.LiveData data = (androidx.lifecycle.LiveData) reference.get();
            if (data != null) {
                Context context = this.itemView.getContext();
                data.l((androidx.lifecycle.LifecycleOwner) context);
            }
        }
    }

    public final void showAddKeyMode() {
        this.totpSelected = false;
        this.mode = 0;
        ListRowHolder views = this.binding;
        ImageView iconView = views.iconView;
        RFTextInputEditText inputField = views.inputField;
        ImageView actionIcon = views.actionIcon;
        // 8 is View.GONE, so the icon takes no layout space in add mode.
        iconView.setVisibility(8);
        ImageView accessoryIcon = views.accessoryIcon;
        accessoryIcon.setImageResource(DrawableResources.ic_add_verification);
        int attr = ThemeAttrs.dialogButtonTextColor;
        Context context = this.context;
        TypedValue value = Logger2.newTypedValue(context);
        int color;
        // When the theme does not define the attribute, the tint falls back to -1, which as an
        // ARGB int is opaque white.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            color = androidx.core.content.ContextCompat.getColor(context, value.resourceId);
        } else {
            color = -1;
        }

        accessoryIcon.setImageTintList(ColorStateList.valueOf(color));
        views.actionIcon.setImageResource(DrawableResources.ic_qr_verification);
        attr = ThemeAttrs.dialogButtonTextColor;
        context = this.context;
        value = Logger2.newTypedValue(context);
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            color = androidx.core.content.ContextCompat.getColor(context, value.resourceId);
        } else {
            color = -1;
        }

        actionIcon.setImageTintList(ColorStateList.valueOf(color));
        accessoryIcon = views.accessoryIcon;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(accessoryIcon, true);
        boolean qrEnabled = this.qrEnabled;
        // The QR action is shown only when qrEnabled is set; otherwise it is removed with GONE.
        if (qrEnabled) {
            com.evvitia.roboform.util.ViewHelperKt.setVisible(actionIcon, true);
        } else {
            actionIcon.setVisibility(8);
        }

        View titleView = views.titleView;
        titleView.setVisibility(8);
        View selectionBox = views.selectionBox;
        selectionBox.setVisibility(8);
        inputField.setVisibility(8);
        // Clearing the text and hiding the keyboard drop any half-typed key when the row returns
        // to add mode.
        inputField.setText((CharSequence) "");
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(inputField);
        TextView actionLabel = views.actionLabel;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(actionLabel, true);
        actionLabel.setText(StringResourceIds2.cm_Login_OneTimeCode_AddAuthKey_Text4);
        attr = ThemeAttrs.dialogButtonTextColor;
        context = actionLabel.getContext();
        actionLabel.setTextColor(ToastHelper.getThemeColor(context, attr));
        // Input type 1 is plain text, replacing the password types that showTotpMode sets.
        actionLabel.setInputType(1);
    }

    public final void showTotpMode() {
        this.mode = 3;
        this.totpSelected = true;
        ListRowHolder views = this.binding;
        ImageView iconView = views.iconView;
        // 0 is View.VISIBLE.
        iconView.setVisibility(0);
        CompoundButton selectionBox = views.selectionBox;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(selectionBox, true);
        ImageView actionIcon = views.actionIcon;
        actionIcon.setVisibility(8);
        boolean checked = selectionBox.isChecked();
        TextView actionLabel = views.actionLabel;
        // The type is chosen once, from the box's state on entry. 144 is the visible-password
        // variation and 129 is text with password masking, so a checked box shows the label text
        // unmasked.
        actionLabel.setInputType(checked ? 144 : 129);
        View titleView = views.titleView;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(titleView, true);
        views.accessoryIcon.setImageResource(DrawableResources.ic_totp_verification);
        int attr = AttrIds.colorControlNormal;
        Context context = this.context;
        TypedValue value = Logger2.newTypedValue(context);
        int color;
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            color = androidx.core.content.ContextCompat.getColor(context, value.resourceId);
        } else {
            color = -1;
        }

        views.accessoryIcon.setImageTintList(ColorStateList.valueOf(color));
        RFTextInputEditText inputField = views.inputField;
        inputField.setVisibility(8);
        // Beyond being hidden, the field is disabled and made unfocusable, so it cannot take focus
        // or keyboard input in this mode.
        inputField.setEnabled(false);
        inputField.setFocusable(false);
        inputField.setFocusableInTouchMode(false);
        inputField.invalidate();
        TextView label = views.actionLabel;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(label, true);
        attr = ResourceIds.dialogTextColor;
        context = label.getContext();
        label.setTextColor(ToastHelper.getThemeColor(context, attr));
    }
}
