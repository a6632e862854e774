/*
 * Holds the boolean entry measurement.overlapping_bundles_fix, default false, created once from
 * UriProvider's URI.
 */
package unnamed;

import android.net.Uri;

public final class OverlappingBundlesFlag {
    public static final CollectionFlag OVERLAPPING_BUNDLES_FIX;

    static {
        final Uri uri = UriProvider.a();
        OVERLAPPING_BUNDLES_FIX = new FlagFactory(uri, true, true).createBooleanEntry("measurement.overlapping_bundles_fix", false);
    }
}
