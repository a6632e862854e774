package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Log;
import android.view.ActionMode;
import android.view.Choreographer;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.evvitia.roboform.autofillservice.vm.AutofillViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of 30 small actions chosen by kind. The type of target depends on kind and is cast
 * inside each case, so a mismatched pair fails with ClassCastException only when run.
 */
public final class TaskRunnable4 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable4(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int color = 0;
        Bitmap bitmap = null;
        Object object = this.target;
        switch (i) {
            case 0:
                AllFilesExternalFragment fragment = (AllFilesExternalFragment) object;
                PendingResult pendingResult = fragment.pendingResult;
                // A pending result is applied before the view model refreshes. With no pending
                // result, only the refresh runs.
                if (pendingResult != null) {
                    fragment.applyResult(pendingResult);
                }
                AutofillViewModel viewModel = fragment.viewModel;
                // A null view model always ends in a thrown exception; the refresh is never
                // skipped quietly.
                if (viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.refresh();
                return;
            case 1:
                androidx.compose.ui.platform.e delegate = (androidx.compose.ui.platform.e) object;
                // Each step gets its own named trace section. The finally blocks keep begin and
                // end balanced even if a step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    delegate.Y.r(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    delegate.n();
                } finally {
                    Trace.endSection();
                }
                // Cleared only when both steps finish normally; if either throws, P0 stays set.
                delegate.P0 = false;
                return;
            case 2:
                Context context = (Application) object;
                try {
                    String dataDir = context.getApplicationInfo().dataDir;
                    // A null dataDir throws NullPointerException here, which the outer catch
                    // absorbs.
                    dataDir.getClass();
                    try {
                        // S_IRWXU is owner read, write and execute only (mode 0700), so group and
                        // others lose all access.
                        Os.chmod(dataDir, OsConstants.S_IRWXU);
                        return;
                    } catch (ErrnoException e) {
                        // This wrapped exception goes straight to the outer catch, so any failure
                        // in this case ends the task quietly.
                        throw new IOException("Failed to restrict data directory permissions", e);
                    }
                } catch (Throwable ignored) {
                    return;
                }
            case 3:
                androidx.compose.foundation.text.contextmenu.internal.a contextMenu = (androidx.compose.foundation.text.contextmenu.internal.a) object;
                ActionMode actionMode = contextMenu.h;
                if (actionMode != null) {
                    actionMode.finish();
                }
                return;
            case 4:
                ji animationHandler = (ji) ((ji) object).c.s;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList callbacks = animationHandler.b;
                long currentTime = SystemClock.uptimeMillis();
                // The size is re-read on every pass. Slots may hold null because finished entries
                // are nulled rather than removed, which keeps indexes stable during the loop.
                for (int index = 0; index < callbacks.size(); index++) {
                    it6 animation = (it6) callbacks.get(index);
                    if (animation != null) {
                        uo6 delayedStartTimes = animationHandler.a;
                        Long startTime = (Long) delayedStartTimes.get(animation);
                        // A delayed entry is skipped until its start time is strictly in the past.
                        // Once that time passes, its delay record is removed and it steps in this
                        // same frame.
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animation);
                        }
                        long lastFrameTime = animation.i;
                        // A last frame time of 0 marks the first frame. The time is recorded and
                        // the current value reported without stepping.
                        if (lastFrameTime == 0L) {
                            animation.i = frameTime;
                            animation.c(animation.b);
                        } else {
                            animation.i = frameTime;
                            float durationScale = it6.b().g;
                            // Elapsed time is divided by the duration scale: 16 ms at scale 0.5
                            // becomes 32 ms. A scale of 0 uses Integer.MAX_VALUE ms instead of
                            // dividing by zero.
                            long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                            boolean endRequested = animation.o;
                            float pendingPosition = animation.n;
                            boolean finished;
                            // An end request snaps the value to the spring's final position,
                            // applying any pending position first. Velocity is zeroed and the
                            // entry finishes. Float.MAX_VALUE means no position is pending.
                            if (endRequested) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.m.i = pendingPosition;
                                    animation.n = Float.MAX_VALUE;
                                }
                                animation.b = (float) animation.m.i;
                                animation.a = 0.0F;
                                animation.o = false;
                                finished = true;
                            } else {
                                jt6 spring = animation.m;
                                float startValue = animation.b;
                                float startVelocity = animation.a;
                                // With a pending position, the step is split. The first half runs
                                // toward the old position, then the new position is set and the
                                // second half continues from the midpoint. For a 33 ms delta each
                                // half is 16 ms, so integer division drops 1 ms.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    long halfDelta = deltaTime / 2L;
                                    s12 midState = spring.c(startValue, startVelocity, halfDelta);
                                    jt6 updatedSpring = animation.m;
                                    updatedSpring.i = animation.n;
                                    animation.n = Float.MAX_VALUE;
                                    s12 endState = updatedSpring.c(midState.a, midState.b, halfDelta);
                                    animation.b = endState.a;
                                    animation.a = endState.b;
                                } else {
                                    s12 nextState = spring.c(startValue, startVelocity, deltaTime);
                                    animation.b = nextState.a;
                                    animation.a = nextState.b;
                                }
                                // The value is clamped to at least h and at most g before the rest
                                // test.
                                float clamped = animation.b = Math.min(animation.b = Math.max(animation.b, animation.h), animation.g);
                                float currentVelocity = animation.a;
                                jt6 checkSpring = animation.m;
                                checkSpring.getClass();
                                // Finished only when |velocity| < e and |value - position| < d.
                                // Written negated, so a NaN value or velocity counts as not
                                // finished. On finishing, the value snaps exactly to the position.
                                if (!(Math.abs(currentVelocity) < checkSpring.e) || !(Math.abs(clamped - (float) checkSpring.i) < checkSpring.d)) {
                                    finished = false;
                                } else {
                                    animation.b = (float) animation.m.i;
                                    animation.a = 0.0F;
                                    finished = true;
                                }
                            }
                            // Clamped again because the snapped value may lie outside the range; c
                            // receives the clamped value.
                            animation.c(animation.b = Math.max(animation.b = Math.min(animation.b, animation.g), animation.h));
                            if (finished) {
                                ArrayList endListeners = animation.k;
                                // The finished entry leaves the delay map, and its callback slot
                                // is nulled with f set, so compaction runs after the loop.
                                animation.f = false;
                                ji handler = it6.b();
                                handler.a.remove(animation);
                                ArrayList handlerCallbacks = handler.b;
                                int position = handlerCallbacks.indexOf(animation);
                                if (position >= 0) {
                                    handlerCallbacks.set(position, null);
                                    handler.f = true;
                                }
                                // Resetting the frame time to 0 sends the next start down the
                                // first-frame path.
                                animation.i = 0L;
                                animation.c = false;
                                for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                    if (endListeners.get(listenerIndex) != null) {
                                        fi7 listener = (fi7) endListeners.get(listenerIndex);
                                        float endValue = animation.b;
                                        listener.getClass();
                                        if (endValue < 1.0F) {
                                            throw null;
                                        }
                                        throw null;
                                    }
                                }
                                // Null listener slots are pruned from the end so removals do not
                                // shift indexes not yet visited.
                                for (int listenerIndex = endListeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (endListeners.get(listenerIndex) == null) {
                                        endListeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Compaction runs only if a slot was nulled. It walks backwards for the same index
                // reason.
                if (animationHandler.f) {
                    for (int size = callbacks.size() - 1; size >= 0; size--) {
                        if (callbacks.get(size) == null) {
                            callbacks.remove(size);
                        }
                    }
                    // ValueAnimator.unregisterDurationScaleChangeListener exists only from API 33.
                    // The stored listener is dropped once no callbacks remain.
                    if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        DataRepository dataRepository = animationHandler.h;
                        ValueAnimator.unregisterDurationScaleChangeListener((hi) dataRepository.value);
                        dataRepository.value = null;
                    }
                    animationHandler.f = false;
                }
                // Another frame is requested only while callbacks remain; otherwise the loop stops
                // until something posts again.
                if (callbacks.size() > 0) {
                    jg5 scheduler = animationHandler.e;
                    TaskRunnable4 frameRunnable = animationHandler.d;
                    ((Choreographer) scheduler.s).postFrameCallback(new ii(frameRunnable, 0));
                }
                return;
            case 5:
                AutoFocusHolder autoFocusHolder = (AutoFocusHolder) object;
                // A RuntimeException from cancelAutoFocus is ignored so focus() still runs.
                // Anything thrown by focus() ends the task quietly.
                try {
                    try {
                        ((Camera) autoFocusHolder.camera).cancelAutoFocus();
                    } catch (RuntimeException ignored) {
                    }
                    autoFocusHolder.focus();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 6:
                BridgeMessageHandler bridgeMessageHandler = (BridgeMessageHandler) object;
                // getAndSet(null) claims the bitmap, so each source is processed at most once; a
                // later run finds null and does nothing.
                Bitmap source = (Bitmap) ((AtomicReference) bridgeMessageHandler.state).getAndSet(null);
                if (source != null) {
                    recycleCopy: {
                        try {
                            BitmapCropBounds bitmapCropBounds = (BitmapCropBounds) bridgeMessageHandler.payload;
                            // createBitmap can return the source instance itself, so every recycle
                            // path compares against source to avoid recycling it twice.
                            bitmap = Bitmap.createBitmap(source, bitmapCropBounds.left, bitmapCropBounds.top, bitmapCropBounds.width, bitmapCropBounds.height);
                            x62 paletteBuilder = new x62(bitmap);
                            ((ArrayList) paletteBuilder.f).clear();
                            ArrayList targets = (ArrayList) paletteBuilder.e;
                            if (targets != null) {
                                targets.clear();
                            }
                            c25 swatch = (c25) paletteBuilder.a().Z;
                            if (swatch != null) {
                                // The color stays 0 when no swatch is found.
                                color = swatch.d;
                            }
                            if (bitmap == source) {
                                break recycleCopy;
                            }
                        } catch (Throwable th) {
                            try {
                                Object[] args = {th.getMessage()};
                                if (LoggingConfig.enabled) {
                                    Log.e("BiometricLogging", kotlin.collections.CollectionsKt.listOf(Arrays.copyOf(args, 1)).toString(), th);
                                }
                            } catch (Throwable th2) {
                                if (bitmap != source && bitmap != null) {
                                    bitmap.recycle();
                                }
                                source.recycle();
                                throw th2;
                            }
                            if (bitmap == source || bitmap == null) {
                                break recycleCopy;
                            }
                        }
                        bitmap.recycle();
                    }
                    source.recycle();
                    dev.tornelor.common.misc.a.b(new DispatchRunnable7(color, 1, bridgeMessageHandler));
                }
                return;
            case 7:
                Slider slider = (Slider) object;
                // An index of -1 leaves no thumb active; invalidate redraws the slider.
                slider.setActiveThumbIndex(-1);
                slider.invalidate();
                return;
            case 8:
                ActionSlot actionSlot = ((ViewModelOwner) object).actionSlot;
                // The action is created on first use and reused on later runs.
                if (actionSlot.action == null) {
                    actionSlot.action = new PendingAction();
                }
                actionSlot.action.start();
                return;
            case 9:
                ((DeferredInitializer) object).invoke();
                return;
            case 10:
                ChangeListener changeListener = (ChangeListener) object;
                // A null listener is skipped; exceptions from the call are ignored.
                if (changeListener != null) {
                    try {
                        dev.tornelor.common.contextprovider.a.d.k(changeListener);
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 11:
                ((Continuation2) object).resume(null);
                return;
            case 12:
                ((FastBlurWorkspace) object).close();
                return;
            case 13:
                CancelableDnsCall.finish$default((CancelableDnsCall) object, null, true, 1);
                return;
            case 14:
                TaskHolder taskHolder = (TaskHolder) object;
                androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = taskHolder.completer;
                // Completed once, then cleared, so a repeat run does nothing.
                if (completer != null) {
                    completer.b(null);
                    taskHolder.completer = null;
                    return;
                }
                return;
            case 15:
                androidx.camera.camera2.internal.i cameraImpl = (androidx.camera.camera2.internal.i) object;
                // Both flags are cleared before the state is examined. Ordinals 1 and 5 lead to
                // x(), ordinal 7 handles the error code, and any other state is only logged.
                cameraImpl.F0 = false;
                cameraImpl.E0 = false;
                cameraImpl.w("OpenCameraConfigAndClose is done, state: " + cameraImpl.Z, null);
                int stateOrdinal = cameraImpl.Z.ordinal();
                if (stateOrdinal != 1 && stateOrdinal != 5) {
                    if (stateOrdinal != 7) {
                        cameraImpl.w("OpenCameraConfigAndClose finished while in state: " + cameraImpl.Z, null);
                        return;
                    }
                    int errorCode = cameraImpl.r0;
                    if (errorCode != 0) {
                        cameraImpl.w("OpenCameraConfigAndClose in error: ".concat(androidx.camera.camera2.internal.i.y(errorCode)), null);
                        cameraImpl.o0.b();
                        return;
                    } else {
                        cameraImpl.L(false);
                        return;
                    }
                }
                lm8.g(null, cameraImpl.w0.isEmpty());
                cameraImpl.x();
                return;
            case 16:
                ((CameraDevice) object).close();
                return;
            case 17:
                BridgeMessageHandler bridgeMessageHandler2 = (BridgeMessageHandler) object;
                // getAndSet(true) lets the work be posted at most once per handler, however often
                // this runs.
                if (!((AtomicBoolean) bridgeMessageHandler2.state).getAndSet(true)) {
                    ((androidx.camera.camera2.internal.i) ((DataRepository) bridgeMessageHandler2.owner).target).X.execute(new androidx.camera.camera2.internal.d(1, bridgeMessageHandler2));
                    return;
                }
                return;
            case 18:
                ((androidx.camera.camera2.internal.f) object).a();
                return;
            case 19:
                ((androidx.camera.camera2.internal.g) object).a();
                return;
            case 20:
                androidx.camera.camera2.internal.m pendingQueue = (androidx.camera.camera2.internal.m) object;
                Object lock = pendingQueue.a;
                // The batch is cleared under the lock whether the call succeeds or throws, so a
                // failing batch is not retried.
                synchronized (lock) {
                    if (!pendingQueue.b.isEmpty()) {
                        try {
                            pendingQueue.i(pendingQueue.b);
                            pendingQueue.b.clear();
                        } catch (Throwable error) {
                            pendingQueue.b.clear();
                            throw error;
                        }
                    }
                }
                return;
            case 21:
                // States are notified in the set's insertion order.
                for (CaptureSessionState captureSessionState : (LinkedHashSet<CaptureSessionState>) object) {
                    captureSessionState.getClass();
                    captureSessionState.notifyFinished(captureSessionState);
                }
                return;
            case 22:
                ((CarouselLayoutManager) object).E0();
                return;
            case 23:
                ((SwitchTarget) object).setActive(true);
                return;
            case 24:
                RunnableHolder runnableHolder = (RunnableHolder) object;
                // Cleared only after the runnable returns. If it throws, it stays set and runs
                // again on the next call.
                Runnable runnable = runnableHolder.runnable;
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.runnable = null;
                    return;
                }
                return;
            case 25:
                Flusher.flush((Flusher) object);
                return;
            case 26:
                CreateDigitalCredentialController.$r8$lambda$vkKC_qUqVF9_wOBsyy__S1A6Hoo((CreateDigitalCredentialController) object);
                return;
            case 27:
                NameFolderBinding nameFolderBinding = (NameFolderBinding) object;
                nameFolderBinding.nameInput.requestFocus();
                KeyboardHelper.showKeyboard(nameFolderBinding.nameInput, false);
                return;
            case 28:
                CredentialProviderBeginSignInController.$r8$lambda$XT5K_AZvAW1ghUnM_MzUj7fBAsk((CredentialProviderBeginSignInController) object);
                return;
            // Covers kind 29 and any other value.
            default:
                CredentialProviderCreatePasswordController.$r8$lambda$vcaMDUUzv8I9b2oK0q8enPFn_gQ((CredentialProviderCreatePasswordController) object);
                return;
        }
    }
}
