/*
 * Immutable pair of row and column counts with value equality, hashing and a readable text form.
 */
package unnamed;

public final class CollectionInfo {
    public final int rowCount;
    public final int columnCount;

    public CollectionInfo(int i, int i2) {
        this.rowCount = i;
        this.columnCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo collectionInfo = (CollectionInfo) obj;
        if (this.rowCount != collectionInfo.rowCount) {
            return false;
        }
        return this.columnCount == collectionInfo.columnCount;
    }

    @Override
    public final int hashCode() {
        // The hash is 31*rowCount + columnCount. For example, 2 rows and 3 columns give 65, while
        // the swapped pair gives 95.
        int rowHash = Integer.hashCode(this.rowCount) * 31;
        return Integer.hashCode(this.columnCount) + rowHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectionInfo(rowCount=");
        sb.append(this.rowCount);
        sb.append(", columnCount=");
        // The helper receives the column count and the closing ')' to end the text.
        return HashUtils2.finish(sb, this.columnCount, ')');
    }
}
