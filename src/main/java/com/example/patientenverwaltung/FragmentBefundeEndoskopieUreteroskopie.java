/*
 * Shows, adds, edits and deletes the ureteroscopy findings of the selected patient. These are rows
 * of the befunde_endoskopie table with typ_id1 23 and typ_id2 0. onCreateView wires the four
 * buttons to onClick. onResume rebuilds the whole screen: it greys out the controls, reloads the
 * selected row into the text field and time, and enables controls when a patient is set. It then
 * refills the list. Most actions change the static selection id or time and call onResume again to
 * redraw. The selection, time and scroll position are static, so all instances share them.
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

public class FragmentBefundeEndoskopieUreteroskopie extends Fragment implements View.OnClickListener {
	
	/**
	 * Callback through which updateDetail hands a list position to whatever object is stored in
	 * listener.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieUreteroskopieItemSelectedListener(int i);
	}
	
	/**
	 * Time of the finding being edited. onCreateView resets it to now, and onResume overwrites it
	 * with the stored time of a selected row.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * _id of the selected row; 0 means nothing is selected, so saving inserts a new row.
	 */
	private static long lID_Befund = 0;
	/**
	 * Pixel offset of the first visible list child, saved by the scroll listener and restored
	 * after the list is refilled.
	 */
	private static int top = 0;
	private static int index = 0;
	private Locale local;
	/**
	 * Set only while the time dialog's take-over runs onResume, so the picked time is not
	 * overwritten by the stored one.
	 */
	private boolean bZeitNeu = false;
	private View view;
	private EditText et01;
	private Button but01, but02, but03, but04;
	private OnItemSelectedListener listener;


	public FragmentBefundeEndoskopieUreteroskopie() {
	}


	// System
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Not attached here (false) because the Fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.befunde_endoskopie_ureteroskopie, container, false);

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
		
		// Alles deaktivieren
		but01.setClickable(false);
		// A disabled button is drawn white on white and made unclickable; later steps recolour and
		// enable it when allowed.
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

		// Cleared first, so the field stays empty when no row is loaded.
		et01.setText("");
		
		if (lID_Befund != 0) {
			// Filtering on both _id and the current patient means a selection left over from
			// another patient matches nothing and is dropped below.
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?", new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false) {
					// Cursor indexes 2 to 6 are data1 to data5, that is day, 0-based month, year,
					// hour and minute. They are reordered here into Calendar.set(year, month, day,
					// hour, minute).
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			} else {
				lID_Befund = 0;
			}
			c.close();
		}
		// Minutes below 10 get a leading zero and the 0-based month is shown plus one. So day 4,
		// month index 2, hour 9 and minute 5 read "4.3.<year> / 9:05". Hours are not padded.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// Buttons aktivieren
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
		
		// Liste füllen
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, since the adapter is replaced
		// on every onResume.
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// Uses the same filter and ordering as GetBefundeArray, so the tapped position
				// points at the same row that the list shows.
				Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "23", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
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
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Saves the first visible position and its top offset whenever the scroll state
				// changes.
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


	public static FragmentBefundeEndoskopieUreteroskopie newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeEndoskopieUreteroskopie fragment = new FragmentBefundeEndoskopieUreteroskopie();
		fragment.setArguments(init);

		return fragment;
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	/**
	 * Needs listener to be set before it is called; otherwise the call fails with a
	 * NullPointerException.
	 */
	public void updateDetail(int item) {
		listener.onFragmentBefundeEndoskopieUreteroskopieItemSelectedListener(item);
	}


	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view with one button looked up again by its id.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Clears the selection and resets the time to now, so the next save inserts a new row.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// An empty text is rejected with an error dialog and nothing is written.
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
				// The type ids are stored as the strings "23" and "0", the same values the queries
				// pass as selection arguments.
				werte.put("typ_id1", Long.toString(23));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The month is stored 0-based, as Calendar returns it; display code adds one.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// An existing selection is updated in place; without one a row is inserted.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				} else {
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
					// The new row's id is taken as the last row of a query sorted by _id for this
					// patient and type; this relies on rows coming back in _id order.
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "23", "0" }, null, null, "_id", null);
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// Refreshes the menu fragment with the last shown fragment index, then redraws
				// this screen so the list shows the change.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The row is deleted only in the confirm handler. Afterwards the selection and
					// time are reset, so the form returns to a blank new entry.
					StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] { Long.toString(lID_Befund) });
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
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so only the take-over and cancel buttons close the dialog.
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));

			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// With no record selected the picker starts from the current time; the time changes
			// only when it is taken over.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// Rounds the minute down to a quarter hour; for example, minute 37 gives (37 / 15)
				// * 15 = 30.
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Writes the picked date and time into calZeitpunkt.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume clears the text field and reloads it from the database, so the
					// unsaved text is kept here and put back afterwards. bZeitNeu stops the stored
					// time from replacing the picked one.
					String strText = et01.getText().toString();
					onResume();
					// Reset here as well, because onResume clears it only when the selected row is
					// found.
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


	// Listen und weitere kleine Tools
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		// Newest first: sorted by year, month, day, hour and minute, all descending.
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "23", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				// The selected row is marked with a leading "> ".
				if (c.getLong(0) == lID_Befund) {
					strHelper = strHelper + "> ";
				}
				// Builds "day.month+1.year / hour" and then appends the minute with a zero below
				// 10. For example, data1 4, data2 2, data4 9 and data5 5 give "4.3.<year> / 9:05".
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
				if (c.getInt(8) < 10) {
					strHelper = strHelper + ":0";
				} else {
					strHelper = strHelper + ":";
				}
				strHelper = strHelper + c.getString(8);
				ba.setDatum(strHelper);
				// The finding text from text1 becomes the entry's title.
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();
		return menue;
	}
}
