/*
 * Encrypts and decrypts short strings with RSA and PKCS#1 v1.5 padding. It uses up to two key
 * pairs: one kept as Base64 key blobs in SharedPreferences, and one held in the Android Keystore
 * under a fixed alias. The constructor creates a pair only when neither store has one;
 * generateKeyPair tries the keystore first and falls back to a software 2048-bit pair, which
 * storeKeyPair writes to preferences. encrypt and decrypt try the stored key before the keystore
 * key, first directly and then rebuilt from its encoded form, and return null on failure after
 * recording the exception in the caller's holder. The constructor, encrypt and decrypt all run
 * between acquireLock and releaseLock on one static mutex, and an exception that looks like an
 * invalidated key makes them wipe both stores and generate a new pair.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyNotYetValidException;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.evvitia.lib_util.Mutex;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.security.auth.x500.X500Principal;

public final class DataCryptographer {
    public static final TypedHolder2 typedHolder = new TypedHolder2(14);
    /**
     * Static, so every instance shares one lock; acquireLock is the only shown caller of lock and
     * releaseLock the only caller of unlock.
     */
    public static final Mutex mutex = new Mutex();
    public static DataCryptographer instance;
    /**
     * Created on the first getPrefs call; every read and write of the key blobs, and the full
     * clear on regeneration, go through this one preferences object.
     */
    public final ReadyValue prefsLazy = kotlin.LazyKt.lazy(new ValueProvider2(6));
    /**
     * Built around this instance; acquireLock hands this same object to one helper and releaseLock
     * to another, so both must keep using this field.
     */
    public final DispatchRunnable6 lockCallback = new DispatchRunnable6(1, this);

    /**
     * Holds both the class monitor and the static mutex while it checks for keys, so two instances
     * built at once do not both generate a pair. Nothing is created when either store already has
     * a key, and a failure in generateKeyPair propagates out of the constructor after the lock is
     * released.
     */
    public DataCryptographer() {
        Object tagLock = DataCryptographer.class;
        synchronized (tagLock) {
            try {
                acquireLock();
                if (!this.hasStoredKeys()) {
                    this.generateKeyPair();
                }
            } finally {
                releaseLock();
            }
        }
    }

    /**
     * Tries a 2048-bit keystore RSA pair under the fixed alias first. An IllegalStateException, or
     * any exception whose class name starts with "java.security.", switches to a software 2048-bit
     * RSA pair; any other exception is logged and rethrown, and so is a failure of the fallback
     * itself.
     */
    public final void generateKeyPair() {
        try {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA,
                    "AndroidKeyStore"
                );
                generator.initialize(createKeySpec());
                KeyPair keyPair = generator.generateKeyPair();

                // storeKeyPair saves only pairs whose private key is an RSAPrivateCrtKey and
                // returns without writing otherwise, so a keystore pair of another key class lives
                // only under its alias.
                this.storeKeyPair(keyPair);
            } catch (IllegalStateException e) {
                KeyPairGenerator fallbackGenerator = KeyPairGenerator.getInstance("RSA");
                fallbackGenerator.initialize(2048);
                KeyPair keyPair = fallbackGenerator.generateKeyPair();

                this.storeKeyPair(keyPair);
            } catch (Exception e) {
                // Compares the fully qualified class name case-sensitively: for example
                // java.security.ProviderException takes the software path, while an exception from
                // android.security.keystore is rethrown.
                if (!StringsKt.startsWith(e.getClass().getName(), "java.security.", false)) {
                    AppLogger.logErrorDetail("DataCryptographer", e);
                    throw e;
                }

                KeyPairGenerator fallbackGenerator = KeyPairGenerator.getInstance("RSA");
                fallbackGenerator.initialize(2048);
                KeyPair keyPair = fallbackGenerator.generateKeyPair();

                this.storeKeyPair(keyPair);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True when either store has keys: both preference entries present, or the keystore alias
     * present. A preferences failure counts as no stored keys; a keystore failure is logged and
     * leaves the preferences result as it was.
     */
    public final boolean hasStoredKeys() {
        boolean hasKeys;
        try {
            hasKeys = getPrefs().contains("privateKey") && getPrefs().contains("publicKey");
        } catch (Throwable e) {
            AppLogger.logErrorDetail("DataCryptographer", e);
            hasKeys = false;
        }

        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            hasKeys = hasKeys || ks.containsAlias("roboform_keystore_key");
        } catch (Throwable e) {
            AppLogger.logErrorDetail("DataCryptographer", e);
        }

        return hasKeys;
    }

    /**
     * A null data string throws NullPointerException, which the outer catch rethrows; an empty one
     * returns null without taking the lock. On success the ciphertext is returned as Base64: a
     * 2048-bit key yields 256 bytes, so 344 characters. PKCS#1 v1.5 padding takes 11 bytes, so
     * with these keys UTF-8 input over 245 bytes cannot be encrypted and ends in the failure
     * handler.
     */
    public final String encrypt(String data, AndroidKeyStoreException keyStoreException) {
        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            if (data.length() == 0) {
                AuthLog.logVerbose("DataCryptographer", "password: password is empty");
                return null;
            }

            String str;
            try {
                acquireLock();
                // Thrown at the end if no key produced output; with an empty key list this
                // IllegalStateException is what the handler receives.
                Throwable error = new IllegalStateException();

                byte[] input = data.getBytes(Charset.forName("UTF-8"));

                // Stored preferences key first, then the keystore certificate's key; the second
                // entry is null when there is no certificate, and the null check skips it.
                ArrayList<PublicKey> keys = getPublicKeys();
                for (PublicKey key : keys) {
                    try {
                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        if (key == null) {
                            continue;
                        }

                        // Mode 1 is Cipher.ENCRYPT_MODE; flag 2 is Base64.NO_WRAP, so the result
                        // contains no line breaks.
                        cipher.init(1, key);
                        str = Base64.encodeToString(cipher.doFinal(input), 2);
                        return str;
                    } catch (Throwable t) {
                        // Keeps only the latest failure; an error from an earlier key is
                        // overwritten by one from a later key.
                        error = t;
                    }
                }

                // The second pass rebuilds each public key from its X.509 encoding through a
                // KeyFactory for the key's own algorithm and retries. Failures here are dropped,
                // so the error thrown afterwards always comes from the first pass.
                ArrayList<PublicKey> keys2 = getPublicKeys();
                for (Key key2 : keys2) {
                    if (key2 == null) {
                        continue;
                    }
                    try {
                        String algorithm = key2.getAlgorithm();
                        if (algorithm == null) {
                            continue;
                        }

                        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

                        byte[] keyBytes = key2.getEncoded();
                        if (keyBytes == null) {
                            continue;
                        }

                        Key publicKeyFromBytes = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));

                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        if (publicKeyFromBytes == null) {
                            continue;
                        }

                        cipher.init(1, publicKeyFromBytes);

                        byte[] encrypted = cipher.doFinal(input);
                        return Base64.encodeToString(encrypted, 2);
                    } catch (Exception ignored) {
                        // Intentionally ignore exception
                    }
                }

                // If error is a Throwable that is not an Exception, it skips the handler below;
                // the lock is still released in finally and the outer catch rethrows it.
                throw error;
            } catch (Exception e) {
                AppLogger.logErrorDetail("DataCryptographer", e);
                // Each exception reaching this handler is stored in the caller's holder before any
                // return, which lets callers tell a failure from the empty-input null, since that
                // path leaves the holder untouched.
                keyStoreException.error = e;

                if (e instanceof KeyNotYetValidException) {
                    AppLogger.logErrorDetail("DataCryptographer", e);
                    return null;
                }

                // For an invalidated key, the alias entry is deleted, every entry in the
                // preferences file is cleared (not just the two key strings), and a new pair is
                // generated while the mutex is still held. The data itself is not encrypted, so
                // null is still returned and only a later call uses the new keys.
                if (isKeyInvalid(e)) {
                    AppLogger.logErrorToCloud("DataCryptographer", "Key invalidated or Keystore error, regenerating key", e);

                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    ks.load(null);
                    ks.deleteEntry("roboform_keystore_key");

                    getPrefs().edit().clear().apply();
                    generateKeyPair();

                    AppLogger.logErrorDetail("DataCryptographer", e);
                    return null;
                }

                AppLogger.logErrorToCloud("DataCryptographer", "Encription failed", e);
                return null;
            } finally {
                releaseLock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when either preference entry is missing, or when decoding or parsing either
     * blob throws; the error is logged, not rethrown.
     */
    public final KeyPair loadStoredKeyPair() {
        try {
            if (getPrefs().contains("privateKey") && getPrefs().contains("publicKey")) {
                String privateKeyString = getPrefs().getString("privateKey", null);
                String publicKeyString = getPrefs().getString("publicKey", null);

                // storeKeyPair encodes both strings with Base64 flag 0 (DEFAULT), so they are
                // decoded here with the same flag.
                byte[] privateKeyBytes = Base64.decode(privateKeyString, 0);
                byte[] publicKeyBytes = Base64.decode(publicKeyString, 0);

                RsaPrivateKeyBlob dataHolder = PrivateKeyBlobs.parse(privateKeyBytes);
                PrivateKey rsaPrivateKey = dataHolder.toPrivateKey();

                DataHolderRoles dataHolder3 = PublicKeyBlobs.parse(publicKeyBytes);
                PublicKey rsaPublicKey = dataHolder3.getPublicKey();

                return new KeyPair(rsaPublicKey, rsaPrivateKey);
            }
        } catch (Throwable e) {
            AppLogger.logErrorDetail("DataCryptographer", e);
            return null;
        }

        return null;
    }

    /**
     * Saves the private key as a PrivateKeyBlobs blob, and the public key as a header followed by
     * the exponent and the modulus at fixed byte lengths, both Base64-encoded. Both strings go
     * into one editor that is applied only at the end, so a failure at any step saves neither.
     * Errors are only logged, so callers cannot tell whether anything was saved.
     */
    public final void storeKeyPair(KeyPair keyPair) {
        try {
            // Any other private key class returns here before anything is written.
            if (!(keyPair.getPrivate() instanceof RSAPrivateCrtKey)) {
                return;
            }

            PrivateKey privateCrtKey = keyPair.getPrivate();

            RsaPrivateKeyBlob dataHolder = PrivateKeyBlobs.fromKey((RSAPrivateCrtKey) privateCrtKey);

            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

            BigInteger pubKeyPublicExpo = publicKey.getPublicExponent();
            BigInteger pubKeyModulus = publicKey.getModulus();

            // Both byte lengths come from bit lengths through KeyBlobUtils.bitsToBytes. The header
            // stores the modulus bit length and both byte lengths, and the buffer below is sized
            // from those same header fields.
            int expLen = KeyBlobUtils.bitsToBytes(pubKeyPublicExpo.bitLength());
            int modLen = KeyBlobUtils.bitsToBytes(pubKeyModulus.bitLength());

            // 826364754 is "RSA1" read as a little-endian int
            RsaKeyBlobHeader dataHolder1 = new RsaKeyBlobHeader(826364754, pubKeyModulus.bitLength(), expLen, modLen, 0, 0);

            RSAPublicKeySpec rSAPublicKeySpec = new RSAPublicKeySpec(pubKeyModulus, pubKeyPublicExpo);
            SharedPreferences.Editor editor = getPrefs().edit().putString("privateKey", Base64.encodeToString(dataHolder.toByteArray(), 0));

            // Sized for exactly header plus exponent plus modulus. Too many bytes throw
            // BufferOverflowException on put; too few leave space and trip the check below. Both
            // cases end in the logging catch with nothing saved.
            int totalLength = dataHolder1.size() + dataHolder1.exponentLength + dataHolder1.modulusLength;
            ByteBuffer buffer = ByteBuffer.allocate(totalLength);

            buffer.put(dataHolder1.toByteArray());
            buffer.put(KeyBlobUtils.toFixedLengthBytes(dataHolder1.exponentLength, pubKeyPublicExpo));
            buffer.put(KeyBlobUtils.toFixedLengthBytes(dataHolder1.modulusLength, pubKeyModulus));

            if (buffer.hasRemaining()) {
                throw new RuntimeException("Some unexpected bytes remaining when converting public key to byte array");
            }

            byte[] bytes = buffer.array();

            // apply writes to disk asynchronously, so the keys may not be persisted yet when this
            // method returns.
            editor.putString("publicKey", Base64.encodeToString(bytes, 0)).apply();
        } catch (Throwable th) {
            AppLogger.logErrorDetail("DataCryptographer", th);
        }
    }

    /**
     * Works like encrypt in reverse: a null string throws and an empty one returns null. Otherwise
     * the input is decoded from NO_WRAP Base64 and decrypted with the stored private key, then the
     * keystore key, and the plaintext is read as UTF-8. Malformed Base64 throws
     * IllegalArgumentException, which ends in the handler as a generic decryption failure and
     * returns null.
     */
    public final String decrypt(String encryptedData, AndroidKeyStoreException keyStoreException) {
        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            if (encryptedData.length() == 0) {
                AuthLog.logVerbose("DataCryptographer", "decrypt: password is empty");
                return null;
            }

            ArrayList<PrivateKey> keys;
            String str;
            try {
                acquireLock();
                byte[] encryptedBytes = Base64.decode(encryptedData, 2);
                Throwable error = new IllegalStateException();

                keys = getPrivateKeys();
                for (PrivateKey key : keys) {
                    try {
                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        if (key == null) {
                            continue;
                        }

                        // Mode 2 is Cipher.DECRYPT_MODE.
                        cipher.init(2, key);
                        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
                        str = new String(decryptedBytes, Charset.forName("UTF-8"));
                        return str;
                    } catch (Throwable th) {
                        error = th;
                    }
                }

                // The second pass rebuilds each private key from its PKCS#8 encoding. Keys whose
                // getEncoded returns null are skipped, and failures here never replace the
                // first-pass error.
                ArrayList<PrivateKey> keys2 = getPrivateKeys();
                for (Key key2 : keys2) {
                    if (key2 == null) {
                        continue;
                    }
                    try {
                        String algorithm = key2.getAlgorithm();
                        if (algorithm == null) {
                            continue;
                        }

                        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

                        byte[] keyBytes = key2.getEncoded();
                        if (keyBytes == null) {
                            continue;
                        }

                        PrivateKey privateKeyFromBytes = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes));

                        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                        if (privateKeyFromBytes == null) {
                            continue;
                        }

                        cipher.init(2, privateKeyFromBytes);

                        byte[] decrypted = cipher.doFinal(encryptedBytes);
                        return new String(decrypted, Charset.forName("UTF-8"));
                    } catch (Exception ignored) {
                        // Intentionally ignore exception
                    }
                }

                throw error;
            } catch (Exception ex) {
                // Unlike encrypt, nothing is logged before the branches, and all three branches
                // end by returning null.
                keyStoreException.error = ex;

                if (ex instanceof KeyNotYetValidException) {
                    AppLogger.logErrorDetail("DataCryptographer", ex);
                } else if (isKeyInvalid(ex)) {
                    AppLogger.logErrorToCloud("DataCryptographer", "Key invalidated or Keystore error, regenerating key", ex);

                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    ks.load(null);
                    ks.deleteEntry("roboform_keystore_key");

                    getPrefs().edit().clear().apply();
                    generateKeyPair();

                    AppLogger.logErrorDetail("DataCryptographer", ex);
                } else {
                    AppLogger.logErrorToCloud("DataCryptographer", "Decryption failed", ex);
                }

                return null;
            } finally {
                releaseLock();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a raw list with the stored private key first and the keystore key second. The
     * keystore entry is null when the alias is absent; an entry that is not a PrivateKey makes the
     * cast throw, which is logged and leaves only the stored key.
     */
    public final ArrayList getPrivateKeys() {
        ArrayList arrayList = new ArrayList();

        KeyPair storedKeyPair = loadStoredKeyPair();
        if (storedKeyPair != null) {
            arrayList.add(storedKeyPair.getPrivate());
        }

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey("roboform_keystore_key", null);

            PrivateKey privateKey = (PrivateKey) key;
            arrayList.add(privateKey);
        } catch (Throwable th2) {
            AppLogger.logErrorDetail("DataCryptographer", th2);
        }

        return arrayList;
    }

    /**
     * Uses the same order as getPrivateKeys, but takes the keystore public key from the alias's
     * certificate; a missing certificate adds a null entry.
     */
    public final ArrayList getPublicKeys() {
        ArrayList arrayList = new ArrayList();

        KeyPair storedKeyPair = loadStoredKeyPair();
        if (storedKeyPair != null) {
            arrayList.add(storedKeyPair.getPublic());
        }

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            Certificate key = keyStore.getCertificate("roboform_keystore_key");
            PublicKey publicKey = key != null ? key.getPublicKey() : null;

            arrayList.add(publicKey);
        } catch (Throwable th2) {
            AppLogger.logErrorDetail("DataCryptographer", th2);
        }

        return arrayList;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsLazy.getValue();
    }

    /**
     * Locks the shared static mutex, then passes 4500 and lockCallback to a helper. If either step
     * throws, the error is logged and releaseLock runs, and the caller goes on regardless.
     */
    public final void acquireLock() {
        try {
            mutex.lock();
            dev.tornelor.common.misc.a.c(4500L, this.lockCallback);
        } catch (Throwable th) {
            AppLogger.logErrorDetail("DataCryptographer", th);
            releaseLock();
        }
    }

    /**
     * Withdraws lockCallback through the second helper, then unlocks only when the mutex reports
     * it is locked, so a release after a failed acquire does not unlock a free mutex. Errors are
     * logged rather than thrown because this runs inside finally blocks.
     */
    public final void releaseLock() {
        try {
            dev.tornelor.common.misc.a.d(this.lockCallback);

            if (mutex.isLocked()) {
                mutex.unlock();
            }
        } catch (Throwable th) {
            AppLogger.logErrorDetail("DataCryptographer", th);
        }
    }

    /**
     * Builds the keystore spec: the fixed alias, purposes 3 (PURPOSE_ENCRYPT plus
     * PURPOSE_DECRYPT), a 2048-bit size, and ECB with PKCS#1 padding to match the
     * "RSA/ECB/PKCS1Padding" transformation used by encrypt and decrypt. The certificate gets a
     * fixed subject and serial number.
     */
    public static KeyGenParameterSpec createKeySpec() {
        X500Principal subject = new X500Principal("CN=passvault_keystore_key");
        BigInteger serialNumber = BigInteger.valueOf(1337L);

        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("roboform_keystore_key", 3)
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setKeySize(2048)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            .setCertificateSubject(subject)
            .setCertificateSerialNumber(serialNumber)
            .setRandomizedEncryptionRequired(false);

        builder.setUserPresenceRequired(false);
        builder.setUserConfirmationRequired(false);
        builder.setIsStrongBoxBacked(false);

        // API 30 and above hand the builder to a helper; older versions set the authentication
        // validity to Integer.MAX_VALUE seconds instead.
        if (Build.VERSION.SDK_INT >= 30) {
            AccessibilityEventCopier.setUserAuthenticationParameters(builder);
        } else {
            builder.setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE);
        }

        builder.setInvalidatedByBiometricEnrollment(false);
        // Set after the validity settings; with authentication not required, the key can be used
        // without any user authentication.
        builder.setUserAuthenticationRequired(false);

        KeyGenParameterSpec spec = builder.build();

        return spec;
    }

    /**
     * These conditions trigger deleting and regenerating the keys: a permanently invalidated key,
     * a KeyStoreException whose message contains "UNKNOWN_ERROR", or an IllegalBlockSizeException
     * caused by a permanently invalidated key.
     */
    public static boolean isKeyInvalid(Exception exception) {
        if (exception instanceof KeyPermanentlyInvalidatedException) {
            return true;
        } else {
            if (exception instanceof KeyStoreException) {
                String msg = exception.getMessage();

                // ignoreCase is false, so the match is case-sensitive: a message containing only
                // "unknown_error" does not trigger regeneration.
                if (msg != null && StringsKt.contains(msg, "UNKNOWN_ERROR", false)) {
                    return true;
                }
            }

            // Only the direct cause is examined; an invalidation nested two causes deep returns
            // false.
            return exception instanceof IllegalBlockSizeException
                && exception.getCause() instanceof KeyPermanentlyInvalidatedException;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
