// Stand-in for doodle android-material-chips com.doodle.android.chips (not served by the registry): a text field that turns
// entered recipients into chips. Chips are plain text views above the field; tapping one removes
// it. Enter (or the owner, by calling onEnterPressed) commits the typed text: a well-formed email
// address becomes a chip, anything else goes to the listener's onInputNotRecognized.
package com.doodle.android.chips;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.doodle.android.chips.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChipsView extends ScrollView {
    private final LinearLayout content;
    private final LinearLayout chipsLayout;
    private final EditText editText;
    private final List<Chip> chips = new ArrayList<>();
    private ChipsListener chipsListener;
    private ChipValidator chipsValidator;

    public ChipsView(Context context) {
        this(context, null);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        chipsLayout = new LinearLayout(context);
        chipsLayout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN);
            if (enter) {
                onEnterPressed(editText.getText().toString());
            }
            return enter;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (chipsListener != null) {
                    chipsListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        content.addView(chipsLayout);
        content.addView(editText);
        addView(content);
    }

    public EditText getEditText() {
        return editText;
    }

    public List<Chip> getChips() {
        return Collections.unmodifiableList(new ArrayList<>(chips));
    }

    public void setChipsListener(ChipsListener listener) {
        chipsListener = listener;
    }

    public void setChipsValidator(ChipValidator validator) {
        chipsValidator = validator;
    }

    /** Adds a chip for the contact unless one with the same email address is there already. */
    public void addChip(String displayName, String avatarUrl, Contact contact) {
        for (Chip chip : chips) {
            String email = chip.getContact().getEmailAddress();
            if (email != null && email.equalsIgnoreCase(contact.getEmailAddress())) {
                return;
            }
        }
        Chip chip = new Chip(contact);
        TextView label = new TextView(getContext());
        label.setText(displayName);
        if (chipsValidator != null && !chipsValidator.isValid(contact)) {
            label.setTextColor(Color.RED);
        }
        label.setOnClickListener(view -> removeChip(chip, label));
        chips.add(chip);
        chipsLayout.addView(label);
        if (chipsListener != null) {
            chipsListener.onChipAdded(chip);
        }
    }

    private void removeChip(Chip chip, TextView label) {
        if (chips.remove(chip)) {
            chipsLayout.removeView(label);
            if (chipsListener != null) {
                chipsListener.onChipDeleted(chip);
            }
        }
    }

    private void onEnterPressed(String text) {
        String entered = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(entered)) {
            return;
        }
        if (Patterns.EMAIL_ADDRESS.matcher(entered).matches()) {
            editText.setText("");
            addChip(entered, "", new Contact(entered, "", entered, entered, null));
        } else if (chipsListener != null && chipsListener.onInputNotRecognized(entered)) {
            editText.setText("");
        }
    }

    /** One entered recipient. */
    public static class Chip {
        private final Contact contact;

        Chip(Contact contact) {
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }
    }

    /** Told when chips come and go and when typed text is not an address. */
    public interface ChipsListener {
        void onChipAdded(Chip chip);

        void onChipDeleted(Chip chip);

        void onTextChanged(CharSequence text);

        /** Returns true when the typed text was dealt with and may be cleared. */
        boolean onInputNotRecognized(String text);
    }

    /** Decides whether a chip's contact is acceptable; an unacceptable chip is shown in red. */
    public abstract static class ChipValidator {
        public abstract boolean isValid(Contact contact);
    }
}
