/*
 * Shows and edits one patient's fluoroscopy findings, which are rows of befunde_radiologie with
 * typ_id1 3 and typ_id2 0, stored through StartActivity.dbConn for the patient in
 * StartActivity.lID_Patient. onResume is the central refresh: it reloads the selected finding,
 * sets the enabled state and colours of the buttons, and rebuilds the list. Each click handler
 * first changes the static selection id or the timestamp and then calls onResume to redraw. The
 * selection, timestamp and scroll position are static fields, so every instance of this fragment
 * shares them, and they outlive a view being recreated.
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

public class FragmentBefundeRadiologieFluoroskopie extends Fragment implements View.OnClickListener
{
	/**
	 * Id of the finding being edited; 0 means none is selected and the next save inserts a new
	 * row.
	 */
	private static long			lID_Befund = 0L;
	/**
	 * Date and time that is saved with the finding; its day, month, year, hour and minute go into
	 * the columns data1 to data5.
	 */
	private static Calendar		calZeitpunkt;
	private Locale				local;
	private View				view;
	private Button				but01, but02, but03, but04;
	private EditText			et01;
	/**
	 * Scroll position of the list (first visible row and its pixel offset), saved by the scroll
	 * listener and restored on each refresh.
	 */
	private static int			top = 0, index = 0;
	private OnItemSelectedListener	listener;
	/**
	 * Set to true while onResume runs after the time dialog, so that the picked time is not
	 * overwritten with the stored one.
	 */
	private boolean				bZeitNeu = false;
	
	@Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_radiologie_fluoroskopie, container, false);
        but01 = (Button)view.findViewById(R.id.b_hinzufuegen);		but01.setOnClickListener(this);
        but02 = (Button)view.findViewById(R.id.b_speichern);		but02.setOnClickListener(this);
        but03 = (Button)view.findViewById(R.id.b_loeschen);			but03.setOnClickListener(this);
        et01 = (EditText)view.findViewById(R.id.et_befund);
        but04 = (Button)view.findViewById(R.id.b_zeitpunkt);		but04.setOnClickListener(this);
		local = Locale.getDefault();
 		// A new view resets the timestamp to the current time; onResume replaces it again when a
 		// stored finding is loaded.
 		calZeitpunkt = Calendar.getInstance(local);
        return view;
	}

	@Override public void onResume()
	{
		super.onResume();
		// All controls start disabled, with white text on a white background, and are enabled
		// again below only when a patient is selected.
		but01.setClickable(false);	but01.setBackgroundColor(Color.rgb(255, 255, 255));	but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);	but02.setBackgroundColor(Color.rgb(255, 255, 255));	but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);	but03.setBackgroundColor(Color.rgb(255, 255, 255));	but03.setTextColor(Color.rgb(255, 255, 255));
		et01.setEnabled(false);		but04.setEnabled(false);
		et01.setText("");
		// The query also filters on pat_id, so an id left over from another patient finds no row
		// and is reset to 0.
		if (lID_Befund != 0)
		{
			Cursor result = StartActivity.dbConn.query(true, "befunde_radiologie",
	    			new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?",
	    			new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if (result.moveToFirst())
	    	{
	    		et01.setText(result.getString(1));	et01.setSelection(et01.getText().length());
	    		if (!bZeitNeu)
	    		{
	     			// Cursor columns 2 to 6 are data1 to data5 (day, month, year, hour, minute),
	     			// reordered here into Calendar.set(year, month, day, hour, minute); the month
	     			// is stored zero-based as Calendar.MONTH gives it.
	     			calZeitpunkt.set(result.getInt(4), result.getInt(3), result.getInt(2), result.getInt(5), result.getInt(6));
	    		}
	    		bZeitNeu = false;
	    	}
			else
			{
				lID_Befund = 0L;
			}
	    	result.close();
		}
		// Only the minute is zero-padded and the month is shifted by one for display: minute 7
		// shows as ":07", minute 45 as ":45", and month value 0 shows as 1.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + 
					(calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " +
					calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + 
					(calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " +
					calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		// A patient id of 0 means no patient, and the controls stay locked; delete is enabled only
		// when a stored finding is loaded.
		if (StartActivity.lID_Patient != 0)
		{
			but01.setClickable(true);	but01.setBackgroundColor(Color.rgb(238, 255, 238));	but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);	but02.setBackgroundColor(Color.rgb(238, 255, 238));	but02.setTextColor(Color.rgb(0, 0, 0));
			et01.setEnabled(true);		but04.setEnabled(true);
			if (lID_Befund != 0)
			{
				but03.setClickable(true);	but03.setBackgroundColor(Color.rgb(255, 238, 238));	but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		// ListView
		final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
		// The list adapter is rebuilt on every refresh, so it always reflects the latest insert,
		// update or delete.
		ArrayList<BefundeArray> menue = GetBefundeArray();	
	    lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
	    lv1.setDividerHeight(3);
	    lv1.setSelectionFromTop(index, top);
	    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {
	    	public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long MyLng)
	    	{
	    		// This filter and sort order match GetBefundeArray, so the clicked list position
	    		// points to the same row in this cursor.
	    		Cursor result = StartActivity.dbConn.query(true, "befunde_radiologie",
	    				new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4",
    							      "data5", "text1", "text2", "text3", "text4", "text5"},
	    				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
	    				new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, 
	    				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
	    		if (result.moveToPosition(myItemInt))
	    		{
	    			lID_Befund = result.getLong(0);
	    			onResume();
	    		}
	    		result.close();
	    		onResume();
	    	 }
	     });
	    lv1.setOnScrollListener(new AbsListView.OnScrollListener()
	    {	
			@Override public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Saves the first visible position and the top offset of its view; an empty list
				// gives offset 0.
				index = lv1.getFirstVisiblePosition();
			    View v = lv1.getChildAt(0);
			    top = (v == null) ? 0 : v.getTop();
			}
			@Override public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
	    });
	}
	
	@Override public void onPause()
	{
		super.onPause();
	}

	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeRadiologieFluoroskopie newInstance()
	{
		Bundle args = new Bundle();
		FragmentBefundeRadiologieFluoroskopie fragment = new FragmentBefundeRadiologieFluoroskopie();
		fragment.setArguments(args);
        return fragment;
	}
	
	@Override public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	
	/**
	 * Passes the item index on to the registered listener.
	 */
	public void updateDetail(int item)
	{
		listener.onFragmentBefundeRadiologieFluoroskopieItemSelectedListener(item);
	}

	public interface OnItemSelectedListener
	{
		public void onFragmentBefundeRadiologieFluoroskopieItemSelectedListener(int item);
	}

	@Override public void onClick(View v)
	{
		// The clicked button is found by comparing it with the views looked up again from the
		// layout.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Starting a new finding clears the selection, sets the time to now and empties the
			// text before refreshing.
			lID_Befund = 0L;
			calZeitpunkt = Calendar.getInstance();
			et01.setText(""); onResume();
		}
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// An empty finding text is not saved; an error dialog is shown instead.
			if (et01.getText().toString().equals(""))
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));	alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					@Override public void onClick(DialogInterface dialog, int which) { alertDialog.cancel(); }
				});
				alertDialog.show();
			}
			else
			{
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings "3" and "0", the same values the queries
				// filter on.
				werte.put("typ_id1", Long.toString(3L)); werte.put("typ_id2", Long.toString(0L));
				// Date parts go into separate integer columns, so the list can sort by year,
				// month, day, hour and minute in turn.
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH)); werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY)); werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				// Update / Insert
				if (lID_Befund != 0L)
				{	StartActivity.dbConn.update("befunde_radiologie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});}
				else
				{	StartActivity.dbConn.insert("befunde_radiologie", null, werte);
					// After an insert the new _id is taken as the last matching row of this
					// patient, relying on _id-sorted query order following insertion order.
					Cursor result = StartActivity.dbConn.query(true,  "befunde_radiologie",
		    				new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
		    				new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "_id", null);
					if (result.moveToLast()) { lID_Befund = result.getLong(0); }
					result.close();
				}
				// The menu fragment is told to redisplay the last fragment before this view
				// refreshes with the saved id.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment); onResume();
			}
		}
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));	alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			{
				@Override public void onClick(DialogInterface dialog, int which)
				{
					// The row is deleted only after the user confirms; the selection and time are
					// then reset, as for a new finding.
					StartActivity.dbConn.delete("befunde_radiologie", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund = 0L;	alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment); onResume();
				}
			});
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
			{
				@Override public void onClick(DialogInterface dialog, int which) { alertDialog.cancel(); }
			});
			alertDialog.show();
		}
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			final Dialog dialog = new Dialog(getActivity());
	      	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      	dialog.setContentView(R.layout.dialog_zeitpunkt);
	      	dialog.setCancelable(false);
	      	final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
	      	final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1); tp1.setIs24HourView(true);
	      	Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen); but1.setBackgroundColor(Color.rgb(238, 255, 238));
	      	Button but2 = (Button)dialog.findViewById(R.id.b_abbruch); but2.setBackgroundColor(Color.rgb(255, 238, 238));
	      	// For a new finding the picker starts at the current time, with minutes rounded down
	      	// to the quarter hour, e.g. 37 becomes 37 / 15 * 15 = 30; otherwise it shows the
	      	// finding's own time.
	      	if (lID_Befund == 0L)
	      	{
		      	Calendar calJetzt = Calendar.getInstance(local);
		      	dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
	      	}
	      	else
	      	{
	      		dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	      		tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
	      	}
			but1.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
	            {
					// onResume reloads the text from the database, or clears it when no finding is
					// selected, so the typed text is kept and put back afterwards; bZeitNeu stops
					// onResume from replacing the picked time with the stored one.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					String strText = et01.getText().toString();
					bZeitNeu = true; onResume();
					// onResume clears the flag only when it finds a row, so it is cleared here for
					// new findings as well.
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
	               	dialog.cancel();
	            }
            });
			but2.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v) { dialog.cancel(); }
            });
			dialog.show();
		}
	}
	
	/**
	 * Builds one list entry per finding of the current patient, newest first, with a label such as
	 * "day.month.year / hour:mm" and the finding text as its title; the selected finding is marked
	 * with a leading "> ".
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor result = StartActivity.dbConn.query(true,  "befunde_radiologie",
				new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null,
				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if (result.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();
				String strHelper = "";
				if (result.getLong(0) == lID_Befund) { strHelper = strHelper + "> "; }
				strHelper = strHelper + result.getString(4) + "." + (result.getInt(5) + 1) + "." + result.getString(6) + " / " + result.getString(7);
				// The padding depends on the integer value of the minute, so 5 becomes ":05" and
				// 30 stays ":30".
				if (result.getInt(8) < 10) { strHelper = strHelper + ":0"; } else { strHelper = strHelper + ":"; }
				strHelper = strHelper + result.getString(8);
				ba.setDatum(strHelper); ba.setTitel(result.getString(9));
				menue.add(ba);
			} while (result.moveToNext());
		}
		result.close();
		return menue;
	}
}
