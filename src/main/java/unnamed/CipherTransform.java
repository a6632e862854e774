/*
 * Contract for one byte-array transformation step that takes an int padSize and an input array,
 * letting javax.crypto key, parameter, padding, block-size and short-buffer errors propagate as
 * checked exceptions.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface CipherTransform {
  byte[] transform(int padSize, byte[] input)
      throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
      BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}
