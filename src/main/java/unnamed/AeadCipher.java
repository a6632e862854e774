/*
 * Declares a byte-array cipher whose encrypt and decrypt calls both take associated data and may
 * throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface AeadCipher
{
    byte[] decrypt(final byte[] input, final byte[] associatedData) throws GeneralSecurityException;
    
    byte[] encrypt(final byte[] input, final byte[] associatedData) throws GeneralSecurityException;
}
