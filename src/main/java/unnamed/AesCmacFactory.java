/*
 * Builds an AES-CMAC transform from a key's bytes and prefers a provider-backed Mac when one is
 * available. A software implementation is created first, and it is returned whenever no provider
 * is found or the provider rejects the algorithm.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

public abstract class AesCmacFactory implements CipherTransform {
    public static final PreferencesSerializerRoles CACHE = new PreferencesSerializerRoles(15);

    public static CipherTransform createAesCmac(KeySizeValidator keySizeValidator) {
        TypedHolder keySpec = keySizeValidator.keySpec;
        SoftwareAesCmac softwareMac = new SoftwareAesCmac(((ConfigSource) keySpec.value).toBytes());
        try {
            Provider provider = CredentialBundles.findProvider();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            // This call only checks for support and its result is discarded. A provider without
            // AESCMAC throws a GeneralSecurityException here, which sends control to the software
            // fallback.
            Mac.getInstance("AESCMAC", provider);
            return new SelectIdentityCallback(13, softwareMac, new SectionIndex(((ConfigSource) keySpec.value).toBytes(), provider));
        } catch (GeneralSecurityException e) {
            return softwareMac;
        }
    }
}
