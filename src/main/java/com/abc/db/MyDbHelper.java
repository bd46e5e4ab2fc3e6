/*
 * Keeps level progress in a SQLite table addressed by step number rather than by id: getAStep
 * reads a step's rows, insertValue adds one, updateValue rewrites one column of them. Each call
 * reopens the database through the helper, so calls after closeDB() still work.
 */
package com.abc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantavik.xfighter.App;

/**
 * One row per level step: id, step, state (column 2; -1 locked, 0 current, 1 finished). The
 * database reopens on the next call after closeDB().
 */
public class MyDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "steps.db";
	private static final String TB_NAME = "steps";

	public MyDbHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TB_NAME + " (" + App.TB_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + App.TB_STEP + " INTEGER, "
				+ App.TB_STATE + " INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Selects all columns in table order, so index 2 is the state; the caller must close the
	 * cursor.
	 */
	public Cursor getAStep(int step) {
		return getReadableDatabase().query(TB_NAME, null, App.TB_STEP + "=?",
				new String[] { String.valueOf(step) }, null, null, null);
	}

	/**
	 * Adds a row without checking for the step, so a second insert gives that step two rows.
	 */
	public void insertValue(int step, int value, String column) {
		ContentValues values = new ContentValues();
		values.put(App.TB_STEP, step);
		values.put(column, value);
		getWritableDatabase().insert(TB_NAME, null, values);
	}

	/**
	 * Changes every row of the step; a step with no row stays absent rather than being inserted.
	 */
	public void updateValue(int step, int value, String column) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		getWritableDatabase().update(TB_NAME, values, App.TB_STEP + "=?",
				new String[] { String.valueOf(step) });
	}

	public void closeDB() {
		close();
	}
}
