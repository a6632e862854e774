package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Holds one quirk-derived flag that the next capture may consume.
 */
public final class FlashQuirkState {

    public boolean flashStopPending;

    /**
     * Creates a new instance whose flag tells whether the quirk selected by {@code kind} is present.
     */
    public FlashQuirkState(int kind) {
        // Kind 11 checks SurfaceOrderQuirk and kind 12 checks
        // TorchIsClosedAfterImageCapturingQuirk. Every other value checks
        // StillCaptureFlashStopRepeatingQuirk.
        switch (kind) {
            case 11:
                flashStopPending = CoreDeviceQuirks.quirks.get(SurfaceOrderQuirk.class) != null;
                return;
            case 12:
                flashStopPending = DeviceQuirks.a.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                flashStopPending =
                        DeviceQuirks.a.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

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
            final int aeMode = request.get(CaptureRequest.CONTROL_AE_MODE);
            if (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                    || aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a copy of the config with the flash mode set to off.
     */
    public static CaptureSettings withFlashOff(final CaptureSettings config) {
        // Copies the count, surfaces and options into a new builder.
        final CaptureBuilder captureConfigBuilder = new CaptureBuilder(0);
        captureConfigBuilder.capturedCount = config.capturedCount;
        for (final SizedRequest configSurface : Collections.unmodifiableList(config.surfaces)) {
            ((HashSet) captureConfigBuilder.lock).add(configSurface);
        }
        captureConfigBuilder.restoreState(config.options);
        final ConfigOptionsBuilder configBuilder = ConfigOptionsBuilder.create();
        // Zero is CaptureRequest.FLASH_MODE_OFF. It is restored after the original options have
        // been copied in.
        configBuilder.put(OptionsConfig.optionFor(CaptureRequest.FLASH_MODE), 0);
        captureConfigBuilder.restoreState(
                new OptionsConfig(11, OptionsBundle.i(configBuilder)));
        return captureConfigBuilder.saveState();
    }
}
