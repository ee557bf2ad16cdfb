/*
 * Shows and edits radiology findings stored in the befunde_radiologie table through
 * StartActivity.dbConn, limited to the patient in StartActivity.lID_Patient and to rows whose
 * typ_id1 is 5 and typ_id2 is 0. onResume is the central refresh. It loads the selected record
 * into the text field and the time button, decides which buttons are usable, and rebuilds the
 * list. The click handlers change the shared state and then call onResume instead of updating
 * views themselves. The selected record id, the chosen time and the list scroll position are
 * static fields, so every instance of the class shares them and they outlive a recreated view.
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

public class FragmentBefundeRadiologieMRT extends Fragment implements View.OnClickListener {
	
	private View view;
	/**
	 * Id of the record in the editor. 0 means no record is selected, and the next save then
	 * inserts a new row.
	 */
	private static long			lID_Befund	= 0;
	private Button 				but01, but02, but03, but04;
	private EditText 			et01;	
	/**
	 * True only while the time dialog calls onResume, so that onResume keeps the picked time
	 * instead of overwriting it with the stored one.
	 */
	private boolean				bZeitNeu	= false;
	/**
	 * Date and time of the record in the editor, written to columns data1 to data5 on save.
	 */
	private static Calendar		calZeitpunkt;
	private Locale 				local;	
	/**
	 * Scroll state of the list: top is the pixel offset and index the position of the first
	 * visible row. The scroll listener saves them and onResume restores them.
	 */
	private static int 		top	= 0;
	private static int 		index = 0;
	
	private OnItemSelectedListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		 // attachToRoot is false because the framework attaches the returned view to the container
		 // itself.
		 view = inflater.inflate(R.layout.befunde_radiologie_mrt,container, false);	      
		 		 
		 but01  = (Button)view.findViewById(R.id.b_hinzufuegen);
		 		 but01.setOnClickListener(this);
		 but02	= (Button)view.findViewById(R.id.b_speichern);
		 		 but02.setOnClickListener(this);
		 but03	= (Button)view.findViewById(R.id.b_loeschen);
		 		 but03.setOnClickListener(this);
		 et01	= (EditText)view.findViewById(R.id.et_befund);
		 but04	= (Button)view.findViewById(R.id.b_zeitpunkt);
				 but04.setOnClickListener(this);
				 
		 // The calendar starts at the current time, and onResume replaces it with the stored time
		 // once a record is selected.
		 local = Locale.getDefault(); 
		 calZeitpunkt = Calendar.getInstance(local);				
			
		 return(view);
	}	
	
	/**
	 * Rebuilds the whole screen from the static state and the database, so it can be called again
	 * at any time after a change.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// All controls start disabled, with white text on a white background, and are enabled
		// below only when a patient is chosen.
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
		// The text is always cleared first, so with no record selected the editor stays empty.
		et01.setText("");
		
		
		
		if (lID_Befund != 0) {
			// Both the record id and the current patient must match, so an id left over from
			// another patient finds no row and is reset to 0 below.
			Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{
			"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
			"_id = ? AND pat_id = ?",
			new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, 		
			null, null, null, null);
			
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				
				// Columns 2 to 6 are data1 to data5, so the calendar gets year=data3, month=data2
				// (zero-based as saved), day=data1, hour=data4 and minute=data5.
				if (!bZeitNeu) {
					calZeitpunkt.set(
						c.getInt(4), 
						c.getInt(3),
						c.getInt(2),
						c.getInt(5),
						c.getInt(6));
				}
				bZeitNeu	= false;
			} else {
				lID_Befund = 0;
			}
			c.close();				
		}
		
		// Minutes below 10 get a leading zero, so hour 9 and minute 5 show as 9:05 rather than
		// 9:5. MONTH is zero-based, hence the +1.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(
			calZeitpunkt.get(Calendar.DAY_OF_MONTH)      + "." +
			(calZeitpunkt.get(Calendar.MONTH)+1)   + "." + 
			calZeitpunkt.get(Calendar.YEAR) 		   + " / " +
			calZeitpunkt.get(Calendar.HOUR_OF_DAY) 	   + ":" +
			calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(
			calZeitpunkt.get(Calendar.DAY_OF_MONTH)      + "." +
			(calZeitpunkt.get(Calendar.MONTH)+1)   + "." + 
			calZeitpunkt.get(Calendar.YEAR) 		   + " / " +
			calZeitpunkt.get(Calendar.HOUR_OF_DAY)     + ":0" +
			calZeitpunkt.get(Calendar.MINUTE));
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
					
			// Delete is offered only for a stored record, never for a new one.
			if (lID_Befund != 0) {
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}			
		// Setzen der Listviews
		
		final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
		ArrayList <BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));	
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, because the adapter is
		// replaced on every refresh.
		lv1.setSelectionFromTop(index, top);
        
        // Reruns the same filter and sort order as GetBefundeArray, so the clicked position maps
        // to the same row shown in the list.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {    
        	public void onItemClick(AdapterView <?> myAdapter, View myView, int myItemInt, long myLng) {
        		
        		Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{
				 "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3",
				 "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, 
				 "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				 new String[]{Long.toString(StartActivity.lID_Patient), "5", "0"},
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
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        }       
	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	            // Saves the first visible position and its pixel offset each time the scroll state
	            // changes, for the next onResume.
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
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeRadiologieMRT newInstance() {
		
		Bundle args = new Bundle();
		FragmentBefundeRadiologieMRT fragment = new FragmentBefundeRadiologieMRT();
		fragment.setArguments(args);
			
		return fragment;
	}				
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Passes the index on to the listener's callback.
	 */
	public void updateDetail(int i) {
		listener.onFragmentBefundeRadiologieMRTItemSelectedListener(i);
	}
	
	/**
	 * Each button is found by comparing the clicked view with the view looked up by its id. The
	 * checks are separate ifs rather than an else chain.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick (View v){
		// Button Hinzufuegen
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) { 
			// Starts a new record. Id 0 makes the next save an insert, and the time resets to now.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		// Button Speichern
		if (v.equals(view.findViewById(R.id.b_speichern))) { 
			
			// An empty finding is refused with an error dialog and nothing is written.
			if (et01.getText().toString().equals("")) {
				// Alert 
				final AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity()).create();
		    	alertDialog1.setTitle(getString(R.string.fehler_0));
		    	alertDialog1.setMessage(getString(R.string.fehler_19));
		    	alertDialog1.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok),
		    	new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {alertDialog1.cancel();
		    	}});		
		    	alertDialog1.show(); 				
			} else {
				ContentValues werte = new ContentValues();
					werte.put("pat_id", StartActivity.lID_Patient);					
					// These are the same typ values every query here filters on, so a row saved
					// with other values would not appear in this list.
					werte.put("typ_id1", Long.toString(5));
					werte.put("typ_id2", Long.toString(0));	
					
					// MONTH is stored zero-based, which matches how onResume and GetBefundeArray
					// read it back.
					werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
					werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
					werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
					werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
					werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));					
					
					werte.put("text1", et01.getText().toString());		
					
					// A nonzero id updates that row. Otherwise a row is inserted and its id is
					// looked up, so that later saves update it instead of inserting again.
					if (lID_Befund != 0) {
						StartActivity.dbConn.update("befunde_radiologie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
					} else {
						StartActivity.dbConn.insert("befunde_radiologie", null, werte);
						// The new id is taken from the last row this patient's query returns. This
						// query is sorted by _id.
						Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{
						"_id", "pat_id", "typ_id1", "typ_id2"}, 
						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
						new String[]{Long.toString(StartActivity.lID_Patient), "5","0"}, 
						null, null, "_id", null);
						if(c.moveToLast()){
							lID_Befund = c.getLong(0);
						}
						c.close();
					}
									
				// After writing, StartActivity.menueFragment.updateDetail is called with
				// StartActivity.iLetztesFragment, then this view is refreshed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();	
			}			
		}
		
    	// Button Loeschen
		if (v.equals(view.findViewById(R.id.b_loeschen))) {  			

    		// Alert
			final AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity()).create();
	    	alertDialog1.setTitle(getString(R.string.frage_0));
	    	alertDialog1.setMessage(getString(R.string.frage_4));
	    	alertDialog1.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok),
	    	new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {
	    			// The row is deleted only after the user confirms. Clearing the id and
	    			// resetting the time then leaves the editor showing an empty new record.
	    			StartActivity.dbConn.delete("befunde_radiologie", "_id = ?", new String[]{Long.toString(lID_Befund)});
	    	    	lID_Befund = 0;
	    	    	alertDialog1.cancel();
	    	    	calZeitpunkt = Calendar.getInstance(local);
	    	    	StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	    	    	onResume();
	        }});
			alertDialog1.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
	    	new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog, int which) {alertDialog1.cancel();
	    }});		
	    	alertDialog1.show();		
		}
		
		// Button Zeitpunkt
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) { 
			final Dialog dialog = new Dialog(getActivity());	
    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog.setContentView(R.layout.dialog_zeitpunkt);
    		// Not cancelable, so the dialog closes only through its two buttons.
    		dialog.setCancelable(false);	
    		final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
    		final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
    			tp1.setIs24HourView(true);
    		Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
				but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
				but2.setBackgroundColor(Color.rgb(255, 238, 238));
						
			// A new record starts the pickers at now, with the minute rounded down to a quarter
			// hour: 37 gives 37/15*15 = 30. An existing record starts at its stored time.
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
						     				  	
				  dp1.updateDate(
						  calJetzt.get(Calendar.YEAR), 
						  calJetzt.get(Calendar.MONTH), 
						  calJetzt.get(Calendar.DAY_OF_MONTH));
		  
				  tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				  tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15); 
			} else {
					dp1.updateDate(
						calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH), 
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
					tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
					tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
				
			}
						
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
       public void onClick(View v) {
						calZeitpunkt.set(
							dp1.getYear(), 
							dp1.getMonth(),
							dp1.getDayOfMonth(), 
							tp1.getCurrentHour(), 
							tp1.getCurrentMinute());
											
						// bZeitNeu stops onResume from reloading the stored time. onResume also
						// resets the text field from the database, so the typed text is saved
						// first and put back afterwards, and unsaved edits survive picking a time.
						// The new time reaches the database only on the next save.
						bZeitNeu = true;
						String strText = et01.getText().toString();
						onResume();
						bZeitNeu = false;
						et01.setText(strText);
						et01.setSelection(et01.getText().length());
						dialog.cancel();  }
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
	 * Builds one list row per record of the current patient, newest first by year, month, day,
	 * hour and minute. The row of the selected record is prefixed with "> ".
	 */
	private ArrayList <BefundeArray> GetBefundeArray() {
		ArrayList <BefundeArray> menue = new ArrayList <BefundeArray> ();

		Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{
		"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3",
		"data4", "data5", "text1", "text2", "text3", "text4", "text5"},
		"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
		new String[]{Long.toString(StartActivity.lID_Patient), "5", "0"},
		null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if(c.moveToFirst()){
			do{
				BefundeArray ba = new BefundeArray();
				
				String strHelper = "";				
				if (c.getLong(0) == lID_Befund) {strHelper += "> ";}
				// The label reads day.month.year / hour:minute, with the month made one-based and
				// a leading zero for minutes below 10, so minute 7 gives :07.
				strHelper += c.getString(4) +"."+ (c.getInt(5)+1) + "." + c.getString(6) + " / "+ c.getString(7);
				if (c.getInt(8) < 10) {strHelper += ":0";}	else {strHelper += ":";}			
				strHelper += c.getString(8);								
				ba.setDatum(strHelper);				
				ba.setTitel(c.getString(9));
				
				menue.add(ba);
			} while (c.moveToNext());
		}		
		c.close();		
		return menue;
	}
	
	/**
	 * Callback through which updateDetail passes on an index.
	 */
	public interface OnItemSelectedListener {
		void onFragmentBefundeRadiologieMRTItemSelectedListener (int i);
	}
}
