/*
 * Lets the user list, add, edit and delete dated text entries for the current patient, stored in
 * the table befunde_nuklearmedizin with typ_id1 3 and typ_id2 0. Each entry keeps day, zero-based
 * month, year, hour and minute in data1 to data5 and the text in text1. onResume is the central
 * refresh routine: button handlers and the list click change the static selection or calendar and
 * then call it to reload the form and rebuild the list. The selected id, the calendar and the list
 * scroll position are static, so they are shared by all instances and outlive a recreated view.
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

public class FragmentBefundeNuklearmedizinSPECT extends Fragment implements View.OnClickListener {

	private View view;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	private OnItemSelectedListener listener;
	/**
	 * Date and time that the save button writes; it is reset on view creation, on add and after
	 * delete, and is overwritten from the database in onResume unless bZeitNeu is set.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Id of the selected row, where 0 means nothing is selected; onResume resets it to 0 when the
	 * row is not found for the current patient.
	 */
	private static long lID_Befund = 0;
	/**
	 * True only while the time dialog's OK handler runs onResume, so the time just picked is not
	 * replaced by the stored one.
	 */
	private boolean bZeitNeu = false;
	private Locale local;
	/**
	 * Pixel offset of the first visible list row, saved on scroll and restored by onResume.
	 */
	private static int top = 0;
	/**
	 * Position of the first visible list row, restored together with top.
	 */
	private static int index = 0;
	public interface OnItemSelectedListener {
        public void onFragmentBefundeNuklearmedizinSPECTItemSelectedListener(int item);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.befunde_nuklearmedizin_spect, container, false);
        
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
		// A fresh calendar starts at the current time; if lID_Befund is still set from an earlier
		// instance, onResume replaces it with the stored time.
		calZeitpunkt = Calendar.getInstance(local);
        
        return view;
    }
    
    @Override
    public void onResume(){
    	super.onResume();
    	// Buttons abschalten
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
		// Eintragsfeld leeren
    	et01.setText("");
    	// Eintrag bestimmen
    	if (lID_Befund != 0){
    		// Filtering on pat_id as well means a stale id from another patient finds no row and
    		// is cleared below.
    		Cursor c=StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, 
					"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null,null);
    		if(c.moveToFirst()){
    			et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());
    			if (bZeitNeu == false){
    				// Projection indexes are text1=1, data1 day=2, data2 month=3, data3 year=4,
    				// data4 hour=5, data5 minute=6, passed to Calendar.set in year, month, day,
    				// hour, minute order.
    				calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
    			}
    			bZeitNeu = false;
    		}
    		else{
    			lID_Befund = 0;
    		}
    		c.close();
    	}
    	// Datum in Button 04 schreiben
    	if (calZeitpunkt.get(Calendar.MINUTE)>9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR)
				+ " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR)
					+ " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
    	// Buttons wieder einschalten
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
    	// Lade Informationen von der Datenbank
    	final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(),menue ));
		lv1.setDividerHeight(3);
		// Restores the position saved by the scroll listener, so rebuilding the list after every
		// refresh does not jump to the top.
		lv1.setSelectionFromTop(index, top);
    	lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
            	// The filter and sort order must match GetBefundeArray exactly, so the clicked
            	// position maps to the same row that is shown there.
            	Cursor c=StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, 
            			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(3), Long.toString(0) }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
            	if (c.moveToPosition(myItemInt) == true){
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
  			      // Save current position.
	      		  index = lv1.getFirstVisiblePosition();
	      		  View v = lv1.getChildAt(0);
	      		  top = (v == null) ? 0 : v.getTop();
			}
		});
    }
    
    @Override
    public void onPause(){
    	super.onPause();
    }

    /**
     * Creates the fragment with an empty argument bundle; all state lives in the static fields.
     */
    public static FragmentBefundeNuklearmedizinSPECT newInstance() {
    	FragmentBefundeNuklearmedizinSPECT fragment = new  FragmentBefundeNuklearmedizinSPECT();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
        
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    /**
     * Forwards the item to listener, which must be set before this is called.
     */
    public void updateDetail(int item) {
        listener.onFragmentBefundeNuklearmedizinSPECTItemSelectedListener(item);
    }
    
    @Override
    public void onClick(View v) {
    	// Add clears the selection and resets the time to now, so onResume shows an empty form and
    	// the next save inserts a new row.
    	if (v.equals(view.findViewById(R.id.b_hinzufuegen))){
    		lID_Befund = 0;
    		calZeitpunkt = Calendar.getInstance();
    		et01.setText("");
    		onResume();
    	}
    	
    	if (v.equals(view.findViewById(R.id.b_speichern))){
    		// Only a completely empty text is rejected; text that holds nothing but spaces is
    		// still saved.
    		if (et01.getText().toString().equals("")){
    			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});
				alertDialog.show();
    		} else{
    			ContentValues werte = new ContentValues();
    			werte.put("pat_id", StartActivity.lID_Patient);
    			werte.put("typ_id1", Long.toString(3));
    			werte.put("typ_id2", Long.toString(0));
    			// Calendar.MONTH is zero-based and stored as is; onResume passes it straight back
    			// to Calendar.set and the list adds 1 for display.
    			werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
    			werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
    			werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
    			werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
    			werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
    			werte.put("text1", et01.getText().toString());
    			// A selected row is updated in place by _id, and with no selection a new row is
    			// inserted.
    			if (lID_Befund != 0){
    				StartActivity.dbConn.update("befunde_nuklearmedizin", werte, "_id = ?", new String[] {Long.toString(lID_Befund) });
    			} else{
    				StartActivity.dbConn.insert("befunde_nuklearmedizin", null, werte);
    				// ID bestimmen
    				Cursor c=StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] { "_id", "pat_id", "typ_id1", "typ_id2" }, 
    	        			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(3), Long.toString(0) }, null, null, "_id ASC", null);
    	            // The query is sorted by id. The last row returned is taken to be the row
    	            // just inserted, and its id becomes the selected entry.
    	            if(c.moveToLast()){
    	            	lID_Befund = c.getLong(0);
    	            }
    	            c.close();
    			}
    			// Refreshes the other fragment through StartActivity and then reloads this form
    			// and list.
    			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
    			onResume();
    		}
    	}
    	
    	if (v.equals(view.findViewById(R.id.b_loeschen))){
    		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Deletes the row selected when OK is pressed, then clears the
							// selection and resets the calendar to now so the form is empty.
							StartActivity.dbConn.delete("befunde_nuklearmedizin", "_id = ?", new String[] { Long.toString(lID_Befund)});
							lID_Befund = 0;
							alertDialog.cancel();
							// Kalender zurücksetzen
							calZeitpunkt = Calendar.getInstance(local);
							// Namenliste aktualisieren
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							// Eingabefelder neu laden
							onResume();
						}
					});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});
			alertDialog.show();
    	}
    	
    	if (v.equals(view.findViewById(R.id.b_zeitpunkt))){
    		// Dialog anzeigen
	        final Dialog dialog = new Dialog(getActivity());
	        // The dialog cannot be cancelled from outside, so it closes only through one of its
	        // two buttons.
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.dialog_zeitpunkt);
	        dialog.setCancelable(false);
	        // DatePicker anpassen
	    	final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			// Button erstellen und anpassen
	        Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
	        but1.setBackgroundColor(Color.rgb(238, 255, 238));
	        Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
	        but2.setBackgroundColor(Color.rgb(255, 238, 238));
	        // Datum und Uhrzeit festlegen
	        if (lID_Befund == 0){
		        Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR),
						calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
	        } else {
	        	dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
						calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
	        }
	        
	        // Anfang Button 1
			but1.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	// onResume clears et01 and reloads the stored text, so the unsaved text is
	            	// copied first and written back afterwards. bZeitNeu makes onResume keep the
	            	// picked time, and it is cleared again afterwards.
	            	calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
	            	bZeitNeu = true;
	            	String strText = et01.getText().toString();
	            	onResume();
	            	bZeitNeu = false;
	            	et01.setText(strText);
	            	et01.setSelection(et01.getText().length());
	            	dialog.cancel();
	            }
	        });
	        // Anfang Button 2
	        but2.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	dialog.cancel();
	            }
	        });
	        dialog.show();
    	}
    }

	/**
	 * Builds one list row per matching entry, newest first, ordered by year, month, day, hour,
	 * then minute, all descending.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c=StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" }, 
    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(3), Long.toString(0) }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if(c.moveToFirst()){
        	do {
        		BefundeArray ba = new BefundeArray();
        		String strHelper = "";
        		// The selected row is marked with a leading "> ".
        		if (c.getLong(0) == lID_Befund){
        			strHelper = strHelper + "> ";
        		}
        		// Columns here are data1 day=4, data2 month=5, data3 year=6, data4 hour=7, data5
        		// minute=8, text1=9; day 7, month 2, hour 9 and minute 5 give 7.3.<year> / 9:05.
        		strHelper = strHelper + c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " + c.getString(7);
        		// The minute gets a leading zero below 10, matching the button text built in
        		// onResume.
        		if (c.getInt(8) < 10){
        			strHelper = strHelper + ":0";
        		} else {
        			strHelper = strHelper + ":";
        		}
        		strHelper = strHelper + c.getString(8);
        		ba.setDatum(strHelper);
        		ba.setTitel(c.getString(9));
        		menue.add(ba);
        	} while(c.moveToNext());
		}
		c.close();
		return menue;
	}
}
