package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Gets a crypto engine instance for an algorithm; a null provider means the default search order.
 */
public interface CryptoEngineSource {
    Object getInstance(String algorithm, Provider provider) throws GeneralSecurityException;
}
