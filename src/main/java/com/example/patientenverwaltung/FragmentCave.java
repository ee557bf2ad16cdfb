/*
 * Shows one patient's form of checkboxes and free-text fields in six sections, loading each
 * section from the "anamnese" table and writing it back on save. onResume reads one row per
 * section, chosen by the patient id in StartActivity, typ_id1 "13" and typ_id2 "1" to "6", and
 * keeps each found row's _id in a static field. The save branch of onClick turns each section into
 * a ContentValues and then updates, deletes or inserts, depending on that _id and on whether any
 * input is filled; it then calls onResume again to reload. The delete button asks for confirmation
 * and removes the patient's rows with typ_id1 "13". StartActivity's database handle, patient id
 * and menu fragment must be set before this fragment resumes.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

/**
 * Views and the six row ids (lID_Cursor1 to lID_Cursor6) are static, so they belong to the class
 * rather than to one instance. Each onCreateView rebinds the views, and each onResume resets the
 * ids before reloading them.
 */
public class FragmentCave extends Fragment implements View.OnClickListener {
	// Deklaration der Klassenfelder
	// für Speicher- und Löschen-Button
	private static Button		but1, but2;
	// für Checkboxen und Eingabefelder
	private static CheckBox		cb11, cb12, cb13, cb14, cb15, cb16, cb17, cb21, cb210, cb22, cb23, cb24, cb25, cb26, cb27, cb28, cb29, cb31, cb310, cb32,
										cb33, cb34, cb35, cb36, cb37, cb38, cb39, cb51, cb52, cb61;
	/**
	 * et11 belongs to section 1 and et41 is the only input of section 4. et51 and et61 share their
	 * rows with cb51/cb52 and with cb61.
	 */
	private static EditText		et11, et41, et51, et61;
	// für die IDs der gespeicherten Einträge, mit deren Hilfe die Daten aktualisiert oder gelöscht werden können.
	private static long			lID_Cursor1, lID_Cursor2, lID_Cursor3, lID_Cursor4, lID_Cursor5, lID_Cursor6;
	// Deklaration des Objekts für die Views
	private View						view;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
	}

	/**
	 * Inflates the layout without attaching it to the container, binds every button, checkbox and
	 * field to the static members, and registers this fragment as click listener for both buttons.
	 * Nothing is read from the database here; onResume does that after this method has run.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		// Fragment anzeigen
		view = inflater.inflate( R.layout.cave, container, false );
		// Speicher-Button laden
		but1 = (Button) view.findViewById( R.id.b_speichern );
		// Both buttons go to onClick, which tells them apart by comparing the clicked view with
		// the view found again by id.
		but1.setOnClickListener( this );
		// Black text on a light green tint for save here, and on a light red tint for delete
		// below; onResume then replaces these with white on white until a patient is selected.
		but1.setTextColor( Color.rgb( 0, 0, 0 ) );
		but1.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
		// Löschen-Button laden
		but2 = (Button) view.findViewById( R.id.b_loeschen );
		but2.setOnClickListener( this );
		but2.setTextColor( Color.rgb( 0, 0, 0 ) );
		but2.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
		// Virchow 2 laden
		cb11 = (CheckBox) view.findViewById( R.id.cb_mrsa );
		cb12 = (CheckBox) view.findViewById( R.id.cb_vre );
		cb13 = (CheckBox) view.findViewById( R.id.cb_esbl );
		cb14 = (CheckBox) view.findViewById( R.id.cb_cd );
		cb15 = (CheckBox) view.findViewById( R.id.cb_3mrgn );
		cb16 = (CheckBox) view.findViewById( R.id.cb_4mrgn );
		cb17 = (CheckBox) view.findViewById( R.id.cb_hiv );
		et11 = (EditText) view.findViewById( R.id.et_sonstiges );
		// Virchow 3 laden
		cb21 = (CheckBox) view.findViewById( R.id.cb_botulismus );
		cb22 = (CheckBox) view.findViewById( R.id.cb_cholera );
		cb23 = (CheckBox) view.findViewById( R.id.cb_cjk );
		cb24 = (CheckBox) view.findViewById( R.id.cb_diphterie );
		cb25 = (CheckBox) view.findViewById( R.id.cb_hepa );
		cb26 = (CheckBox) view.findViewById( R.id.cb_hepb );
		cb27 = (CheckBox) view.findViewById( R.id.cb_hepc );
		cb28 = (CheckBox) view.findViewById( R.id.cb_hepd );
		cb29 = (CheckBox) view.findViewById( R.id.cb_hepe );
		cb210 = (CheckBox) view.findViewById( R.id.cb_hus );
		// Virchow 4 laden
		cb31 = (CheckBox) view.findViewById( R.id.cb_vhf );
		cb32 = (CheckBox) view.findViewById( R.id.cb_h1n1 );
		cb33 = (CheckBox) view.findViewById( R.id.cb_masern );
		cb34 = (CheckBox) view.findViewById( R.id.cb_meningitis );
		cb35 = (CheckBox) view.findViewById( R.id.cb_milzbrand );
		cb36 = (CheckBox) view.findViewById( R.id.cb_poliomyelitis );
		cb37 = (CheckBox) view.findViewById( R.id.cb_pest );
		cb38 = (CheckBox) view.findViewById( R.id.cb_tollwut );
		cb39 = (CheckBox) view.findViewById( R.id.cb_tuberkulose );
		cb310 = (CheckBox) view.findViewById( R.id.cb_typhus );
		// et41 is stored alone in its own row, typ_id2 "4", column text1.
		et41 = (EditText) view.findViewById( R.id.et_sonstiges2 );
		// Virchow 5 laden
		cb51 = (CheckBox) view.findViewById( R.id.cb_eigen );
		cb52 = (CheckBox) view.findViewById( R.id.cb_fremd );
		et51 = (EditText) view.findViewById( R.id.et_sonstiges3 );
		// Virchow 6 laden
		cb61 = (CheckBox) view.findViewById( R.id.cb_vaw );
		et61 = (EditText) view.findViewById( R.id.et_sonstiges4 );
		// Nummer des letzten Fragments für das diese Seite eine Aktualisierungsfunktion hat
		StartActivity.iLetztesFragment = 11;
		return view;
	}
	
	// Methode wird beim Anzeigen eines Fragments ausgeführt
	@Override
	public void onResume() {
		// Runs when the fragment becomes visible and is also called directly from onClick after
		// save, delete or cancel, so the form is redrawn from the database. It first resets and
		// disables everything; only when StartActivity.lID_Patient is non-zero does it enable,
		// clear and fill the controls from the six rows.
		super.onResume();
		// allgemeine Felder
		// Zeiger auf die Cursor
		lID_Cursor1 = 0;
		// An id of 0 means "no saved row" for that section. The queries below set an id again only
		// where a row exists, so a section without a row is inserted, not updated, on the next
		// save.
		lID_Cursor2 = 0;
		lID_Cursor3 = 0;
		lID_Cursor4 = 0;
		lID_Cursor5 = 0;
		lID_Cursor6 = 0;
		// Buttons sperren und inaktiv machen
		but1.setEnabled( false );
		// White text on a white background together with setEnabled(false) makes both buttons look
		// absent while no patient is selected.
		but1.setTextColor( Color.rgb( 255, 255, 255 ) );
		but1.setBackgroundColor( Color.rgb( 255, 255, 255 ) );
		but2.setEnabled( false );
		but2.setTextColor( Color.rgb( 255, 255, 255 ) );
		but2.setBackgroundColor( Color.rgb( 255, 255, 255 ) );
		// Checkboxen für den Virchow 2 sperren
		cb11.setEnabled( false );
		// With lID_Patient == 0 the method ends here with all inputs disabled and their previous
		// contents left in place, because clearing happens only in the patient branch below.
		cb12.setEnabled( false );
		cb13.setEnabled( false );
		cb14.setEnabled( false );
		cb15.setEnabled( false );
		cb16.setEnabled( false );
		cb17.setEnabled( false );
		// zugehöriges Eingabefeld sperren
		et11.setEnabled( false );
		// Checkboxen für den Virchow 3 sperren
		cb21.setEnabled( false );
		cb22.setEnabled( false );
		cb23.setEnabled( false );
		cb24.setEnabled( false );
		cb25.setEnabled( false );
		cb26.setEnabled( false );
		cb27.setEnabled( false );
		cb28.setEnabled( false );
		cb29.setEnabled( false );
		cb210.setEnabled( false );
		// Checkboxen für den Virchow 4 sperren
		cb31.setEnabled( false );
		cb32.setEnabled( false );
		cb33.setEnabled( false );
		cb34.setEnabled( false );
		cb35.setEnabled( false );
		cb36.setEnabled( false );
		cb37.setEnabled( false );
		cb38.setEnabled( false );
		cb39.setEnabled( false );
		cb310.setEnabled( false );
		// zugehöriges Eingabefeld sperren
		et41.setEnabled( false );
		// Checkboxen für den Virchow 5 sperren
		cb51.setEnabled( false );
		cb52.setEnabled( false );
		// zugehöriges Eingabefeld sperren
		et51.setEnabled( false );
		// Checkboxen für den Virchow 6 sperren
		cb61.setEnabled( false );
		// zugehöriges Eingabefeld sperren
		et61.setEnabled( false );
		// allgemeine Felder
		if( StartActivity.lID_Patient != 0 ) {
			// Buttons freischalten und aktiv machen
			but1.setTextColor( Color.rgb( 0, 0, 0 ) );
			// Same colours as in onCreateView: black text on light green for save, on light red
			// for delete.
			but1.setBackgroundColor( Color.rgb( 238, 255, 238 ) );
			but1.setEnabled( true );
			but2.setTextColor( Color.rgb( 0, 0, 0 ) );
			but2.setBackgroundColor( Color.rgb( 255, 238, 238 ) );
			but2.setEnabled( true );
			// Checkboxen für den Virchow 2 freischalten
			cb11.setEnabled( true );
			cb12.setEnabled( true );
			cb13.setEnabled( true );
			cb14.setEnabled( true );
			cb15.setEnabled( true );
			cb16.setEnabled( true );
			cb17.setEnabled( true );
			// zugehöriges Eingabefeld freischalten
			et11.setEnabled( true );
			// Checkboxen für den Virchow 3 freischalten
			cb21.setEnabled( true );
			cb22.setEnabled( true );
			cb23.setEnabled( true );
			cb24.setEnabled( true );
			cb25.setEnabled( true );
			cb26.setEnabled( true );
			cb27.setEnabled( true );
			cb28.setEnabled( true );
			cb29.setEnabled( true );
			cb210.setEnabled( true );
			// Checkboxen für den Virchow 4 freischalten
			cb31.setEnabled( true );
			cb32.setEnabled( true );
			cb33.setEnabled( true );
			cb34.setEnabled( true );
			cb35.setEnabled( true );
			cb36.setEnabled( true );
			cb37.setEnabled( true );
			cb38.setEnabled( true );
			cb39.setEnabled( true );
			cb310.setEnabled( true );
			// zugehöriges Eingabefeld freischalten
			et41.setEnabled( true );
			// Checkboxen für den Virchow 5 freischalten
			cb51.setEnabled( true );
			cb52.setEnabled( true );
			// zugehöriges Eingabefeld freischalten
			et51.setEnabled( true );
			// Checkboxen für den Virchow 6 freischalten
			cb61.setEnabled( true );
			// zugehöriges Eingabefeld freischalten
			et61.setEnabled( true );
			// Alle Felder leeren, damit ohne gespeicherten Eintrag keine alten Werte stehen bleiben
			et11.setText( "" );
			et41.setText( "" );
			et51.setText( "" );
			et61.setText( "" );
			cb11.setChecked( false );
			cb12.setChecked( false );
			cb13.setChecked( false );
			cb14.setChecked( false );
			cb15.setChecked( false );
			cb16.setChecked( false );
			cb17.setChecked( false );
			cb21.setChecked( false );
			cb22.setChecked( false );
			cb23.setChecked( false );
			cb24.setChecked( false );
			cb25.setChecked( false );
			cb26.setChecked( false );
			cb27.setChecked( false );
			cb28.setChecked( false );
			cb29.setChecked( false );
			cb210.setChecked( false );
			cb31.setChecked( false );
			cb32.setChecked( false );
			cb33.setChecked( false );
			cb34.setChecked( false );
			cb35.setChecked( false );
			cb36.setChecked( false );
			cb37.setChecked( false );
			cb38.setChecked( false );
			cb39.setChecked( false );
			cb310.setChecked( false );
			cb51.setChecked( false );
			cb52.setChecked( false );
			cb61.setChecked( false );
			// Eingabefelder für den Virchow 2 laden
			// Zugriff auf die Datenbank um die Anamnese-Sektion auszulesen
			Cursor c = StartActivity.dbConn.query( true, "anamnese", new String[] {
					"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13", "1" },
										null, null, null, null );
			// Wenn es einen Eintrag im Cursor c gibt
			if( c.moveToFirst() ) {
				// Only the first row of the cursor is used. Its _id goes into lID_Cursor1 so that
				// save can update or delete exactly this row. Column indexes follow the
				// projection: 0 is _id, 4 is text1, 5 is text2 and so on up to 13 for data5.
				lID_Cursor1 = c.getLong( 0 );
				// Loading the text and then calling setSelection puts the text cursor after the
				// loaded text; only et11 gets this.
				et11.setText( c.getString( 4 ) );
				et11.setSelection( et11.length() );
				// Flags are saved as the strings "1" or "0" and read back with getInt, so only a
				// stored 1 checks a box. For example, data2 (index 10) holding "1" checks cb16,
				// while "0" or any other value unchecks it.
				if( c.getInt( 5 ) == 1 ) {
					cb11.setChecked( true );
				} else {
					cb11.setChecked( false );
				}
				if( c.getInt( 6 ) == 1 ) {
					cb12.setChecked( true );
				} else {
					cb12.setChecked( false );
				}
				if( c.getInt( 7 ) == 1 ) {
					cb13.setChecked( true );
				} else {
					cb13.setChecked( false );
				}
				if( c.getInt( 8 ) == 1 ) {
					cb14.setChecked( true );
				} else {
					cb14.setChecked( false );
				}
				if( c.getInt( 9 ) == 1 ) {
					cb15.setChecked( true );
				} else {
					cb15.setChecked( false );
				}
				if( c.getInt( 10 ) == 1 ) {
					cb16.setChecked( true );
				} else {
					cb16.setChecked( false );
				}
				if( c.getInt( 11 ) == 1 ) {
					cb17.setChecked( true );
				} else {
					cb17.setChecked( false );
				}
			}
			// Each cursor is closed before c is reassigned to the next query, so this method holds
			// one open cursor at a time.
			c.close();
			// Eingabefelder für den Virchow 3 laden
			// Zugriff auf die Datenbank um die Anamnese-Sektion auszulesen
			c = StartActivity.dbConn.query( true, "anamnese", new String[] {
					"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13", "2" },
										null, null, null, null );
			// Wenn es einen Eintrag im Cursor c gibt
			if( c.moveToFirst() ) {
				// Section 2 has no text field: its ten flags fill text1..data5, indexes 4 to 13,
				// in the order cb21..cb29, cb210.
				lID_Cursor2 = c.getLong( 0 );
				if( c.getInt( 4 ) == 1 ) {
					cb21.setChecked( true );
				} else {
					cb21.setChecked( false );
				}
				if( c.getInt( 5 ) == 1 ) {
					cb22.setChecked( true );
				} else {
					cb22.setChecked( false );
				}
				if( c.getInt( 6 ) == 1 ) {
					cb23.setChecked( true );
				} else {
					cb23.setChecked( false );
				}
				if( c.getInt( 7 ) == 1 ) {
					cb24.setChecked( true );
				} else {
					cb24.setChecked( false );
				}
				if( c.getInt( 8 ) == 1 ) {
					cb25.setChecked( true );
				} else {
					cb25.setChecked( false );
				}
				if( c.getInt( 9 ) == 1 ) {
					cb26.setChecked( true );
				} else {
					cb26.setChecked( false );
				}
				if( c.getInt( 10 ) == 1 ) {
					cb27.setChecked( true );
				} else {
					cb27.setChecked( false );
				}
				if( c.getInt( 11 ) == 1 ) {
					cb28.setChecked( true );
				} else {
					cb28.setChecked( false );
				}
				if( c.getInt( 12 ) == 1 ) {
					cb29.setChecked( true );
				} else {
					cb29.setChecked( false );
				}
				if( c.getInt( 13 ) == 1 ) {
					cb210.setChecked( true );
				} else {
					cb210.setChecked( false );
				}
			}
			c.close();
			// Eingabefelder für den Virchow 4 laden
			// Zugriff auf die Datenbank um die Anamnese-Sektion auszulesen
			c = StartActivity.dbConn.query( true, "anamnese", new String[] {
					"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13", "3" },
										null, null, null, null );
			// Wenn es einen Eintrag im Cursor c gibt
			if( c.moveToFirst() ) {
				// Section 3 uses the same column layout as section 2, with cb31..cb39 and cb310.
				lID_Cursor3 = c.getLong( 0 );
				if( c.getInt( 4 ) == 1 ) {
					cb31.setChecked( true );
				} else {
					cb31.setChecked( false );
				}
				if( c.getInt( 5 ) == 1 ) {
					cb32.setChecked( true );
				} else {
					cb32.setChecked( false );
				}
				if( c.getInt( 6 ) == 1 ) {
					cb33.setChecked( true );
				} else {
					cb33.setChecked( false );
				}
				if( c.getInt( 7 ) == 1 ) {
					cb34.setChecked( true );
				} else {
					cb34.setChecked( false );
				}
				if( c.getInt( 8 ) == 1 ) {
					cb35.setChecked( true );
				} else {
					cb35.setChecked( false );
				}
				if( c.getInt( 9 ) == 1 ) {
					cb36.setChecked( true );
				} else {
					cb36.setChecked( false );
				}
				if( c.getInt( 10 ) == 1 ) {
					cb37.setChecked( true );
				} else {
					cb37.setChecked( false );
				}
				if( c.getInt( 11 ) == 1 ) {
					cb38.setChecked( true );
				} else {
					cb38.setChecked( false );
				}
				if( c.getInt( 12 ) == 1 ) {
					cb39.setChecked( true );
				} else {
					cb39.setChecked( false );
				}
				if( c.getInt( 13 ) == 1 ) {
					cb310.setChecked( true );
				} else {
					cb310.setChecked( false );
				}
			}
			c.close();
			// Eingabefeld für den Virchow 4 laden
			// Zugriff auf die Datenbank um die Anamnese-Sektion auszulesen
			c = StartActivity.dbConn.query( true, "anamnese", new String[] {
					"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13", "4" },
										null, null, null, null );
			// Wenn es einen Eintrag im Cursor c gibt
			if( c.moveToFirst() ) {
				// The section 4 row carries only text1; if no row exists, et41 keeps the empty
				// text set above.
				lID_Cursor4 = c.getLong( 0 );
				et41.setText( c.getString( 4 ) );
			}
			c.close();
			// Eingabefelder für den Virchow 5 laden
			// Zugriff auf die Datenbank um die Anamnese-Sektion auszulesen
			c = StartActivity.dbConn.query( true, "anamnese", new String[] {
					"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13", "5" },
										null, null, null, null );
			// Wenn es einen Eintrag im Cursor c gibt
			if( c.moveToFirst() ) {
				// Section 5: text in text1 (index 4), cb51 and cb52 in text2 and text3 (indexes 5
				// and 6).
				lID_Cursor5 = c.getLong( 0 );
				et51.setText( c.getString( 4 ) );
				if( c.getInt( 5 ) == 1 ) {
					cb51.setChecked( true );
				} else {
					cb51.setChecked( false );
				}
				if( c.getInt( 6 ) == 1 ) {
					cb52.setChecked( true );
				} else {
					cb52.setChecked( false );
				}
			}
			c.close();
			// Eingabefeld für den Virchow 6 laden
			// Zugriff auf die Datenbank um die Anamnese-Sektion auszulesen
			c = StartActivity.dbConn.query( true, "anamnese", new String[] {
					"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13", "6" },
										null, null, null, null );
			// Wenn es einen Eintrag im Cursor c gibt
			if( c.moveToFirst() ) {
				// Section 6: text in text1 (index 4), cb61 in text2 (index 5).
				lID_Cursor6 = c.getLong( 0 );
				et61.setText( c.getString( 4 ) );
				if( c.getInt( 5 ) == 1 ) {
					cb61.setChecked( true );
				} else {
					cb61.setChecked( false );
				}
			}
			// A section with no row keeps id 0 and the cleared, unchecked inputs from the reset
			// above.
			c.close();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// Methode um dem Aufruf eine Variable mitzugeben
	public static FragmentCave newInstance() {
		// Hier kann etwas übergeben werden
		Bundle args = new Bundle();
		// und bereitlegen
		FragmentCave fragment = new FragmentCave();
		// The Bundle is empty, and no arguments are read anywhere in this class.
		fragment.setArguments( args );
		return fragment;
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
	}

	// Interface für dieses Fragment
	public interface OnItemSelectedListener {
		// Bezeichnung der Funktion
		public void onFragmentCaveItemSelectedListener( int index );
	}

	// Interface für dieses Fragment
	private OnItemSelectedListener	listener;

	// Methode um das Fenster ggf. zu aktualisieren
	public void updateDetail( int index ) {
		// Hands the index to whatever OnItemSelectedListener is held in the listener field.
		listener.onFragmentCaveItemSelectedListener( index );
	}

	// Methoden für die Verarbeitung der Button-Betätigung
	@Override
	public void onClick( View v ) {
		// Speichern-Button
		if( v.equals( view.findViewById( R.id.b_speichern ) ) ) {
			// Save branch: builds one ContentValues per section, in order 1 to 6, and decides per
			// section. An existing row with all inputs empty is deleted and its id reset; an
			// existing row with any input is updated by _id; with no row and any input a new row
			// is inserted; with no row and nothing filled, nothing is written. Every section
			// writes all of its columns, so an update overwrites the whole row.
			ContentValues werte = new ContentValues();
			// Virchow 2
			werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			// pat_id is stored as the decimal string of lID_Patient; typ_id1 "13" with typ_id2 "1"
			// matches the query onResume uses to find this row again.
			werte.put( "typ_id1", "13" );
			werte.put( "typ_id2", "1" );
			werte.put( "text1", et11.getText().toString() );
			// A checked box is stored as "1" and an unchecked one as "0", the encoding onResume
			// compares against.
			if( cb11.isChecked() == true ) {
				werte.put( "text2", "1" );
			} else {
				werte.put( "text2", "0" );
			}
			if( cb12.isChecked() == true ) {
				werte.put( "text3", "1" );
			} else {
				werte.put( "text3", "0" );
			}
			if( cb13.isChecked() == true ) {
				werte.put( "text4", "1" );
			} else {
				werte.put( "text4", "0" );
			}
			if( cb14.isChecked() == true ) {
				werte.put( "text5", "1" );
			} else {
				werte.put( "text5", "0" );
			}
			if( cb15.isChecked() == true ) {
				werte.put( "data1", "1" );
			} else {
				werte.put( "data1", "0" );
			}
			if( cb16.isChecked() == true ) {
				werte.put( "data2", "1" );
			} else {
				werte.put( "data2", "0" );
			}
			if( cb17.isChecked() == true ) {
				werte.put( "data3", "1" );
			} else {
				werte.put( "data3", "0" );
			}
			// Worked example: a row exists (lID_Cursor1 = 42) and the user clears et11 and
			// unchecks all seven boxes. The AND condition holds, so row 42 is deleted and
			// lID_Cursor1 becomes 0. If cb13 alone stayed checked, the row would instead be
			// updated with text4 = "1" and the other flags "0".
			if( lID_Cursor1 != 0 ) {
				// UPDATE
				if( ( et11.getText().toString().equals( "" ) ) && ( cb11.isChecked() == false ) && ( cb12.isChecked() == false ) && ( cb13.isChecked() == false )
					 && ( cb14.isChecked() == false ) && ( cb15.isChecked() == false ) && ( cb16.isChecked() == false ) && ( cb17.isChecked() == false ) ) {
					StartActivity.dbConn.delete( "anamnese", "_id = ?", new String[] { Long.toString( lID_Cursor1 ) } );
					lID_Cursor1 = 0;
				} else {
					// The update is keyed on _id alone, so pat_id and the typ ids in werte are
					// rewritten with the same values.
					StartActivity.dbConn.update( "anamnese", werte, "_id = ?", new String[] { Long.toString( lID_Cursor1 ) } );
				}
			} else {
				// INSERT
				if( ( et11.getText().toString().equals( "" ) == false ) || ( cb11.isChecked() == true ) || ( cb12.isChecked() == true ) || ( cb13.isChecked() == true )
					 || ( cb14.isChecked() == true ) || ( cb15.isChecked() == true ) || ( cb16.isChecked() == true ) || ( cb17.isChecked() == true ) ) {
					// The id of the inserted row is not kept here; lID_Cursor1 stays 0 until the
					// onResume call at the end of this branch reloads it. Without that reload, a
					// second save would insert another row for the same section.
					StartActivity.dbConn.insert( "anamnese", null, werte );
				}
			}
			// Virchow 3
			werte = new ContentValues();
			// Section 2 writes only checkbox flags, so its emptiness test below looks at the
			// checkboxes alone.
			werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			werte.put( "typ_id1", "13" );
			werte.put( "typ_id2", "2" );
			if( cb21.isChecked() == true ) {
				werte.put( "text1", "1" );
			} else {
				werte.put( "text1", "0" );
			}
			if( cb22.isChecked() == true ) {
				werte.put( "text2", "1" );
			} else {
				werte.put( "text2", "0" );
			}
			if( cb23.isChecked() == true ) {
				werte.put( "text3", "1" );
			} else {
				werte.put( "text3", "0" );
			}
			if( cb24.isChecked() == true ) {
				werte.put( "text4", "1" );
			} else {
				werte.put( "text4", "0" );
			}
			if( cb25.isChecked() == true ) {
				werte.put( "text5", "1" );
			} else {
				werte.put( "text5", "0" );
			}
			if( cb26.isChecked() == true ) {
				werte.put( "data1", "1" );
			} else {
				werte.put( "data1", "0" );
			}
			if( cb27.isChecked() == true ) {
				werte.put( "data2", "1" );
			} else {
				werte.put( "data2", "0" );
			}
			if( cb28.isChecked() == true ) {
				werte.put( "data3", "1" );
			} else {
				werte.put( "data3", "0" );
			}
			if( cb29.isChecked() == true ) {
				werte.put( "data4", "1" );
			} else {
				werte.put( "data4", "0" );
			}
			if( cb210.isChecked() == true ) {
				werte.put( "data5", "1" );
			} else {
				werte.put( "data5", "0" );
			}
			// Same delete, update or insert decision as section 1, over the ten checkboxes of this
			// section.
			if( lID_Cursor2 != 0 ) {
				// UPDATE
				if( ( cb21.isChecked() == false ) && ( cb22.isChecked() == false ) && ( cb23.isChecked() == false ) && ( cb24.isChecked() == false )
					 && ( cb25.isChecked() == false ) && ( cb26.isChecked() == false ) && ( cb27.isChecked() == false ) && ( cb28.isChecked() == false )
					 && ( cb29.isChecked() == false ) && ( cb210.isChecked() == false ) ) {
					StartActivity.dbConn.delete( "anamnese", "_id = ?", new String[] { Long.toString( lID_Cursor2 ) } );
					lID_Cursor2 = 0;
				} else {
					StartActivity.dbConn.update( "anamnese", werte, "_id = ?", new String[] { Long.toString( lID_Cursor2 ) } );
				}
			} else {
				// INSERT
				if( ( cb21.isChecked() == true ) || ( cb22.isChecked() == true ) || ( cb23.isChecked() == true ) || ( cb24.isChecked() == true ) || ( cb25.isChecked() == true )
					 || ( cb26.isChecked() == true ) || ( cb27.isChecked() == true ) || ( cb28.isChecked() == true ) || ( cb29.isChecked() == true )
					 || ( cb210.isChecked() == true ) ) {
					StartActivity.dbConn.insert( "anamnese", null, werte );
				}
			}
			// Virchow 4
			werte = new ContentValues();
			werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			werte.put( "typ_id1", "13" );
			werte.put( "typ_id2", "3" );
			if( cb31.isChecked() == true ) {
				werte.put( "text1", "1" );
			} else {
				werte.put( "text1", "0" );
			}
			if( cb32.isChecked() == true ) {
				werte.put( "text2", "1" );
			} else {
				werte.put( "text2", "0" );
			}
			if( cb33.isChecked() == true ) {
				werte.put( "text3", "1" );
			} else {
				werte.put( "text3", "0" );
			}
			if( cb34.isChecked() == true ) {
				werte.put( "text4", "1" );
			} else {
				werte.put( "text4", "0" );
			}
			if( cb35.isChecked() == true ) {
				werte.put( "text5", "1" );
			} else {
				werte.put( "text5", "0" );
			}
			if( cb36.isChecked() == true ) {
				werte.put( "data1", "1" );
			} else {
				werte.put( "data1", "0" );
			}
			if( cb37.isChecked() == true ) {
				werte.put( "data2", "1" );
			} else {
				werte.put( "data2", "0" );
			}
			if( cb38.isChecked() == true ) {
				werte.put( "data3", "1" );
			} else {
				werte.put( "data3", "0" );
			}
			if( cb39.isChecked() == true ) {
				werte.put( "data4", "1" );
			} else {
				werte.put( "data4", "0" );
			}
			if( cb310.isChecked() == true ) {
				werte.put( "data5", "1" );
			} else {
				werte.put( "data5", "0" );
			}
			// Section 3 makes the same decision over cb31..cb39 and cb310, stored under typ_id2
			// "3".
			if( lID_Cursor3 != 0 ) {
				// UPDATE
				if( ( cb31.isChecked() == false ) && ( cb32.isChecked() == false ) && ( cb33.isChecked() == false ) && ( cb34.isChecked() == false )
					 && ( cb35.isChecked() == false ) && ( cb36.isChecked() == false ) && ( cb37.isChecked() == false ) && ( cb38.isChecked() == false )
					 && ( cb39.isChecked() == false ) && ( cb310.isChecked() == false ) ) {
					StartActivity.dbConn.delete( "anamnese", "_id = ?", new String[] { Long.toString( lID_Cursor3 ) } );
					lID_Cursor3 = 0;
				} else {
					StartActivity.dbConn.update( "anamnese", werte, "_id = ?", new String[] { Long.toString( lID_Cursor3 ) } );
				}
			} else {
				// INSERT
				if( ( cb31.isChecked() == true ) || ( cb32.isChecked() == true ) || ( cb33.isChecked() == true ) || ( cb34.isChecked() == true )
					 || ( cb35.isChecked() == true ) || ( cb36.isChecked() == true ) || ( cb37.isChecked() == true ) || ( cb38.isChecked() == true )
					 || ( cb39.isChecked() == true ) || ( cb310.isChecked() == true ) ) {
					StartActivity.dbConn.insert( "anamnese", null, werte );
				}
			}
			// Virchow 4 Freitext
			werte = new ContentValues();
			// The section 4 row holds only et41's text, so emptiness depends on that text alone. A
			// field holding only spaces is not equal to "" and is saved.
			werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			werte.put( "typ_id1", "13" );
			werte.put( "typ_id2", "4" );
			werte.put( "text1", et41.getText().toString() );
			if( lID_Cursor4 != 0 ) {
				// UPDATE
				if( et41.getText().toString().equals( "" ) ) {
					StartActivity.dbConn.delete( "anamnese", "_id = ?", new String[] { Long.toString( lID_Cursor4 ) } );
					lID_Cursor4 = 0;
				} else {
					StartActivity.dbConn.update( "anamnese", werte, "_id = ?", new String[] { Long.toString( lID_Cursor4 ) } );
				}
			} else {
				// INSERT
				if( et41.getText().toString().equals( "" ) == false ) {
					StartActivity.dbConn.insert( "anamnese", null, werte );
				}
			}
			// Virchow 5
			werte = new ContentValues();
			werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			werte.put( "typ_id1", "13" );
			werte.put( "typ_id2", "5" );
			werte.put( "text1", et51.getText().toString() );
			if( cb51.isChecked() == true ) {
				werte.put( "text2", "1" );
			} else {
				werte.put( "text2", "0" );
			}
			if( cb52.isChecked() == true ) {
				werte.put( "text3", "1" );
			} else {
				werte.put( "text3", "0" );
			}
			// Section 5 counts as empty only when et51 is "" and both cb51 and cb52 are unchecked.
			if( lID_Cursor5 != 0 ) {
				// UPDATE
				if( ( et51.getText().toString().equals( "" ) ) && ( cb51.isChecked() == false ) && ( cb52.isChecked() == false ) ) {
					StartActivity.dbConn.delete( "anamnese", "_id = ?", new String[] { Long.toString( lID_Cursor5 ) } );
					lID_Cursor5 = 0;
				} else {
					StartActivity.dbConn.update( "anamnese", werte, "_id = ?", new String[] { Long.toString( lID_Cursor5 ) } );
				}
			} else {
				// INSERT
				if( ( et51.getText().toString().equals( "" ) == false ) || ( cb51.isChecked() == true ) || ( cb52.isChecked() == true ) ) {
					StartActivity.dbConn.insert( "anamnese", null, werte );
				}
			}
			// Virchow 6
			werte = new ContentValues();
			werte.put( "pat_id", Long.toString( StartActivity.lID_Patient ) );
			werte.put( "typ_id1", "13" );
			werte.put( "typ_id2", "6" );
			werte.put( "text1", et61.getText().toString() );
			if( cb61.isChecked() == true ) {
				werte.put( "text2", "1" );
			} else {
				werte.put( "text2", "0" );
			}
			// Section 6 counts as empty only when et61 is "" and cb61 is unchecked.
			if( lID_Cursor6 != 0 ) {
				// UPDATE
				if( ( et61.getText().toString().equals( "" ) ) && ( cb61.isChecked() == false ) ) {
					StartActivity.dbConn.delete( "anamnese", "_id = ?", new String[] { Long.toString( lID_Cursor6 ) } );
					lID_Cursor6 = 0;
				} else {
					StartActivity.dbConn.update( "anamnese", werte, "_id = ?", new String[] { Long.toString( lID_Cursor6 ) } );
				}
			} else {
				// INSERT
				if( ( et61.getText().toString().equals( "" ) == false ) || ( cb61.isChecked() == true ) ) {
					StartActivity.dbConn.insert( "anamnese", null, werte );
				}
			}
			// The toast appears after all six sections are processed, including when none of them
			// wrote anything.
			Toast toast = Toast.makeText( getActivity(), getString( R.string.toast_1 ), Toast.LENGTH_SHORT );
			toast.show();
			// Navigationsfenster im Hauptfenster und die Kopfzeile aktualisieren
			StartActivity.menueFragment.updateDetail( StartActivity.iLetztesFragment );
			// Reloading refreshes the six ids from the database, picking up rows just inserted and
			// dropping ids of deleted ones, and redraws the form from stored values. The index
			// passed to the menu fragment just above is the iLetztesFragment value that this
			// fragment's onCreateView sets to 11.
			onResume();
		}
		// The ids reflect the last load, not current edits, so a section filled in but never saved
		// does not by itself open the dialog.
		if( v.equals( view.findViewById( R.id.b_loeschen ) ) ) {
			// The delete dialog opens when any of the six sections has a row loaded.
			if( lID_Cursor1 != 0 || lID_Cursor2 != 0 || lID_Cursor3 != 0 || lID_Cursor4 != 0 || lID_Cursor5 != 0 || lID_Cursor6 != 0 ) {
				// Rückfrage, ob wirklich die Daten der Patientenanamnese gelöscht werden sollen
				final AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
				// The dialog is created first and its buttons are added through setButton; both
				// handlers cancel it explicitly and reload the form.
				alertDialog.setTitle( getString( R.string.frage_0 ) );
				alertDialog.setMessage( getString( R.string.frage_4 ) );
				alertDialog.setButton( AlertDialog.BUTTON_POSITIVE, getString( R.string.button_ok ), new DialogInterface.OnClickListener() {

					@Override
					public void onClick( DialogInterface dialog, int which ) {
						// Alle Virchow-Einträge dieses Patienten löschen
						StartActivity.dbConn.delete( "anamnese", "pat_id = ? AND typ_id1 = ?", new String[] { Long.toString( StartActivity.lID_Patient ), "13" } );
						// The delete above matches only pat_id and typ_id1 "13", so it removes
						// every row of this form for the patient, including any rows beyond the
						// first per section that onResume never loaded; all six ids are then reset
						// to match.
						lID_Cursor1 = 0;
						lID_Cursor2 = 0;
						lID_Cursor3 = 0;
						lID_Cursor4 = 0;
						lID_Cursor5 = 0;
						lID_Cursor6 = 0;
						alertDialog.cancel();
						// Navigationsfenster im Hauptfenster und die Kopfzeile aktualisieren
						StartActivity.menueFragment.updateDetail( StartActivity.iLetztesFragment );
						// After the delete, no rows remain for the six queries, so the reload
						// leaves the form cleared.
						onResume();
					}

				} );
				alertDialog.setButton( AlertDialog.BUTTON_NEGATIVE, getString( R.string.button_abbruch ), new DialogInterface.OnClickListener() {

					@Override
					public void onClick( DialogInterface dialog, int which ) {
						alertDialog.cancel();
						// Cancelling also reloads, which discards edits made since the last load
						// and shows the stored values again.
						onResume();
					}
				} );
				// show() returns at once; the rows are deleted later in the positive button
				// handler, not during this click.
				alertDialog.show();
			}
		}
	}
}
