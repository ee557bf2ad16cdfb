/*
 * Lets the user record, edit and delete timestamped free-text findings for the patient selected in
 * StartActivity. These findings are stored as rows of the table befunde_sonstiges with typ_id1 1
 * and typ_id2 0. Every action first changes the shared state: the selected row id, the timestamp
 * and the list scroll position. It then calls onResume, which reloads the form from the database,
 * enables or greys out the controls and rebuilds the list. The list builder and the item-click
 * handler use the same query and sort order, so a list position equals a cursor position. The
 * state fields are static and so outlive a single fragment instance.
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

public class FragmentBefundeSonstigesOP extends Fragment implements View.OnClickListener{
	/**
	 * Id of the finding shown in the form; 0 means none is selected and Speichern inserts a new
	 * row. Being static, the selection survives a recreated fragment.
	 */
	private static long lID_Befund = 0;
	private EditText et01;
	private Button but01, but02, but03, but04;
	private View view;
	private Locale local;
	/**
	 * Timestamp of the finding being edited, shared by the form button, the picker dialog and the
	 * save code; static like the selection.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * Set only while the picker dialog's accept handler runs onResume, so that onResume keeps the
	 * picked time instead of reloading the stored one.
	 */
	private boolean bZeitNeu = false;
	/**
	 * First visible list position and its pixel offset, saved by the scroll listener and restored
	 * after each list rebuild.
	 */
	private static int top=0, index=0;
	
	/**
	 * Receives item numbers from updateDetail; nothing in this class assigns it.
	 */
	private OnItemSelectedListener listener;

	/**
	 * Callback contract for a host that wants to be told of a selected item.
	 */
	public interface OnItemSelectedListener{
		public void onFragmentBefundeSonstigesOPItemSelectedListener(int item);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }

    /**
     * Only builds views and wires the four buttons to onClick; the form and list are filled later
     * by onResume.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
    	/////////////////////////////////////////////////////////////////////////////////
        // Aufbau der oberflaeche
        /////////////////////////////////////////////////////////////////////////////////
        this.view = inflater.inflate(R.layout.befunde_sonstiges_op, view, false);
        
        /////////////////////////////////////////////////////////////////////////////////
        // Aufbau der Buttons
        /////////////////////////////////////////////////////////////////////////////////
        but01 = (Button) this.view.findViewById(R.id.b_hinzufuegen);
        // All four buttons share this fragment's onClick, which tells them apart by view identity.
        but01.setOnClickListener(this);
        but02 = (Button) this.view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button) this.view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);
        et01 = (EditText) this.view.findViewById(R.id.et_befund);
        but04 = (Button) this.view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);
        
       	/////////////////////////////////////////////////////////////////////////////////
		// Setzten der Sprache:
       	/////////////////////////////////////////////////////////////////////////////////
       	local=Locale.getDefault();
       	/////////////////////////////////////////////////////////////////////////////////
       	// Zeit setzten
       	/////////////////////////////////////////////////////////////////////////////////
       	calZeitpunkt=Calendar.getInstance(local);
        
        return this.view;
    }
    
    /**
     * Central refresh, called by the framework and by every click handler. It first disables
     * everything and clears the text. It then loads the selected row and shows its time, and
     * re-enables the controls only when a patient is selected. Finally it rebuilds the list.
     */
    public void onResume() {
    	super.onResume();
    	/////////////////////////////////////////////////////////////////////////////////
        // Initialisierung des buttons
        /////////////////////////////////////////////////////////////////////////////////
        but01.setClickable(false);
        // White text on a white background hides the disabled buttons; the colours are set again
        // below when a patient is selected.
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
        /////////////////////////////////////////////////////////////////////////////////
        // Edittext Felder auf Standard setzten
        /////////////////////////////////////////////////////////////////////////////////
        et01.setText("");
        /////////////////////////////////////////////////////////////////////////////////
        // Hole Daten aus DB
        /////////////////////////////////////////////////////////////////////////////////
        if(lID_Befund!=0){
	        // The pat_id condition means a stored selection from another patient finds no row,
	        // which resets the selection below. Columns 2 to 6 here are data1 to data5.
	        Cursor c=StartActivity.dbConn.query(true, "befunde_sonstiges", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
    		// Gibt es Eintraege ueberhaupt:
    		if(c.moveToFirst()){
        		// Eintraege in TextView Uebernehmen
    			et01.setText(c.getString(1));
    			et01.setSelection(et01.getText().length());
        		// Zeit
    			if(!bZeitNeu){
    				// Cursor columns map as year = data3, month = data2 (zero-based, as stored),
    				// day = data1, hour = data4, minute = data5.
    				calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));	
    			}
	    		bZeitNeu = false;
    		}else{
    			// The selected row no longer exists for this patient, so the form falls back to
    			// new-entry mode and Loeschen stays disabled.
    			lID_Befund = 0;
    		}
    		c.close();
        }
		// Pads single-digit minutes: hour 9, minute 5 shows "9:05" rather than "9:5". The month is
		// shifted by one because Calendar months start at 0.
		if(calZeitpunkt.get(Calendar.MINUTE)>9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
		}else{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));	
		}
		
        /////////////////////////////////////////////////////////////////////////////////
        // Buttons nur bei ausgewaehltem Patienten freigeben
        /////////////////////////////////////////////////////////////////////////////////  
        if(StartActivity.lID_Patient!=0){
        	// Adding, saving, editing the text and picking a time need a selected patient
        	// (lID_Patient not 0).
        	but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true);
            but04.setEnabled(true);
            // Deleting additionally needs a loaded finding.
            if(lID_Befund!=0){
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }
    	
        /////////////////////////////////////////////////////////////////////////////////
        // ListviewItem erstellen
        /////////////////////////////////////////////////////////////////////////////////
        ListView lv1 = (ListView) this.view.findViewById(R.id.lv_befunde);
        // Entries come newest first; the selected one is marked with "> ".
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        
        // restore index and position
        lv1.setSelectionFromTop(index, top);
        
        /////////////////////////////////////////////////////////////////////////////////
        // ListviewItem Algoritmus bei Auswahl des Items
        /////////////////////////////////////////////////////////////////////////////////
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		  	// Re-runs the list query with the same filter and order, so myItemInt is the row's
		  	// cursor position.
		  	public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
	            /////////////////////////////////////////////////////////////////////////////////
	            // Anfrage an Datenbank
	            /////////////////////////////////////////////////////////////////////////////////
	            Cursor c = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5",}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "1", "0",}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
	            /////////////////////////////////////////////////////////////////////////////////
	            // Verzweigung des Ergebniservgleiches
	            /////////////////////////////////////////////////////////////////////////////////
	            if(c.moveToPosition(myItemInt)){
	            	/////////////////////////////////////////////////////////////////////////////////
	                // Individuelle daten auslesen
	                /////////////////////////////////////////////////////////////////////////////////
	            	FragmentBefundeSonstigesOP.lID_Befund = c.getLong(0);
	            	// onResume loads the clicked row into the form and redraws the list with the
	            	// new marker.
	            	FragmentBefundeSonstigesOP.this.onResume();
	            }
	            c.close();
	            // Runs after every click, whether or not the position had a row.
	            FragmentBefundeSonstigesOP.this.onResume();
		  	}
		});
		/////////////////////////////////////////////////////////////////////////////////
		// Merken des letzten Index
		/////////////////////////////////////////////////////////////////////////////////
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Saves state only when the scroll state changes, that is when a scroll starts or
			// stops. top is the first child's offset from the list's top edge, or 0 when the list
			// has no children.
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
			}

			// Per-frame scroll events are ignored; the position is captured in
			// onScrollStateChanged.
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
				
			}
		});
    	
    }
    
    public void onPause() {
    	super.onPause();
    }
    
    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FragmentBefundeSonstigesOP newInstance() {
        Bundle args = new Bundle();
        FragmentBefundeSonstigesOP fragment = new FragmentBefundeSonstigesOP();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
    }
    
    /**
     * Passes the item number on to the registered listener.
     */
    public void updateDetail(int item){
        // Fire the event to the container
        listener.onFragmentBefundeSonstigesOPItemSelectedListener(item);
    }

    /**
     * The branches are independent if blocks. A view matches at most one id, so only one branch
     * runs per click.
     */
    public void onClick(View v) {
    	/////////////////////////////////////////////////////////////////////////////////
        // Hinzufuegen
        /////////////////////////////////////////////////////////////////////////////////
        if(v.equals(view.findViewById(R.id.b_hinzufuegen))){
    		// Gibt Auswahl (listener) auf keinen Eintrag
        	lID_Befund = 0;
        	// Resets the time to now in the default locale. Because the selection is 0, onResume
        	// then skips the database load and keeps this time.
        	calZeitpunkt = Calendar.getInstance();
        	et01.setText("");
			FragmentBefundeSonstigesOP.this.onResume();
        }
    	/////////////////////////////////////////////////////////////////////////////////
        // Speichern
        /////////////////////////////////////////////////////////////////////////////////
        if(v.equals(view.findViewById(R.id.b_speichern))){
        	// An empty text is refused with an error dialog and nothing is written.
        	if(et01.getText().toString().equals("")){
        		/////////////////////////////////////////////////////////////////////////////////
                // Nutzer vorhersagen das die Eingabewerte nicht Korrekt sind
                /////////////////////////////////////////////////////////////////////////////////
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        		// Setzte Titel etc
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                // Setzte Buttons
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
                // Zeigen des Dialoges
                alertDialog.show();
        	}else{
        		/////////////////////////////////////////////////////////////////////////////////
	            // Aktuellen Eintraege der Textfelder in die Datenbank packen
	            /////////////////////////////////////////////////////////////////////////////////
	            ContentValues werte = new ContentValues();
	            werte.put("pat_id", StartActivity.lID_Patient);
	            // The type ids are written as strings "1" and "0", matching the string arguments
	            // used by the queries.
	            werte.put("typ_id1", Long.toString(1));
	            werte.put("typ_id2", Long.toString(0));
	            werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	            // The month is stored zero-based, straight from Calendar; readers add 1 only for
	            // display.
	            werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
	            werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
	            werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	            werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
	            werte.put("text1", et01.getText().toString());
	            
	            // Jenachdem ob Eintrag neu hinzuefuegen oder nicht
	            if(lID_Befund!=0){
	                // An existing row is overwritten, including its timestamp, which may have come
	                // from the picker.
	                StartActivity.dbConn.update("befunde_sonstiges",werte,"_id = ?",new String[]{Long.toString(lID_Befund)});
	            }else{
	            	StartActivity.dbConn.insert("befunde_sonstiges", null, werte);
	            	// The new row's id is taken as the last row of a query sorted by _id for this
	            	// patient and type. This relies on the database returning rows in _id
	            	// order. The value returned by insert is not used.
	            	Cursor c = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(1), Long.toString(0)}, null, null, "_id", null);
            		if(c.moveToLast()){
            			// Selecting the new row makes onResume load it and enables Loeschen.
            			FragmentBefundeSonstigesOP.lID_Befund=c.getLong(0);
            		}
            		c.close();
	            }
	            // Tells the menu fragment to refresh its last shown fragment before this form
	            // reloads.
	            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	            FragmentBefundeSonstigesOP.this.onResume();
        	}
        }
        /////////////////////////////////////////////////////////////////////////////////
        // Loeschen
        /////////////////////////////////////////////////////////////////////////////////
        if(v.equals(view.findViewById(R.id.b_loeschen))){
            ///////////////////////////////////////////////////////////////////////////////
            // Sicherheitsabfrage vor dem Loeschen
            /////////////////////////////////////////////////////////////////////////////////
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            // Setzte Titel etc
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            // Setzte Buttons
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	// Deletes by id alone; the patient is not checked here.
                	StartActivity.dbConn.delete("befunde_sonstiges", "_id = ?", new String[] {Long.toString(lID_Befund)});
                	FragmentBefundeSonstigesOP.lID_Befund = 0;
                    alertDialog.cancel();
                    // Clears the form time so the next new entry starts at now.
                    calZeitpunkt=Calendar.getInstance(local);
                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    FragmentBefundeSonstigesOP.this.onResume();
                }
            });
            // Cancelling only closes the dialog; the selection and row stay unchanged.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            // Zeigen des Dialoges
            alertDialog.show();
        }
        /////////////////////////////////////////////////////////////////////////////////
        // Datumsauswahl
        /////////////////////////////////////////////////////////////////////////////////
        if(v.equals(view.findViewById(R.id.b_zeitpunkt))){
        	/////////////////////////////////////////////////////////////////////////////////
            // Dialog zur Auswahl von Datum und Uhrzeit
            /////////////////////////////////////////////////////////////////////////////////
            final Dialog dialog = new Dialog(getActivity());
    		// The dialog cannot be dismissed by back or by touching outside, so it closes only
    		// through its two buttons.
    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog.setContentView(R.layout.dialog_zeitpunkt);
	        dialog.setCancelable(false);
	        final DatePicker dp1= (DatePicker)dialog.findViewById(R.id.datePicker1);
	        final TimePicker tp1= (TimePicker)dialog.findViewById(R.id.timePicker1);
	        tp1.setIs24HourView(true);
	        Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
	        but1.setBackgroundColor(Color.rgb(238, 255, 238));
	        Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
	        but2.setBackgroundColor(Color.rgb(255, 238, 238));
	        // A new entry starts the pickers at the current time, not at calZeitpunkt. The minute
	        // is rounded down to a quarter hour by integer division: 37/15 = 2, times 15 gives 30.
	        if(lID_Befund==0){
    			Calendar calJetzt=Calendar.getInstance(local);
    			dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
			}else{
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
	        // Setzte Buttons
	        but1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                	// Only changes the in-memory time; it reaches the database when Speichern is
                	// pressed.
                	calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                	bZeitNeu = true;
                	FragmentBefundeSonstigesOP.this.onResume();
                	// Reset again in case onResume found no row and so did not clear the flag
                	// itself.
                	bZeitNeu = false;
                	dialog.cancel();
                }
            });
	        but2.setOnClickListener(new View.OnClickListener() {
	            
                @Override
                public void onClick(View v) {
                	dialog.cancel();
                }
            });
            // Zeigen des Dialoges
            dialog.show();
	        
        }
    }
    
    /**
     * Runs the same filtered, newest-first query as the item-click handler and turns each row into
     * a date label and a title. Cursor columns 4 to 8 are day, zero-based month, year, hour and
     * minute; column 9 is text1.
     */
    private ArrayList<BefundeArray> GetBefundeArray(){
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		Cursor c = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5",}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(1), Long.toString(0)}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		if(c.moveToFirst()){
			String strHelper;
			do{
				BefundeArray ba = new BefundeArray();
				strHelper = "";
				// Sofern der Eintrag ausgewaehlt wurde
				if(c.getLong(0)==lID_Befund){
					// Marks the finding currently loaded in the form.
					strHelper+="> ";
				}
				// Example: day 3, month 4, hour 9 gives "3.5.<year> / 9". The minute is appended
				// below.
				strHelper+=(c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7));
				// Minutes below 10 get a leading zero, so minute 5 yields ":05".
				if(c.getInt(8)<10){
					strHelper+=":0";
				}else{
					strHelper+=":";
				}
				strHelper+=(c.getString(8));
				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));
				menue.add(ba);
			}while(c.moveToNext());
		}
		c.close();
		// Returns an empty list when no patient is selected or the patient has no such findings.
		return menue;
	}
}
