/*
 * Wraps the SpassFingerprint identify API behind the Fingerprint contract and turns its results
 * into events on one PublishSubject. During a scan, identifyListener's onFinished classifies the
 * status and sets identifySucceeded or restartPending, and onCompleted clears authenticating and
 * posts SKIP or RESTART to the Handler after 100 ms. handleMessage then emits the success event or
 * starts a new identify, so failed and poor-quality scans retry on their own until a success or a
 * status that ends the scan.
 */
package com.evvitia.roboform.fingerprint.device;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.fingerprint.FingerprintEvent;
import com.evvitia.roboform.rffs.HomeDir;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SamsungFingerprint implements Fingerprint, Handler.Callback {
    /**
     * Message codes posted by onCompleted and dispatched in handleMessage: SKIP emits success,
     * RESTART starts another identify.
     */
    private final static int SKIP = 1000;
    private final static int RESTART = 1001;

    private PublishSubject<FingerprintEvent> events;
    private Handler handler;
    private Spass spass = null;
    private SpassFingerprint spassFingerprint = null;
    private boolean authenticating = false;
    private Context context;
    /**
     * Set by onCompleted and cleared by onReady; it tells onFinished that onCompleted has already
     * run for this scan.
     */
    private boolean completed = false;
    private boolean restartPending = false;

    public SamsungFingerprint(Context context) {
        Tracer.logDebug("FingerprintController SamsungFingerprint", "init");
        this.context = context;
        events = PublishSubject.create();
        spass = new Spass();
        // new Handler(this) binds to the constructing thread's Looper, so the constructor must run
        // on a thread that has one, and handleMessage runs there.
        handler = new Handler(this);
        // An SsdkUnsupportedException is only printed; construction goes on and SpassFingerprint
        // is still created.
        try {
            spass.initialize(context);
        } catch (SsdkUnsupportedException e) {
            e.printStackTrace();
        }
        spassFingerprint = new SpassFingerprint(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SKIP: {
                events.onNext(FingerprintEvent.ofEmpty());
                break;
            }
            case RESTART: {
                try {
                    startAuthenticate();
                } catch (IllegalStateException e) {
                    // The error is logged and no event is emitted or restart posted, so the retry
                    // loop ends on a failed start.
                    cancelAuthenticate();
                    HomeDir.LOGGER.logException("SamsungFingerprint", e);
                }
                break;
            }
            default: {
                break;
            }
        }

        return true;
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        try {
            return spassFingerprint.hasRegisteredFinger();
        } catch (UnsupportedOperationException e) {
            // Devices where the query is unsupported report no enrolled fingers instead of
            // throwing.
            return false;
        }
    }

    @Override
    public void startAuthenticate() throws IllegalStateException {
        Tracer.logDebug(tag, "try startAuthenticate");

        // Ignored while an identify is running; authenticating is cleared in onCompleted, or here
        // when startIdentify throws.
        if (!authenticating) {
            Tracer.logDebug(tag, "startAuthenticate");
            authenticating = true;
            try {
                spassFingerprint.startIdentify(identifyListener);
            } catch (IllegalStateException e) {
                authenticating = false;
                // Rethrown for the caller; the RESTART path in handleMessage catches it.
                throw e;
            }
        }
    }

    @Override
    public boolean isHardwareDetected() {
        return spass.isFeatureEnabled(0);
    }

    @Override
    public void cancelAuthenticate() {
        Tracer.logDebug(tag, "try cancelAuthenticate");
        // Only asks for a cancel; authenticating stays true until onCompleted clears it, so a
        // start called right after a cancel is ignored.
        if (authenticating) {
            try {
                Tracer.logDebug(tag, "cancelAuthenticate");
                spassFingerprint.cancelIdentify();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
        }
    }

    @Override
    public void enroll(Context authContext) {
        // The listener only logs when registration finishes; no event is emitted, so
        // hasEnrolledFingerprints must be queried again.
        spassFingerprint.registerFinger(authContext, new SpassFingerprint.RegisterListener() {
            @Override
            public void onFinished() {
                Tracer.logDebug(tag, "RegisterListener.onFinished()");
            }
        });
    }

    @Override
    public Observable<FingerprintEvent> observeEvents() {
        return events;
    }

    private boolean identifySucceeded = false;
    private final String tag = "FingerprintController SamsungFingerprint";

    private SpassFingerprint.IdentifyListener identifyListener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
            Tracer.logDebug(tag, "onFinished " + describeStatus(eventStatus));
            int FingerprintIndex;
            try {
                FingerprintIndex = spassFingerprint.getIdentifiedFingerprintIndex();
            } catch (IllegalStateException e) {
                Tracer.logDebug(tag, e.getMessage());
                // The index is only logged, and falls back to 0 when it cannot be read.
                FingerprintIndex = 0;
            }

            // A success only sets a flag here; the event itself is emitted later through SKIP once
            // onCompleted has run.
            if (eventStatus == 0) {
                identifySucceeded = true;
                Tracer.logDebug(tag, "" + FingerprintIndex);
            } else if (eventStatus == 100
                    || eventStatus == 51
                    || eventStatus == 8) {
                // identification ends without a restart
            } else if (eventStatus == 12) {
                restartPending = true;
                String qualityGuide = spassFingerprint.getGuideForPoorQuality();
                events.onNext(FingerprintEvent.ofMessage(qualityGuide));
            } else if (eventStatus == 16) {
                restartPending = true;
                // describeStatus has no label of its own for 16 and logs it as the default
                // failure; here it emits the failure string and retries.
                events.onNext(FingerprintEvent.ofMessage(context.getString(R.string.authentication_failed)));
            } else {
                // restart
                restartPending = true;
            }

            // If onCompleted ran before onFinished, it saw no flags set, so calling it again posts
            // what the new flags ask for. Example: onCompleted runs first with restartPending
            // false and posts nothing, then onFinished gets 12, sets restartPending, sees
            // completed true and calls onCompleted, which posts RESTART.
            if (completed) {
                onCompleted();
            }
        }

        @Override
        public void onReady() {
            Tracer.logDebug(tag, "onReady");
            // Clearing completed at the start of each scan stops a value left from the previous
            // scan from making onFinished call onCompleted early.
            completed = false;
        }

        @Override
        public void onStarted() {
            Tracer.logDebug(tag, "onStarted");
        }

        @Override
        public void onCompleted() {
            Tracer.logDebug(tag, "onCompleted");
            authenticating = false;
            completed = true;

            // Each flag is cleared before posting, so a second onCompleted call for the same scan
            // does not post the message twice.
            if (restartPending) {
                restartPending = false;
                handler.sendEmptyMessageDelayed(RESTART, 100);
            }
            if (identifySucceeded) {
                identifySucceeded = false;
                Tracer.logDebug(tag, "onSuccess");
                handler.sendEmptyMessageDelayed(SKIP, 100);
            }
        }
    };

    /**
     * Maps a status to a label used only for the debug log in onFinished; unlisted values fall to
     * the failure label.
     */
    private static String describeStatus(int authStatus) {
        switch (authStatus) {
            case 0:
                return "STATUS_AUTHENTIFICATION_SUCCESS";
            case 100:
                return "STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS";
            case 4:
                return "STATUS_TIMEOUT";
            case 7:
                return "STATUS_SENSOR_ERROR";
            case 8:
                return "STATUS_USER_CANCELLED";
            case 9:
                return "STATUS_BUTTON_PRESSED";
            case 51:
                return "STATUS_OPERATION_DENIED";
            case 12:
                return "STATUS_QUALITY_FAILED";
            case 13:
                return "STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE";
            default:
                return "STATUS_AUTHENTIFICATION_FAILED";
        }
    }
}
