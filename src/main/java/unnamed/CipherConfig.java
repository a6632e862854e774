package unnamed;

import java.util.List;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

/**
 * A SQLCipher profile for opening the app's encrypted database: the PRAGMA statements run on each
 * connection, right after the key is set (or just before it when beforeKey is true). name tells
 * the profiles apart in logs; kind is the caller's tag for the profile family.
 */
public final class CipherConfig implements SQLiteDatabaseHook {
    public final int kind;
    public final String name;
    public final List<String> pragmas;
    public final boolean beforeKey;

    public CipherConfig(int kind, String name, List<String> pragmas, boolean beforeKey) {
        this.kind = kind;
        this.name = name;
        this.pragmas = pragmas;
        this.beforeKey = beforeKey;
    }

    @Override
    public void preKey(SQLiteConnection connection) {
        if (beforeKey) {
            apply(connection);
        }
    }

    @Override
    public void postKey(SQLiteConnection connection) {
        if (!beforeKey) {
            apply(connection);
        }
    }

    private void apply(SQLiteConnection connection) {
        for (String pragma : pragmas) {
            connection.executeForString(pragma, null, null);
        }
    }

    @Override
    public String toString() {
        return "CipherConfig(" + name + ")";
    }
}
