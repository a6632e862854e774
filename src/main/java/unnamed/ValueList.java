/*
 * A List that also exposes an underlying raw object through getRaw.
 */
package unnamed;

import java.util.List;

public interface ValueList extends List {
    Object getRaw();
}
