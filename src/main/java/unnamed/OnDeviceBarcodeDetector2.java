/*
 * On-device barcode detector that sets itself up for either the thick or the thin model, as
 * FeatureFlags reports at construction. The constructor builds a creation event that records the
 * model type and the converted detector options, then passes a task carrying it to execute.
 * getFeatures picks its answer from the same stored flag.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;

import java.util.concurrent.Executor;

public final class OnDeviceBarcodeDetector2
        extends BarcodeDetectorBase
        implements BarcodeDetector {
    public final boolean isThickModel;

    public OnDeviceBarcodeDetector2(DetectorOptions options, OnDeviceBarcodeDetector detector,
            Executor executor, com.google.android.gms.internal.mlkit_vision_barcode.n logger) {
        super(detector, executor);
        // The flag is read once and kept, so getFeatures keeps its answer for this instance even
        // if FeatureFlags later reports otherwise.
        boolean thickModel = FeatureFlags.isThickModel();
        this.isThickModel = thickModel;
        qy0 optionsBuilder = new qy0(25, false);
        optionsBuilder.X = FeatureFlags.convertOptions(options);
        ScanServices scanForms = new ScanServices(optionsBuilder);
        SiteBlockedDetector eventBuilder = new SiteBlockedDetector(0);
        eventBuilder.vendorHeaderPatterns = thickModel ? zzra.TYPE_THICK : zzra.TYPE_THIN;
        eventBuilder.vendorBodyPatterns = scanForms;
        // The event wraps the builder after the model type and options are both set, so it carries
        // both.
        ValueHolder6 event = new ValueHolder6(eventBuilder, 1, (byte) 0);
        zzrc eventType = zzrc.ON_DEVICE_BARCODE_CREATE;
        String loggerKey = logger.c();
        // Log the detector creation event off the calling thread
        com.google.mlkit.common.sdkinternal.a.c().execute(
                new DetectorEventTask(logger, event, eventType, loggerKey, 13, false));
    }

    @Override
    public final Feature[] getFeatures() {
        boolean thickModel = this.isThickModel;
        // The thick model returns the shared array held by FeatureRegistry, while the thin model
        // gets a new one-element array on every call.
        if (thickModel) {
            return FeatureRegistry.thickModelFeatures;
        }
        return new Feature[] { FeatureRegistry.thinModelFeature };
    }

    @Override
    public final synchronized void close() {
        super.close();
    }
}
