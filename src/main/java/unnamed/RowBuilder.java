package unnamed;

import android.database.MatrixCursor;

/**
 * One row of a QueryResult being filled: each append sets the next column.
 */
public final class RowBuilder {
    private final MatrixCursor.RowBuilder row;

    RowBuilder(MatrixCursor.RowBuilder row) {
        this.row = row;
    }

    public RowBuilder append(Object value) {
        row.add(value);
        return this;
    }
}
