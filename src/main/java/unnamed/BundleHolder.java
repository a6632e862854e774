/*
 * Hands its two strings and Bundle unchanged to EntryIdentity.
 */
package unnamed;

import android.os.Bundle;

public final class BundleHolder extends EntryIdentity {
    public BundleHolder(String first, String second, Bundle bundle) {
        super(first, second, bundle);
    }
}
