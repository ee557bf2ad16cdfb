/*
 * Lets the user add, edit and delete time-stamped text findings for the current patient in the
 * shared SQLite table "befunde", using only rows with typ_id1 2 and typ_id2 0. onResume rebuilds
 * the whole screen each time: it loads the selected row, formats the time button, enables controls
 * when a patient is set, and refills the list. onClick sends the add, save, delete and time
 * buttons through database writes and then calls onResume again. The selected row id, the edited
 * time and the list scroll position are static fields, so they outlive the view and are shared by
 * every instance of this fragment.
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

public class FragmentBefundeFunktionsdiagnostikErgometrie extends Fragment implements View.OnClickListener {

    private View view;
	/**
	 * Scroll position of the list, saved by the scroll listener and restored on the next onResume
	 * so that a refresh does not jump back to the top.
	 */
	private static int top = 0;
	private static int index = 0;
	
	/**
	 * _id of the row being edited, or 0 when a new entry is being written; it decides between
	 * update and insert on save and whether delete is offered.
	 */
	private static long lID_Befund = 0;
	
	private OnItemSelectedListener listener; 
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	
	/**
	 * Date and time for the entry being edited; onResume and the time dialog write to it, and save
	 * reads it.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * Set while the time dialog is being applied, so that onResume keeps the picked time instead
	 * of reloading the stored one.
	 */
	private boolean bZeitNeu = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	
    	view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_ergometrie, container, false);

    	but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
    	but01.setOnClickListener(this);

    	but02 = (Button) view.findViewById(R.id.b_speichern);
    	but02.setOnClickListener(this);
    	
    	but03 = (Button) view.findViewById(R.id.b_loeschen);
    	but03.setOnClickListener(this);
    	
    	et01 = (EditText) view.findViewById(R.id.et_befund);
    	
    	but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
    	but04.setOnClickListener(this);
        
        // calZeitpunkt starts at the current time each time the view is created; onResume replaces
        // it only when a stored row is loaded.
        local = Locale.getDefault();
        calZeitpunkt = Calendar.getInstance(local);
        
    	return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    	
    	//Buttons, Textfeld und die Datumsanzeige
    	but01.setClickable(false);
    	// White text on a white background hides the buttons until the patient check below makes
    	// them active again.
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
        //Ende Buttons und Textfeld
        
        
        //Nehmen wir die Daten
        if(lID_Befund != 0){
        	// The query matches both _id and the current patient, so an id from another patient's
        	// row finds nothing. Column order here is _id, text1, data1..data5, pat_id, which
        	// gives the indexes used below.
        	Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, //Spaltennamen
        	            "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, //Bedingung
        	             null, null, null, null);
        	// When the row is missing, for example after a delete or a patient change, the else
        	// branch resets the selection to "new entry".
        	if(c.moveToFirst()){
        		et01.setText(c.getString(1));
        		//Setzt den Cursor von EditText an das Ende des Strings.
        		et01.setSelection(et01.getText().length());
        		
        		if(!(bZeitNeu)){
        			// Reads year (data3), month (data2, 0-based), day (data1), hour (data4) and
        			// minute (data5) in the order Calendar.set expects.
        			calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
        		}
        		
        		bZeitNeu = false;
        	}else{
        		lID_Befund = 0;
        	}
        	c.close();
        }
        
        // Pads minutes below 10 with a zero: hour 14 and minute 7 show as "14:07", not "14:7".
        if(calZeitpunkt.get(Calendar.MINUTE) > 9){
        	but04.setText(calZeitpunkt.get(Calendar.DATE)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+
        			calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
        }else{
        	but04.setText(calZeitpunkt.get(Calendar.DATE)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+
        			calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
        }
        
        // Editing needs a selected patient; with lID_Patient 0 the controls stay disabled and
        // hidden from the reset above.
        if(StartActivity.lID_Patient != 0){
        	//Buttons und Textfeld
        	but01.setClickable(true);
        	but01.setBackgroundColor(Color.rgb(238, 255, 238));
        	but01.setTextColor(Color.rgb(0, 0, 0));
        	
        	but02.setClickable(true);
        	but02.setBackgroundColor(Color.rgb(238, 255, 238));
        	but02.setTextColor(Color.rgb(0, 0, 0));
        	
        	et01.setEnabled(true);
        	but04.setEnabled(true);
        	
        	// Delete is offered only for a stored row, never for an unsaved new entry.
        	if(lID_Befund != 0){
        		but03.setClickable(true);
        		but03.setBackgroundColor(Color.rgb(255, 238, 238));
        		but03.setTextColor(Color.rgb(0, 0, 0));
        	}
        	//Ende Buttons und Textfeld
        }
        //Hier wird die Liste gefuellt
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // A new adapter is built on every resume, so the list always reflects the latest inserts,
        // updates and deletes.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        
        lv1.setAdapter(new BefundeAdapter(getActivity(),menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);
        //Ende Liste befuellen
        
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	  public void onItemClick(AdapterView<?> myAdapter, View myView,
        	     int myItemInt, long myLng) {
        		  
        		  // Uses the same filter and ordering as GetBefundeArray, so the clicked list
        		  // position points at the matching cursor row.
        		  Cursor c = StartActivity.dbConn.query(true, "befunde", //Tabellennahme
        		          new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5",
        		        		  "text1", "text2", "text3", "text4", "text5"}, //Spaltennamen
        		         "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", //Bedingung
        		         new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, //Parameter
        		         null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", //Sortierung
        		         null);
        		  
        			// Stores the clicked row's id and calls onResume, which loads its text and
        			// time into the editor and marks it with "> " in the list.
        			if(c.moveToPosition(myItemInt)){
        				lID_Befund = c.getLong(0);
        		    	onResume();
        			}
        			c.close();
        		  onResume();
        	  }
        	});
        
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
  		  @Override
  		  public void onScrollStateChanged(AbsListView view, int scrollState) {
  		      // Records the first visible item and its pixel offset; a missing child gives offset
  		      // 0.
  		      index = lv1.getFirstVisiblePosition();
  		      View v = lv1.getChildAt(0);
  		      top = (v == null) ? 0 : v.getTop();
  		  }
  		  @Override
  		  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
  		  }
  	  });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The arguments Bundle is empty; the fragment reads its state from StartActivity and its
     * static fields, not from arguments.
     */
    public static FragmentBefundeFunktionsdiagnostikErgometrie newInstance() {

        Bundle args = new Bundle();
        
        FragmentBefundeFunktionsdiagnostikErgometrie fragment = new FragmentBefundeFunktionsdiagnostikErgometrie();
        fragment.setArguments(args);
        return fragment;
    }

    // Interface//
    public interface OnItemSelectedListener {
    	/**
    	 * Receives the list position passed in by updateDetail.
    	 */
    	public void onFragmentBefundeFunktionsdiagnostikErgometrieItemSelectedListener(int position);
    }
    // Attach Interface//
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }

    public void updateDetail( int position ) { 
    	// Passes the given position unchanged to listener.
    	listener.onFragmentBefundeFunktionsdiagnostikErgometrieItemSelectedListener(position);
    }
    
	@Override
	public void onClick(View v) {
		
		// Each button is recognised by comparing the clicked view with the view found by its id in
		// the inflated layout.
		if(v.equals(view.findViewById(R.id.b_hinzufuegen))){
			lID_Befund = 0;
			// Resets to a new, empty entry at the current time before the screen is rebuilt.
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		if(v.equals(view.findViewById(R.id.b_speichern))){
			// An empty text is rejected with an error dialog and nothing is written.
			if(et01.getText().toString().equals("")){
        		//Zusammengesetzte Builder-Klasse aus der Android-Library
				AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        		//Dialog-Titel
        		alertDialog.setTitle(getString(R.string.fehler_0));
        		//Dialog-Nachricht
        		alertDialog.setMessage(getString(R.string.fehler_19));
        		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int which) {
        				alertDialog.cancel();
        			}
        		});
        		alertDialog.show();
        	}else{
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// The type ids are stored as the strings "2" and "0", the same values the list
				// queries filter on.
				werte.put("typ_id1", Long.toString(2));
		        werte.put("typ_id2", Long.toString(0));
		        
		        werte.put("data1", calZeitpunkt.get(Calendar.DATE));
		        // The month is stored 0-based as Calendar gives it, which is why the list adds 1
		        // when it shows it.
		        werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
		        werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
		        werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
		        werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
		        
		        werte.put("text1", et01.getText().toString());
		        
		        // A nonzero id updates that row in place; otherwise a new row is inserted and its
		        // id is looked up so that later saves update it.
		        if(lID_Befund != 0){
		        	StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
		        }else{
		        	StartActivity.dbConn.insert("befunde", null, werte);
		        	// Reads back all of this patient's entries of this type in ascending _id order
		        	// to find the row just inserted.
		        	Cursor c = StartActivity.dbConn.query(true, "befunde", //Tabellennahme
		        	        new String[]{"_id", "pat_id", "typ_id1", "typ_id2"}, //Spaltennamen
		        	        //Bedingung
		        	        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
		        	        //Parameter
		        	        new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null, null,
		        	         "_id", null);
		        	// The new row's id is taken from the last row of this query, which is sorted
		        	// by _id.
		        	if(c.moveToLast()){
		        		lID_Befund = c.getLong(0);
		        	}
		        	c.close();
		        }
		        
				// After the write, passes StartActivity.iLetztesFragment to
				// menueFragment.updateDetail and then rebuilds this screen.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		        onResume();
        	}
		}
		if(v.equals(view.findViewById(R.id.b_loeschen))){
        		//Zusammengesetzte Builder-Klasse aus der Android-Library
				AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        		//Dialog-Titel
        		alertDialog.setTitle(getString(R.string.frage_0));
        		//Dialog-Nachricht
        		alertDialog.setMessage(getString(R.string.frage_4));
        		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int which) {
        				
        				// Runs only when the user confirms; the negative button closes the dialog
        				// without deleting anything.
        				StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
        				
        				lID_Befund = 0;
        				
        				alertDialog.cancel();
        				// After a delete the editor falls back to a new entry at the current time,
        				// with delete hidden again.
        				calZeitpunkt = Calendar.getInstance(local);
        				
        				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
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
		
		if(v.equals(view.findViewById(R.id.b_zeitpunkt))){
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
        	
        	//Wenn wir einen neuen anlegen wollen, lade die aktuelle Zeit vorladen
        	if(lID_Befund == 0){
        		// A new entry starts the pickers at the current time; an existing entry starts
        		// them at its stored time.
        		Calendar calJetzt = Calendar.getInstance(local);
        		dp1.updateDate(calJetzt.get(Calendar.YEAR),
    					calJetzt.get(Calendar.MONTH),
    					calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// Minuten auf 15er Schritte abrunden, darum /15*15
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
        	}else{
        		//Zeitpunkt des gewaehlten Befunds bearbeiten
        		dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
    					calZeitpunkt.get(Calendar.MONTH),
    					calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
        	}		
        	
        	//Uebernehme Button
        	but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only copies the picked values into calZeitpunkt; nothing is written to the
					// database until save is pressed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
							dp1.getDayOfMonth(), tp1.getCurrentHour(),
							tp1.getCurrentMinute());
					//Jetzt wurde die Zeitpunkt veraendert
					bZeitNeu = true;
					//Anzeige aktualisieren, ohne den Zeitpunkt aus der Datenbank zu ueberschreiben
					String strText = et01.getText().toString();
					// onResume resets the text field from the stored row, or to empty for a new
					// entry, so the typed text saved just above is put back afterwards and unsaved
					// edits survive.
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					dialog.cancel();
				}
			});
        	
        	//Abbruch Button
        	but2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
            
            dialog.show();
		}
	}
	
	//Liste mit Eintraegen befuellen
	private ArrayList<BefundeArray> GetBefundeArray(){
		//Hier erzeugen wir unsere Listenelemente in einem ArrayList
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		// Sorted newest first by year, month, day, hour and minute, giving the list order that the
		// item click handler depends on.
		Cursor c = StartActivity.dbConn.query(true, "befunde", //Tabellennahme
		        new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5",
		        		"text1", "text2", "text3", "text4", "text5"}, //Spaltennamen
		         "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", //Bedingung
		         new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, //Parameter
		         null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", //Sortierung
		         null);
		
			//Spalten Index:
		    //0 = _id
			//1 = pat_id
			//2 = typ_id1
			//3 = typ_id2
			//4 = data1 Tag
			//5 = data2 Monat
			//6 = data3 Jahr
			//7 = data4 Stunde
			//8 = data5 Minute
			//9 = text1
			//10 = text2
			//11 = text3
			//12 = text4
			//13 = text5
		     if(c.moveToFirst()){
		    	 do{
			         BefundeArray ba = new BefundeArray();
			         
					 //Hier koennen wir nun unsere Listenelemente bearbeiten und hinzufuegen
					 String strHelper = "";
					 // Marks the row that is being edited with a leading "> ", so it stands out in
					 // the list.
					 if(c.getLong(0) == lID_Befund){
						//Ein Zeichen vor das Datum setzen, damit wir erkennen, welches Datum gerade bearbeitet wird
						strHelper = strHelper + "> ";
					 }
					 //Datum und Stunde einfuegen
					 strHelper = strHelper + c.getString(4) + "." + (c.getInt(5)+1)+ "." +c.getString(6) + " / " + c.getString(7);
					 
					 //Wenn die Minuten unter zehn sind, muss eine 0 angehaengt werden.
					 //Damit es so ------- 10:00 ------- aussieht und nicht so ----- 10:0 ------- aussieht.
					 if(c.getInt(8) < 10){
						 // Minute 5 becomes ":05", and minute 30 becomes ":30" through the else
						 // branch.
						 strHelper = strHelper+":0";
					 }else{
						 strHelper = strHelper+":";
					 }
					
					 //Minuten einfuegen 0 - 59
					 strHelper = strHelper+c.getString(8);
					 // Each list item holds the formatted time as its date line and text1 as its
					 // title.
					 ba.setDatum(strHelper);
					 //Text1 in der ersten Zeile anzeigen
					 ba.setTitel(c.getString(9));
					
					 //Satz in das Array einfuegen
					 menue.add(ba);
				}while(c.moveToNext());
			}
		    c.close();
		
		return menue;
	}
}
