/*
 * Shows one patient's resting ECG findings as a list with an editor for a single finding, backed
 * by the "befunde" table through StartActivity.dbConn. onResume is the central refresh. It locks
 * the controls, reloads the selected record, formats the time button, unlocks the controls when a
 * patient is set and rebuilds the list from GetBefundeArray. The click handlers only change the
 * static record id or calendar, or write to the database, and then call onResume again. Because
 * the id, calendar and scroll position are static, they are shared by every instance of this
 * fragment and outlive a single view.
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
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

// Das ist ein Fragment
// Die Daten werden in der Tabelle "befunde" gespeichert (typ_id1 = 1, typ_id2 = 0).

public class FragmentBefundeFunktionsdiagnostikRuheEKG extends Fragment implements OnClickListener {

	/**
	 * Callback used by updateDetail; onAttach does not assign it.
	 */
	private OnItemSelectedListener listener;
		
	/**
	 * Id of the finding being edited, or 0 when a new one is being entered.
	 */
	private static long lID_Befund = 0;
	
	/**
	 * Set only while the time dialog calls onResume, so the time just picked is not overwritten by
	 * the stored time.
	 */
	private boolean bZeitNeu = false;
	/**
	 * Pixel offset of the first visible list row; with index, it restores the scroll position when
	 * the list is rebuilt.
	 */
	private static int top = 0;
	private static int index = 0;
	
	private View view;
	
	/**
	 * Date and time shown on the time button and written on save; it holds an 0-based month like
	 * Calendar itself.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;

	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;

	private EditText et01;

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_ruhe_ekg, container, false);
		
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
	
	public void onResume() {
		super.onResume();

		// All controls start locked, with white text on white, and are unlocked further down only
		// when their preconditions hold.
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

		// The query also filters on the current patient, so an id left over from another patient
		// finds no row and is reset to 0 below.
		if (lID_Befund != 0) {
			Cursor c = StartActivity.dbConn.query(true, "befunde", 
					new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, 
					"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());

				// Result columns are _id, text1, data1 (day), data2 (month), data3 (year), data4
				// (hour), data5 (minute), so set() gets year, month, day, hour, minute.
				if (bZeitNeu == false) {
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			}
			else {
				lID_Befund = 0;
			}
			c.close();			
		}
		
		// The minute is zero-padded by hand and the hour is not: hour 9, minute 5 gives "9:05",
		// and minute 12 gives "9:12".
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// Add and save need a selected patient, and delete also needs a loaded record.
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
		// Restores the scroll position captured by the scroll listener, because a new adapter
		// would otherwise start at the top.
		lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
            	
            	// Repeats the filter and sort order of GetBefundeArray, so the clicked list
            	// position points to the same row in this cursor.
            	Cursor c = StartActivity.dbConn.query(true, "befunde", 
						new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, 
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"}, 
						null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				
				// If the list and the table no longer match, no record is selected and the view is
				// just refreshed.
				if (c.moveToPosition(myItemInt)) {
	            	lID_Befund = c.getLong(0);
	            	onResume();
				}
				c.close();
            	onResume();
            }
        });		
		
		lv1.setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The position is saved only when the scroll state changes, not on each onScroll
				// call; an empty list gives top 0.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		
	}
	
	public void onPause() {
		super.onPause();

	}
	
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeFunktionsdiagnostikRuheEKG newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeFunktionsdiagnostikRuheEKG f = new FragmentBefundeFunktionsdiagnostikRuheEKG();
		f.setArguments(init);
		return f;
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public interface OnItemSelectedListener {		
		void onFragmentBefundeFunktionsdiagnostikRuheEKGItemSelectedListener(int item);
	}
	
	/**
	 * Passes the item index to the callback interface declared above.
	 */
	public void updateDetail(int item) {
		listener.onFragmentBefundeFunktionsdiagnostikRuheEKGItemSelectedListener(item);
	}
	
	
	public void onClick(View v) {
		// Each branch compares the clicked view with the result of a fresh findViewById call on
		// the inflated layout.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Starting a new finding clears the id and sets the time to now, so the next save
			// inserts instead of updates.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();			
			et01.setText("");
			onResume();
		}
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// An empty text is never saved; an error dialog is shown instead.
			if (et01.getText().toString().equals("")) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						alertDialog.cancel();
					}
				});
				alertDialog.show();						
			}
			else {
				ContentValues werte = new ContentValues();
				
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(1));
				werte.put("typ_id2", Long.toString(0));
				// The date is stored as separate integer columns; the month keeps Calendar's
				// 0-based value, so a stored 2 is displayed as 3.
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				
				// A nonzero id updates that row by _id alone; otherwise a new row is inserted and
				// its id is looked up afterwards.
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				}
				else {				
					StartActivity.dbConn.insert("befunde", null, werte);
					// The new row's _id is taken as the last row of a query ordered by _id for this
					// patient and type; this relies on the database returning rows in _id
					// order.
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"},
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"},
							null, null, "_id", null);
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// After a write, the menu fragment is given the last fragment index and this view
				// reloads from the database.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));		
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// Runs only after the user confirms; it clears the selection and resets the
					// time to now before refreshing.
					StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund = 0;
					alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					alertDialog.cancel();
				}
			});
			alertDialog.show();
		}
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {

			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// The dialog cannot be cancelled, so only the two buttons close it.
			dialog.setCancelable(false);				
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new finding starts the pickers at the current time, while an existing one starts
			// them at its loaded time.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE));
			}
			else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
		    		// bZeitNeu stops onResume from reloading the stored time over the picked one,
		    		// and is cleared again right after.
		    		calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
		    		// onResume reloads text1 from the database, so the unsaved text is kept here
		    		// and written back afterwards.
		    		String strText = et01.getText().toString();
		    		onResume();
		    		bZeitNeu = false;
		    		et01.setText(strText);
		    		et01.setSelection(et01.getText().length());
		    		dialog.cancel();
				}
			});
			but2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
		    		dialog.cancel();
				}
			});			
			dialog.show();
		}   
	}
	
	/**
	 * Builds the list rows for the current patient's findings, newest first by year, month, day,
	 * hour and minute.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

		Cursor c = StartActivity.dbConn.query(true, "befunde", 
				new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, 
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"}, 
				null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				
				// Marks the row being edited with a "> " prefix.
				if (c.getLong(0) == lID_Befund) {
					strHelper += "> ";
				}				
				strHelper += (c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7));

				// Column 8 is the minute, which is padded like the time button: 7 becomes ":07".
				if (c.getInt(8) < 10) {
					strHelper += ":0";
				}
				else {
					strHelper += ":";
				}
				strHelper += (c.getString(8));
				
				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();
		return menue;
	}
	
}
