/*
 * Lets the user enter, edit and delete one kind of finding for the patient whose id is in
 * StartActivity.lID_Patient, stored as rows of table "befunde" with typ_id1 16 and typ_id2 0.
 * onResume rebuilds the whole screen from the static fields: it hides the controls, loads the
 * selected row, writes the timestamp onto the time button, enables the controls when a patient is
 * set, and refills the list. Each click handler changes the selection, the calendar or the
 * database and then calls onResume to redraw. The selection, the calendar and the list scroll
 * position are static, so every instance of this fragment shares them.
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

public class FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode extends Fragment implements View.OnClickListener{
	
	private View view;
	
	/**
	 * Timestamp that is shown and saved. Although static, onCreateView resets it to the current
	 * time each time the view is built.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * Set true only while the time dialog calls onResume, so that the stored time of the selected
	 * row does not overwrite the time just picked.
	 */
	private boolean bZeitNeu = false;	


	/**
	 * Id of the selected row. 0 means no row is selected, so saving inserts a new row. onResume
	 * resets it to 0 when the row is not found for the current patient.
	 */
	private static long lID_Befund = 0;	
	/**
	 * Scroll position saved by the list's scroll listener. It is restored after onResume replaces
	 * the adapter, because a new adapter would otherwise show the list from the top.
	 */
	private static int top = 0;
	private static int index = 0;	
	
	
	private EditText et01;
	
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;


	
	private OnItemSelectedListener listener;

	
	
	/**
	 * Callback that receives an int item; updateDetail forwards to it.
	 */
	public interface OnItemSelectedListener {
		void onFragmentBefundeFunktionsdiagnostikHeliumverduennungsmethodeItemSelectedListener(int item);
	}

	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {    
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		// -----------------------------------------------
	    
    	view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_heliumverduennungsmethode, container, false);
    
		// -----------------------------------------------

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
    	// Replaces the shared calendar with the current time in the default locale.
    	calZeitpunkt = Calendar.getInstance(local);
    	
		// -----------------------------------------------
    	
        return view;
    }
    
    
    @Override
    public void onResume() 
    {
        super.onResume();
        
    	// setClickable(false) together with white text on a white background hides the button. It
    	// becomes visible and clickable again further down only when a patient is set.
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
    	
    	// The field is cleared first, so it stays empty when no row is selected or the selected
    	// row is not found.
    	et01.setText("");
    	
		// -------------------------------------		

		if (lID_Befund != 0)
		{
			// Filtering on both the row id and the current patient keeps a selection made for
			// another patient from loading.
			Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null,null);
			if(c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false)
				{
					// Column indexes 2 to 6 are data1 to data5, that is day, month, year, hour and
					// minute, reordered here into Calendar.set(year, month, day, hour, minute).
					// The month is stored 0-based, as Calendar.MONTH returns it.
					calZeitpunkt.set(c.getInt(4),c.getInt(3),c.getInt(2),c.getInt(5),c.getInt(6));
				}
				bZeitNeu = false;
			}
			else
			{
				lID_Befund = 0;
			}
			c.close();
		}

		// -----------------------------------------------
		
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH)+1) + "." + calZeitpunkt.get(Calendar.YEAR)+ " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH)+1) + "." + calZeitpunkt.get(Calendar.YEAR)+ " / "
					+ calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// -----------------------------------------------
		      	
        if (StartActivity.lID_Patient != 0)
        {
        	but01.setClickable(true);
        	but01.setBackgroundColor(Color.rgb(238, 255, 238));
        	but01.setTextColor(Color.rgb(0, 0, 0));

        	but02.setClickable(true);
        	but02.setBackgroundColor(Color.rgb(238 , 255 , 238));
        	but02.setTextColor(Color.rgb(0 , 0 , 0));

        	et01.setEnabled(true);

        	but04.setEnabled(true);

    		// Delete is offered only when a row is selected.
    		if (lID_Befund != 0)
    		{
            	but03.setClickable(true);
            	but03.setBackgroundColor(Color.rgb(255, 238, 238));
            	but03.setTextColor(Color.rgb(0, 0, 0));
    		}
		}

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        
        // The list is rebuilt from the database on every onResume, so saves and deletes appear
        // right away.
        final ArrayList<BefundeArray> menue = GetBefundeArray();

        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);
        
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			// ----------------------------
        	@Override
        	public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) 
			{
        		// Uses the same filter and sort order as GetBefundeArray, so list position
        		// myItemInt points to the same row that the list shows there.
        		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(16), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if(c.moveToPosition(myItemInt))
				{
					// Selecting a row stores its id; the following onResume loads its text and
					// time and marks it in the list.
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				
				onResume();
			}
        });
        
        
        
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() 
        {
        	@Override 
            public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) 
            {
        		// -- unbenutzt
            }
        	
            @Override 
            public void onScrollStateChanged(AbsListView view, int scrollState) 
            { 
                // Saves the first visible position and its pixel offset from the top. The offset
                // is 0 when the list has no children.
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
    
    
    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode newInstance() 
	{
    	Bundle args = new Bundle();
		FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode fragment = new FragmentBefundeFunktionsdiagnostikHeliumverduennungsmethode();
		fragment.setArguments(args);

		return fragment;
	}
    
    @Override
    public void onAttach(Activity activity)
    {
    	super.onAttach(activity);

    }


	/**
	 * Forwards the item index to the callback.
	 */
	public void updateDetail(int item) {

		listener.onFragmentBefundeFunktionsdiagnostikHeliumverduennungsmethodeItemSelectedListener(item);
	}
	
	
// -----------------------------------------------------
	

	
	@Override
	public void onClick(View v)
	{
		// v is compared with the views found by id in this fragment's layout. The four blocks are
		// checked one after another, and each one handles one button.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Switches to entering a new row: no selection, current time and empty text.
			lID_Befund = 0;

			calZeitpunkt = Calendar.getInstance();

	    	et01.setText("");
	    	
			onResume();
		}
		

		// -----------------------------------------------
		
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Empty text is refused with an error dialog, and nothing is written.
			if (et01.getText().toString().equals(""))
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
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

				// typ_id1 and typ_id2 are written as the strings "16" and "0", the same values the
				// queries filter on.
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1", Long.toString(16));
				werte.put("typ_id2", Long.toString(0));

				// The timestamp is split over five integer columns. The list sorts on them in the
				// order year, month, day, hour, minute, all descending, so the newest entry comes
				// first.
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));

				werte.put("text1", et01.getText().toString());
				
				// With a selected row the row is updated in place; without one a new row is
				// inserted.
				if (lID_Befund != 0)
				{
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				}
				else
				{
					StartActivity.dbConn.insert("befunde", null, werte);

					// The id of the new row is taken as the last row of this patient and type in
					// _id order, as the query sorts it; the result of insert is not used for it.
					Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(16), Long.toString(0)}, null, null, "_id", null);
					if (c.moveToLast())
					{
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				
				// Tells the menu fragment to refresh, using the index of the last shown fragment,
				// and then redraws this screen.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);


				onResume();
			}
		}

		// -----------------------------------------------
		
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			// Deleting asks for confirmation first. Only the positive button deletes the selected
			// row, clears the selection and resets the time to now.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			{
		    	public void onClick(DialogInterface dialog, int which)
		    	{
					StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(lID_Befund)});

					lID_Befund = 0;
					    	
					alertDialog.cancel();
					
					calZeitpunkt = Calendar.getInstance(local);
					
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

					onResume();
		    	}
		    });
			alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
			{
		    	public void onClick(DialogInterface dialog, int which)
		    	{
					alertDialog.cancel();
		    	}
		    });
			alertDialog.show();
		}

		
		// -----------------------------------------------
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			// The dialog cannot be cancelled from outside, so it closes only through its two
			// buttons.
			final Dialog dialog = new Dialog(getActivity());;
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			dialog.setCancelable(false);

			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			
			Button but1;
			but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238 , 255 , 238));

			Button but2;
			but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255 , 238 , 238));

			// A new entry starts the pickers at the current time with the minutes rounded down to
			// a quarter hour, so 14:37 gives 37 / 15 = 2, then 2 * 15 = 30, which is 14:30. A
			// selected row starts at its stored time.
			if (lID_Befund == 0)
    		{
    			Calendar calJetzt = Calendar.getInstance(local);
    			
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
    			tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
    			tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
    		}
    		else
    		{				
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
    			tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
    			tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() 
	    	{		
	    		@Override
		        public void onClick(View v)
		    	{
	    			// The picked time changes only the calendar; it reaches the database only when
	    			// the entry is saved.
	    			calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());

					// onResume clears the text field or reloads it from the database, so the typed
					// text is kept here and put back afterwards, and unsaved edits survive the
					// redraw. The flag keeps the picked time from being replaced by the stored
					// one.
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


	// -----------------------------------------------------
    
	
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		// Builds one list item for each finding of the current patient, newest first. The selected
		// row is marked with a leading "> ", and its label has the form day.month.year /
		// hour:minute.
		final ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
      
		Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(16), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if(c.moveToFirst())
		{
			do
			{
				BefundeArray ba = new BefundeArray();
				final String strHelper1 = "";
				String strHelper2 = strHelper1;
				if (c.getLong(0) == lID_Befund)
				{
					strHelper2 = strHelper1 + "> ";
				}
				
				strHelper2 = strHelper2 + c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " + c.getString(7);
				// Minutes below 10 get a leading zero, so minute 5 becomes ":05". The month gets
				// +1 so that it shows 1-based.
				if (c.getInt(8) < 10)
				{
					strHelper2 = strHelper2 + ":0";
				}
				else
				{
					strHelper2 = strHelper2 + ":";
				}
				strHelper2 = strHelper2 + c.getString(8);

				ba.setDatum(strHelper2);
				ba.setTitel(c.getString(9));
				
				menue.add(ba);
			}
			while(c.moveToNext());
		}
		c.close();
		
		return menue;
    }


	
	
}
