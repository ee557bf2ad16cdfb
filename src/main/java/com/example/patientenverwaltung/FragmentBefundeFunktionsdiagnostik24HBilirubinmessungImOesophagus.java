/*
 * Edits the findings rows in the befunde table that have typ_id1 21 and typ_id2 0 and belong to
 * the patient in StartActivity.lID_Patient. onResume is the one refresh path: it greys out the
 * controls, reloads the selected row into the text field and time button, enables controls
 * depending on whether a patient and a row are selected, and rebuilds the list. Each click handler
 * changes only the database and the shared static state (selected row id, timestamp), then calls
 * onResume to redraw. The selected id, timestamp and scroll position are static, so they outlive a
 * recreated fragment instance.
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

public class FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus extends Fragment implements OnClickListener
{
	/**
	 * Callback contract for reporting a chosen position to a host; updateDetail is the only caller
	 * in this class.
	 */
	public interface OnItemSelectedListener
	{
		public void onFragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagusItemSelectedListener(int position);
	}

	/**
	 * Id of the row being edited; 0 means no row is selected and saving will insert a new one.
	 */
	private static long 	lID_Befund 	= 0; 
	/**
	 * Pixel offset of the first visible list child, kept so the list can be scrolled back with
	 * setSelectionFromTop.
	 */
	private static int 		top 		= 0;
	private static int 		index 		= 0;
	private static Calendar calZeitpunkt;
	
	/**
	 * True only while the time dialog's accept handler runs onResume, so the picked time is not
	 * overwritten by the stored one.
	 */
	private 	boolean 			bZeitNeu  	= false;	
	private		View 				view;
	private		Locale 				local;
	private 	Button 				but01;	
	private 	Button 				but02;
	private 	Button 				but03;
	private 	Button 				but04;
	private 	EditText 			et01;
    private 	OnItemSelectedListener listener;
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_24h_bilirubinmessung_im_oesophagus, container, false);
		
		but01 = (Button)view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = (Button)view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = (Button)view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText)view.findViewById(R.id.et_befund);
		but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		// Initialisation
		local = Locale.getDefault();
		// Replaced on every view creation, so a recreated view starts at the current time until
		// onResume loads a stored row.
		calZeitpunkt = Calendar.getInstance(local);
	
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// All controls are first shown as disabled (white text on white background) and re-enabled
		// below only when a patient is selected.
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
	    
		if (lID_Befund != 0)
		{
			// Filtering on pat_id as well as _id means a selection left over from another patient
			// finds no row and is reset to 0 below.
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if (c.moveToFirst()) 
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				// Column indexes follow the projection above: 4 is data3 (year), 3 is data2
				// (month), 2 is data1 (day), 5 is data4 (hour), 6 is data5 (minute).
				if (bZeitNeu == false) calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				bZeitNeu = false;
			}
			else
			{
				lID_Befund = 0;
			}
			c.close();
		}				
		// Pads minutes below 10 and shows the 0-based Calendar month plus one, so month 0 and
		// minute 5 at hour 14 display as "1." and "14:05".
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)	{but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));}
		else {but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));}
		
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

		    // Delete becomes usable only when a stored row is selected, and only if a patient is
		    // selected too.
		    if (lID_Befund != 0)
			{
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

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) 
            {
        		// Uses the same filter and sort order as GetBefundeArray so the clicked position
        		// maps to the same row that was displayed.
        		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(21), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                if (c.moveToPosition(myItemInt))
                {
                	lID_Befund = c.getLong(0);
                	onResume();
                }
                c.close();
        		onResume();
            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener() 
        {
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
			public void onScrollStateChanged(AbsListView view, int scrollState) 
			{
				// Saves first visible position and its top offset whenever the scroll state
				// changes, for use by the next refresh.
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}
        });
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	public static FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus newInstance()
    {   
		// The argument bundle is empty; all state the fragment uses lives in static fields and
		// StartActivity.
		Bundle init = new Bundle();
		FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus f = new FragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagus();
        f.setArguments(init);
        return f;       
    }
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	
	/**
	 * Passes the position straight to the listener field.
	 */
	public void updateDetail(int item)
    {
    	listener.onFragmentBefundeFunktionsdiagnostik24HBilirubinmessungImOesophagusItemSelectedListener(item);
    }

	@Override
	public void onClick(View v)
	{
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Starting a new entry clears the selection, sets the timestamp to now and blanks the
			// text before redrawing.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// An empty text is refused with an error dialog and nothing is written.
			if (et01.getText().toString().equals(""))
			{
	            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
		        alertDialog.setTitle(getString(R.string.fehler_0));
		        alertDialog.setMessage(getString(R.string.fehler_19));
		        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int which) 
		            {
		                alertDialog.cancel();
		            }
		        });
		        alertDialog.show();
			}
			else
			{
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are written as strings, matching how they are passed as query
				// arguments elsewhere.
				werte.put("typ_id1", Long.toString(21));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", Integer.valueOf(calZeitpunkt.get(Calendar.DAY_OF_MONTH)));
				// Month is stored 0-based as Calendar returns it; display code adds one.
				werte.put("data2", Integer.valueOf(calZeitpunkt.get(Calendar.MONTH)));
				werte.put("data3", Integer.valueOf(calZeitpunkt.get(Calendar.YEAR)));
				werte.put("data4", Integer.valueOf(calZeitpunkt.get(Calendar.HOUR_OF_DAY)));
				werte.put("data5", Integer.valueOf(calZeitpunkt.get(Calendar.MINUTE)));
				werte.put("text1", et01.getText().toString());
				if (lID_Befund != 0) StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
				else StartActivity.dbConn.insert("befunde", null, werte);
							
				if (lID_Befund == 0)
				{
					// After an insert, the new row's id is taken as the highest _id for this
					// patient and type, found by sorting on _id and moving to the last row.
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(21), Long.toString(0)}, null, null, "_id", null);
					if (c.moveToLast()) lID_Befund = c.getLong(0);
					c.close();
				}
				// Tells the menu fragment to refresh its detail view for the last fragment index
				// after the data changed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}	

		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	        alertDialog.setTitle(getString(R.string.frage_0));
	        alertDialog.setMessage(getString(R.string.frage_4));
	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int which) 
	            {
	    			// Deletion happens only after the user confirms; the row id is then cleared
	    			// and the timestamp reset to now.
	    			StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
	    			lID_Befund = 0;		        		
	                alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance(local);
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
					onResume();
	            }
	        });
	        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() 
	        {
	            public void onClick(DialogInterface dialog, int which) 
	            {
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
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);			
			final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);	
			tp1.setIs24HourView(true);
						
			Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
	         
			Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// A new entry proposes the current time rounded down to a quarter hour, e.g. minute 37
			// gives 37 / 15 = 2, times 15 = 30.
			if (lID_Befund == 0)
			{
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(Integer.valueOf(calJetzt.get(Calendar.HOUR_OF_DAY)));
				tp1.setCurrentMinute(Integer.valueOf((calJetzt.get(Calendar.MINUTE) / 15) * 15));
			}
			else	
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));	
				tp1.setCurrentHour(Integer.valueOf(calZeitpunkt.get(Calendar.HOUR_OF_DAY)));
				tp1.setCurrentMinute(Integer.valueOf(calZeitpunkt.get(Calendar.MINUTE)));
			}
			
			but1.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					// Writes the picked date and time into the shared timestamp before the refresh
					// redraws the button from it.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour().intValue(), tp1.getCurrentMinute().intValue());
					bZeitNeu = true;
					// onResume reloads the stored text for a selected row, so the unsaved text is
					// captured here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
			
			but2.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					dialog.cancel();
				}
			});			
			dialog.show();
		}		
	}

	private ArrayList<BefundeArray> GetBefundeArray()
	{
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		// Sorted by year, month, day, hour and minute descending, so the newest finding comes
		// first.
		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(21), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
		if (c.moveToFirst()) 
		{
			do
			{
			    BefundeArray ba = new BefundeArray();
			    
			    String strHelper = "";
			    // Marks the currently selected row with a leading "> " so it stands out in the
			    // list.
			    if (c.getLong(0) == lID_Befund) strHelper += "> ";
			    strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
			    // Pads single-digit minutes, so hour 9 and minute 3 produce "9:03".
			    if (c.getInt(8) < 10) strHelper += ":0"; else strHelper += ":";
			    strHelper += c.getString(8);
			    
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
