/*
 * Abstract base declaring SupportSQLiteOpenHelper and leaving its methods to subclasses.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class SqliteHelperBase implements SupportSQLiteOpenHelper {
}
