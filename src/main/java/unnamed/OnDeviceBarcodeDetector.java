/*
 * Wraps an ML Kit barcode detector engine and logs telemetry for each detection and for release.
 * Each detect call records the image, runs the engine, times it and passes the result code,
 * barcode formats and value types to logDetection. logDetection sends an event to the logger and
 * posts further records to an executor. It also sends a usage record to the telemetry client at
 * most once per 30 minutes. initialize must run before logging for isThickModel to reflect the
 * engine, and the public methods are synchronized so one instance handles one frame at a time.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.mlkit_vision_barcode.k;
import com.google.android.gms.internal.mlkit_vision_barcode.m;
import com.google.android.gms.internal.mlkit_vision_barcode.n;
import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzro;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.sdkinternal.a;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class OnDeviceBarcodeDetector extends DetectorBase {
    public final Detector engine;
    public final n telemetryLogger;
    public final DetectorOptions options;
    public final MultiRoleAdapter telemetryManager;
    /**
     * Set from engine.isOperational() in initialize; it selects thick or thin in the close record
     * and the request code of the usage record.
     */
    public boolean isThickModel;
    /**
     * Static, so it is shared across all instances. It is true until the first successful detect
     * and is reset on release, which lets the logged record mark the first detection after a
     * (re)start.
     */
    public static boolean firstRun = true;

    public final InputImageRecorder eventDispatcher = new InputImageRecorder();

    public OnDeviceBarcodeDetector(
            MlKitContext mlKitContext,
            DetectorOptions options,
            Detector scanner,
            n telemetryLogger
    ) {
        // The null check runs before any field is assigned, so a null context fails before the
        // engine is stored.
        Preconditions3.checkNotNull(mlKitContext, "MlKitContext can not be null");
        this.engine = scanner;
        this.options = options;
        this.telemetryLogger = telemetryLogger;
        this.telemetryManager = new MultiRoleAdapter(
                mlKitContext.b()
        );
    }

    @Override
    public final synchronized void initialize() throws MlKitException {
        this.isThickModel = engine.isOperational();
    }

    @Override
    public final synchronized void release() {
        engine.release();
        // Reset before logging, so the next detect after a release is reported as a first run
        // again.
        firstRun = true;
        SiteBlockedDetector siteBlockedDetector = new SiteBlockedDetector(0);
        // The close record carries the model type and the detector options, turned into their
        // proto form by FeatureFlags.toOptionsProto.
        zzra modelType = this.isThickModel ? zzra.TYPE_THICK : zzra.TYPE_THIN;
        n logger = this.telemetryLogger;
        siteBlockedDetector.vendorHeaderPatterns = modelType;
        Lazy optionsRecord = new Lazy(25, false);
        optionsRecord.second = FeatureFlags.toOptionsProto(this.options);
        siteBlockedDetector.vendorBodyPatterns = new BarcodeOptionsRecord(optionsRecord);
        ValueHolder6 eventHolder = new ValueHolder6(siteBlockedDetector, 0, (byte) 0);
        zzrc zzrcType = zzrc.ON_DEVICE_BARCODE_CLOSE;
        String modelName = logger.c();
        // Logged off the calling thread through the executor from a.c(), so release does not wait
        // for telemetry.
        a.c().execute(new DetectorEventTask(logger, eventHolder, zzrcType, modelName, 13, false));
    }

    @Override
    public final synchronized List<DetectedBarcode> detect(FrameImage image) throws MlKitException {
        List<DetectedBarcode> barcodes;
        InputImageRecorder dispatcher = eventDispatcher;
        long startTime = SystemClock.elapsedRealtime();
        // The image is recorded before the engine runs, so it is recorded even when detection
        // throws.
        dispatcher.record(image);

        try {
            barcodes = engine.detect(image);
            logDetection(zzrb.NO_ERROR, startTime, image, barcodes);
        } catch (MlKitException e) {
            // Error code 14 is logged as MODEL_NOT_DOWNLOADED and every other failure as
            // UNKNOWN_ERROR. No barcode list is passed, and the exception is rethrown after
            // logging.
            logDetection(
                    e.getErrorCode() == 14 ? zzrb.MODEL_NOT_DOWNLOADED : zzrb.UNKNOWN_ERROR,
                    startTime,
                    image,
                    null
            );
            throw e;
        }
        // Cleared only after a successful detection, so failed calls leave the first-run flag set.
        firstRun = false;
        return barcodes;
    }

    /**
     * Logs barcode detection data.
     */
    public final void logDetection(
            zzrb errorCode,
            long startTime,
            FrameImage image,
            List<DetectedBarcode> barcodes
    ) {
        k formatList = new k();
        k typeList = new k();

        if (barcodes != null) {
            for (DetectedBarcode barcode : barcodes) {
                int rawFormat = barcode.source.getFormat();
                // Formats above 4096 and 0 are turned into -1 before the lookup. Example: raw
                // format 0 becomes -1, and if the map has no entry for that key, the format is
                // logged as FORMAT_UNKNOWN.
                if (rawFormat > 4096 || rawFormat == 0) rawFormat = -1;
                zzrn mapped = (zzrn) FeatureFlags.formatMap.get(rawFormat);
                if (mapped == null) mapped = zzrn.FORMAT_UNKNOWN;
                formatList.a(mapped);

                int rawType = barcode.source.getValueType();
                // Value types are looked up without a range check; any type missing from the map
                // is logged as TYPE_UNKNOWN.
                zzro mappedType = (zzro) FeatureFlags.valueTypeMap.get(rawType);
                if (mappedType == null) mappedType = zzro.TYPE_UNKNOWN;
                typeList.a(mappedType);
            }
        }

        // The duration comes from elapsedRealtime on both ends, so wall-clock changes during
        // detection do not affect it.
        long duration = SystemClock.elapsedRealtime() - startTime;

        DetectionLogEvent event = new DetectionLogEvent();
        event.detector = this;
        event.durationMillis = duration;
        event.resultCode = errorCode;
        event.formats = formatList;
        event.valueTypes = typeList;
        event.image = image;

        telemetryLogger.b(event, zzrc.ON_DEVICE_BARCODE_DETECT);

        Lazy config = new Lazy(21, false);
        config.first = errorCode;
        // Holds the first-run flag as it is now; detect clears it only after this method returns
        // on success.
        config.second = firstRun;
        config.third = FeatureFlags.toOptionsProto(options);
        config.fourth = formatList.c();
        config.fifth = typeList.c();
        DetectionStats telemetry = new DetectionStats(config);

        DocumentImpl logTask = new DocumentImpl(this);

        n logger = telemetryLogger;
        a.c().execute(new m(
                logger, telemetry, duration, logTask));

        long finishedAt = System.currentTimeMillis();
        boolean secondVariant = isThickModel;
        // The start time is derived from the wall clock minus the measured duration. Example:
        // finishing at wall time T after 40 ms gives startedAt T-40.
        long startedAt = finishedAt - duration;

        MultiRoleAdapter manager = telemetryManager;
        // 24301 when the model is thin and 24302 when it is thick.
        int requestCode = true != secondVariant ? 24301 : 24302;
        int exitCode = errorCode.b;

        // Locking the manager serializes the 30-minute check and send across detector instances
        // that share it. The DragConfig listener gets the time of this send.
        synchronized (manager) {
            AtomicLong lastLogged = (AtomicLong) manager.secondary;
            long now = SystemClock.elapsedRealtime();

            // telemetry is sent at most once every 30 minutes
            if (lastLogged.get() == -1L
                    || now - ((AtomicLong) manager.secondary).get() > 1800000L) {

                ClientCallbacks client = (ClientCallbacks) manager.primary;

                MethodInvocation invocation = new MethodInvocation(
                        requestCode,
                        exitCode,
                        0,
                        startedAt,
                        finishedAt,
                        null,
                        null,
                        0,
                        -1
                );

                client.log(new TelemetryData(
                        0, Arrays.asList(new MethodInvocation[]{invocation})
                )).addListener(new DragConfig(manager, now, 8));
            }
        }
    }
}
