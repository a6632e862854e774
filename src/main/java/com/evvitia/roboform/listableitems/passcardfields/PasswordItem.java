/*
 * Represents one password field of a passcard as a list row whose text is masked or shown
 * according to the show-passwords preference, and copies the password to the clipboard on long
 * press. The item creates its ViewHolder, which reads the preference once when it is built, then
 * on each bind sets the hint and the text and points the long-press listeners at the bound item. A
 * long press runs onLongClick, then copyPassword, which logs a usage event, copies the password
 * and shows a toast.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import android.content.Context;
import com.google.android.material.textfield.TextInputLayout;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

public class PasswordItem extends PasscardFieldListableItem implements View.OnLongClickListener {

    private String password = null;
    private String title = null;

    public PasswordItem(String title, String password) {
        this.password = password;
        this.title = title;
    }

    @Override
    public boolean onLongClick(View v) {
        copyPassword(v.getContext());
        // Returning true marks the long press as consumed.
        return true;
    }

    private void copyPassword(Context context) {
        FirebaseEventSender.Companion.getOrCreate(context).logLoginUsageCopyPaste();
        // The clipboard gets the raw password held by the item, not the masked text on screen.
        Compatibility.copyToClipboard(context, password);
        Toster.showToast(context, context.getString(R.string.password_copied_to_clipboard));
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new ViewHolder(context,LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list_passcard_password, parent, false));
    }

    class ViewHolder extends BaseViewHolder<PasswordItem> {
        private TextInputLayout hintLayout;
        private TextView passwordView;

        public ViewHolder(Context context, View v) {
            super(context, v);
            hintLayout = (TextInputLayout) v.findViewById(R.id.input_password_wrapper);
            passwordView = (TextView) v.findViewById(R.id.input_password);
            // The preference is read only here, when the holder is created, so a recycled holder
            // keeps the masking chosen at its creation.
            applyTransformation();

            // This listener points at the item that created the holder; bindItemClick replaces it
            // with the bound item, because a recycled holder would otherwise copy the password of
            // whichever item first built it.
            v.setOnLongClickListener(PasswordItem.this);
            App.applyTypeface(passwordView);
        }


        @Override
        public void bindItemClick(PasswordItem item, RecyclerItemClickListener clickListener, int position) {
            super.bindItemClick(item, clickListener, position);
            // item.title must be non-null, since equals is called on it.
            String title = item.title;
            // The built-in password field gets a localized hint
            if(title.equals("Password$"))
                title = getContext().getString(R.string.fi_pc_access_password);
            hintLayout.setHint(title);
            passwordView.setText(item.password);

            // Both the row and the text view get the listener, so a long press on either copies
            // this bound item's password.
            itemView.setOnLongClickListener(item);
            passwordView.setOnLongClickListener(item);
        }

        private void applyTransformation() {
            if(Preferences.isShowPasswords(App.getContext())) {
                passwordView.setTransformationMethod(new SingleLineTransformationMethod());
            } else {
                passwordView.setTransformationMethod(new PasswordTransformationMethod());
            }
        }
    }
}
