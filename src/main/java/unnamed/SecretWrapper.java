/*
 * Keeps one random app secret in SharedPreferences, encrypted under an AES key held in the Android
 * keystore. getOrCreateWrapKey loads that key by alias and generates it if it is missing.
 * getOrCreateSecret decrypts the stored copy when its version and both Base64 fields are present.
 * Otherwise it creates, encrypts and stores a new secret. Both paths return the secret as Base64
 * text.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class SecretWrapper {

    public static final Object firstLock = new Object();
    public static final Object secondLock = new Object();
    public static final Object thirdLock = new Object();
    public static final Object fourthLock = new Object();
    public static final Object fifthLock = new Object();

    // Loads the keystore wrapping key, creating it on first use.
    public static SecretKey getOrCreateWrapKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // The keystore must be loaded with load(null) before getKey. An entry that is not a
        // SecretKey is treated as missing.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        SecretKey secretKey = null;
        keyStore.load(null);
        Key key = keyStore.getKey("rf_master_wrap_key", null);
        if (key instanceof SecretKey) {
            secretKey = (SecretKey) key;
        }
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines encrypt and decrypt. The key is a 256-bit AES key for GCM without
        // padding, generated and kept under the same alias by the keystore provider.
        KeyGenParameterSpec.Builder keySize = new KeyGenParameterSpec.Builder("rf_master_wrap_key", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256);
        // These settings allow use without user authentication, presence or confirmation. They
        // also keep the key valid across biometric changes and do not require StrongBox.
        keySize.setRandomizedEncryptionRequired(false);
        keySize.setUserAuthenticationRequired(false);
        keySize.setInvalidatedByBiometricEnrollment(false);
        keySize.setUserPresenceRequired(false);
        keySize.setUserConfirmationRequired(false);
        keySize.setIsStrongBoxBacked(false);
        KeyGenParameterSpec build = keySize.build();
        build.getClass();
        instance.init(build);
        SecretKey generateKey = instance.generateKey();
        generateKey.getClass();
        return generateKey;
    }

    // Returns the stored secret, or generates one and stores it wrapped by the keystore key.
    public static String getOrCreateSecret(Context context) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Mode 0 is MODE_PRIVATE. A missing version reads as 0, which forces a new secret.
        SharedPreferences sharedPreferences = context.getSharedPreferences("rf.secure", 0);
        int version = sharedPreferences.getInt("wrapped_secret_v", 0);
        String cipherText = sharedPreferences.getString("wrapped_secret_ct_b64", null);
        String ivText = sharedPreferences.getString("wrapped_secret_iv_b64", null);
        // All three values must be present and the version must be 1 to reuse the stored secret.
        // Anything else, including a partial record, makes a new one.
        if (version == 1 && cipherText != null && ivText != null) {
            SecretKey key = getOrCreateWrapKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Base64 flag 2 is NO_WRAP, cipher mode 2 is DECRYPT_MODE, and the 128-bit GCM tag is
            // checked. A changed ciphertext, or a key recreated after the stored one was removed,
            // makes doFinal throw.
            byte[] iv = Base64.decode(ivText, 2);
            cipher.init(2, key, new GCMParameterSpec(128, iv));
            String secret = Base64.encodeToString(cipher.doFinal(Base64.decode(cipherText, 2)), 2);
            secret.getClass();
            return secret;
        }
        // Thirty-two random bytes encode to 44 Base64 characters, so both paths return a
        // 44-character string.
        byte[] secretBytes = new byte[32];
        new SecureRandom().nextBytes(secretBytes);
        SecretKey key = getOrCreateWrapKey();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is ENCRYPT_MODE. No IV is passed, so the provider picks one, and getIV reads it
        // back for storage.
        cipher.init(1, key);
        byte[] wrapped = cipher.doFinal(secretBytes);
        byte[] iv = cipher.getIV();
        // apply writes in the background, so this call returns before the record is on disk.
        sharedPreferences.edit().putInt("wrapped_secret_v", 1)
                .putString("wrapped_secret_ct_b64", Base64.encodeToString(wrapped, 2))
                .putString("wrapped_secret_iv_b64", Base64.encodeToString(iv, 2)).apply();
        String secret = Base64.encodeToString(secretBytes, 2);
        secret.getClass();
        return secret;
    }
}
