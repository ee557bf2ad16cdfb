/*
 * Lets the user create, edit and delete free-text entries with a timestamp for the currently
 * selected patient. Entries are rows of the "befunde" table with typ_id1 17 and typ_id2 0.
 * onResume is the central refresh: it greys out all controls, reloads the selected row, formats
 * the timestamp button, re-enables controls only when a patient is selected, and rebuilds the
 * list. Every click handler changes the shared state (the static selected id and timestamp, plus
 * the unsaved text) and then calls onResume to redraw. The list and the item-click lookup use the
 * same query and sort order, so a list position maps to a cursor row.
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

public class FragmentBefundeFunktionsdiagnostikBronchoprovokation extends Fragment implements View.OnClickListener {
	
	/**
	 * Id of the loaded row, where 0 means a new, unsaved entry. Because it is static, every
	 * instance of this fragment shares it and it outlives the view.
	 */
	private static long lID_Befund = 0;
	/**
	 * Timestamp of the current entry, also static. It is written to data1..data5 on save and shown
	 * on but04.
	 */
	private static Calendar calZeitpunkt;
	private EditText et01;
	private Button but01, but02, but03, but04;
	private OnItemSelectedListener listener;
	private View view;
	/**
	 * Set only while the time dialog applies a new time, so that onResume keeps the picked time
	 * instead of overwriting it with the stored one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * top and index hold the list scroll position (pixel offset of the first child and first
	 * visible row), saved on scroll and restored in onResume.
	 */
	private static int top = 0;
	private static int index = 0;
	private Locale local;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_bronchoprovokation, container, false);
		
    	but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
    	but01.setOnClickListener(this);
    	but02 = (Button) view.findViewById(R.id.b_speichern);
    	but02.setOnClickListener(this);
    	but03 = (Button) view.findViewById(R.id.b_loeschen);
    	but03.setOnClickListener(this);
    	et01 = (EditText) view.findViewById( R.id.et_befund );
    	but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
    	but04.setOnClickListener(this);
    	
    	local = Locale.getDefault();
    	// Each new view starts with the current time; onResume replaces it with the stored time if
    	// a row is selected.
    	calZeitpunkt = Calendar.getInstance(local);
    	
    	return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Everything is first made inert (white text on white, not clickable, disabled). The block
		// further down turns controls back on only when a patient is selected.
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
    	
    	// The query also filters by pat_id, so an id left over from another patient finds nothing
    	// and is reset to 0 in the else branch.
    	if (lID_Befund != 0)
    	{
    		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, 
    				"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
    		
    		if (c.moveToFirst()) {
    			et01.setText( c.getString(1));
    			et01.setSelection(et01.getText().length());
    			if (!bZeitNeu)
        		{
        			// Columns 2..6 are data1..data5 (day, month, year, hour, minute), reordered
        			// for Calendar.set(year, month, day, hour, minute). The month is stored
        			// 0-based exactly as Calendar.MONTH returns it.
        			calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
        		}
        		bZeitNeu = false;
    		}
    		else
    		{
    			lID_Befund = 0;
    		}
    		c.close();
    	}
    	
    	// Only the minute is zero-padded, and the month is shown +1 because Calendar months start
    	// at 0. For example, hour 8 and minute 5 render as "8:05", while hour 14 and minute 30
    	// render as "14:30".
    	if (calZeitpunkt.get(Calendar.MINUTE) > 9)
    	{
    		but04.setText(calZeitpunkt.get(Calendar.DATE) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
    	}
    	else
    	{
    		but04.setText(calZeitpunkt.get(Calendar.DATE) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
    	}
    	
    	// Wenn ein Patient ausgewählt wurde dann...	
    	if (StartActivity.lID_Patient != 0)
    	{
    		but01.setClickable(true);
	    	but01.setBackgroundColor(Color.rgb(238, 255, 238));
	    	but01.setTextColor(Color.rgb(0, 0, 0));
    		but02.setClickable(true);
	    	but02.setBackgroundColor(Color.rgb(238, 255, 238));
	    	but02.setTextColor(Color.rgb(0, 0, 0));
    		et01.setEnabled(true);
    		but04.setEnabled(true);
    		
    		// Delete is offered only when an existing row is loaded, never for a new entry.
    		if (lID_Befund != 0)
    		{
    			but03.setClickable(true);
    			but03.setBackgroundColor(Color.rgb(255, 238, 238));
    			but03.setTextColor(Color.rgb(0, 0, 0));
    		}
    	}
    	
    	final ListView lv1 = (ListView) view.findViewById( R.id.lv_befunde );
    	// The adapter is rebuilt on every onResume, so each save, delete or selection shows up in
    	// the list immediately.
    	ArrayList<BefundeArray> menue = GetBefundeArray();
    	lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
    	lv1.setDividerHeight(3);
    	lv1.setSelectionFromTop(index, top);
    	lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> myAdapter, View myView, final int myItemInt, long myLng) {
       			// Must stay identical in filter and ORDER BY to the query in GetBefundeArray.
       			// Otherwise moveToPosition(myItemInt) would pick a different row than the one that
       			// was tapped.
       			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, 
       					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(17), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
       			if (c.moveToPosition(myItemInt))
        		{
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
        		// Captured when scrolling starts or stops, so the next onResume (triggered by any
        		// click) restores the same view position.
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
	 * Arguments are an empty Bundle; all state lives in the static fields.
	 */
	public static FragmentBefundeFunktionsdiagnostikBronchoprovokation newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeFunktionsdiagnostikBronchoprovokation fragment = new FragmentBefundeFunktionsdiagnostikBronchoprovokation();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
    public interface OnItemSelectedListener {
        public void onFragmentBefundeFunktionsdiagnostikBronchoprovokationItemSelectedListener(int id);
	 }
	
	public void updateDetail(int i) {
		listener.onFragmentBefundeFunktionsdiagnostikBronchoprovokationItemSelectedListener(i);
	}
	
	@Override
    public void onClick(View v) {
		// Each branch compares the clicked view with the button looked up by id. The branches are
		// independent ifs, not else-ifs.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
    	{
			// Switches to a new entry stamped with the current time; onResume then leaves the text
			// empty because lID_Befund is 0.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
    		onResume();
    	}
    	
		if (v.equals(view.findViewById(R.id.b_speichern)))
    	{
    		// An empty text is rejected with an error dialog and nothing is written.
    		if (et01.getText().toString().equals("")) 
    		{
    			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    			alertDialog.setTitle(getString(R.string.fehler_0));
    			alertDialog.setMessage(getString(R.string.fehler_19));
    			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
    					new android.content.DialogInterface.OnClickListener() {
    						public void onClick(DialogInterface dialog, int which) {
    							alertDialog.cancel();
    					}
    			});
    			alertDialog.show();
    		}
    		else
    		{
    			// typ_id1 and typ_id2 are written as the strings "17" and "0", matching the query
    			// arguments. The date parts are written as ints.
    			ContentValues werte = new ContentValues();
    			werte.put("pat_id", StartActivity.lID_Patient);
    			werte.put("typ_id1", Long.toString(17));
    			werte.put("typ_id2", Long.toString(0));
    			werte.put("data1", calZeitpunkt.get(Calendar.DATE));
    			werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
    			werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
    			werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
    			werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
    			werte.put("text1", et01.getText().toString());

    			// A non-zero id updates that row in place; otherwise a new row is inserted.
    			if ( lID_Befund != 0 )
    			{
    				StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
    			}
    			else
    			{
    				StartActivity.dbConn.insert("befunde", null , werte);

    				// Recovers the new row's id by taking the last row of this patient and type
    				// when sorted by _id, which is the highest _id. This way, a following save
    				// updates that row instead of inserting a duplicate.
    				Cursor ct = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, 
    						"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(17), Long.toString(0)}, null, null, "_id", null);
    				if (ct.moveToLast())
    				{
    					lID_Befund = ct.getLong(0);
    				}
    				ct.close();
    			}
    			// Tells the menu fragment to refresh its detail for the last shown fragment, then
    			// redraws this one.
    			StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
    			onResume();
    		}
    	}
    	
		if (v.equals(view.findViewById(R.id.b_loeschen)))
    	{
    		// Deletion only happens after confirmation. The negative button just closes the
    		// dialog.
    		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    		alertDialog.setTitle(getString(R.string.frage_0));
    		alertDialog.setMessage(getString(R.string.frage_4));
    		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
    				new android.content.DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    						// Deletes by _id alone. The entry is then reset to a new one with the
    						// current time.
    						StartActivity.dbConn.delete("befunde", "_id = ?" ,new String[] {Long.toString(lID_Befund)});
    						lID_Befund = 0;
    						alertDialog.cancel();
    						calZeitpunkt = Calendar.getInstance(local);
    						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
    						onResume();
    					}
    		});
    		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), 
    				new android.content.DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int which) {
    						alertDialog.cancel();
    					}
    		});
    		alertDialog.show();
    	}
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
    	{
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
    	    
    	    // A new entry presets the dialog to now, with the minute rounded down to a quarter
    	    // hour: 37 → (37 / 15) * 15 = 30. An existing entry shows its stored time unchanged.
    	    if (lID_Befund == 0)
        	{
    	    	Calendar calJetzt = Calendar.getInstance(local);
    	    	dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DATE));
    	    	tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
        		tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
        	}
    	    else
    	    {
    	    	dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DATE));
    	    	tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
        		tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
    	    }
    	    
    	    but1.setOnClickListener(new View.OnClickListener()
    	    {
    	    	@Override
				public void onClick(View v) 
    	    	{
    	    		// Writes the picked date and time into the shared calendar. The month from
    	    		// DatePicker is 0-based, like Calendar's.
    	    		calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
    	    		// onResume clears et01 and reloads the stored text. The unsaved typed text is
    	    		// therefore copied first and put back afterwards, while bZeitNeu stops
    	    		// onResume from replacing the picked time with the stored one.
    	    		bZeitNeu = true;
    	    		String strText = et01.getText().toString();
    	    		onResume();
    	    		bZeitNeu = false;
    	    		et01.setText(strText);
    	    		et01.setSelection(et01.getText().length());
    	    		dialog.cancel();
    	    	}
    	    });

    	    but2.setOnClickListener(new View.OnClickListener()
    	    {
    	    	@Override
				public void onClick(View v) 
    	    	{
    	    		dialog.cancel();
    	    	}
    	    });
    	    dialog.show();
    	}
    }
	
	/**
	 * Builds one list item per row of this patient and type, newest first (year, month, day, hour,
	 * minute descending). The label is "day.month.year / hour:minute", prefixed with "> " for the
	 * loaded row, and the title is text1.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, 
			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(17), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
       	if (c.moveToFirst())
       	{
       		do
       		{
       			BefundeArray ba = new BefundeArray();
   				String strHelper = "";
   				// The marker shows which list item is currently loaded in the editor.
   				if ( c.getLong(0) == lID_Befund)
    			{
   					strHelper = strHelper + "> ";
    			}
       			// The stored 0-based month is shown +1 (stored 0 is shown as 1). The day, year and
       			// hour are printed as stored, without padding.
       			strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
    			// Pads minutes below 10 with a zero: hour 8 and minute 3 become "8:03".
    			if (c.getInt(8) < 10 )
    			{
    				strHelper = strHelper + ":0";
    			}
    			else
    			{
    				strHelper = strHelper + ":";
    			}
    			strHelper = strHelper + c.getString(8);
    			ba.setDatum(strHelper);
    			ba.setTitel(c.getString(9));
	       		menue.add(ba);
       		}
       		while (c.moveToNext());
       	}
       	c.close();
		return menue;
	}
}
