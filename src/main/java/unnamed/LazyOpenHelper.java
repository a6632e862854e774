/*
 * Implements the SQLite open-helper interface on top of a lazy value built from this object. Read
 * and write requests force that value into being and call b(false) or b(true) on it. close and the
 * write-ahead toggle use it only if it is already ready, so neither creates it.
 */
package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class LazyOpenHelper implements SupportSQLiteOpenHelper {
    public final Context context;
    public final ReadyValue lazyDatabase;
    public final String name;
    public final DialogBuilder callback;
    public boolean writeAheadLogging;
    public final boolean writeAheadLoggingEnabled;
    public final boolean secondaryOption;

    public LazyOpenHelper(Context context, String str, DialogBuilder dialogBuilder, boolean z, boolean z2) {
        // These getClass calls make a null context or callback throw NullPointerException at
        // construction.
        context.getClass();
        dialogBuilder.getClass();
        this.context = context;
        this.name = str;
        this.callback = dialogBuilder;
        this.writeAheadLoggingEnabled = z;
        this.secondaryOption = z2;
        // Every field is assigned before the lazy value is created from this object.
        this.lazyDatabase = kotlin.LazyKt.lazy(new SwitchFunction0(1, this));
    }

    @Override
    public final void close() {
        ReadyValue readyValue = this.lazyDatabase;
        // Closing before any database was requested does nothing and builds nothing.
        if (readyValue.isReady()) {
            ((androidx.sqlite.db.framework.a) readyValue.getValue()).close();
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.name;
    }

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        return ((androidx.sqlite.db.framework.a) this.lazyDatabase.getValue()).b(true);
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        return ((androidx.sqlite.db.framework.a) this.lazyDatabase.getValue()).b(false);
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        ReadyValue readyValue = this.lazyDatabase;
        if (readyValue.isReady()) {
            ((androidx.sqlite.db.framework.a) readyValue.getValue()).setWriteAheadLoggingEnabled(z);
        }
        // The flag is stored whether or not the lazy value is ready yet.
        this.writeAheadLogging = z;
    }
}
