/*
 * Lists the measurement rows of the patient chosen in StartActivity and lets the user add, edit
 * and delete them and filter them by cave flag, today or a date range. onResume is the central
 * refresh: it sets the button states, rebuilds both lists from the "messwerte" table and
 * re-attaches the list listeners, and almost every handler ends by calling it. Static fields hold
 * the chosen measurement type, the chosen row id and the filter flags; StartActivity's static
 * fields supply the database connection, the patient id and the saved scroll positions. The type
 * list is shown alphabetically, so each click maps its position back to the resource array index
 * that is stored as typ_id.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FragmentMesswerte extends Fragment implements View.OnClickListener {
	private static Button but1, but2, but3, but4;
	private static CheckBox cb1;
	/**
	 * Position in the alphabetically sorted type list, not the resource index; -1 means no type is
	 * chosen, which keeps the add button disabled in onResume.
	 */
	private static int iGewaehlterMenuepunkt = 0; 	// zuerst ist der oberste
													// Menuepunkt gewaehlt
	static Calendar dateAktuell, dateStart, dateEnde;
	/**
	 * Filter flags read by onResume, GetMesswerteArray and the row click handler; the period
	 * dialog keeps bHeute and bZeitraumKomplett from both being true, and bHeute is checked first.
	 */
	static boolean bCave, bZeitraumKomplett, bHeute;

	private OnItemSelectedListener listener;
	private View view;
	private Locale local = Locale.getDefault();
	/**
	 * Index into the unsorted array_messwerte resource; this is the value written to and queried
	 * as typ_id.
	 */
	private static int iMesswertAuswahl;
	/**
	 * _id of the selected measurement row, or 0 for none; 0 disables edit and delete and
	 * suppresses the "> " marker in the list.
	 */
	public static long lID_Messwert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A menu choice in StartActivity is a sorted-list position and is translated to the
		// unsorted index. Example: array {"C","A","B"} sorts to {"A","B","C"}; position 0 is "A",
		// which sits at index 1, so iMesswertAuswahl becomes 1.
		super.onCreate(savedInstanceState);
		// Wurde im Menu ein Punkt gewaehlt?
		if (StartActivity.iMenuepunktMesswertAuswahlMenu != -1) {
			iGewaehlterMenuepunkt = StartActivity.iMenuepunktMesswertAuswahlMenu;
			String[] mMenueArray = getResources().getStringArray(
					R.array.array_messwerte);
			String[] mMenueArrayHelper = getResources().getStringArray(
					R.array.array_messwerte);
			Arrays.sort(mMenueArrayHelper);
			// With duplicate names the loop keeps the last matching index.
			for (int i = 0; i < mMenueArray.length; i++) {
				if (mMenueArrayHelper[iGewaehlterMenuepunkt]
						.equals(mMenueArray[i])) {
					iMesswertAuswahl = i;
				}
			}
		} else {
			// Without a menu choice both the local and the StartActivity value are set to -1, so
			// no type counts as chosen.
			iGewaehlterMenuepunkt = -1;
			StartActivity.iMenuepunktMesswertAuswahlMenu = -1;
		}
		// Each creation resets the filters to the complete period without the cave filter; start
		// and end are initialised to the current moment.
		bCave = false;
		bZeitraumKomplett = true;
		bHeute = false;
		dateStart = Calendar.getInstance();
		dateEnde = Calendar.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The buttons and the checkbox go into static fields that onResume changes later, so
		// onResume must run after this method.
		view = inflater.inflate(R.layout.messwerte, container, false);
		but1 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but1.setOnClickListener(this);
		but2 = (Button) view.findViewById(R.id.b_edit);
		but2.setOnClickListener(this);
		but3 = (Button) view.findViewById(R.id.b_loeschen);
		but3.setOnClickListener(this);
		but4 = (Button) view.findViewById(R.id.b_zeitraum);
		but4.setOnClickListener(this);
		cb1 = (CheckBox) view.findViewById(R.id.cb_cave);
		cb1.setOnClickListener(this);
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		// Buttons anpassen
		but1.setClickable(false);
		but1.setBackgroundColor(Color.rgb(255, 255, 255));
		but1.setTextColor(Color.rgb(255, 255, 255));
		but2.setClickable(false);
		but2.setBackgroundColor(Color.rgb(255, 255, 255));
		but2.setTextColor(Color.rgb(255, 255, 255));
		but3.setClickable(false);
		but3.setBackgroundColor(Color.rgb(255, 255, 255));
		but3.setTextColor(Color.rgb(255, 255, 255));
		but4.setClickable(false);
		but4.setBackgroundColor(Color.rgb(255, 255, 255));
		but4.setTextColor(Color.rgb(255, 255, 255));
		cb1.setEnabled(false);
		// A patient id of 0 means no patient is selected, so everything stays disabled.
		if (StartActivity.lID_Patient != 0) {
			// Patient ist ausgewaehlt
			if (iGewaehlterMenuepunkt != -1) {
				// Messwert ist auswaehlt
				but1.setClickable(true);
				but1.setBackgroundColor(Color.rgb(238, 255, 238));
				but1.setTextColor(Color.rgb(0, 0, 0));
			}
			but4.setClickable(true);
			but4.setBackgroundColor(Color.rgb(255, 255, 255));
			but4.setTextColor(Color.rgb(0, 0, 0));
			cb1.setEnabled(true);
			// Edit and delete act on lID_Messwert, so they are enabled only once a row has been
			// clicked.
			if (lID_Messwert != 0) {
				but2.setClickable(true);
				but2.setBackgroundColor(Color.rgb(238, 238, 255));
				but2.setTextColor(Color.rgb(0, 0, 0));
				but3.setClickable(true);
				but3.setBackgroundColor(Color.rgb(255, 238, 238));
				but3.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		// Zeitraum
		String strZeitraum = getString(R.string.zeitraum) + " ";
		// bHeute is tested before bZeitraumKomplett. A custom range is shown as day.month.year
		// without zero padding; Calendar.MONTH is 0-based, so 1 is added (MONTH 0 shows as 1).
		if (bHeute) {
			strZeitraum = strZeitraum + getString(R.string.heute);
		} else if (bZeitraumKomplett) {
			strZeitraum = strZeitraum + getString(R.string.komplett);
		} else {
			strZeitraum = strZeitraum + dateStart.get(Calendar.DAY_OF_MONTH)
					+ "." + (dateStart.get(Calendar.MONTH) + 1) + "."
					+ dateStart.get(Calendar.YEAR) + " - ";
			strZeitraum = strZeitraum + dateEnde.get(Calendar.DAY_OF_MONTH)
					+ "." + (dateEnde.get(Calendar.MONTH) + 1) + "."
					+ dateEnde.get(Calendar.YEAR);
		}
		but4.setText(strZeitraum);
		// This listener replaces the fragment's own click listener set in onCreateView; toggling
		// updates bCave and rebuilds both lists through onResume.
		cb1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (cb1.isChecked()) {
					bCave = true;
				} else {
					bCave = false;
				}
				onResume();
			}
		});

		// menue1
		final ListView lv1 = (ListView) view
				.findViewById(R.id.lv_messwerte_auswahl);
		// The type list is rebuilt on every refresh so its counts and selection mark stay current;
		// the scroll position saved in StartActivity is restored afterwards.
		ArrayList<MesswerteAuswahlArray> menue = GetMesswerteAuswahlArray();
		lv1.setAdapter(new MesswerteAuswahlAdapter(getActivity(), menue));
		lv1.setSelectionFromTop(StartActivity.iMesswerteAuswahlIndex,
				StartActivity.iMesswerteAuswahlTop);
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The first visible position and its pixel offset are saved when scrolling
				// changes, so setSelectionFromTop can return to the same spot after the next
				// rebuild.
				StartActivity.iMesswerteAuswahlIndex = lv1
						.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				StartActivity.iMesswerteAuswahlTop = (v == null) ? 0 : v
						.getTop();
			}
		});
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int myItemInt, long id) {
				// The clicked position is sorted order; the loop below finds the matching unsorted
				// index, as in onCreate.
				StartActivity.iMenuepunktMesswertAuswahlMenuOLD = myItemInt;
				iGewaehlterMenuepunkt = myItemInt;
				StartActivity.iMenuepunktMesswertAuswahlMenu = myItemInt;
				String[] mMenueArray = getResources().getStringArray(
						R.array.array_messwerte);
				String[] mMenueArrayHelper = getResources().getStringArray(
						R.array.array_messwerte);
				Arrays.sort(mMenueArrayHelper);
				for (int j = 0; j < mMenueArray.length; j++) {
					if (mMenueArrayHelper[iGewaehlterMenuepunkt]
							.equals(mMenueArray[j])) {
						// The selected row is cleared only when the type actually changes, so
						// clicking the same type again keeps the current selection.
						if (iMesswertAuswahl != j) {
							lID_Messwert = 0;
						}
						iMesswertAuswahl = j;
					}
				}
				// A refresh enables the add button and reloads the measurement list for the new
				// type.
				onResume();
			}
		});
		// menue2
		final ListView lv2 = (ListView) view
				.findViewById(R.id.lv_messwerte_anzeige);
		ArrayList<MesswerteArray> menue2 = GetMesswerteArray();
		lv2.setAdapter(new MesswerteAdapter(getActivity(), menue2));
		lv2.setSelectionFromTop(StartActivity.iMesswerteAnzeigeIndex,
				StartActivity.iMesswerteAnzeigeTop);
		lv2.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				StartActivity.iMesswerteAnzeigeIndex = lv2
						.getFirstVisiblePosition();
				View v = lv2.getChildAt(0);
				StartActivity.iMesswerteAnzeigeTop = (v == null) ? 0 : v
						.getTop();
			}
		});
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// The list holds only rows that passed GetMesswerteArray's filters, so the position is
			// mapped back to an _id by re-running the same query and filters in the same sort
			// order. Changing the order or the filters in one place without the other selects the
			// wrong row.
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					final int myItemInt, long myLng) {
				// Wenn Button "Alle" gesetzt
				if (bZeitraumKomplett) {
					// In the complete period the SQL already applies the cave filter, so the
					// cursor position equals the list position.
					if (bCave) {
						// nur Cave
						Cursor c = StartActivity.dbConn.query(true, "messwerte",
								new String[] { "_id", "pat_id", "typ_id",
										"wert", "cave", "stunde", "minute",
										"tag", "monat", "jahr" },
								"pat_id = ? AND cave = ? AND typ_id = ?",
								new String[] {
										Long.toString(StartActivity.lID_Patient),
										"1",
										Integer.toString(iMesswertAuswahl) },
								null, null,
								"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
								null);
						if (c.moveToPosition(myItemInt)) {
							lID_Messwert = c.getLong(0);
						}
						c.close();
					} else {
						// vollstaendig
						Cursor c = StartActivity.dbConn.query(true, "messwerte",
								new String[] { "_id", "pat_id", "typ_id",
										"wert", "cave", "stunde", "minute",
										"tag", "monat", "jahr" },
								"pat_id = ? AND typ_id = ?",
								new String[] {
										Long.toString(StartActivity.lID_Patient),
										Integer.toString(iMesswertAuswahl) },
								null, null,
								"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
								null);
						if (c.moveToPosition(myItemInt)) {
							lID_Messwert = c.getLong(0);
						}
						c.close();
					}
				} else {
					if (!bHeute) {
						// Zeitraum
						if (bCave) {
							// nur Cave
							Cursor c = StartActivity.dbConn.query(true,
									"messwerte", new String[] { "_id", "pat_id",
											"typ_id", "wert", "cave", "stunde",
											"minute", "tag", "monat", "jahr" },
									"pat_id = ? AND cave = ? AND typ_id = ?",
									new String[] {
											Long.toString(StartActivity.lID_Patient),
											"1",
											Integer.toString(iMesswertAuswahl) },
									null,
									null,
									"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
									null);
							if (c.moveToFirst()) {
								// The counter starts at -1 so the first row that passes the filter
								// gets position 0, matching the list index.
								int iCounter = -1;
								do {
									dateAktuell = Calendar.getInstance();
									dateAktuell.clear();
									// Each row's day is placed at noon. The period runs from
									// dateStart at 00:00:00 to dateEnde at 23:59:59, so noon of
									// any day within it lies inside both bounds. monat is stored
									// 0-based like Calendar.MONTH, so it is passed unchanged.
									dateAktuell.set(c.getInt(9),
											c.getInt(8), c.getInt(7), 12, 0);
									if (dateStart.getTimeInMillis() <= dateAktuell
											.getTimeInMillis()
											&& dateEnde.getTimeInMillis() >= dateAktuell
													.getTimeInMillis()) {
										iCounter++;
										if (iCounter == myItemInt) {
											// gefunden, jetzt
											lID_Messwert = c.getLong(0);
										}
									}
								} while (c.moveToNext());
							}
							c.close();
						} else {
							// vollstaendig
							Cursor c = StartActivity.dbConn.query(true,
									"messwerte", new String[] { "_id", "pat_id",
											"typ_id", "wert", "cave", "stunde",
											"minute", "tag", "monat", "jahr" },
									"pat_id = ? AND typ_id = ?",
									new String[] {
											Long.toString(StartActivity.lID_Patient),
											Integer.toString(iMesswertAuswahl) },
									null,
									null,
									"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
									null);
							if (c.moveToFirst()) {
								int iCounter = -1;
								do {
									dateAktuell = Calendar.getInstance();
									dateAktuell.clear();
									dateAktuell.set(c.getInt(9),
											c.getInt(8), c.getInt(7), 12, 0);
									if (dateStart.getTimeInMillis() <= dateAktuell
											.getTimeInMillis()
											&& dateEnde.getTimeInMillis() >= dateAktuell
													.getTimeInMillis()) {
										iCounter++;
										if (iCounter == myItemInt) {
											// gefunden, jetzt
											lID_Messwert = c.getLong(0);
										}
									}
								} while (c.moveToNext());
							}
							c.close();
						}
					} else {
						// Heute
						if (bCave) {
							// nur Cave
							Cursor c = StartActivity.dbConn.query(true,
									"messwerte", new String[] { "_id", "pat_id",
											"typ_id", "wert", "cave", "stunde",
											"minute", "tag", "monat", "jahr" },
									"pat_id = ? AND cave = ? AND typ_id = ?",
									new String[] {
											Long.toString(StartActivity.lID_Patient),
											"1",
											Integer.toString(iMesswertAuswahl) },
									null,
									null,
									"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
									null);
							if (c.moveToFirst()) {
								int iCounter = -1;
								do {
									// The comparison uses dateAktuell, which GetMesswerteArray
									// sets to the current time for each row while building the
									// list in today mode.
									if (dateAktuell.get(Calendar.YEAR) == c
											.getInt(9)
											&& dateAktuell.get(Calendar.MONTH) == c
													.getInt(8)
											&& dateAktuell
													.get(Calendar.DAY_OF_MONTH) == c
													.getInt(7)) {
										iCounter++;
										if (iCounter == myItemInt) {
											// gefunden, jetzt
											lID_Messwert = c.getLong(0);
										}
									}
								} while (c.moveToNext());
							}
							c.close();
						} else {
							// vollstaendig
							Cursor c = StartActivity.dbConn.query(true,
									"messwerte", new String[] { "_id", "pat_id",
											"typ_id", "wert", "cave", "stunde",
											"minute", "tag", "monat", "jahr" },
									"pat_id = ? AND typ_id = ?",
									new String[] {
											Long.toString(StartActivity.lID_Patient),
											Integer.toString(iMesswertAuswahl) },
									null,
									null,
									"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
									null);
							if (c.moveToFirst()) {
								int iCounter = -1;
								do {
									if (dateAktuell.get(Calendar.YEAR) == c
											.getInt(9)
											&& dateAktuell.get(Calendar.MONTH) == c
													.getInt(8)
											&& dateAktuell
													.get(Calendar.DAY_OF_MONTH) == c
													.getInt(7)) {
										iCounter++;
										if (iCounter == myItemInt) {
											// gefunden, jetzt
											lID_Messwert = c.getLong(0);
										}
									}
								} while (c.moveToNext());
							}
							c.close();
						}
					}
				}
				// The refresh redraws the list so the "> " marker moves to the newly selected row
				// and edit and delete become enabled.
				onResume();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentMesswerte newInstance() {
		Bundle init = new Bundle();
		FragmentMesswerte fragment = new FragmentMesswerte();
		fragment.setArguments(init);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Forwards the item to the listener field.
	 */
	public void updateDetail(int item) {
		listener.onFragmentMesswerteItemSelectedListener(item);
	}

	public interface OnItemSelectedListener {
		public void onFragmentMesswerteItemSelectedListener(int item);
	}

	/**
	 * Each branch compares the clicked view with a view looked up in the inflated layout; they are
	 * independent if statements, not an else chain.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			String[] mMenueArray = getResources().getStringArray(
					R.array.array_messwerte);
			// The add dialog starts with the current time, and the picker below edits this same
			// Calendar. The dialog cannot be cancelled, so only its buttons close it.
			dateAktuell = Calendar.getInstance(local);
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_messwert);
			dialog.setCancelable(false);
			TextView tv01 = (TextView) dialog.findViewById(R.id.tv_1);
			final EditText et01 = (EditText) dialog.findViewById(R.id.et_eingabe);
			Button but01 = (Button) dialog.findViewById(R.id.b_ok);
			Button but02 = (Button) dialog.findViewById(R.id.b_abbruch);
			final Button but03 = (Button) dialog.findViewById(R.id.b_zeitpunkt);
			final CheckBox cb01 = (CheckBox) dialog.findViewById(R.id.cb_cave);
			tv01.setText(mMenueArray[iMesswertAuswahl]);
			String strHelper = "";
			// Builds "dd.MM.yyyy / HH:mm". The month test is < 9 because the shown month is MONTH
			// + 1: MONTH 8 becomes "09", while MONTH 9 becomes "10" without padding.
			if (dateAktuell.get(Calendar.DAY_OF_MONTH) < 10) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + dateAktuell.get(Calendar.DAY_OF_MONTH) + ".";
			if (dateAktuell.get(Calendar.MONTH) < 9) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + (dateAktuell.get(Calendar.MONTH) + 1) + "."
					+ dateAktuell.get(Calendar.YEAR) + " / ";

			if (dateAktuell.get(Calendar.HOUR_OF_DAY) < 10) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + dateAktuell.get(Calendar.HOUR_OF_DAY) + ":";
			if (dateAktuell.get(Calendar.MINUTE) < 10) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + dateAktuell.get(Calendar.MINUTE);
			but03.setText(strHelper);
			but01.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// An empty value only shows an error alert and leaves the dialog open with its
					// input kept.
					if (et01.getText().toString().equals("")) {
						// fehler
						final AlertDialog alertDialog = new AlertDialog.Builder(
								getActivity()).create();
						alertDialog.setTitle(getString(R.string.fehler_0));
						alertDialog.setMessage(getString(R.string.fehler_9));
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
								getString(R.string.button_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										alertDialog.cancel();
									}
								});
						alertDialog.show();
					} else {
						// ist ok, ich trage ein
						ContentValues werte = new ContentValues();
						werte.put("pat_id",
								Long.toString(StartActivity.lID_Patient));
						// The type goes in as typ_id and the month is stored 0-based, exactly as
						// Calendar.MONTH returns it; the list code adds 1 when displaying it.
						werte.put("typ_id", Long.toString(iMesswertAuswahl));
						werte.put("wert",
								et01.getText().toString());
						if (cb01.isChecked()) {
							werte.put("cave", "1");
						} else {
							werte.put("cave", "0");
						}
						werte.put("tag", dateAktuell.get(Calendar.DAY_OF_MONTH));
						werte.put("monat", dateAktuell.get(Calendar.MONTH));
						werte.put("jahr", dateAktuell.get(Calendar.YEAR));
						werte.put("stunde", dateAktuell.get(Calendar.HOUR_OF_DAY));
						werte.put("minute", dateAktuell.get(Calendar.MINUTE));
						// After the insert the dialog closes, and onResume refreshes the per-type
						// counts and the measurement list.
						StartActivity.dbConn.insert("messwerte", null, werte);
						dialog.cancel();
						onResume();
					}
				}
			});
			but02.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
					onResume();
				}
			});
			// The picker dialog is seeded from dateAktuell, and on accept it writes year, month,
			// day, hour and minute back into that same Calendar, which the OK handler then saves.
			but03.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final Dialog dialogZeitpunkt = new Dialog(getActivity());
					dialogZeitpunkt.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogZeitpunkt.setContentView(R.layout.dialog_zeitpunkt);
					dialogZeitpunkt.setCancelable(false);
					final DatePicker dp11 = (DatePicker) dialogZeitpunkt
							.findViewById(R.id.datePicker1);
					final TimePicker tp11 = (TimePicker) dialogZeitpunkt
							.findViewById(R.id.timePicker1);
					tp11.setIs24HourView(true);
					Button but11 = (Button) dialogZeitpunkt
							.findViewById(R.id.b_uebernehmen);
					but11.setBackgroundColor(Color.rgb(238, 255, 238));
					Button but12 = (Button) dialogZeitpunkt
							.findViewById(R.id.b_abbruch);
					but12.setBackgroundColor(Color.rgb(255, 238, 238));
					dp11.updateDate(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH),
							dateAktuell.get(Calendar.DAY_OF_MONTH));
					tp11.setCurrentHour(dateAktuell.get(Calendar.HOUR_OF_DAY));
					tp11.setCurrentMinute(dateAktuell.get(Calendar.MINUTE));
					but11.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// datePicker1
							dateAktuell.set(dp11.getYear(),
									dp11.getMonth(), dp11.getDayOfMonth(),
									tp11.getCurrentHour(),
									tp11.getCurrentMinute());
							String strHelper = "";
							if (dateAktuell.get(Calendar.DAY_OF_MONTH) < 10) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper + dateAktuell.get(Calendar.DAY_OF_MONTH)
									+ ".";
							if (dateAktuell.get(Calendar.MONTH) < 9) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper + (dateAktuell.get(Calendar.MONTH) + 1)
									+ "." + dateAktuell.get(Calendar.YEAR)
									+ " / ";
							if (dateAktuell.get(Calendar.HOUR_OF_DAY) < 10) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper
									+ dateAktuell.get(Calendar.HOUR_OF_DAY) + ":";
							if (dateAktuell.get(Calendar.MINUTE) < 10) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper + dateAktuell.get(Calendar.MINUTE);
							but03.setText(strHelper);
							// GetMesswerteArray, called from onResume, can assign a new Calendar
							// to dateAktuell in today or range mode. The reference is saved before
							// the refresh and restored after it, so the picked time survives until
							// OK.
							Calendar dateGewaehlt = dateAktuell;
							onResume();
							dateAktuell = dateGewaehlt;
							dialogZeitpunkt.cancel();
						}
					});
					but12.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialogZeitpunkt.cancel();
						}
					});
					dialogZeitpunkt.show();
				}
			});
			dialog.show();
		}
		// Editing reuses the add dialog layout but preloads the row with id lID_Messwert and saves
		// it with an update instead of an insert.
		if (v.equals(view.findViewById(R.id.b_edit))) {
			String[] mMenueArray = getResources().getStringArray(
					R.array.array_messwerte);
			dateAktuell = Calendar.getInstance(local);
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_messwert);
			dialog.setCancelable(false);
			TextView tv01 = (TextView) dialog.findViewById(R.id.tv_1);
			final EditText et01 = (EditText) dialog.findViewById(R.id.et_eingabe);
			Button but01 = (Button) dialog.findViewById(R.id.b_ok);
			Button but02 = (Button) dialog.findViewById(R.id.b_abbruch);
			final Button but03 = (Button) dialog.findViewById(R.id.b_zeitpunkt);
			final CheckBox cb01 = (CheckBox) dialog.findViewById(R.id.cb_cave);
			// This query's column order differs from the list queries: tag 5, monat 6, jahr 7,
			// stunde 8, minute 9.
			Cursor c = StartActivity.dbConn
					.query(true, "messwerte", new String[] { "_id", "pat_id",
							"typ_id", "wert", "cave", "tag", "monat",
							"jahr", "stunde", "minute" }, "_id = ?",
							new String[] { Long.toString(lID_Messwert) }, null,
							null, null, null);
			// If no row matches, dateAktuell keeps the current time and the value field and the
			// checkbox stay empty. Seconds are set to 0.
			if (c.moveToFirst()) {
				dateAktuell.set(c.getInt(7), c.getInt(6),
						c.getInt(5), c.getInt(8), c.getInt(9), 0);
				if (c.getInt(4) == 1) {
					cb01.setChecked(true);
				} else {
					cb01.setChecked(false);
				}
				et01.setText(c.getString(3));
				// The cursor is placed at the end of the loaded value.
				et01.setSelection(c.getString(3).length());
			}
			c.close();

			tv01.setText(mMenueArray[iMesswertAuswahl]);
			String strHelper = "";
			if (dateAktuell.get(Calendar.DAY_OF_MONTH) < 10) {
				strHelper = strHelper + "0";
			}

			strHelper = strHelper + dateAktuell.get(Calendar.DAY_OF_MONTH) + ".";
			if (dateAktuell.get(Calendar.MONTH) < 9) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + (dateAktuell.get(Calendar.MONTH) + 1) + "."
					+ dateAktuell.get(Calendar.YEAR) + " / ";
			if (dateAktuell.get(Calendar.HOUR_OF_DAY) < 10) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + dateAktuell.get(Calendar.HOUR_OF_DAY) + ":";
			if (dateAktuell.get(Calendar.MINUTE) < 10) {
				strHelper = strHelper + "0";
			}
			strHelper = strHelper + dateAktuell.get(Calendar.MINUTE);
			but03.setText(strHelper);
			but01.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (et01.getText().toString().equals("")) {
						// fehler
						final AlertDialog alertDialog = new AlertDialog.Builder(
								getActivity()).create();
						alertDialog.setTitle(getString(R.string.fehler_0));
						alertDialog.setMessage(getString(R.string.fehler_9));
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
								getString(R.string.button_ok),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										alertDialog.cancel();
									}
								});
						alertDialog.show();
					} else {
						// ist ok, ich trage ein
						ContentValues werte = new ContentValues();
						werte.put("pat_id",
								Long.toString(StartActivity.lID_Patient));
						werte.put("typ_id", Long.toString(iMesswertAuswahl));
						werte.put("wert",
								et01.getText().toString());
						if (cb01.isChecked()) {
							werte.put("cave", "1");
						} else {
							werte.put("cave", "0");
						}
						werte.put("tag", dateAktuell.get(Calendar.DAY_OF_MONTH));
						werte.put("monat", dateAktuell.get(Calendar.MONTH));
						werte.put("jahr", dateAktuell.get(Calendar.YEAR));
						werte.put("stunde", dateAktuell.get(Calendar.HOUR_OF_DAY));
						werte.put("minute", dateAktuell.get(Calendar.MINUTE));
						// Every column is rewritten, including pat_id and typ_id from the current
						// selection, and the row is matched by _id.
						StartActivity.dbConn.update("messwerte", werte, "_id = ?",
								new String[] { Long.toString(lID_Messwert) });
						dialog.cancel();
						onResume();
					}
				}
			});
			but02.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
					onResume();
				}
			});
			but03.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final Dialog dialogZeitpunkt = new Dialog(getActivity());
					dialogZeitpunkt.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialogZeitpunkt.setContentView(R.layout.dialog_zeitpunkt);
					dialogZeitpunkt.setCancelable(false);
					final DatePicker dp11 = (DatePicker) dialogZeitpunkt
							.findViewById(R.id.datePicker1);
					final TimePicker tp11 = (TimePicker) dialogZeitpunkt
							.findViewById(R.id.timePicker1);
					tp11.setIs24HourView(true);
					Button but11 = (Button) dialogZeitpunkt
							.findViewById(R.id.b_uebernehmen);
					but11.setBackgroundColor(Color.rgb(238, 255, 238));
					Button but12 = (Button) dialogZeitpunkt
							.findViewById(R.id.b_abbruch);
					but12.setBackgroundColor(Color.rgb(255, 238, 238));
					dp11.updateDate(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH),
							dateAktuell.get(Calendar.DAY_OF_MONTH));
					tp11.setCurrentHour(dateAktuell.get(Calendar.HOUR_OF_DAY));
					tp11.setCurrentMinute(dateAktuell.get(Calendar.MINUTE));
					but11.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// datePicker1
							dateAktuell.set(dp11.getYear(),
									dp11.getMonth(), dp11.getDayOfMonth(),
									tp11.getCurrentHour(),
									tp11.getCurrentMinute());
							String strHelper = "";
							if (dateAktuell.get(Calendar.DAY_OF_MONTH) < 10) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper + dateAktuell.get(Calendar.DAY_OF_MONTH)
									+ ".";
							if (dateAktuell.get(Calendar.MONTH) < 9) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper + (dateAktuell.get(Calendar.MONTH) + 1)
									+ "." + dateAktuell.get(Calendar.YEAR)
									+ " / ";
							if (dateAktuell.get(Calendar.HOUR_OF_DAY) < 10) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper
									+ dateAktuell.get(Calendar.HOUR_OF_DAY) + ":";
							if (dateAktuell.get(Calendar.MINUTE) < 10) {
								strHelper = strHelper + "0";
							}
							strHelper = strHelper + dateAktuell.get(Calendar.MINUTE);
							but03.setText(strHelper);
							// The reference is saved and restored around onResume for the same
							// reason as in the add dialog.
							Calendar dateGewaehlt = dateAktuell;
							onResume();
							dateAktuell = dateGewaehlt;
							dialogZeitpunkt.cancel();
						}
					});
					but12.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialogZeitpunkt.cancel();
						}
					});
					dialogZeitpunkt.show();
				}
			});
			dialog.show();
		}
		// Deletion runs only after the positive button of the confirmation alert.
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(
					getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							StartActivity.dbConn.delete("messwerte", "_id = ?",
									new String[] {
											Long.toString(lID_Messwert) });
							// The selection is cleared so edit and delete are disabled again.
							// StartActivity's menu fragment is then told to redisplay the last
							// fragment, and the lists are rebuilt.
							lID_Messwert = 0;
							alertDialog.cancel();
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
		}
		// The local cb1, but1 and but2 here shadow the static fields and refer to controls in the
		// period dialog.
		if (v.equals(view.findViewById(R.id.b_zeitraum))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitraum);
			dialog.setCancelable(false);
			final EditText et1 = (EditText) dialog.findViewById(R.id.et_start);
			final EditText et2 = (EditText) dialog.findViewById(R.id.et_ende);
			final CheckBox cb1 = (CheckBox) dialog.findViewById(R.id.cb_komplett);
			final CheckBox cb2 = (CheckBox) dialog.findViewById(R.id.cb_heute);
			Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// The checkboxes below change the static flags at once rather than on OK, so the old
			// values are kept for the cancel button. The Calendars are kept by reference, which
			// restores them after the today checkbox has replaced them with new instances.
			final boolean bKomplettAlt = bZeitraumKomplett;
			final boolean bHeuteAlt = bHeute;
			final Calendar dateStartAlt = dateStart;
			final Calendar dateEndeAlt = dateEnde;
			// The date fields are disabled while either the complete or the today mode is active.
			if (bZeitraumKomplett) {
				cb1.setChecked(true);
				et1.setEnabled(false);
				et2.setEnabled(false);
			} else {
				cb1.setChecked(false);
			}
			if (bHeute) {
				cb2.setChecked(true);
				et1.setEnabled(false);
				et2.setEnabled(false);
			} else {
				cb2.setChecked(false);
			}
			et1.setText(dateStart.get(Calendar.DAY_OF_MONTH) + "."
					+ (dateStart.get(Calendar.MONTH) + 1) + "."
					+ dateStart.get(Calendar.YEAR));
			et1.setSelection(et1.getText().length());
			et2.setText(dateEnde.get(Calendar.DAY_OF_MONTH) + "."
					+ (dateEnde.get(Calendar.MONTH) + 1) + "."
					+ dateEnde.get(Calendar.YEAR));
			// Checking "complete" also clears "today" so that both modes are never active
			// together.
			cb1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (cb1.isChecked()) {
						cb2.setChecked(false);
						et1.setEnabled(false);
						et2.setEnabled(false);
						bZeitraumKomplett = true;
						bHeute = false;
					} else {
						et1.setEnabled(true);
						et2.setEnabled(true);
						bZeitraumKomplett = false;
					}
				}
			});
			cb2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (cb2.isChecked()) {
						cb1.setChecked(false);
						// Today mode sets start and end to the current moment and shows them; the
						// filter compares calendar fields, not this range.
						dateStart = Calendar.getInstance();
						dateEnde = Calendar.getInstance();
						et1.setText(dateStart.get(Calendar.DAY_OF_MONTH)
								+ "."
								+ (dateStart.get(Calendar.MONTH) + 1)
								+ "."
								+ dateStart.get(Calendar.YEAR));
						et1.setSelection(et1.getText().length());
						et2.setText(dateEnde.get(Calendar.DAY_OF_MONTH)
								+ "."
								+ (dateEnde.get(Calendar.MONTH) + 1)
								+ "."
								+ dateEnde.get(Calendar.YEAR));
						et1.setEnabled(false);
						et2.setEnabled(false);
						bHeute = true;
						bZeitraumKomplett = false;
					} else {
						et1.setEnabled(true);
						et2.setEnabled(true);
						bHeute = false;
					}
				}
			});
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// In complete or today mode the date fields are ignored and the dialog closes
					// without parsing.
					if (bHeute || bZeitraumKomplett) {
						dialog.cancel();
						onResume();
					} else {
						// Both texts must pass StartActivity.stringIsValidDate before parsing;
						// otherwise an error alert is shown and the dialog stays open.
						if (StartActivity.stringIsValidDate(et1.getText().toString())
								&& StartActivity.stringIsValidDate(et2.getText()
										.toString())) {
							// Daten werden uebernommen
							Date date = null;
							// The pattern "dd.M.yyyy" is parsed strictly. Date.getYear counts from
							// 1900, hence the + 1900.
							java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
									"dd.M.yyyy");
							try {
								format.setLenient(false);
								date = format.parse(et1.getText().toString());
							} catch (ParseException e) {
							}
							// Start is set to 00:00:00 and end to 23:59:59, so equal start and end
							// texts cover that whole day in the noon-based comparison.
							dateStart.set((date.getYear() + 1900),
									date.getMonth(), date.getDate(), 0, 0, 0);
							try {
								format.setLenient(false);
								date = format.parse(et2.getText().toString());
							} catch (ParseException e) {
							}
							dateEnde.set((date.getYear() + 1900),
									date.getMonth(), date.getDate(), 23, 59, 59);
							dialog.cancel();
							onResume();
						} else {
							final AlertDialog alertDialog = new AlertDialog.Builder(
									getActivity()).create();
							alertDialog.setTitle(getString(R.string.fehler_0));
							alertDialog.setMessage(getString(R.string.fehler_10));
							alertDialog
									.setButton(
											DialogInterface.BUTTON_POSITIVE,
											getString(R.string.button_ok),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													alertDialog.cancel();
												}
											});
							alertDialog.show();
						}
					}
				}
			});
			but2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Cancel restores the flags and Calendar references saved when the dialog
					// opened, then refreshes.
					bZeitraumKomplett = bKomplettAlt;
					bHeute = bHeuteAlt;
					dateStart = dateStartAlt;
					dateEnde = dateEndeAlt;
					dialog.cancel();
					onResume();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Builds the type list in alphabetical order. Each name is mapped back to its unsorted index,
	 * which is the typ_id, to count that patient's rows. Example: 3 rows give "Name (3)", and no
	 * rows give just the name. The entry at the sorted position iGewaehlterMenuepunkt is marked
	 * "selected".
	 */
	private ArrayList<MesswerteAuswahlArray> GetMesswerteAuswahlArray() {
		ArrayList<MesswerteAuswahlArray> menu = new ArrayList<MesswerteAuswahlArray>();
		String[] mMenueArray = getResources().getStringArray(
				R.array.array_messwerte);
		String[] mMenueArrayHelper = getResources().getStringArray(
				R.array.array_messwerte);
		Arrays.sort(mMenueArray);
		for (int i = 0; i < mMenueArray.length; i++) {
			int iHelper = 0;
			String strHelper = "";
			// With duplicate names the last matching index wins.
			for (int j = 0; j < mMenueArrayHelper.length; j++) {
				if (mMenueArray[i].equals(mMenueArrayHelper[j])) {
					iHelper = j;
				}
			}
			// suche, ob Messwerte da sind
			Cursor c = StartActivity.dbConn
					.query(true, "messwerte",
							new String[] { "_id", "pat_id", "typ_id" },
							"pat_id = ? AND typ_id = ?",
							new String[] {
									Long.toString(StartActivity.lID_Patient),
									Integer.toString(iHelper) }, null, null, null,
							null);
			if (c.moveToFirst()) {
				strHelper = " (" + c.getCount() + ")";
			}
			c.close();
			MesswerteAuswahlArray maa = new MesswerteAuswahlArray();
			maa.setTitel(mMenueArray[i] + strHelper);
			if (i == iGewaehlterMenuepunkt) {
				maa.setStatus("selected");
			}
			menu.add(maa);
		}
		return menu;
	}

	/**
	 * Loads the patient's rows of the chosen type, newest first, and applies the cave, today and
	 * range filters in Java. The row click handler repeats this logic to map a list position back
	 * to an _id.
	 */
	private ArrayList<MesswerteArray> GetMesswerteArray() {
		ArrayList<MesswerteArray> menu2 = new ArrayList<MesswerteArray>();
		// suche Messwerte
		Cursor c = StartActivity.dbConn
				.query(true, "messwerte", new String[] { "_id", "pat_id",
						"typ_id", "wert", "cave", "tag", "monat",
						"jahr", "stunde", "minute" }, "pat_id = ? AND typ_id = ?",
						new String[] { Long.toString(StartActivity.lID_Patient),
								Integer.toString(iMesswertAuswahl) }, null, null,
						"jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC, typ_id ASC",
						null);
		if (c.moveToFirst()) {
			do {
				boolean bOK = true;
				// entscheide, ob Cave gew. wurde
				if (bCave && c.getInt(4) != 1) {
					bOK = false;
				}
				// entscheide, ob heute gew. wurde
				if (bHeute) {
					// Today mode compares the row's tag, monat and jahr with the current date
					// field by field; monat and MONTH are both 0-based.
					dateAktuell = Calendar.getInstance(local);
					if (dateAktuell.get(Calendar.DAY_OF_MONTH) != c
							.getInt(5)
							|| dateAktuell.get(Calendar.MONTH) != c
									.getInt(6)
							|| dateAktuell.get(Calendar.YEAR) != c
									.getInt(7)) {
						bOK = false;
					}
				}
				// entscheide, ob Zeitraum gew. wurde
				if (!bZeitraumKomplett && !bHeute) {
					// Range mode places the row's day at noon and drops it if that falls outside
					// [dateStart, dateEnde].
					dateAktuell = Calendar.getInstance();
					dateAktuell.clear();
					dateAktuell.set((c.getInt(7)),
							c.getInt(6), c.getInt(5), 12, 0);
					if (dateStart.getTimeInMillis() > dateAktuell
							.getTimeInMillis()
							|| dateEnde.getTimeInMillis() < dateAktuell
									.getTimeInMillis()) {
						bOK = false;
					}
				}
				// trage Daten ein
				if (bOK) {
					MesswerteArray ma = new MesswerteArray();
					String strHelper = "";
					// The selected row is prefixed with "> ".
					if (c.getInt(0) == lID_Messwert) {
						strHelper = strHelper + "> ";
					}
					// Formats "dd.MM.yyyy / HH:mm" from the stored fields. Example: tag 5, monat
					// 2, stunde 7, minute 3 give "05.03.<jahr> / 07:03"; the monat test is < 9
					// because 1 is added for display.
					if (c.getInt(5) < 10) {
						strHelper = strHelper + "0";
					}
					strHelper = strHelper + c.getInt(5) + ".";
					if (c.getInt(6) < 9) {
						strHelper = strHelper + "0";
					}
					strHelper = strHelper + (c.getInt(6) + 1) + "."
							+ c.getInt(7)
							+ " / ";
					if (c.getInt(8) < 10) {
						strHelper = strHelper + "0";
					}
					strHelper = strHelper + c.getInt(8) + ":";
					if (c.getInt(9) < 10) {
						strHelper = strHelper + "0";
					}
					strHelper = strHelper + c.getInt(9);
					ma.setZeitpunkt(strHelper);
					String[] mMenueArray = getResources().getStringArray(
							R.array.array_messwerte);
					// The parameter name is looked up in the unsorted array by typ_id, the same
					// index the type list maps to.
					ma.setParameter(mMenueArray[c.getInt(2)]);
					ma.setWert(c.getString(3));
					if (c.getInt(4) == 1) {
						// The cave marker is set only for flagged rows and left unset otherwise.
						ma.setCave("1");
					}
					menu2.add(ma);
				}
			} while (c.moveToNext());
		}
		c.close();
		return menu2;
	}

}
