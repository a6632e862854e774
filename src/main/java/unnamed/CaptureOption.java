/*
 * Immutable value that pairs a string key with a required value class and an optional
 * capture-request token, and compares by all three.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

public final class CaptureOption {

    public CaptureOption(final String key, final Class valueClass, final CaptureRequest.Key token) {
        this.key = key;
        // Only valueClass is checked for null here.
        if (valueClass == null) {
            throw new NullPointerException("Null valueClass");
        } else {
            this.valueClass = valueClass;
            this.token = token;
        }
    }

    public final String key;
    public final Class valueClass;
    public final Object token;

    @Override
    public boolean equals(final Object o) { return o == this
            || o instanceof CaptureOption && key.equals(((CaptureOption) o).key)
            && valueClass.equals(((CaptureOption) o).valueClass)
            && ((token == null) ? (((CaptureOption) o).token == null) : token.equals(((CaptureOption) o).token)); }

    @Override
    public int hashCode() {
        // The running hash is multiplied by 1000003 and each field's hash is XORed in. A null
        // token contributes 0, matching equals, which treats two null tokens as equal.
        int calculate = (key.hashCode() ^ 0xF4243) * 1000003 ^ valueClass.hashCode();
        calculate *= 1000003;
        calculate ^= token == null ? 0 : token.hashCode();
        return calculate; }

    @Override
    public String toString() { return "Option{id=" + key + ", valueClass=" + valueClass + ", token=" + token + "}"; }
}
