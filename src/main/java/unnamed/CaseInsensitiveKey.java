/*
 * Wraps a string as a map key that ignores letter case: equality uses equalsIgnoreCase, and the
 * hash is computed once from the Locale.ROOT lower-case form.
 */
package unnamed;

import java.util.Locale;

public final class CaseInsensitiveKey {

    public final String value;
    public final int lowerCaseHash;

    public CaseInsensitiveKey(String value) {
        this.value = value;
        // Locale.ROOT keeps the hash independent of the device language; a null value throws
        // NullPointerException here.
        String lowerCase = value.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        this.lowerCaseHash = lowerCase.hashCode();
    }

    public final boolean equals(Object o) {
        String str;
        return (o instanceof CaseInsensitiveKey ? (CaseInsensitiveKey) o : null) != null && (str = ((CaseInsensitiveKey) o).value) != null && str.equalsIgnoreCase(this.value);
    }

    public final int hashCode() {
        return this.lowerCaseHash;
    }

    public final String toString() {
        return this.value;
    }
}
