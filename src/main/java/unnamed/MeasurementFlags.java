/*
 * Registers three boolean measurement entries, each defaulting to true, on a CameraRequestMonitor
 * built over the URI from UriProvider. It keeps the null-safelist and store-safelist entries in
 * static fields. All of them are created once, when the class initializes.
 */
package unnamed;

import android.net.Uri;

public final class MeasurementFlags {
    public static final CollectionFlag NULL_SAFELIST_FLAG;
    public static final CollectionFlag STORE_SAFELIST_FLAG;

    static {
        Uri uri = UriProvider.getUri();
        CameraRequestMonitor cameraRequestMonitor = new CameraRequestMonitor(uri, true, true);
        cameraRequestMonitor.createBooleanEntry("measurement.collection.event_safelist", true);
        NULL_SAFELIST_FLAG = cameraRequestMonitor.createBooleanEntry("measurement.service.store_null_safelist", true);
        STORE_SAFELIST_FLAG = cameraRequestMonitor.createBooleanEntry("measurement.service.store_safelist", true);
    }
}
