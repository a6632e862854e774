/*
 * Keeps visited URLs in the SQLCipher table tblOpenedUrl, with the time in seconds, a name and a
 * use count. recordVisit finds the newest row for a URL. If that row is from the same calendar day
 * and less than 24 hours old, it raises the row's count and time; otherwise it inserts a fresh row
 * with count 1. countRows reports the number of rows.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import kotlin.io.CloseableKt;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class VisitedUrlStore extends TableManager {

    public VisitedUrlStore ( SQLiteDatabase database ) {
        this.database = database;
        this.tableName = "tblOpenedUrl";
        this.columns = new String[] {

                "_id",
                "time",
                "url",
                "name",
                "use_count"

        };
        // url and name are declared not null.
        this.createSql = ("create table tblOpenedUrl" + " (_id integer primary key autoincrement, time integer, url text not null" + ", name text not null" + ", use_count integer" + ");");
    }

    /**
     * Stores time exactly as given; recordVisit passes seconds.
     */
    public void insertUrl ( long time, String name, String url, int count ) {

        ContentValues values = new ContentValues();

        values.put("name", name);
        values.put("url", url);
        values.put("time", time);
        values.put("use_count", count);


        this.database.insert(this.tableName, null, values);
    }

    public int countRows() throws IOException {
        String countQuery = "select count(*) as rowcnt from " + this.tableName + " ;";
        Cursor cursor = this.database.rawQuery(countQuery,  null);
        int rowCount;
        try {
            // An empty result yields 0.
            rowCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;

        }
        catch (Throwable e) {
            try {
                throw e;
            }
            finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }

        cursor.close();
        return rowCount;
    }


    // Time is given in milliseconds and stored in seconds; visits on the same day raise the use count.
    public void recordVisit(long time, String name, String url) throws IOException {

        SQLiteDatabase database = this.database;
        // An empty url is ignored; url must not be null, since length() is called on it.
        if(url.length() == 0) {
            return;
        }
        // Rows come newest first by time, with ties broken by the higher _id.
        Cursor cursor = database.rawQuery("SELECT _id, use_count, time FROM " + this.tableName + " WHERE url = ? ORDER BY time DESC, _id DESC LIMIT 1", new String[]{ url });
        int id = 0;
        try {

            if(cursor.moveToFirst()) {
                id = cursor.getInt(0);
                int use_count = cursor.getInt(1);
                long cursorLong = cursor.getLong(2);
                Calendar todayCal = Calendar.getInstance();
                Calendar prevDateCal = Calendar.getInstance();

                prevDateCal.setTime(new Date(cursorLong * 1000L));
                // This counts the whole 24-hour periods that have passed, by integer division.
                long daysBetween = (todayCal.getTimeInMillis() - prevDateCal.getTimeInMillis()) / 86400000L;

                // A row stored at 09:00 with the time now 17:00 the same day matches, so it is
                // updated. A row stored at 23:00 yesterday with the time now 09:00 differs in day
                // of month, so a new row is inserted. A match a full month apart fails daysBetween
                // < 1.
                if(id > 0 && todayCal.get(Calendar.DAY_OF_MONTH) == prevDateCal.get(Calendar.DAY_OF_MONTH) && daysBetween < 1L) {

                    ContentValues values = new ContentValues();
                    values.put("use_count", use_count + 1);
                    values.put("time", time / 1000);
                    database.update(this.tableName, values, "_id" + "=" + id, null);
                }
                else {
                    // id stays above zero here, so the insert after the cursor is closed does not
                    // repeat this one.
                    this.insertUrl(time / 1000,name,url,1);
                }

            }

        }
        catch (Throwable e) {
            try {
                throw e;
            }
            finally {
                CloseableKt.closeFinally(cursor, e);
            }
        }
        cursor.close();
        // id is still 0 when the URL has no row yet, so this gives the URL its first entry.
        if(id <= 0) {
            this.insertUrl(time / 1000,name,url,1);
        }

    }

    public VisitedUrlStore() {}

}
