/*
 * Search query paired with an int array of found positions, compared and hashed by the array's
 * contents.
 */
package unnamed;

import java.util.Arrays;

public final class SearchResult2 {
    public final String query;
    public final int[] foundPositions;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchResult2) {
                SearchResult2 searchResult2 = (SearchResult2) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.query, searchResult2.query) && Arrays.equals(this.foundPositions, searchResult2.foundPositions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for a null array, so a null positions array still hashes.
        return Arrays.hashCode(this.foundPositions) + (this.query.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String arrays = Arrays.toString(this.foundPositions);
        return HashUtils2.concat("Result(query=", this.query, ", foundPositions=", arrays, ")");
    }

    public SearchResult2(String str, int[] iArr) {
        // A null query is rejected here with NullPointerException. The positions array is stored
        // as given, not copied, so later changes by the caller show through.
        str.getClass();
        this.query = str;
        this.foundPositions = iArr;
    }
}
