package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps a key prefix, as a ConfigSource, to the list of keys registered under it.
 */
public final class PrefixLookup {
  public final HashMap prefixIndex;

  public static final ConfigSource emptyPrefix = ConfigSource.copyOf(new byte[0]);

  public PrefixLookup(HashMap prefixIndex) {
    this.prefixIndex = prefixIndex;
  }

  public final Iterable lookupCandidates(byte[] ciphertext) {
    // Keys registered without a prefix, and keys registered under the first 5 bytes of the input.
    List emptyPrefixKeys = (List) prefixIndex.get(emptyPrefix);

    int size = ciphertext.length;
    List destinationKeys = null;
    // Inputs shorter than 5 bytes get only the prefixless keys.
    if (size >= 5) {
      if (5 > ciphertext.length) {
        size = ciphertext.length;
      } else {
        size = 5;
      }
      destinationKeys = (List) prefixIndex.get(new ConfigSource(ciphertext, size));
    }

    // The index's own lists are returned, not copies, so callers must not modify them.
    if (emptyPrefixKeys == null && destinationKeys == null) {
      return new ArrayList<>();
    }
    if (emptyPrefixKeys == null) {
      return destinationKeys;
    }
    if (destinationKeys == null) {
      return emptyPrefixKeys;
    }

    // Prefixed keys are tried first, then the ones without a prefix.
    return new CombinedIterable(destinationKeys, emptyPrefixKeys);
  }
}
