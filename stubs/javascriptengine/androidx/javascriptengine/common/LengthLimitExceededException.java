// Stand-in for androidx.javascriptengine (not served by the registry): a read that went
// past its length limit.
package androidx.javascriptengine.common;

import java.io.IOException;

public final class LengthLimitExceededException extends IOException {
    public LengthLimitExceededException(String message) {
        super(message);
    }
}
