/*
 * Lists, shows, adds, edits and deletes the dermatology consult findings of the patient in
 * StartActivity.lID_Patient, stored as rows of befunde_konsile with typ_id1 "7" and typ_id2 "0".
 * onResume does all the redrawing: it locks the controls, reloads the selected finding, writes its
 * time onto the time button, unlocks the controls if a patient is set, and rebuilds the list. The
 * click handlers change the static selection, time and scroll fields and then call onResume to
 * redraw. Saving and deleting also make StartActivity.menueFragment refresh through updateDetail.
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

public class FragmentBefundeKonsileDermatologie extends Fragment implements View.OnClickListener {
	// Variablendeklaration
	private OnItemSelectedListener listener;
	private Button but01; // Hinzufügen-Button
	private Button but02; // Speichern-Button
	private Button but03; // Löschen-Button
	private Button but04; // Zeitpunkt-Button
	private EditText et01; // Befund-Textfeld
	private View view;
	/**
	 * Static, so the selection outlives views and instances; 0 means no stored finding, so saving
	 * inserts a new row.
	 */
	private static long lID_Befund = 0; // Speichert Befund, dessen Details angezeigt werden
	/**
	 * Saved as separate day, month, year, hour and minute columns; the month keeps Calendar's
	 * zero-based value.
	 */
	private static Calendar calZeitpunkt; // Zeitpunkt des Befundes
	private Locale local; // Gebietsschema des Kalenders
	/**
	 * Set by the time dialog so that onResume does not replace the picked time with the stored
	 * one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * Pixel offset of the first visible list row; with index it restores the scroll position in
	 * onResume.
	 */
	private static int top = 0;
	private static int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ///////////////////////
		// Initialisierung Layout
		// ///////////////////////
		view = inflater.inflate(R.layout.befunde_konsile_dermatologie, container, false);
		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText) view.findViewById(R.id.et_befund);
		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		local = Locale.getDefault();
		// Each new view starts with the current time.
		calZeitpunkt = Calendar.getInstance(local);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Buttons und Textfelder sperren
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
		// Textfelder leeren
		et01.setText("");
		// Werte für Befund abfragen und anzeigen
		if (lID_Befund != 0) {
			// Filtering on the patient too means a finding of another patient gives no row, which
			// resets lID_Befund to 0.
			Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?",
					new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (!bZeitNeu) {
					// The cursor columns are data3 year, data2 month, data1 day, data4 hour and
					// data5 minute, in the order Calendar.set expects.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				// The flag works for one reload only.
				bZeitNeu = false;
			} else {
				lID_Befund = 0;
			}
			c.close();
		}
		// Minutes below 10 get a leading zero, so 5 shows as ":05" and 30 as ":30"; hours are not
		// padded, and the month gets 1 added since Calendar counts from 0.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		// A patient id of 0 keeps all controls locked; deleting also needs a stored finding.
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
		// Dermatologie Liste anzeigen
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		BefundeAdapter MenueAdapter = new BefundeAdapter(getActivity(), menue);
		lv1.setAdapter(MenueAdapter);
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, since the adapter is replaced
		// on each resume.
		lv1.setSelectionFromTop(index, top);
		// ListView-Elemente klickbar machen
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// Runs the same filter and sort as GetBefundeArray, so the clicked position points
				// at the same row as the list entry.
				Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2",
						"text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "7", "0" }, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The position is stored on each scroll state change; top is 0 when the list has
				// no child views.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty arguments bundle.
	 */
	public static FragmentBefundeKonsileDermatologie newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeKonsileDermatologie fragment = new FragmentBefundeKonsileDermatologie();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	// Auswahl an den Listener weitergeben
	public void updateDetail(int item) {
		listener.onFragmentBefundeKonsileDermatologieItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		// The branches are not exclusive; each compares v with a view looked up by id.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Starts a new finding at the current time; the next save inserts a row.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text is not saved; the dialog only shows an error.
			if (et01.getText().toString().equals("")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			} else {
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings that the queries pass as arguments.
				werte.put("typ_id1", Long.toString(7));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// An existing selection is updated by _id; otherwise a row is inserted.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				} else {
					StartActivity.dbConn.insert("befunde_konsile", null, werte);
					// After insert, the new id is taken as the last row of this patient's
					// dermatology entries in query order, sorted by _id.
					Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] { Long.toString(StartActivity.lID_Patient), "7", "0" }, null, null, "_id", null);
					// Ordered by _id, the last row has the highest id; if there is no row,
					// lID_Befund stays 0.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// The menu fragment is refreshed first, then onResume redraws with the new or
				// edited entry marked.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		// Eintrag Löschen
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The row is deleted by _id only; then the selection is cleared and the time
					// reset to now.
					StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] { Long.toString(lID_Befund) });
					lID_Befund = 0;
					alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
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

		// Zeitpunkt
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so only the two buttons close the dialog.
			dialog.setCancelable(false);
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// DatePicker und TimePicker Voreinstellungen ermitteln und setzen
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// A new finding rounds the minute down to a quarter hour: 37 / 15 = 2, times 15
				// gives 30.
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
			} else {
				// A stored finding opens with the time held in calZeitpunkt, which may already be
				// an unsaved pick.
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			// Übernehmen, Dialog schließen
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Only the calendar in memory changes; nothing is written until the save
					// button is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume clears the text field and reloads the stored text, so the unsaved
					// text is kept here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			// Dialog schließen
			but2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();
		}
	}

	// ArrayListe für ListView erzeugen
	private ArrayList<BefundeArray> GetBefundeArray() {
		// Builds one entry per finding of the patient, newest first: sorted by year, month, day,
		// hour and minute, all descending.
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3",
				"text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "7", "0" }, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				// The selected finding is marked with "> " in front of its date.
				if (c.getLong(0) == lID_Befund) {
					strHelper = strHelper + "> ";
				}
				// The month is stored zero-based, so a stored 0 shows as 1; the hour is not
				// padded.
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
				// Minutes below 10 get a leading zero, as on the time button.
				if (c.getInt(8) < 10) {
					strHelper = strHelper + ":0";
				} else {
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString(8);
				ba.setDatum(strHelper);
				// The title is the finding text from text1.
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();
		return menue;
	}

	/**
	 * For host activities that want to receive a selected position.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeKonsileDermatologieItemSelectedListener(int position);
	}
}
