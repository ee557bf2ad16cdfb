/*
 * Shows, adds, edits and deletes the vital-sign records of the patient selected in StartActivity,
 * read from and written to the "vitalzeichen" table through StartActivity.dbConn. onResume is the
 * central refresh step: it sets which buttons work, writes the period label, rebuilds the list
 * through GetPflegeVitalzeichenArray and attaches the list and cave-checkbox listeners, and every
 * dialog calls it again after a change. The static flags bCave, bHeute and bZeitraumKomplett, the
 * period bounds dateStart and dateEnde, and the selected id lID_Vitalzeichen are shared by the
 * list builder, the item-click handler and the dialogs. The click handler finds the tapped record
 * by repeating the list's query, order and filter, so those must stay the same in both places.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Registers itself as click listener for the four buttons; onClick tells them apart by comparing
 * the clicked view with the views looked up in the inflated layout.
 */
public class FragmentPflegeVitalzeichen extends Fragment implements OnClickListener {
	
	// Attributdeklaration
	private View view;
	/**
	 * Default locale from onCreateView; used only when building the calendar for a saved record.
	 */
	Locale local;
	/**
	 * When true, only rows with typ 1 (saved with the dialog's cave box checked) are listed and
	 * counted for clicks.
	 */
	static boolean bCave;
	/**
	 * When true, only records whose stored day, month and year equal the current date are listed.
	 */
	static boolean bHeute;
	/**
	 * When true, every record of the patient is listed; takes priority over bHeute in the list
	 * builder and in the click handler.
	 */
	static boolean bZeitraumKomplett;
	private static Button but01, but02, but03, but04;
	private static CheckBox cb01;
	/**
	 * Id of the selected record, 0 for none; being static, it keeps its value when a new fragment
	 * instance is created, since onCreate does not reset it.
	 */
	static long lID_Vitalzeichen;
	/**
	 * dateAktuell is reused as scratch: the current time, a saved record's time, or a row's date
	 * at noon, depending on the caller; dateStart and dateEnde bound the custom period.
	 */
	static Calendar dateAktuell, dateStart, dateEnde;
	
	
	/**
	 * Resets the filter to the complete period without the cave filter each time a fragment is
	 * created; both bounds start at the current moment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Variablen für ganzes Fragment definieren
		bCave = false;
		bZeitraumKomplett = true;
		bHeute = false;
		dateStart = Calendar.getInstance();
		dateEnde = Calendar.getInstance();
	}

	/**
	 * Inflates the layout and keeps the button and checkbox references in static fields that
	 * onResume and the dialogs read later.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.pflege_vitalzeichen, container, false);
		local = Locale.getDefault();
		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_edit);
		but02.setOnClickListener(this);
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		but04 = (Button) view.findViewById(R.id.b_zeitraum);
		but04.setOnClickListener(this);
		cb01 = (CheckBox) view.findViewById(R.id.cb_cave);
		// This listener is replaced in onResume by one that updates bCave, so the checkbox is
		// never routed to onClick once the fragment has resumed.
		cb01.setOnClickListener(this);
		return(view);
	}
	
	/**
	 * Also called directly after every list click, checkbox change and dialog action, so each call
	 * rebuilds the list from the database and re-attaches both listeners.
	 */
	public void onResume() {
		super.onResume();
		
		// Buttons setzen
		but01.setClickable(false);
		// Disabled buttons get white text on a white background and so look hidden; the enabled
		// state below swaps in tinted backgrounds and black text.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		but04.setClickable(false);
		but04.setBackgroundColor(Color.rgb(255, 255, 255));
		but04.setTextColor(Color.rgb(255, 255, 255));
		cb01.setEnabled(false);
		// With no patient selected (id 0) every control stays disabled; a patient enables add,
		// period and cave, and a selected record additionally enables edit and delete.
		if(StartActivity.lID_Patient!=0) {
			// Button hinzufügen setzen
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			// Buttons Zeitraum und Cave setzen
			but04.setClickable(true);
			but04.setBackgroundColor(Color.rgb(255, 255, 255));
			but04.setTextColor(Color.rgb(0, 0, 0));
			cb01.setEnabled(true);
			if(lID_Vitalzeichen!=0) {
				// Buttons Edit und Löschen setzen
				but02.setClickable(true);
				but02.setBackgroundColor(Color.rgb(238, 238, 255));
				but02.setTextColor(Color.rgb(0, 0, 0));
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		
		// Zeitraum setzen
		String strZeitraum = getString(R.string.zeitraum) + " ";
		// Checked in the same order as the list builder: heute, then complete, then the custom
		// range shown as day.month.year with the 0-based Calendar month raised by one.
		if(bHeute) {
			strZeitraum += getString(R.string.heute);
		}
		else if(bZeitraumKomplett) {
			strZeitraum += getString(R.string.komplett);
		}
		else {
			strZeitraum += dateStart.get(Calendar.DAY_OF_MONTH)+"."+(dateStart.get(Calendar.MONTH)+1)+"."+dateStart.get(Calendar.YEAR)+" - ";
			strZeitraum += dateEnde.get(Calendar.DAY_OF_MONTH)+"."+(dateEnde.get(Calendar.MONTH)+1)+"."+dateEnde.get(Calendar.YEAR);
		}
		but04.setText(strZeitraum);
		
		// Listenelement erzeugen, mit Daten füllen und anzeigen
		ListView lv1 = (ListView) view.findViewById(R.id.lv_vitalzeichen);
		// The adapter gets a freshly built list on each resume, so changes from the dialogs appear
		// after the onResume call that follows them.
		ArrayList<PflegeVitalzeichenArray> menue = GetPflegeVitalzeichenArray();
		lv1.setAdapter(new PflegeVitalzeichenAdapter(getActivity(), menue));
		lv1.setDividerHeight(1);
		// Maps the tapped position back to a record id by running the list's query again, in the
		// same newest-first order, and counting only the rows the list would show.
		lv1.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// In the complete period no date filter applies, so the position can be used
				// directly as the cursor position; with cave on, the SQL typ filter yields the
				// same rows the list keeps.
				if(bZeitraumKomplett) {
					if(bCave) {
						// Sorted by year, month, day, hour and minute descending, like the list; a
						// different order would select the wrong record.
						Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ? AND typ = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1"}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
						// If the position lies beyond the cursor, moveToPosition fails and the
						// previous selection stays.
						if (c.moveToPosition(myItemInt)) {
			    			lID_Vitalzeichen = c.getLong(0);
			    		}
						c.close();
					}
					else {
						Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
						if (c.moveToPosition(myItemInt)) {
			    			lID_Vitalzeichen = c.getLong(0);
			    		}
						c.close();
					}
				}
				else if (!bHeute) {
					if(bCave) {
						Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ? AND typ = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1"}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
						// Starts at -1 so the first row inside the range gets index 0; for
						// example, a tap on position 2 selects the third matching row.
						int iCounter = -1;
						if(c.moveToFirst()) {
							do {
								dateAktuell = Calendar.getInstance();
								dateAktuell.clear(); // Übrige Zeitfelder zurücksetzen, damit sie die if-Bedingung nicht verfälschen
								dateAktuell.set(c.getInt(7), c.getInt(6), c.getInt(5), 12, 0); // Setzen auf 12 Uhr
								// Each row's date is compared at noon against dateStart at
								// 00:00:00 and dateEnde at 23:59:59, so records on both boundary
								// days fall inside the range.
								if(dateStart.getTimeInMillis()<=dateAktuell.getTimeInMillis() && dateEnde.getTimeInMillis()>=dateAktuell.getTimeInMillis()) {
									iCounter++;
									if(iCounter == myItemInt) {
										lID_Vitalzeichen = c.getLong(0);
									}
								}
							}
							while (c.moveToNext());
						}		
						c.close();
					}
					else {
						Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
						int iCounter = -1;
						if(c.moveToFirst()) {
							do {
								dateAktuell = Calendar.getInstance();
								dateAktuell.clear(); // Übrige Zeitfelder zurücksetzen, damit sie die if-Bedingung nicht verfälschen
								dateAktuell.set(c.getInt(7), c.getInt(6), c.getInt(5), 12, 0); // Setzen auf 12 Uhr
								if(dateStart.getTimeInMillis()<=dateAktuell.getTimeInMillis() && dateEnde.getTimeInMillis()>=dateAktuell.getTimeInMillis()) {
									iCounter++;
									if(iCounter == myItemInt) {
										lID_Vitalzeichen = c.getLong(0);
									}
								}
							}
							while (c.moveToNext());
						}
						c.close();
					}
				}
				else if(bHeute) {
					if(bCave) {
						Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ? AND typ = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1"}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
						int iCounter = -1;
						if(c.moveToFirst()) {
							do {
								// Only rows of today's date advance the counter, matching the list
								// built in the heute branch.
								if(dateAktuell.get(Calendar.YEAR) == c.getInt(7) && dateAktuell.get(Calendar.MONTH) == c.getInt(6) && dateAktuell.get(Calendar.DAY_OF_MONTH) == c.getInt(5)) {
									iCounter++;
									if(iCounter == myItemInt) {
										lID_Vitalzeichen = c.getLong(0);
									}
								}
							}
							while (c.moveToNext());
						}		
						c.close();
					}
					else {
						Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
						int iCounter = -1;
						if(c.moveToFirst()) {
							do {
								if(dateAktuell.get(Calendar.YEAR) == c.getInt(7) && dateAktuell.get(Calendar.MONTH) == c.getInt(6) && dateAktuell.get(Calendar.DAY_OF_MONTH) == c.getInt(5)) {
									iCounter++;
									if(iCounter == myItemInt) {
										lID_Vitalzeichen = c.getLong(0);
									}
								}
							}
							while (c.moveToNext());
						}
						c.close();
					}
				}
				// Ansicht aktualisieren
				onResume();
            }
        });
		
		// Auf Cave-CheckBox reagieren
		cb01.setOnClickListener(new OnClickListener() {
            // Copies the checkbox state into the static bCave and refreshes, so the list and the
            // click mapping both use the new filter.
            public void onClick(View v) {
				if (cb01.isChecked()) {
					bCave = true;
				}
				else {
					bCave = false;
				}
				// Ansicht aktualisieren
				onResume();
           }
        });
	}
	
	/**
	 * Nothing is saved here; the filter state lives in static fields.
	 */
	public void onPause() {
		super.onPause();
	}

	// Neue Instanz mit leerem Bundle erzeugen
	public static FragmentPflegeVitalzeichen newInstance() {
		// The Bundle carries no values; it only gives the fragment an arguments object.
		Bundle init = new Bundle();
		FragmentPflegeVitalzeichen fragment = new FragmentPflegeVitalzeichen();
		fragment.setArguments(init);
		return fragment;
	}
	
	/**
	 * Callback type for the hosting activity, taking the chosen list position.
	 */
	public interface OnItemSelectedListener {
		void onFragmentPflegeVitalzeichenItemSelectedListener(int iPosition);
	}
	
	/**
	 * Read only by updateDetail.
	 */
	private OnItemSelectedListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Passes the position on to the listener field.
	 */
	public void updateDetail(int iPosition) {
		listener.onFragmentPflegeVitalzeichenItemSelectedListener(iPosition);
	}
	
	// Click Button
    public void onClick(View v) {
		// The add branch opens a form with empty vital fields and date and time prefilled with the
		// current moment.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_pflege_vitalzeichen);
			// Not cancelable, so the dialog closes only through OK (after the checks) or Abbruch.
			dialog.setCancelable(false);
			final EditText et1 = (EditText) dialog.findViewById(R.id.et_systole);
			final EditText et2 = (EditText) dialog.findViewById(R.id.et_diastole);
			final EditText et3 = (EditText) dialog.findViewById(R.id.et_puls);
			final EditText et4 = (EditText) dialog.findViewById(R.id.et_temperatur);
			final EditText et5 = (EditText) dialog.findViewById(R.id.et_atemfrequenz);
			final EditText et6 = (EditText) dialog.findViewById(R.id.et_vigilanz);
			final EditText et7 = (EditText) dialog.findViewById(R.id.et_eg_datum);
			final EditText et8 = (EditText) dialog.findViewById(R.id.et_eg_zeit);
			final CheckBox cb1 = (CheckBox) dialog.findViewById(R.id.cb_cave);
			final Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// Aktuelles Datum und aktuelle Uhrzeit setzen
			dateAktuell = Calendar.getInstance();
			// Date shown as day.month.year without padding; for example, day 5 of the third month
			// gives "5.3." followed by the year.
			et7.setText(dateAktuell.get(Calendar.DAY_OF_MONTH)+"."+(dateAktuell.get(Calendar.MONTH)+1)+"."+dateAktuell.get(Calendar.YEAR));
			// Minutes below 10 get a leading zero, for example 9 hours 5 minutes shows as "9:05";
			// hours stay unpadded.
			if(dateAktuell.get(Calendar.MINUTE)<10) {
				et8.setText(dateAktuell.get(Calendar.HOUR_OF_DAY)+":0"+dateAktuell.get(Calendar.MINUTE));
			}
			else {
				et8.setText(dateAktuell.get(Calendar.HOUR_OF_DAY)+":"+dateAktuell.get(Calendar.MINUTE));
			}
			
			// Auf OK-Button reagieren
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// At least one of the six vital fields must hold text; if all are empty an
					// error is shown and nothing is saved.
					if(et1.getText().toString().equals("") && et2.getText().toString().equals("") && et3.getText().toString().equals("") && et4.getText().toString().equals("") && et5.getText().toString().equals("") && et6.getText().toString().equals("")) {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				    	alertDialog.setTitle(getString(R.string.fehler_0));
				    	alertDialog.setMessage(getString(R.string.fehler_16));
					    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            alertDialog.cancel();
					        }
					    });
					    alertDialog.show();
					}
					else if(StartActivity.stringIsValidDate(et7.getText().toString()) && StartActivity.stringIsValidTime(et8.getText().toString())) {
						// Parsing runs only after the StartActivity date and time checks have
						// accepted both texts.
						Date date = null;
						dateAktuell = Calendar.getInstance(local);
						// Non-lenient "dd.M.yyyy" rejects out-of-range values such as day 32; the
						// "dd" pattern still accepts a single digit, for example "5.3." plus year.
						SimpleDateFormat sdfDate = new SimpleDateFormat("dd.M.yyyy");
						try {sdfDate.setLenient(false); date = sdfDate.parse(et7.getText().toString());} catch (ParseException e) {}
						// Date getters return year minus 1900 and a 0-based month, so 1900 is
						// added back and the month goes straight into Calendar.set.
						dateAktuell.set(date.getYear()+1900, date.getMonth(), date.getDate(), 0, 0, 0);
						// "H:m" reads hours and minutes, with or without padding; only the hour
						// and minute of this second parse are used.
						SimpleDateFormat sdfTime = new SimpleDateFormat("H:m");
						try {sdfTime.setLenient(false); date = sdfTime.parse(et8.getText().toString());} catch (ParseException e) {}
						// Joins the date from the first parse with the time from the second,
						// seconds set to 0.
						dateAktuell.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), 0);
						ContentValues werte = new ContentValues();
						// All values are stored as strings; the month goes in 0-based, which is
						// why every display adds 1.
						werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
						werte.put("systole", et1.getText().toString());
						werte.put("diastole", et2.getText().toString());
						werte.put("puls", et3.getText().toString());
						werte.put("temperatur", et4.getText().toString());
						werte.put("atemfrequenz", et5.getText().toString());
						werte.put("vigilanz", et6.getText().toString());
						// typ 1 marks a cave record, which is what the bCave filter selects.
						if(cb1.isChecked()) {
							werte.put("typ", "1");
						}
						else {
							werte.put("typ", "0");
						}
						werte.put("tag", Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)));
						werte.put("monat", Integer.toString(dateAktuell.get(Calendar.MONTH)));
						werte.put("jahr", Integer.toString(dateAktuell.get(Calendar.YEAR)));
						werte.put("stunde", Integer.toString(dateAktuell.get(Calendar.HOUR_OF_DAY)));
						werte.put("minute", Integer.toString(dateAktuell.get(Calendar.MINUTE)));
						// After the insert the main list in StartActivity is refreshed with its
						// last fragment index, then this view is rebuilt.
						StartActivity.dbConn.insert("vitalzeichen", null, werte);
						dialog.cancel();
						// Hauptliste aktualisieren
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
						// Ansicht aktualisieren
						onResume();
					}
					else {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				    	alertDialog.setTitle(getString(R.string.fehler_0));
				    	// Both checks run; if date and time are both invalid, the time message is
				    	// set last and is the one shown.
				    	if(!StartActivity.stringIsValidDate(et7.getText().toString())) {
				    		alertDialog.setMessage(getString(R.string.fehler_10));
				    	}
				    	if(!StartActivity.stringIsValidTime(et8.getText().toString())) {
				    		alertDialog.setMessage(getString(R.string.fehler_13));
				    	}
					    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            alertDialog.cancel();
					        }
					    });
					    alertDialog.show();
					}
				}
			});
			
			// Auf Abbruch-Button reagieren
			but2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					// Ansicht aktualisieren
					onResume();
				}
			});
			
			dialog.show();
    	}
		else if (v.equals(view.findViewById(R.id.b_edit))) {
			// The edit branch uses the same form, filled from the record whose id is
			// lID_Vitalzeichen.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_pflege_vitalzeichen);
			dialog.setCancelable(false);
			final EditText et1 = (EditText) dialog.findViewById(R.id.et_systole);
			final EditText et2 = (EditText) dialog.findViewById(R.id.et_diastole);
			final EditText et3 = (EditText) dialog.findViewById(R.id.et_puls);
			final EditText et4 = (EditText) dialog.findViewById(R.id.et_temperatur);
			final EditText et5 = (EditText) dialog.findViewById(R.id.et_atemfrequenz);
			final EditText et6 = (EditText) dialog.findViewById(R.id.et_vigilanz);
			final EditText et7 = (EditText) dialog.findViewById(R.id.et_eg_datum);
			final EditText et8 = (EditText) dialog.findViewById(R.id.et_eg_zeit);
			final CheckBox cb1 = (CheckBox) dialog.findViewById(R.id.cb_cave);
			final Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// Daten aus Datenbank holen
			Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "systole", "diastole", "puls", "temperatur", "atemfrequenz", "vigilanz", "typ", "stunde", "minute", "tag", "monat", "jahr" }, "_id = ?", new String[] {Long.toString(lID_Vitalzeichen)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
			if(c.moveToFirst()) {
				et1.setText(c.getString(2));
				et2.setText(c.getString(3));
				et3.setText(c.getString(4));
				et4.setText(c.getString(5));
				et5.setText(c.getString(6));
				et6.setText(c.getString(7));
				// Columns 11, 12 and 13 are day, month and year; the stored 0-based month is shown
				// plus one so the save parser reads it back correctly.
				et7.setText(c.getInt(11)+"."+(c.getInt(12)+1)+"."+c.getInt(13));
				if(c.getInt(10)<10) {
					et8.setText(c.getInt(9)+":0"+c.getInt(10));
				}
				else {
					et8.setText(c.getInt(9)+":"+c.getInt(10));
				}			
				// Only the exact string "1" checks the cave box; any other typ leaves it
				// unchecked.
				if(c.getString(8).equals("1")) {
					cb1.setChecked(true);
				}
				else {
					cb1.setChecked(false);
				}
			}
			c.close();
			
			// Cursor setzen
			et1.setSelection(et1.getText().length());
			
			// Auf OK-Button reagieren
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same empty and date/time checks as when adding; the update below writes
					// every field except pat_id, so the record stays with its patient.
					if(et1.getText().toString().equals("") && et2.getText().toString().equals("") && et3.getText().toString().equals("") && et4.getText().toString().equals("") && et5.getText().toString().equals("") && et6.getText().toString().equals("")) {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				    	alertDialog.setTitle(getString(R.string.fehler_0));
				    	alertDialog.setMessage(getString(R.string.fehler_16));
					    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            alertDialog.cancel();
					        }
					    });
					    alertDialog.show();
					}
					else if(StartActivity.stringIsValidDate(et7.getText().toString()) && StartActivity.stringIsValidTime(et8.getText().toString())) {
						Date date = null;
						dateAktuell = Calendar.getInstance(local);
						SimpleDateFormat sdfDate = new SimpleDateFormat("dd.M.yyyy");
						try {sdfDate.setLenient(false); date = sdfDate.parse(et7.getText().toString());} catch (ParseException e) {}
						dateAktuell.set(date.getYear()+1900, date.getMonth(), date.getDate(), 0, 0, 0);
						SimpleDateFormat sdfTime = new SimpleDateFormat("H:m");
						try {sdfTime.setLenient(false); date = sdfTime.parse(et8.getText().toString());} catch (ParseException e) {}
						dateAktuell.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), 0);
						ContentValues werte = new ContentValues();
						werte.put("systole", et1.getText().toString());
						werte.put("diastole", et2.getText().toString());
						werte.put("puls", et3.getText().toString());
						werte.put("temperatur", et4.getText().toString());
						werte.put("atemfrequenz", et5.getText().toString());
						werte.put("vigilanz", et6.getText().toString());
						if(cb1.isChecked()) {
							werte.put("typ", "1");
						}
						else {
							werte.put("typ", "0");
						}
						werte.put("tag", Integer.toString(dateAktuell.get(Calendar.DAY_OF_MONTH)));
						werte.put("monat", Integer.toString(dateAktuell.get(Calendar.MONTH)));
						werte.put("jahr", Integer.toString(dateAktuell.get(Calendar.YEAR)));
						werte.put("stunde", Integer.toString(dateAktuell.get(Calendar.HOUR_OF_DAY)));
						werte.put("minute", Integer.toString(dateAktuell.get(Calendar.MINUTE)));
						// Unlike adding, saving here refreshes only this fragment, not the main
						// list.
						StartActivity.dbConn.update("vitalzeichen", werte, "_id = ?", new String[] {Long.toString(lID_Vitalzeichen)});
						dialog.cancel();
						// Ansicht aktualisieren
						onResume();
					}
					else {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				    	alertDialog.setTitle(getString(R.string.fehler_0));
				    	if(!StartActivity.stringIsValidDate(et7.getText().toString())) {
				    		alertDialog.setMessage(getString(R.string.fehler_10));
				    	}
				    	if(!StartActivity.stringIsValidTime(et8.getText().toString())) {
				    		alertDialog.setMessage(getString(R.string.fehler_13));
				    	}
					    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            alertDialog.cancel();
					        }
					    });
					    alertDialog.show();
					}
				}
			});
			
			// Auf Abbruch-Button reagieren
			but2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					// Ansicht aktualisieren
					onResume();
				}
			});
			
			dialog.show();
    	}
		else if (v.equals(view.findViewById(R.id.b_loeschen))) {
	    	// Warnung, Eintrag wirklich löschen
	    	final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	    	// Asks for confirmation; only the positive button deletes.
	    	alertDialog.setTitle(getString(R.string.frage_0));
	    	alertDialog.setMessage(getString(R.string.frage_4));
	    	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int which) {
	    	    	// Deletes by id, then clears the selection so onResume disables edit and
	    	    	// delete again.
	    	    	StartActivity.dbConn.delete("vitalzeichen", "_id = ?", new String[] {Long.toString(lID_Vitalzeichen)});
	    	    	lID_Vitalzeichen = 0;
	    	    	alertDialog.cancel();
	    	    	// Hauptliste aktualisieren
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	    	    	// Ansicht aktualisieren
					onResume();
	    	    }
	    	});
	    	alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int which) {
	    	        alertDialog.cancel();
	    	    }
	    	});
	    	alertDialog.show();
	    }
		else if (v.equals(view.findViewById(R.id.b_zeitraum))) {
			// The period dialog lets the user choose complete, today or a custom from-to range.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitraum);
			dialog.setCancelable(false);
			final EditText et1 = (EditText) dialog.findViewById(R.id.et_start);
			final EditText et2 = (EditText) dialog.findViewById(R.id.et_ende);
			final CheckBox cb1 = (CheckBox) dialog.findViewById(R.id.cb_komplett);
			final CheckBox cb2 = (CheckBox) dialog.findViewById(R.id.cb_heute);
			final Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// The current flags and Calendar references are kept so Abbruch can restore them,
			// since the checkboxes change the static state at once.
			final boolean bKomplettAlt = bZeitraumKomplett;
			final boolean bHeuteAlt = bHeute;
			final Calendar dateStartAlt = dateStart;
			final Calendar dateEndeAlt = dateEnde;
			
			// Checkboxen und Zeitraum setzen
			if (bZeitraumKomplett) {
				cb1.setChecked(true);
				et1.setEnabled(false);
				et2.setEnabled(false);
			}
			else {
				cb1.setChecked(false);
			}
			if (bHeute) {
				cb2.setChecked(true);
				et1.setEnabled(false);
				et2.setEnabled(false);
			}
			else {
				cb2.setChecked(false);
			}
			// Cursor placed at the end of the start date for editing.
			et1.setText(dateStart.get(Calendar.DAY_OF_MONTH)+"."+(dateStart.get(Calendar.MONTH)+1)+"."+dateStart.get(Calendar.YEAR));
			et1.setSelection(et1.getText().length());
			et2.setText(dateEnde.get(Calendar.DAY_OF_MONTH)+"."+(dateEnde.get(Calendar.MONTH)+1)+"."+dateEnde.get(Calendar.YEAR));
			
			// Auf Cb1 reagieren
			cb1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// "komplett" and "heute" exclude each other. The static flags change as soon
					// as a box is clicked; Abbruch restores the earlier ones.
					if(cb1.isChecked()) {
						cb2.setChecked(false);
						et1.setEnabled(false);
						et2.setEnabled(false);
						bZeitraumKomplett = true;
						bHeute = false;
					}
					else {
						et1.setEnabled(true);
						et2.setEnabled(true);
						bZeitraumKomplett = false;
					}
				}
			});
			
			// Auf Cb2 reagieren
			cb2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Choosing today unticks complete, sets both bounds to new Calendar instances
					// for the current moment and shows that date in both fields.
					if(cb2.isChecked()) {
						cb1.setChecked(false);
						dateStart = Calendar.getInstance();
						dateEnde = Calendar.getInstance();
						et1.setText(dateStart.get(Calendar.DAY_OF_MONTH)+"."+(dateStart.get(Calendar.MONTH)+1)+"."+dateStart.get(Calendar.YEAR));
						et1.setSelection(et1.getText().length());
						et2.setText(dateEnde.get(Calendar.DAY_OF_MONTH)+"."+(dateEnde.get(Calendar.MONTH)+1)+"."+dateEnde.get(Calendar.YEAR));
						et1.setEnabled(false);
						et2.setEnabled(false);
						bHeute = true;
						bZeitraumKomplett = false;
					}
					else {
						et1.setEnabled(true);
						et2.setEnabled(true);
						bHeute = false;
					}
				}
			});
			
			// Auf OK-Button reagieren
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With today or complete chosen, the date fields are ignored and the dialog
					// closes at once.
					if(bHeute || bZeitraumKomplett) {
						dialog.cancel();
						// Ansicht aktualisieren
						onResume();
					}
					else if(StartActivity.stringIsValidDate(et1.getText().toString()) && StartActivity.stringIsValidDate(et2.getText().toString())) {
						Date date = null;
						SimpleDateFormat sdfDate = new SimpleDateFormat("dd.M.yyyy");
						try {sdfDate.setLenient(false); date = sdfDate.parse(et1.getText().toString());} catch (ParseException e) {}
						// The start is set to 00:00:00 and the end to 23:59:59 of the entered
						// days, so a range with the same day twice covers that whole day.
						dateStart.set(date.getYear()+1900, date.getMonth(), date.getDate(), 0, 0, 0);
						try {sdfDate.setLenient(false); date = sdfDate.parse(et2.getText().toString());} catch (ParseException e) {}
						dateEnde.set(date.getYear()+1900, date.getMonth(), date.getDate(), 23, 59, 59);
						dialog.cancel();
						// Ansicht aktualisieren
						onResume();
					}
					else {
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				    	alertDialog.setTitle(getString(R.string.fehler_0));
				    	alertDialog.setMessage(getString(R.string.fehler_10));
					    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) {
					            alertDialog.cancel();
					        }
					    });
					    alertDialog.show();
					}
				}
			});
			
			// Auf Abbruch-Button reagieren
			but2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Puts back the flags and the Calendar objects held when the dialog opened.
					bZeitraumKomplett = bKomplettAlt;
					bHeute = bHeuteAlt;
					dateStart = dateStartAlt;
					dateEnde = dateEndeAlt;
					dialog.cancel();
					// Ansicht aktualisieren
					onResume();
				}
			});
			
			dialog.show();
		}
	}
    
    /**
     * Builds the list rows for the current filter; each branch reads all records of the patient,
     * newest first, and keeps rows that pass the period check and, with bCave set, only typ 1.
     */
    private ArrayList<PflegeVitalzeichenArray> GetPflegeVitalzeichenArray() {
    	// Zurückgegebenes Ergebnis in eine ArrayList geben
    	ArrayList<PflegeVitalzeichenArray> menue = new ArrayList<PflegeVitalzeichenArray>();
    	// Complete period: every row of the patient passes, subject only to the cave filter.
    	if(bZeitraumKomplett) {
    		// Datenbankabfrage
    		Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "vigilanz", "stunde", "minute", "tag", "monat", "jahr", "systole", "diastole", "puls", "temperatur", "atemfrequenz" }, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
    		if(c.moveToFirst()) {
	    		do {
	    			PflegeVitalzeichenArray pva = new PflegeVitalzeichenArray();
	    			pva.setTyp(c.getString(2));
	    			String strHelper = "";
	    			// The selected record is marked with "> " in front of its time label.
	    			if (lID_Vitalzeichen == c.getLong(0)) {
	    				strHelper += "> ";
	    			}
	    			if (c.getInt(6)<10) {
	    				strHelper += "0"+c.getInt(6);
	    			}
	    			else {
	    				strHelper += c.getInt(6);
	    			}
	    			strHelper += ".";
	    			// Month is 0-based, so an index below 9 means a displayed month below 10 that
	    			// needs a leading zero; index 8 gives "09", index 9 gives "10".
	    			if (c.getInt(7)<9) {
	    				strHelper += "0"+(c.getInt(7)+1);
	    			}
	    			else {
	    				strHelper += (c.getInt(7)+1);
	    			}
	    			strHelper += ".";
	    			strHelper += c.getInt(8);
	    			strHelper += " / ";
	    			if (c.getInt(4)<10) {
	    				strHelper += "0"+c.getInt(4);
	    			}
	    			else {
	    				strHelper += c.getInt(4);
	    			}
	    			strHelper += ":";
	    			if (c.getInt(5)<10) {
	    				strHelper += "0"+c.getInt(5);
	    			}
	    			else {
	    				strHelper += c.getInt(5);
	    			}
	    			pva.setZeit(strHelper);
	    			pva.setVigilanz(c.getString(3));
	    			// Blood pressure shows as systole/diastole only when both values are
	    			// non-empty; otherwise the column is blank.
	    			if (!c.getString(9).equals("") && !c.getString(10).equals("")) {
	    				pva.setRR(c.getString(9)+"/"+c.getString(10));
	    			}
	    			else {
	    				pva.setRR("");
	    			}
	    			pva.setPuls(c.getString(11));
	    			pva.setTemperatur(c.getString(12));
	    			pva.setAtemfrequenz(c.getString(13));
	    			// Without the cave filter every built row is added; with it, only rows whose
	    			// typ reads as 1.
	    			if(!bCave) {
	    				menue.add(pva);
	        		}
	        		else if (bCave && c.getInt(2) == 1) {
	        			menue.add(pva);
	        		}	
	    		}
	    		while (c.moveToNext());
    		}
    		c.close();
    	}
    	else if(bHeute) {
    		// Sets dateAktuell to now; the heute branch of the list click handler compares against
    		// this value.
    		dateAktuell = Calendar.getInstance();
    		// Datenbankabfrage
    		Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "vigilanz", "stunde", "minute", "tag", "monat", "jahr", "systole", "diastole", "puls", "temperatur", "atemfrequenz" }, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
    		if(c.moveToFirst()) {
	    		do {
	    			PflegeVitalzeichenArray pva = new PflegeVitalzeichenArray();
	    			pva.setTyp(c.getString(2));
	    			String strHelper = "";
	    			if (lID_Vitalzeichen == c.getLong(0)) {
	    				strHelper += "> ";
	    			}
	    			if (c.getInt(6)<10) {
	    				strHelper += "0"+c.getInt(6);
	    			}
	    			else {
	    				strHelper += c.getInt(6);
	    			}
	    			strHelper += ".";
	    			if (c.getInt(7)<9) {
	    				strHelper += "0"+(c.getInt(7)+1);
	    			}
	    			else {
	    				strHelper += (c.getInt(7)+1);
	    			}
	    			strHelper += ".";
	    			strHelper += c.getInt(8);
	    			strHelper += " / ";
	    			if (c.getInt(4)<10) {
	    				strHelper += "0"+c.getInt(4);
	    			}
	    			else {
	    				strHelper += c.getInt(4);
	    			}
	    			strHelper += ":";
	    			if (c.getInt(5)<10) {
	    				strHelper += "0"+c.getInt(5);
	    			}
	    			else {
	    				strHelper += c.getInt(5);
	    			}
	    			pva.setZeit(strHelper);
	    			pva.setVigilanz(c.getString(3));
	    			if (!c.getString(9).equals("") && !c.getString(10).equals("")) {
	    				pva.setRR(c.getString(9)+"/"+c.getString(10));
	    			}
	    			else {
	    				pva.setRR("");
	    			}
	    			pva.setPuls(c.getString(11));
	    			pva.setTemperatur(c.getString(12));
	    			pva.setAtemfrequenz(c.getString(13));
	    			// A row passes only if its stored year, 0-based month and day equal today's.
	    			if(dateAktuell.get(Calendar.YEAR) == c.getInt(8) && dateAktuell.get(Calendar.MONTH) == c.getInt(7) && dateAktuell.get(Calendar.DAY_OF_MONTH) == c.getInt(6)) {
	    	    		if(!bCave) {
	    					menue.add(pva);
	    	    		}
	    	    		else if (bCave && c.getInt(2) == 1) {
	    	    			menue.add(pva);
	    	    		}
	    			}	
	    		}
	    		while (c.moveToNext());
    		}
    		c.close();
    	}
    	else {
    		// Datenbankabfrage
    		Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[] { "_id", "pat_id", "typ", "vigilanz", "stunde", "minute", "tag", "monat", "jahr", "systole", "diastole", "puls", "temperatur", "atemfrequenz" }, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null,"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
    		if(c.moveToFirst()) {
	    		do {
	    			PflegeVitalzeichenArray pva = new PflegeVitalzeichenArray();
	    			pva.setTyp(c.getString(2));
	    			String strHelper = "";
	    			if (lID_Vitalzeichen == c.getLong(0)) {
	    				strHelper += "> ";
	    			}
	    			if (c.getInt(6)<10) {
	    				strHelper += "0"+c.getInt(6);
	    			}
	    			else {
	    				strHelper += c.getInt(6);
	    			}
	    			strHelper += ".";
	    			if (c.getInt(7)<9) {
	    				strHelper += "0"+(c.getInt(7)+1);
	    			}
	    			else {
	    				strHelper += (c.getInt(7)+1);
	    			}
	    			strHelper += ".";
	    			strHelper += c.getInt(8);
	    			strHelper += " / ";
	    			if (c.getInt(4)<10) {
	    				strHelper += "0"+c.getInt(4);
	    			}
	    			else {
	    				strHelper += c.getInt(4);
	    			}
	    			strHelper += ":";
	    			if (c.getInt(5)<10) {
	    				strHelper += "0"+c.getInt(5);
	    			}
	    			else {
	    				strHelper += c.getInt(5);
	    			}
	    			pva.setZeit(strHelper);
	    			pva.setVigilanz(c.getString(3));
	    			if (!c.getString(9).equals("") && !c.getString(10).equals("")) {
	    				pva.setRR(c.getString(9)+"/"+c.getString(10));
	    			}
	    			else {
	    				pva.setRR("");
	    			}
	    			pva.setPuls(c.getString(11));
	    			pva.setTemperatur(c.getString(12));
	    			pva.setAtemfrequenz(c.getString(13));
	    			
	    			// clear() zeroes the remaining fields, so the comparison uses exactly noon of
	    			// the stored day.
	    			dateAktuell = Calendar.getInstance();
					dateAktuell.clear(); // Übrige Zeitfelder zurücksetzen, damit sie die if-Bedingung nicht verfälschen
					dateAktuell.set(c.getInt(8), c.getInt(7), c.getInt(6), 12, 0); // Setzen auf 12 Uhr
					// Inclusive on both sides; together with the 00:00:00 start and 23:59:59 end,
					// a record on either boundary day is listed.
					if(dateStart.getTimeInMillis()<=dateAktuell.getTimeInMillis() && dateEnde.getTimeInMillis()>=dateAktuell.getTimeInMillis()) {
						if(!bCave) {
	    					menue.add(pva);
	    				}
	    				else if (bCave && c.getInt(2) == 1) {
	    					menue.add(pva);
	    				}
					}	
	    		}
	    		while (c.moveToNext());
    		}
	    	c.close();
    	}
    	// Returns an empty list when the patient has no matching records or no patient is
    	// selected.
    	return menue;
	}
}
