/*
 * Value object for ML Kit face detector settings: landmark, classification, performance and
 * contour modes, a tracking flag and a minimum face size. The constructor copies six fields of a
 * SiteBlockedDetector by casting them, so a field holding another type throws ClassCastException.
 * equals and hashCode cover the same six fields, so two options are equal exactly when every
 * setting matches and they work as map keys.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmk;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzml;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmm;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzmn;

import java.util.Arrays;

public final class FaceDetectorOptions {
    public final zzmm landmarkMode;
    public final zzmk classificationMode;
    public final zzmn performanceMode;
    public final zzml contourMode;
    public final Boolean trackingEnabled;
    public final Float minFaceSize;

    /**
     * The mapping from source fields to settings is fixed only by these casts; a change on either
     * side must be mirrored on the other.
     */
    public FaceDetectorOptions(SiteBlockedDetector siteBlockedDetector) {
        this.landmarkMode = (zzmm) siteBlockedDetector.listener;
        this.classificationMode = (zzmk) siteBlockedDetector.cache;
        this.performanceMode = (zzmn) siteBlockedDetector.vendorHeaderPatterns;
        this.contourMode = (zzml) siteBlockedDetector.vendorBodyPatterns;
        this.trackingEnabled = (Boolean) siteBlockedDetector.geoBlockPattern;
        this.minFaceSize = (Float) siteBlockedDetector.cdnBlockPattern;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaceDetectorOptions)) {
            return false;
        }
        FaceDetectorOptions faceDetectorOptions = (FaceDetectorOptions) obj;
        // Compares field by field through ObjectsUtil.equal; the boxed tracking flag and size can
        // be null after the casts.
        return ObjectsUtil.equal(this.landmarkMode, faceDetectorOptions.landmarkMode) && ObjectsUtil.equal(this.classificationMode, faceDetectorOptions.classificationMode) && ObjectsUtil.equal(this.performanceMode, faceDetectorOptions.performanceMode) && ObjectsUtil.equal(this.contourMode, faceDetectorOptions.contourMode) && ObjectsUtil.equal(this.trackingEnabled, faceDetectorOptions.trackingEnabled) && ObjectsUtil.equal(this.minFaceSize, faceDetectorOptions.minFaceSize);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.landmarkMode, this.classificationMode, this.performanceMode, this.contourMode, this.trackingEnabled, this.minFaceSize});
    }
}
