/*
 * Lets the user list, add, edit and delete text findings of one record type (typ_id1 5, typ_id2 0)
 * for the patient in StartActivity.lID_Patient, stored in the befunde_konsile table with a date
 * and time. onResume redraws everything: it locks the controls, reloads the selected record by its
 * static id, labels the time button, unlocks controls when a patient is set and rebuilds the list.
 * The click handlers only change the selected id or calZeitpunkt, write to the database and then
 * call onResume again. The time is stored split into data1 to data5 as day, zero-based month,
 * year, hour and minute. The list and its item click run the same query and order, so list
 * positions match cursor rows.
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

public class FragmentBefundeKonsileFrauenheilkunde extends Fragment implements View.OnClickListener {

	private View view;
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * Static, so the selected record id is shared by all instances and survives recreation of the
	 * fragment; 0 means no record is selected and the next save inserts a new row.
	 */
	private static long lID_Befund = 0;
	/**
	 * List position saved by the scroll listener and passed to setSelectionFromTop in onResume.
	 */
	private static int top = 0, index = 0;
	private Locale local;
	/**
	 * Time of the record being edited, which is overwritten from the database, the dialog or the
	 * current time, and saved into data1 to data5.
	 */
	private static Calendar calZeitpunkt;
	// set when the time was picked in the dialog, so onResume keeps it instead of reloading it
	private boolean bZeitNeu = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_konsile_frauenheilkunde,
				container, false);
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
		// Each new view starts with the current time, and onResume replaces it if a record is
		// selected.
		calZeitpunkt = Calendar.getInstance(local);
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();

		// Everything starts locked, and a white button with white text is hidden. Buttons are
		// unlocked below only when a patient is set, and the delete button only when a record is
		// loaded as well.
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

		// Filtering on pat_id as well as _id means a record of another patient is not loaded. In
		// that case the else branch clears the selection.
		if (lID_Befund != 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
					new String[] { "_id", "text1", "data1", "data2", "data3",
							"data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?",
					new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);

			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (!bZeitNeu)
				{
					// Column indices follow the projection above: 4 is data3 (year), 3 is data2
					// (month), 2 is data1 (day), 5 is data4 (hour) and 6 is data5 (minute). This
					// is the reverse of how onClick saves them.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5),c.getInt(6));
				}
				// The flag is used for one reload only, so the next reload takes the time from the
				// database again.
				bZeitNeu = false;
			} 
			else {
				lID_Befund = 0;
			}
			c.close();
		}

		// Minutes below 10 get a leading zero, so 8 h 5 min shows as "8:05". Hours are never
		// padded. MONTH is zero-based, hence the +1.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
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
		final ArrayList<BefundeArray> menue = GetBefundeArray();

		lv1.setAdapter(new BefundeAdapter(getActivity(),
				menue));
		lv1.setDividerHeight(3);
		// Puts back the scroll position recorded before the list was rebuilt.
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {
				Cursor c = StartActivity.dbConn
						.query(true,
								"befunde_konsile",
								new String[] { "_id", "pat_id", "typ_id1","typ_id2", 
										"data1", "data2", "data3", "data4",
										"data5", "text1", "text2", "text3",
										"text4", "text5" },
										"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
										Long.toString(StartActivity.lID_Patient), "5", "0" }, null,
										null,
										"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
										null);

				// The query and sort order equal those in GetBefundeArray, so the clicked position
				// points at the same row. onResume then loads that record and marks it with "> ".
				if (c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});

		// remember the scroll position so the list is restored on the next onResume
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			// Position is stored only when the scroll state changes. top is the pixel offset of
			// the first visible child, or 0 if the list is empty.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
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
	public static FragmentBefundeKonsileFrauenheilkunde newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeKonsileFrauenheilkunde fragment = new FragmentBefundeKonsileFrauenheilkunde();
		fragment.setArguments(init);
		return fragment;
	}

	public static interface OnItemSelectedListener {
		public void onFragmentBefundeKonsileFrauenheilkundeItemSelectedListener(
				int id);
	}

	private OnItemSelectedListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Passes the number straight to the listener field.
	 */
	public void updateDetail(int number) {
		listener.onFragmentBefundeKonsileFrauenheilkundeItemSelectedListener(number);
	}

	public void onClick(View v) {
		// Buttons are told apart by comparing with the views found in the layout, so more than one
		// branch could run only if two ids found the same view.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Clearing the id and resetting the time to now makes the next save insert rather than
			// update.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text is rejected with an error dialog, and nothing is written.
			if (et01.getText().toString().equals("")) {
				final AlertDialog alertDialog;
				alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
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
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// These two type values are also the filter in every list query, so rows saved
				// here show up in this fragment's list.
				werte.put("typ_id1", Long.toString(5));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Stored zero-based as Calendar returns it. Display code adds 1 and the reload
				// passes it back to Calendar.set unchanged.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_konsile", werte,
							"_id = ?", new String[] { Long.toString(lID_Befund) });
				} else {
					StartActivity.dbConn.insert("befunde_konsile", null, werte);
					Cursor c = StartActivity.dbConn
							.query(true,
									"befunde_konsile",
									new String[] { "_id", "pat_id", "typ_id1","typ_id2" },
									"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
											Long.toString(StartActivity.lID_Patient), "5", "0" },
											null, null, "_id", null);

					// The new id is taken as the last row of a query ordered by _id for this patient
					// and type, which relies on the _id order of the query rather than on the id
					// returned by insert.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}

				// Tells the menu fragment to redraw the detail at StartActivity.iLetztesFragment,
				// so other views see the changed data.
				StartActivity.menueFragment
						.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletes by _id only, then clears the selection, resets the time to
							// now and redraws both the menu detail and this fragment.
							StartActivity.dbConn.delete("befunde_konsile",
									"_id = ?",
									new String[] { Long.toString(lID_Befund) });
							lID_Befund = 0;
							alertDialog.cancel();
							calZeitpunkt = Calendar.getInstance(local);
							StartActivity.menueFragment
									.updateDetail(StartActivity.iLetztesFragment);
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
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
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

			// A new record starts the pickers at the current time with minutes rounded down to a
			// quarter hour, for example minute 37 gives 37 / 15 * 15 = 30. An existing record
			// shows its stored time unrounded.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DAY_OF_MONTH));

				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)
						/ 15 * 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));

				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The picker month is zero-based like Calendar's, so it can be passed straight
					// through.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(),
							tp1.getCurrentHour().intValue(), tp1
									.getCurrentMinute().intValue());
					bZeitNeu = true;
					// onResume clears the text box and reloads it from the database, so unsaved
					// text is kept here and put back afterwards. bZeitNeu stops that reload from
					// overwriting the picked time with the stored one.
					String strText = et01.getText().toString();
					onResume();
					// Reset here too, because onResume leaves the flag set when no record is
					// selected.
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
	 * Builds the list rows for the current patient, newest first by year, month, day, hour and
	 * minute. The selected record is prefixed with "> ".
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		BefundeArray ba;
		Cursor c = StartActivity.dbConn
				.query(true,
						"befunde_konsile",
						new String[] { "_id", "pat_id", "typ_id1","typ_id2", 
								"data1", "data2", "data3", "data4", "data5",
								"text1", "text2", "text3", "text4", "text5" },
								"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {
								Long.toString(StartActivity.lID_Patient), "5", "0" }, null,
								null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
								null);

		if (c.moveToFirst()) {
			do {
				ba = new BefundeArray();
				String strHelper = "";

				if (c.getLong(0) == lID_Befund) {
					strHelper += "> ";
				}
				// Columns 4 to 8 are data1 to data5. Day 7, stored month 2, hour 8 and minute 5
				// give "7.3.<year> / 8:05". The minute is padded by the check below, and the hour
				// is never padded.
				strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "."
						+ c.getString(6) + " / " + c.getString(7);
				if (c.getInt(8) < 10) {
					strHelper += ":0";
				} else {
					strHelper += ":";
				}
				strHelper += c.getString(8);
				ba.setDatum(strHelper);
				// The title is text1, the finding text itself.
				ba.setTitel(c.getString(9));

				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();
		return menue;
	}
}
