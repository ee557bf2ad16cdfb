/*
 * Lists, creates, edits and deletes the current patient's findings rows in the "befunde" table
 * whose typ_id1 is 10 and typ_id2 is 0; each row holds a free text and a date/time. onResume is
 * the central refresh routine: it greys out the controls, reloads the selected row, enables
 * controls only when a patient is selected, and rebuilds the list. Every button handler, list
 * click and dialog ends by calling it. The static fields lID_Befund, calZeitpunkt, index and top
 * carry the selection, the edited time and the list scroll position across calls and fragment
 * instances.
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

public class FragmentBefundeFunktionsdiagnostikErgospirometrie extends Fragment implements View.OnClickListener {
	
	private OnItemSelectedListener listener;
	private Button  			but01, but02, but03, but04;
	private EditText			et01;
	private View  				view;
	/**
	 * Date and time of the edited row, written to data1..data5 as day, zero-based month, year,
	 * hour and minute; static, so it is shared by every instance.
	 */
	private static Calendar		calZeitpunkt;
	/**
	 * _id of the row loaded into the editor; 0 means a new, unsaved row, so saving inserts instead
	 * of updating.
	 */
	private static long			lID_Befund = 0;
	private Locale				local;
	/**
	 * Scroll position of the list (first visible item and its pixel offset), saved by the scroll
	 * listener and restored on each rebuild.
	 */
	private static int			top = 0, index = 0;
	/**
	 * Set only while the time dialog's apply button calls onResume, so that the reload from the
	 * database does not overwrite the freshly picked time.
	 */
	private boolean				bZeitNeu = false;
		
	public interface OnItemSelectedListener {
		public void onFragmentBefundeFunktionsdiagnostikErgospirometrieItemSelectedListener(int item);
	}
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_ergospirometrie, container, false);
				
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
        // Starts at the current time; if a saved row is selected, onResume replaces it with the
        // stored time.
        calZeitpunkt = Calendar.getInstance(local);
        
		return view;
    }
	
	@Override
	public void onResume() {
    	super.onResume();
    	    
    	// Button inaktiv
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
    	
		// Werte aus DB holen und einsetzen
		if(lID_Befund != 0) {
	        // Filtering on pat_id as well as _id means a row kept from a previously selected
	        // patient is not found, and lID_Befund falls back to 0 (new row).
	        Cursor c = StartActivity.dbConn.query(	true, "befunde", 
	        		new String[] {	"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, 
	        		"_id = ? AND pat_id = ?", 
	        		new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
	       	if(c.moveToFirst()) {
	       		et01.setText(c.getString(1));
	       		et01.setSelection(et01.getText().length());
	       		if(!bZeitNeu)
	       			calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
		    	bZeitNeu = false;
	       	}
	       	else {
	       		lID_Befund = 0;
	       	}
	       	c.close();
		}
		
		// Pads only the minutes: hour 9 and minute 5 show as "9:05", not "9:5"; the day, month and
		// hour are not padded.
		if(calZeitpunkt.get(Calendar.MINUTE) > 9)
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
		else
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
		
		// Button aktivieren
		if(StartActivity.lID_Patient != 0) {
	        but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			
			et01.setEnabled(true);
			
			but04.setEnabled(true);
						
			// Löschen
			if(lID_Befund != 0) {
				// Delete is offered only for a row that already exists in the database, which
				// keeps lID_Befund nonzero when the delete handler runs.
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);        
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        // Restores the scroll position saved by the scroll listener, since the adapter is replaced
        // on every refresh.
        lv1.setSelectionFromTop(index, top);
        lv1.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// Repeats the query and sort order of GetBefundeArray, so the clicked position
				// myItemInt points to the same row the list shows at that position.
				Cursor c = StartActivity.dbConn.query(	true, "befunde", 
		        		new String[] {	"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, 
		        		"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
		        		new String[] { Long.toString(StartActivity.lID_Patient), "10", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if(c.moveToPosition(myItemInt)) {					
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();

				onResume();
			}
		});
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Saves the scroll position on each scroll state change so the next onResume can
				// restore it.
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
	
	public static FragmentBefundeFunktionsdiagnostikErgospirometrie newInstance() {
		Bundle 	 	  init 	  = new Bundle();
	    FragmentBefundeFunktionsdiagnostikErgospirometrie fragment = new FragmentBefundeFunktionsdiagnostikErgospirometrie();
	    fragment.setArguments(init);
	    return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int item) {
		listener.onFragmentBefundeFunktionsdiagnostikErgospirometrieItemSelectedListener(item);
	}

	public void onClick(View v) {
		// Handlers are chosen by comparing the clicked view with each button looked up again by
		// id; the four ids are distinct, so at most one branch runs.
		if(v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		if(v.equals(view.findViewById(R.id.b_speichern))) {
			// Empty text is refused with an error dialog and nothing is written.
			if(et01.getText().toString().equals("")) {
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
	        	// The type ids are stored as the strings "10" and "0", the same values the queries
	        	// filter on.
	        	werte.put("typ_id1", Long.toString(10L));
	        	werte.put("typ_id2", Long.toString(0L));
	        	werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	        	// The month is stored zero-based as Calendar returns it; the display code adds 1.
	        	werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
	        	werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
	        	werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	        	werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
	        	werte.put("text1", et01.getText().toString());          	
	            if(lID_Befund != 0)      			
	            	StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });    	            
	            	else {
	            		StartActivity.dbConn.insert("befunde", null, werte);
	            		Cursor c = StartActivity.dbConn.query(	true, "befunde", 
	    	            		new String[] {	"_id", "pat_id", "typ_id1", "typ_id2" }, 
	    	            		"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
	    	            		new String[] {  Long.toString(StartActivity.lID_Patient), "10", "0" }, null, null, "_id", null);
	           			// The query has ORDER BY _id, so the id of the just-inserted entry is taken
	           			// as the last row returned for this patient and type.
	           			if(c.moveToLast()) {
	    	    			lID_Befund = c.getLong(0);
	           			}
	           			c.close();
	            	}
    	            
				// Refreshes the menu fragment's detail for the last shown fragment; the following
				// onResume then reloads this row and marks it in the list.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		if(v.equals(view.findViewById(R.id.b_loeschen))) {
 			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
		    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Deletes by lID_Befund only; the delete button is clickable only while that
					// id is nonzero.
					StartActivity.dbConn.delete("befunde", "_id = ?", new String[] { Long.toString(lID_Befund) });						
					lID_Befund = 0;								 
		    		alertDialog.cancel();
		    		// Resets the time to now, so the next new row starts from the current time
		    		// rather than the deleted row's time.
		    		calZeitpunkt = Calendar.getInstance(local);
		    		StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		    		onResume();
				}
		    }); 
		    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE , getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
		    		alertDialog.cancel();
		    	}
		    }); 
		    alertDialog.show();
		}
		if(v.equals(view.findViewById(R.id.b_zeitpunkt))) {
	   		
	   		final Dialog dialog = new Dialog(getActivity());
	   		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	dialog.setContentView(R.layout.dialog_zeitpunkt);
	    	// Not cancelable, so the dialog closes only through its apply or abort button.
	    	dialog.setCancelable(false);
	    	
	    	final DatePicker dp1 	= (DatePicker) dialog.findViewById(R.id.datePicker1);
	    	final TimePicker tp1	= (TimePicker) dialog.findViewById(R.id.timePicker1);
	    	tp1.setIs24HourView(true);
	    	
	    	final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
	    	but1.setBackgroundColor(Color.rgb(238, 255, 238));
	    	final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
	    	but2.setBackgroundColor(Color.rgb(255, 238, 238));
	    	
	    	if(lID_Befund == 0) {
	    		Calendar calJetzt = Calendar.getInstance(local);
	    		dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	    		tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
	    		// A new row's dialog starts at the current time, rounded down to a quarter hour by
	    		// integer division: minute 37 gives 37/15*15 = 30.
	    		tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
	    	}
			else {
		    	dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
		    	tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	    		tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
	    	
	    	but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					// The text is kept aside because onResume clears the field and, for a saved
					// row, reloads the stored text; restoring it afterwards keeps unsaved edits
					// while only the time changes.
					String strText = et01.getText().toString();
					onResume();
					// Cleared here as well, because onResume resets the flag only when the stored
					// row is found.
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
	 * Builds the list entries for the current patient's rows of this type, newest first, ordering
	 * by year, month, day, hour and minute, all descending.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray>	menue	= new ArrayList<BefundeArray>();
		
		Cursor c = StartActivity.dbConn.query(	true, "befunde", 
        		new String[] {	"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, 
        		"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
        		new String[] { Long.toString(StartActivity.lID_Patient), "10", "0" }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if(c.moveToFirst()) {
	        do {
	            BefundeArray ba = new BefundeArray();
	            
	            String strHelper = "";
	            // A leading "> " marks the row that is currently loaded in the editor.
	            if(c.getLong(0) == lID_Befund) strHelper = strHelper + "> ";
	            // The label has the form day.month.year / hour:minute with the month made
	            // one-based; for example data1=3, data2=0, data4=9, data5=5 gives "3.1.<year> /
	            // 9:05".
	            strHelper = strHelper + c.getString(4) + "."+(c.getInt(5)+1)+"." + c.getString(6) + " / " + c.getString(7);
            	// Adds a zero before minutes below 10, the same padding that onResume applies to
            	// the time button.
            	if(c.getInt(8) < 10) strHelper = strHelper + ":0"; else strHelper = strHelper + ":";
        		strHelper = strHelper + c.getString(8);	            
	            ba.setDatum(strHelper);
	        	// The list title is the row's text1, the same field the editor shows and saves.
	        	ba.setTitel(c.getString(9));
	             
	            menue.add(ba);
	        }
			while(c.moveToNext());
	    }
	    c.close();
		
	    return menue;
	}
}
