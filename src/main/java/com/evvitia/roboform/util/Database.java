/*
 * Owns one SQLite database and three table wrappers, all held in static fields shared by every
 * instance; each new instance replaces the context and the helper. Callers take a table through a
 * get method, which acquires the shared Mutex. They must release it with the matching close
 * method, which also closes the table and helper so the next get reopens them. queryRows locks and
 * unlocks on its own and returns rows copied into an in-memory cursor.
 */
package com.evvitia.roboform.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvitia.lib_util.Mutex;
import com.evvitia.roboform.rffs.CacheTable;

public class Database
{	// database static variables
	private static Context appContext = null;
	private static DatabaseHelper helper = null;

	// tables
	private static CacheTable cacheTable;
	private static SearchTable searchTable;
	private static OpenedUrlTable openedUrlTable;
	/**
	 * Shared by every get, close and queryRows; each get leaves it locked until the matching close
	 * unlocks it.
	 */
	private static Mutex lock = new Mutex();

	// class constructor
	public Database(Context context)
	{
		appContext = context;
		helper = new DatabaseHelper(appContext);
	}

	private class DatabaseHelper extends SQLiteOpenHelper
	{
		// CONSTRUCTOR
		DatabaseHelper(Context context)
		{
			// Database name and schema version; raising the version makes SQLiteOpenHelper call
			// onUpgrade on the next open.
			super(context, "RoboForm", null, 10);
		}

		// CALL WHEN DATABASE HAVE TO BE CREATED
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// The wrappers take the db passed in here because getWritableDatabase is still opening
			// it and cannot be called again from inside this callback.
			createSearchTable(db);
			createCacheTable(db);
			createOpenedUrlTable(db);
			searchTable.create();
			cacheTable.create();
			openedUrlTable.create();
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			createSearchTable(db);
			createCacheTable(db);
			createOpenedUrlTable(db);
			searchTable.onUpgrade(oldVersion, newVersion);
			cacheTable.onUpgrade(oldVersion, newVersion);
			openedUrlTable.onUpgrade(oldVersion, newVersion);
		}
	}

	// FREES ALL ALLOCATED RESOURCES
	@Override
	protected void finalize() throws Throwable
	{
		helper.close();
		super.finalize();
	}

	// OPEN CACHE TABLE
	private CacheTable openCacheTable() throws SQLException
	{
		// A null helper means a close has run, so the stale wrapper around the closed database is
		// dropped and a new helper is built.
		if (helper == null)
		{
			cacheTable = null;
			helper = new DatabaseHelper(appContext);
		}

		if (cacheTable == null)
			cacheTable = new CacheTable(helper.getWritableDatabase());

		return cacheTable;
	}

	// OPEN OPENED URL TABLE
	private OpenedUrlTable openOpenedUrlTable() throws SQLException
	{
		if (helper == null)
		{
			openedUrlTable = null;
			helper = new DatabaseHelper(appContext);
		}

		if (openedUrlTable == null)
			openedUrlTable = new OpenedUrlTable(helper.getWritableDatabase());

		return openedUrlTable;
	}

	// OPEN SEARCH TABLE
	private SearchTable openSearchTable() throws SQLException
	{
		if (helper == null)
		{
			searchTable = null;
			helper = new DatabaseHelper(appContext);
		}

		if (searchTable == null)
			searchTable = new SearchTable(helper.getWritableDatabase());

		return searchTable;
	}

	// CLOSE CACHE TABLE
	public void closeCacheTable()
	{
		// Closing the table closes its database, then the helper is closed and discarded; the
		// unlock releases the lock taken by getCacheTable.
		cacheTable.close();
		cacheTable = null;
		helper.close();
		helper = null;
		lock.unlock();
	}

	// CLOSE OPENED URL TABLE
	public void closeOpenedUrlTable()
	{
		openedUrlTable.close();
		openedUrlTable = null;
		helper.close();
		helper = null;
		lock.unlock();
	}

	// CLOSE SEARCH TABLE
	public void closeSearchTable()
	{
		searchTable.close();
		searchTable = null;
		helper.close();
		helper = null;
		lock.unlock();
	}

	// CREATE CACHE TABLE
	private CacheTable createCacheTable(SQLiteDatabase db) throws SQLException
	{
		// Reuses an existing wrapper; otherwise wraps the db handed in by onCreate or onUpgrade.
		if (cacheTable == null)
		{
			cacheTable = new CacheTable(db);
		}

		return cacheTable;
	}

	// CREATE OPENED URL TABLE
	private OpenedUrlTable createOpenedUrlTable(SQLiteDatabase db) throws SQLException
	{
		if (openedUrlTable == null)
		{
			openedUrlTable = new OpenedUrlTable(db);
		}

		return openedUrlTable;
	}

	// CREATE SEARCH TABLE
	private SearchTable createSearchTable(SQLiteDatabase db) throws SQLException
	{
		if (searchTable == null)
		{
			searchTable = new SearchTable(db);
		}

		return searchTable;
	}
	// GET CACHE TABLE
	public CacheTable getCacheTable() throws SQLException
	{
		// Locks before opening; the caller holds the lock until closeCacheTable.
		lock.lock();

		return openCacheTable();
	}

	// GET OPENED URL TABLE
	public OpenedUrlTable getOpenedUrlTable() throws SQLException
	{
		lock.lock();

		return openOpenedUrlTable();
	}

	// GET SEARCH TABLE
	public SearchTable getSearchTable() throws SQLException
	{
		lock.lock();

		return openSearchTable();
	}

	public Cursor queryRows(String sql)
	{
		lock.lock();

		if (helper == null)
			helper = new DatabaseHelper(appContext);

		// The query must select at least five columns, in url, ext, name, path, use order, since
		// they are read by position.
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
		if (cursor != null)
		{
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty cursor is returned.
			cursor.moveToFirst();
			RFMatrixCursor result = new RFMatrixCursor(new String[]{"url", "ext", "name", "path", "use"});
			while (!cursor.isAfterLast())
			{
				RFMatrixCursor.RowBuilder row = result.newRow();
				row.add(cursor.getString(0));	// url
				row.add(cursor.getString(1));	// ext
				row.add(cursor.getString(2));	// name
				row.add(cursor.getString(3));	// path
				row.add(cursor.getInt(4));		// use
				cursor.moveToNext();
			}

			// The rows were copied so the SQLite cursor can be closed and the lock released before
			// returning.
			cursor.close();
			lock.unlock();
			return result;
		}
		lock.unlock();

		return null;
	}
}
