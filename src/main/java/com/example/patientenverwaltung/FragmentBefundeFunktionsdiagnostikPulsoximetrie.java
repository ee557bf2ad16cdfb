/*
 * Lists, creates, edits and deletes rows of the "befunde" table that belong to the current patient
 * (StartActivity.lID_Patient) and have typ_id1 14 and typ_id2 0. Each row holds one text and a
 * timestamp split into day, zero-based month, year, hour and minute. The selected row id, its
 * timestamp and the list scroll position are static, so they outlive this fragment instance.
 * onResume rebuilds the whole screen from the database, and every button handler changes that
 * static state and then calls onResume again to redraw.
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
import android.provider.BaseColumns;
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

public class FragmentBefundeFunktionsdiagnostikPulsoximetrie extends Fragment implements View.OnClickListener {
	private View view;
	/**
	 * Id of the row being edited. 0 means no row is selected, so saving inserts a new row and the
	 * delete button stays inactive.
	 */
	private static long lID_Befund = 0;
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * The list's scroll offset and first visible position, saved by the scroll listener and
	 * restored in onResume after the adapter is replaced.
	 */
	private static int top = 0;
	private static int index = 0;
	/**
	 * Timestamp that saving writes. onCreateView resets it to now, and onResume reloads it from
	 * the selected row.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * True only while the time dialog's apply button calls onResume, so the picked time is not
	 * overwritten by the stored one.
	 */
	private boolean bZeitNeu = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);            
    }
 
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_pulsoximetrie, container, false);
        but01 = (Button)view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);
        but02 = (Button)view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button)view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);
        et01 = (EditText)view.findViewById(R.id.et_befund);
        but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);
        local = Locale.getDefault();
        // A new view always starts at the current time. A row that is still selected replaces this
        // with its own timestamp in onResume.
        calZeitpunkt = Calendar.getInstance(local);
        return view;
    }
    
    @SuppressWarnings("deprecation")
	@Override
    public void onResume() {
        super.onResume();
        
        // Every control starts disabled, and buttons 1 to 3 get white text on white so they look
        // hidden. The block for a selected patient below turns them back on.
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
        if(lID_Befund != 0) {
        	// Filtering on pat_id as well as _id means a stale static id from another patient
        	// finds no row and is reset to 0. Cursor columns are 0 _id, 1 text1, 2 day, 3 month, 4
        	// year, 5 hour, 6 minute, which is the order Calendar.set expects once rearranged.
        	Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {BaseColumns._ID, "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, BaseColumns._ID + " = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
    	    if(c.moveToFirst()) {
    	    	et01.setText(c.getString(1));
    	    	et01.setSelection(et01.getText().length());
    	    	if(bZeitNeu == false) {
	    	    	calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }
    	    	bZeitNeu = false;
    	    }
    	    else {
    	        lID_Befund = 0;
    	    }
    		c.close();
        }
	    // Only the minute is zero-padded: minute 5 shows as ":05", minute 12 as ":12". The month
	    // gets +1 because Calendar months start at 0.
	    if(calZeitpunkt.get(Calendar.MINUTE) > 9) {
		    but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else {
		    but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."+ (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
	    
	    // Without a patient nothing can be edited. Delete is enabled only when a row is selected
	    // as well.
	    if(StartActivity.lID_Patient != 0) {
	    	but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true);
            but04.setEnabled(true);
            if(lID_Befund != 0) {
            	but03.setClickable(true);
    	        but03.setBackgroundColor(Color.rgb(255, 238, 238));
    	        but03.setTextColor(Color.rgb(0, 0, 0));
            }
	    }
	    
	    final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);    	
    	// The list is rebuilt on every onResume, so after a save or delete it also moves the "> "
    	// marker to the selected row.
    	final ArrayList<BefundeArray> menue = GetBefundeArray();
    	lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
    	lv1.setDividerHeight(3);
    	lv1.setSelectionFromTop(index, top);
    	lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
    			// Uses the same filter and sort order as GetBefundeArray, so the clicked position
    			// points to the same row in this cursor as in the list.
    			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {BaseColumns._ID, "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "14", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
    		    
    			if(c.moveToPosition(myItemInt)) {
    			    lID_Befund = c.getLong(0);
    			    onResume();
    			}
    	    	c.close();
    	    	onResume();
    		}
    	});
    	
    	lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
    		public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {}
    		public void onScrollStateChanged(AbsListView view, int scrollState) {
    			// Stores the position on every scroll state change, so the next rebuild of the
    			// list can restore it.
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
    public static FragmentBefundeFunktionsdiagnostikPulsoximetrie newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeFunktionsdiagnostikPulsoximetrie fragment = new FragmentBefundeFunktionsdiagnostikPulsoximetrie();
        fragment.setArguments(init);
        return fragment;
    }
    
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        public void onFragmentBefundeFunktionsdiagnostikPulsoximetrieItemSelectedListener(int item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);        
    }
    
    public void updateDetail(int item) {
        listener.onFragmentBefundeFunktionsdiagnostikPulsoximetrieItemSelectedListener(item);
    }
    
	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		// The four checks are separate ifs that compare the clicked view with each button of the
		// inflated layout.
		if(v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Clears the selection and sets the time to now. onResume then shows an empty entry
			// that saving will insert as a new row.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		if(v.equals(view.findViewById(R.id.b_speichern))) {
			// An empty text is rejected with an error dialog, and nothing is written.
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
			else
			{
				// The month is stored zero-based as Calendar returns it. The list and onResume add
				// 1 only when they display it. The type ids are stored as the strings "14" and
				// "0", the same values the queries filter on.
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(14));
				werte.put("typ_id2", Long.toString(0));
			    werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
			    werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
			    werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
			    werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
			    werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
			    werte.put("text1", et01.getText().toString());
			    // With a selected id the row is updated by _id alone. Otherwise a new row is
			    // inserted.
			    if(lID_Befund != 0) {
			    	StartActivity.dbConn.update("befunde", werte, BaseColumns._ID + " = ?", new String[] {Long.toString(lID_Befund)});
			    }
			    else {
			    	StartActivity.dbConn.insert("befunde", null, werte);
			    	// After an insert the new id is taken as the last row of a query sorted by _id for
			    	// this patient and type, so it relies on the query returning rows in _id
			    	// order.
			    	Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {BaseColumns._ID, "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "14", "0"}, null, null, "_id", null);
					if(c.moveToLast()) { lID_Befund = c.getLong(0); }
					c.close();
			    }
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				// The redraw reloads the saved row, so the editor and the list marker show what
				// was stored.
				onResume();
			}
		}
		if(v.equals(view.findViewById(R.id.b_loeschen))) {
			// The row is deleted only after the positive button is pressed. That button also
			// clears the selection, resets the time to now and redraws. The negative button just
			// closes the dialog.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	        alertDialog.setTitle(getString(R.string.frage_0));
	        alertDialog.setMessage(getString(R.string.frage_4));
	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			    	StartActivity.dbConn.delete("befunde", BaseColumns._ID + " = ?", new String[] {Long.toString(lID_Befund)});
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
		if(v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			// Modal date and time picker in 24-hour format. It cannot be dismissed except through
			// its two buttons.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);
			final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			// A new entry starts the picker at the current time. A selected row starts it at the
			// row's time.
			if(lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// new entries start at the current time rounded down to a quarter hour
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
			}
			else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// onResume clears the text field and reloads it from the database, so unsaved
					// text is kept in strText and put back afterwards. bZeitNeu is reset here as
					// well, because onResume clears it only when a selected row was found.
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
	 * Builds the list items newest first, sorted by year, month, day, hour and minute. Each date
	 * label is "day.month.year / hour:mm" with the month shifted by +1. For example, stored month
	 * 0 and minute 7 give "1" and ":07". The selected row gets a "> " prefix, and the title is
	 * text1.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
    	
		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {BaseColumns._ID, "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "14", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
		if(c.moveToFirst()) {
			do {
			    BefundeArray ba = new BefundeArray();
			    String strHelper = "";
				if(c.getLong(0) == lID_Befund) { strHelper = strHelper + "> "; }
				strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
				if(c.getInt(8) < 10) { strHelper = strHelper + ":0"; }
				else { strHelper = strHelper + ":"; }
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
