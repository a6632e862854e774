/*
 * Directory-listing filter that accepts entries by their name alone and ignores the parent
 * directory argument.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        // A case-sensitive match on the start of the plain entry name.
        return name.startsWith(this.prefix);
    }
}
