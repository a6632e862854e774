/*
 * Writes one value per call under an ok2 field key, typed by method, and returns a writer so calls
 * can chain.
 */
package unnamed;

import java.io.IOException;

public interface FieldValueWriter {
    FieldValueWriter add(ok2 fd, Object obj) throws IOException;
    FieldValueWriter addBoolean(ok2 fd, boolean z) throws IOException;
    FieldValueWriter addInt(ok2 fd, int i) throws IOException;
    FieldValueWriter addDouble(ok2 fd, double d) throws IOException;
    FieldValueWriter addLong(ok2 fd, long j) throws IOException;
}
