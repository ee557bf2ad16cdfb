/*
 * Shows and edits the free-text findings of one fixed category (typ_id1 5, typ_id2 0) in the
 * befunde_nuklearmedizin table for the patient held in StartActivity.lID_Patient. onResume is the
 * single refresh routine: it reloads the selected finding, sets the button states, formats the
 * time button and rebuilds the list. Each button handler and the list click change the selection
 * or the time and then call onResume again. The selected row id, its time and the list scroll
 * position live in static fields, so they outlast a recreated fragment. Saving and deleting also
 * ask StartActivity.menueFragment to refresh itself.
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

public class FragmentBefundeNuklearmedizinSonstiges extends Fragment implements OnClickListener {
	
	/**
	 * Scroll position of the list (first visible row and its pixel offset), kept static so the
	 * list rebuilt in each onResume returns to the same place.
	 */
	private static int top = 0;
	private static int index = 0;
	private View view;
	private Locale local;
	private OnItemSelectedListener listener;
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * _id of the finding being edited; 0 means a new, unsaved entry.
	 */
	private static long lID_Befund = 0;
	/**
	 * Time of the finding. The month is 0-based as in Calendar and is stored that way in data2.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Set while the time dialog applies a chosen time, so onResume keeps that time instead of
	 * reloading the stored one.
	 */
	private boolean bZeitNeu = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.befunde_nuklearmedizin_sonstiges, container, false);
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
		// Starts at now; onResume replaces it with the stored time when a finding is selected and
		// bZeitNeu is false.
		calZeitpunkt = Calendar.getInstance(local);
		
		return view;
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// All controls start disabled. White text on a white background hides the buttons until a
		// patient is known.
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
		
		// Reloads the selected finding only if it belongs to the current patient. A missing row
		// resets the selection to a new entry.
		if (lID_Befund != 0){
			Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, 
					"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, 
					null, null, null, null);
			if(c.moveToFirst()){
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false){
					// Column indices follow the projection above: 4 is data3 (year), 3 is data2
					// (month), 2 is data1 (day), 5 is data4 (hour) and 6 is data5 (minute).
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			}
			else {
				lID_Befund = 0;
			}
			c.close();
		}
		
		// Only the minute is zero-padded: hour 8, minute 5 gives "8:05", while minute 12 gives
		// "8:12". Day, month and hour are not padded, and the month is shown as MONTH + 1.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + 
					calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + 
					calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// Adding, saving and editing need a patient. Delete is enabled only when an existing
		// finding is selected.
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
			
		
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);
		lv1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng){
				// Uses the same filter and ordering as GetBefundeArray, so the clicked position
				// maps to the row that was shown there.
				Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", 
						"data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
						new String[] {Long.toString(StartActivity.lID_Patient), "5", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c.moveToPosition(myItemInt)){
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}	
		});
		lv1.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            	
            	// Captured on each scroll-state change so that setSelectionFromTop can restore the
            	// position after the next rebuild.
            	index = lv1.getFirstVisiblePosition();
            	View v = lv1.getChildAt(0);
            	top = (v == null) ? 0 : v.getTop();
            	
             }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
		
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeNuklearmedizinSonstiges newInstance() {
		FragmentBefundeNuklearmedizinSonstiges fragment = new FragmentBefundeNuklearmedizinSonstiges();
		Bundle init = new Bundle();
		fragment.setArguments(init);
		return fragment;
	}
	
	public interface OnItemSelectedListener {
		public void onFragmentBefundeNuklearmedizinSonstigesItemSelectedListener(int items);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int items) {
		listener.onFragmentBefundeNuklearmedizinSonstigesItemSelectedListener(items);
	}
	
	
	@Override
	public void onClick(View v) {
				
		// Each button is recognised by comparing it with a fresh lookup in the inflated view.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))){
			
			// Clears the selection and resets the time to now, so onResume shows an empty form.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_speichern))){
			
			// An empty text is rejected with an error dialog, and nothing is written.
			if (et01.getText().toString().equals("")){
				
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {alertDialog.cancel();}
				});
				alertDialog.show();                           															
				
			}							
			else {										
			
				ContentValues werte = new ContentValues();
				// The date parts go into separate integer columns, with the month 0-based.
				// Ordering by data3, data2, data1, data4, data5 descending therefore lists the
				// newest first.
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(5));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());			
				
				if (lID_Befund != 0){
					StartActivity.dbConn.update("befunde_nuklearmedizin", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				}
				else{
					// The new row id is not taken from insert; instead the last row of this
					// patient and category is read back. With ORDER BY _id, this relies on the
					// query returning rows in _id order.
					StartActivity.dbConn.insert("befunde_nuklearmedizin", null, werte);
					Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
							new String[] {Long.toString(StartActivity.lID_Patient), "5", "0"}, 
							null, null, "_id", null);
					if (c.moveToLast()){
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				
				// Lets the menu fragment refresh for the last shown fragment. onResume then
				// redraws this one with the saved row marked.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				onResume();
		    
			}
			
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen))){
			
			// The row is deleted only after confirmation. The OK handler removes it by _id alone,
			// clears the selection and resets the time to now.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					StartActivity.dbConn.delete("befunde_nuklearmedizin", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund = 0;
					alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
					
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {alertDialog.cancel();}
			});
			alertDialog.show();		
			
		}
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))){
			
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
			
			// A new entry presets the pickers to now, with the minutes rounded down to a quarter
			// hour: 37 becomes (37 / 15) * 15 = 30. An existing entry shows its stored time.
			if (lID_Befund == 0){
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
			}
			else{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			but1.setOnClickListener(new OnClickListener() {	
				public void onClick(View v) {
					
					// bZeitNeu stops onResume from overwriting the picked time with the stored
					// one. The text is saved first and put back afterwards, because onResume
					// clears and reloads the text field and would drop unsaved edits.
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
			
			but2.setOnClickListener(new OnClickListener() {	
				public void onClick(View v) {dialog.cancel();}
			});
			
			dialog.show();
			
		}
		
	}
	
	/**
	 * Builds one list entry per finding of this patient and category, newest first by year, month,
	 * day, hour and minute. The selected finding is prefixed with "> ". For example, data1 3,
	 * data2 0, data4 8 and data5 5 give "3.1.<year> / 8:05".
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", 
				"data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
				new String[] {Long.toString(StartActivity.lID_Patient), "5", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if(c.moveToFirst()){
			
			do {
				
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				
				if (c.getLong(0) == lID_Befund){strHelper = strHelper + "> ";}
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
				if (c.getInt(8) < 10) {strHelper = strHelper + ":0";}
				else {strHelper = strHelper + ":";}
				strHelper = strHelper + c.getString(8);
				
				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));
				menue.add(ba);
				
			} while (c.moveToNext());
			
		}
		c.close();
		
		return menue;
		
	}
	
}
