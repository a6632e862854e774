/*
 * Packs many small no-argument callbacks into one Function0. Each instance carries an opcode that
 * picks a branch, plus two untyped objects, receiver and payload, which that branch casts to the
 * types it expects. invoke dispatches on the opcode and rethrows whatever a branch throws without
 * wrapping it. The branches cover UI callbacks, a preferences lookup, network-callback teardown,
 * biometric help and success handling, a camera stream use-case check, text-handle positioning and
 * storage cleanup. They share no state with each other, only what receiver and payload reference.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import androidx.compose.foundation.text.Handle;
import androidx.work.impl.WorkDatabase;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.search.SearchScreenState;

import dev.tornelor.biometric.compat.custom.SoftwareBiometricTerminalState;
import dev.tornelor.common.storage.ProtectedStorageUnavailableException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Result;

import okhttp3.Dns;
import okhttp3.internal.dns.StateMachineDnsCall;

import org.json.JSONObject;

public final class DispatchingLambda implements Function0 {
    // Packed offset of (NaN, NaN), meaning "unspecified"
    private static final long UNSPECIFIED_OFFSET = 9205357640488583168L;

    /**
     * Chooses the branch in invoke. The creator must supply receiver and payload of the types that
     * branch casts to, or the casts throw ClassCastException.
     */
    public final int opcode;
    public final Object receiver;
    public final Object payload;

    public DispatchingLambda(int opcode, Object r, Object p) {
        this.opcode = opcode;
        this.receiver = r;
        this.payload = p;
    }

    @Override
    public final Object invoke() {
        try {
            // The default case takes every opcode outside 0 to 17, negatives included, so an
            // unknown code runs invoke18 instead of failing.
            switch (this.opcode) {
                case 0: return invoke0();
                case 1: return invoke1();
                case 2: return invoke2();
                case 3: return invoke3();
                case 4: return invoke4();
                case 5: return invoke5();
                case 6: return invoke6();
                case 7: return invoke7();
                case 8: return invoke8();
                case 9: return invoke9();
                case 10: return invoke10();
                case 11: return invoke11();
                case 12: return invoke12();
                case 13: return invoke13();
                case 14: return invoke14();
                case 15: return invoke15();
                case 16: return invoke16();
                case 17: return invoke17();
                default: return invoke18();
            }
        } catch (Throwable undeclared) {
            // Callers see the original exception type, checked exceptions included, even though
            // invoke declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Passes the search state's suggestion to the receiver function.
     */
    private final Object invoke0() {
        ((Function1) this.receiver).invoke(((SearchScreenState) this.payload).suggestion);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The payload state is set to true before the click callback runs, so the callback already
     * sees the updated value.
     */
    private final Object invoke1() {
        Function0 onClick = (Function0) this.receiver;
        ((MutableState2) this.payload).setValue(Boolean.TRUE);
        onClick.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Removes one listener from the shared constraint-listener map while holding its lock. The
     * shared network callback is unregistered from the ConnectivityManager, and the shared flags
     * are reset, only once the last listener is gone. This keeps updates flowing to the remaining
     * listeners.
     */
    private final Object invoke2() {
        Object obj;
        LambdaDispatcher3 networkCallback = (LambdaDispatcher3) this.receiver;
        ConnectivityManager connManager = (ConnectivityManager) this.payload;
        synchronized(ConstraintCallbacks.lock) {
            Map map = ConstraintCallbacks.listeners;
            map.remove(networkCallback);
            if (map.isEmpty()) {
                WorkManagerLogger.getInstance().debug(androidx.work.impl.constraints.b.a, "NetworkRequestConstraintController unregister shared callback");
                connManager.unregisterNetworkCallback(ConstraintCallbacks.networkCallback);
                ConstraintCallbacks.registered = false;
                ConstraintCallbacks.currentNetwork = null;
                ConstraintCallbacks.isActive = false;
            }
            obj = kotlin.Unit.INSTANCE;
        }
        return obj;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private final Object invoke3() {
        Context context = (Context) this.receiver;
        String key = (String) this.payload;
        return context.getSharedPreferences(key, 0);
    }

    /**
     * Forwards the bundle to the backend returned by t(), if it returns one. A throw is captured
     * as a Result failure and logged as a warning with its message instead of propagating. Unit is
     * returned in every case.
     */
    private final Object invoke4() {
        dev.tornelor.biometric.compat.engine.internal.c awaitingCancellation = (dev.tornelor.biometric.compat.engine.internal.c) this.receiver;
        Bundle data = (Bundle) this.payload;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object r = null;
        try {
            dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c deferred = awaitingCancellation.t();
            if (deferred != null) {
                deferred.x(data);
                r = unit;
            }
        } catch (Throwable t) {
            r = new Result.Failure(t);
        }
        Throwable thr = Result.a(r);
        if (thr != null) {
            Object[] args = new Object[]{thr.getMessage()};
            if (LogConfig.enabled) {
                Logger.w(args, 1, "BiometricLogging", thr);
            }
        }
        return unit;
    }

    /**
     * Returns true when this signal is cancelled, when the module has no callback signal, or when
     * that callback signal is cancelled. It returns false only when a callback signal exists and
     * neither signal is cancelled.
     */
    private final Object invoke5() {
        boolean result;
        BiometricModule module = (dev.tornelor.biometric.compat.engine.internal.c) this.payload;
        CancelSignal thisContinuation = (CancelSignal) this.receiver;
        CancelSignal cont = module.callback;
        if (thisContinuation.isCancelled()) {
            result = true;
        } else if (cont == null) {
            result = true;
        } else if (cont.isCancelled()) {
            result = true;
        } else {
            result = false;
        }
        return result;

    }

    /**
     * Identity comparison: true only when the registry's selected engine is the very same payload
     * instance.
     */
    private final Object invoke6() {
        BiometricEngineRegistry biometricEngineRegistry = (BiometricEngineRegistry) this.receiver;
        return biometricEngineRegistry.getSelectedEngine() == ((SelectedEngine) this.payload) ? true : false;
    }

    /**
     * Acts only while the listener's gate is open. A throttle decides whether the message passes;
     * a passing message is logged and then forwarded to the manager's callback, if one is set.
     */
    private final Object invoke7() {
        HelpListener helpListener = (HelpListener) this.receiver;
        String helpMsg = (String) this.payload;
        if (helpListener.gate.isOpen()) {
            dev.tornelor.biometric.compat.engine.internal.b manager = helpListener.manager;
            HelpMessageThrottle lastHelpMessage = manager.a;
            // The throttle is checked and updated under its own lock, so two concurrent messages
            // cannot both pass the same check.
            synchronized(lastHelpMessage) {
                if (!lastHelpMessage.isActive()) {
                    return kotlin.Unit.INSTANCE;
                }

                String str = helpMsg.toString();
                String msg = StringHelpers.trim(str).toString();
                // A message that is empty after trimming is dropped and leaves the throttle
                // unchanged.
                if (msg.length() == 0) {
                    return kotlin.Unit.INSTANCE;
                }

                // Repeats are dropped within 2000 ms, other messages within 250 ms
                long now = ((Number) ((Function0) lastHelpMessage.clock).invoke()).longValue();
                Long lastTime = (Long) lastHelpMessage.lastTime;
                // Example: the same text at 1000 ms and again at 2500 ms gives a delta of 1500,
                // which is under 2000, so it is dropped. Different text at 1300 ms gives a delta
                // of 300, which is over 250, so it passes. When no earlier time is recorded,
                // nothing is dropped here.
                if (lastTime != null) {
                    long delta = now - lastTime.longValue();
                    long threshold;
                    if (msg.equals((String) lastHelpMessage.lastMessage)) {
                        threshold = 2000;
                    } else {
                        threshold = 250;
                    }
                    if (delta < threshold) {
                        return kotlin.Unit.INSTANCE;
                    }
                }

                // Only messages that pass update the stored text and time, so dropped repeats do
                // not extend the window.
                lastHelpMessage.lastMessage = msg;
                lastHelpMessage.lastTime = now;
            }

            String str3 = manager.l.f();
            Object[] objArr = new Object[1];
            StringBuilder sb = new StringBuilder();
            sb.append(str3);
            sb.append(".onAuthenticationHelp: 1-");
            sb.append(helpMsg);
            objArr[0] = sb.toString();
            if (LogConfig.enabled) {
                Helpers.log(1, "BiometricLogging", objArr);
            }
            // The callback receives the original help text, not the trimmed text used for
            // throttling.
            BiometricCallback callback = manager.f;
            if (callback != null) {
                callback.onMessage(helpMsg);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Only the caller whose tryClose on the gate succeeds continues; any other call returns Unit
     * at once. The continuing caller runs the onSuccess hook. Then, if the manager's throttle
     * object reports active, it logs the event and tries to move the terminal state to SUCCEEDED.
     * When that move succeeds and a callback is set, it reports the new state with an empty crypto
     * object.
     */
    private final Object invoke8() {
        HelpListener helpListener = (HelpListener) this.receiver;
        ServiceHub crypto = (ServiceHub)this.payload;
        if (!helpListener.gate.tryClose()) {
            return kotlin.Unit.INSTANCE;
        }

        helpListener.onSuccess.invoke();
        dev.tornelor.biometric.compat.engine.internal.b authLogic = helpListener.manager;
        BiometricCallback callback = authLogic.f;
        Runnable runnable = authLogic.h;
        dev.tornelor.biometric.compat.engine.internal.c module = authLogic.l;
        Handler handler = module.m;
        if (authLogic.a.isActive()) {
            String key = "BiometricLogging";
            Object[] objArr = new Object[1];
            StringBuilder sb = new StringBuilder();
            sb.append(module.f());
            sb.append(".onAuthenticationSucceeded: ");
            sb.append(crypto);
            sb.append("; Crypto=");
            sb.append((Object) null);
            objArr[0] = sb.toString();
            if (LogConfig.enabled) {
                Helpers.log(1, key, objArr);
            }

            try {
                if (module.n.u(authLogic.g, SoftwareBiometricTerminalState.SUCCEEDED) && callback != null) {
                    callback.onStateChanged(module.p(), new BiometricCryptoObject(null, null, null));
                }
            } finally {
                // This runs in finally, so the pending runnable is removed from the module's
                // handler even if the state update or the callback throws.
                handler.removeCallbacks(runnable);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    private final Object invoke9() {
        return StateMachineDnsCall.a(
                (Dns.Callback) this.receiver, (StateMachineDnsCall) this.payload);
    }

    /**
     * Runs the state query against the given work database and returns the query's result.
     */
    private final Object invoke10() {
        WorkDatabase workDatabase = (WorkDatabase)this.payload;
        StateQueryFunction query = (StateQueryFunction)this.receiver;
        return query.invoke(workDatabase);
    }

    /**
     * Returns true only on API 33 and above, when the camera lists at least one stream use case
     * and every session config's use case is among them. A missing or empty list gives false, and
     * so does any unlisted use case.
     */
    private final Object invoke11() {
        androidx.camera.camera2.internal.n captureSession = (androidx.camera.camera2.internal.n)this.receiver;
        List sessionConfigs = (List)this.payload;
        CameraCharacteristicsCache compatQuirk = captureSession.m;
        CaptureOption captureConfig = CaptureOptionDefaults.defaultOption;

        boolean result = false;
        compatQuirk.getClass();
        if (Build.VERSION.SDK_INT >= 33) {
            long[] requestedStreamUseCases = (long[]) compatQuirk.getCharacteristic(
                    CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES);
            if (requestedStreamUseCases != null) {
                if (requestedStreamUseCases.length != 0) {
                    HashSet useCases = new HashSet<>();
                    for (long useCase : requestedStreamUseCases) {
                        // The use cases are collected into a HashSet, so each config check is a
                        // set lookup rather than an array scan.
                        useCases.add(useCase);
                    }
                    // The result starts as true and flips to false at the first unsupported
                    // config, so an empty config list yields true.
                    result = true;
                    for (final SurfaceConfigEntry surfaceConfig : (List<SurfaceConfigEntry>) sessionConfigs) {
                        if (!useCases.contains(surfaceConfig.config.streamUseCase)) {
                            result = false;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    private final Object invoke12() {
        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c backend =
                (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) this.receiver;
        FrameInput frame = (FrameInput) this.payload;
        backend.s(frame);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Removes enrollment data from the protected preferences file. It holds both the controller's
     * lock and a shared class-level lock while doing so. A null tag clears the whole file;
     * otherwise only that tag's entry is removed from the JSON object stored under "registered". A
     * failed commit throws ProtectedStorageUnavailableException, which invoke passes on unchanged.
     */
    private final Object invoke13() throws Exception {
        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c backend =
                (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) this.receiver;
        Bundle msg = (Bundle) this.payload;
        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a activeController =
                (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a) backend.y.getValue();
        // With no active controller, nothing is touched.
        if (activeController != null) {
            String tag = msg.getString("enrollment_tag");
            synchronized (activeController) {
                synchronized (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.a.j) {
                    SharedPreferences preferences = PreferencesProvider.getPreferences("tf_storage_v2");
                    HashMap map = activeController.a();
                    if (tag == null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        if (!editor.commit()) {
                            throw new ProtectedStorageUnavailableException("Cannot persist protected preferences",
                                    null);
                        }
                    } else {
                        String registered = preferences.getString("registered", null);
                        JSONObject object;
                        // A missing "registered" string starts from an empty object, so removing a
                        // tag that was never stored still writes back "{}". A stored string that
                        // is not valid JSON makes the JSONObject constructor throw JSONException.
                        if (registered == null) {
                            object = new JSONObject();
                        } else {
                            object = new JSONObject(registered);
                        }
                        object.remove(tag);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("registered", object.toString());
                        if (!editor.commit()) {
                            throw new ProtectedStorageUnavailableException("Cannot persist protected preferences",
                                    null);
                        }
                        EnrollmentRecord record = (EnrollmentRecord) map.get(tag);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    private final Object invoke14() {
        return releaseSession();
    }

    /**
     * Hands the session to the static F holder of the backend class. It then clears the backend's
     * current session under the backend's lock, but only if that is still this session, so a newer
     * session set in the meantime is kept.
     */
    private final Object releaseSession() {
        DetectorSession session = (DetectorSession) this.receiver;
        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c backend =
                (dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c) this.payload;
        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c.F.F(session);
        synchronized (backend) {
            if (backend.e == session) {
                backend.e = null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Wraps the classification's intent in an immutable, update-current PendingIntent whose
     * request code is the text's hash, or 0 when there is no text; the same text therefore reuses
     * one PendingIntent. On API 34 and above it is sent with options from
     * ActivityOptionsHelper.withBackgroundStart, and a cancelled intent is logged and swallowed.
     * Below API 34, a CanceledException reaches the caller through invoke.
     */
    private final Object invoke15() throws Exception {
        Object obj;
        Context context = (Context) this.receiver;
        TextClassification classification = (TextClassification) this.payload;
        String text = classification.getText();
        PendingIntent intent = PendingIntent.getActivity(
                context,
                (text != null) ? text.hashCode() : 0,
                classification.getIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= 34) {
            try {
                ActivityOptions options = ActivityOptionsHelper.withBackgroundStart(ActivityOptions.makeBasic());
                intent.send(options.toBundle());
                obj = kotlin.Unit.INSTANCE;
            } catch (PendingIntent.CanceledException x) {
                Log.e("TextClassification", "error sending pendingIntent: " + intent + " error: " + x);
                obj = kotlin.Unit.INSTANCE;
            }
        } else {
            intent.send();
            obj = kotlin.Unit.INSTANCE;
        }
        return obj;
    }

    /**
     * Returns a packed Offset whose x is the pointer position clamped to the handle's text line
     * and whose y is the middle of that line. It returns UNSPECIFIED_OFFSET when there is no last
     * position, no text, no handle, no layout, or when the pointer lies too far past the line.
     */
    private final Object invoke16() {
        androidx.compose.foundation.text.selection.f selectionManager = (androidx.compose.foundation.text.selection.f) this.receiver;
        long deltaOnOverflow = ((PackedSize) ((MutableState2) this.payload).getValue()).packedValue;
        Offset lastPosition = selectionManager.j();
        long result;
        AnnotatedString transformedText;
        if ((lastPosition == null) || ((transformedText = selectionManager.n()) == null) || (transformedText.text.length() == 0)) {
            result = UNSPECIFIED_OFFSET;
        } else {
            long position = lastPosition.packedValue;
            Handle handle = (Handle) ((StateValueHolder) selectionManager.q).getValue();
            int handleId;
            if (handle == null) {
                handleId = -1;
            } else {
                // The mapping table turns the handle into a case number. Cases 1 and 2 take the
                // upper 32 bits of the packed selection, and case 3 takes the lower 32 bits. Any
                // other number ends in throwNoBranchMatched.
                handleId = HandleWhenMappings.$SwitchMap$androidx$compose$foundation$text$Handle[handle.ordinal()];
            }
            if (handleId == -1) {
                result = UNSPECIFIED_OFFSET;
            } else {
                long selection;
                if (handleId != 1 && handleId != 2) {
                    if (handleId != 3) {
                        ThrowHelpers2.throwNoBranchMatched();
                        return null;
                    }
                    selection = selectionManager.o().selection;
                    int n2 = LongHalves.defaultValue;
                    selection = selection & 0xffffffffL;
                } else {
                    selection = selectionManager.o().selection;
                    int n = LongHalves.defaultValue;
                    selection = selection >> 32;
                }
                int n3 = (int) selection;
                LayoutCoordinatesHolder lastPosition2 = selectionManager.d;
                if (lastPosition2 != null) {
                    HandleData handleData = lastPosition2.getLayoutResult();
                    if (handleData != null) {
                        LayoutCoordinatesHolder layoutCoordinates = selectionManager.d;
                        if (layoutCoordinates != null) {
                            AnnotatedString selectable = layoutCoordinates.textDelegate.text;
                            if (selectable != null) {
                                // The mapped offset is clamped to the range 0 to the text length,
                                // so getLineForOffset gets a valid index. For example, offset 12
                                // in a 10-character text becomes 10.
                                int n4 = kotlin.ranges.RangesKt.coerceIn(selectionManager.b_2.mapOffset(n3), 0, selectable.text.length());
                                float textLinePosition =
                                        Float.intBitsToFloat((int) (handleData.toInnerPosition(position) >> 32));
                                TextLayoutResult layoutResult = handleData.layoutResult;
                                TextLayout layout = layoutResult.multiParagraph;
                                int line = layout.getLineForOffset(n4);
                                float lineStart = layoutResult.getLineLeft(line);
                                float lineEnd = layoutResult.getLineRight(line);
                                // Using min and max lets the clamp work whichever of the line's
                                // left and right edges is larger.
                                float adjustedPosition = kotlin.ranges.RangesKt.coerceIn(textLinePosition, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));

                                // A size of zero turns this check off. Otherwise the result is
                                // unspecified when clamping moved x by more than half the width,
                                // where the width is the upper 32 bits read as an integer.
                                // Example: width 100, pointer x 170, line right edge 100: x moves
                                // by 70, which is more than 50, so no position is returned.
                                if (!PackedSize.valuesEqual(deltaOnOverflow, 0L) &&
                                        Math.abs(textLinePosition - adjustedPosition) > (int) (deltaOnOverflow >> 32) / 2) {
                                    result = UNSPECIFIED_OFFSET;
                                } else {
                                    float f = layout.getLineTop(line);
                                    float f2 = (layout.getLineBottom(line) - f) / 2f + f;
                                    // Packs x into the upper 32 bits and the line's middle y into
                                    // the lower 32 bits as raw float bits. Example: line top 20
                                    // and bottom 40 give y = 30.
                                    result = ((long) Float.floatToRawIntBits(adjustedPosition)) << 32;
                                    result = result | (Float.floatToRawIntBits(f2) & 0xffffffffL);
                                }
                            } else {
                                result = UNSPECIFIED_OFFSET;
                            }
                        } else {
                            result = UNSPECIFIED_OFFSET;
                        }
                    } else {
                        result = UNSPECIFIED_OFFSET;
                    }
                } else {
                    result = UNSPECIFIED_OFFSET;
                }
            }
        }
        return new Offset(result);
    }

    /**
     * The bitmap is recycled before the toast is shown, so it must not be used after this branch
     * runs.
     */
    private final Object invoke17() {
        Bitmap bitmap = (Bitmap) this.receiver;
        WebPageViewModel viewModel = (WebPageViewModel) this.payload;
        bitmap.recycle();
        viewModel.showTotpCodeErrorToast();
        return kotlin.Unit.INSTANCE;
    }

    private final Object invoke18() {
        androidx.window.layout.a adapter = (androidx.window.layout.a) this.receiver;
        LayoutState windowLayoutInfo = (LayoutState) this.payload;
        adapter.b.b(windowLayoutInfo);
        return kotlin.Unit.INSTANCE;
    }
}
