/*
 * Pair of strings whose key must be non-null; the value may be null.
 */
package unnamed;

public final class KeyValuePair2 {
    public final String key;
    public final String value;

    public KeyValuePair2(String str, String str2) {
        str.getClass();
        this.key = str;
        this.value = str2;
    }
}
