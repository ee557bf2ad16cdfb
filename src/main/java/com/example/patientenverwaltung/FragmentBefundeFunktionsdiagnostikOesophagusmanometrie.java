/*
 * Edits esophageal manometry findings for the current patient, stored as rows of the "befunde"
 * table with typ_id1 20 and typ_id2 0. onResume is the single refresh routine: it greys out the
 * controls, loads the selected row into the text field and time button, enables controls when a
 * patient is set, and rebuilds the list. The click handlers for add, save, delete, time and list
 * rows change the shared static selection and time, then call onResume again to redraw. The record
 * id, timestamp and scroll position are static, so they outlive a recreated fragment instance.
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

public class FragmentBefundeFunktionsdiagnostikOesophagusmanometrie extends Fragment implements View.OnClickListener   {
	
	private OnItemSelectedListener listener;
	private View view;
	
	/**
	 * In order: add, save, delete and the time button; et01 holds the finding text that is saved
	 * as text1.
	 */
	private Button but01, but02, but03, but04;
	private EditText et01;
	
	/**
	 * Id of the selected row; 0 means a new, not yet saved finding, which also keeps the delete
	 * button disabled.
	 */
	private static long lID_Befund = 0;
	/**
	 * Set while onResume runs after a time was picked, so that onResume does not overwrite the
	 * picked time with the one stored in the database.
	 */
	private boolean bZeitNeu = false;
	/**
	 * Time of the finding; it is shown on the time button and written to data1 through data5 on
	 * save.
	 */
	private static Calendar calZeitpunkt = null;
	private Locale local;
	
	/**
	 * First visible list row and its pixel offset, saved on scroll and restored by
	 * setSelectionFromTop so a rebuilt list keeps its position.
	 */
	private static int top = 0, index = 0;
	
	
	public interface OnItemSelectedListener{
		public void onFragmentBefundeFunktionsdiagnostikOesophagusmanometrieItemSelectedListener(int item);
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_oesophagusmanometrie, container, false);
		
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
		
	   	// Recreating the view resets the time to now; if a row is still selected, onResume
	   	// replaces it with the stored time.
	   	calZeitpunkt = Calendar.getInstance(local);
	   	
	   	
	   	
		return view;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();	
        
		// All controls start locked; white text on a white background makes the buttons look blank
		// until a patient is set.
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
		
		
		// A selected id that no longer matches a row for this patient, for example after switching
		// patients, is reset to 0.
		if(lID_Befund != 0){
			
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"} ,
					"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			
			if(c.moveToFirst()){
				
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				
				// Columns 2 to 6 are day, month, year, hour and minute, so they are passed to set
				// in the order year, month, day, hour, minute.
				if(bZeitNeu == false)
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				
				bZeitNeu = false;
				
			}
			else
				lID_Befund = 0;
			
			c.close();
		}
		
		// Minutes below 10 get a leading zero, e.g. 14 and 5 show as "14:05"; the month is stored
		// zero-based, so 1 is added for display.
		if(calZeitpunkt.get(Calendar.MINUTE) > 9)
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + 
					" / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		else
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + 
					" / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		
		
		// Add and save need only a patient; delete also needs a selected row.
		if(StartActivity.lID_Patient != 0){
			
			but01.setClickable(true);
				but01.setBackgroundColor(Color.rgb(238, 255, 238));
				but01.setTextColor(Color.rgb(0, 0, 0));
				
			but02.setClickable(true);
				but02.setBackgroundColor(Color.rgb(238, 255, 238));
				but02.setTextColor(Color.rgb(0, 0, 0));
				
			et01.setEnabled(true);
			but04.setEnabled(true);
			
			if(lID_Befund != 0){
				
				but03.setClickable(true);
					but03.setBackgroundColor(Color.rgb(255, 238, 238));
					but03.setTextColor(Color.rgb(0, 0, 0));
			
			}
		}
		
		
		final ListView lv1;
		
		lv1 = (ListView) view.findViewById(R.id.lv_befunde);

		// The list is rebuilt on every refresh, so the "> " marker follows the current selection.
		ArrayList<BefundeArray> menue = GetBefundeArray();
		 lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		 
		 lv1.setDividerHeight(3);
		 	lv1.setSelectionFromTop(index, top);
		 
		lv1.setOnItemClickListener( new AdapterView.OnItemClickListener() {
		     
			public void onItemClick( AdapterView<?> a, View v,int position, long id ) {
		    	 
		    	 // Uses the same filter and sort order as GetBefundeArray, so the clicked position
		    	 // points to the same cursor row that produced that list entry.
		    	 Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4" , "data5" , "text1", 
						   					"text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?" , new String[] {Long.toString(StartActivity.lID_Patient), "20" , "0"},
						   					 null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				
		    	 if(c.moveToPosition(position)){
				   		
		    		 	// Selecting a row makes onResume load its text and time into the editor.
		    		 	lID_Befund = c.getLong(0);
		    		 	
						onResume();
				  		  
		    	 }
				 c.close();
				
				 
				 
		    	 onResume();
		    	}
		    	});
		
		 lv1.setOnScrollListener( new AbsListView.OnScrollListener() {
			 
			 @Override
			 public void  onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			 }
			 
			 @Override
			 public void  onScrollStateChanged(AbsListView view, int scrollState) {
				 
			     // Records where the list stands whenever the scroll state changes, for use by the
			     // next onResume.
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
	public static FragmentBefundeFunktionsdiagnostikOesophagusmanometrie newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeFunktionsdiagnostikOesophagusmanometrie fragment = new FragmentBefundeFunktionsdiagnostikOesophagusmanometrie();
        
        fragment.setArguments(init);
        
        return fragment;
    }
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	
	    
	}
	
	
	public void updateDetail(int item){
		listener.onFragmentBefundeFunktionsdiagnostikOesophagusmanometrieItemSelectedListener(item);
		
	}	
	
	
	@Override
	public void onClick(View v) {
		// Each branch compares the clicked view with the button found by its id; only the matching
		// branch runs.
		if(v.equals(view.findViewById(R.id.b_hinzufuegen))){
			
			// Starts a new finding: id 0, the time set to now and an empty text, so the next save
			// inserts instead of updating.
			lID_Befund = 0;
			
			calZeitpunkt = Calendar.getInstance();
			
			et01.setText("");
			
			onResume();
			
		}
		
		if(v.equals(view.findViewById(R.id.b_speichern))){
			
			// An empty text is not saved; an error dialog is shown and nothing is written.
			if(et01.getText().toString().equals("")){
				
				final AlertDialog alertDialog3 = new AlertDialog.Builder(getActivity()).create();
				
				alertDialog3.setTitle(getString(R.string.fehler_0));
				alertDialog3.setMessage(getString(R.string.fehler_19));
				alertDialog3.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int which) {
				    	  
				    	  alertDialog3.cancel();
				    	  
				    }});
				
				alertDialog3.show();
			}
			else{
				
				// typ_id1 and typ_id2 mark the row as this kind of finding; the list and row-click
				// queries filter on the same two values.
				ContentValues werte = new ContentValues();
				
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(20));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The month is stored zero-based, as Calendar returns it, and onResume passes it
				// back to Calendar unchanged.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				
				// An existing id updates that row; id 0 inserts a new one.
				if(lID_Befund != 0)
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				else{
					
					StartActivity.dbConn.insert("befunde", null, werte);
					
					// After an insert the new id is taken from the last row of this patient and
					// type, relying on the _id-sorted query returning the newest row last.
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"} ,
		                                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient),"20", "0"}, null, null, "_id", null);
		    	
					if(c.moveToLast()){
			    	
						lID_Befund = c.getLong(0);
						
		    	   }

					c.close();
				}
				
				// Tells the menu fragment to refresh the last shown detail, then redraws this view
				// with the saved row selected.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				onResume();
			}	
		}
		
		if(v.equals(view.findViewById(R.id.b_loeschen))){
			
			final AlertDialog alertDialog1 = new AlertDialog.Builder(getActivity()).create();
			
			alertDialog1.setTitle(getString(R.string.frage_0));
			alertDialog1.setMessage(getString(R.string.frage_4));
			alertDialog1.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			      public void onClick(DialogInterface dialog, int which) {
			    	  
			    		  // Runs only after the user confirms; it deletes the selected row and
			    		  // then clears the selection.
			    		  StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(lID_Befund)});
			    	  
			    	  lID_Befund = 0;
			    	  
			    	  alertDialog1.cancel();
			    	  
			    	  // After a delete the editor returns to a new finding with the current time.
			    	  calZeitpunkt = Calendar.getInstance(local);
			    	  
			    	  StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			    	  
			    	  onResume();
			    }});			
			
			alertDialog1.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					
			    	  alertDialog1.cancel();
			    }});
			
			alertDialog1.show();
		}
		
		if(v.equals(view.findViewById(R.id.b_zeitpunkt))){
			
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
			
			
			// A new finding starts the picker at now with the minutes rounded down to a quarter
			// hour, e.g. 14:37 gives 37 / 15 * 15 = 30, so 14:30; an existing one starts at its
			// stored time.
			if(lID_Befund == 0){
	  			Calendar calJetzt =Calendar.getInstance(local);
	  			
	  			dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	  			tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
	  			tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
	  		}
			else{
	  			dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	  			tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	  			tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
	  		}
			
			
			
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Only the in-memory time changes here; the database is written on the next
					// save.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					
					bZeitNeu = true;
					
					// onResume resets the text to the stored value or to empty, so unsaved typing
					// is kept here and put back afterwards with the cursor at the end.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					
					dialog.cancel();
					
				}
			  });
			  
			  // if decline button is clicked, close the custom dialog
			  but2.setOnClickListener(new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
				// Close dialog
			    dialog.cancel();
			   }
			  });
			  
			  dialog.show();
		}
	}
		
	private ArrayList<BefundeArray> GetBefundeArray (){
	  	 
	  	 // Builds one list entry per matching row, newest first by year, month, day, hour and
	  	 // minute.
	  	 ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
	  	 String strHelper;
	  	 
	  	 Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4" , "data5" , "text1",
				   									"text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?" , new String[] {Long.toString(StartActivity.lID_Patient), "20" , "0"},
				   									null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
	  	 
	  	 if(c.moveToFirst()){
	  		 
		  	 do{
		  		 
		  		 BefundeArray ba = new BefundeArray();
		  		 
		  		 strHelper = "";
		  		 
		  		// The selected row is marked with a leading "> ".
		  		if(c.getLong(0) == lID_Befund)
		  			strHelper = strHelper + "> ";
		  		
		  		// Builds "day.month.year / hour" from the cursor, with the zero-based month
		  		// shifted by one, e.g. a stored 0 shows as 1.
		  		strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
		  		
		  		// Minutes below 10 get a leading zero, so a minute of 7 shows as ":07".
		  		if(c.getInt(8) < 10)
		  			strHelper = strHelper + ":0";
		  		else
		  			strHelper = strHelper + ":";
		  		
		  		strHelper = strHelper + c.getString(8);
		  		
		  		ba.setDatum(strHelper);
		  		ba.setTitel(c.getString(9));
		  		
		  		
		  		menue.add(ba);
		  		
		  	 }while (c.moveToNext());
	  	 }
	  	 
	  	 c.close();
	  	 
		 return menue;
	}
	 
	
}
