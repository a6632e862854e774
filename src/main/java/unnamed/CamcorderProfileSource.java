package unnamed;

import android.media.CamcorderProfile;

/**
 * Provides access to the results of {@link android.media.CamcorderProfile}.
 */
public interface CamcorderProfileSource {
    /**
     * Gets the device configuration's capability to capture videos with pre-defined encoding.
     *
     * @param cameraId The id for the camera.
     * @param quality See {@link android.media.CamcorderProfile#QUALITY_LOW}.
     *                and {@link android.media.CamcorderProfile#QUALITY_HIGH}.
     * @return Whether or not this device can support a capture state.
     */
    boolean hasProfile(int cameraId, int quality);

    /**
     * Gets the camcorder profile.
     *
     * @param cameraId The id for the camera.
     * @param quality The requested quality.
     * @return The profile.
     */
    CamcorderProfile getProfile(int cameraId, int quality);
}
