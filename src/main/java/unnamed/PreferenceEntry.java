/*
 * Immutable pair of a String key and a Long value; equality, hash and text form all use both
 * fields.
 */
package unnamed;

public final class PreferenceEntry {
    public final String key;
    public final Long value;

    /**
     * Arguments come value first and key second, the reverse of the field order.
     */
    public PreferenceEntry(Long value, String key) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PreferenceEntry) {
            PreferenceEntry preferenceEntry = (PreferenceEntry) obj;
            if (this.key.equals(preferenceEntry.key) && this.value.equals(preferenceEntry.value)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Both fields must be non-null. Example: key "a" (hash 97) and value 5L (hash 5) give 97 *
        // 31 + 5 = 3012.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
