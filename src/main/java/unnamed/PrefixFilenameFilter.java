/*
 * A file name filter whose mode picks a prefix test: 0 matches names starting with aqs., 1 with
 * .ae and 2 with event.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final int mode;

    public PrefixFilenameFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (mode) {
            case 0:
                return str.startsWith("aqs.");
            case 1:
                return str.startsWith(".ae");
            case 2:
                return str.startsWith("event");
            default:
                // Any other mode also needs the event prefix but rejects names ending in an
                // underscore, so event_ fails while event1 passes.
                if (!str.startsWith("event") || str.endsWith("_")) {
                    return false;
                }
                return true;
        }
    }
}
