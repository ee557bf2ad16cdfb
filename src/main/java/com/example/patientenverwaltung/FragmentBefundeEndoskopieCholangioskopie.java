/*
 * Shows, edits and stores cholangioscopy findings for the currently selected patient in the
 * befunde_endoskopie table, as rows with typ_id1 3 and typ_id2 0. The selected record id, the
 * timestamp, and the list scroll position are static, so they outlive a single fragment instance.
 * Buttons and the time dialog only change this shared state and then call onResume. onResume
 * reloads the record, redraws the controls and rebuilds the list from GetBefundeArray. Saving and
 * deleting also call StartActivity.menueFragment.updateDetail, which rebuilds the detail view.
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

public class FragmentBefundeEndoskopieCholangioskopie extends Fragment implements View.OnClickListener {

	private View view;
	private OnItemSelectedListener listener;
    private Button but01, but02, but03, but04;
    private EditText et01;
    /**
     * Id of the record being edited, or 0 when none is loaded. onResume resets it to 0 if the row
     * no longer matches the current patient.
     */
    private static long lID_Befund = 0;
    private Locale local;
    /**
     * Timestamp of the finding being edited, written into data1 to data5 on save. Because it is
     * static, a time picked in the dialog survives a rebuilt fragment.
     */
    private static Calendar calZeitpunkt;
    /**
     * Set to true only while the time dialog calls onResume, so the picked time is not overwritten
     * by the time stored in the database.
     */
    private boolean bZeitNeu = false;
    /**
     * First visible list position and its pixel offset, saved by the scroll listener and restored
     * when the list is rebuilt.
     */
    private static int top = 0, index = 0;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_endoskopie_cholangioskopie, container, false);

	    // Layout Elemente holen
	    but01 = (Button) view.findViewById(R.id.b_hinzufuegen); but01.setOnClickListener(this);
	    but02 = (Button) view.findViewById(R.id.b_speichern); but02.setOnClickListener(this);
	    but03 = (Button) view.findViewById(R.id.b_loeschen); but03.setOnClickListener(this);
	    et01 = (EditText) view.findViewById(R.id.et_befund);
	    but04 = (Button) view.findViewById(R.id.b_zeitpunkt); but04.setOnClickListener(this);
	    local = Locale.getDefault();
	    // Starts with the current time, so a new finding defaults to now until a record is loaded
	    // or a time is picked.
	    calZeitpunkt = Calendar.getInstance(local);
	    
		return view;
	}	

	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
    
		// Button 1
		but01.setClickable(false);
		// All three buttons start white on white and unclickable; they are re-enabled further down
		// only if a patient is selected.
		but01.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
		but01.setTextColor(Color.rgb(0xff, 0xff, 0xff));

		// Button 2
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
		but02.setTextColor(Color.rgb(0xff, 0xff, 0xff));

		// Button 3
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
		but03.setTextColor(Color.rgb(0xff, 0xff, 0xff));
		
		// Eingabezeilen
		et01.setEnabled(false);
		but04.setEnabled(false);
		// Cleared first, so the text box stays empty when no record is loaded.
		et01.setText("");
		
		// Loads the record only if it belongs to the current patient. After a patient switch, the
		// old id finds no row and is reset to 0.
		if(lID_Befund != 0)
		{
			// Datenbank
		    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
		    		new String[] {"_id", "text1", "data1", "data2",
		    		"data3", "data4", "data5", "pat_id"}, 
		    		"_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
		    
		    if(c.moveToFirst())
		    {
		    	// Untersuchungsbefund
			    et01.setText(c.getString(1));
			    et01.setSelection(et01.getText().length());
			    
			    // ZeitNeu?
			    if(bZeitNeu == false)
			    {
			    	// Cursor columns 4, 3, 2, 5 and 6 are data3, data2, data1, data4 and data5, so
			    	// they map to year, month, day, hour and minute for Calendar.set. The month
			    	// stays 0-based, just as it was stored.
			    	calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
			    }
			    bZeitNeu = false;
		    }
		    else
		    {
		    	lID_Befund = 0;
		    }
		    
		    // Datenbank schließen
		    c.close();
		}
		
		// Zeitpunkt setzen
		if(calZeitpunkt.get(Calendar.MINUTE) > 9)
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
						+ calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else	// Minute zweistellig darstellen
		{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
					+ calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}

		// Patient ausgewählt?
		if(StartActivity.lID_Patient != 0)
		{
			// Button 1
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(0xee, 0xff, 0xee));
			but01.setTextColor(Color.rgb(0x00, 0x00, 0x00));

			// Button 2
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(0xee, 0xff, 0xee));
			but02.setTextColor(Color.rgb(0x00, 0x00, 0x00));

			// Button 3
			if(lID_Befund != 0)		// Daten geladen?
			{
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(0xff, 0xee, 0xee));
				but03.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			}
			
			// Befundtext und Datum/Uhrzeit
			et01.setEnabled(true);
			but04.setEnabled(true);
		}

		
		// Listview bestücken
		ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		// Daten holen
		ArrayList<BefundeArray> menue = GetBefundeArray();
		// Schnittstelle zwischen Datenquelle und Listview
		BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
		// Inhalt dem Layout zuweisen
		lv1.setAdapter(adapter);
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, because the adapter is
		// replaced on every onResume.
		lv1.setSelectionFromTop(index, top);
		
		// Item-Click-Listener
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
			{
			    // Repeats the query and sort order of GetBefundeArray, so the clicked position
			    // names the same row that the list shows.
			    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
			    		new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5",
			    		"text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
			    		new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
			    
			    if(c.moveToPosition(myItemInt))		// wenn es gibt, lese Befund-Daten, sonst bleibt "lID_Befund" unverändert
			    {
			    	lID_Befund = c.getLong(0);
			    	// When the row exists, onResume runs here and again after close. Either way
			    	// the list is redrawn, and the "> " marker moves to the new record.
			    	onResume();
			    }
			    
				// Datenbank schließen
				c.close();
				onResume();
			}
		});
		
		// Scroll-Listener (merkt sich die Scrollposition)
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {
		        // Stores the position in the static fields whenever the scroll state changes, so
		        // the next onResume or a new instance can return to it.
		        index = lv1.getFirstVisiblePosition();
		        View v = lv1.getChildAt(0);
		        top = (v == null) ? 0 : v.getTop();
		    }

		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
		            int totalItemCount) {
		    }
		});
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Return a new instance of this fragment
	 **/
	public static FragmentBefundeEndoskopieCholangioskopie newInstance() {
		// Arguments are empty; all state lives in the static fields and in StartActivity.
		Bundle init = new Bundle();
		
		FragmentBefundeEndoskopieCholangioskopie fragment = new FragmentBefundeEndoskopieCholangioskopie();
		fragment.setArguments(init);
		return fragment;
	}
	
	// Als erstes wird onAttach aufgerufen
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int item) {
		// Passes the item straight on to whatever listener is held in the listener field.
		listener.onFragmentBefundeEndoskopieCholangioskopieItemSelectedListener(item);
	}
	  
	// Schnittstelle für Aktivität
	public interface OnItemSelectedListener {
	    public void onFragmentBefundeEndoskopieCholangioskopieItemSelectedListener(int item);
	}
	
	// OnCLick-Listener
	public void onClick(View v) 
	{
		// Each branch finds its button in the inflated view and compares it with the clicked view.
		if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
		{
			// Eintrag hinzufügen
			lID_Befund = 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Text nicht vergessen
			if(et01.getText().toString().equals("") == true)
			{
				AlertDialog alertDialog;
				alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			}
			else	// Text vorhanden
			{
			    ContentValues werte = new ContentValues();
			    
			    werte.put("pat_id", StartActivity.lID_Patient);
			    // The type ids are stored as the strings "3" and "0", the same values the list and
			    // reload queries filter on.
			    werte.put("typ_id1", Long.toString(3));
			    werte.put("typ_id2", Long.toString(0));

			    werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
			    // The month is stored as Calendar's 0-based value; both display paths add 1.
			    werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
			    werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
			    werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
			    werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
			    werte.put("text1", et01.getText().toString());
			    
			    if(lID_Befund != 0)		// UPDATE
			    {
			    	// An update matches on _id alone, so the record keeps its id and only its data
			    	// is replaced.
			    	StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", 
			    			new String[] {Long.toString(lID_Befund)});
			    }
			    else	// INSERT
			    {
			    	StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
			    	// The query is sorted by _id so moveToLast can pick up the newly inserted row.
			    	Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id", "typ_id1", "typ_id2"}, 
			    			"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
			    			new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "_id", null);
			    	// The new id is taken as the last row for this patient and type in _id
			    	// order, so the insert just made lands last.
			    	if(c.moveToLast())
			    	{
			    		lID_Befund = c.getLong(0);
			    	}
			    	
			    	// Datenbank schließen
			    	c.close();
			    }
			    
			    // Rebuilds the detail view through the menu fragment, then refreshes this view
			    // with the record now selected.
			    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);		// Listview neu aufbauen
			    onResume();
			}
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				    // Runs only after the OK button is pressed; cancel leaves the record
				    // untouched.
				    StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund = 0;
					
					// Zeitpunkt aktualisieren
					alertDialog.cancel();
					// After a delete, the timestamp goes back to now, so a following new entry
					// does not inherit the deleted time.
					calZeitpunkt = Calendar.getInstance(local);
					
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);		// Listview neu aufbauen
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
		
		if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
		{
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// The dialog can only be closed with its two buttons.
			dialog.setCancelable(false);
			
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(0xee, 0xff, 0xee));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(0xff, 0xee, 0xee));
			
			if(lID_Befund == 0)		// Neuer Datensatz
			{
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// For a new record, the current minute is rounded down to a quarter hour. For
				// example, 47 gives 47 / 15 = 3, and 3 * 15 = 45.
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);		// Auf Viertelstunden abrunden
			}
			else	// Vorhandener Datensatz
			{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}

			but1.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// The picked values are already in Calendar form, with a 0-based month, so
					// they go straight into the shared timestamp.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth() , dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu = true;
					// onResume clears the text box and reloads the stored text. The unsaved text
					// is kept here and written back afterwards, so picking a time does not discard
					// edits.
					String strText = et01.getText().toString();
					onResume();
					// Reset here as well, because onResume only clears the flag when a stored
					// record is found.
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					
					dialog.cancel();
				}
			});

			but2.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					dialog.cancel();
				}
			});

			dialog.show();
		}
	}
	
	/**
	 * Builds one list entry per finding of the current patient, newest first. The sort is by year,
	 * month, day, hour and minute, all descending.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
	{
		// Menü erzeugen
		BefundeArray ba;
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		String strHelper;
		
		// Befunde des Patienten aus der Datenbank lesen
	    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
	    		new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5",
	    		"text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
	    		new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

		if(c.moveToFirst())		// wenn es gibt, lese Liste, sonst bleibt die Liste leer
		{
			do
			{
				ba = new BefundeArray();
				
			    strHelper = "";
			    		
				// Prefixes "> " to the entry whose id is the currently loaded record.
				if(c.getLong(0) == lID_Befund) strHelper += "> ";		// Zeiger auf den aktuellen Datensatz
			
				// Columns 4 to 8 are day, month, year, hour and minute. The month is shifted by
				// one, so a stored 0 shows as 1.
				strHelper += (c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7));
				// Pads minutes below 10 with a leading zero, matching the button label in
				// onResume.
				if(c.getInt(8) < 10) strHelper += ":0"; else strHelper += ":";
				strHelper += c.getString(8);
				ba.setDatum(strHelper);
				// The title is the finding text from column 9 (text1).
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while(c.moveToNext());
		}
		
		// Datenbank schließen
		c.close();
	
		// Array zurückgeben
		return menue;
	}
}
