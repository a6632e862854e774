package unnamed;

import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;

/**
 * Holds one quirk-derived flag that the next capture may consume (the flag read from CameraX's
 * device quirks, and the flash-off copy of a capture config, are CameraFlashQuirkState's).
 */
public final class FlashQuirkState {

    public boolean flashStopPending;

    /**
     * The second argument is not used.
     */
    public FlashQuirkState(boolean flashStopPending, boolean ignored) {
        this.flashStopPending = flashStopPending;
    }

    public FlashQuirkState() {}

    /**
     * Checks whether flash stop is pending to execute before the next capture.
     *
     * @return true if flash stop is pending
     */
    public synchronized boolean isFlashStopPending() {
        return flashStopPending;
    }

    /**
     * Checks and consumes the action for the next capture request. If flash stop is pending, the
     * state is reset to false.
     *
     * @return true if flash stop was pending
     */
    public boolean consumeFlashStop() {
        // The test and the clear run under one lock, so only one caller gets true for each pending
        // flag.
        synchronized (this) {
            if (flashStopPending) {
                flashStopPending = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether any of the requests uses the torch flash mode.
     */
    public boolean hasTorchRequest(final ArrayList<CaptureRequest> requests,
                            final boolean isExternalCaptureSession) {
        // Both checks return false unless a stop is pending and the session is external.
        if (!flashStopPending || !isExternalCaptureSession) {
            return false;
        }
        for (final CaptureRequest request : requests) {
            final Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
            if (flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks whether any of the requests uses an auto-exposure mode that fires the flash.
     */
    public boolean hasFlashAeMode(final ArrayList<CaptureRequest> requests,
                           final boolean isExternalCaptureSession) {
        if (!flashStopPending || !isExternalCaptureSession) {
            return false;
        }
        for (final CaptureRequest request : requests) {
            final Integer aeMode = request.get(CaptureRequest.CONTROL_AE_MODE);
            if (aeMode != null && (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                    || aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)) {
                return true;
            }
        }
        return false;
    }

}
