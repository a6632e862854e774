/*
 * Rebuilds a camera session's pipeline when a result arrives, but only while the bridge still
 * holds a camera. After that it detaches each use case registered on the bridge. The values fixed
 * at construction supply the arguments for the new pipeline.
 */
package unnamed;

import java.util.HashSet;

public final class CameraSessionCallback implements ResultCallback3 {
    public final CameraSession bridge;
    public final String cameraId;
    public final String sessionTag;
    public final ConfigProvider config;
    public final SurfaceSpec primarySurface;
    public final SurfaceSpec oldResolution;

    public CameraSessionCallback(CameraSession bridge, String cameraId, String sessionTag, ConfigProvider config,
                              SurfaceSpec primarySurface, SurfaceSpec oldResolution) {
        this.bridge = bridge;
        this.cameraId = cameraId;
        this.sessionTag = sessionTag;
        this.config = config;
        this.primarySurface = primarySurface;
        this.oldResolution = oldResolution;
    }

    @Override
    public final void onResult(InputEvent2 pointerInputEvent) {
        if (bridge.getCamera() != null) {
            // The old pipeline is cleared before the new one is built from the stored ids, config
            // and surfaces and installed as the session config. Reset is announced only after
            // that.
            bridge.clearPipeline();
            bridge.updateSessionConfig(bridge.createPipeline(cameraId, sessionTag, config, primarySurface, oldResolution));
            bridge.notifyReset();
            bridge.useCaseRegistry.getClass();
            MainThreadUtils.assertMainThread();
            // Detaching runs after the new session config is in place and iterates the registry's
            // own use-case set.
            for (androidx.camera.core.e registerUseCase : (HashSet<androidx.camera.core.e>) bridge.useCaseRegistry.useCases) {
                bridge.useCaseRegistry.detach(registerUseCase);
            }
        }
    }
}
