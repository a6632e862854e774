/*
 * Contract for creating a KeyAlgorithm from a CipherConfig, which may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyCreator {
    KeyAlgorithm create(final CipherConfig config) throws GeneralSecurityException;
}
