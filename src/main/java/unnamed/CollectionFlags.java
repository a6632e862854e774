/*
 * Builds monitor entries for three collection settings against FlagUris' content URI when the
 * class loads, and keeps only the deep link campaign flag in a field.
 */
package unnamed;

import android.net.Uri;

public final class CollectionFlags {
    public static final CollectionFlag lastDeepLinkCampaignFlag;

    static {
        Uri uri = FlagUris.contentUri();
        CameraRequestMonitor cameraRequestMonitor = new CameraRequestMonitor(uri, true, true);
        cameraRequestMonitor.createBooleanEntry("measurement.sdk.collection.enable_extend_user_property_size", true);
        // Default false; the boolean entries before and after this one get no field of their own.
        lastDeepLinkCampaignFlag = cameraRequestMonitor.createBooleanEntry("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        // For the long entry the default value comes before the key, the other way round from the
        // boolean entries.
        cameraRequestMonitor.createLongEntry(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
    }
}
