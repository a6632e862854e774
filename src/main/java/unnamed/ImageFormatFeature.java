/*
 * Camera feature for the image-capture output format, fixed at 1 by the constructor and reported
 * under the IMAGE_FORMAT feature type.
 */
package unnamed;

import androidx.camera.core.featuregroup.impl.feature.FeatureTypeInternal;

public final class ImageFormatFeature extends CameraFeature {
    public final int imageCaptureOutputFormat;
    public final FeatureTypeInternal featureType;

    public ImageFormatFeature() {
        int i = 1;
        this.imageCaptureOutputFormat = i;
        this.featureType = FeatureTypeInternal.IMAGE_FORMAT;
    }

    @Override
    public final FeatureTypeInternal getFeatureType() {
        return this.featureType;
    }

    @Override
    public final String toString() {
        int i = this.imageCaptureOutputFormat;
        // Format 0 maps to JPEG, 1 to JPEG_R and any other value to UNDEFINED(n); with the
        // constructor's value 1 the result reads
        // ImageFormatFeature(imageCaptureOutputFormat=JPEG_R).
        String str = i != 0 ? i != 1 ? HashUtils2.concat("UNDEFINED(", i, ')') : "JPEG_R" : "JPEG";
        StringBuilder sb = new StringBuilder("ImageFormatFeature(imageCaptureOutputFormat=");
        return HashUtils2.finish(sb, str, ')');
    }
}
