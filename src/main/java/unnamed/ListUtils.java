/*
 * Turns varargs or any Iterable into an a2 list. An input that already is an a2 is returned as is,
 * and other inputs are converted or copied through bq6.s.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class ListUtils {
    public static final a2 immutableListOf(Object... objArr) {
        return bq6.s.c((Collection) Arrays.asList(objArr));
    }

    // Reuses an existing immutable list or builder; otherwise copies the elements.
    public static final a2 toImmutableList(Iterable iterable) {
        a2 immutableList = iterable instanceof a2 ? (a2) iterable : null;
        if (immutableList == null) {
            // An n85 input is converted with its own j(). If that gives null, the code falls back
            // to copying the elements.
            n85 builder = iterable instanceof n85 ? (n85) iterable : null;
            a2 built = builder != null ? builder.j() : null;
            if (built == null) {
                bq6 empty = bq6.s;
                // Only a Collection can go straight to c(). Any other Iterable is passed with a
                // fresh n85 to ky0.r, and that n85's j() gives the result.
                if (iterable instanceof Collection) {
                    return empty.c((Collection) iterable);
                }
                n85 newBuilder = empty.j();
                ky0.r(newBuilder, iterable);
                return newBuilder.j();
            }
            return built;
        }
        return immutableList;
    }
}
