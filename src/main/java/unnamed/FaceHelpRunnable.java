/*
 * Runnable that reports one face-recognition help message to a FaceHelpListener when run, with the
 * resultCode given at construction deciding the help code passed along. Every branch looks up the
 * same model-not-available string through ResourceLookup, using faceModel.a_2.
 */
package unnamed;

public final class FaceHelpRunnable implements Runnable {
    public final FaceHelpListener callback;
    public final dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c faceModel;
    public final int resultCode;

    public FaceHelpRunnable(FaceHelpListener s2Var, dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c cVar, int i) {
        this.resultCode = i;
        this.callback = s2Var;
        this.faceModel = cVar;
    }

    @Override
    public final void run() {
        // Result codes 0 and 1 send help code 12. Codes 2 and 3 send 1, and so does any other
        // value.
        switch (this.resultCode) {
            case 0:
                this.callback.onHelp(12, ResourceLookup.INSTANCE.getString(this.faceModel.a_2, StringResourceIds3.biometriccompat_tf_face_help_model_not_available));
                return;
            case 1:
                this.callback.onHelp(12, ResourceLookup.INSTANCE.getString(this.faceModel.a_2, StringResourceIds3.biometriccompat_tf_face_help_model_not_available));
                return;
            case 2:
                this.callback.onHelp(1, ResourceLookup.INSTANCE.getString(this.faceModel.a_2, StringResourceIds3.biometriccompat_tf_face_help_model_not_available));
                return;
            case 3:
                this.callback.onHelp(1, ResourceLookup.INSTANCE.getString(this.faceModel.a_2, StringResourceIds3.biometriccompat_tf_face_help_model_not_available));
                return;
            default:
                this.callback.onHelp(1, ResourceLookup.INSTANCE.getString(this.faceModel.a_2, StringResourceIds3.biometriccompat_tf_face_help_model_not_available));
                return;
        }
    }
}
