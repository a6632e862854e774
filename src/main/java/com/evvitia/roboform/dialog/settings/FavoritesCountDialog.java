/*
 * Edits how many favourites items to show through a text field that starts filled with the stored
 * count. OK parses the text and stores the count. If the text is empty, zero or unparsable, it
 * keeps the stored count and shows a red error toast, then still saves and closes. Both buttons
 * hide the keyboard before closing. The qb and rb overrides also hide it after calling their super
 * methods.
 */
package com.evvitia.roboform.dialog.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;
import com.evvitia.roboform.util.KeyboardExtensionsKt;

public class FavoritesCountDialog extends RoboFormDialog {
    public static String dialogTag = "FavoritesCountDialog";
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before the view is created.
     */
    @BindView(R.id.value_edittext)
    EditText mValueEditText;

    public static FavoritesCountDialog newInstance() {
        return new FavoritesCountDialog();
    }

    @Override
    public String getDialogTag() {
        return dialogTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        View dialogView =  View.inflate(inflater.getContext(), R.layout.d_edit_value, null);
        ButterKnife.bind(this, dialogView);

        setTitleResource(R.string.pref_favorites_item_count_2);
        setContentView(dialogView);

        mValueEditText.requestFocus();
        mValueEditText.setText(Integer.toString(Preferences.getFavoritesItemCount(inflater.getContext())));
        // Puts the cursor after the prefilled number so typing adds to it.
        mValueEditText.setSelection(mValueEditText.getText().length());

        setPositiveButton(android.R.string.ok, view -> {
            int count;
            try {
                // Empty text and a value of zero both go through the same catch path as
                // non-numeric input. A number too big for int, such as 99999999999, also throws
                // there. A negative number parses and is kept.
                if (mValueEditText.getText().length() == 0) {
                    throw new NumberFormatException();
                }
                if (Integer.parseInt(mValueEditText.getText().toString()) == 0) {
                    throw new NumberFormatException();
                }
                count = Integer.parseInt(mValueEditText.getText().toString());
            } catch (NumberFormatException e) {
                // On bad input the stored count is written back unchanged, so the preference never
                // takes the rejected text.
                count = Preferences.getFavoritesItemCount(getActivity());
                Toster.showWithColor(getActivity(), R.string.error_incorrect_value, Color.RED);
            }

            Preferences.setFavoritesItemCount(getActivity(), count);
            // Ya() must return a SettingItemsFragment, or the cast throws ClassCastException.
            SettingItemsFragment fragment = (SettingItemsFragment) Ya();
            fragment.invalidate();
            hideDialogKeyboard();
            closeDialog();
        });

        setNegativeButton(android.R.string.cancel, view -> {
            hideDialogKeyboard();
            closeDialog();
        });
        return v;
    }

    private void hideDialogKeyboard() {
        // Uses the dialog's protected activity to hide the keyboard, whichever view has focus.
        KeyboardExtensionsKt.hideKeyboard(getProtectedActivity());
    }

    private void hideKeyboard(View view) {
        KeyboardExtensionsKt.hideKeyboard(view);
    }

    @Override
    public void qb() {
        super.qb();
        hideDialogKeyboard();
    }

    @Override
    public void rb() {
        super.rb();
        // Hides the keyboard through the edit text's own view, which stays bound while the
        // dialog's view exists.
        hideKeyboard(mValueEditText);
    }
}
