/*
 * List that adds a snapshot method returning an Object.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
    Object snapshot();
}
