/*
 * At class load, builds two boolean entries on a CameraRequestMonitor, with defaults true and
 * false, and keeps the second as gbraidFlags.
 */
package unnamed;

public final class GbraidCampaignFlags {
    public static final CollectionFlag gbraidFlags;

    static {
        CameraRequestMonitor builder = new CameraRequestMonitor(UriProvider.get(), true, true);
        builder.createBooleanEntry("measurement.gbraid_campaign.gbraid.client", true);
        gbraidFlags = builder.createBooleanEntry("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
