/*
 * Shows, creates, edits and deletes PEG endoscopy findings for the current patient, stored as rows
 * of befunde_endoskopie with typ_id1 7 and typ_id2 0. onResume is the central refresh: it greys
 * out the controls, reloads the selected finding, labels the time button, re-enables controls when
 * a patient is set and rebuilds the list. The click handlers and dialogs change the static state
 * (lID_Befund, calZeitpunkt, bZeitNeu) and then call onResume to redraw. A finding's time is split
 * into data1 day, data2 zero-based month, data3 year, data4 hour and data5 minute. Because the
 * state fields are static, the selection and the list scroll position are shared by all instances
 * and outlive a single fragment.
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

public class FragmentBefundeEndoskopiePEG extends Fragment implements View.OnClickListener {

	public static FragmentBefundeEndoskopiePEG newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeEndoskopiePEG fragment = new FragmentBefundeEndoskopiePEG();
		fragment.setArguments(args);
		return fragment;
	}

	private OnItemSelectedListener listener;
	private EditText et01;
	private View view;
	private Button but01, but02, but03, but04;
	/**
	 * Set to true only while a time taken from the dialog is being shown, so onResume keeps that
	 * time instead of reloading the stored one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * Id of the selected finding; 0 means no finding is selected and a save inserts a new row.
	 */
	private static long lID_Befund = 0;
	private Locale local;
	/**
	 * Time of the finding being edited; onCreateView replaces it with the current time.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * List scroll position (first visible row and its pixel offset), saved by the scroll listener
	 * and restored in onResume.
	 */
	private static int top = 0;
	private static int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.befunde_endoskopie_peg, container,
				false);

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
	public void onResume() {
		super.onResume();

		// Disabled buttons get white text on a white background, so they look hidden until the
		// patient check below restores them.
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

		// The query also matches pat_id, so a finding id from another patient loads nothing and
		// the selection is reset to 0.
		if (lID_Befund != 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
					new String[] { "_id", "text1", "data1", "data2", "data3",
							"data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?",
					new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null,
					null, null, null);

			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				if (!bZeitNeu) {
					// Cursor columns 4, 3, 2, 5, 6 are data3, data2, data1, data4, data5, giving
					// year, zero-based month, day, hour and minute in the order Calendar.set
					// expects.
					calZeitpunkt.set(c.getInt(4),   c.getInt(3),
							             		c.getInt(2),
							             		c.getInt(5),
							             		c.getInt(6));
				}
				
				bZeitNeu = false;
			}
			else lID_Befund = 0;

			c.close();
		}

		// Only the minute is zero-padded; the month gets +1 because Calendar months start at 0.
		// For example, minute 5 shows as ":05" and minute 42 as ":42".
		if (   calZeitpunkt.get(Calendar.MINUTE) > 9) {
		but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
				+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
				+ calZeitpunkt.get(Calendar.YEAR) + " / "
				+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
				+ calZeitpunkt.get(Calendar.MINUTE));    }
		else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
					+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
					+ calZeitpunkt.get(Calendar.MINUTE));      }

		// Text, time, add and save are enabled only when a patient is selected; delete
		// additionally needs a selected finding.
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
		// The list is rebuilt from the database on every resume, so it reflects saves and deletes
		// made just before.
		ArrayList<BefundeArray> menue = GetBefundeArray();

		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {
				// Repeats the filter and sort order of GetBefundeArray, so the clicked list
				// position maps to the same row in this cursor.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
						new String[] { "_id", "pat_id", "typ_id1", "typ_id2",
								"data1", "data2", "data3", "data4", "data5",
								"text1", "text2", "text3", "text4", "text5" },
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
						new String[] { Long.toString(StartActivity.lID_Patient), "7",
								"0" }, null, null,
						"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
						null);

				if (c.moveToPosition(myItemInt)) {
					// Selecting a row sets lID_Befund; onResume then loads its text and time into
					// the editor.
					lID_Befund = c.getLong(0);
					onResume();
				}

				c.close();

				onResume();
			}
		});
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Records the first visible row and its top offset so the next rebuild can scroll
				// back to the same spot.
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

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopiePEGItemSelectedListener(int num);
	}

	/**
	 * Passes num to the listener field.
	 */
	public void updateDetail(int num) {
		listener.onFragmentBefundeEndoskopiePEGItemSelectedListener(num);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view with one button found in the inflated layout, so
		// only the matching branch runs.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Starting a new entry clears the selection, resets the time to now and empties the
			// text before redrawing.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// An empty text is not saved; only an error dialog is shown.
			if ( et01.getText().toString().equals("")  ) {
				//Popupfenster mit Fehlermeldung
				final AlertDialog alertDialog =  new AlertDialog.Builder( getActivity() ).create();
				alertDialog.setTitle( getString(R.string.fehler_0) );
				alertDialog.setMessage( getString(R.string.fehler_19) );
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();      }     });
				alertDialog.show();
			} else {

				// typ_id1 and typ_id2 are written as the strings "7" and "0", the same values the
				// queries filter on.
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(7));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				// With a selected finding the row is updated in place by _id; otherwise a new row
				// is inserted.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?",
							new String[] { Long.toString(lID_Befund) });
				} else {
					// After insert the new row is found by re-querying sorted by _id and
					// taking the last row, which relies on the new row being returned last.
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
							new String[] { "_id", "pat_id", "typ_id1", "typ_id2" },
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] { Long.toString(StartActivity.lID_Patient), "7",
									"0" }, null, null, "_id", null);

					// If no row is found, lID_Befund stays 0 and the entry remains unselected.
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}

					c.close();
				}

				// Tells the menu fragment to refresh its detail for the last fragment index, then
				// redraws this one.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		// Deletion happens only after the user confirms with OK; cancel just closes the dialog.
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog =  new AlertDialog.Builder( getActivity() ).create();
			alertDialog.setTitle( getString(R.string.frage_0) );
			alertDialog.setMessage( getString(R.string.frage_4) );
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					// After the row is deleted, the selection is cleared and the time is reset to
					// now, so the editor returns to the new-entry state.
					StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?",
								new String[] { Long.toString(lID_Befund) });

					lID_Befund = 0;
					alertDialog.cancel();

					calZeitpunkt = Calendar.getInstance(local);

					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();      }     });
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.cancel();      }     });
			alertDialog.show();
		}

		// The time dialog cannot be dismissed by back or outside taps; only its two buttons close
		// it.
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

			if (lID_Befund == 0) {
				// For a new entry the dialog starts at now; the time changes only when it is taken over.
				Calendar calJetzt = Calendar.getInstance(local);

				// new entry: minutes rounded down to the quarter hour
				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH),
						calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// Integer division drops the remainder: minute 47 gives 47 / 15 = 3, times 15 =
				// 45.
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
			} else {
				// An existing finding opens the dialog at its stored time.
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH),
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Writes the picked date and time into calZeitpunkt; nothing is saved to the
					// database until the save button is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(), tp1.getCurrentHour(),
							tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume clears the text field and reloads it from the database, so the
					// unsaved text is kept here and put back afterwards.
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
	 * Builds one list row per finding of the current patient, newest first by year, month, day,
	 * hour and minute. The selected finding is prefixed with "> ". For example, day 3, month 0,
	 * hour 9 and minute 7 give a label like "3.1.<year> / 9:07".
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		String strHelper;
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
				"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2",
				"data3", "data4", "data5", "text1", "text2", "text3", "text4",
				"text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] { Long.toString(StartActivity.lID_Patient), "7", "0" }, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
				null);

		if (c.moveToFirst()) {

			do {
				BefundeArray ba = new BefundeArray();

				strHelper = "";

				if (c.getLong(0) == lID_Befund)
					strHelper = strHelper + "> ";

				strHelper = strHelper + c.getString(4) + "."
						+ (c.getInt(5) + 1) + "." + c.getString(6) + " / "
						+ c.getString(7);
				
				// Pads minutes below 10 with a leading zero, the same way as the time button in
				// onResume.
				if (c.getInt(8) < 10)
					strHelper = strHelper + ":0";
				else 
					strHelper = strHelper + ":";
				
				strHelper = strHelper + c.getString(8);

				ba.setDatum(strHelper);

				// The row title is the finding text from text1.
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}

		c.close();

		return menue;
	}

}
