/*
 * Fixed set of named constants grouped by kind. The hash names use kind 0, the ASSUME_ names use
 * kind 1, and TINK, CRUNCHY and NO_PREFIX use kind 2. For those kinds toString returns the label.
 * The no-argument constructor makes kind 3, which falls back to Object.toString. No equals is
 * defined, so instances compare by identity; two objects with the same label are not equal.
 */
package unnamed;

public final class OutputPrefixType2 {
    public static final OutputPrefixType2 SHA1 = new OutputPrefixType2("SHA1", 0);
    public static final OutputPrefixType2 SHA224 = new OutputPrefixType2("SHA224", 0);
    public static final OutputPrefixType2 SHA256 = new OutputPrefixType2("SHA256", 0);
    public static final OutputPrefixType2 SHA384 = new OutputPrefixType2("SHA384", 0);
    public static final OutputPrefixType2 SHA512 = new OutputPrefixType2("SHA512", 0);
    public static final OutputPrefixType2 ASSUME_AES_GCM = new OutputPrefixType2("ASSUME_AES_GCM", 1);
    public static final OutputPrefixType2 ASSUME_XCHACHA20POLY1305 = new OutputPrefixType2("ASSUME_XCHACHA20POLY1305", 1);
    public static final OutputPrefixType2 ASSUME_CHACHA20POLY1305 = new OutputPrefixType2("ASSUME_CHACHA20POLY1305", 1);
    public static final OutputPrefixType2 ASSUME_AES_CTR_HMAC = new OutputPrefixType2("ASSUME_AES_CTR_HMAC", 1);
    public static final OutputPrefixType2 ASSUME_AES_EAX = new OutputPrefixType2("ASSUME_AES_EAX", 1);
    public static final OutputPrefixType2 ASSUME_AES_GCM_SIV = new OutputPrefixType2("ASSUME_AES_GCM_SIV", 1);
    public static final OutputPrefixType2 TINK = new OutputPrefixType2("TINK", 2);
    public static final OutputPrefixType2 CRUNCHY = new OutputPrefixType2("CRUNCHY", 2);
    public static final OutputPrefixType2 NO_PREFIX = new OutputPrefixType2("NO_PREFIX", 2);

    public final int kind;
    /**
     * The label is not final. It stays null for instances made by the no-argument constructor.
     */
    public String label;

    public OutputPrefixType2(String str, int i) {
        this.kind = i;
        this.label = str;
    }

    @Override
    public String toString() {
        // Kinds 0, 1 and 2 all return the label. Any other kind, which here means only 3, prints
        // the class name and hash code the way Object.toString does.
        switch (this.kind) {
            case 0:
                return this.label;
            case 1:
                return this.label;
            case 2:
                return this.label;
            default:
                return super.toString();
        }
    }

    /**
     * The label is never assigned here. If toString skipped its kind check, it would return null
     * for these instances.
     */
    public OutputPrefixType2() {
        this.kind = 3;
    }
}
