/*
 * Shows and edits free-text findings for the selected patient. These are `befunde_konsile` rows
 * with typ_id1 8 and typ_id2 0. The static fields `StartActivity.lID_Patient` and `lID_Befund`
 * drive everything. `onResume` rebuilds the whole screen each time: it disables the controls,
 * loads the selected row, shows its time on the time button, enables controls when a patient is
 * set, and rebuilds the list, newest first. Clicks on list rows, the add, save and delete buttons
 * and the time dialog change that state and then call `onResume` again, so the screen always
 * redraws from the database.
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

public class FragmentBefundeKonsileSonstiges extends Fragment implements View.OnClickListener {

	private View				view;
	private Button				but01;
	private Button				but02;
	private Button				but03;
	private Button 				but04;
	/**
	 * Id of the selected row, 0 for none or a new entry. It is static, so it outlives fragment
	 * instances. It marks the row in the list, enables delete, and makes save update instead of
	 * insert.
	 */
	private static long 		lID_Befund=0;
	private EditText			et01;
	/**
	 * Time of the entry being edited. It is saved split into data1 to data5, with the month
	 * zero-based as `Calendar.MONTH` gives it.
	 */
	private static Calendar 	calZeitpunkt;	
	/**
	 * List scroll position (pixel offset and first visible index). It is static so the list can
	 * return to it after the adapter is replaced on each `onResume`.
	 */
	private static int 			top=0;
	private static int 			index=0;
	private Locale				local;
	/**
	 * True only inside the time dialog's accept handler, so that `onResume` keeps the picked time
	 * instead of reloading the stored one.
	 */
	private boolean				bZeitNeu=false;	
	private OnItemSelectedListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.befunde_konsile_sonstiges, container,false);
		
		// Erstellt das Daten-Entry Feld
		but01=(Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		but02=(Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		but03=(Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		et01 = (EditText) view.findViewById(R.id.et_befund);
		but04=(Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
	
		// Platzhalter für Zeitpunkt
		this.local = Locale.getDefault();
		// Each new view starts with the current time until a stored entry is loaded.
		this.calZeitpunkt = Calendar.getInstance(local);
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		 
		super.onResume();
		
		// Alles deaktivieren bis ein Patient ausgewaehlt wurde
		but01.setClickable(false);
		// White text on a white background hides the button, and `setClickable(false)` blocks it,
		// until a patient is known.
		but01.setBackgroundColor(Color.rgb(255,255,255));
		but01.setTextColor(Color.rgb(255,255,255));
		
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255,255,255));
		but02.setTextColor(Color.rgb(255,255,255));
		
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255,255,255));
		but03.setTextColor(Color.rgb(255,255,255));
		
		et01.setEnabled(false);
		but04.setEnabled(false);
		
		// Defaults setzten
		et01.setText("");
		
		// Ausfuellen, wenn vorhanden!!! (und Patient ausgewählt -> über lID_Befund)
		if(lID_Befund!=0)
		{
			// Matching on both the id and the current patient means a selection left over from
			// another patient finds no row, and `lID_Befund` then falls back to 0.
			Cursor c = StartActivity.dbConn.query(true, 
					"befunde_konsile" , 
					new String[] {"_id", "text1","data1","data2","data3","data4","data5","pat_id"}, 
					"_id = ? AND pat_id = ?",
					new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)},
					null,null,null,null);		
			if(c.moveToFirst())
			{
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());
				
				// Wenn neuer Zeitpunkt gesetzt wurde, dann nicht überschreiben
				if(bZeitNeu==false)
				{		
					// The arguments are year (data3), month (data2), day (data1), hour (data4) and
					// minute (data5), in the order `Calendar.set` expects.
					this.calZeitpunkt.set(c.getInt(4),c.getInt(3),c.getInt(2),c.getInt(5),c.getInt(6));
				}		
				// The flag is cleared after one use, so the next plain `onResume` reloads the
				// stored time again.
				bZeitNeu=false;
			}
			else 
			{
				lID_Befund=0;
			}
			c.close();		
		}
		
		// Minutes below 10 get a leading zero: 14 and 5 give "14:05", and 14 and 30 give "14:30".
		// The hour is never padded, so 9 and 5 give "9:05".
		if(this.calZeitpunkt.get(Calendar.MINUTE)>9)
		{	
			but04.setText(this.calZeitpunkt.get(Calendar.DATE)+"."
					+ (this.calZeitpunkt.get(Calendar.MONTH)+1)+"."
					+ this.calZeitpunkt.get(Calendar.YEAR) + " / "
					+ this.calZeitpunkt.get(Calendar.HOUR_OF_DAY)+ ":" 
					+ this.calZeitpunkt.get(Calendar.MINUTE));	
		}
		else
		{	
			but04.setText(this.calZeitpunkt.get(Calendar.DATE)+"."
					+ (this.calZeitpunkt.get(Calendar.MONTH)+1)+"."	
					+ this.calZeitpunkt.get(Calendar.YEAR)  + " / "
					+ this.calZeitpunkt.get(Calendar.HOUR_OF_DAY)+ ":0" 
					+ this.calZeitpunkt.get(Calendar.MINUTE));	
		}
		
		// Aktivieren wenn ein Patient ausgewählt wurde
		if(StartActivity.lID_Patient!=0)
		{
			// Speicherbuttons aktivieren
			but01.setClickable(true);
			// Save and add only need a patient. Delete also needs a selected entry, checked below.
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0,0,0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0,0,0));
			et01.setEnabled(true);
			but04.setEnabled(true);

			// Loeschen aktivieren, wenn ein Patient und ein Befund ausgewählt sind (lID_Befund wird über Klick in der ListView gesetzt)
			if(lID_Befund!=0)
			{	
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0,0,0));
			}
		}	

		// Befundliste bauen
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);			
		// Rebuilt on every `onResume`, so each save, delete or selection shows up at once, with ">
		// " marking the selected row.
		ArrayList<BefundeArray> menue = GetBefundeArray();
		lv1.setAdapter(new BefundeAdapter(getActivity(),menue));
		lv1.setDividerHeight(3);
    	// Puts back the scroll position saved by the scroll listener, so rebuilding the adapter
    	// does not jump to the top.
    	lv1.setSelectionFromTop(index, top);
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng){
            	
        		Cursor c;
        		long lgID;
    			
               // The filter and sort order match `GetBefundeArray`, so the clicked position
               // `myItemInt` points to the same row the list shows. Both must change together, or
               // a click would select a different entry.
               c = StartActivity.dbConn.query(true, 
            		   																"befunde_konsile" , 
                                                                                    new String[] {"_id", "pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
                                                                                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                                                                                    new String[]{Long.toString(StartActivity.lID_Patient),"8","0"},
                                                                                    null,null,
                                                                                    "data3 DESC,data2 DESC,data1 DESC,data4 DESC,data5 DESC",null);		
        		
				if(c.moveToPosition(myItemInt)) 
				{
					lgID = c.getLong(0);			
					lID_Befund=lgID;
									
					// Reloads the text field, time and buttons for the newly selected id.
					onResume();
				}
				
				c.close();
				onResume();				
		   }

		});
		
		lv1.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, 
					int totalItemCount) {
		    }
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { 

				// Scrollposition merken
            	index = lv1.getFirstVisiblePosition();
            	View v = lv1.getChildAt(0);
            	// Pixel offset of the first visible child. It is 0 when the list has no children.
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
	 * Creates the fragment with an empty argument bundle; all state lives in the static fields.
	 */
	public static FragmentBefundeKonsileSonstiges newInstance() {
		Bundle args = new Bundle();
		FragmentBefundeKonsileSonstiges fragment = new FragmentBefundeKonsileSonstiges();
		fragment.setArguments(args);
		return fragment;
	}
	
	public interface OnItemSelectedListener {
		public void onFragmentBefundeKonsileSonstigesItemSelectedListener(int index);
	}
		
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Passes the index on to `listener`.
	 */
	public void updateDetail(int index) {
		listener.onFragmentBefundeKonsileSonstigesItemSelectedListener(index);
	}
	
	@Override
	public void onClick(View v) {
		
		// Befund hinzufuegen
		if (v.equals(view.findViewById(R.id.b_hinzufuegen))) 
		{
			// RESET
			lID_Befund=0;
			// Starts a new entry: no id and the current time. `onResume` then leaves delete
			// disabled.
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			
			onResume();
		}	
		
		if (v.equals(view.findViewById(R.id.b_speichern))) 
		{
			// An empty text shows an error and saves nothing. Text made only of spaces is not
			// empty and is saved.
			if(et01.getText().toString().equals(""))
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(
						getActivity()).create();
				
				// Setze Titel
				alertDialog.setTitle(getString(R.string.fehler_0));
						
				// Setze Dialog Nachricht
				alertDialog.setMessage(getString(R.string.fehler_19));
			    
				// Setze Knopftext & Funktion des Ok Buttons
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
						getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});
				
				// Zeige Dialog Nachricht
				alertDialog.show();	
			}
			else
			{
			
				ContentValues werte = new ContentValues(); 
			
				// Eintrag hinzufuegen
				werte.put("pat_id",StartActivity.lID_Patient);
				// The type codes are stored as the strings "8" and "0", matching the selection
				// arguments used in every query here.
				werte.put("typ_id1",Long.toString(8));
				werte.put("typ_id2",Long.toString(0));
				
				werte.put("data1",calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Zero-based month: January is stored as 0, and the list and button add 1 for
				// display.
				werte.put("data2",calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3",calZeitpunkt.get(Calendar.YEAR));
				
				werte.put("data4",calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5",calZeitpunkt.get(Calendar.MINUTE));
				
				werte.put("text1",et01.getText().toString());		
				
				// UPDATE oder INSERT
				if(lID_Befund!=0)
				{
					// Update
					StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?",
							new String[]{Long.toString(lID_Befund)});
				}
				else 
				{
					// INSERT
					StartActivity.dbConn.insert("befunde_konsile", null, werte);
					
					// lID_Befund fuellen
					Cursor c = StartActivity.dbConn.query(true, 
														  "befunde_konsile" , 
														  new String[] {"_id", "pat_id","typ_id1","typ_id2"}, 
											              "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
											              new String[]{Long.toString(StartActivity.lID_Patient),"8","0"},
											              null, null, "_id", null);		
				
					if(c.moveToLast()) 
					{
						// Setting the id turns later saves into updates and lets `onResume` enable
						// delete.
						lID_Befund=c.getLong(0);	// aktiviert dann die "Loeschen" Funktion
					}
					c.close();
				}
				
				// Updaten unten
				int iTmp=StartActivity.iLetztesFragment;
				// Refreshes the other fragment by passing the index of the last shown fragment to
				// `menueFragment`.
				StartActivity.menueFragment.updateDetail(iTmp);
				
				// Oben updaten
				onResume();
				
			}

		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen))) 
		{
			
			final AlertDialog alertDialog = new AlertDialog.Builder(
					getActivity()).create();
			
			// Setze Titel
			alertDialog.setTitle(getString(R.string.frage_0));
					
			// Setze Dialog Nachricht
			alertDialog.setMessage(getString(R.string.frage_4));
		    
			// Setze Knopftext & Funktion des Ok Buttons
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {		
								
							// Runs only after the user confirms in the dialog, and deletes by id
							// alone.
							StartActivity.dbConn.delete("befunde_konsile", "_id = ?",
									new String[]{Long.toString(lID_Befund)});
							
							// lID_Befund auf 0 setzen, damit der ausgewählte Befund danach nicht mehr aktiviert ist!
							lID_Befund=0;
							alertDialog.cancel();
							
							// Aktuellen Zeitpunkt setzen
							calZeitpunkt=Calendar.getInstance(local);
							
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							
							// Updaten oben & unten
							onResume();
							
						}
					});
			
			// Setze Knopftext & Funktion des Abbruch Buttons
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.button_abbruch),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alertDialog.cancel();
						}
					});
			
			// Zeige Dialog Nachricht
			alertDialog.show();
			
		}
		
		// Zeitpunkt waehlen
		if (v.equals(view.findViewById(R.id.b_zeitpunkt))) 
		{
			final Dialog dialog = new Dialog(getActivity());
	 
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// The dialog cannot be dismissed outside, so only accept or cancel close it.
			dialog.setCancelable(false);
			
			final DatePicker dp1  = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);

			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
						
			// A new entry opens the pickers at now, with minutes rounded down to a quarter hour:
			// 37 gives (37/15)*15 = 2*15 = 30.
			if(this.lID_Befund==0)
			{
				// Aktuellen Zeitpunkt setzen wenn neu, Minuten auf 15er-Schritte abrunden
				Calendar calJetzt = Calendar.getInstance(local);	
				dp1.updateDate(calJetzt.get(Calendar.YEAR),calJetzt.get(Calendar.MONTH),calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
			}		
			// Alte Daten setzen
			else
			{				
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),calZeitpunkt.get(Calendar.MONTH),calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only changes the in-memory time. Nothing reaches the database until save is
					// pressed.
					calZeitpunkt.set(dp1.getYear(),dp1.getMonth(),dp1.getDayOfMonth(),tp1.getCurrentHour(),tp1.getCurrentMinute());
					bZeitNeu=true;
					// `onResume` clears the text field and may reload the stored text, so the
					// typed text is kept here and put back afterwards.
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu=false;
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
	 * Builds one list item per finding of the current patient, newest first (year, month, day,
	 * hour, minute). The date line reads "day.month.year / hour:mm" with "> " in front of the
	 * selected row. The title is the text column.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() {
		
		Cursor c;	
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		c = StartActivity.dbConn.query(true, 
				"befunde_konsile" , 
				new String[] {"_id", "pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[]{Long.toString(StartActivity.lID_Patient),"8","0"},
				null,null,
				"data3 DESC,data2 DESC,data1 DESC,data4 DESC,data5 DESC",null);		
		
		// Arraylist befüllen
		if (c.moveToFirst()) {	
			do {
			
				// Erstelle neuen Datensatz für Adapter
				BefundeArray ba = new BefundeArray();
				String strHelper="";
				
				// Spalten auslesen
				
				// Ausgewählten Befund markieren
				if(c.getLong(0)==lID_Befund)
				{
					strHelper=strHelper+"> ";
				}
				
				// Column 5 is the stored zero-based month, so day 3 with month 0 gives "3.1.".
				strHelper = strHelper + c.getString(4) + "."+ (c.getInt(5)+1) + "."+ c.getString(6) + " / ";
				strHelper = strHelper + c.getString(7);
				
				// Same zero padding as the time button: minute 7 gives ":07", minute 45 gives
				// ":45".
				if(c.getInt(8)<10)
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
				
				// Füge Datensatz zum Adapter hinzu
				menue.add(ba);
				
			} while (c.moveToNext());
		}
		c.close();

		return menue;
	}

}
