/*
 * Bundles a task number with two untyped objects so that many unrelated deferred actions can be
 * posted as one Runnable type. run() switches on taskId and casts target and payload to the types
 * that branch expects, so each id must be paired with matching objects or the cast throws
 * ClassCastException. The branches cover showing or sending text, serial executor hand-off,
 * draw-listener cleanup, window and view screenshots, camera state bookkeeping and shutdown, work
 * cancellation and one-time value delivery. Several branches finish by completing a future or
 * continuation passed in as payload.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.main.ui.webpagefragment.TotpQrCodeHandler;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.ChromeAutofillUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions, selected by taskId, on target with payload.
public final class DispatchRunnable4 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own cases except 25, and any other
     * value goes to the default branch.
     */
    public final int taskId;
    /**
     * Cast in run() to the type the chosen branch expects; a target that does not fit its taskId
     * ends in ClassCastException.
     */
    public final Object target;
    /**
     * Second argument of the chosen action, cast like target according to taskId.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing checks here that they suit the branch taskId
     * selects.
     */
    public DispatchRunnable4(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Used by case 28. Locks valueSet itself so the null check on values and the add or enqueue
     * that follows happen as one step: once values exists, the provider's value is fetched and
     * added at once; before that, the provider is parked in pendingProviders without being called.
     */
    private final void deliverResult() {
        LazyValueSet valueSet = (LazyValueSet) this.target;
        Provider4 provider4 = (Provider4) this.payload;

        synchronized (valueSet) {
            if (valueSet.values != null) {
                valueSet.values.add(provider4.get());
            } else {
                valueSet.pendingProviders.add(provider4);
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target and payload itself and returns; no case falls through to the
        // next.
        switch (this.taskId) {
            case 0: {
                androidx.fragment.app.Fragment fragment = (HostFragment) this.target;
                PendingText pendingText = (PendingText) this.payload;
                // The fragment's context is read when the task runs, not when it was posted.
                ContextTextActions.showText(fragment.getContext(), (String) pendingText.getValue());
                return;
            }
            case 1:
                TranslationUtils.applyTranslationResponses((androidx.compose.ui.contentcapture.b) this.target, (LongSparseArray) this.payload);
                return;
            case 2: {
                EventTarget eventTarget = (EventTarget) this.target;
                ((EventTargetHandler) this.payload).handle(eventTarget);
                return;
            }
            case 3: {
                dev.tornelor.biometric.compat.utils.appstate.a detector = (dev.tornelor.biometric.compat.utils.appstate.a) this.target;
                DismissAction dismissAction = (DismissAction) this.payload;
                Object[] logArgs = new Object[]{"lifecycleEventObserver.AppBackgroundDetector.dismissTask"};
                // The log line is written only when BiometricLogConfig.enabled is set; the check
                // below runs either way.
                if (BiometricLogConfig.enabled) {
                    Logger2.log(1, "BiometricLogging", logArgs);
                }
                // dismissAction runs only while the detector's b field is non-null; otherwise the
                // task does nothing beyond the optional log.
                if (detector.b != null) {
                    dismissAction.invoke();
                }
                return;
            }
            case 4: {
                SerialExecutor3 serialExecutor = (SerialExecutor3) this.target;
                Runnable runnable = (Runnable) this.payload;
                try {
                    // The finally block calls scheduleNext even when the runnable throws, so the
                    // serial executor moves on to its next task instead of stalling; the exception
                    // still propagates to the caller.
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                return;
            }
            case 5: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                MetricsMessageBuilder builder = (MetricsMessageBuilder) this.payload;
                // The message is built on the thread running this task and recorded with the
                // FOREGROUND_BACKGROUND process state.
                appStartTrace.s.c((TraceMetricMessage) builder.build(), ApplicationProcessState.FOREGROUND_BACKGROUND);
                return;
            }
            case 6: {
                Context activity = (AutofillAuthActivity) this.target;
                String text = (String) this.payload;
                // The application context is passed, so the call does not keep a reference to the
                // activity itself.
                ContextTextActions.sendText(activity.getApplicationContext(), text);
                return;
            }
            case 7: {
                NavigationHost host = (NavigationHost) this.target;
                NavigationEvent event = (NavigationEvent) this.payload;
                NavigatorHolder holder = host.navigatorHolder;
                // The navigator is created on the first event if absent, so add never runs on
                // null.
                if (holder.navigator == null) {
                    holder.navigator = new EmptyDefault();
                }
                holder.navigator.add(event);
                return;
            }
            case 8: {
                dev.tornelor.biometric.compat.impl.dialogs.a dialog = (dev.tornelor.biometric.compat.impl.dialogs.a) this.target;
                OneShotDrawListener oneShotDrawListener = (OneShotDrawListener) this.payload;
                // Acts only if the dialog's S1 is still this same listener instance; a task posted
                // for a listener that has since been replaced leaves the newer one in place.
                if (dialog.S1 == oneShotDrawListener) {
                    if (dialog.S1 != null) {
                        ViewTreeObserver viewTreeObserver = dialog.R1;
                        // removeOnDrawListener on a ViewTreeObserver that is no longer alive
                        // throws IllegalStateException, so a dead observer is skipped and only the
                        // two fields are cleared.
                        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnDrawListener(dialog.S1);
                        }
                    }
                    dialog.S1 = null;
                    dialog.R1 = null;
                }
                return;
            }
            case 9: {
                Window window = (Window) this.target;
                Continuation2 continuation2 = (Continuation2) this.payload;
                // The bitmap matches the decor view's current size; ARGB_4444 takes two bytes per
                // pixel, so a 1080 by 2400 window needs 5,184,000 bytes.
                Bitmap bitmap = Bitmap.createBitmap(window.getDecorView().getWidth(), window.getDecorView().getHeight(), Bitmap.Config.ARGB_4444);
                try {
                    PixelCopyListener pixelCopyListener = new PixelCopyListener(continuation2, bitmap, 0);
                    // PixelCopy copies asynchronously and reports to the listener on the executor
                    // returned by a.a(), so the continuation is completed there, not in this
                    // method.
                    PixelCopy.request(window, null, bitmap, pixelCopyListener, dev.tornelor.common.misc.a.a());

                    return;
                } catch (IllegalArgumentException e) {
                    View view = window.getDecorView();
                    // Density is set so the bitmap reports the display's dpi, and the canvas is
                    // shifted by the negative scroll offset so the visible part of a scrolled view
                    // lands at the bitmap's origin.
                    bitmap.setDensity(view.getResources().getDisplayMetrics().densityDpi);
                    view.computeScroll();
                    Canvas canvas = new Canvas(bitmap);
                    canvas.translate(-view.getScrollX(), -view.getScrollY());
                    view.draw(canvas);
                    continuation2.complete(bitmap);

                }
                return;
            }
            case 10: {
                ScreenshotRequest request = (ScreenshotRequest) this.target;
                AtomicReference listenerRef = request.listenerRef;
                ViewObserverRegistry viewObserverRegistry = (ViewObserverRegistry) this.payload;
                AtomicReference viewRef = request.viewRef;
                // getAndSet(null) hands the view to only one run of this request; any later run
                // finds null and just finishes the request.
                View view = (View) viewRef.getAndSet(null);
                if (view != null && listenerRef.get() != null) {
                    Bitmap bitmap = null;
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        int measuredWidth = view.getMeasuredWidth();
                        // A width or height of 0 or less leaves bitmap null, so an unmeasured view
                        // ends the request through the null check below without drawing.
                        Integer width = measuredWidth > 0 ? Integer.valueOf(measuredWidth) : null;
                        if (width != null) {
                            int intValue = width.intValue();
                            int measuredHeight = view.getMeasuredHeight();
                            Integer height = measuredHeight > 0 ? Integer.valueOf(measuredHeight) : null;
                            if (height != null) {
                                bitmap = Bitmap.createBitmap(intValue, height.intValue(), Bitmap.Config.ARGB_4444);
                                view.draw(new Canvas(bitmap));
                                Object[] logArgs = new Object[]{"BlurUtil.takeScreenshot#2 time - " + (System.currentTimeMillis() - currentTimeMillis) + " ms"};
                                if (DebugFlags.loggingEnabled) {
                                    Log.d("LogCat", String.valueOf(CollectionsKt.listOf(Arrays.copyOf(logArgs, 1))));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // If drawing throws, any partly drawn bitmap is dropped and the view's
                        // drawing cache is tried as a second source.
                        bitmap = null;
                        if (DebugFlags.loggingEnabled) {
                            Log.e("LogCat", e.getMessage(), e);
                        }
                        try {
                            boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
                            // The cache is enabled and built only if it was off, and the finally
                            // block turns it back off and destroys it only in that case, leaving a
                            // view that already used the cache as it was.
                            if (!drawingCacheEnabled) {
                                view.setDrawingCacheEnabled(true);
                                view.buildDrawingCache();
                            }
                            try {
                                Bitmap drawingCache = view.getDrawingCache();
                                if (drawingCache != null) {
                                    bitmap = Bitmap.createBitmap(drawingCache);
                                    Object[] logArgs = new Object[]{"BlurUtil.takeScreenshot#3 time - " + (System.currentTimeMillis() - currentTimeMillis) + " ms"};
                                    if (DebugFlags.loggingEnabled) {
                                        Log.d("LogCat", String.valueOf(CollectionsKt.listOf(Arrays.copyOf(logArgs, 1))));
                                    }
                                }
                            } finally {
                                if (!drawingCacheEnabled) {
                                    view.destroyDrawingCache();
                                    view.setDrawingCacheEnabled(false);
                                }
                            }
                        } catch (Throwable fallbackError) {
                            // When the fallback also fails, bitmap is reset to null so the request
                            // ends without a result.
                            bitmap = null;
                            if (DebugFlags.loggingEnabled) {
                                Log.e("LogCat", fallbackError.getMessage(), fallbackError);
                            }
                        }
                    }
                    if (bitmap == null) {
                        request.finish();
                    } else if (!request.processAsync || dev.tornelor.common.misc.b.b()) {
                        // getAndSet(null) lets at most one path take the listener; if it is
                        // already gone, the bitmap is recycled here because nothing else holds it.
                        BitmapPairListener bitmapPairListener = (BitmapPairListener) listenerRef.getAndSet(null);
                        request.finish();
                        if (bitmapPairListener == null) {
                            bitmap.recycle();
                        } else {
                            // The second argument of onBitmapPair is always null on this path.
                            bitmapPairListener.onBitmapPair(bitmap, null);
                        }
                    } else {
                        Context context = view.getContext().getApplicationContext();
                        dev.tornelor.common.misc.a.e(new ReaderExtractTask(request, bitmap, viewObserverRegistry, context, 2));
                    }
                } else {
                    request.finish();
                }
                return;
            }
            case 11: {
                View view = (View) this.target;
                OneShotDrawListener oneShotDrawListener = (OneShotDrawListener) this.payload;
                // Uses the observer the view has at the time the task runs, which may not be the
                // one the listener was added to.
                view.getViewTreeObserver().removeOnDrawListener(oneShotDrawListener);
                return;
            }
            // Casts the continuation's current value to Bitmap before handing it to the QR-code
            // handler.
            case 12:
                ((TotpQrCodeHandler) this.target).onQrCodeScanned((Bitmap) ((Continuation2) this.payload).get());
                return;
            case 13: {
                CaptureResultWatcher watcher = (CaptureResultWatcher) this.target;
                TotalCaptureResult snapshot = (TotalCaptureResult) this.payload;
                // Matching predicates are gathered first and removed after the loop, because
                // removing from a HashSet during a for-each loop throws
                // ConcurrentModificationException. Example: of predicates A, B and C, if A and C
                // accept the result, both are removed and only B waits for a later result.
                HashSet workingSet = new HashSet();
                HashSet predicates = (HashSet) watcher.predicates;
                for (CaptureResultPredicate predicate : (HashSet<CaptureResultPredicate>) predicates) {
                    if (predicate.test(snapshot)) {
                        workingSet.add(predicate);
                    }
                }
                if (!workingSet.isEmpty()) {
                    predicates.removeAll(workingSet);
                }
                return;
            }
            case 14:
                ((ResultCallback3) this.target).onResult((InputEvent2) this.payload);
                return;
            case 15:
                ((android.view.Surface) this.target).release();
                ((android.graphics.SurfaceTexture) this.payload).release();
                return;
            case 16: {
                androidx.camera.camera2.internal.i camera = (androidx.camera.camera2.internal.i) this.target;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.payload;
                // When H0 is null the future completes with false; otherwise with the boolean
                // camera.b.e returns for the string z produces from H0.
                SiteBlockedDetector detector = camera.H0;
                boolean isTorchOn = false;
                if (detector != null) {
                    String cameraControlSessionUpdateId = androidx.camera.camera2.internal.i.z(detector);
                    isTorchOn = camera.b.e(cameraControlSessionUpdateId);
                }
                completer.b(Boolean.valueOf(isTorchOn));
                return;
            }
            case 17: {
                androidx.camera.camera2.internal.i camera = (androidx.camera.camera2.internal.i) this.target;
                ArrayList useCases = (ArrayList) this.payload;
                ControlSession session = camera.n0;
                try {
                    camera.J(useCases);
                } finally {
                    // release runs in finally, so the session read from n0 before the call is
                    // released even if J throws.
                    session.release();
                }
                return;
            }
            case 18: {
                androidx.camera.camera2.internal.i camera = (androidx.camera.camera2.internal.i) this.target;
                String str = (String) this.payload;
                camera.w("Use case " + str + " INACTIVE", null);
                LinkedHashMap map = (LinkedHashMap) camera.b.X;
                if (map.containsKey(str)) {
                    UseCaseInfo useCaseInfo = (UseCaseInfo) map.get(str);
                    // The entry is marked inactive but kept while still attached; only an entry
                    // that is neither active nor attached leaves the map. An unknown id changes
                    // nothing here, yet M() is called in every case.
                    useCaseInfo.active = false;
                    if (!useCaseInfo.attached) {
                        map.remove(str);
                    }
                }
                camera.M();
                return;
            }
            case 19: {
                CameraPresenceSource source = (CameraPresenceSource) this.target;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.payload;
                try {
                    String[] cameraIds = ((CameraIdSource) source.cameraManager).cameraIds();
                    ArrayList cameras = new ArrayList(cameraIds.length);
                    for (String cameraId : cameraIds) {
                        // Each camera id becomes its own entry holding a one-element id list, so
                        // ids "0" and "1" give two entries.
                        cameras.add(new CameraEntry(CollectionsKt.arrayListOf(new String[]{cameraId}), null));
                    }
                    // A limit of -1 joins every entry with ", " and no prefix or postfix, so the
                    // "..." truncation text is never used.
                    String result = kotlin.collections.CollectionsKt.joinToString(cameras, ", ", "", "", -1, "...", null);
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + result);
                    // Subscribers are told before the future completes: with the list on success,
                    // with the wrapped exception on failure.
                    source.publish(cameras, null);
                    completer.b(cameras);
                } catch (CameraAccessExceptionCompat e) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                    CameraUnavailableException cameraUnavailableException = new CameraUnavailableException(e);
                    source.publish(null, cameraUnavailableException);
                    // The access error is wrapped as CameraUnavailableException, used both for
                    // publish and for failing the future.
                    completer.d(cameraUnavailableException);
                }
                return;
            }
            case 20:
                ((CameraInterface) this.target).getCameraInfo().getCameraState().removeObserver((ChangeListener) this.payload);
                return;
            case 21:
                ((DisplayInfoProvider) this.target).registry().register((Credential2) this.payload);
                return;
            case 22: {
                CameraReleaseTracker tracker = (CameraReleaseTracker) this.target;
                CameraInterface cameraInterface = (CameraInterface) this.payload;
                // Removal and the empty check share tracker.lock, so the call that removes the
                // last camera is the one that completes the release future with null; it then
                // clears both the completer and the future reference.
                synchronized (tracker.lock) {
                    tracker.releasingCameras.remove(cameraInterface);
                    if (tracker.releasingCameras.isEmpty()) {
                        tracker.releaseCompleter.b(null);
                        tracker.releaseCompleter = null;
                        tracker.releaseFuture = null;
                    }
                }
                return;
            }
            case 23: {
                androidx.camera.core.b cameraX = (androidx.camera.core.b) this.target;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = (androidx.concurrent.futures.CallbackToFutureAdapter.Completer) this.payload;
                CameraRuntimeState runtimeState = cameraX.g;
                CameraCountRegistry registry = runtimeState.countRegistry;
                // All four collections and availableSlots are reset together under the registry's
                // lock, so no reader holding that lock sees a half-cleared registry.
                synchronized (registry.lock) {
                    registry.cameraStates.clear();
                    registry.openingCameras.clear();
                    registry.pendingCameras.clear();
                    registry.activeCameras.clear();
                    registry.availableSlots = 0;
                }
                runtimeState.coordinator.shutdown();
                if (cameraX.f != null) {
                    Executor executor = cameraX.d;
                    // The executor service is shut down only when d is a SerialCameraExecutor,
                    // checked under its lock so a service already shut is left alone; f.quit()
                    // runs whenever f is non-null.
                    if (executor instanceof SerialCameraExecutor) {
                        SerialCameraExecutor cameraExecutor = (SerialCameraExecutor) executor;
                        synchronized (cameraExecutor.lock) {
                            if (!cameraExecutor.executorService.isShutdown()) {
                                cameraExecutor.executorService.shutdown();
                            }
                        }
                    }
                    cameraX.f.quit();
                }
                // The completer finishes with null after all the steps above, whichever of them
                // applied.
                completer.b(null);
                return;
            }
            case 24: {
                androidx.work.impl.b workManager = (androidx.work.impl.b) this.target;
                // Cancellation works on the UUID's string form.
                String id = ((UUID) this.payload).toString();
                WorkCancelUtil.cancelWorkById(workManager, id);
                return;
            }
            case 26:
                ((ActivityDelegate) this.target).attach((BackDispatcher) this.payload);
                return;
            case 27: {
                DeferredValue deferredValue = (DeferredValue) this.target;
                Provider4 provider4 = (Provider4) this.payload;
                // provide succeeds only once: the first call, still seeing the uninitialized
                // sentinel, swaps in the delegate and takes the observers under the object's lock;
                // any later call reaches the illegal-state error.
                if (deferredValue.delegate == DeferredValue.uninitializedSentinel) {
                    ProviderHandler observers;
                    synchronized (deferredValue) {
                        observers = deferredValue.observers;
                        deferredValue.observers = null;
                        deferredValue.delegate = provider4;
                    }
                    // Observers are notified after leaving the synchronized block, so their
                    // callbacks do not run while the lock is held.
                    observers.onProvided(provider4);
                } else {
                    ThrowHelpers2.throwIllegalState("provide() can be called only once.");
                }
                return;
            }
            case 28:
                deliverResult();
                return;
            default: {
                // Every taskId without its own case, 25 included, ends here, where target must be
                // a List of listeners; each gets the snapshot's state in list order.
                List list = (List) this.target;
                ConstraintSnapshot snapshot = (ConstraintSnapshot) this.payload;
                for (ConstraintListener constraintListener : (List<ConstraintListener>) list) {
                    constraintListener.reportState(snapshot.state);
                }
                return;
            }
        }
    }
}
