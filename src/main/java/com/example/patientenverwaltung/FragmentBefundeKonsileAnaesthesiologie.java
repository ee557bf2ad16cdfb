/*
 * Lets the user list, add, edit and delete timed text entries for the selected patient, kept as
 * rows of the befunde_konsile table through StartActivity.dbConn with typ_id1 set to 10 and
 * typ_id2 set to 0. onResume does the central refresh: it resets the controls, loads the selected
 * row into the text field and time, writes the time onto the time button, enables buttons by
 * whether a patient and a row are selected, and rebuilds the list. Button and list handlers change
 * the static row id or time and then call onResume to redraw. The static fields keep the selected
 * row, its time and the list scroll position when the view is recreated.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class FragmentBefundeKonsileAnaesthesiologie extends Fragment implements android.view.View.OnClickListener {

	
	/**
	 * Kept so onClick can find which button was pressed by looking it up in the inflated layout.
	 */
	private View view;
    
	private OnItemSelectedListener listener;

	/**
	 * Id of the selected row; 0 means none selected, so the next save inserts a new row. Being
	 * static, it outlives the fragment instance.
	 */
	private static long lID_Befund = 0;
	
	private Locale local;
	
	/**
	 * Time of the entry being edited. It is month-based as Calendar is, with months counted from
	 * 0.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Set only while the time dialog triggers onResume, so the chosen time is not overwritten by
	 * the stored one.
	 */
	private boolean bZeitNeu = false;
	
	private Button but01, but02, but03, but04;	
	private EditText et01;
	
	/**
	 * First visible list position and its pixel offset, saved by the scroll listener and restored
	 * on each refresh.
	 */
	private static int top = 0, index = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater,
			                 ViewGroup container,
			                 Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.befunde_konsile_anaesthesiologie, container, false);
		
		but01 = view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02 = view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03 = view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = view.findViewById(R.id.et_befund);
		but04 = view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		
		local = Locale.getDefault();
		// Reset to now each time the view is created; onResume replaces it with the stored time
		// when a row is selected.
		calZeitpunkt = Calendar.getInstance(local);

		
		return view;
		
	}

	
	@Override
	public void onResume() {
		super.onResume();
		
		// All actions start out looking unavailable, not clickable and white text on white. The
		// patient check below enables them again.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		but04.setEnabled(false);
		et01.setEnabled(false);
		et01.setText("");

		if (lID_Befund != 0)
		{
			// The query also filters on the current patient, so an id left over from another
			// patient loads nothing.
			Cursor c = StartActivity.dbConn.query
					(
						true,
						"befunde_konsile",
						new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
						"_id = ? AND pat_id = ?",
						new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},
						null,
						null,
						null,
						null
					);
			if (c.moveToFirst() == true)
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				if (bZeitNeu == false)
				{
					// Columns 4, 3, 2, 5, 6 are data3 year, data2 month, data1 day, data4 hour and
					// data5 minute, in the order Calendar.set expects.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}				
				bZeitNeu = false;
			}
			else
			{
				// The id matched no row for this patient, so the screen falls back to a new entry.
				lID_Befund = 0;
			}
			c.close();
		}
		
		// Aktuellen Zeitpunkt im Button anzeigen
		if (calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			// Month gets 1 added because Calendar months count from 0. Minutes under 10 are padded
			// by the else branch, so hour 14 and minute 5 show as "14:05".
			but04.setText( calZeitpunkt.get(Calendar.DAY_OF_MONTH) 
					+ "." + (calZeitpunkt.get(Calendar.MONTH)+1) 
					+ "." + calZeitpunkt.get(Calendar.YEAR) 
					+ " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) 
					+ ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else
		{
			but04.setText( calZeitpunkt.get(Calendar.DAY_OF_MONTH) 
					+ "." + (calZeitpunkt.get(Calendar.MONTH)+1) 
					+ "." + calZeitpunkt.get(Calendar.YEAR) 
					+ " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) 
					+ ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		// A patient id of 0 means no patient is selected, so every control stays disabled.
		if (StartActivity.lID_Patient != 0)
		{
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			but04.setEnabled(true);
			et01.setEnabled(true);
			// Delete is offered only when an existing row is loaded.
			if (lID_Befund != 0)
			{
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		
		// Listview des Menüs anzeigen
		ListView lv1 = view.findViewById(R.id.lv_befunde);
		// Rebuilt on every refresh so saves, deletes and the selection marker show at once.
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(this.getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);

		// Runs the same filter and ordering as GetBefundeArray, so the clicked list position
		// points to the same row in the cursor.
		lv1.setOnItemClickListener(
				(myAdapter, myView, myItemInt, myLng) -> {
					// Mein Cursor für die Befunde
					Cursor c = StartActivity.dbConn.query
							(
									true,
									"befunde_konsile",
									new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
									"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
									new String[]{Long.toString(StartActivity.lID_Patient), "10", "0"},
									null,
									null,
									"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
									null
							);
					// Das angeklickte Element im Cursor anfahren
					if (c.moveToPosition(myItemInt) == true)
					{
						lID_Befund = c.getLong(0);
						onResume();
					}
					c.close();
					
					// Update der View Inhalte:
					onResume();
				}
		);

		lv1.setOnScrollListener(
                new android.widget.AbsListView.OnScrollListener()
				{
					@Override
					public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
					{
					}

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState)
					{
						// Stores the first visible position and the top offset of its view, or 0
						// when the list has no children.
						index = lv1.getFirstVisiblePosition();
						View v = lv1.getChildAt(0);
						top = (v == null) ? 0 : v.getTop();
					}
				}
		);

	}

	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	/**
	 * Creates the fragment with an empty argument Bundle.
	 */
	public static FragmentBefundeKonsileAnaesthesiologie newInstance ()
	{
		Bundle init = new Bundle();

		FragmentBefundeKonsileAnaesthesiologie fragment = new FragmentBefundeKonsileAnaesthesiologie();
		fragment.setArguments(init);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}


	public interface OnItemSelectedListener
	{
		void onFragmentBefundeKonsileAnaesthesiologieItemSelectedListener(int item);
	}

	/**
	 * Passes item to listener, which must be set before this is called.
	 */
	public void updateDetail(int item) {

		listener.onFragmentBefundeKonsileAnaesthesiologieItemSelectedListener(item);

	}	

	
	/**
	 * Finds the pressed button by comparing v with views looked up in the layout. The four checks
	 * are separate ifs, and a view matches at most one.
	 */
	public void onClick (View v)
	{
		
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)) == true)
		{
			// Clearing the id makes the next save insert instead of update.
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		
		if (v.equals(view.findViewById(R.id.b_speichern)) == true)
		{
			// Empty text is rejected with an error dialog, and nothing is written.
			if (et01.getText().toString().equals("") == true)
			{
				AlertDialog alertDialog = new AlertDialog.Builder(FragmentBefundeKonsileAnaesthesiologie.this.getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));

				alertDialog.setButton(
						AlertDialog.BUTTON_POSITIVE,
						getString(R.string.button_ok),
						(dialog, which) -> alertDialog.cancel()
				);

				alertDialog.show();
			}
			else
			{
				ContentValues werte = new ContentValues();
				
				werte.put("pat_id", StartActivity.lID_Patient);
				// Stored as the strings "10" and "0", the same values the queries filter on.
				werte.put("typ_id1", Long.toString(10));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Month is stored counted from 0 as Calendar gives it. The list and onResume add 1
				// only for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				
				// A selected row is updated in place by _id. With no selection a new row is
				// inserted.
				if (lID_Befund != 0)
				{
					StartActivity.dbConn.update
					(
						"befunde_konsile",
						werte,
						"_id = ?",
						new String[]{Long.toString(lID_Befund)}
					);
				}
				else
				{
					StartActivity.dbConn.insert
					(
						"befunde_konsile",
						null,
						werte
					);
					// Mein Cursor für die aktuelle ID
					Cursor c = StartActivity.dbConn.query
							(
									true,
									"befunde_konsile",
									new String[]{"_id", "pat_id", "typ_id1", "typ_id2"},
									"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
									new String[]{Long.toString(StartActivity.lID_Patient), "10", "0"},
									null,
									null,
									"_id",
									null
							);
					// Takes the last row of the patient's records from this query, sorted by _id, as the
					// id of the record just inserted. From then on, further saves update that
					// record instead of inserting another.
					if (c.moveToLast() == true)
					{
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				// After writing, the menu fragment gets StartActivity.iLetztesFragment through
				// updateDetail, then this screen refreshes.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		
		
		if (v.equals(view.findViewById(R.id.b_loeschen)) == true)
		{
			final AlertDialog alertDialog = new AlertDialog.Builder(FragmentBefundeKonsileAnaesthesiologie.this.getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));

			alertDialog.setButton(
					AlertDialog.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					(dialog, which) -> {
						// Deletes only after the user confirms. It matches on _id alone.
						StartActivity.dbConn.delete
								(
										"befunde_konsile",
										"_id = ?",
										new String[]{Long.toString(lID_Befund)}
								);
						lID_Befund = 0;
						alertDialog.cancel();
						// The time resets to now for the next new entry.
						calZeitpunkt = Calendar.getInstance(local);
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
						onResume();
					}
			);
			alertDialog.setButton(
					AlertDialog.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					(dialog, which) -> alertDialog.cancel()
			);
			
			alertDialog.show();			
		}
		
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)) == true)
		{
			final Dialog dialog = new Dialog(this.getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// The dialog ignores back and outside touches, so only the two buttons close it.
			dialog.setCancelable(false);
			
			final DatePicker dp1 = dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			
			final Button but1 = dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			final Button but2 = dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			if (lID_Befund == 0)
			{
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), 
						calJetzt.get(Calendar.MONTH), 
						calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// A new entry starts at the current time, with minutes rounded down to a quarter
				// hour: minute 37 gives 15*(37/15) = 15*2 = 30.
				tp1.setCurrentMinute(15*(calJetzt.get(Calendar.MINUTE)/15));
			}
			else
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), 
						calZeitpunkt.get(Calendar.MONTH), 
						calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(
					v12 -> {
						// DatePicker months count from 0 like Calendar, so no shift is needed.
						calZeitpunkt.set(
								dp1.getYear(),
								dp1.getMonth(), 
								dp1.getDayOfMonth(),
								tp1.getCurrentHour(),
							    tp1.getCurrentMinute()
						);
						bZeitNeu = true;
						// onResume clears the text field and reloads the stored text, so unsaved
						// text is kept here and put back afterwards. bZeitNeu being true keeps the
						// chosen time from being replaced.
						String strText = et01.getText().toString();
						onResume();
						bZeitNeu = false;
						et01.setText(strText);
						et01.setSelection(et01.getText().length());
						dialog.cancel();
					}
			);
			
			but2.setOnClickListener(
					v1 -> dialog.cancel()
			);
			
			
			dialog.show();
			
		}
		
	}
	
	
	// Jeder Befund aus der Datenbank wird in ein BefundeArray-Objekt übertragen.
	// Alle Array Elemente (also Menüelemente) werden in der ArrayList übergeben.
	private ArrayList<BefundeArray> GetBefundeArray ()
	{
		// Rows come newest first, ordered by year, month, day, hour, then minute. Item clicks rely
		// on this same order.
		ArrayList<BefundeArray> menue = new ArrayList<>();
		
		// Mein Cursor für die Befunde
		Cursor c = StartActivity.dbConn.query
	    		(
	    				true,
	    				"befunde_konsile",
	    				new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" },
	    				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
	    				new String[] { Long.toString(StartActivity.lID_Patient), "10", "0" },
	    				null,
	    				null,
	    				"data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
	    				null
	    		);
	    
	    if(c.moveToFirst() == true)
	    {
	    	do
	    	{
	    		BefundeArray ba = new BefundeArray();
	    		String strHelper = "";
	    		// The selected row gets a "> " prefix as its marker in the list.
	    		if (c.getLong(0) == lID_Befund)
	    		{
	    			strHelper = strHelper + "> ";
	    		}
	    		// Column 5 is the month counted from 0, so a stored 6 shows as 7. Then come day,
	    		// year, hour and padded minute, for example "> 3.7.Y / 9:05".
	    		strHelper = strHelper + c.getString(4) + "." +
	    		         (c.getInt(5)+1) + "." +
	    		         c.getString(6) + " / " +
	    		         c.getString(7);
	    		// Minutes under 10 get a leading zero, so a stored 5 shows as ":05".
	    		if (c.getInt(8) < 10)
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
	    	while (c.moveToNext() == true);
	    }
	    
	    // Closed once every row has been copied. An empty result gives an empty list.
	    c.close();
	    
		return menue;
	}	
	
	
}
