/*
 * Builds a nested description of one face-detection request and returns it wrapped in a
 * ValueHolder6. The constructor captures the detector, timestamp, format, frame size and frame.
 * zza reads them into two EventBuilder instances, a BoundaryFinder that carries the frame's pixel
 * format and byte size, and a SiteBlockedDetector that records whether the detector uses the thick
 * or the thin model. Each call builds new builder objects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.android.gms.internal.mlkit_vision_face.zzkf;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;

import java.nio.Buffer;

public final class FaceDetectionRequest implements ResultProvider2 {
    public final FaceDetectorHandle detector;
    public final long timestamp;
    public final zzks format;
    public final int width;
    public final int height;
    public final InputFrame frame;

    public FaceDetectionRequest(FaceDetectorHandle detector, long timestamp, zzks format, int width, int height, InputFrame frame) {
        this.detector = detector;
        this.timestamp = timestamp;
        this.format = format;
        this.width = width;
        this.height = height;
        this.frame = frame;
    }

    @Override
    public final ValueHolder6 zza() {
        FaceDetectorHandle detector = this.detector;
        long timestamp = this.timestamp;
        zzks format = this.format;
        int width = this.width;
        int height = this.height;
        InputFrame frame = this.frame;
        EventBuilder event = new EventBuilder(23, false);
        EventBuilder callEvent = new EventBuilder(22, false);
        // Masking with Long.MAX_VALUE clears the sign bit, so a negative timestamp such as -1
        // becomes Long.MAX_VALUE.
        callEvent.first = timestamp & Long.MAX_VALUE;
        callEvent.second = format;
        callEvent.third = FaceDetectorHandle.requestCounter.get();
        callEvent.fifth = callEvent.fourth = Boolean.TRUE;
        event.first = new CallInfo(callEvent);
        event.third = OptionsMapper.map(detector.options);
        // Clearing the sign bit keeps width and height non-negative; a width of -5 would become
        // 2147483643.
        event.fourth = width & 0x7fffffff;
        event.fifth = height & 0x7fffffff;
        // Throws NullPointerException here if imageUtils is null, before any frame data is read.
        FaceDetectorHandle.imageUtils.getClass();
        int imageFormat = frame.format;
        int allocationByteCount;
        // Format -1 means the frame carries a Bitmap, and its size is the bitmap's allocation byte
        // count.
        if (imageFormat == -1) {
            Bitmap bitmap = frame.bitmap;
            Preconditions3.checkNotNull(bitmap);
            allocationByteCount = bitmap.getAllocationByteCount();
        } else if (imageFormat != 17 && imageFormat != 842094169) {
            // Formats other than -1, 17 and 842094169 land here: 35 estimates the size from the
            // first plane, and any other format, including 16, reports 0.
            if (imageFormat != 35) {
                allocationByteCount = 0;
            } else {
                Image.Plane[] planes = frame.getPlanes();
                Preconditions3.checkNotNull(planes);
                // The first plane's limit times 1.5, so a 307200-byte plane gives 460800 bytes.
                allocationByteCount = (planes[0].getBuffer().limit() * 3) / 2;
            }
        } else {
            Buffer buffer = frame.buffer;
            Preconditions3.checkNotNull(buffer);
            allocationByteCount = buffer.limit();
        }
        BoundaryFinder boundaryFinder = new BoundaryFinder(11, false);
        // Maps the format code to a zzkf value: -1 to BITMAP, 16 to NV16, 17 to NV21, 35 to
        // YUV_420_888, 842094169 to YV12, and any other code to UNKNOWN_FORMAT.
        boundaryFinder.first = imageFormat != -1 ? imageFormat != 16 ? imageFormat != 17 ? imageFormat != 35 ? imageFormat != 842094169 ? zzkf.UNKNOWN_FORMAT : zzkf.YV12 : zzkf.YUV_420_888 : zzkf.NV21 : zzkf.NV16 : zzkf.BITMAP;
        boundaryFinder.second = allocationByteCount & 0x7fffffff;
        event.second = new FaceTrackingKey(boundaryFinder);
        DetectionEvent detectionEvent = new DetectionEvent(event);
        SiteBlockedDetector siteBlockedDetector = new SiteBlockedDetector(0);
        // thickModel picks TYPE_THICK, otherwise TYPE_THIN.
        siteBlockedDetector.vendorHeaderPatterns = detector.thickModel ? zzkr.TYPE_THICK : zzkr.TYPE_THIN;
        siteBlockedDetector.vendorBodyPatterns = detectionEvent;
        return new ValueHolder6(siteBlockedDetector, 0);
    }
}
