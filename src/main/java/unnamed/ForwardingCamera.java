/*
 * Wraps a camera, forwarding lifecycle, use-case and configuration calls to it unchanged, while
 * both control getters return a CameraStateHolder built around the wrapped camera's internal
 * control and both info getters return the supplied delegate. The constructor calls
 * ensureConfigured on the delegate's options before building that holder, so each new wrapper runs
 * it once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import androidx.camera.core.e;

/**
 * Delegates to the wrapped camera but exposes its own control and configuration.
 */
public final class ForwardingCamera implements CameraInterface {

    /**
     * Created once per wrapper from camera.getCameraControlInternal() and returned by
     * getCameraControl and getCameraControlInternal, so neither getter hands out the wrapped
     * control itself.
     */
    public final CameraStateHolder cameraState;
    public final CameraInterface camera;
    public final ConfiguredDelegate cameraConfig;

    public ForwardingCamera(CameraInterface camera, ConfiguredDelegate delegate) {
        this.camera = camera;
        cameraConfig = delegate;
        var used = delegate.options;
        PlaybackController control = camera.getCameraControlInternal();
        used.ensureConfigured();
        cameraState = new CameraStateHolder(control);
    }

    @Override
    public AsyncResult release() {
        return camera.release();
    }

    @Override
    public PlaybackController getCameraControl() {
        return cameraState;
    }

    @Override
    public DisplayInfoProvider getCameraInfo() {
        // Answers with the delegate, not the wrapped camera's info; getCameraInfoInternal does the
        // same.
        return cameraConfig;
    }

    @Override
    public void setExtendedConfig(CameraSettings config) {
        // Extended config is written to and read from the wrapped camera, so the wrapper keeps no
        // copy of its own.
        camera.setExtendedConfig(config);
    }

    @Override
    public void onUseCaseActive(e useCase) {
        camera.onUseCaseActive(useCase);
    }

    @Override
    public void onUseCaseInactive(e useCase) {
        camera.onUseCaseInactive(useCase);
    }

    @Override
    public void onUseCaseUpdated(e useCase) {
        camera.onUseCaseUpdated(useCase);
    }

    @Override
    public PlaybackController getCameraControlInternal() {
        return cameraState;
    }

    @Override
    public CameraSettings getExtendedConfig() {
        return camera.getExtendedConfig();
    }

    @Override
    public void attachUseCases(Collection cases) {
        camera.attachUseCases(cases);
    }

    @Override
    public void detachUseCases(ArrayList cases) {
        camera.detachUseCases(cases);
    }

    @Override
    public boolean isFrontFacing() {
        return camera.isFrontFacing();
    }

    @Override
    public void setPrimary(boolean active) {
        camera.setPrimary(active);
    }

    @Override
    public DisplayInfoProvider getCameraInfoInternal() {
        return cameraConfig;
    }

    @Override
    public void onUseCaseReset(e useCase) {
        camera.onUseCaseReset(useCase);
    }

    @Override
    public boolean hasTransform() {
        return camera.hasTransform();
    }

    @Override
    public void setActiveResumingMode(boolean enabled) {
        camera.setActiveResumingMode(enabled);
    }

}
