/*
 * Lets the user create, edit and delete endoscopy findings for the patient in
 * StartActivity.lID_Patient, stored as rows of befunde_endoskopie with typ_id1 = 1 and typ_id2 =
 * 0. onResume is the central refresh: it disables every control, loads the selected row, writes
 * the finding time onto the time button, enables controls according to what is selected, and
 * rebuilds the list. Each click handler changes the database or the static selection, then calls
 * onResume to redraw. The selected row id, its time and the list scroll position are static, so
 * they outlive a recreated fragment and are shared by every instance.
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

public class FragmentBefundeEndoskopieOEGD extends Fragment implements View.OnClickListener
{
	private OnItemSelectedListener listener;
	private View view;
	/**
	 * Set to true by the date/time dialog around its onResume call, so that a time just picked is
	 * not overwritten by the stored time of the selected row.
	 */
	private boolean bZeitNeu = false;
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * _id of the selected finding; 0 means nothing is selected and saving inserts a new row.
	 */
	private static long lID_Befund = 0;
	/**
	 * Time of the finding being edited; shown on but04 and saved split into data1 to data5.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Pixel offset and index of the first visible list row, captured when scrolling stops and
	 * restored on every rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	private Locale local;

	@Override
	public void onCreate( Bundle state )
	{
		super.onCreate( state );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.befunde_endoskopie_oegd, container, false);

		but01 = (Button) view.findViewById( R.id.b_hinzufuegen );
		but01.setOnClickListener( this );

		but02 = (Button) view.findViewById( R.id.b_speichern );
		but02.setOnClickListener( this );

		but03 = (Button) view.findViewById( R.id.b_loeschen );
		but03.setOnClickListener( this );

		et01 = (EditText) view.findViewById(R.id.et_befund);

		but04 = (Button) view.findViewById( R.id.b_zeitpunkt );
		but04.setOnClickListener( this );

		local = Locale.getDefault();
		// Starts at now on every new view; onResume replaces it with the stored time whenever a
		// row is selected.
		calZeitpunkt = Calendar.getInstance( local );

		return view;
	}
	

    @Override
    public void onResume()
    {
        super.onResume();
 		// Buttons erstmal ausschalten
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
	
		//Daten einlesen
		et01.setText("");
		// The text is cleared first, so nothing stale stays visible when no row is selected or the
		// selected row no longer exists.
		if ( lID_Befund != 0 )
		{
			// Matching on both _id and pat_id means a selection left over from another patient
			// finds no row and falls back to lID_Befund = 0.
			Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
					new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, 
					"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, 
					null, null, null, null);
			
			if ( c.moveToFirst() )
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				// Column indices follow the projection: 4 is data3 (year), 3 is data2 (zero-based
				// month), 2 is data1 (day), 5 is hour and 6 is minute.
				if ( ! bZeitNeu ) calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				bZeitNeu = false;
			}
			else lID_Befund = 0;
			c.close();
		}
		// Only minutes are zero-padded, hours are not; a stored month 2 with minute 5 shows as
		// month 3 and ":05".
		if ( calZeitpunkt.get(Calendar.MINUTE) > 9 )
			but04.setText(	calZeitpunkt.get(Calendar.DATE) + 
							"." + (calZeitpunkt.get(Calendar.MONTH) + 1) +
							"." + calZeitpunkt.get(Calendar.YEAR) +
							" / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) +
							":" + calZeitpunkt.get(Calendar.MINUTE));
		else
			but04.setText(	calZeitpunkt.get(Calendar.DATE) + 
							"." + (calZeitpunkt.get(Calendar.MONTH) + 1) +
							"." + calZeitpunkt.get(Calendar.YEAR) +
							" / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) +
							":0" + calZeitpunkt.get(Calendar.MINUTE));

		// Editing needs a selected patient; deleting additionally needs a stored finding.
		if( StartActivity.lID_Patient != 0 )
		{
			// Button 1 freischalten
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
	
			// Button 2 freischalten
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
	
			et01.setEnabled(true);
			
			but04.setEnabled(true);
			
			if ( lID_Befund != 0 )
			{
				// Button 3 freischalten
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		// ListView "Befunde" fuellen ================================================================================
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		// Rebuilt on each refresh so that new, changed or deleted rows and the "> " marker of the
		// selection appear.
		final ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);

		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
				{
					// Filter and sort order must stay identical to GetBefundeArray, otherwise the
					// clicked position would point to a different row than the one shown.
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
							new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5",
							"text1", "text2", "text3", "text4", "text5"}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"}, 
							null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

					if (c.moveToPosition(myItemInt)) 
					{
						lID_Befund= c.getLong(0);
						onResume();
					}
					c.close();
					onResume();
				}
		});

        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
			{
		        @Override
		        public void onScroll(AbsListView view, int firstVisibleItem,
		                int visibleItemCount, int totalItemCount)
		        {
		        }

		        @Override
		        public void onScrollStateChanged(AbsListView view, int scrollState)
		        {
		            // Storing the first visible position plus its top offset lets
		            // setSelectionFromTop restore the exact scroll position, not just the row.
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
     * Creates the fragment with an empty argument bundle.
     */
    public static FragmentBefundeEndoskopieOEGD newInstance()
	{
    	Bundle args = new Bundle();
    	FragmentBefundeEndoskopieOEGD fragment = new FragmentBefundeEndoskopieOEGD();
		fragment.setArguments(args);
		return fragment;
	}
    
    public interface OnItemSelectedListener
    {
    	void onFragmentBefundeEndoskopieOEGDItemSelectedListener(int item);
    }
 
    @Override
    public void onAttach(Activity activity)
    {
    	super.onAttach(activity);
    }
    
   public void updateDetail(int item) {
       listener.onFragmentBefundeEndoskopieOEGDItemSelectedListener(item);
   }

    
	
	@Override
	public void onClick(View v)
	{
		// Neue Daten hinzufuegen ============================================================
		if(v.equals(view.findViewById( R.id.b_hinzufuegen )))
		{
			// Switches to a new, empty entry dated now; onResume then hides the delete button
			// because nothing is selected.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}

		// Befund sichern ============================================================
		if(v.equals(view.findViewById( R.id.b_speichern )))
		{
			// An empty finding is refused with an error dialog and nothing is written.
			if ( et01.getText().toString().equals("") )
			{
				final AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
				alertDialog.setTitle( getString(R.string.fehler_0) );
				alertDialog.setMessage( getString(R.string.fehler_19) );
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
				werte.put( "pat_id", StartActivity.lID_Patient );
				// typ_id1 = 1 and typ_id2 = 0 are the same values the list and click queries
				// filter on, so rows saved here show up in this list.
				werte.put( "typ_id1", Long.toString( 1 ) );
				werte.put( "typ_id2", Long.toString( 0 ) );
				werte.put( "data1", calZeitpunkt.get(Calendar.DATE) );
				// The month is stored as Calendar's zero-based value; the list display adds 1.
				werte.put( "data2", calZeitpunkt.get(Calendar.MONTH) );
				werte.put( "data3", calZeitpunkt.get(Calendar.YEAR) );
				werte.put( "data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY) );
				werte.put( "data5", calZeitpunkt.get(Calendar.MINUTE) );
				werte.put( "text1", et01.getText().toString() );
				
				// A selected row is updated in place; otherwise a new row is inserted and then
				// selected.
				if ( lID_Befund != 0 )
					StartActivity.dbConn.update( "befunde_endoskopie", werte, 
							"_id = ?", new String[] {Long.toString(lID_Befund)} );
				else
				{
					StartActivity.dbConn.insert( "befunde_endoskopie", null, werte );
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
							new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"}, null, null, "_id", null);
			
					// The new row's _id is taken as the last row of a query sorted by _id for this
					// patient. This relies on the database returning rows in _id order; the
					// query has ORDER BY _id to guarantee it.
					if ( c.moveToLast() )
						lID_Befund = c.getLong(0);
					c.close();
				}

				// Calls updateDetail on the menu fragment with the last shown fragment index
				// before this view refreshes itself.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}

		// Befund loeschen ============================================================
		if(v.equals(view.findViewById( R.id.b_loeschen )))
		{
			final AlertDialog alertDialog = new AlertDialog.Builder( getActivity() ).create();
			alertDialog.setTitle( getString(R.string.frage_0) );
			alertDialog.setMessage( getString(R.string.frage_4) );
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Runs only after the user confirms; the selection is then cleared and the
					// time reset to now, so the form returns to an empty new entry.
					StartActivity.dbConn.delete( "befunde_endoskopie", 
							"_id = ?", new String[] {Long.toString(lID_Befund)} );
					lID_Befund = 0;
					alertDialog.cancel();
					calZeitpunkt = Calendar.getInstance( local );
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

		// Timepicker & Datepicker aufrufen ============================================================
		if(v.equals(view.findViewById( R.id.b_zeitpunkt )))
		{
			final Dialog dialog = new Dialog( getActivity() );
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so the dialog closes only through its two buttons.
			dialog.setCancelable(false);
			final DatePicker dp1 = (DatePicker) dialog.findViewById( R.id.datePicker1 );
			final TimePicker tp1 = (TimePicker) dialog.findViewById( R.id.timePicker1 );
			
			tp1.setIs24HourView(true);
			
			Button but1 = (Button) dialog.findViewById( R.id.b_uebernehmen );
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById( R.id.b_abbruch );
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			// For a new entry the pickers start at now with minutes rounded down to a quarter
			// hour, e.g. 37 becomes (37/15)*15 = 30; an existing entry shows its stored time.
			if ( lID_Befund == 0 )
			{
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), 
								calJetzt.get(Calendar.MONTH), 
								calJetzt.get(Calendar.DATE));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
			}
			else
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), 
								calZeitpunkt.get(Calendar.MONTH), 
								calZeitpunkt.get(Calendar.DATE));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			
			but1.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// DatePicker months are zero-based like Calendar's, so they are passed on
						// unchanged.
						calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
						bZeitNeu = true;
						// The text is saved before onResume, which reloads it from the database or
						// clears it, and then put back so unsaved edits survive a time change.
						String strText = et01.getText().toString();
						onResume();
						bZeitNeu = false;
						et01.setText(strText);
						et01.setSelection(et01.getText().length());
						dialog.cancel();
					}
				});
			
			but2.setOnClickListener( new View.OnClickListener()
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


	// ListView "Befunde" einlesen ================================================================================
	private ArrayList<BefundeArray> GetBefundeArray() 
	{
		// Builds one list entry per finding of the current patient, newest first by year, month,
		// day, hour and minute; the selected row is prefixed with "> ".
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		String strHelper;
		
		Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
				new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5",
				"text1", "text2", "text3", "text4", "text5"}, 
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"}, 
				null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if (c.moveToFirst()) 
		{
			do 
			{
				BefundeArray ba = new BefundeArray();
				strHelper = "";
				if ( c.getLong(0) == lID_Befund )
					strHelper = strHelper + "> ";
				
				// Index 4 is the day, 5 the zero-based month (shown plus one), 6 the year and 7
				// the hour.
				strHelper = strHelper + c.getString(4) + 
					"." + (c.getInt(5)+1) +
					"." + c.getString(6) +
					" / " + c.getString(7);
				
				// Pads single-digit minutes, e.g. 7 becomes ":07", matching the time button
				// format.
				if ( c.getInt(8) < 10 ) 
					strHelper = strHelper + ":0"; 
				else 
					strHelper = strHelper + ":";
				
				strHelper = strHelper + c.getString(8);

				ba.setDatum( strHelper );
				ba.setTitel( c.getString(9) );
				menue.add(ba);
			} 
			while (c.moveToNext());
		}
		c.close();
		return menue;
	}
}
