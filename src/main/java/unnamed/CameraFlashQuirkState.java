package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.Collections;
import java.util.HashSet;

/**
 * CameraX's flash quirk handling (androidx.camera internals; it shared FlashQuirkState): a flag
 * set from the device quirks CameraX registers, and the flash-off copy of a capture config.
 */
public final class CameraFlashQuirkState {

    public boolean flashStopPending;

    /**
     * Creates a new instance whose flag tells whether the quirk selected by {@code kind} is present.
     */
    public CameraFlashQuirkState(int kind) {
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
