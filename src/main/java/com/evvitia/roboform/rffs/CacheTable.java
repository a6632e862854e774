/*
 * Defines the SQLite table of cached file entries and keeps it current across database versions.
 * The constructor sets the full schema and the newest column list. onUpgrade either drops and
 * recreates the table, or runs in order only the column-adding steps the old version lacks. Each
 * step fills its new columns with defaults row by row. The other methods update single columns by
 * row id, bump use counts matched by file name and URL, and delete rows inside a transaction. The
 * columns field is shared state: each upgrade step sets it to the column set its own query and
 * later steps expect.
 */
package com.evvitia.roboform.rffs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.util.DatabaseTable;

public class CacheTable extends DatabaseTable {

	/**
	 * These are column sets for successive schema versions. The upgrade steps assign one of them
	 * to columns before they query the table.
	 */
	private String[] columnsV1 = { 
			"_id", 
			"protected",
			"lm_time",
			"luser_time", 
			"full_path",
			"parent_folder", 
			"file_name",
			"file_ext",
			"goto_url",
			"goto_domain",
			"matching_domain",
			"icon" };

	private String[] columnsV2 = { 
			"_id", 
			"protected",
			"lm_time",
			"luser_time", 
			"full_path",
			"parent_folder", 
			"file_name",
			"file_ext",
			"goto_url",
			"goto_domain",
			"matching_domain",
			"use_def_ua",
			"use_mob_ua",
			"unsorted_order",
			"sorted_order",
			"icon" };

	private String[] columnsV3 = { 
			"_id", 
			"protected",
			"lm_time",
			"luser_time",
			"full_path",
			"parent_folder", 
			"file_name",
			"file_ext",
			"goto_url",
			"goto_domain",
			"matching_domain",
			"use_def_ua",
			"use_mob_ua",
			"unsorted_order",
			"sorted_order",
			"icon",
			"use_count" };

	private String[] columnsV4 = { 
			"_id", 
			"protected",
			"lm_time",
			"luser_time",
			"full_path",
			"parent_folder", 
			"file_name",
			"file_ext",
			"goto_url",
			"goto_domain",
			"matching_domain",
			"use_def_ua",
			"use_mob_ua",
			"unsorted_order",
			"sorted_order",
			"icon",
			"use_count",
			"icon_bg" };

	public CacheTable(SQLiteDatabase database) {
		super(database);
		
		tableName = "tblCache";
		// New tables start with the newest column list, which holds the same columns that
		// createSql creates.
		columns = columnsV4;

		createSql = "create table " + tableName +
			" (_id integer primary key autoincrement, " +
			"protected integer, " +
			"lm_time integer, " +
			"luser_time integer, " +
			"full_path text not null, " +
			"parent_folder text not null, " +
			"file_name text not null, " + 
			"file_ext text, " +
			"goto_url text, " +
			"goto_domain text, " +
			"matching_domain text, " +
			"use_def_ua integer, " +
			"use_mob_ua integer, " +
			"unsorted_order integer, " +
			"sorted_order integer, " +
			"icon blob, " + 
			"use_count integer, " +
			"icon_bg integer );"; 

	}

	private void addIconBgColumn() {
		try {
			// An SQLException, such as the column already existing, is only logged, and the
			// backfill below still runs.
			String upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN icon_bg integer";
			database.execSQL(upgradeQuery);
		} catch (SQLException e) {
			Tracer.logError("ADD COLUMN", "one of the column already exists");
		}
		columns = columnsV4;
		Cursor cursor = query();
		cursor.moveToFirst();
		int columnIdId = cursor.getColumnIndex("_id");

		while( !cursor.isAfterLast() ) {
			long idb = cursor.getLong(columnIdId);

			// Every existing row gets icon_bg 0, so no older row is left without a value.
			updateIconBg(idb, 0);
			cursor.moveToNext();
		}
		cursor.close();
	}
	private void addParentFolderColumn() {
		try {
			String upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN parent_folder";
			database.execSQL(upgradeQuery);
		} catch (SQLException e) {
			Tracer.logError("ADD COLUMN parent_folder", "already exists");
		}
		
		// Reads with the first column set, which includes full_path, so each row's path can be
		// split.
		columns = columnsV1;
		Cursor cursor = query();
		cursor.moveToFirst();
		int columnIndexFp = cursor.getColumnIndex("full_path");
		int columnIdId = cursor.getColumnIndex("_id");
		
		while( !cursor.isAfterLast() ) {
			String fullPath = cursor.getString(columnIndexFp);
			long id = cursor.getLong(columnIdId);
			
			String[] pp = new String[2];
			pp[0] = new String();
			pp[1] = new String();
			// splitPathParts fills pp, and its first element is stored as the row's parent folder.
			FileUtils.splitPathParts(fullPath, pp);
			
			updateParentFolder(id, pp[0]);
			cursor.moveToNext();
		}
		cursor.close();
		// After the backfill, columns is left at the next version's set.
		columns = columnsV2;
	}
	
	private void addUaColumns() {
		// The four ALTERs share one try block, so after a failure the remaining ones are skipped.
		// That failure is only logged.
		try {
			String upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN use_def_ua integer";
			database.execSQL(upgradeQuery);
			upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN use_mob_ua integer";
			database.execSQL(upgradeQuery);
			upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN unsorted_order integer";
			database.execSQL(upgradeQuery);
			upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN sorted_order integer";
			database.execSQL(upgradeQuery);
		} catch (SQLException e) {
			Tracer.logError("ADD COLUMN", "one of the column already exists");
		}
		
		columns = columnsV2;
		Cursor cursor = query();
		cursor.moveToFirst();
		int columnIdId = cursor.getColumnIndex("_id");
		
		while( !cursor.isAfterLast() ) {
			long idb = cursor.getLong(columnIdId);

			// Both agent flags start at 0 for rows that existed before the upgrade.
			updateUaFlags(idb, 0, 0);
			cursor.moveToNext();
		}
		cursor.close();
	}
	
	private void addUseCountColumn() {
		try {
			String upgradeQuery = "ALTER TABLE " + tableName + " ADD COLUMN use_count integer";
			database.execSQL(upgradeQuery);
		} catch (SQLException e) {
			Tracer.logError("ADD COLUMN", "one of the column already exists");
		}
		columns = columnsV3;
		Cursor cursor = query();
		cursor.moveToFirst();
		int columnIdId = cursor.getColumnIndex("_id");

		while( !cursor.isAfterLast() ) {
			long idb = cursor.getLong(columnIdId);

			updateUseCount(idb, 0);
			cursor.moveToNext();
		}
		cursor.close();
	}

	public void onUpgrade(int oldVersion, int newVersion) {
		Tracer.logDebug("CacheTable", "Upgrading database from version " + oldVersion + " to " +
																newVersion + ", which will destroy all old data");
		// A target below 6, or a source below 5, loses all rows. Otherwise each branch applies
		// only the steps the old version lacks. For example, 6 to 10 runs addUaColumns, then
		// addUseCountColumn, then addIconBgColumn.
		if (newVersion < 6 || oldVersion < 5) {
			drop();
			create();
		} else if (newVersion == 6) {
			addParentFolderColumn();
		} else if (newVersion == 7) {
			if (oldVersion < 6)
				addParentFolderColumn();
			addUaColumns();
		} else if (newVersion == 8) {
			if (oldVersion < 6)
				addParentFolderColumn();
			if (oldVersion < 7)
				addUaColumns();
			addUseCountColumn();
		} else if (newVersion == 9) {
			// Going from 8 to 9 runs no step at all.
			if (oldVersion != 8 ) {
				if (oldVersion < 6)
					addParentFolderColumn();
				if (oldVersion < 7)
					addUaColumns();
				addUseCountColumn();
			}
		} else if (newVersion == 10) {
			if (oldVersion < 6)
				addParentFolderColumn();
			if (oldVersion < 7)
				addUaColumns();
			if (oldVersion < 8)
				addUseCountColumn();
			addIconBgColumn();
		}
	}
	
	public boolean updateUseCount(long rowId, int count) {
		ContentValues values = new ContentValues();
		values.put("use_count", count);
		// Returns true only when at least one row with that id was changed. The other
		// single-column updaters follow the same rule.
		return database.update(tableName, values, "_id=" + rowId, null) > 0;
	}
	
	public boolean updateUaFlags(long rowId, int defaultUserAgent, int mobileUserAgent) {
		ContentValues values = new ContentValues();
		values.put("use_def_ua", defaultUserAgent);
		values.put("use_mob_ua", mobileUserAgent);
		return database.update(tableName, values, "_id=" + rowId, null) > 0;
	}

	public boolean updateIconBg(long rowId, int flag) {
		ContentValues values = new ContentValues();
		values.put("icon_bg", flag);
		return database.update(tableName, values, "_id=" + rowId, null) > 0;
	}

	public boolean incrementUseCount(String fileName, String gotoUrl) {
		String sqlQuery = "SELECT _id,use_count FROM " + tableName + " WHERE ";
		int wCount = 0;
		// Builds the WHERE clause from whichever of file name and URL are non-empty, each quoted
		// with sqlEscapeString. If both are null or empty, no query runs and false is returned.
		if (fileName != null && !fileName.equals("")) {
			sqlQuery += "file_name = " + DatabaseUtils.sqlEscapeString(fileName);
			++wCount;
		}
		if (gotoUrl != null && !gotoUrl.equals("")) {
			if (wCount > 0)
				sqlQuery += " AND ";
			sqlQuery += "goto_url = " + DatabaseUtils.sqlEscapeString(gotoUrl);
			++wCount;
		}

		if (wCount == 0) return false;

		boolean success = false;
		Cursor cursor = database.rawQuery(sqlQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
			while( !cursor.isAfterLast() ) {
				success = true;
				ContentValues values = new ContentValues();
				// Each matching row's count is written back raised by one. success becomes true as
				// soon as any row matches, whatever the update returns.
				values.put("use_count", cursor.getInt(1) + 1);
				database.update(tableName, values, "_id = " + cursor.getLong(0), null);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return success;
	}
	
	public boolean updateParentFolder(long rowId, String parentFolder) {
		ContentValues values = new ContentValues();
		values.put("parent_folder", parentFolder);
		return database.update(tableName, values, "_id=" + rowId, null) > 0;
	}

	public int deleteRows(String where, String[] whereArgs) {
		int count = 0;
		// If delete throws, the transaction is ended without being marked successful, so nothing
		// is deleted and the exception propagates.
		database.beginTransaction();
		try {
			count = database.delete(tableName, where, whereArgs);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return count;
	}
}
