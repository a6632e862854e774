package unnamed;

import dev.tornelor.biometric.compat.BiometricType;

public final class BiometricCallbackForwarder implements AuthenticationCallback {

    public final long requestId;

    public final dev.tornelor.biometric.compat.impl.c biometricImpl;

    public BiometricCallbackForwarder(dev.tornelor.biometric.compat.impl.c biometricImpl, long requestId) {
        this.biometricImpl = biometricImpl;
        this.requestId = requestId;
    }

    @Override
    public final void onHelp(CharSequence charSequence) {
        dev.tornelor.common.misc.a.b(new BiometricMessageTask(this.biometricImpl, this.requestId, charSequence, 0));
    }

    @Override
    public final void onSucceeded(AuthenticationResult authenticationResult) {
        dev.tornelor.biometric.compat.impl.c impl = this.biometricImpl;
        long id = this.requestId;
        if (impl.X.B(id)) {
            impl.F0.b(authenticationResult);
        }
    }

    @Override
    public final void onCanceled(AuthenticationResult authenticationResult) {
        dev.tornelor.biometric.compat.impl.c impl = this.biometricImpl;
        long id = this.requestId;
        if (impl.X.B(id)) {
            impl.F0.c(authenticationResult);
        }
    }

    @Override
    public final void onError(SoftwarePromptStatus softwarePromptStatus, BiometricType biometricType) {
        dev.tornelor.common.misc.a.b(new BiometricStatusTask(this.biometricImpl, this.requestId, biometricType, softwarePromptStatus, 1));
    }

    @Override
    public final void onFailed(AuthenticationResult authenticationResult) {
        dev.tornelor.biometric.compat.impl.c impl = this.biometricImpl;
        long id = this.requestId;
        if (impl.X.B(id)) {
            impl.F0.e(authenticationResult);
        }
    }
}
