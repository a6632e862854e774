/*
 * Keeps extras in an insertion-ordered map and bases equality, hashing and the printed form on
 * that map alone.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap a = new LinkedHashMap();

    public final boolean equals(Object obj) {
        // Any two CreationExtras, even of different subclasses, are equal when their maps hold the
        // same entries.
        if (obj instanceof CreationExtras) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.a, ((CreationExtras) obj).a);
        }
        return false;
    }

    public final int hashCode() {
        return this.a.hashCode();
    }

    public final String toString() {
        return "CreationExtras(extras=" + this.a + ')';
    }
}
