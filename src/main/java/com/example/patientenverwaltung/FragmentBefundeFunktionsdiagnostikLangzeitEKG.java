/*
 * Shows, adds, edits and deletes time-stamped text findings for the current patient, stored in the
 * "befunde" table with typ_id1 3 and typ_id2 0 through StartActivity.dbConn. Every screen refresh
 * goes through onResume: it locks all controls, loads the selected record, writes its timestamp
 * onto the time button, unlocks controls that apply, and rebuilds the list. The button handlers in
 * onClick change the shared selection (lID_Befund) and time (calZeitpunkt), then call onResume to
 * redraw. Because the selection, time and scroll position are static, they outlive any single
 * instance of the fragment.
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

public class FragmentBefundeFunktionsdiagnostikLangzeitEKG extends Fragment implements OnClickListener {
	
	private OnItemSelectedListener listener;
	private View view;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	/**
	 * Id of the selected finding; 0 means none is selected, so a save inserts a new row rather
	 * than updating one.
	 */
	private static long lID_Befund = 0;
	/**
	 * The list's scroll offset and first visible row, saved while scrolling and restored after
	 * each list rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	/**
	 * Timestamp of the finding being edited; it is written to data1..data5 on save.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * Set only while the time dialog's accept button calls onResume, so that onResume keeps the
	 * time just picked instead of reloading the stored one.
	 */
	private boolean bZeitNeu = false;

	public FragmentBefundeFunktionsdiagnostikLangzeitEKG() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_langzeit_ekg, container, false);
		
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
        // The time resets to now on every view creation, but when a finding is still selected,
        // onResume overwrites it with that record's stored time.
        calZeitpunkt = Calendar.getInstance(local);
        
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Every control starts locked, and the three action buttons get white text on a white
		// background; the patient and selection checks below unlock only what applies.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
		but01.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
		but02.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
		but03.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
		et01.setEnabled(false);
		but04.setEnabled(false);
		
		et01.setText("");
		
		if (lID_Befund != 0) {
			// The filter matches both the id and the current patient, so a finding that belongs to
			// another patient is not shown; when no row matches, the selection is cleared.
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund) , Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
            
            // 1. Zeigersprung.
            if (c.moveToFirst()) {
            	et01.setText(c.getString(1));
            	et01.setSelection(et01.getText().length());
            	
            	// Cursor columns 4, 3, 2, 5 and 6 are data3..data5, data1 and data2, which give
            	// set() its year, month, day, hour and minute order. This load is skipped once
            	// after a time is picked in the dialog.
            	if (bZeitNeu == false) calZeitpunkt.set(c.getInt(4),c.getInt(3),c.getInt(2),c.getInt(5),c.getInt(6));
            	bZeitNeu = false;
            }
            else lID_Befund = 0;
            c.close();
		}
		
		// Minutes below 10 get a leading zero, so minute 5 shows as ":05" and minute 10 as ":10";
		// the month is stored zero-based and shown plus one.
		if (calZeitpunkt.get(calZeitpunkt.MINUTE)>9) but04.setText(calZeitpunkt.get(calZeitpunkt.DAY_OF_MONTH) + "." + (calZeitpunkt.get(calZeitpunkt.MONTH)+1) + "." + calZeitpunkt.get(calZeitpunkt.YEAR) + " / " + calZeitpunkt.get(calZeitpunkt.HOUR_OF_DAY) + ":" + calZeitpunkt.get(calZeitpunkt.MINUTE));
		else but04.setText(calZeitpunkt.get(calZeitpunkt.DAY_OF_MONTH) + "." + (calZeitpunkt.get(calZeitpunkt.MONTH)+1) + "." + calZeitpunkt.get(calZeitpunkt.YEAR) + " / " + calZeitpunkt.get(calZeitpunkt.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(calZeitpunkt.MINUTE));
		
		// Add, save, the text field and the time button are unlocked only when a patient is
		// selected; delete also needs a selected finding.
		if (StartActivity.lID_Patient != 0) {
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
			but01.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
			but02.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			et01.setEnabled(true);
			but04.setEnabled(true);
			
			if (lID_Befund != 0) {
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(0xFF, 0xEE, 0xEE));
				but03.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			}
		}
				
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

        // Fill the ArrayList ArrayListBefundeArray.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        
        // Fill the View BefundeAdapter.
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        
        lv1.setDividerHeight(3);
        
        // Restores the scroll position saved by the scroll listener below, since replacing the
        // adapter would otherwise jump back to the top.
        lv1.setSelectionFromTop(index, top);
        
        lv1.setOnItemClickListener(new OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
                // The filter and sort order match GetBefundeArray exactly, so the clicked position
                // myItemInt points to the same row that the list shows there.
                Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                
                // Go to the chosen entry.
                if (c.moveToPosition(myItemInt)) {
                	lID_Befund = c.getLong(0);
                	onResume();
                }
                c.close();
                
                onResume();
            }
        });

		lv1.setOnScrollListener(new OnScrollListener(){
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Records the first visible row and its pixel offset; top falls back to 0 if the
				// list has no child views yet.
				index = lv1.getFirstVisiblePosition();
				   View v = lv1.getChildAt(0);
				   top = (v == null) ? 0 : (v.getTop());                 
			}           

			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
			}
			});


		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Builds the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeFunktionsdiagnostikLangzeitEKG newInstance() {
		Bundle b = new Bundle();
		FragmentBefundeFunktionsdiagnostikLangzeitEKG fragment = new FragmentBefundeFunktionsdiagnostikLangzeitEKG();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public interface OnItemSelectedListener {
		public void onFragmentBefundeFunktionsdiagnostikLangzeitEKGItemSelectedListener(int iMmenueItem);
	}

	/**
	 * Passes the item number on to the listener field.
	 */
	public void updateDetail(int item) {
		listener.onFragmentBefundeFunktionsdiagnostikLangzeitEKGItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		
		// Each branch compares the clicked view with a button looked up by id; the ids differ, so
		// only one branch runs per click.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Clears the selection, sets the time to now and empties the text, so the next save
			// inserts a new finding.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_speichern))) {

			// An empty text is refused with an error dialog, and nothing is written.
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
			}
			else {
		        ContentValues werte = new ContentValues();
		        
		        werte.put("pat_id", StartActivity.lID_Patient);
		        // The type ids are stored as the strings "3" and "0", the same values the queries
		        // match on.
		        werte.put("typ_id1", Long.toString(3));
		        werte.put("typ_id2", Long.toString(0));
		        werte.put("data1", calZeitpunkt.get(calZeitpunkt.DAY_OF_MONTH));
		        // Stores Calendar's zero-based month; the display code adds one.
		        werte.put("data2", calZeitpunkt.get(calZeitpunkt.MONTH));
		        werte.put("data3", calZeitpunkt.get(calZeitpunkt.YEAR));
		        werte.put("data4", calZeitpunkt.get(calZeitpunkt.HOUR_OF_DAY));
		        werte.put("data5", calZeitpunkt.get(calZeitpunkt.MINUTE));
		        werte.put("text1", et01.getText().toString());
				
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
				}
				else {
					StartActivity.dbConn.insert("befunde", null, werte);

		            // Rows are sorted by _id, so the row returned as last is taken to be the one
		            // just inserted. Its id becomes the selection so that later saves update it
		            // instead of inserting again.
		            Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "_id ASC", null);
		            
		            // Go to the last entry.
		            if (c.moveToLast()) {
		            	lID_Befund = c.getLong(0);
		            }
		            c.close();
				}
				
				// Passes StartActivity.iLetztesFragment to the menu fragment's updateDetail, then
				// onResume redraws this fragment with the saved row selected.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// Deletion waits for confirmation. Only the positive button deletes the row, clears
			// the selection and resets the time to now; the negative button just closes the
			// dialog.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		    alertDialog.setTitle(getString(R.string.frage_0));
		    alertDialog.setMessage(getString(R.string.frage_4));
		    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		    		StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
		    		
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
			// The dialog cannot be dismissed by the back key or by touching outside it, so it
			// closes only through its two buttons.
			dialog.setCancelable(false);

		    final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
		    final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
		    tp1.setIs24HourView(true);
			
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(0xFF, 0xEE, 0xEE));
			
			// A new finding starts at the current time rounded down to a quarter hour: minute 37
			// gives (37 / 15) * 15 = 30. An existing finding starts at its stored time.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15)*15);
			}
			else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
		    but1.setOnClickListener(new OnClickListener() {  
				@Override
				public void onClick(View v) {
					// Calendar.set leaves seconds and milliseconds as they were; only the five
					// fields that are saved change.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					
					bZeitNeu = true;
					
					// onResume reloads the text field from the database, so the unsaved text is
					// kept here and put back afterwards, with the cursor placed at its end.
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
				public void onClick(View v) {
					dialog.cancel();
				}
			});  

		    dialog.show();
		}

	}
	
	/**
	 * Builds the list rows from the same query as the click handler, sorted by year, month, day,
	 * hour and minute descending so the newest finding comes first.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
        // We create an ArrayList (for our menu):
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

        // Fill the ArrayList.
        Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        // 1. Zeigersprung.
        if (c.moveToFirst()) {

            do {
                BefundeArray ba = new BefundeArray();

                String strHelper = "";
                
                // Marks the selected finding with a "> " prefix.
                if (c.getLong(0) == lID_Befund) strHelper = strHelper + "> ";

                // Builds "day.month.year / hour" from data1..data4, adding one to the stored
                // zero-based month, so a stored month of 0 shows as 1.
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
                
                // Pads the minute: 7 becomes ":07" and 45 becomes ":45".
                if (c.getInt(8) < 10) strHelper = strHelper + ":0";
                else strHelper = strHelper + ":";
                
                strHelper = strHelper + c.getString(8);
                
                ba.setDatum(strHelper);
                // The row title is the finding's text from the text1 column.
                ba.setTitel(c.getString(9));
                
                menue.add(ba);
            }
            while (c.moveToNext());
        }
        // The cursor is closed before the list is returned, even when the query found no rows and
        // the list is empty.
        c.close();
        
        return menue;
	}

}
