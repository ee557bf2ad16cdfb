/*
 * Keeps a second SQLite file, patientenverwaltung_extra.db, with one generic table extra. Its
 * columns are pat_id, two integer type keys, six INTEGER, six TEXT and three BLOB slots. A version
 * bump drops and recreates the table, discarding its rows.
 */
package com.example.patientenverwaltung;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatenbankExtra extends SQLiteOpenHelper {
	
	/**
	 * Because this is a separate file, its version is tracked independently of Datenbank, and
	 * upgrading one never touches the other.
	 */
	private static final String DATENBANK_NAME = "patientenverwaltung_extra.db";
	private static final int DATENBANK_VERSION = 1;
	
	public DatenbankExtra(Context context) {
		super(context, DATENBANK_NAME, null, DATENBANK_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	
		db.execSQL("CREATE TABLE extra (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 INTEGER, typ_id2 INTEGER, int1 INTEGER, int2 INTEGER, int3 INTEGER, int4 INTEGER, int5 INTEGER, int6 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT, text6 TEXT, blob1 BLOB, blob2 BLOB, blob3 BLOB);");
		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		db.execSQL("DROP TABLE extra");
		
	    onCreate(db);
		
	}

}
