package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

public abstract class SqlBindingUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static void bindArgs(SupportSQLiteProgram statement, Object[] objArr) {
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                i++;
                if (obj == null) {
                    statement.bindNull(i);
                } else if (obj instanceof byte[]) {
                    statement.bindBlob(i, (byte[]) obj);
                } else if (obj instanceof Float) {
                    statement.bindDouble(i, ((Number) obj).floatValue());
                } else if (obj instanceof Double) {
                    statement.bindDouble(i, ((Number) obj).doubleValue());
                } else if (obj instanceof Long) {
                    statement.bindLong(i, ((Number) obj).longValue());
                } else if (obj instanceof Integer) {
                    statement.bindLong(i, ((Number) obj).intValue());
                } else if (obj instanceof Short) {
                    statement.bindLong(i, ((Number) obj).shortValue());
                } else if (obj instanceof Byte) {
                    statement.bindLong(i, ((Number) obj).byteValue());
                } else if (obj instanceof String) {
                    statement.bindString(i, (String) obj);
                } else if (obj instanceof Boolean) {
                    statement.bindLong(i, ((Boolean) obj).booleanValue() ? 1L : 0L);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
            }
        }
    }
}
