/*
 * List type that adds freeze, getValue and snapshot.
 */
package unnamed;

import java.util.List;

public interface SnapshotList extends List {
    void freeze();

    Object getValue();

    List snapshot();
}
