/*
 * Deferred call that opens a database connection for the stored query string when it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class QueryInvoker implements Function0 {
    public final int mode;
    public final EngineLock database;
    public final String query;

    public QueryInvoker(EngineLock engine, String query, int mode) {
        this.mode = mode;
        this.database = engine;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        String query = this.query;
        EngineLock engine = this.database;
        switch (mode) {
            case 0:
                DatabaseConnection connection = engine.openConnection(query);
                SqlUtils.executeSql(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return engine.openConnection(query);
        }
    }
}
