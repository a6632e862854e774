/*
 * Registers three boolean measurement flags, each defaulting to true, on a CameraRequestMonitor
 * built for the content URI from UriProvider; only the ad-impression convert-value-to-double flag
 * is kept in a field.
 */
package unnamed;

import android.net.Uri;

public final class AdImpressionFlags {
    public static final CollectionFlag convertValueToDoubleFlag;

    static {
        Uri uri = UriProvider.getContentUri();
        CameraRequestMonitor cameraRequestMonitor = new CameraRequestMonitor(uri, true, true);
        convertValueToDoubleFlag = cameraRequestMonitor.createBooleanEntry("measurement.service.ad_impression.convert_value_to_double", true);
        // These two entries are created for registration alone; the flags they return are
        // discarded.
        cameraRequestMonitor.createBooleanEntry("measurement.service.separate_public_internal_event_blacklisting", true);
        cameraRequestMonitor.createBooleanEntry("measurement.service.ad_impression", true);
    }
}
