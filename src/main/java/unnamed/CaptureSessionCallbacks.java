/*
 * Adapts capture-session events to one or more listeners. With kind 1 each event fans out, in list
 * order, to a private copy of a list of CaptureSessionCallback. With kind 0 each event goes to one
 * CameraCaptureSession.StateCallback, and the framework session is pulled out of the
 * CaptureSessionState on every call. The constructor picks the delegate from kind, and each event
 * method switches on the same kind.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

public final class CaptureSessionCallbacks extends CaptureSessionCallback {

    /**
     * The constructor and every event method read this value: 0 means delegate is a
     * CameraCaptureSession.StateCallback, and 1 means delegate is an ArrayList of
     * CaptureSessionCallback.
     */
    public final int kind;
    public final Object delegate;

    /**
     * What the callbacks list holds depends on kind: CaptureSessionCallback objects for kind 1 and
     * CameraCaptureSession.StateCallback objects otherwise.
     */
    public CaptureSessionCallbacks(int kind, List callbacks) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // The callbacks are copied into a new list, so a later change to the caller's list
                // does not change who receives events.
                ArrayList list = new ArrayList();
                this.delegate = list;
                list.addAll(callbacks);
                break;
            default:
                CameraCaptureSession.StateCallback composite;
                // An empty list gets a NoOpStateCallback, a list of exactly one callback is used
                // directly with no wrapper, and two or more are wrapped in a
                // CompositeStateCallback.
                if (callbacks.isEmpty()) {
                    composite = new NoOpStateCallback();
                } else if (callbacks.size() == 1) {
                    composite = (CameraCaptureSession.StateCallback) callbacks.get(0);
                } else {
                    composite = new CompositeStateCallback(callbacks);
                }
                this.delegate = composite;
                break;
        }
    }

    private final void noop(CaptureSessionState captureSessionState) {
    }

    @Override
    public final void onActive2(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onActive(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s);
                break;
            default:
                // Every listener gets the same state object in list order; an exception thrown by
                // one listener stops delivery to those after it.
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onActive2(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onCaptureQueueEmpty2(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            // The kind-0 branch of each event method below differs only in the StateCallback
            // method it calls.
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onCaptureQueueEmpty(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s);
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onCaptureQueueEmpty2(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onClosed2(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onClosed(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s);
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onClosed2(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onConfigureFailed2(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onConfigureFailed(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s);
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onConfigureFailed2(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onConfigured2(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onConfigured(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s);
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onConfigured2(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onReady2(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onReady(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s);
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onReady2(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onSessionFinished(CaptureSessionState captureSessionState) {
        switch (this.kind) {
            case 0:
                // Kind 0 does nothing here, since CameraCaptureSession.StateCallback has no
                // session-finished event to forward.
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    callback.onSessionFinished(captureSessionState);
                }
                break;
        }
    }

    @Override
    public final void onSurfacePrepared2(CaptureSessionState captureSessionState, Surface surface) {
        switch (this.kind) {
            case 0:
                ((CameraCaptureSession.StateCallback) this.delegate).onSurfacePrepared(
                        (CameraCaptureSession) ((LocalNetworkState) captureSessionState.r().s).s, surface);
                break;
            default:
                for (CaptureSessionCallback callback : (ArrayList<CaptureSessionCallback>) this.delegate) {
                    // The surface and the state are handed on unchanged to each listener.
                    callback.onSurfacePrepared2(captureSessionState, surface);
                }
                break;
        }
    }
}
