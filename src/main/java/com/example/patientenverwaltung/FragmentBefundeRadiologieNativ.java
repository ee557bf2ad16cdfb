/*
 * Shows, creates, edits and deletes one kind of radiology finding (typ_id1 1, typ_id2 0) for the
 * patient in StartActivity.lID_Patient, stored in the befunde_radiologie table. onResume is the
 * single redraw point: it reloads the selected row into the form, formats the timestamp button,
 * enables controls and refills the list. Every click handler first changes the static state
 * (lID_Befund, calZeitpunkt, bZeitNeu) and then calls onResume. The static fields keep the
 * selection, the timestamp and the list scroll position across fragment instances. A timestamp is
 * kept as five integer columns: day, 0-based month, year, hour and minute.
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

public class FragmentBefundeRadiologieNativ extends Fragment implements View.OnClickListener {
	private View view;

	private Button but01; // Button 01
    private Button but02; // Button 02
    private Button but03; // Button 03
	private Button but04; // Button 04
	private EditText et01;
	private Locale local;
	/**
	 * Timestamp of the finding being edited. It is static and shared, set to now in onCreateView,
	 * on add and on delete, and overwritten from the stored row in onResume.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * True only while the time dialog's OK handler runs onResume, so the time just picked is not
	 * replaced by the stored row's time.
	 */
	private boolean bZeitNeu = false;

	/**
	 * Id of the selected finding, or 0 for none or a new one. It decides update versus insert,
	 * enables delete and marks the list entry with "> ".
	 */
	private static long lID_Befund = 0;
	/**
	 * top and index hold the list scroll position. The scroll listener saves them and onResume
	 * restores them.
	 */
	private static int top = 0;
	private static int index = 0;

	public interface OnItemSelectedListener {
		public void onFragmentBefundeRadiologieNativItemSelectedListener(int i);
	}

	private OnItemSelectedListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_radiologie_nativ, container, false);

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
		calZeitpunkt = Calendar.getInstance(local);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// All controls start disabled, and buttons get white text on a white background. They are
		// shown again below only when a patient is selected.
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

		// The query also filters on pat_id. A stored id that does not belong to the current
		// patient finds no row, and the selection drops back to 0.
		if (lID_Befund != 0){
			Cursor c = StartActivity.dbConn.query(
					true,
					"befunde_radiologie",
					new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" },
					"_id = ? AND pat_id = ?",
					new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) },
					null, null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (!bZeitNeu) {
					// Cursor columns 2 to 6 are data1 day, data2 month, data3 year, data4 hour and
					// data5 minute, passed in Calendar.set's order of year, month, day, hour,
					// minute.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			} else {
                lID_Befund = 0;
			}
			c.close();
		}

		// Only the minute is zero-padded: minute 5 shows ":05" and minute 15 shows ":15". The
		// month gets +1 because Calendar months are 0-based.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}

		// A patient id of 0 means no patient, so everything stays disabled. Delete is enabled only
		// when a stored finding is selected.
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

		final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);

		ArrayList<BefundeArray> menue = GetBefundeArray();

		lv1.setAdapter(new BefundeAdapter(this.getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
				// Repeats GetBefundeArray's filter and sort order so that list position myItemInt
				// maps to the same row. Any change to that order must be made in both queries.
				Cursor c = StartActivity.dbConn.query(
						true,
						"befunde_radiologie",
						new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" },
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
						new String[] { Long.toString(StartActivity.lID_Patient),
								"1", "0" },
						null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null); // myLng == id
				if(c.moveToPosition(myItemInt)){
					// Selecting the row's id and redrawing loads that finding into the form and
					// moves the "> " marker in the list.
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});

		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// hier wird die aktuelle Position gespeichert
				index = lv1.getFirstVisiblePosition();

				View v = lv1.getChildAt(0);
				// The offset is 0 when the list has no visible child.
				top = (v == null) ? 0 : v.getTop();
			}
		});
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty argument bundle; no arguments are read from it.
	 */
	public static FragmentBefundeRadiologieNativ newInstance()  {
		Bundle args = new Bundle();
        FragmentBefundeRadiologieNativ fragment = new FragmentBefundeRadiologieNativ();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}

	/**
	 * Passes the item number on to the listener field.
	 */
	public void updateDetail(int item) {
		listener.onFragmentBefundeRadiologieNativItemSelectedListener(item);
	}

	@Override
	public void onClick(View v)
	{
		// The clicked view is matched against each button, looked up again by id.
		if(v.equals((Button) view.findViewById(R.id.b_hinzufuegen))) {
			// Adding clears the selection and text and sets the time to now. The redraw then shows
			// an empty form with delete disabled.
			lID_Befund = 0;

			calZeitpunkt = Calendar.getInstance();
			et01.setText("");

			onResume();

			return;
		}
		if(v.equals((Button) view.findViewById(R.id.b_speichern))) {
			// Empty text only shows an error dialog; nothing is written.
			if(et01.getText().toString().equals("")){

				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});
				alertDialog.show();

			} else {
				ContentValues werte = new ContentValues();

				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings "1" and "0", the same values the queries
				// filter on.
				werte.put("typ_id1", Long.toString(1L));
				werte.put("typ_id2", Long.toString(0L));

				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The month is stored 0-based, exactly as Calendar returns it. GetBefundeArray
				// adds 1 only for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));

				werte.put("text1", et01.getText().toString());

				// A selected finding is updated in place by _id; otherwise a new row is inserted
				// and its id looked up.
				if(lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_radiologie", werte,
							"_id = ?",
							new String[]{Long.toString(lID_Befund)});
				} else {
					StartActivity.dbConn.insert("befunde_radiologie", null, werte);
					// After an insert, the new row is taken as the last row of this patient's
					// native findings. This works since the query, ordered by _id, returns rows in
					// insert order.
					Cursor c = StartActivity.dbConn.query(
							true,
							"befunde_radiologie",
							new String[] { "_id", "pat_id", "typ_id1", "typ_id2"},
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] { Long.toString(StartActivity.lID_Patient),
									"1", "0"},
							null, null, "_id", null);
					// moveToLast picks the highest _id of this patient's findings of this type.
					if(c.moveToLast()){

						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// Tells the menu fragment to refresh the last shown fragment before this form
				// redraws.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}

			return;
		}
        if(v.equals((Button) view.findViewById(R.id.b_loeschen))){
			// The row is deleted only when OK is pressed. The selection is then cleared and the
			// time reset to now, and Cancel leaves everything unchanged.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							StartActivity.dbConn.delete(
									"befunde_radiologie",
									"_id = ?",
									new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;
							alertDialog.cancel();
							calZeitpunkt = Calendar.getInstance(local);
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
			return;
		}
		if(v.equals((Button) view.findViewById(R.id.b_zeitpunkt))){
			final Dialog dialog = new Dialog(this.getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // remove the title bar
			dialog.setContentView(R.layout.dialog_zeitpunkt); // set your content view
			dialog.setCancelable(false); // dialog closes only through its buttons

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			// A new finding presets the pickers to now, with minutes rounded down to a quarter
			// hour: 7 gives 0 and 44 gives 30. A stored finding shows its own time.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				int iHelper = calJetzt.get(Calendar.MINUTE) / 15;
				tp1.setCurrentMinute(iHelper * 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			// if button is clicked, take over the time and close the custom dialog
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// onResume refills or clears the text field, so the typed text is saved before
					// the call and put back afterwards. bZeitNeu around the call keeps the picked
					// time from being replaced by the stored one. The time is only written to the
					// database on save.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(),
							tp1.getCurrentHour(), tp1.getCurrentMinute());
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
			return;
		}
	}

	/**
	 * Builds one list entry per finding of this patient and type, newest first by year, month,
	 * day, hour, then minute.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query(
				true,
				"befunde_radiologie",
				new String[] { "_id",
						"pat_id", // Spalte 1:				 Patienten ID
						"typ_id1", // Spalte 2:			Haupttype ID
						"typ_id2", // Spalte 3 :			Untertype ID
						"data1", // Spalte 4 :			Tag
						"data2", // Spalte 5 :			Monat
						"data3", // Spalte 6 :			Jahr
						"data4", // Spalte 7 :			Stunde
						"data5", // Spalte 8 :			Minute
						"text1", // Spalte 9 :			Inhalt-Text Zeile 1
						"text2", // Spalte 10 :			Inhalt-Text Zeile 2
						"text3", // Spalte 11 :			Inhalt-Text Zeile 3
						"text4", // Spalte 12 :			Inhalt-Text Zeile 4
						"text5" // Spalte 13 :			Inhalt-Text Zeile 5
				},
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] { Long.toString(StartActivity.lID_Patient),
						"1", "0" },
				null, null, "data3 DESC, data2 DESC, "
				+ "data1 DESC, data4 DESC, "
				+ "data5 DESC",null);
		if(c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray(); // Neuen Datensatz für Namens-Array generieren
                String strHelper = "";
                // Marks the finding currently open in the form.
                if (c.getLong(0) == lID_Befund) {
                    strHelper += "> ";
                }
                // Example: day 7, stored month 2, hour 9 and minute 5 give "7.4.<year> / 9:05".
                // Day, year and hour are shown unpadded.
                strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
                if (c.getInt(8) < 10) {
                    strHelper += ":0";
                } else {
                    strHelper += ":";
                }
                strHelper += c.getString(8);
                ba.setDatum(strHelper);
                // The entry title is the finding text from text1.
                ba.setTitel(c.getString(9));
                menue.add(ba);
            }while(c.moveToNext());
		}
		c.close();
		return menue;
	}
}
