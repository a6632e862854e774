/*
 * Immutable key pairing a Uri with a boolean flag, with equality and hashing on both so it can be
 * used in hash-based collections.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
    public final Uri uri;
    public final boolean flag;

    public UriFlagKey(boolean z, Uri uri) {
        this.uri = uri;
        this.flag = z;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class comparison rather than instanceof; a null argument gives a null
        // class and therefore false.
        Class cls = o == null ? null : o.getClass();
        if (UriFlagKey.class.equals(cls)) {
            UriFlagKey uriFlagKey = (UriFlagKey) o;
            if (this.uri.equals(uriFlagKey.uri) && this.flag == uriFlagKey.flag) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // uri must be non-null; for example, flag true adds Boolean.hashCode(true), which is 1231,
        // to the uri hash times 31.
        return Boolean.hashCode(this.flag) + (this.uri.hashCode() * 31);
    }
}
