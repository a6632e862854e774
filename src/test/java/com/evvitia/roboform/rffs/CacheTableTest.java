package com.evvitia.roboform.rffs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The vault's item cache: how often each login is used (it orders the most-used list), and the
// schema upgrades that keep the cached rows across app versions.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheTableTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        db = SQLiteDatabase.create(null);
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    private long insert(String fileName, String gotoUrl) {
        ContentValues row = new ContentValues();
        row.put("file_name", fileName);
        row.put("goto_url", gotoUrl);
        row.put("full_path", "/Logins/" + fileName);
        row.put("parent_folder", "/Logins");
        return db.insert("tblCache", null, row);
    }

    private Cursor row(long id) {
        Cursor cursor = db.rawQuery("SELECT * FROM tblCache WHERE _id = ?", new String[]{String.valueOf(id)});
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    private int useCount(long id) {
        try (Cursor cursor = row(id)) {
            return cursor.getInt(cursor.getColumnIndexOrThrow("use_count"));
        }
    }

    @Test
    public void usingALoginCountsOnlyTheMatchingItem() {
        CacheTable table = new CacheTable(db);
        table.create();
        long bank = insert("Bank.rfp", "https://bank.example/login");
        long mail = insert("Mail.rfp", "https://mail.example/");
        table.updateUseCount(bank, 0);
        table.updateUseCount(mail, 0);

        assertTrue(table.incrementUseCount("Bank.rfp", "https://bank.example/login"));
        assertTrue(table.incrementUseCount("Bank.rfp", null));
        assertEquals(2, useCount(bank));
        assertEquals(0, useCount(mail));

        // a name with a quote is escaped, not taken as SQL; no condition at all matches nothing
        assertFalse(table.incrementUseCount("O'Brien.rfp", ""));
        assertFalse(table.incrementUseCount("", null));
        assertEquals(2, useCount(bank));
    }

    @Test
    public void upgradeFromVersion6KeepsRowsAndAddsTheNewColumns() {
        db.execSQL("create table tblCache (_id integer primary key autoincrement, protected integer, lm_time integer,"
                + " luser_time integer, full_path text, parent_folder text, file_name text, file_ext text,"
                + " goto_url text, goto_domain text, matching_domain text, icon blob)");
        long bank = insert("Bank.rfp", "https://bank.example/login");

        new CacheTable(db).onUpgrade(6, 10);

        try (Cursor cursor = row(bank)) {
            assertEquals("Bank.rfp", cursor.getString(cursor.getColumnIndexOrThrow("file_name")));
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("use_def_ua")));
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("use_count")));
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("icon_bg")));
        }
    }

    @Test
    public void upgradeFromBeforeVersion5StartsAnEmptyTable() {
        CacheTable table = new CacheTable(db);
        table.create();
        insert("Bank.rfp", "https://bank.example/login");

        table.onUpgrade(4, 10);

        try (Cursor cursor = table.query()) {
            assertEquals(0, cursor.getCount());
            assertTrue(cursor.getColumnIndex("icon_bg") >= 0);
        }
    }
}
