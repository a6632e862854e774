package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeSupport {

    public static final boolean SQL_DATE_AVAILABLE;

    public static SqlDateKind DATE_TYPE;

    public static SqlDateKind TIMESTAMP_TYPE;

    public static GsonTypeAdapterFactory DATE_ADAPTER;

    public static GsonTypeAdapterFactory TIMESTAMP_ADAPTER;

    public static GsonTypeAdapterFactory TIME_ADAPTER;

    static {
        // java.sql classes are optional at runtime
        boolean sql_DATE_AVAILABLE = true;
        try {
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException ex) {
            sql_DATE_AVAILABLE = false;
        }
        SQL_DATE_AVAILABLE = sql_DATE_AVAILABLE;
        if (sql_DATE_AVAILABLE) {
            DATE_TYPE = new SqlDateKind(0, Date.class);
            TIMESTAMP_TYPE = new SqlDateKind(1, Timestamp.class);
            DATE_ADAPTER = SqlAdapterFactories.DATE_FACTORY;
            TIMESTAMP_ADAPTER = SqlAdapterFactories.TIMESTAMP_FACTORY;
            TIME_ADAPTER = SqlTimeAdapterFactory.FACTORY;
        } else {
            DATE_TYPE = null;
            TIMESTAMP_TYPE = null;
            DATE_ADAPTER = null;
            TIMESTAMP_ADAPTER = null;
            TIME_ADAPTER = null;
        }
    }
}
