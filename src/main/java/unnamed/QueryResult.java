package unnamed;

import android.database.MatrixCursor;

/**
 * The rows of a history query (DatabaseManager.execReadHistoryQuery) or of a provider answer
 * (RFDataProvider), kept in memory under the given column names.
 */
public class QueryResult extends MatrixCursor {

    public QueryResult(String[] columnNames) {
        super(columnNames);
    }

    /**
     * Starts a new row; its values are appended one a column, in column order.
     */
    public unnamed.RowBuilder addRow() {
        return new unnamed.RowBuilder(newRow());
    }
}
