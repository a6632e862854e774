/*
 * Derives an AES key and an HMAC-SHA256 key from a password and salt with PBKDF2. It then encrypts
 * data with AES-CBC under a fresh random IV and authenticates the IV plus ciphertext with the MAC
 * key. Keys go from deriveKeys into a CryptoKeys object that encrypt takes as input. Both key
 * derivation and encryption first call ensureInitialized, which uses the shared initialized flag
 * to run a one-time read of CryptoInitializer. deriveKeys passes checked failures to its caller
 * without declaring them.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesHelper
{
    /**
     * Starts false in the static block and is set only after the first full pass through
     * ensureInitialized; nothing here sets it back to false.
     */
    public static final AtomicBoolean initialized;

    // Enregistre vos clés sous forme de champs dans un objet
    private static CryptoKeys deriveKeysImpl(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        ensureInitialized();

        // Utilise la syntaxe PBKDF2 pour dériver les clés
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 384);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // A 384-bit request yields 48 bytes, exactly the 16 + 32 needed by the split below; a null
        // password fails earlier, at toCharArray, with NullPointerException.
        byte[] derivedKey = factory.generateSecret(spec).getEncoded();

        // Divise les clés et les enregistre
        byte[] encryptionKey = new byte[16];
        byte[] macKey = new byte[32];
        // Bytes 0 to 15 become the 128-bit AES key and bytes 16 to 47 the 32-byte HMAC key, so the
        // two keys never share a byte.
        System.arraycopy(derivedKey, 0, encryptionKey, 0, 16);
        System.arraycopy(derivedKey, 16, macKey, 0, 32);

        CryptoKeys out = new CryptoKeys();
        out.encryptionKey = new SecretKeySpec(encryptionKey, "AES");
        out.macKey = new SecretKeySpec(macKey, "HmacSHA256");
        return out;
    }

    public static ByteArrayTriple encrypt(final byte[] plaintext,
                                   final CryptoKeys keys) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {

        byte[] ciphertext;
        byte[] mac;

        ensureInitialized();
        SecureRandom secureRandom = new SecureRandom();
        // A new IV is drawn on every call, so encrypting the same plaintext twice gives different
        // ciphertexts and MACs.
        byte[] _ivSpec = new byte[16];

        secureRandom.nextBytes(_ivSpec);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec _ivSpec_ = new IvParameterSpec(_ivSpec);
        cipher.init(Cipher.ENCRYPT_MODE, keys.encryptionKey, _ivSpec_);

        byte iv_[] = cipher.getIV();

        // PKCS5 padding always adds 1 to 16 bytes, so 20 plaintext bytes give 32 ciphertext bytes,
        // and 16 bytes also give 32.
        ciphertext = cipher.doFinal(plaintext);

        byte[] concat = ByteArrayTriple.concat(iv_, ciphertext);

        // HMAC-SHA256 calculé sur l'IV concaténé au texte chiffré
        SecretKeySpec macKey = keys.macKey;
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(macKey);
        mac = hmac.doFinal(concat);

        // The argument order is ciphertext, IV, MAC; the IV must travel with the ciphertext
        // because decryption cannot run without it.
        return new ByteArrayTriple(ciphertext, iv_, mac);
    }

    // Déclenche une seule fois l'initialisation de CryptoInitializer
    public static void ensureInitialized()
    {
        if(!initialized.get()){
            // The flag is checked once without the lock and again inside it, so concurrent first
            // callers run the body only once; because the flag is set after the field read, a
            // failure in that read leaves it false for the next call.
            synchronized(CryptoInitializer.class){
                if(!initialized.get()){
                    int value = CryptoInitializer.VALUE;
                    initialized.set(true);
                }
            }
        }
    }

    // Crée une clé de chiffrement et une clé de code d'authentification de message
    public static CryptoKeys deriveKeys(String password, byte[] salt)
    {
        try
        {
            return deriveKeysImpl(password, salt);
        }
        catch(Throwable e)
        {
            throw rethrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T
    {
        // T is erased, so this cast is not checked at run time and the original exception, checked
        // or not, propagates unchanged; the RuntimeException return type only lets callers write
        // throw rethrow(e).
        throw (T) e;
    }

    static
    {
        initialized = new AtomicBoolean(false);
    }
}
