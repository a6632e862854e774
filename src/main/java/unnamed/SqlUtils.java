/*
 * Runs one SQL statement and closes it, and builds SQLExceptions from an error code and a message.
 */
package unnamed;

import android.database.SQLException;

public abstract class SqlUtils {
    public static final void executeSql(DatabaseConnection conn, String sql) {
        DatabaseStatement statement = conn.compileStatement(sql);
        try {
            statement.execute();
        }
        catch (Throwable e) {
            try {
                throw e;
            }
            finally {
                // A failure closes the statement with the error attached, and then the error
                // propagates.
                TypeRegistry2.closeFinally(statement, e);
            }
        }

        TypeRegistry2.closeFinally(statement, null);
    }

    public static final void throwSqlError(int code, String message) {
        String msg = "Error code: " + code;
        // Code 5 with the message busy gives "Error code: 5, message: busy"; a null message throws
        // NullPointerException from concat.
        String fullMsg = msg + ", message: ".concat(message);
        throw new SQLException(fullMsg);
    }
}
