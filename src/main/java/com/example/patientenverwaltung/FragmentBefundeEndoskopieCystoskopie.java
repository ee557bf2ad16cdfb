/*
 * Shows, creates, edits and deletes the selected patient's rows in the befunde_endoskopie table
 * that have typ_id1 13 and typ_id2 0, each row holding a text and a timestamp. onResume is the
 * single redraw routine: the lifecycle calls it, and so does every click handler after it changes
 * state. The state is kept in static fields: lID_Befund is the row being edited, calZeitpunkt its
 * time, and index/top the list scroll position, so all of them outlive this fragment instance.
 * Timestamps are stored as five int columns, data1 to data5, holding day, 0-based month, year,
 * hour and minute.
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentBefundeEndoskopieCystoskopie extends Fragment implements
		View.OnClickListener {

	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieCystoskopieItemSelectedListener(
				int position);
	}

	private OnItemSelectedListener listener;
	private View view;
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * _id of the finding shown in the editor; 0 means a new, unsaved entry. Because it is static,
	 * the choice survives recreation of the fragment.
	 */
	private static long lID_Befund = 0;
	/**
	 * Scroll position of the list: index is the first visible item and top is its pixel offset.
	 * Both are saved in onScrollStateChanged and restored on each redraw.
	 */
	private static int top = 0, index = 0;
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * True only while the time dialog calls onResume, so that the time just picked is not
	 * overwritten by the time stored in the database row.
	 */
	private boolean bZeitNeu = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_endoskopie_cystoskopie,
				container, false);

		// Button Hinzufuegen aktivieren
		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);

		// Button Speichern aktivieren
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);

		// Button Loeschen aktivieren
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);

		et01 = (EditText) view.findViewById(R.id.et_befund);

		// Button Zeitpunkt
		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		//Kalender-Instanz fuer Zeit / Datum
		local = Locale.getDefault();
		// Resets the static timestamp to now each time the view is created.
		calZeitpunkt = Calendar.getInstance(local);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Buttons / Edittext ausblenden
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		et01.setEnabled(false);
		but04.setEnabled(false);
		et01.setText("");

		// Loads the selected row, but only if it belongs to the current patient; otherwise
		// lID_Befund falls back to 0, so a stale id from another patient is dropped.
		if (lID_Befund != 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
					new String[] { // Spalten
					"_id", "text1", "data1", "data2", "data3",
							"data4", "data5", "pat_id"
					}, "_id = ? AND pat_id = ?", new String[] {
							Long.toString(lID_Befund),
							Long.toString(StartActivity.lID_Patient) } // was selektiert werden soll
					, null, null, null, null);
			if (c.moveToFirst()) { // ab erstem Datensatz
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if(!bZeitNeu){
					// Cursor indices follow the column list: 4=data3 year, 3=data2 month, 2=data1
					// day, 5=data4 hour, 6=data5 minute, in the argument order of Calendar.set.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2),
							c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			} else {
				lID_Befund = 0;
			}
			c.close();
		}

		// Minuten unter 10 mit fuehrender Null anzeigen
		if(calZeitpunkt.get(Calendar.MINUTE) > 9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
					+ calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
					+ calZeitpunkt.get(Calendar.MINUTE));	
		}

		// solange ein Patient ausgewaehlt ist, Buttons / Edittext einblenden
		if (StartActivity.lID_Patient != 0) {
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));

			et01.setEnabled(true);
			but04.setEnabled(true);

			if (lID_Befund != 0) {
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		// The list is rebuilt from the database on every redraw, so inserts, deletes and the "> "
		// marker of the current row always show.
		final ListView lv1 = (ListView) view
				.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {
				// Repeats the filter and sort order of GetBefundeArray so that the clicked
				// position myItemInt points to the same row as the list entry.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
						new String[] { // Spalten
						"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2",
								"data3", "data4", "data5", "text1", "text2",
								"text3", "text4", "text5"
						}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
								new String[] { Long.toString(StartActivity.lID_Patient),
										"13", "0"}, null, null,
								"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

				// When the position exists, onResume runs here and again below; the second call
				// repeats the same redraw.
				if (c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});

		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Called when the scroll state changes, so the position is saved once scrolling
				// starts or stops rather than on every frame.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty arguments bundle; nothing is read from it.
	 */
	public static FragmentBefundeEndoskopieCystoskopie newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeEndoskopieCystoskopie fragment = new FragmentBefundeEndoskopieCystoskopie();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Forwards the position to listener, which must have been assigned beforehand.
	 */
	public void updateDetail(int item) {
		listener.onFragmentBefundeEndoskopieCystoskopieItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		// Eintrag Hinzufuegen
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			lID_Befund = 0;
			// A new entry starts at the current time, and the editor is cleared before the redraw.
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		// Eintrag Speichern
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// An empty text is refused with an error dialog, and nothing is written.
			if (et01.getText().toString().equals("")) {
				// Fehlermeldung
				final AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));

				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
						getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.cancel();
							}
						});
				alertDialog.show();
			} else {
				// Daten auslesen, zusammenfassen und ggf. neuer Eintrag
				ContentValues werte = new ContentValues();
				werte.put("pat_id",
						Long.valueOf(StartActivity.lID_Patient));
				// Both type ids are stored as the strings "13" and "0", the same values the
				// queries pass as selection arguments.
				werte.put("typ_id1",
						Long.toString(13L));
				werte.put("typ_id2",
						Long.toString(0L));
				werte.put("data1",
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Month is stored 0-based as Calendar returns it; display code adds 1.
				werte.put("data2",
						calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3",
						calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4",
						calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5",
						calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1",
						et01.getText().toString());

				// An update matches on _id alone, so pat_id and the type ids are simply rewritten
				// with the same values.
				if (lID_Befund != 0) { // bestehenden Eintrag speichern
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?",
							new String[] { Long.toString(lID_Befund) });
				} else { // einen neuen Eintrag anlegen
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
							new String[] { // Spalten
							"_id", "pat_id", "typ_id1", "typ_id2"
							}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
									, // WHERE-Klausel
									new String[] { Long.toString(StartActivity.lID_Patient),
											"13", "0" } // Werte
									, null, null, "_id", null);
					// The new row's _id is taken as the last row of a query sorted by _id; that
					// is the row just inserted.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// Calls updateDetail on the menu fragment with iLetztesFragment after any write,
				// then redraws this fragment.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		// Eintrag Loeschen
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(
					getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));

			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The row is deleted only when the user confirms, using the lID_Befund
							// that is current at that moment.
							StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?",
									new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;
							alertDialog.cancel();
							
							// After a delete the editor is back in new-entry state, with the time
							// set to now.
							calZeitpunkt = Calendar.getInstance(local);
							
							StartActivity.menueFragment
									.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});

			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
		}

		// Zeitpunkt
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so only the two buttons close the dialog.
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog
					.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog
					.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			// ggf. noch kein Datum/Zeit ausgewaehlt
			if(lID_Befund == 0){
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15 * 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the in-memory timestamp changes here; it reaches the database when
					// Speichern is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(), tp1.getCurrentHour(),
							tp1.getCurrentMinute());

					// onResume reloads the text from the database or clears it, so the unsaved
					// text is kept in strText and restored afterwards. bZeitNeu stops the stored
					// time from replacing the time just picked.
					bZeitNeu = true;
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			but2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Builds the list entries for the current patient, newest first, by sorting year, month, day,
	 * hour and minute in descending order.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		// Query Datenbank mit allen Eintraegen des Patienten, neueste zuerst
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
				new String[] { // Spalten
				"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2",
						"data3", "data4", "data5", "text1", "text2",
						"text3", "text4", "text5"
						}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
						new String[] { Long.toString(StartActivity.lID_Patient),
								"13", "0"}, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if (c.moveToFirst()) { // ab erstem Datensatz
			// Tabellenzeilen in BefundeArray schreiben und speichern
			do {
				BefundeArray ba = new BefundeArray();

				String strHelper = "";
				// The entry that is currently being edited is prefixed with "> ".
				if (c.getLong(0) == lID_Befund)
					strHelper = strHelper + "> ";

				// Builds the label from day, 1-based month, year and hour. For example, day 5,
				// month 2, hour 9 and minute 7 become "5.3.<year> / 9:07".
				strHelper = strHelper + c.getString(4) + "."
						+ (c.getInt(5) + 1) + "." + c.getString(6) + " / "
						+ c.getString(7);
				if (c.getInt(8) < 10)
					strHelper = strHelper + ":0";
				else
					strHelper = strHelper + ":";
				strHelper = strHelper + c.getString(8);
				
				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));

				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}
}
