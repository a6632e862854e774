/*
 * Builds one shared camera configuration for still capture once, when the class is first loaded.
 * It fills a CameraConfigBuilder's option set and publishes the result as CONFIG.
 */
package unnamed;

import androidx.camera.core.impl.StreamUseCase;

public final class CameraCaptureConfigs {
    public static final CameraConfig CONFIG;

    static {
        StreamUseCase streamUseCase = StreamUseCase.STILL_CAPTURE;
        CameraMode cameraMode = CameraMode.DEFAULT;
        // The same boxed zero is stored as both the aspect-ratio option and the capture-mode
        // option below.
        Integer numValueOf = 0;
        ViewportInfo viewportInfo = ViewportInfo.DEFAULT;
        ResultPair3 resultPair3 = new ResultPair3(cameraMode, viewportInfo);
        CameraConfigBuilder cameraConfigBuilder = new CameraConfigBuilder(1);
        CaptureOption captureOption = ConfigProvider.OPTION_SURFACE_OCCUPANCY_PRIORITY;
        Integer numValueOf2 = 4;
        ConfigOptionsBuilder configOptionsBuilder = cameraConfigBuilder.options;
        configOptionsBuilder.insertOption(captureOption, numValueOf2);
        configOptionsBuilder.insertOption(ConfigProvider.OPTION_STREAM_USE_CASE, streamUseCase);
        configOptionsBuilder.insertOption(OutputOptions.OPTION_ASPECT_RATIO, numValueOf);
        configOptionsBuilder.insertOption(OutputOptions.OPTION_RESOLUTION, resultPair3);
        configOptionsBuilder.insertOption(CameraConfig.OPTION_CAPTURE_MODE, numValueOf);
        configOptionsBuilder.insertOption(InputOptions.OPTION_DYNAMIC_RANGE, CameraQuirks.DEFAULT);
        // CONFIG is made from the options inserted above. Any option that must be part of the
        // shared configuration has to be inserted before this line.
        CONFIG = new CameraConfig(ImmutableMap2.from(configOptionsBuilder));
    }
}
