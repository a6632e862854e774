package unnamed;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * The search history table (tblSearch) of the encrypted database: time and text of each search.
 */
public final class SearchTable extends TableManager {

    public SearchTable() {
    }

    public SearchTable(SQLiteDatabase database) {
        this.database = database;
        this.tableName = "tblSearch";
        this.columns = new String[] { "_id", "time", "search" };
        this.createSql =
                "create table tblSearch (_id integer primary key autoincrement, time integer, search text not null);";
    }
}
