/*
 * Mutable holder for an optional Size and a generation count, with a shared EMPTY instance that
 * has no size and generation 0.
 */
package unnamed;

import android.util.Size;

public final class ViewportInfo {
    public static final ViewportInfo EMPTY;
    public Size size;
    public int generation;

    static {
        final var empty = new ViewportInfo();
        empty.size = null;
        empty.generation = 0;
        EMPTY = empty;
    }
}
