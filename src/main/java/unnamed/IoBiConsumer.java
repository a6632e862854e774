/*
 * Two-argument callback whose accept may throw IOException to the caller.
 */
package unnamed;

import java.io.IOException;

public interface IoBiConsumer {
    void accept(Object first, Object second) throws IOException;
}
