/*
 * Captures one view's autofill id, type, list options, focus state and hints, taken either from an
 * AssistStructure.ViewNode or from explicit values. Whenever hints are set, a bitmask of hint
 * categories is recomputed from them, so the flags follow the current hints. indexOfOption maps a
 * text value to the position of a list option for filling list views.
 */
package com.evvitia.roboform.autofillservice.data;

import android.app.assist.AssistStructure;
import android.text.TextUtils;
import android.view.View;
import android.view.autofill.AutofillId;

public class AutofillField {

    private AutofillId id;
    private int type;
    private CharSequence[] options;
    private boolean focused;
    private int hintFlags = 0;
    private String[] hints;

    public AutofillField(AutofillId id, int type, boolean focused, int hintFlags, String hint) {
        this.id = id;
        this.type = type;
        this.focused = focused;
        this.hintFlags = hintFlags;
        this.setHints(new String[]{hint});
    }

    // Flags: 1 - password, 2 - address, 4 - credit card, 8 - username, 0x10 - e-mail
    private void updateHintFlags() {
        // Flags are rebuilt from zero on every call, so removed hints leave no stale bits, and
        // null hints give 0.
        hintFlags = 0;
        if (hints == null) {
            return;
        }
        for (String hint : hints) {
            // Empty or null entries are skipped before the switch, because a switch on a null
            // string would throw.
            if (TextUtils.isEmpty(hint)) {
                continue;
            }
            switch (hint) {
                case View.AUTOFILL_HINT_USERNAME: {
                    hintFlags |= 8;
                    break;
                }
                case View.AUTOFILL_HINT_PASSWORD: {
                    // A password hint clears the username and e-mail bits set before it, but a
                    // later username or e-mail hint sets them again: hints username, password give
                    // 1, while password, username give 9.
                    hintFlags |= 1;
                    hintFlags &= ~0x10;
                    hintFlags &= ~8;
                    break;
                }
                case View.AUTOFILL_HINT_EMAIL_ADDRESS: {
                    hintFlags |= 0x10;
                    break;
                }
                case View.AUTOFILL_HINT_NAME:
                // Name and phone hints add no flag, the same as any hint not listed here.
                case View.AUTOFILL_HINT_PHONE: {
                    break;
                }
                case View.AUTOFILL_HINT_POSTAL_ADDRESS:
                case View.AUTOFILL_HINT_POSTAL_CODE: {
                    hintFlags |= 2;
                    break;
                }
                case View.AUTOFILL_HINT_CREDIT_CARD_NUMBER:
                case View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE:
                case View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DAY:
                case View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_MONTH:
                case View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR:
                case View.AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE: {
                    hintFlags |= 4;
                    break;
                }
            }
        }
    }

    public void setHints(String[] hints) {
        // Every assignment of hints in this class goes through here, which keeps hintFlags in step
        // with the hints.
        this.hints = hints;
        updateHintFlags();
    }

    public String[] getHints() {
        return this.hints;
    }

    public AutofillId getId() {
        return id;
    }

    public AutofillField(AssistStructure.ViewNode node) {
        id = node.getAutofillId();
        type = node.getAutofillType();
        options = node.getAutofillOptions();
        focused = node.isFocused();
        setHints(node.getAutofillHints());
    }

    int getHintFlags() {
        return hintFlags;
    }

    public boolean isFocused() {
        return focused;
    }

    int getType() {
        return type;
    }

    int indexOfOption(String value) {
        // Matching is exact and case-sensitive on each option's string form; the first match wins,
        // and -1 means no match.
        for (int i = 0; i < options.length; i++) {
            if (options[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
