/*
 * Builds, once per instance, the use-case config for a camera metering-repeating stream: a session
 * config unpacker, input format 0x22, SiteBlockedDetector as the target class, and a target name
 * made unique with a random UUID. getConfig returns that same built options object every time.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory$CaptureType;

import java.util.UUID;

public final class MeteringConfigProvider implements ConfigProvider {
    public final ConfigOptionsBuilder config;

    @Override
    public final UseCaseConfigFactory$CaptureType getCaptureType() {
        return UseCaseConfigFactory$CaptureType.METERING_REPEATING;
    }

    @Override
    public final Config2 getConfig() { return config; }

    public MeteringConfigProvider() {
        ConfigOptionsBuilder options = ConfigOptionsBuilder.create();
        SessionConfigUnpacker unpacker = new SessionConfigUnpacker();
        options.insertOption(OPTION_SESSION_CONFIG_UNPACKER, unpacker);
        options.insertOption(ImageInputConfig.OPTION_INPUT_FORMAT, 0x22);
        options.insertOption(TargetConfig.OPTION_TARGET_CLASS, SiteBlockedDetector.class);
        String canonicalName = SiteBlockedDetector.class.getCanonicalName();
        // The name is the canonical class name, then '-', then a fresh UUID, so it differs between
        // instances.
        options.insertOption(TargetConfig.OPTION_TARGET_NAME, canonicalName + '-' + UUID.randomUUID());
        config = options;
    }
}
