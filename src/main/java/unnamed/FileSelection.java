/*
 * Contract for a selection's keys, listeners, emptiness checks and path-to-name resolution.
 */
package unnamed;

import java.util.Set;

public interface FileSelection {

    Set getKeys();

    void addListener(kotlin.jvm.functions.Function2 listener);

    boolean hasSelection();

    boolean isEmpty();

    String resolveName(String path);

}
