/*
 * Shows, creates, edits and deletes free-text findings of one kind (typ_id1 2, typ_id2 0) for the
 * patient selected in StartActivity, stored in table befunde_sonstiges through
 * StartActivity.dbConn. onResume is the central refresh: it locks the controls, reloads the entry
 * named by lID_Befund, writes the timestamp into the time button, unlocks controls when a patient
 * is selected and rebuilds the list. The click handlers change the static state (lID_Befund,
 * calZeitpunkt) and then call onResume to redraw. The timestamp is stored split into day, month,
 * year, hour and minute in data1 to data5, with the month 0-based as Calendar returns it.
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

public class FragmentBefundeSonstigesSonstiges extends Fragment implements View.OnClickListener{

	private View view;
	private OnItemSelectedListener listener;
	private Button but01, but02, but03, but04;
	private EditText et01;
	/**
	 * Id of the entry being edited, or 0 for a new, unsaved entry; static, so the selection
	 * outlives this fragment instance.
	 */
	private static long lID_Befund = 0;
	/**
	 * Timestamp of the entry on screen; replaced with the current time in each onCreateView, on
	 * add and after a delete.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * True only while the time dialog calls onResume, so the reload does not overwrite the picked
	 * time with the stored one.
	 */
	private boolean bZeitNeu = false;

	// Befunde
	private static int top = 0;
	/**
	 * First visible list position and its pixel offset (top), saved on scroll and restored in
	 * onResume so the list keeps its place after each rebuild.
	 */
	private static int index = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.befunde_sonstiges_sonstiges, container, false);
       
        // Buttons
        but01 = (Button)view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);
        but02 = (Button)view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button)view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);
        
        // Edit-Text
        et01 = (EditText)view.findViewById(R.id.et_befund);
        
        // Zeitpunkt
        but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);
        
    	// Locale-Variable
    	local = Locale.getDefault();
    	
    	// Kalender-Variable
        calZeitpunkt = Calendar.getInstance(local);
        
        return view;
    }

	@Override
	public void onResume() {
		super.onResume();
		
		// Alle Buttons zunächst gesperrt
		but01.setClickable(false);
		// Background and text are both white, so the locked buttons blend into the screen until a
		// patient is selected.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		
		// EditText-Sperren
		et01.setEnabled(false);		
		but04.setEnabled(false);
		
		// EditText-Feld auf leer
		et01.setText("");
		
		// Wenn bestehender Befund , dann holen
		if(lID_Befund != 0){
			// Filters by both _id and pat_id, so an entry is loaded only if it belongs to the
			// current patient. Column indexes: 1 text1, 2 day, 3 month, 4 year, 5 hour, 6 minute.
			Cursor c = StartActivity.dbConn.query(true,"befunde_sonstiges",new String[] { "_id","text1","data1","data2","data3","data4","data5","pat_id" }, "_id = ? AND pat_id = ?", new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
			if(c.moveToFirst()){
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length());				
				//zeitpunkt
				if(bZeitNeu == false){
					// Calendar.set takes year, month, day, hour, minute, which is why the columns
					// are read in the order 4, 3, 2, 5, 6.
					calZeitpunkt.set(c.getInt(4),  c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				bZeitNeu = false;
			}
			else{
				// No matching row (deleted, or another patient selected), so the screen falls back
				// to a new entry.
				lID_Befund = 0;
			}
			c.close();
		}
		
		// Zeit in Button
		if(calZeitpunkt.get(Calendar.MINUTE)>9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH)+1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
		}
		else{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH)+1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
		}
		
		
		// Alle Buttons bedienbar wenn Patient ausgesucht
		if(StartActivity.lID_Patient != 0){
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			
			// EditText
			et01.setEnabled(true);

			//Zeit
			but04.setEnabled(true);
			
			// Löschbutton
			if(lID_Befund != 0){
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}

		// Listview
		ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
		
		//ArrayList für Menü
		ArrayList<BefundeArray> menue = GetBefundeArray();
		
	    // Adapter der Custom-Klasse
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		lv1.setSelectionFromTop(index, top);
		
		// Onclicklistener für Listitems
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {

				//Befund ausgewählt	
				Cursor c = StartActivity.dbConn.query(true,"befunde_sonstiges",new String[] { "_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "2", "0",}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		    	// If the position is past the end, the current selection stays as it is.
		    	if(c.moveToPosition(myItemInt)){
		    		lID_Befund = c.getLong(0);
		    		onResume();
		    	}
		    	c.close();
			
				// Anzeigen
		    	onResume();
			}
			
		});
		
		
		lv1.setOnScrollListener(new AbsListView.OnScrollListener(){

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
								
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {

				//Aktuelle Scrollposition
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				// Offset of the first visible child, 0 when the list has no children.
				top = (v == null) ? 0 : v.getTop();
				
			}
			
		});
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
	
	}
	
	/**
	 * Creates the fragment with an empty argument Bundle.
	 */
	public static FragmentBefundeSonstigesSonstiges newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeSonstigesSonstiges fragment = new FragmentBefundeSonstigesSonstiges();
        fragment.setArguments(init);
        return fragment;
    }
	
	public interface OnItemSelectedListener{
        public void onFragmentBefundeSonstigesSonstigesItemSelectedListener(int item);
	}
	
	@Override
	public void onAttach(Activity activity) {
         super.onAttach(activity);
      
    }
		 
    public void updateDetail(int item) {
    	listener.onFragmentBefundeSonstigesSonstigesItemSelectedListener(item);
    }

	
	/**
	 * Finds the pressed button by comparing v with each view looked up by id; only one of the
	 * branches can match.
	 */
	public void onClick(View v) {
		
		// Button : hinzufügen
		if(v.equals(view.findViewById(R.id.b_hinzufuegen))){
			
			//Befund auf neu
			lID_Befund = 0;
			
			// Zeitpunkt
			calZeitpunkt = Calendar.getInstance();
			
			//Edittext auf leer
			et01.setText("");
			
			// Anzeigen
	    	onResume();
		}
		
		// Button : Speichern
		if(v.equals(view.findViewById(R.id.b_speichern))){

			// An empty text shows an error and saves nothing; text consisting only of spaces still
			// counts as filled.
			if(et01.getText().toString().equals("")){
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {      
			        public void onClick(DialogInterface dialog, int which) {        		
			        	// Meldung beenden
		        		alertDialog.cancel();
			        }
			    }); 
		        alertDialog.show();
			}
			else{
				// Datenbank-Werte holen
				ContentValues werte = new ContentValues();
				
				// The type ids are stored as the strings "2" and "0", the same values the queries
				// select on.
				werte.put("pat_id", StartActivity.lID_Patient);
				// Typ = 2
				werte.put("typ_id1", Long.toString(2));
				// Zuh. Typ = 0
				werte.put("typ_id2", Long.toString(0));
				//Zeitpunkt			
				werte.put("data1",  calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// Month stays 0-based here; the list and the time button add 1 for display.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5",  calZeitpunkt.get(Calendar.MINUTE));
				
				// Befund
				werte.put("text1", et01.getText().toString());
							
				//Wenn vorhandener Eintrag
				if(lID_Befund != 0){
					//Eintrag updaten
					StartActivity.dbConn.update("befunde_sonstiges", werte, "_id = ?", new String[] { Long.toString(lID_Befund) });
				}
				else{
					// Neuen Eintrag einfügen
					StartActivity.dbConn.insert("befunde_sonstiges", null, werte);
					
					//ID_Eintrag letzter
					Cursor c = StartActivity.dbConn.query(true,"befunde_sonstiges",new String[] { "_id","pat_id","typ_id1","typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "2", "0" }, null, null, "_id", null);
					// The insert result is not used. This takes the last row of a query sorted by _id
					// as the new entry, since rows come back in _id order.
					if(c.moveToLast()){
						//Gelesene ID nehmen
						lID_Befund = c.getLong(0);
					}
					c.close();
				}
				
				//Menue aktualisieren
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				// Anzeigen
		    	onResume();
						
			}
			
		}
		
		// Button : Löschen
		if(v.equals(view.findViewById(R.id.b_loeschen))){
			
			// Alertdialog für Überprüfung
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {      
		        // Deletes the selected row and switches to a new entry with the current time
		        // before redrawing.
		        public void onClick(DialogInterface dialog, int which) {
		        	// Löschen auf Datenbank mit zugehöriger ID
		        	StartActivity.dbConn.delete("befunde_sonstiges", "_id = ?", new String[] { Long.toString(lID_Befund) });
		        	lID_Befund = 0;
		        	alertDialog.cancel();
		        	
		        	//Zeitpunkt aktualisieren
		        	calZeitpunkt = Calendar.getInstance(local);
		        	
		        	// Menue aktualisieren
		        	StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		        	
		        	// Anzeigen
			    	onResume();
		        }
		    }); 
	        // Cancel only closes the dialog; the entry and time stay unchanged.
	        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {      
		        public void onClick(DialogInterface dialog, int which) {
		        	alertDialog.cancel();
		        }
		    }); 
	        alertDialog.show();
			
		}
		
		//Button-Datum
		if(v.equals(view.findViewById(R.id.b_zeitpunkt))){
			
			//Dialogfenster mit Date- und Timepicker anzeigen
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Not cancelable, so only the accept or abort button closes the dialog.
			dialog.setCancelable(false);
			
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
	
			tp1.setIs24HourView(true);
			
			Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			
			Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			
			//wenn neuer Eintrag
			if(lID_Befund == 0){
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
		        // For a new entry the minute is rounded down to a quarter hour: minute 52 gives
		        // (52 / 15) * 15 = 45.
		        tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);
			}
			else{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
		        // An existing entry shows its stored minute unrounded.
		        tp1.setCurrentMinute((calZeitpunkt.get(Calendar.MINUTE)));
		        
			}
			
			but1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//Zeitpunkt neu setzen
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					
					//Zeitpunkt aktualisieren
					bZeitNeu = true;
					// onResume empties the text field and reloads the stored text, so the unsaved
					// input is kept here and written back afterwards.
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
	
	// Befunde_Menuepunkte an Arrayadapter uebergeben
		private ArrayList<BefundeArray> GetBefundeArray(){

			ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

			// Lists every entry of the current patient with this type, newest first; the cursor is
			// read with the same column indexes as in onItemClick.
			Cursor c = StartActivity.dbConn.query(true,"befunde_sonstiges",new String[] { "_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "2", "0",}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
			if(c.moveToFirst()){
				do{
					BefundeArray ba = new BefundeArray();
					String strHelper;
					strHelper = "";
					
					//auf aktuellen Eintrag prüfen
					if(c.getLong(0) == lID_Befund){
						// Marks the entry currently being edited with a leading "> ".
						strHelper = strHelper + "> ";
					}

					//Datum
					strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);

					//Zeit
					if(c.getInt(8)<10){
						// Pads minutes below 10, so minute 3 ends the label with ":03".
						strHelper = strHelper + ":0";
					}
					else{
						strHelper = strHelper + ":";
					}
					strHelper = strHelper + c.getString(8);

					//übergeben
					ba.setDatum(strHelper);
					// The finding's text (text1) becomes the list item's title under the date
					// label.
					ba.setTitel(c.getString(9));

					menue.add(ba);

				}while(c.moveToNext());

			}
			c.close();

			return menue;

		}
	
}
