/*
 * Runnable created for one detector and the RequestTracker that was current when the task was
 * made. When run, it acts only if the detector's f field still refers to that same tracker, so a
 * task built for an earlier tracker does nothing. Mode 0 then calls B() on the detector. Any other
 * mode goes further: if the tracker's session reset() returns true and i.get() is true, it calls
 * f(), zeroes l and m, clears n and calls A(). It then passes a model-not-detected help string to
 * the listener z, if z is set.
 */
package unnamed;

public final class FaceDetectionTask implements Runnable {
    public final dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c detector;
    public final RequestTracker expectedSession;
    public final int mode;

    public FaceDetectionTask(dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c detector, RequestTracker session, int mode) {
        this.mode = mode;
        this.detector = detector;
        this.expectedSession = session;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RequestTracker session = this.expectedSession;

        switch(mode) {
            case 0: {
                // This is a reference comparison with ==, so a distinct tracker that happens to be
                // equal does not count as the current one.
                if(this.detector.f == session) {
                    this.detector.B();
                }
                return;
            }
            default: {
                dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c detector = this.detector;
                if (detector.f == session) {
                    // reset() is always evaluated first once the tracker matches. So the session
                    // is reset even when i.get() turns out to be false.
                    if (session.session.reset() && detector.i.get()) {
                        detector.f();
                        detector.l = 0;
                        detector.m = 0;
                        detector.n = null;
                        detector.A();
                        HelpListener helpListener = detector.z;
                        // When z is null the detector state is still cleared above; only the help
                        // message is skipped.
                        if (helpListener != null) {
                            helpListener.onHelp(ResourceLookup.INSTANCE.getString(detector.a_2, StringResourceIds3.biometriccompat_tf_face_help_model_not_detected));
                        }
                    }
                }
                return;
            }
        }
    }
}
