/*
 * Shows, creates, edits and deletes one patient's findings of the fixed type pair typ_id1 = 15,
 * typ_id2 = 0 in the "befunde" table, through StartActivity.dbConn. The list and the edit form are
 * rebuilt in onResume, which reads the static lID_Befund and calZeitpunkt; the button handlers and
 * the list click handler change these fields and then call onResume again to redraw. Each record's
 * timestamp is stored in data1 to data5 as day, zero-based month, year, hour and minute, and the
 * list is sorted from those columns, newest first. Editing is allowed only while
 * StartActivity.lID_Patient is not 0.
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

public class FragmentBefundeFunktionsdiagnostikBlutgasanalyse extends Fragment implements View.OnClickListener{

	/** Interface für Container-, Dialog-Activity */
	public interface OnItemSelectedListener {
		/**
		 * Callback that updateDetail passes the item index to.
		 */
		public void onFragmentBefundeFunktionsdiagnostikBlutgasanalyseItemSelectedListener(int i);
	}

	private OnItemSelectedListener listener;
	/**
	 * Time of the finding being edited; static, so it is shared by every instance of this fragment
	 * and lasts across view rebuilds.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Set only while the time dialog's accept handler runs onResume, so that reloading the record
	 * does not overwrite the newly chosen time with the stored one.
	 */
	private boolean bZeitNeu = false;

	/**
	 * Database _id of the selected finding, or 0 when none is selected and saving will insert a
	 * new row.
	 */
	private static long lID_Befund = 0;

	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;

	private EditText et01;

	/**
	 * Scroll position of the list (pixel offset of the first visible row and its index), saved by
	 * the scroll listener and restored after each list rebuild.
	 */
	private static int top = 0;
	private static int index = 0;

	private View view;
	private Locale local;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		view =  inflater.inflate(R.layout.befunde_funktionsdiagnostik_blutgasanalyse, container, false);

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
		// Starts with the current time, so a new finding defaults to now.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	/**
	 * Rebuilds the whole screen from the static state: it first disables everything, loads the
	 * selected record, formats the time button, enables editing if a patient is selected, and then
	 * refills the list.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();

		// Buttons für die Bearbeitung werden zunächst inaktiv (weiß) dargestellt
		but01.setClickable(false); // Hinzufügen
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false); // Speichern
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false); // Löschen
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));

		et01.setEnabled(false); // Eingabefeld
		but04.setEnabled(false); // Zeitpunkt

		et01.setText("");

		// The query also filters on the current patient, so a stale ID belonging to another
		// patient finds no row and is reset to 0.
		if(lID_Befund != 0){ // Es wurde ein Befund ausgewählt
			Cursor c;

			c = StartActivity.dbConn.query(true, "befunde",	new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" },
                                           "_id = ? AND pat_id = ?", new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) },
										   null, null, null, null);

			if(c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				// Cursor columns 4, 3, 2, 5, 6 are data3, data2, data1, data4, data5, so the
				// arguments are year, month, day, hour and minute.
				if (!bZeitNeu) calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				bZeitNeu = false;
			}else{
				lID_Befund = 0;
			}
			c.close();
		}
		// Pads single-digit minutes: minute 5 shows as "9:05" rather than "9:5"; the month is
		// shown +1 because Calendar months start at 0.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
		}
		else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
		}

		if(StartActivity.lID_Patient != 0)
		{
			// Die Bearbeitung soll nur aktiv sein, wenn ein Patient ausgewählt ist.
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));

			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));

			et01.setEnabled(true);
			but04.setEnabled(true);

			if(lID_Befund != 0){ // Es wurde ein Befund ausgewählt
				// Der Button "Löschen" darf nur aktiv sein, wenn ein Befund ausgewählt ist.
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();

		BefundeAdapter aa1 = new BefundeAdapter(getActivity(), menue);

		lv1.setAdapter(aa1);
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, because setting a new adapter
		// would otherwise jump back to the top.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				Cursor c;
				// Repeats the list query with the same filter and sort order as GetBefundeArray,
				// so the clicked position maps to the same row shown in the list.
				c = StartActivity.dbConn.query(true, "befunde",	new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" },
                                               "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), Long.toString(15), Long.toString(0) },
											   null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if(c.moveToPosition(myItemInt)){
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
				// Saves the first visible index and its top offset whenever the scroll state
				// changes, using 0 if no child is laid out yet.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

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
	public static FragmentBefundeFunktionsdiagnostikBlutgasanalyse newInstance() {
		// erstellt ein neues Fragment
		Bundle init = new Bundle();

		FragmentBefundeFunktionsdiagnostikBlutgasanalyse fragment = new FragmentBefundeFunktionsdiagnostikBlutgasanalyse();
		fragment.setArguments(init);
		return(fragment);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public void updateDetail (int item) {
		listener.onFragmentBefundeFunktionsdiagnostikBlutgasanalyseItemSelectedListener(item);
	}

	/**
	 * Finds which button was pressed by comparing it with the views looked up in the inflated
	 * layout, then handles add, save, delete or the time picker.
	 */
	@SuppressWarnings("deprecation")
	public void onClick(View v) {

		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// "Add" only clears the selection, resets the time to now and empties the text; no row
			// is written until "Save".
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text shows an error dialog and writes nothing.
			if (et01.getText().toString().equals("")) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
				final AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(Dialog.BUTTON_POSITIVE,getString(R.string.button_ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			} else {
				ContentValues werte;
				werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(15));
				werte.put("typ_id2", Long.toString(0));
				// The month is stored zero-based as Calendar returns it; onResume and
				// GetBefundeArray add 1 only for display.
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				// A nonzero lID_Befund updates that row in place; 0 inserts a new one.
				if (lID_Befund != 0) { // Update
					StartActivity.dbConn.update("befunde", werte, "_id = ?",
							new String[]{Long.toString(lID_Befund)});
				} else { // Insert
					StartActivity.dbConn.insert("befunde", null, werte);

					// Nach dem Speichern wählen wir den angefügten Befund zur Anzeige.
					Cursor c;

					c = StartActivity.dbConn.query(true, "befunde",	new String[]{"_id", "pat_id", "typ_id1", "typ_id2"},
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(15), Long.toString(0)},
							null, null, "_id", null);
					// This query has ORDER BY _id, so the last row it returns is taken as the
					// record just inserted.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}

				// Passes StartActivity.iLetztesFragment to
				// StartActivity.menueFragment.updateDetail after the write, then redraws this
				// screen.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(Dialog.BUTTON_POSITIVE,getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							// Runs only after the user confirms; deletes the selected row by _id,
							// then clears the selection and resets the time to now.
							StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
							lID_Befund = 0;
							alertDialog.cancel();
							calZeitpunkt = Calendar.getInstance(local);

							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});
			alertDialog.setButton(Dialog.BUTTON_NEGATIVE,getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
		}

		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// With no finding selected, the picker starts at now with minutes rounded down to a
			// quarter hour, e.g. 37 / 15 * 15 = 30; otherwise it shows the stored time.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
			}
			else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));

			}

			but1.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Seconds and milliseconds in calZeitpunkt are not changed; only the date,
					// hour and minute are set.
					calZeitpunkt.set(dp1.getYear(),dp1.getMonth(), dp1.getDayOfMonth(),tp1.getCurrentHour(),tp1.getCurrentMinute());
					bZeitNeu = true;
					// The typed text is kept aside because onResume reloads the text from the
					// database or clears it; it is put back afterwards with the cursor at the end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}

			});

			but2.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					dialog.cancel();
				}

			});

			dialog.show();
		}
	}

	/**
	 * Builds one list entry per finding of this patient and type, with a formatted time string as
	 * the date and text1 as the title.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c;
		BefundeArray ba;
		String strHelper;

		c = StartActivity.dbConn.query(true, "befunde",	new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" },
                                       "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), Long.toString(15), Long.toString(0) },
									   null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if(c.moveToFirst()){
			do {
				ba = new BefundeArray();
				strHelper = "";

				// Marks the selected finding with a leading "> ".
				if (c.getLong(0) == lID_Befund) strHelper = strHelper + "> ";
				// Columns 4 to 8 are data1 to data5; for example day 7, stored month 2, hour 9 and
				// minute 5 give "7.3.<year> / 9:05".
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
				if (c.getInt(8) < 10) strHelper = strHelper + ":0";
				else strHelper = strHelper + ":";
				strHelper = strHelper + c.getString(8);

                ba.setDatum(strHelper);
                ba.setTitel(c.getString(9));

				menue.add(ba);
			} while(c.moveToNext());
		}
		c.close();
		return menue;
	}
}
