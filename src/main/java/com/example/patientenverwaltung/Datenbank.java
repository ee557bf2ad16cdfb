/*
 * Creates and versions the SQLite file patientenverwaltung.db through Android's SQLiteOpenHelper.
 * onCreate runs only when the file does not yet exist and builds every table in one pass. Most
 * tables carry a pat_id TEXT column that ties rows to a patient, and points in time are stored as
 * separate integer columns instead of one timestamp. onUpgrade runs when DATENBANK_VERSION exceeds
 * the version stored in the file; it drops every table and calls onCreate again, so all stored
 * rows are lost.
 */
package com.example.patientenverwaltung;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Datenbank extends SQLiteOpenHelper {
	
	private static final String DATENBANK_NAME = "patientenverwaltung.db";
	/**
	 * Raising this number makes the helper call onUpgrade on an existing file, which wipes all
	 * data in it.
	 */
	private static final int DATENBANK_VERSION = 1;
	
	public Datenbank(Context context) {
		// A null cursor factory selects the default cursor. The file is opened or created lazily,
		// on the first getReadableDatabase or getWritableDatabase call.
		super(context, DATENBANK_NAME, null, DATENBANK_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The only data column is dummy, so a row here carries nothing beyond its auto-assigned,
		// never-reused _id.
		db.execSQL("CREATE TABLE pat_id (_id INTEGER PRIMARY KEY AUTOINCREMENT, dummy TEXT);");		
		
		// pat_id is declared TEXT, so SQLite's text affinity stores numeric ids written here as
		// text. Flags such as verstorben_bool are INTEGER because SQLite has no boolean type; 0
		// and 1 are the usual encoding.
		db.execSQL("CREATE TABLE stammdaten_person (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, nachname TEXT, vorname TEXT, titel TEXT, geburtstag TEXT, geschlecht INTEGER, verstorben_bool INTEGER, verstorben_text TEXT);");
		
		db.execSQL("CREATE TABLE stammdaten_kontakt (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, anschrift TEXT, telefon_mobil TEXT, telefon_privat TEXT, email TEXT, notiz TEXT)");
		
		db.execSQL("CREATE TABLE stammdaten_angehoerige (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, name TEXT, anschrift TEXT, telefon TEXT, email TEXT, notiz TEXT, betreuer_bool INTEGER, hausarzt_bool INTEGER)");
		
		// Unlike the tables around it, station has no pat_id, and all four of its data columns are
		// TEXT.
		db.execSQL("CREATE TABLE station (_id INTEGER PRIMARY KEY AUTOINCREMENT, typ TEXT, zeiger TEXT, inhalt TEXT, anzahl TEXT)");
		
		// A point in time is split into minute, stunde, tag, monat and jahr. Ordering
		// chronologically therefore needs ORDER BY jahr, monat, tag, stunde, minute in that
		// sequence; for example, 9 March sorts before 10 February unless jahr and monat come
		// first.
		db.execSQL("CREATE TABLE dokumentation (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ TEXT, inhalt TEXT, minute INTEGER, stunde INTEGER, tag INTEGER, monat INTEGER, jahr INTEGER)");

		// The db_ tables have no pat_id and act as shared catalogues. Each sits beside a
		// per-patient table that repeats its name column.
		db.execSQL("CREATE TABLE db_medikamente (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		// frueh, mittag, abend and nacht are TEXT, so a dose such as "1/2" is kept as typed rather
		// than as a number.
		db.execSQL("CREATE TABLE medikamente (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, name TEXT, typ TEXT, bemerkung TEXT, einmalig_bool INTEGER, frueh TEXT, mittag TEXT, abend TEXT, nacht TEXT, tag INTEGER, monat INTEGER, jahr INTEGER, stunde INTEGER, minute INTEGER)");
		
		db.execSQL("CREATE TABLE db_diagnosen (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, icd TEXT)");
		db.execSQL("CREATE TABLE diagnosen (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, name TEXT, icd TEXT, ed TEXT, typ TEXT, bemerkung TEXT)");
		
		// temperatur is REAL, the only floating-point column in the schema, so values like 37.5
		// keep their fraction.
		db.execSQL("CREATE TABLE vitalzeichen (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, systole INTEGER, diastole INTEGER, puls INTEGER, temperatur REAL, atemfrequenz INTEGER, vigilanz TEXT, typ INTEGER, tag INTEGER, monat INTEGER, jahr INTEGER, stunde INTEGER, minute INTEGER)");
		
		// In the catalogue, startstunde and startminute are TEXT, while pflegeprozesse stores
		// stunde and minute as INTEGER. Values copied across change storage class.
		db.execSQL("CREATE TABLE db_pflegeprozesse (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, standardintervall TEXT, startstunde TEXT, startminute TEXT)");
		db.execSQL("CREATE TABLE pflegeprozesse (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, name TEXT, intervall TEXT, bemerkung TEXT, fertig_bool INTEGER, tag INTEGER, monat INTEGER, jahr INTEGER, stunde INTEGER, minute INTEGER)");
		
		// Each score item gets its own column: six braden_ and eight huhn_ columns. Totals are not
		// stored and must be summed by the reader.
		db.execSQL("CREATE TABLE pflegeanamnese_mobilitaet (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, mobilitaet INTEGER, paresen INTEGER, paresen_notiz TEXT, plegien INTEGER, plegien_notiz TEXT, amputationen_notiz TEXT, lagerung_notiz TEXT, adm_bool INTEGER, braden_1 INTEGER, braden_2 INTEGER, braden_3 INTEGER, braden_4 INTEGER, braden_5 INTEGER, braden_6 INTEGER, huhn_1 INTEGER, huhn_2 INTEGER, huhn_3 INTEGER, huhn_4 INTEGER, huhn_5 INTEGER, huhn_6 INTEGER, huhn_7 INTEGER, huhn_8 INTEGER)");
		db.execSQL("CREATE TABLE pflegeanamnese_ernaehrung (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, kostform INTEGER, kostform_notiz TEXT, fluessigkeit_notiz TEXT, nahrungsaufnahme INTEGER, prothese_oben INTEGER, prothese_unten INTEGER, zahnstatus INTEGER, schnabeltasse_bool INTEGER, moersern_bool INTEGER, schluckstoerung_bool INTEGER, peg_bool INTEGER)");
		db.execSQL("CREATE TABLE pflegeanamnese_atmung (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, dyspnoe INTEGER, dyspnoe_notiz TEXT, typ INTEGER, typ_notiz TEXT, beatmung INTEGER, beatmung_notiz TEXT, sauerstoffgabe_bool INTEGER, sauerstoffgabe_notiz TEXT, tracheostoma_bool INTEGER, tracheostoma_notiz TEXT, inhalation_bool INTEGER, inhalation_notiz TEXT)");
		db.execSQL("CREATE TABLE pflegeanamnese_ausscheidung (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, ausscheidung INTEGER, ausscheidung_notiz TEXT, urin INTEGER, urin_notiz TEXT, stuhlgang INTEGER, stuhlgang_notiz TEXT, stoma_bool INTEGER, stoma_notiz TEXT, katheter_bool INTEGER, katheter_notiz TEXT, kollektor_bool INTEGER, kollektor_notiz TEXT)");
		db.execSQL("CREATE TABLE pflegeanamnese_kommunikation (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, sehen_notiz TEXT, hoeren_notiz TEXT, sprechen_notiz TEXT, sprachen_notiz TEXT, brille_bool INTEGER)");
		db.execSQL("CREATE TABLE pflegeanamnese_sinn (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, religion_notiz TEXT, lebensplanung_notiz TEXT, hobbies_notiz TEXT, motivation_notiz TEXT, probleme_notiz TEXT, suizidalitaet_bool INTEGER, suizidalitaet_notiz TEXT)");
		db.execSQL("CREATE TABLE pflegeanamnese_schlaf (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, stoerung_bool INTEGER, stoerung_notiz TEXT, hilfen_notiz TEXT, apnoe_bool INTEGER, apnoe_notiz TEXT, schnarchen_bool INTEGER, gewohnheiten_notiz TEXT)");
		db.execSQL("CREATE TABLE pflegeanamnese_zugaenge (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, vvk_bool INTEGER, vvk_notiz TEXT, zvk_bool INTEGER, zvk_notiz TEXT, pk_bool INTEGER, pk_notiz TEXT, dk_bool INTEGER, dk_notiz TEXT, shunt_bool INTEGER, shunt_notiz TEXT)");	
		
		// The befunde tables created from here through befunde_labor, plus anamnese, share one
		// generic layout of two type keys, five INTEGER slots and five TEXT slots. What each slot
		// means is decided by the code that writes them, so readers must use the same slot
		// mapping.
		db.execSQL("CREATE TABLE befunde (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		db.execSQL("CREATE TABLE befunde_endoskopie (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		db.execSQL("CREATE TABLE befunde_radiologie (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		db.execSQL("CREATE TABLE befunde_nuklearmedizin (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		db.execSQL("CREATE TABLE befunde_konsile (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		db.execSQL("CREATE TABLE befunde_sonstiges (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		db.execSQL("CREATE TABLE befunde_labor (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		// alarm_bool marks whether an appointment carries an alarm, stored as INTEGER like the
		// other flags.
		db.execSQL("CREATE TABLE termine (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, stunde INTEGER, minute INTEGER, tag INTEGER, monat INTEGER, jahr INTEGER, alarm_bool INTEGER, titel TEXT, inhalt TEXT)");
		
		db.execSQL("CREATE TABLE anamnese (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id1 TEXT, typ_id2 TEXT, data1 INTEGER, data2 INTEGER, data3 INTEGER, data4 INTEGER, data5 INTEGER, text1 TEXT, text2 TEXT, text3 TEXT, text4 TEXT, text5 TEXT)");
		
		// wert is TEXT, so measurements compare as strings in SQL unless cast. For example, '10'
		// sorts before '9'.
		db.execSQL("CREATE TABLE messwerte (_id INTEGER PRIMARY KEY AUTOINCREMENT, pat_id TEXT, typ_id TEXT, wert TEXT, cave INTEGER, tag INTEGER, monat INTEGER, jahr INTEGER, stunde INTEGER, minute INTEGER)");
		
		// dienstplan has no pat_id. Its rows are roster entries by date, with feiertag as an
		// INTEGER marker.
		db.execSQL("CREATE TABLE dienstplan (_id INTEGER PRIMARY KEY AUTOINCREMENT, typ INTEGER, eintrag TEXT, tag INTEGER, monat INTEGER, jahr INTEGER, feiertag INTEGER)");
		
	}
	
	/**
	 * oldVersion and newVersion are ignored, and every upgrade is a full wipe. DROP TABLE without
	 * IF EXISTS raises an SQLiteException if any listed table is missing; since the helper runs
	 * onUpgrade inside a transaction, that error rolls back the whole upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// No foreign keys are declared, so the order of the drops does not matter.
		db.execSQL("DROP TABLE pat_id");
	    db.execSQL("DROP TABLE stammdaten_person");
	    db.execSQL("DROP TABLE stammdaten_kontakt");
	    db.execSQL("DROP TABLE stammdaten_angehoerige");
	    db.execSQL("DROP TABLE station");
	    db.execSQL("DROP TABLE dokumentation");
	    db.execSQL("DROP TABLE db_medikamente");
	    db.execSQL("DROP TABLE medikamente");
	    db.execSQL("DROP TABLE db_diagnosen");
	    db.execSQL("DROP TABLE diagnosen");
	    db.execSQL("DROP TABLE vitalzeichen");
	    db.execSQL("DROP TABLE db_pflegeprozesse");
	    db.execSQL("DROP TABLE pflegeprozesse");
	    db.execSQL("DROP TABLE pflegeanamnese_mobilitaet");
	    db.execSQL("DROP TABLE pflegeanamnese_ernaehrung");
	    db.execSQL("DROP TABLE pflegeanamnese_atmung");
	    db.execSQL("DROP TABLE pflegeanamnese_ausscheidung");
	    db.execSQL("DROP TABLE pflegeanamnese_kommunikation");
	    db.execSQL("DROP TABLE pflegeanamnese_sinn");
	    db.execSQL("DROP TABLE pflegeanamnese_schlaf");
	    db.execSQL("DROP TABLE pflegeanamnese_zugaenge");
	    db.execSQL("DROP TABLE befunde");
	    db.execSQL("DROP TABLE befunde_endoskopie");
	    db.execSQL("DROP TABLE befunde_radiologie");
	    db.execSQL("DROP TABLE befunde_nuklearmedizin");
	    db.execSQL("DROP TABLE befunde_konsile");
	    db.execSQL("DROP TABLE befunde_sonstiges");
	    db.execSQL("DROP TABLE befunde_labor");
	    db.execSQL("DROP TABLE termine");
	    db.execSQL("DROP TABLE anamnese");
	    db.execSQL("DROP TABLE messwerte");
	    db.execSQL("DROP TABLE dienstplan");
		    
	    // Rebuilds the same empty schema. This relies on every table having been dropped first,
	    // because CREATE TABLE without IF NOT EXISTS fails on an existing table.
	    onCreate(db);
		
	}

}
