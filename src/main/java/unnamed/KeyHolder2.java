/*
 * Holds a single AeadCipher in the final field key.
 */
package unnamed;

public final class KeyHolder2 {
  public final AeadCipher key;

  public KeyHolder2(AeadCipher key, int i) {
    this.key = key;
  }
}
