/*
 * Pairs a name with an item list that is stored by reference, not copied.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItems {
    public final String name;
    public final ArrayList items;

    public NamedItems(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
