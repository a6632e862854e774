/*
 * Routes messages from several sources through one Handler, choosing the branch by the type code
 * fixed at construction and casting target to the class that branch expects. Type 0 turns a face
 * verify result into success or error handling on the module's auth session, with a time-window
 * debounce. Type 1 drains queued broadcasts to their live receivers, and type 2 looks up a session
 * through a holder. Types 3 and 4 turn face manager messages into callback calls, with type 4
 * mapping acquire and error codes to localized text. Type 5 opens a context menu for a link, and
 * type 6 or any other code toggles an editor; every branch runs on the handler's looper thread.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.engine.internal.face.miui.impl.Miuiface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The type code is the only dispatch key: a target of the wrong class for its code is not caught
 * at construction and only fails with ClassCastException when a message reaches the branch that
 * casts it.
 */
public final class BiometricHandler extends Handler {
    /**
     * Branch selector: 0 face verify listener, 1 broadcast dispatcher, 2 session holder, 3 and 4
     * face managers, 5 web view, anything else editor.
     */
    public final int type;
    /**
     * Held strongly, so queued messages that point at this handler also keep the target reachable
     * until they are handled.
     */
    public final Object target;

    /**
     * Constructor for the codes without a dedicated one (0, 1, 2, 5); the caller picks the looper
     * and must pass a target of the class that code's branch casts to.
     */
    public BiometricHandler(Object inner, Looper looper, int i) {
        super(looper);
        this.type = i;
        target = inner;
    }

    /**
     * Type 3 on the application's main looper, so its callbacks run on the UI thread.
     */
    public BiometricHandler(Miui3dFaceManager biometricManagerImpl, Application application) {
        super(application.getMainLooper());
        this.type = 3;
        target = biometricManagerImpl;
    }

    /**
     * Type 4, also bound to the main looper.
     */
    public BiometricHandler(MiuiFaceManager biometricManagerImpl, Application application) {
        super(application.getMainLooper());
        this.type = 4;
        target = biometricManagerImpl;
    }

    /**
     * Type 6 has no case of its own and is handled by the default branch.
     */
    public BiometricHandler(Looper looper, EditorController editor) {
        super(looper);
        this.type = 6;
        target = editor;
    }

    @Override
    public final void handleMessage(Message msg) {
        java.lang.String generatedMsg;
        // Arrow cases do not fall through, so exactly one branch runs for each message.
        switch (type) {
            case 0 -> {
                final FaceVerifyListener faceVerifyListener = (FaceVerifyListener) target;
                // getClass() serves only as a null check: a null message throws
                // NullPointerException here, as in the other branches that do the same.
                msg.getClass();
                // Only what 0 is handled; arg1 carries the result, 1 meaning success and any other
                // value an error.
                if (msg.what == 0) {
                    final int errCode = msg.arg1;
                    final PendingRef pendingRef = faceVerifyListener.pendingRef; //nullable
                    // With no pending verification the result has nowhere to go and is dropped.
                    if (pendingRef == null) {
                        return;
                    }

                    if (errCode == 1) {
                        // Success needs the module's current session; if the module has none,
                        // nothing happens.
                        final AuthSession authSession = ((BiometricModule) pendingRef.module).authSession; //nullable
                        if (authSession != null) {
                            final int timeout = authSession.timeout;
                            final AbstractBiometricModule module = (BiometricModule) authSession.module;
                            final java.lang.String tag = "onAuthenticationSucceeded null";
                            final Object[] successArgs = {module.getModuleName().concat("." + tag)};
                            if (LoggingConfig.enabled) {
                                TypeBuilder.log(1, "BiometricLogging", successArgs);
                            }
                            final long now = System.currentTimeMillis();
                            // Debounce: success is delivered only when more than timeout ms have
                            // passed since both the session's last event and the module's last
                            // timestamp. With timeout 500, lastEventTime 1000 and now 1400, 400 is
                            // not over 500 and the event is dropped; at now 1600 it passes,
                            // provided the module timestamp is also old enough.
                            if (now - authSession.lastEventTime > timeout && now - module.lastTimestamp.get() > timeout) {
                                // Stamped before calling out, so the window holds even if the
                                // callback throws.
                                authSession.lastEventTime = now;
                                final BiometricCallback cb = authSession.callback;
                                if (cb != null) {
                                    // Each of signature, cipher and mac is taken from the
                                    // session's crypto object, or is null when the session has
                                    // none.
                                    cb.onStateChanged(module.methodId, new CryptoObjectHolder(authSession.cryptoObject != null ? authSession.cryptoObject.signature : null, authSession.cryptoObject != null ? authSession.cryptoObject.cipher : null, authSession.cryptoObject != null ? authSession.cryptoObject.mac : null));
                                }
                            }
                            return;
                        }
                    } else { //error
                        // The error path checks only the session's last event time, not the module
                        // timestamp used for success.
                        final AuthSession authSession = ((BiometricModule) pendingRef.module).authSession; //nullable
                        if (authSession != null) {
                            final BiometricCallback biometricCallback = authSession.callback; //nullable
                            final int timeout = authSession.timeout;
                            final BiometricModule biometricModule = (BiometricModule) authSession.module;
                            final java.lang.String tag = "onAuthenticationError";
                            final int methodId = biometricModule.methodId;
                            final java.lang.String log = biometricModule.getModuleName().concat("." + tag);
                            final Object[] errorArgs = {log};
                            if (LoggingConfig.enabled) {
                                TypeBuilder.log(1, "BiometricLogging", errorArgs);
                            }
                            final long now = System.currentTimeMillis();
                            // Same window as for success: with timeout 500, a second error 300 ms
                            // after the first is dropped.
                            if (now - authSession.lastEventTime > timeout) {
                                authSession.lastEventTime = now;
                                // The reason starts as a plain authentication failure and picks
                                // one of three outcomes in order: recoverable, retry allowed by
                                // the session's policy, or final.
                                AuthenticationFailureReason reason = AuthenticationFailureReason.AUTHENTICATION_FAILED;
                                if (AbstractBiometricModule.isRecoverable(reason)) {
                                    // Recoverable: authentication stops without telling the
                                    // client, and a mode 0 AuthCallbackRunnable is handed on
                                    // together with the session timeout.
                                    biometricModule.stopAuthentication();
                                    dev.tornelor.common.misc.a executor = dev.tornelor.common.misc.a.a_2;
                                    dev.tornelor.common.misc.a.c(timeout, new AuthCallbackRunnable(biometricModule, authSession, 0));
                                } else if (authSession.retryPolicy.shouldRetry(reason)) {
                                    if (biometricCallback != null) {
                                        biometricCallback.onAttemptFailed(methodId, reason, null);
                                    }
                                    biometricModule.stopAuthentication();
                                    dev.tornelor.common.misc.a executor = dev.tornelor.common.misc.a.a_2;
                                    dev.tornelor.common.misc.a.c(1000L, new AuthCallbackRunnable(biometricModule, authSession, 1));
                                } else { //default
                                    // A reason found in this list locks the module out, and the
                                    // client is told LOCKED_OUT instead of the original reason.
                                    if (CollectionsKt.listOf(new AuthenticationFailureReason[]{AuthenticationFailureReason.SENSOR_FAILED, reason}).contains(reason)) {
                                        biometricModule.lockout();
                                        reason = AuthenticationFailureReason.LOCKED_OUT;
                                    }
                                    if (biometricCallback != null) {
                                        biometricCallback.onAttemptFailed(methodId, reason, null);
                                    }
                                    // Final outcome: the client is told first, then
                                    // finishAuthentication receives a runnable built from the
                                    // session and module.
                                    biometricModule.finishAuthentication(new AuthCallbackRunnable(authSession, biometricModule));
                                }
                            }
                        }
                    }
                }
            }
            case 1 -> {
                // Any other what reaches super.handleMessage below; what 1 leaves only through the
                // return inside the loop and never gets there.
                if (msg.what == 1) {
                    final BroadcastDispatcher dispatcher = (BroadcastDispatcher) target;
                    // Repeats until the pending list is empty, so broadcasts queued while
                    // receivers run are delivered within this same message.
                    while (true) {
                        final PendingBroadcast[] pending;
                        final int size;

                        // The receivers map is the lock for the pending list; snapshot and clear
                        // happen under one hold, so no broadcast is delivered twice or lost
                        // between them.
                        synchronized ((HashMap) dispatcher.receivers) {
                            size = ((ArrayList) dispatcher.pendingBroadcasts).size();
                            if (size <= 0) {
                                // An empty list is the loop's only exit.
                                return;
                            }
                            pending = new PendingBroadcast[size];
                            ((ArrayList) dispatcher.pendingBroadcasts).toArray(pending);
                            ((ArrayList) dispatcher.pendingBroadcasts).clear();
                        }

                        // Receivers run after the lock is released, so threads that lock the
                        // receivers map are not held up during onReceive.
                        for (int a = 0; a < size; a++) {
                            PendingBroadcast pair = pending[a];
                            int N = ((ArrayList) pair.receiverRecords).size();
                            for (int i = 0; i < N; i++) {
                                final ReceiverRecord record = (ReceiverRecord) ((ArrayList) pair.receiverRecords).get(i);
                                // Records flagged dead are skipped, though they stay in the
                                // broadcast's list.
                                if (!record.dead) {
                                    record.receiver.onReceive((Context) dispatcher.appContext, (Intent) pair.intent);
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg);
            }
            case 2 -> {
                // Only what 1 is handled in this branch.
                if (msg.what == 1) {
                    SessionImpl sessionImpl;
                    KeyHolder5 holder;
                    BiometricHandler handler;
                    // The holder's primary object guards its weak session reference and its
                    // handler reference; both are read under it and used afterwards outside it.
                    synchronized (((KeyHolder5) target).primary) {
                        sessionImpl = (SessionImpl) ((WeakReference) ((KeyHolder5) target).tertiary).get();
                        holder = (KeyHolder5) target;
                        handler = (BiometricHandler) holder.quaternary;
                    }
                    // A collected session leaves the weak reference empty, and the message is then
                    // ignored.
                    if (sessionImpl != null) {
                        KeyHolder5 current;
                        // The session's current holder is read under the session's own lock after
                        // the holder's lock is released, so the two locks are never held together.
                        synchronized (sessionImpl.lock) {
                            current = sessionImpl.currentHolder;
                        }
                        if (holder == current && handler != null) {
                            KeyHolder3 command = (KeyHolder3) msg.obj;
                        }
                    }
                }
            }
            case 3 -> {
                // Branch for the 3D face manager registered on the main looper.
                final Miui3dFaceManager biometricManagerImpl = (Miui3dFaceManager) target;
                msg.getClass();
                // Every message is logged with its what value before dispatch, when logging is
                // enabled.
                generatedMsg = " handleMessage  callback what:" + msg.what;
                final Object[] logArgs = {"3DFaceManagerImpl", generatedMsg};
                if (LoggingConfig.enabled) {
                    TypeBuilder.log(2, "BiometricLogging", logArgs);
                }

                final int what = msg.what;
                // what 0 is accepted without action, and values other than 0 and 1 also do
                // nothing; only what 1, the authentication timeout, has an effect.
                if (what == 0) {
                    // nothing to do for what == 0
                } else { //default
                    if (what == 1) {
                        // The timeout is acted on only while a callback is registered; with none,
                        // reset is skipped as well.
                        if (biometricManagerImpl.authCallback != null) {
                            final java.lang.String tag = "3DFaceManagerImpl";
                            final java.lang.String msgToLog = "xiaomi ---> RECEIVER_ON_AUTHENTICATION_TIMEOUT";
                            final Object[] timeoutArgs = {tag, msgToLog};
                            if (LoggingConfig.enabled) {
                                TypeBuilder.log(2, "BiometricLogging", timeoutArgs);
                            }
                            final FaceAuthCallback authCallback = biometricManagerImpl.authCallback;
                            if (authCallback != null) {
                                authCallback.onAuthenticationFailed();
                            }

                            biometricManagerImpl.reset();
                        }
                    }
                }
            }
            case 4 -> {
                // Branch for the face manager; what selects among found (201), help (202), success
                // (203), failure (204), error (205) and 206.
                final MiuiFaceManager biometricManagerImpl = (MiuiFaceManager) target;
                msg.getClass();
                generatedMsg = " handleMessage  callback what:" + msg.what;
                final Object[] logArgs = {"FaceManagerImpl", generatedMsg};
                if (LoggingConfig.enabled) {
                    TypeBuilder.log(2, "BiometricLogging", logArgs);
                }

                final int what = msg.what;
                // what 261 and 301 are ignored outright; unlisted values reach the empty default.
                if (what != 261 && what != 301) {
                    switch (what) {
                        case 201 -> {
                            final Object callback = msg.obj;
                            // obj must be non-null, since getClass() throws otherwise, and must be
                            // a Miuiface, or the cast throws.
                            callback.getClass();
                            Miuiface face = (Miuiface) callback;
                        }
                        case 202 -> { //help
                            // obj must be a non-null Long; arg1 is the acquire code and arg2 the
                            // vendor code, which only code 22 reads.
                            final Object callback = msg.obj;
                            callback.getClass();
                            Long timestamp = (Long) callback;
                            final int code = msg.arg1;
                            final int vendorCode = msg.arg2;

                            final ReadyValue lazyImpl = dev.tornelor.common.contextprovider.a.a_2;
                            final Application appContext = dev.tornelor.common.contextprovider.a.b();

                            String helpMessage = null;
                            // Codes 1 to 19 and 21 map one to one to fixed localized strings, 0
                            // and 20 give no text, 22 looks up vendor text, and anything else is
                            // logged as invalid and gives none.
                            switch (code) {
                                case 0, 20 -> {
                                    // no help text for these codes
                                }
                                case 1 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_insufficient);
                                case 2 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_bright);
                                case 3 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_dark);
                                case 4 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_close);
                                case 5 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_far);
                                case 6 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_high);
                                case 7 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_low);
                                case 8 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_right);
                                case 9 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_left);
                                case 10 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_poor_gaze);
                                case 11 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_not_detected);
                                case 12 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_much_motion);
                                case 13 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_recalibrate);
                                case 14 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_different);
                                case 15 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_too_similar);
                                case 16 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_pan_too_extreme);
                                case 17 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_tilt_too_extreme);
                                case 18 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_roll_too_extreme);
                                case 19 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_obscured);
                                case 21 -> helpMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_acquired_sensor_dirty);
                                case 22 -> {
                                    try {
                                        java.lang.String[] faceAcquiredVendor;
                                        try {
                                            final Resources resources = dev.tornelor.common.contextprovider.a.b().getResources();
                                            // Vendor strings come from the platform's own array
                                            // resource, found by name at run time; getIdentifier
                                            // returns 0 when the device has no such array.
                                            final int resourceId = resources.getIdentifier("face_acquired_vendor", "array", "android");
                                            if (resourceId != 0) {
                                                faceAcquiredVendor = resources.getStringArray(resourceId);
                                            } else {
                                                faceAcquiredVendor = null;
                                            }
                                        } catch (Exception e) {
                                            final Object[] errorArgs = {e.getMessage()};
                                            if (LoggingConfig.enabled) {
                                                Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(errorArgs, 1)).toString(), e);
                                            }
                                            faceAcquiredVendor = null;
                                        }
                                        // vendorCode must index the array: with 4 entries, 0 to 3
                                        // give text, while 4 or -1 give none.
                                        if (faceAcquiredVendor != null && vendorCode >= 0 && vendorCode < faceAcquiredVendor.length) {
                                            helpMessage = faceAcquiredVendor[vendorCode];
                                        }
                                    } catch (Exception ignored) {
                                        // vendor help text stays unset
                                    }
                                }
                                default -> {
                                    // Unknown codes are logged, not thrown, and leave helpMessage
                                    // null.
                                    final Object[] invalidArgs = {MessageFormatter.formatCodes(code, vendorCode, "Invalid acquired message: ", ", ")};
                                    if (LoggingConfig.enabled) {
                                        TypeBuilder.log(1, "BiometricLogging", invalidArgs);
                                    }
                                }
                            }
                            // Help reaches the client only when the text is non-blank and a
                            // callback is registered; a blank vendor string is dropped like a
                            // missing one.
                            if (helpMessage != null && !StringsKt.isBlank(helpMessage)) {
                                final FaceAuthCallback authCallback = biometricManagerImpl.authCallback;
                                if (authCallback != null && !StringsKt.isBlank(helpMessage)) {
                                    // The callback's module is cast to MiuiFaceModule, so it must
                                    // be one for help to be logged and delivered.
                                    final Object[] helpArgs = {((MiuiFaceModule) authCallback.module).getModuleName() + ".onAuthenticationHelp: " + code + "-" + helpMessage};
                                    if (LoggingConfig.enabled) {
                                        TypeBuilder.log(1, "BiometricLogging", helpArgs);
                                    }
                                    final BiometricCallback biometricCallback = authCallback.callback;
                                    if (biometricCallback != null) {
                                        biometricCallback.onHelp(helpMessage);
                                    }
                                }
                            }
                        }
                        case 203 -> {
                            // Success hands the Miuiface from obj to the auth callback; obj must
                            // be a non-null Miuiface.
                            final Object callback = msg.obj;
                            callback.getClass();
                            Miuiface callback1 = (Miuiface) callback;
                            final FaceAuthCallback authCallback = biometricManagerImpl.authCallback;
                            if (authCallback != null) {
                                authCallback.onAuthenticationSucceeded(callback1);
                            }
                        }
                        case 204 -> {
                            // Failure carries no payload, so obj is not read.
                            final FaceAuthCallback authCallback = biometricManagerImpl.authCallback;
                            if (authCallback != null) {
                                authCallback.onAuthenticationFailed();
                            }
                        }
                        case 205 -> { //error
                            // obj must be a non-null Long; arg1 is the error code, and arg2 is the
                            // vendor code, which only code 8 reads.
                            final Object callback = msg.obj;
                            callback.getClass();
                            Long error = (Long) callback;
                            final int code = msg.arg1;
                            final int vendorCode = msg.arg2;

                            final ReadyValue lazyImpl = dev.tornelor.common.contextprovider.a.a_2;
                            final Application appContext = dev.tornelor.common.contextprovider.a.b();

                            String errorMessage;
                            // There is no case 6, so code 6 goes to default along with any other
                            // unlisted value, is logged as invalid and yields a null message.
                            switch (code) {
                                case 1 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_hw_not_available);
                                }
                                case 2 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_unable_to_process);
                                }
                                case 3 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_timeout);
                                }
                                case 4 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_no_space);
                                }
                                case 5 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_canceled);
                                }
                                case 7 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_lockout);
                                }
                                case 8 -> {
                                    try {
                                        java.lang.String[] faceErrorVendor = null;
                                        try {
                                            final Resources resources = dev.tornelor.common.contextprovider.a.b().getResources();
                                            // Same platform-array lookup as for help, but a
                                            // missing array, a failed lookup or an out-of-range
                                            // vendorCode falls back to the vendor-unknown string
                                            // instead of no text.
                                            final int resourceId = resources.getIdentifier("face_error_vendor", "array", "android");
                                            if (resourceId != 0) {
                                                faceErrorVendor = resources.getStringArray(resourceId);
                                            }
                                        } catch (Exception e) {
                                            final Object[] errorArgs = {e.getMessage()};
                                            if (LoggingConfig.enabled) {
                                                Log.e("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(errorArgs, 1)).toString(), e);
                                            }
                                        }
                                        // With 3 vendor entries, vendorCode 1 gives entry 1, while
                                        // vendorCode 3 gives the vendor-unknown string.
                                        errorMessage = faceErrorVendor != null && vendorCode >= 0 && vendorCode < faceErrorVendor.length ? faceErrorVendor[vendorCode] : ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_error_vendor_unknown);
                                    } catch (Exception ignored) {
                                        errorMessage = ResourceLookup.INSTANCE.getString(appContext, StringIds.biometriccompat_face_error_vendor_unknown);
                                    }
                                }
                                case 9 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_lockout_permanent);
                                }
                                case 10 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_user_canceled);
                                }
                                case 11 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_not_enrolled);
                                }
                                case 12 -> {
                                    final ResourceLookup resourceLookup = ResourceLookup.INSTANCE;
                                    errorMessage = resourceLookup.getString(appContext, StringIds.biometriccompat_face_error_hw_not_present);
                                }
                                default -> {
                                    final Object[] invalidArgs = {MessageFormatter.formatCodes(code, vendorCode, "Invalid error message: ", ", ")};
                                    if (LoggingConfig.enabled) {
                                        TypeBuilder.log(1, "BiometricLogging", invalidArgs);
                                    }
                                    errorMessage = null;
                                }
                            }
                            final String finalErrorMessage = errorMessage;

                            final FaceAuthCallback authCallback = biometricManagerImpl.authCallback;
                            if (authCallback != null) {
                                // The error is forwarded even when the message is null, so the
                                // callback always receives the raw code.
                                authCallback.onAuthenticationError(code, finalErrorMessage);
                            }
                        }
                        case 206 -> {
                            final Object callback = msg.obj;
                            callback.getClass();
                            Miuiface callback1 = (Miuiface) callback;
                        }
                        default -> {
                        }
                    }
                }
            }
            case 5 -> {
                // super.handleMessage runs first for every message, whatever its what; the link
                // handling below reads only the data bundle.
                msg.getClass();
                super.handleMessage(msg);
                final android.os.Bundle data = msg.getData();
                if (data == null) {
                    return;
                }

                // Without a "url" string in the bundle the message is dropped.
                final java.lang.String linkUri = data.getString("url");
                if (linkUri == null) {
                    return;
                }

                final com.evvitia.roboform.web.RFWebView rfWebView = (com.evvitia.roboform.web.RFWebView) target;
                // A message without a link returns earlier and leaves any previous
                // pendingLinkExtra in place.
                rfWebView.pendingLinkExtra = linkUri;
                rfWebView.showContextMenu();
            }
            default ->
            {
                // Type 6 lands here, and so does any type code without a case; with what 3 the
                // target must be an EditorController. A nonzero arg1 sets it active and zero
                // inactive, and super.handleMessage runs for every message in this branch.
                if (msg.what == 3) {
                    final EditorController editor = (EditorController) target;
                    editor.setActive(msg.arg1 != 0);
                }
                super.handleMessage(msg);
            }
        }
    }
}
