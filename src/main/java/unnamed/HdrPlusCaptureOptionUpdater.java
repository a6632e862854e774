/*
 * Extends the base capture-option unpacking for photo capture configs. After the superclass
 * applies its options, it reads the capture mode. Only when the HDR+ quirk is registered does it
 * set CONTROL_ENABLE_ZSL, true for mode 0 and false for mode 1. Other modes add nothing. The
 * collected options are then handed to the session wrapper as a CaptureOptionSet, even when empty.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.ImageCapturePixelHDRPlusQuirk;

public final class HdrPlusCaptureOptionUpdater extends CaptureOptionUnpacker {
    public static final HdrPlusCaptureOptionUpdater INSTANCE;

    static {
        new AppHelperRoles(18);
        INSTANCE = new HdrPlusCaptureOptionUpdater();
    }

    @Override
    public final void applyConfig(ConfigProvider configProvider, CaptureSessionWrapper captureSessionWrapper) {
        // The superclass runs first, so its options reach the session before the ZSL option set
        // below.
        super.applyConfig(configProvider, captureSessionWrapper);
        if (configProvider instanceof PhotoCaptureConfig) {
            OptionsConfig optionsConfig = (PhotoCaptureConfig) configProvider;
            ConfigOptionsBuilder configOptionsBuilderJ = ConfigOptionsBuilder.create();
            OptionKey captureMode = PhotoCaptureConfig.CAPTURE_MODE;
            // Without a capture mode the builder stays empty, and an empty option set is still
            // applied.
            if (optionsConfig.containsOption(captureMode)) {
                int iIntValue = (Integer) optionsConfig.retrieveOption(captureMode);
                // ZSL is only toggled on devices with the HDR+ quirk
                if (((ImageCapturePixelHDRPlusQuirk) BusRegistry.quirks.get(ImageCapturePixelHDRPlusQuirk.class)) != null) {
                    // Mode 0 enables ZSL and mode 1 disables it; for example, mode 2 falls through
                    // both checks and adds no key.
                    if (iIntValue != 0) {
                        if (iIntValue == 1) {
                            CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_ENABLE_ZSL;
                            Boolean boolValueOf = Boolean.FALSE;
                            configOptionsBuilderJ.insertOption(CaptureOptionSet.optionFor(key), boolValueOf);
                        }
                    } else {
                        CaptureRequest.Key<Boolean> key2 = CaptureRequest.CONTROL_ENABLE_ZSL;
                        Boolean boolValueOf2 = Boolean.TRUE;
                        configOptionsBuilderJ.insertOption(CaptureOptionSet.optionFor(key2), boolValueOf2);
                    }
                }
            }
            captureSessionWrapper.applyOptions(new CaptureOptionSet(11, ImmutableMap2.from(configOptionsBuilderJ)));
            return;
        }
        // Reached only for configs that are not PhotoCaptureConfig, after the superclass has run;
        // no ZSL options are applied.
        ThrowHelpers2.throwIllegalArgument("config is not ImageCaptureConfig");
    }
}
