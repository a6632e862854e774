package com.evvitia.roboform.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.security.InvalidParameterException;

// DATABASE BASE CLASS INTERFACE
public abstract class DatabaseTable
{
	// VARIABLES
	protected String			tableName	= null;
	protected String			createSql	= null;
	protected SQLiteDatabase	database	= null;
	protected String[]			columns		= null;

	// CONSTRUCTOR
	public DatabaseTable(SQLiteDatabase opened_database)
	{
		database = opened_database;
	}

	// CLOSE CONNECTION
	public void close()
	{
		// Closes the whole database, so other tables sharing it lose it too.
		database.close();
	}

	// CREATES TABLE IF NOT EXISTS
	public void create()
	{
		// Subclasses must set createSql before create is called.
		if (createSql == null)
			throw new InvalidParameterException();

		database.execSQL(createSql);
	}

	// CLEAR TABLE
	public void clear()
	{
		database.delete(tableName, null, null);
	}

	// DROP TABLE
	public void drop()
	{
		database.execSQL("DROP TABLE IF EXISTS " + tableName);
	}

	// QUERY TABLE AND RETURNS ALL ROWS AS CURSOR
	public Cursor query()
	{
		// Null columns selects every column.
		return database.query(tableName, columns, null, null, null, null, null);
	}
}
