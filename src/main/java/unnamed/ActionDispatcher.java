/*
 * Runs one of four behaviours on each callback, chosen by kind, with payload cast to the type that
 * behaviour expects. Kind 0 rebuilds a CaptureUseCase's pipeline while its CaptureQueue is paused,
 * kind 2 refreshes a StreamUseCase's session, kind 1 rebuilds a SiteBlockedDetector's cache and
 * may schedule work on a camera, and any other kind forwards the event to every callback of a
 * ListenerGroup. Only the forwarding path reads the event, and a payload of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfigFactory$CaptureType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class ActionDispatcher implements ResultCallback3 {
    public final int kind;
    public final Object payload;

    public ActionDispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onResult(final InputEvent2 event) {
        // The default label sits before case 1 in the source, but Java still routes kind 1 to case
        // 1, so only kinds other than 0, 1 and 2 reach the default.
        switch (this.kind) {
            case 0:
                final CaptureUseCase useCase = (CaptureUseCase) this.payload;
                // Without an attached camera the use case is left untouched.
                if (useCase.getCamera() != null) {
                    final CaptureQueue requestManager = useCase.requestManager;
                    requestManager.getClass();
                    // The queue is paused on the main thread before the clear and rebuild, and is
                    // unpaused only after notifyReset, so an exception in between leaves it
                    // paused.
                    MainThreadUtils.assertMainThread();
                    requestManager.paused = true;
                    useCase.clearPipeline(true);
                    final ArrayList list = new ArrayList(1);
                    final String cameraId = useCase.getCameraId();
                    final UseCaseSettings config = (UseCaseSettings) useCase.currentConfig;
                    final AttachedSpec streamSpec = useCase.attachedStreamSpec;
                    streamSpec.getClass();
                    // The new builder is kept in sessionBuilder, and its built config, checked for
                    // null, becomes the only session config.
                    useCase.sessionBuilder = useCase.createPipeline(cameraId, config, streamSpec);
                    list.add(Objects.requireNonNull(useCase.sessionBuilder.build()));
                    useCase.updateSessionConfigs(Collections.unmodifiableList(list));
                    useCase.notifyReset();
                    final CaptureQueue manager = useCase.requestManager;
                    manager.getClass();
                    MainThreadUtils.assertMainThread();
                    // Unpausing and then calling processNext resumes the queue; without these two
                    // steps it stays paused.
                    manager.paused = false;
                    manager.processNext();
                    break;
                }
                break;
            case 2:
                final StreamUseCase streamUseCase = (StreamUseCase) this.payload;
                if (streamUseCase.getCamera() != null) {
                    streamUseCase.updateSession((ConfigAdapter) streamUseCase.currentConfig, streamUseCase.attachedStreamSpec);
                    streamUseCase.notifyReset();
                    break;
                }
                break;
            default: {
                for (final ResultCallback3 callback : (ArrayList<ResultCallback3>) ((ListenerGroup) this.payload).callbacks) {
                    callback.onResult(event);
                }
                break;
            }
            case 1: {
                final SiteBlockedDetector siteBlockedDetector = (SiteBlockedDetector) this.payload;
                siteBlockedDetector.cache = siteBlockedDetector.createTextureSource();
                final CameraTask task = (CameraTask) siteBlockedDetector.geoBlockPattern;
                if (task != null) {
                    final androidx.camera.camera2.internal.i camera = task.camera;
                    try {
                        // get() blocks the calling thread until the check completes; a false
                        // answer, an interruption or a failed future each end the call without
                        // scheduling anything.
                        if (!(Boolean) FutureAdapter.getFuture(new CameraTask(camera, 4)).future.get()) {
                            return;
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        CameraLog.logError("Unable to check if MeteringRepeating is attached.", e);
                        return;
                    }
                    final SiteBlockedDetector session = camera.H0;
                    final InputEvent2 repeatingEvent = (InputEvent2) session.cache;
                    final CombinedUseCaseConfig useCaseConfig = (CombinedUseCaseConfig) session.useCaseConfig;
                    final String meteringId = androidx.camera.camera2.internal.i.z(session);
                    // The runnable gets meteringId, the session's cache and config, and a
                    // one-element capture type list, and is executed on camera.X.
                    final List<UseCaseConfigFactory$CaptureType> captureTypes = Collections.singletonList(UseCaseConfigFactory$CaptureType.METERING_REPEATING);
                    camera.X.execute(new androidx.camera.camera2.internal.b(camera, meteringId, repeatingEvent, useCaseConfig, null, captureTypes));
                }
                break;
            }
        }
    }
}
