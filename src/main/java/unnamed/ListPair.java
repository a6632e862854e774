/*
 * Holder for two lists in final fields; the constructor keeps the references as given, without
 * copying.
 */
package unnamed;

import java.util.List;

public final class ListPair
{
    public final List first;
    public final List second;

    public ListPair(final List first, final List second) {
        this.first = first;
        this.second = second;
    }
}
