package unnamed;

import android.os.Bundle;

import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;

/**
 * Keeps the master password and the PIN encrypted on the device (SecureDataStore's executor; the
 * Android KeyStore one is AndroidKeyStoreSecureExecutor). Failures are recorded in the passed
 * exception.
 */
public interface SecureExecutor {
    boolean hasPassword();

    boolean hasPin();

    boolean storePassword(String pass, Bundle args, AndroidKeyStoreException exception);

    String restorePassword(Bundle args, AndroidKeyStoreException exception);

    boolean clearPassword();

    boolean storePin(String pin, AndroidKeyStoreException exception);

    String restorePin(AndroidKeyStoreException exception);

    boolean clearPin();
}
