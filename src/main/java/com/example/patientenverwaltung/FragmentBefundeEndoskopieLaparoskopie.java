/*
 * Lists, creates, edits and deletes one patient's rows in the befunde_endoskopie table, limited to
 * typ_id1 16 and typ_id2 0, through StartActivity.dbConn. onResume is the central refresh: it
 * reloads the selected row, formats the time button, enables controls by patient and selection,
 * and rebuilds the list. Each click handler changes shared state and then calls onResume to
 * redraw. The selected row id, the timestamp and the list scroll position are static, so they are
 * shared across instances and outlive a recreated view.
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

public class FragmentBefundeEndoskopieLaparoskopie extends Fragment implements View.OnClickListener{

	private View view;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	/**
	 * Id of the row being edited. 0 means no row is selected, so saving inserts a new row and the
	 * delete button stays disabled.
	 */
	private static long lID_Befund = 0;
	/**
	 * Timestamp shown on the time button and written to data1..data5 on save. It is replaced with
	 * the current time on add, delete and each view creation.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * True only while the time dialog's accept handler calls onResume, so the reload keeps the
	 * picked time instead of overwriting it with the stored one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * Scroll offset and first visible position of the list, saved by the scroll listener and
	 * restored on every rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_endoskopie_laparoskopie, container, false);
		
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
	    // This resets the static timestamp to now whenever the view is recreated; onResume then
	    // restores it from the database if a row is still selected.
	    calZeitpunkt = Calendar.getInstance(local);
	    
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
        // Controls start disabled, with the three buttons painted white on white so they look
        // hidden; they are re-enabled below only when a patient is selected.
        but01.setClickable(false);
        but01.setBackgroundColor(Color.rgb(255,255,255));
        but01.setTextColor(Color.rgb(255, 255, 255));
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255,255,255));
        but02.setTextColor(Color.rgb(255, 255, 255));
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255,255,255));
        but03.setTextColor(Color.rgb(255, 255, 255));
        et01.setEnabled(false);
        but04.setEnabled(false);
        
        // The text is cleared first, so it stays empty when no row is selected or the lookup finds
        // nothing.
        et01.setText("");
        
        if (lID_Befund != 0) {
        	// The lookup is also filtered by the current patient, so after a patient switch a row
        	// of another patient is not shown and the selection falls back to 0.
        	Cursor c01 = StartActivity.dbConn.query(true, "befunde_endoskopie", 
					new String[] {"_id","text1","data1","data2","data3","data4","data5","pat_id"}, 
					"_id = ? AND pat_id = ?", 
					new String[] {Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			
			if (c01.moveToFirst()) {
				et01.setText(c01.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false) {
			 		// Columns 2 to 6 are data1..data5, meaning day, zero-based month, year, hour
			 		// and minute. They are passed in the order Calendar.set expects: year, month,
			 		// day, hour, minute.
			 		calZeitpunkt.set(c01.getInt(4),c01.getInt(3),c01.getInt(2),c01.getInt(5),c01.getInt(6));
			 	}
				bZeitNeu = false;
			} else {
				lID_Befund = 0;
			}
			c01.close();
        }
        
	 	// Minutes below 10 get a leading zero: minute 5 shows as ":05" and minute 12 as ":12". The
	 	// month gets +1 because Calendar months start at 0.
	 	if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
	 		but04.setText(
	 				calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+
	 				(calZeitpunkt.get(Calendar.MONTH)+1)+"."+
	 				calZeitpunkt.get(Calendar.YEAR)+" / "+
	 				calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+
	 				calZeitpunkt.get(Calendar.MINUTE));
	 	} else {
	 		but04.setText(
	 				calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+
	 				(calZeitpunkt.get(Calendar.MONTH)+1)+"."+
	 				calZeitpunkt.get(Calendar.YEAR)+" / "+
	 				calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+
	 				calZeitpunkt.get(Calendar.MINUTE));
	 	}
        
        if (StartActivity.lID_Patient != 0) {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238,255,238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238,255,238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true);
            but04.setEnabled(true);
            // Delete is offered only for an existing row.
            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255,238,238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The list is rebuilt on every onResume, so the "> " marker follows the current selection.
        ArrayList<BefundeArray>  menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener(){
    		public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng){
    			// This is the same filter and sort as in GetBefundeArray, so the clicked position
    			// maps to the same row shown in the list.
    			Cursor c01 = StartActivity.dbConn.query(true, "befunde_endoskopie", 
						new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
						new String[] {Long.toString(StartActivity.lID_Patient),Long.toString(16),Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c01.moveToPosition(myItemInt)) {
					lID_Befund = c01.getLong(0);
					onResume();
				}
				c01.close();
        		onResume();
        	}
    	});
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The first visible position and the pixel offset of its top child are stored, so
				// the rebuild in onResume can restore the scroll. An empty list gives an offset of
				// 0.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}
			
			@Override
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}
    	});
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * The arguments Bundle is empty; the fragment reads all its state from the static fields and
	 * StartActivity.
	 */
	public static FragmentBefundeEndoskopieLaparoskopie newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeEndoskopieLaparoskopie fragment = new FragmentBefundeEndoskopieLaparoskopie();
		fragment.setArguments(args);
		return fragment;
	}
	
	private OnItemSelectedListener listener;

	public interface OnItemSelectedListener {
		public void onFragmentBefundeEndoskopieLaparoskopieItemSelectedListener(int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	} 

	public void updateDetail(int index) {
		listener.onFragmentBefundeEndoskopieLaparoskopieItemSelectedListener(index);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view with the button found by its id.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Adding clears the selection and sets the time to now, so onResume shows an empty
			// form and the next save inserts.
			lID_Befund = 0;
			calZeitpunkt =  Calendar.getInstance();
			et01.setText("");
			onResume();
	   	}
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text only shows an error dialog, and nothing is written.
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
				// The type ids are stored as the strings "16" and "0", matching the string
				// arguments bound in the queries.
				werte.put("typ_id1", Long.toString(16));
				werte.put("typ_id2", Long.toString(0));
				// The timestamp is split into day, zero-based month, year, hour and minute.
				// onResume and GetBefundeArray read it back in that layout.
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());

				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				} else {
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
					
					// The new row's id is taken as the last row of this query, sorted by _id, for the
					// patient and type, not from the insert's return value.
					Cursor c02 = StartActivity.dbConn.query(true, "befunde_endoskopie", 
							new String[] {"_id","pat_id","typ_id1","typ_id2"}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
							new String[] {Long.toString(StartActivity.lID_Patient),Long.toString(16),Long.toString(0)}, null, null, "_id", null);
					if (c02.moveToLast()) {
						lID_Befund = c02.getLong(0);
					}
					c02.close();

				}
				// After saving, menueFragment is told to update StartActivity.iLetztesFragment,
				// and onResume redraws the form and the list.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
		    }
	   	}
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// Deleting happens only after confirmation. OK deletes the selected row, clears the
			// selection, resets the time to now and redraws.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	    	alertDialog.setTitle(getString(R.string.frage_0));
	    	alertDialog.setMessage(getString(R.string.frage_4));
	    	alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    			StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund = 0;
	    			alertDialog.cancel();
	    			calZeitpunkt =  Calendar.getInstance(local);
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
			dialog.setCancelable(false);
			
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238,255,238));
		 	final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
		 	but2.setBackgroundColor(Color.rgb(255,238,238));
			
		 	// A new entry starts at the current time with the minute rounded down to a quarter
		 	// hour: 47 / 15 * 15 gives 45. An existing row starts at its stored time.
		 	if (lID_Befund == 0) {
		 		Calendar calJetzt = Calendar.getInstance(local);
		 		dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DAY_OF_MONTH));
		 		tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
		 		tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
		 	} else {
		 		dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DAY_OF_MONTH));
		 		tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
		 		tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
		 	}		 
			
			but1.setOnClickListener(new View.OnClickListener() {
	 			 public void onClick(View v) {
	 				 // The typed text is saved before onResume and restored after it, because
	 				 // onResume reloads the stored text or clears it, and unsaved edits would be
	 				 // lost. bZeitNeu is true only during that call.
	 				 calZeitpunkt.set(dp1.getYear(),dp1.getMonth(),dp1.getDayOfMonth(),tp1.getCurrentHour(),tp1.getCurrentMinute());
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
	 			 public void onClick(View v) {
	 				 dialog.cancel();
	 			 }
	 		});
	 		
	 		dialog.show();
		}
	}

	/**
	 * This builds one list entry per row of the current patient and type, newest first by year,
	 * month, day, hour and minute. Each entry holds a date label and the text1 column as its
	 * title.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray>  menue = new ArrayList<BefundeArray>();
		String text1;
		
		Cursor c01 = StartActivity.dbConn.query(true, "befunde_endoskopie", 
				new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
				new String[] {Long.toString(StartActivity.lID_Patient),Long.toString(16),Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				
		if (c01.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				
				text1 = "";
				// The row being edited is marked with the prefix "> ".
				if (c01.getLong(0) == lID_Befund) { text1 = "> ";}

				text1 = text1 + (c01.getString(4)) + ".";
				// The stored month is zero-based, so a stored 0 is shown as 1.
				text1 = text1 + (c01.getInt(5)+1) + ".";
				text1 = text1 + (c01.getString(6)) + " / ";
				text1 = text1 + (c01.getString(7));
				// The minute is padded like the time button: a stored 7 becomes ":07".
				if (c01.getInt(8)<10) {
					text1 = text1 + ":0";
				} else {
					text1 = text1 + ":";
				}
				text1 = text1 + (c01.getString(8));

				ba.setDatum(text1);
				ba.setTitel(c01.getString(9));

		        menue.add(ba);
			} while (c01.moveToNext());
		}
		c01.close();

		return menue;	
   	}

}
