/*
 * Reports a content length and feeds count bytes, starting at offset, into the given digests.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestUpdater {
    long getLength();

    void updateDigests(MessageDigest[] digests, long offset, int count) throws IOException;
}
