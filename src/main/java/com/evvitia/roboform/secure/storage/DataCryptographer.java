/*
 * Keeps one RSA key pair in the Android keystore under a fixed alias and uses it to turn strings
 * into Base64 ciphertext and back. The first getInstance call builds the singleton, which
 * generates the key pair if the alias holds no key and then creates one shared
 * RSA/ECB/PKCS1Padding cipher. Each encrypt or decrypt call reloads the keystore and
 * re-initialises that shared cipher: encryption uses the public key from the alias's certificate
 * and decryption uses the private key. Both methods are synchronized on the instance so one call
 * cannot switch the cipher's mode while another is using it.
 */
package com.evvitia.roboform.secure.storage;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.evvitia.lib_util.Tracer;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * RSA key generator and data encrypter and decrypter.
 * This class supports only API 18 and more version.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DataCryptographer {
    /**
     * Created lazily under the class lock in getInstance. Once it exists, the Context passed to
     * later calls is ignored.
     */
    private static DataCryptographer instance;
    private Cipher cipher;
    /**
     * Every keystore lookup in this class uses this alias. If the value changes, a new key pair is
     * generated, and text encrypted under the old alias can no longer be decrypted here.
     */
    private final static String KEY_ALIAS = "roboform_keystore_key";

    /**
     * If the constructor throws, instance stays null, so the next call tries again from the start.
     */
    public static synchronized DataCryptographer getInstance(Context context) throws Exception {
        if (instance == null){
            instance = new DataCryptographer(context);
        }
        return instance;
    }

    /**
     * The key is made before the cipher is looked up. A keystore failure surfaces as the declared
     * Exception, while a missing cipher algorithm is logged and turned into a RuntimeException.
     */
    private DataCryptographer(Context context) throws Exception {
        if(!isKeyPresent()){
            createKey(context);
        }
        try {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            CrashlyticsCore.getInstance().logException(e);
            throw new RuntimeException("Failed create cipher", e);
        }
    }

    /**
     * Uses the platform default charset for the bytes and NO_WRAP Base64, and decrypt must match
     * both. With PKCS#1 v1.5 padding one RSA block holds at most the key length in bytes minus 11,
     * for example 256 − 11 = 245 bytes for a 2048-bit key. Longer input fails in doFinal and is
     * reported as AndroidKeyStoreException.
     */
    public synchronized String encrypt(String plainText) throws AndroidKeyStoreException {
        try {
            initCipher(Cipher.ENCRYPT_MODE);
            byte[] bytes = cipher.doFinal(plainText.getBytes());
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new AndroidKeyStoreException(e);
        }
    }

    /**
     * Padding and block-size errors are wrapped with their cause. Every other Exception, including
     * malformed Base64 or an AndroidKeyStoreException from initCipher, is logged to Crashlytics
     * and replaced by a generic AndroidKeyStoreException without the original cause.
     */
    public synchronized String decrypt(String cipherText) throws AndroidKeyStoreException {
        try {
            initCipher(Cipher.DECRYPT_MODE);
            byte[] bytes = Base64.decode(cipherText, Base64.NO_WRAP);
            return new String(cipher.doFinal(bytes));
        } catch (BadPaddingException |IllegalBlockSizeException e) {
            throw new AndroidKeyStoreException(e);
        } catch (Exception e){
            Crashlytics.logException(e);
            throw new AndroidKeyStoreException(new Exception("Total Fail"));
        }
    }

    /**
     * Generates the pair inside the AndroidKeyStore under KEY_ALIAS, with a self-signed
     * certificate valid from now for five years. The returned KeyPair is only logged, because the
     * keystore keeps the keys.
     */
    private void createKey(Context context) throws Exception {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 5);

        // The subject, fixed serial number and validity dates describe the certificate that wraps
        // the public key; initCipher later reads that certificate when encrypting.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(KEY_ALIAS)
                .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                .setSerialNumber(BigInteger.valueOf(1337L))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        // Generate the RSA key pair inside the AndroidKeyStore.
        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        kpGenerator.initialize(spec);

        KeyPair kp = kpGenerator.generateKeyPair();
        Tracer.logDebug("SecureDataStore DataCryptographer","Public Key is: " + kp.getPublic().toString());
    }

    /**
     * Runs at the start of every encrypt and decrypt, so the shared cipher is set to the requested
     * mode with a key fetched fresh from the keystore each time.
     */
    private void initCipher(int mode) throws AndroidKeyStoreException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded before use, and it is loaded with no stream or
            // password.
            keyStore.load(null);

            if (mode == Cipher.ENCRYPT_MODE){
                Certificate cert = keyStore.getCertificate(KEY_ALIAS);
                PublicKey publicKey = cert.getPublicKey();
                // Rebuild the public key from its encoded form
                X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKey.getEncoded());
                // The public key is rebuilt through a KeyFactory of the same algorithm from its
                // X.509 encoding, and the rebuilt key is what the cipher is initialised with.
                KeyFactory keyFactory = KeyFactory.getInstance(publicKey.getAlgorithm());
                PublicKey pub = keyFactory.generatePublic(spec);
                cipher.init(mode, pub);
            } else {
                // The private key entry is fetched with a null password, the usual form for
                // AndroidKeyStore entries.
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
                cipher.init(mode, privateKey);
            }
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException | InvalidKeySpecException e) {
            throw new AndroidKeyStoreException(e);
        }
    }

    /**
     * Returns true when the keystore holds any key under KEY_ALIAS. Errors while loading the
     * keystore propagate to the constructor.
     */
    private boolean isKeyPresent() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(KEY_ALIAS, null);
        return key != null;
    }
}
