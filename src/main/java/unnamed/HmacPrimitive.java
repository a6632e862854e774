/*
 * Computes MAC tags as an output prefix followed by a PRF result cut to tagSize bytes. The PRF
 * runs over the message, plus a one-byte suffix when one is set. The first constructor builds a
 * JCE HMAC from a settings item's hash name and key. The second builds AES-CMAC from a key of the
 * given size. The third wraps a given HMAC PRF with no prefix and no suffix. Only the legacy
 * variants of the first two constructors set the suffix.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class HmacPrimitive implements CmacKey {
    /**
     * Instances take a copy through Arrays.copyOf, so none of them holds this static array itself.
     */
    public static final byte[] LEGACY_SUFFIX = new byte[]{0};
    public final CipherTransform prf;
    public final int tagSize;
    public final byte[] outputPrefix;
    public final byte[] plaintextSuffix;

    public HmacPrimitive(SettingsItem settingsItem) {
        this.prf = new JceHmacPrf("HMAC" + settingsItem.model.hashName, new SecretKeySpec(((VisionAnnotationKeys) settingsItem.style.key).toByteArray(), "HMAC"));
        this.tagSize = settingsItem.model.tagSizeBytes;
        this.outputPrefix = settingsItem.action.toByteArray();
        // The LEGACY variant appends one zero byte to every message before the PRF.
        if (settingsItem.model.variant.equals(OutputPrefixType4.LEGACY)) {
            this.plaintextSuffix = Arrays.copyOf(LEGACY_SUFFIX, 1);
        } else {
            this.plaintextSuffix = new byte[0];
        }
    }

    @Override
    public final byte[] computeTag(byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        // With a suffix, the message is extended before the PRF; a 3-byte message becomes 4 bytes.
        // The prefix is then placed in front of the tag.
        if (this.plaintextSuffix.length > 0) {
            return ByteArrayUtils.concat(this.outputPrefix, this.prf.transform(this.tagSize, ByteArrayUtils.concat(bArr, this.plaintextSuffix)));
        }
        return ByteArrayUtils.concat(this.outputPrefix, this.prf.transform(this.tagSize, bArr));
    }

    public HmacPrimitive(ResponseHolder responseHolder) {
        this.prf = AesCmacFactory.createAesCmac(KeySizeValidator.create(KeyMaterial.create(responseHolder.parameters.keySizeBytes), responseHolder.secret));
        this.tagSize = responseHolder.parameters.tagSizeBytes;
        this.outputPrefix = responseHolder.prefix.toByteArray();
        // Same suffix rule as the HMAC constructor, keyed on this parameter type's LEGACY_0
        // variant.
        if (responseHolder.parameters.variant.equals(OutputPrefixType5.LEGACY_0)) {
            this.plaintextSuffix = Arrays.copyOf(LEGACY_SUFFIX, 1);
        } else {
            this.plaintextSuffix = new byte[0];
        }
    }

    public HmacPrimitive(JceHmacPrf prf, int i) throws InvalidAlgorithmParameterException {
        this.prf = prf;
        this.tagSize = i;
        this.outputPrefix = new byte[0];
        this.plaintextSuffix = new byte[0];
        // Tags shorter than 10 bytes are rejected before the PRF is used.
        if (i < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        // Computing one tag up front checks that the tag size is supported.
        prf.transform(i, new byte[0]);
    }
}
