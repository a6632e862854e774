package unnamed;

import android.hardware.biometrics.BiometricManager;

public abstract class BiometricManagerCompat {
    public static int canAuthenticate(BiometricManager biometricManager, int i) {
        return biometricManager.canAuthenticate(i);
    }
}
