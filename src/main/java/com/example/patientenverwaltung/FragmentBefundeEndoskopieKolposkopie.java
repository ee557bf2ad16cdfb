/*
 * Android fragment for listing, adding, editing and deleting one patient's timestamped text
 * findings, stored in table "befunde_endoskopie" under typ_id1 "15" and typ_id2 "0". onResume is
 * the central refresh: it hides all buttons, reloads the selected row via the static lID_Befund
 * and StartActivity.lID_Patient, formats the time button, re-enables controls when a patient is
 * set, and rebuilds the list from GetBefundeArray. onClick handles the four buttons, and most of
 * its paths end by calling onResume. Selection, edit time and scroll position live in static
 * fields, so they survive a new fragment instance.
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

public class FragmentBefundeEndoskopieKolposkopie extends Fragment implements OnClickListener {
	/**
	 * Id of the selected row; 0 means nothing is selected and save will insert. onResume resets it
	 * to 0 when no row with this id exists for the current patient.
	 */
	private static long lID_Befund =0;
	private View view;
	private EditText et01;
	/**
	 * but01 adds, but02 saves, but03 deletes and but04 opens the date/time dialog, matched in
	 * onClick by their layout ids.
	 */
	private Button but01,
				   but02,
				   but03,
				   but04;
	private OnItemSelectedListener listener;
	/**
	 * Set to true only around the onResume call made by the time dialog, so the freshly picked
	 * time is not overwritten by the stored row's time.
	 */
	private boolean bZeitNeu =false;
	private Locale local;
	/**
	 * Time of the finding being edited, written to data1..data5 on save; the month is kept 0-based
	 * as Calendar stores it.
	 */
	private static Calendar calZeitpunkt;

	/**
	 * Scroll offset and first visible position of the list, recorded by the scroll listener and
	 * restored after onResume replaces the adapter.
	 */
	private static int top =0;
	private static int index=0;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	  public View onCreateView(LayoutInflater inflater,
	      ViewGroup container, Bundle savedInstanceState) {
	    view = inflater.inflate(R.layout.befunde_endoskopie_kolposkopie, container, false);
	        
	    but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
	    but01.setOnClickListener(this);
	    
	    but02 = (Button) view.findViewById(R.id.b_speichern);
	    but02.setOnClickListener(this);
	    
	    but03 = (Button) view.findViewById(R.id.b_loeschen);
	    but03.setOnClickListener(this);
	    
	    et01 = (EditText) view.findViewById(R.id.et_befund);
	    
	    but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
	    but04.setOnClickListener(this);
	     
	    // calZeitpunkt starts as "now" on every view creation; a selected row's time replaces it
	    // later in onResume.
	    local = Locale.getDefault();
		calZeitpunkt = Calendar.getInstance(local);
	    return view;
	  }
	 @Override
	  public void onResume() {
		 super.onResume();
		 
		 // All three action buttons start unclickable with white text on white, which hides them;
		 // they are turned back on below only when a patient is selected.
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
		 
		 // Filtering by pat_id as well keeps a row id left over from another patient from loading;
		 // an empty result clears the selection instead.
		 if (lID_Befund != 0){
			 Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
	                    new String[] {"_id", 
	                    			  "text1",
	                    			  "data1", 
	                    			  "data2", 
	                    			  "data3", 
	                    			  "data4", 
	                    			  "data5", 
	                    			  "pat_id"}, 
	                    "_id = ? AND pat_id = ?", 
	                    new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, 
	                    null,
	                    null,
	                    null, 
	                    null);
			 if (c.moveToFirst()) {
				 et01.setText(c.getString(1));
				 et01.setSelection(et01.getText().length());
				 
				 if (!bZeitNeu){
					 // Indexes follow this projection: 4 data3 year, 3 data2 month, 2 data1 day, 5
					 // hour, 6 minute, matching the argument order of set(year, month, day, hour,
					 // minute).
					 calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				 }
				 bZeitNeu =false;
				 
			 }
			 else{
				 lID_Befund =0;
			 }
			 c.close();	
			 
		 }
		
		 
		 // Minutes below 10 get a leading zero and the month is shown as index + 1; e.g. day 5,
		 // month index 2, hour 9, minute 7 gives "5.3.<year> / 9:07". The hour is not padded.
		 if (calZeitpunkt.get(Calendar.MINUTE)>9){
			 but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + 
					       "." + 
					       (calZeitpunkt.get(Calendar.MONTH) + 1) + 
					       "." + 
					       calZeitpunkt.get(Calendar.YEAR) + 
					       " / " +
					       calZeitpunkt.get(Calendar.HOUR_OF_DAY) + 
					       ":" + 
					       calZeitpunkt.get(Calendar.MINUTE));
		 }
		 else{
			 but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + 
				       "." + 
				       (calZeitpunkt.get(Calendar.MONTH) + 1) + 
				       "." + 
				       calZeitpunkt.get(Calendar.YEAR) + 
				       " / " +
				       calZeitpunkt.get(Calendar.HOUR_OF_DAY) + 
				       ":0" + 
				       calZeitpunkt.get(Calendar.MINUTE));	 
		 }
		 
		 // Add, save, the text field and the time button need a selected patient; delete
		 // additionally needs a selected row.
		 if (StartActivity.lID_Patient != 0){
			 but01.setClickable(true);
			 but01.setBackgroundColor(Color.rgb(238, 255, 238));
			 but01.setTextColor(Color.rgb(0, 0, 0));
			 
			 but02.setClickable(true);
			 but02.setBackgroundColor(Color.rgb(238, 255, 238));
			 but02.setTextColor(Color.rgb(0, 0, 0));
			 
			 et01.setEnabled(true);
			 but04.setEnabled(true);
			 
			 if (lID_Befund != 0){
				 but03.setClickable(true);
				 but03.setBackgroundColor(Color.rgb(255, 238, 238));
				 but03.setTextColor(Color.rgb(0, 0, 0));
			 }
			 
			
		 }
		 
		  
		// The list is rebuilt on every onResume, so inserts, updates and deletes show up at once.
		ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
	    ArrayList<BefundeArray> menue = GetBefundeArray();
	    lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
	    
	     
	    // setDividerHeight für ListView
	    lv1.setDividerHeight(3);

	    lv1.setSelectionFromTop(index, top);
	    
	    // The click handler repeats GetBefundeArray's filter and ordering, so list position
	    // myItemInt addresses the same row in this cursor.
	    lv1.setOnItemClickListener(
	               new OnItemClickListener(){
	            	    
	                   public void onItemClick(AdapterView<?> myAdapter,View myView,int myItemInt,long myLng){
		            	   Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
			 		                    new String[] {"_id", 
			 		                    			  "pat_id", 
			 		                    			  "typ_id1", 
			 		                    			  "typ_id2",
			 		                    			  "data1",
			 		                    			  "data2",
			 		                    			  "data3",
			 		                    			  "data4",
			 		                    			  "data5",
			 		                    			  "text1",
			 		                    			  "text2",
			 		                    			  "text3",
			 		                    			  "text4",
			 		                    			  "text5"}, 
			 		                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
			 		                    new String[]{Long.toString(StartActivity.lID_Patient), "15", "0"}, 
			 		                    null,
			 		                    null,
			 		                    "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",  
			 		                    null);
	            	   // If the position is beyond the cursor, the current selection is kept and
	            	   // the form is only refreshed.
	            	   if (c.moveToPosition(myItemInt)){
			 			 lID_Befund =c.getLong(0);
			 			 onResume();
		            	   }
		            	   c.close();	
		            	   onResume();
	                   }         
	               }
	        );
	    
	    lv1.setOnScrollListener(new OnScrollListener() {                      
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a change of scroll state records the position; top is the pixel offset of
                // the first visible child, or 0 when the list has no children.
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
	 * Creates the fragment with an empty argument bundle; all working state comes from
	 * StartActivity and the static fields.
	 */
	public static FragmentBefundeEndoskopieKolposkopie newInstance() {
	    FragmentBefundeEndoskopieKolposkopie fragment = new FragmentBefundeEndoskopieKolposkopie();

	    Bundle init = new Bundle();
	    fragment.setArguments(init);

	    return fragment;
	  }
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    
	  }
	
	public interface OnItemSelectedListener {
	    public void onFragmentBefundeEndoskopieKolposkopieItemSelectedListener(int item);
	    
	  }

	  /**
	   * Forwards the item number to listener, which must have been assigned before this call.
	   */
	  public void updateDetail(int item) {
	    listener.onFragmentBefundeEndoskopieKolposkopieItemSelectedListener(item);
	    
	  }
	  

	@Override
	public void onClick(View v) {
		ContentValues werte;
		// Each branch compares the clicked view with the view found by id; a click matches one
		// branch only.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Adding writes nothing yet: it clears the selection, sets the time to now and empties
			// the text, then onResume shows a blank form.
			lID_Befund = 0;  
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		 }
		
		if (v.equals(view.findViewById(R.id.b_speichern))) {	
			// Only a completely empty text is rejected with an error dialog; whitespace-only text
			// is saved.
			if (et01.getText().toString().equals("")){
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()
	   	             ).create();
	   	    	alertDialog.setTitle(getString(R.string.fehler_0));
	   	    	alertDialog.setMessage(getString(R.string.fehler_19));
	   	    	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), 
	   	    			new DialogInterface.OnClickListener() {
	   	    		public void onClick(DialogInterface dialog, int which) {
	   	    			alertDialog.cancel();
	   	    			
	   	    		}
	   	    	});
	   	    	alertDialog.show();
			}
			else{
				// Type ids are stored as the strings "15" and "0", the same values the queries
				// pass as selection arguments.
				werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
			    werte.put("typ_id1", Long.toString(15));
			    werte.put("typ_id2", Long.toString(0));
			    werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
			    werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
			    werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
			    werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
			    werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
			    werte.put("text1", et01.getText().toString());
			    // A selected row is updated by its _id alone; otherwise a new row is inserted and
			    // its id is looked up below.
			    if (lID_Befund != 0){
			    	StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[] {Long.toString(lID_Befund) });
			    }
			    else{
			    	StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
			    	 Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
	 		                    new String[] {"_id",
	 		                    			  "pat_id",
	 		                    			  "typ_id1", 
	 		                    			  "typ_id2"}, 
	 		                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
	 		                    new String[]{Long.toString(StartActivity.lID_Patient), "15", "0"}, 
	 		                    null,
	 		                    null,
	 		                    "_id", 
	 		                    null);
	 			 // The new row's id is taken as the last row of a query ordered by _id for this
	 			 // patient and type. This ensures the most recently inserted row comes last.
	 			 if (c.moveToLast()) {
	 				 lID_Befund =c.getLong(0);
	 				
	 			 }
	 			 c.close();		
	 			 
			    }
			    // Tells the menu fragment to refresh its last shown fragment, then onResume
			    // reloads the saved row and the list.
			    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			    onResume();
			}
			
			
		}
		
		 
		// Only the positive button of the confirmation deletes; it removes the row selected at
		// that moment, clears the selection, resets the time to now and refreshes both menu and
		// form.
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()
		             ).create();
		    	alertDialog.setTitle(getString(R.string.frage_0));
		    	alertDialog.setMessage(getString(R.string.frage_4));
		    	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), 
		    			new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog, int which) {
		    			StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] {Long.toString(lID_Befund) });
		    			lID_Befund =0;
		    			alertDialog.cancel();
		    			calZeitpunkt = Calendar.getInstance(local);
		    			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		    			onResume();
		    		}
		    	});
		    	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.button_abbruch),
		    		   new DialogInterface.OnClickListener() {
		    		public void onClick(DialogInterface dialog, int which) {
		    			alertDialog.cancel();
		    		}
		    	 });
		    	alertDialog.show();
		         
		}
		
		// The dialog is not cancelable, so it closes only through its accept or cancel button.
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
		
			
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);
			
			DatePicker dp1;
			TimePicker tp1;
			dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			
			Button but1;
			but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			
			Button but2;
			but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new entry starts at the current time with minutes rounded down to a quarter hour,
			// e.g. 10:52 becomes 10:45; an existing entry starts at its stored time.
			if (lID_Befund == 0){
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
			}
			else{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			but1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the accept button copies the picker values into calZeitpunkt; cancel
					// leaves the time unchanged.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu =true;
					// onResume clears the text field and reloads the stored text, which would drop
					// unsaved edits, so the typed text is kept here and restored with the cursor
					// at the end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu =false;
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
	 * Builds one list entry per finding of the current patient, newest first by year, month, day,
	 * hour, minute. Each date line starts with "> " when the row is the selected one; e.g. day 7,
	 * month index 0, hour 8, minute 5 gives "7.1.<year> / 8:05". The title comes from text1.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
	    String strHelper;
		
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
	                    new String[] {"_id", 
	                    			  "pat_id", 
	                    			  "typ_id1", 
	                    			  "typ_id2",
	                    			  "data1",
	                    			  "data2",
	                    			  "data3",
	                    			  "data4",
	                    			  "data5",
	                    			  "text1",
	                    			  "text2",
	                    			  "text3",
	                    			  "text4",
	                    			  "text5"}, 
	                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
	                    new String[]{Long.toString(StartActivity.lID_Patient), "15", "0"}, 
	                    null,
	                    null,
	                    "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
	                    null);
     
		if (c.moveToFirst()) {
			do{ 
				BefundeArray ba = new BefundeArray();
	    		strHelper ="";
	    		if (c.getLong(0) == lID_Befund){
                	strHelper +="> ";
	    		}
                strHelper += c.getString(4) + 
                			 "." + 
                			 (c.getInt(5)+1) +
                			 "." +
                			 c.getString(6) + 
                			 " / " +
                			 c.getString(7);
                // Minute values below 10 get a leading zero, matching the time button's format.
                if (c.getInt(8) < 10){
                	strHelper += ":0";
                }
                else{
                	strHelper += ":";
                }
                strHelper += c.getString(8);  
	    		
	    		ba.setDatum(strHelper);
	    		ba.setTitel(c.getString(9));
	    		
	    		menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();
		
		return menue;
	}
	
}
