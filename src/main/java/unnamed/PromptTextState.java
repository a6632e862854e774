/*
 * Captures prompt text with a start and end range and an input callback, a flag for text that is
 * not Spanned, and a key built from the entity name, ":" and the text.
 */
package unnamed;

import android.text.Spanned;

import dev.tornelor.biometric.compat.utils.PromptTextField;

public final class PromptTextState {
    public final CharSequence text;
    public final int start;
    public final int end;
    public final Callback4 inputState;
    public final boolean plainText;
    public final String key;

    public PromptTextState(PromptTextField entity, CharSequence charSequence, int start, int end, Callback4 inputState) {
        this.text = charSequence;
        this.start = start;
        this.end = end;
        this.inputState = inputState;
        // null is not an instance of Spanned, so null text counts as plain.
        this.plainText = !(charSequence instanceof Spanned);
        String textValue = charSequence != null ? charSequence.toString() : null;
        if (textValue == null) {
            // null text is replaced by an empty string before the key is built; entity must be
            // non-null for name().
            textValue = "";
        }
        this.key = HashUtils2.concat(entity.name(), ":", textValue);
    }
}
