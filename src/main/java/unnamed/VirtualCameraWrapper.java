/*
 * CameraInterface wrapper that exposes its own info and control objects, built from the wrapped
 * camera's i() and q() results. Four use-case calls go to the delegate after a main-thread check.
 * Methods l, m and a always throw UnsupportedOperationException, and o always returns false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class VirtualCameraWrapper implements CameraInterface {
    public final CameraDelegate delegate;
    public final VirtualCameraInfo cameraInfo;
    public final VirtualCameraControl cameraControl;

    public VirtualCameraWrapper(CameraInterface cameraInternal, CameraDelegate cameraDelegate, MultiTypeHandler useCaseGroup) {
        this.delegate = cameraDelegate;
        // Both wrappers are built once, here, and i() and q() return these same instances on every
        // call.
        this.cameraInfo = new VirtualCameraInfo(cameraInternal.i());
        this.cameraControl = new VirtualCameraControl(cameraInternal.q());
    }

    @Override
    public final void l(Collection useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final void m(ArrayList useCases) {
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final boolean o() {
        return false;
    }

    @Override
    public final void f(androidx.camera.core.e useCase) {
        // Each of the four forwarding methods checks for the main thread before handing the use
        // case to the delegate.
        MainThreadUtils.assertMainThread();
        this.delegate.f(useCase);
    }

    @Override
    public final void r(androidx.camera.core.e useCase) {
        MainThreadUtils.assertMainThread();
        this.delegate.r(useCase);
    }

    @Override
    public final void g(androidx.camera.core.e useCase) {
        MainThreadUtils.assertMainThread();
        this.delegate.g(useCase);
    }

    @Override
    public final void h(androidx.camera.core.e useCase) {
        MainThreadUtils.assertMainThread();
        this.delegate.h(useCase);
    }

    @Override
    public final PlaybackController i() {
        return this.cameraInfo;
    }

    @Override
    public final CameraSettings a() {
        // Throws instead of returning, so callers must not rely on this value for this camera.
        throw new UnsupportedOperationException("Operation not supported by VirtualCamera.");
    }

    @Override
    public final DisplayInfoProvider q() {
        return this.cameraControl;
    }
}
