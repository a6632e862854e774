/*
 * Keyboard options reduced to a single IME action that is derived from a flag mask, and equality
 * and hashing use only that action.
 */
package unnamed;

public final class KeyboardOptions {
    public static final KeyboardOptions DEFAULT = new KeyboardOptions(127);
    public final int imeAction;

    public KeyboardOptions(final int n) {
        int none;
        // Bit 0x8 of the mask selects -1, and otherwise 3 is used; DEFAULT passes 127, which has
        // that bit set, so its imeAction is -1.
        if ((n & 0x8) != 0x0) {
            none = -1;
        }
        else {
            none = 3;
        }
        this.imeAction = none;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyboardOptions)) {
            return false;
        }
        final KeyboardOptions keyboardOptions = (KeyboardOptions)o;
        return this.imeAction == keyboardOptions.imeAction;
    }
    
    @Override
    public final int hashCode() {
        // The first step folds in only constants, so the hash varies with imeAction alone, which
        // keeps it consistent with equals.
        final int hash = HashUtils2.combine(0, Integer.hashCode(-1) * 961, 31);
        return HashUtils2.combine(this.imeAction, hash, 29791);
    }
    
    @Override
    public final String toString() {
        // Only imeAction varies in the text; every other field is printed as a fixed value.
        return "KeyboardOptions(capitalization=Unspecified, autoCorrectEnabled=null, keyboardType=" + KeyboardTypeNames.nameOf(0)
                + ", imeAction=" + ImeActionNames.nameOf(this.imeAction) + ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)";
    }
}
