package unnamed;

import android.content.Context;

import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.secure.storage.DataCryptographer;

/**
 * Encrypts the master password that is kept for a paired wear device, with the app's shared
 * DataCryptographer, as AndroidKeyStoreSecureExecutor does: a failure is recorded in the given
 * exception (cause) and null is returned instead of thrown.
 */
public final class PasswordEncryptor {
    private final DataCryptographer keyStore;

    private PasswordEncryptor(DataCryptographer keyStore) {
        this.keyStore = keyStore;
    }

    public static PasswordEncryptor getSharedInstance(Context context) {
        try {
            return new PasswordEncryptor(DataCryptographer.getInstance(context));
        } catch (Exception e) {
            throw new IllegalStateException("Android KeyStore init fail", e);
        }
    }

    public String encrypt(String plainText, AndroidKeyStoreException exception) {
        try {
            return keyStore.encrypt(plainText);
        } catch (AndroidKeyStoreException e) {
            exception.cause = e.cause != null ? e.cause : e;
            return null;
        }
    }
}
