package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;

/**
 * Makes a crypto engine (Mac, Cipher ...) for an algorithm; a null provider means the default search order.
 */
public interface CryptoEngineProvider {
    Object newEngine(String algorithm, Provider provider) throws GeneralSecurityException;
}
