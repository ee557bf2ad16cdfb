/*
 * Fragment for viewing, adding, editing and deleting neurological consultation findings of the
 * current patient, stored in the befunde_konsile table with typ_id1 11 and typ_id2 0. onResume is
 * the central refresh: it reloads the selected finding, formats its date and time onto a button,
 * enables controls by patient and selection state, and rebuilds the list from GetBefundeArray. The
 * button handlers and the list click change the static selection ID or time, write to the database
 * through StartActivity.dbConn, and then call onResume again. Because the selection, time and
 * scroll position are static, they survive when the fragment is recreated.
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

// ####################################################################################################################

public class FragmentBefundeKonsileNeurologie extends Fragment implements View.OnClickListener
{
	/**
	 * Static, so the selected finding stays chosen across fragment instances; onResume resets it
	 * to 0 when no row matches both this ID and the current patient.
	 */
	private static long lID_Befund = 0; // Befund in der DB (0 = neu)

	/**
	 * Static and shared by loading, the time dialog and saving; onCreateView and the add and
	 * delete handlers reset it to the current time.
	 */
	private static Calendar calZeitpunkt; // Datum/Uhrzeit des Befunds
	   
    private Locale local;       // lokale Sprache/Einstellung
    
    /**
     * Set true only while the time dialog's confirm handler calls onResume, so a freshly chosen
     * time is not overwritten by the stored one.
     */
    private boolean bZeitNeu = false; // schon einmal neuen Zeitpunkt eingetragen?
    
    private Button but01; // Hinzufuegen
    private Button but02; // Speichern
    private Button but03; // Loeschen
    private Button but04; // Datum/Uhrzeit

    private View view; // Grundansicht
    
    private EditText et01; // Befund
    
    /**
     * Static pixel offset of the first visible row, so the list scroll position survives onResume
     * and recreation of the fragment.
     */
    private static int top   = 0; // ListView Abstand des ersten sichtbaren Eintrags
    /**
     * Static adapter position of the first visible row, used together with top.
     */
    private static int index = 0; // ListView erster sichtbarer Eintrag
        
    // ################################################################################################################
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    }
    
    // ################################################################################################################
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
      // Baue die View des Fragments
    	
      view = inflater.inflate(R.layout.befunde_konsile_neurologie, container, false);
      
      // Baue die Buttons
      
      but01 = (Button)view.findViewById(R.id.b_hinzufuegen); // Hinzufuegen
      but01.setOnClickListener(this); 
      
      but02 = (Button)view.findViewById(R.id.b_speichern); // Speichern
      but02.setOnClickListener(this);
      
      but03 = (Button)view.findViewById(R.id.b_loeschen); // Loeschen
      but03.setOnClickListener(this);
      
      // Infofeld
      
      et01 = (EditText)view.findViewById(R.id.et_befund);
      
      but04 = (Button)view.findViewById(R.id.b_zeitpunkt); // Datum/Uhrzeit Befund
      but04.setOnClickListener(this);
      
      // lokale Einstellungen
      
      local = Locale.getDefault();
      
      // Starts at now; onResume overwrites it from the database when a finding is selected.
      calZeitpunkt = Calendar.getInstance(local);
      
      return view;
    }
   
    // ################################################################################################################
    
    @Override
    public void onResume()
    {
    	super.onResume();

    	// lade Befund aus der DB
        
        but01.setClickable(false);
        // White text on a white background hides the button until the patient check below colours
        // it again.
        but01.setBackgroundColor(Color.rgb(255, 255, 255));
        but01.setTextColor(Color.rgb(255, 255, 255));
        
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255, 255, 255));
        but02.setTextColor(Color.rgb(255, 255, 255));
        
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255, 255, 255));
        but03.setTextColor(Color.rgb(255, 255, 255));
                         
        // All controls start disabled and are re-enabled further down only when a patient is
        // loaded.
        et01.setEnabled(false);
        
        but04.setEnabled(false);

        // Cleared first so that a missing or unselected finding shows an empty field.
        et01.setText("");
         
        if (lID_Befund != 0) // Befund ausgewaehlt?
        {
          // Also filtered by patient, so a finding ID left over from another patient finds nothing
          // and is dropped.
          Cursor curDB = StartActivity.dbConn.query(
              true
            , "befunde_konsile"
            , new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }
            , "_id = ? AND pat_id = ?"
            , new String[] { Long.toString(lID_Befund) // passende Befund-ID
                           , Long.toString(StartActivity.lID_Patient) // Patienten ID
                           }, null, null, null, null );
  
          if (curDB.moveToFirst()) // erster/einziger Eintrag
          {
            // Column indexes follow the projection: 1 is text1, 2 to 6 are data1 to data5 (day,
            // month, year, hour, minute).
            et01.setText(curDB.getString(1)); // Befund
            // Puts the cursor at the end of the loaded text.
            et01.setSelection(et01.getText().length());
            
            // When the time dialog has just set a new time, the stored time is skipped so the
            // choice stays on the button.
            if (!bZeitNeu) // neuen Zeitpunkt eingetragen?
              calZeitpunkt.set(
                  curDB.getInt(4) // Jahr
                , curDB.getInt(3) // Monat
                , curDB.getInt(2) // Tag
                , curDB.getInt(5) // Stunden
                , curDB.getInt(6) // Minuten
              );
            
            bZeitNeu = false;
          }
          else // passender Befund nicht gefunden
            lID_Befund = 0;
            
          curDB.close();
        }
  
        // Pads single-digit minutes, e.g. hour 9 with minute 5 shows "9:05", while minute 10 shows
        // "9:10"; MONTH is 0-based, hence the +1.
        if (calZeitpunkt.get(Calendar.MINUTE) > 9)
          but04.setText(
              Integer.toString(calZeitpunkt.get(Calendar.DATE)) + "." 
            + Integer.toString(calZeitpunkt.get(Calendar.MONTH) + 1) + "." 
            + Integer.toString(calZeitpunkt.get(Calendar.YEAR)) + " / " 
            + Integer.toString(calZeitpunkt.get(Calendar.HOUR_OF_DAY)) + ":" 
            + Integer.toString(calZeitpunkt.get(Calendar.MINUTE))
          );
        else
          but04.setText(
              Integer.toString(calZeitpunkt.get(Calendar.DATE)) + "." 
            + Integer.toString(calZeitpunkt.get(Calendar.MONTH) + 1) + "."  
            + Integer.toString(calZeitpunkt.get(Calendar.YEAR)) + " / "
            + Integer.toString(calZeitpunkt.get(Calendar.HOUR_OF_DAY)) + ":0"
            + Integer.toString(calZeitpunkt.get(Calendar.MINUTE))
          );
        
        // Add, save, text field and time button are only usable with a patient; delete also needs
        // a stored finding.
        if (StartActivity.lID_Patient != 0) // Patient geladen?
        {
          but01.setClickable(true);
          but01.setBackgroundColor(Color.rgb(238, 255, 238));
          but01.setTextColor(Color.rgb(0, 0, 0));
          
          but02.setClickable(true);
          but02.setBackgroundColor(Color.rgb(238, 255, 238));
          but02.setTextColor(Color.rgb(0, 0, 0));
          
          et01.setEnabled(true);
          
          but04.setEnabled(true);
          
          if (lID_Befund != 0) // Befund in der DB?
          {
            but03.setClickable(true);
            but03.setBackgroundColor(Color.rgb(255, 238, 238));
            but03.setTextColor(Color.rgb(0, 0, 0));
          } 
        }

        // baue Auswahlliste in die View des Fragments (ListView)
        
        ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
        
        // Rebuilt on every onResume, so changes and the "> " marker of the current selection show
        // at once.
        ArrayList<BefundeArray> menue = GetBefundeArray(); // Befundeliste (mit Daten) aus der Datenbank
        
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        
        lv1.setDividerHeight(3); // Raender groesser
         
        // Restores the position stored by the scroll listener below.
        lv1.setSelectionFromTop(index, top); // alte Position wiederherstellen
        
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {    
          @Override
          public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
          {
            // Same filter and sort as GetBefundeArray, so the clicked list position is the same
            // cursor position here.
            Cursor curDB = StartActivity.dbConn.query( // zeitlich absteigende Sortierung
                true
              , "befunde_konsile"
              , new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" } 
              , "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
              , new String[] { Long.toString(StartActivity.lID_Patient) // Patienten ID
                             , "11" 
                             , "0"
                             }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null
            );

            // If the position is out of range, the selection stays as it was and the view is only
            // refreshed.
            if (curDB.moveToPosition(myItemInt)) // in der DB suchen
            {
              lID_Befund = curDB.getLong(0); // passende BefundeID
                
              onResume();
            }
          
            curDB.close();
            
            onResume();
          }
        });
        
        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
        {
          @Override
          public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
          {   
          }

          @Override
          public void onScrollStateChanged(AbsListView view, int scrollState)
          {
            // Stored on each change of scroll state; the first child's top is negative when that
            // row is partly scrolled out.
            index = lv1.getFirstVisiblePosition();
            
            View v = lv1.getChildAt(0);
            
            top = (v == null) ? 0 : v.getTop();
          }
        });
    }
    
    // ################################################################################################################
    
    @Override
    public void onPause() 
    {
      super.onPause();
    }
    
    // ################################################################################################################
    
    public static FragmentBefundeKonsileNeurologie newInstance()
    {
      // Hands the fragment an empty argument bundle.
      Bundle args = new Bundle();
        
      FragmentBefundeKonsileNeurologie fragment = new FragmentBefundeKonsileNeurologie();
        
      fragment.setArguments(args);
        
      return fragment;
    }
    
    // ################################################################################################################
    
    // Rueckmeldung von der Activity per Interface

    private OnItemSelectedListener listener;
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    /**
     * Callback for the activity, taking a menu item number.
     */
    public interface OnItemSelectedListener
    {
      void onFragmentBefundeKonsileNeurologieItemSelectedListener(int item);
    }
    
    /**
     * Passes the item number on to the callback object in listener.
     */
    public void updateDetail(int item)
    {
        listener.onFragmentBefundeKonsileNeurologieItemSelectedListener(item);
    }
     
    // ################################################################################################################
    // ################################################################################################################
    // ################################################################################################################
    
    @Override
    public void onClick(View v) // Buttons Hinzufuegen/Speichern/Loeschen/Zeitpunkt
    {
      // Each button is matched by looking its ID up in the view; the checks are independent ifs,
      // and one click matches only one of them.
      if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
      {
        // Clearing the ID makes the next save insert a new row, and the time restarts at now.
        lID_Befund = 0; // kein Befund in der DB
        calZeitpunkt = Calendar.getInstance();
        et01.setText("");

        onResume();
      }
        
      if (v.equals(view.findViewById(R.id.b_speichern)))
      {
        // An empty text is not saved; only an error dialog is shown.
        if (et01.getText().toString().equals(""))
        {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(this.getResources().getString(R.string.fehler_0));
            alertDialog.setMessage(this.getResources().getString(R.string.fehler_19));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
            });
            alertDialog.show();
        }
        else
        {
          ContentValues werte = new ContentValues(); // Eintrag in die DB
          
          werte.put("pat_id", StartActivity.lID_Patient); // Patient AKTUELL
          // typ_id1 11 and typ_id2 0 mark rows of this panel; the list, selection and lookup
          // queries filter on the same values.
          werte.put("typ_id1", Long.toString(11L)); // Typ
          werte.put("typ_id2", Long.toString(0L)); // UnterPanel
          
          werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH)); // Tag
          // Stored 0-based as Calendar gives it; the list display and the time dialog rely on
          // that.
          werte.put("data2", calZeitpunkt.get(Calendar.MONTH)); // Monat
          werte.put("data3", calZeitpunkt.get(Calendar.YEAR)); // Jahr
          werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY)); // Stunden
          werte.put("data5", calZeitpunkt.get(Calendar.MINUTE)); // Minuten
        
          werte.put("text1", et01.getText().toString()); // Befund
          
          if (lID_Befund != 0) // bestehenden Eintrag in der DB aendern?
          {
            // An update matches by row ID only and rewrites patient, type and time as well as the
            // text.
            StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?", new String[] { Long.toString(lID_Befund) } );
          }
          else // neuen Eintrag hinzufuegen
          {
            // The insert does not hand its row ID on, so the ID is looked up by the query below.
            StartActivity.dbConn.insert("befunde_konsile", null, werte);
           
            // Eintrag in der DB finden (um ID zur merken)
            
            Cursor curDB = StartActivity.dbConn.query(
                true
              , "befunde_konsile"
              , new String[] { "_id", "pat_id", "typ_id1", "typ_id2" } 
              , "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
              , new String[] { Long.toString(StartActivity.lID_Patient) // Patient AKTUELL
                             , "11" // Typ
                             , "0" // UnterPanel
                             }, null, null, "_id", null 
            );

            // This query is sorted by _id, and the last row of its result is taken as the newly
            // inserted one.
            if (curDB.moveToLast()) // passendes Ergebnis gefunden
              lID_Befund = curDB.getLong(0); // in der DB suchen
              
            curDB.close();
          }

          // Tells the menu fragment to refresh the entry of the last shown fragment after the
          // change.
          StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment); // Menueliste aktualisieren
          
          // Reloads the saved row under its ID and rebuilds the list with the new entry marked.
          onResume();
        }
      }
        
      if (v.equals(view.findViewById(R.id.b_loeschen)))
      {  
        // Deletion happens only after confirmation in this dialog; cancelling leaves the row in
        // place.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(this.getResources().getString(R.string.frage_0));
        alertDialog.setMessage(this.getResources().getString(R.string.frage_4));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // Deletes by the selected row ID alone.
          StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] { Long.toString(lID_Befund) } );

          lID_Befund = 0;

          alertDialog.cancel();
          
          // Resets the shared time so the emptied form shows now instead of the deleted finding's
          // time.
          calZeitpunkt = Calendar.getInstance(local);
          
          // Refreshes the menu before the view, as after saving.
          StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
            
          onResume();
        }});
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getResources().getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          alertDialog.cancel();
        }});
        alertDialog.show();
      }
      
      if (v.equals(view.findViewById(R.id.b_zeitpunkt))) // Zeitpunkt
      {          
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_zeitpunkt);
        // Not cancelable, so the dialog closes only through its own two buttons.
        dialog.setCancelable(false);

        final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);

        final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
        
        tp1.setIs24HourView(true);
  
        Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
        but1.setBackgroundColor(Color.rgb(238, 255, 238));

        Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
        but2.setBackgroundColor(Color.rgb(255, 238, 238));

        // A new finding starts the pickers at the current time, a stored one at its own time.
        if (lID_Befund == 0) // neuer Eintrag?
        {
          Calendar calJetzt = Calendar.getInstance(local);
          
          dp1.updateDate(
              calJetzt.get(Calendar.YEAR)
            , calJetzt.get(Calendar.MONTH)
            , calJetzt.get(Calendar.DATE)
          );
           
          tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
          // Rounds minutes down to a quarter hour, e.g. 37 / 15 = 2 and 2 * 15 = 30.
          tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
          
        }
        else // bestehender Eintrag in der DB?
        {
          dp1.updateDate( 
              calZeitpunkt.get(Calendar.YEAR)
            , calZeitpunkt.get(Calendar.MONTH)
            , calZeitpunkt.get(Calendar.DATE)
          );
           
          tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
          tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
        }
        
        but1.setOnClickListener(new View.OnClickListener() 
        {
          @Override
          public void onClick(View v) 
          {
            // Both pickers give a 0-based month, matching Calendar.set.
            calZeitpunkt.set(
                dp1.getYear()
              , dp1.getMonth()
              , dp1.getDayOfMonth()
              , tp1.getCurrentHour()
              , tp1.getCurrentMinute()
            );
            
            // Blocks onResume from reloading the stored time over the one just chosen.
            bZeitNeu = true;
              
            // onResume reloads the text from the database or clears it, so unsaved typing is kept
            // here and put back after the refresh.
            String strText = et01.getText().toString();
            onResume();
            // Reset here as well, because onResume clears it only when the finding is found.
            bZeitNeu = false;
            et01.setText(strText);
            et01.setSelection(et01.getText().length());
            // The new time is held only in calZeitpunkt; it is written to the database by the save
            // button.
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
    
    // ################################################################################################################
    // ################################################################################################################
    // ################################################################################################################
    
    private ArrayList<BefundeArray> GetBefundeArray() // Array der Befunde erzeugen
    { 
      // Each entry pairs a formatted date and time with the finding text, newest first by year,
      // month, day, hour and minute.
      ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>(); // erzeuge ein Array
    	
      Cursor curDB = StartActivity.dbConn.query(
          true
        , "befunde_konsile"
        , new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5" } 
        , "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?"
        , new String[] { Long.toString(StartActivity.lID_Patient) // Patienten ID
                       , "11" 
                       , "0"
                       }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null // zeitlich absteigende Sortierung
      );

      // With no matching rows the loop is skipped and an empty list is returned.
      if (curDB.moveToFirst()) // erster/einziger Eintrag
        do
        {
          BefundeArray ba = new BefundeArray();
          
          String strHelper = "";

          // Marks the currently selected finding with a "> " prefix.
          if (curDB.getLong(0) == lID_Befund)
            strHelper += "> ";
            
          // Indexes 4 to 8 are day, month, year, hour and minute; the stored 0-based month gets
          // +1, e.g. day 7 with month 2 starts with "7.3.".
          strHelper += curDB.getString(4) + "." + ((curDB.getInt(5) + 1)) + "." + curDB.getString(6)
            + " / " + curDB.getString(7);
            
          // Minutes under 10 get a leading zero, e.g. 5 gives ":05".
          if (curDB.getInt(8) < 10)
            strHelper += ":0";
          else
            strHelper += ":";

          strHelper += curDB.getString(8); // Datum/Uhrzeit des Befunds
          
          ba.setDatum(strHelper);
          // Column 9 is text1, the finding text shown as the title.
          ba.setTitel(curDB.getString(9)); // Befund

          menue.add(ba);
            
        } while (curDB.moveToNext());
      
      // The cursor is closed before the list is returned, and the list holds only copied strings.
      curDB.close();  
    
      return menue;
    }
    
    // ################################################################################################################    
}
