/*
 * Shows, adds, edits and deletes one patient's findings that are stored in the befunde_endoskopie
 * table with typ_id1 9 and typ_id2 0, each with a free text and a day, month, year, hour and
 * minute. onResume does all the redrawing: it loads the selected row, formats the time button,
 * enables the controls and rebuilds the list. Every click handler changes state and then calls
 * onResume again. The selected row id, the picked time and the list scroll position are static
 * fields, so they are shared by all instances and kept when the view is rebuilt. The database
 * connection and the current patient id are read from StartActivity.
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

public class FragmentBefundeEndoskopieLaryngoskopie extends Fragment implements
		View.OnClickListener {
	/**
	 * First visible list position, saved on each scroll state change and used in onResume to
	 * restore the scroll position; top holds the pixel offset of that row.
	 */
	private static int						index			= 0;
	private View									view;
	private Button								but01;
	private Button								but02;
	private Button								but03;
	private Button								but04;
	private EditText							et01;
	private Locale								local;
	/**
	 * Time for the current entry, shared statically; it is reset to now whenever the view is
	 * created, when Add is pressed and after a delete.
	 */
	private static Calendar				calZeitpunkt;
	/**
	 * Set only while the time dialog triggers onResume, so that the reload keeps the picked time
	 * instead of the stored one.
	 */
	private boolean								bZeitNeu	= false;

	/**
	 * Id of the selected row; 0 means a new, unsaved entry, and it decides whether Save updates or
	 * inserts.
	 */
	private static long						lID_Befund		= 0;
	private OnItemSelectedListener	listener;
	private static int						top				= 0;

	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieLaryngoskopieItemSelectedListener(int iItem);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater1, ViewGroup container, Bundle savedInstanceState) {
		view = inflater1.inflate(R.layout.befunde_endoskopie_laryngoskopie, container, false);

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
		// Recreating the view always starts from the current time, even if a row id is still
		// selected from before.
		calZeitpunkt = Calendar.getInstance(local);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// All controls start out unusable: the buttons are not clickable, with white text on a
		// white background, until a selected patient enables them below.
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

		// The query also matches the current patient, so an id left over from another patient
		// finds no row and is reset to 0.
		if (lID_Befund != 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "text1", "data1",
					"data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?", new String[] {
					Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				// The Calendar fields come from this query's columns: index 4 is data3 (year), 3
				// is data2 (month, 0-based), 2 is data1 (day), 5 is hour and 6 is minute.
				if (!bZeitNeu)
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				bZeitNeu = false;
			} else
				lID_Befund = 0;
			c.close();
		}

		// Minutes below 10 get a leading zero, so minute 5 shows as 14:05 and minute 30 as 14:30;
		// the month is shown plus one, so a stored 2 displays as 3.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
					+ calZeitpunkt.get(Calendar.MINUTE));
		else
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
					+ calZeitpunkt.get(Calendar.MINUTE));

		// Add and Save need a selected patient; Delete also needs a selected row and gets a
		// reddish background instead of green.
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

		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

		ArrayList<BefundeArray> menue = GetBefundeArray();

		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);

		// Restores the scroll position saved by the scroll listener, because the adapter is
		// replaced on every resume.
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// The filter and sort order match GetBefundeArray, so the clicked position maps to
				// the same row that is shown in the list.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "pat_id",
						"typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3",
						"text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
						Long.toString(StartActivity.lID_Patient), "9", "0" }, null, null,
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
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState1) {
				// The first visible position and the top pixel offset of its view are saved here;
				// with no child view the offset is 0.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}

			@Override
			public void onScroll(AbsListView view1, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public static FragmentBefundeEndoskopieLaryngoskopie newInstance() {
		Bundle args = new Bundle();

		FragmentBefundeEndoskopieLaryngoskopie fragment = new FragmentBefundeEndoskopieLaryngoskopie();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Forwards the item number to the listener field's callback.
	 */
	public void updateDetail(int iItem) {
		listener.onFragmentBefundeEndoskopieLaryngoskopieItemSelectedListener(iItem);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) { // button_click
			// A new entry starts with no row id, the current time and empty text; onResume then
			// disables Delete because the id is 0.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) { // button_click
			// Empty text is never saved; the user gets an error dialog instead.
			if (et01.getText().toString().equals("")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));

				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});

				alertDialog.show();
			} else {
				ContentValues werte = new ContentValues();
				werte.put("pat_id", Long.valueOf(StartActivity.lID_Patient));
				// The type ids are stored as strings "9" and "0", the same values that every query
				// here uses as selection arguments.
				werte.put("typ_id1", Long.toString(9));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", Integer.valueOf(calZeitpunkt.get(Calendar.DAY_OF_MONTH)));
				// Calendar.MONTH is 0-based and is stored as such; the display code adds one.
				werte.put("data2", Integer.valueOf(calZeitpunkt.get(Calendar.MONTH)));
				werte.put("data3", Integer.valueOf(calZeitpunkt.get(Calendar.YEAR)));
				werte.put("data4", Integer.valueOf(calZeitpunkt.get(Calendar.HOUR_OF_DAY)));
				werte.put("data5", Integer.valueOf(calZeitpunkt.get(Calendar.MINUTE)));
				werte.put("text1", et01.getText().toString());
				if (lID_Befund != 0)
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				else {
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "pat_id",
							"typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
							Long.toString(StartActivity.lID_Patient), "9", "0" }, null, null, "_id", null);
					// The new row's id is taken as the last row of this patient with this type,
					// with ORDER BY _id, so rows come back in insertion order.
					if (c.moveToLast())
						lID_Befund = c.getLong(0);
					c.close();
				}

				// The menu fragment is refreshed with the last fragment index before this view
				// reloads, so that other views pick up the saved row.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) { // button_click
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));

			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletes only after confirmation, by id alone; the id is then cleared
							// and the time is reset so that the form shows a new, empty entry.
							StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] { Long
									.toString(lID_Befund) });
							lID_Befund = 0;
							alertDialog.cancel();
							calZeitpunkt = Calendar.getInstance(local);
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							onResume();
						}
					});

			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});

			alertDialog.show();
		}

		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) { // button_click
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

			// For a saved row, the pickers instead start from that row's stored time, which
			// calZeitpunkt holds after onResume.
			if (lID_Befund == 0) {
				// With no record selected, the dialog starts from the current time; the picked time
				// changes only when it is taken over.
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// The minute is rounded down to a quarter hour by integer division, so 37 becomes
				// 36 / 15 * 15 = 30.
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v1) {
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1
							.getCurrentMinute());
					bZeitNeu = true;
					// onResume reloads the record before the dialog closes; bZeitNeu keeps the
					// picked time from being replaced by the stored one on that reload only.
					String strText = et01.getText().toString();
					onResume();
					// Cleared again after the reload, because onResume resets it only when a
					// matching row is found.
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
	 * Builds the list labels for the current patient's rows of this type, newest first by year,
	 * month, day, hour and minute. Each label is formatted as day.month.year / hour:minute, with
	 * the month plus one and the minute zero-padded; the title is the text1 column.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		BefundeArray	ba;
		Cursor			c;

		c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "pat_id", "typ_id1",
				"typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" },
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient),
						"9", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst()) {
			do {
				ba = new BefundeArray();

				String strHelper = "";

				// The selected row is marked with a leading "> " so that the user can see which
				// entry the form is editing.
				if (c.getLong(0) == lID_Befund)
					strHelper = strHelper + "> ";

				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / "
						+ c.getString(7);
				// For example, day 7, month value 2, hour 9 and minute 5 give 7.3.<year> / 9:05.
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
		// An empty result leaves the list empty; the cursor is closed in both cases.
		c.close();

		return menue;
	}
}
