/*
 * Immutable snapshot of a search: the query text, the selected position, the array of found
 * positions, and the on and progress flags. create runs the same null checks and then calls the
 * constructor. The array is stored as given, so later changes the caller makes to it show up in
 * the model.
 */
package unnamed;

import java.util.Arrays;

public final class SearchModel {
    public final int[] foundPositions;
    public final boolean on;
    public final String query;
    public final boolean progress;
    public final int selectedPosition;

    /**
     * getClass() makes a null query or a null positions array throw NullPointerException before
     * any field is set.
     */
    public SearchModel(String str, int i, int[] iArr, boolean z, boolean z2) {
        str.getClass();
        iArr.getClass();
        this.query = str;
        this.selectedPosition = i;
        this.foundPositions = iArr;
        this.on = z;
        this.progress = z2;
    }

    /**
     * Checks the same two arguments again before the constructor repeats the checks; the result is
     * the same as calling the constructor directly.
     */
    public static SearchModel create(String str, int i, int[] iArr, boolean z, boolean z2) {
        str.getClass();
        iArr.getClass();
        return new SearchModel(str, i, iArr, z, z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchModel)) {
            return false;
        }
        SearchModel searchModel = (SearchModel) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.query, searchModel.query) && this.selectedPosition == searchModel.selectedPosition && kotlin.jvm.internal.Intrinsics.areEqual(this.foundPositions, searchModel.foundPositions) && this.on == searchModel.on && this.progress == searchModel.progress;
    }

    @Override
    public final int hashCode() {
        // Combines query, selectedPosition, the array contents via Arrays.hashCode, then on and
        // progress, in that order, with 31 as the multiplier between steps.
        return Boolean.hashCode(this.progress) + HashUtils2.combine((Arrays.hashCode(this.foundPositions) + HashUtils2.combine(this.selectedPosition, this.query.hashCode() * 31, 31)) * 31, 31, this.on);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the array contents, for example [2, 7], instead of the array
        // reference.
        String arrays = Arrays.toString(this.foundPositions);
        StringBuilder startDescription = HashUtils2.startBuilder("SafenoteSearchModel(query=", this.query, ", selectedPosition=", this.selectedPosition, ", foundPositions=");
        startDescription.append(arrays);
        startDescription.append(", on=");
        startDescription.append(this.on);
        startDescription.append(", progress=");
        return HashUtils2.concat(")", startDescription, this.progress);
    }
}
