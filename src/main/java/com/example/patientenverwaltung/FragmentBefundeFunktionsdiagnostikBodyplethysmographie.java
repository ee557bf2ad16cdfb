/*
 * Shows and edits the findings stored in table "befunde" with typ_id1 9 and typ_id2 0 for the
 * patient held in StartActivity.lID_Patient. onCreateView only looks up the controls, and onResume
 * is the central refresh routine. It first disables every control, loads the selected row if there
 * is one, formats the timestamp, re-enables controls by state and rebuilds the list. The click
 * handlers change the static selection (lID_Befund) and timestamp (calZeitpunkt), write to the
 * database, and then call onResume again to redraw. The static fields keep the selection and the
 * list's scroll position across fragment instances.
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

//Fragment "Bodyplethysmographiebefund"

public class FragmentBefundeFunktionsdiagnostikBodyplethysmographie extends Fragment implements View.OnClickListener
{
	private View view;
	/**
	 * Id of the finding shown in the editor; 0 means a new, unsaved entry. Because it is static, a
	 * later instance of the fragment reopens the same row.
	 */
	private static long lID_Befund = 0;
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	private EditText et01;
	private Locale local;
	/**
	 * Timestamp shown on but04 and written by Speichern. It is static, so onCreateView resets it
	 * to the current time for every new view.
	 */
	private static Calendar calZeitpunkt;
	/**
	 * True only while the time dialog calls onResume, so that the time just picked is not
	 * overwritten by the time stored in the selected row.
	 */
	private boolean bZeitNeu = false;
	/**
	 * top and index hold the list's first visible position and that row's pixel offset, saved on
	 * scrolling and restored after each list rebuild.
	 */
	private static int top = 0;
	private static int index = 0;
	
	//zum Eventhandling
    public interface OnItemSelectedListener {
        public void onFragmentBefundeFunktionsdiagnostikBodyplethysmographieItemSelectedListener(int index);
    }
    private OnItemSelectedListener listener;
	
	@Override
    public void onCreate(Bundle state)
    {
		super.onCreate(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b)
    {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        view = inflater.inflate(  R.layout.befunde_funktionsdiagnostik_bodyplethysmographie, container, false);
       
        // Button zum Hinzufügen
        but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);
        
        // Button zum Speichern
        but02 = (Button) view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        
        // Button zum Löschen
        but03 = (Button) view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);
        
        // EditText mit Befundung
        et01 = (EditText) view.findViewById(R.id.et_befund);
        
        // Button für Datum und Zeit
        but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);
        
        //Kalender mit aktuellem Datum ermitteln
        local = java.util.Locale.getDefault();
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume()
    {
    	Cursor c; // DB cursor
    	
        super.onResume();
        //Elemente deativieren
        but01.setClickable(false); // Button zum Hinzufügen
        but01.setBackgroundColor(Color.rgb(255, 255, 255));
        but01.setTextColor(Color.rgb(255, 255, 255));
        but02.setClickable(false); // Button zum Speichern
        but02.setBackgroundColor(Color.rgb(255, 255, 255));
        but02.setTextColor(Color.rgb(255, 255, 255));
        but03.setClickable(false); // Button zum Löschen
        but03.setBackgroundColor(Color.rgb(255, 255, 255));
        but03.setTextColor(Color.rgb(255, 255, 255));
        et01.setEnabled(false); // EditText mit Befundung
        but04.setEnabled(false); // Button zur Zeitauswahl

        // Cleared up front so the editor stays empty when no row is selected or the stored id no
        // longer matches.
        et01.setText("");
        
        //Falls ein Befund ausgewählt ist, dessen Daten anzeigen
        if(lID_Befund != 0)
        {
        	// The filter also checks pat_id, so an id left over from another patient finds no row
        	// and is reset to 0 below.
        	c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
        	if (c.moveToFirst()) 
            {
        		//Anzeige der Befunde
        		et01.setText(c.getString(1));
        		et01.setSelection(et01.getText().length());
                
                //Datum der Befundung
                if(bZeitNeu == false)
                {
                    // Calendar.set takes year, month, day, hour, minute, which in this projection
                    // are the columns data3, data2, data1, data4, data5 at indexes 4, 3, 2, 5, 6.
                    // The month is stored 0-based, just as Calendar.MONTH returns it.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }
                // Reset here so only the single onResume call made by the time dialog skips
                // reloading the stored time.
                bZeitNeu = false;
            }
        	else
        	{
        		lID_Befund = 0;
        	}
        	c.close();
        }
        
        //Datum und Uhrzeit anzeigen
        if(calZeitpunkt.get(Calendar.MINUTE) > 9)
        {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
        }
        else
        {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
        }
        
        //Elemente aktivieren
        if(StartActivity.lID_Patient != 0) //Frage: ist ein Patient ausgewählt?
        {
            but01.setClickable(true); // Button zum Hinzufügen
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true); // Button zum Speichern
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true); // EditText mit Befundung
            but04.setEnabled(true); // Button zur Zeitauswahl
            //Weitere Frage: steht ein Befund zum Löschen bereit?
            if(lID_Befund != 0)
            {
                but03.setClickable(true); // Button zum Löschen
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }
        
        // A new adapter and new listeners are set on every onResume, so the list always mirrors
        // the current table contents and selection marker.
        final ListView lv1=(ListView) view.findViewById(R.id.lv_befunde);

        //Befunde ins Menue
        ArrayList<BefundeArray> menue = GetBefundeArray();
        BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
        lv1.setAdapter(adapter);
        lv1.setDividerHeight(3);

        //Anzeige nach einem Wechsel von 'lID_Befund' nicht oben springen lassen
        lv1.setSelectionFromTop(index, top);
        
        //Wenn ein Listenelement angeklickt wird
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() //bei Klick auf befundliste
        {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
            	Cursor c; // DB cursor
            	
				// Uses the same filter and sort order as GetBefundeArray, so the clicked position
				// myItemInt points at the same row the list shows. The two queries must be changed
				// together.
				c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(9), Long.toString(0) }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
				if (c.moveToPosition(myItemInt))
				{
					// Selecting a row only sets the id; the following onResume loads its text and
					// time and moves the "> " marker.
					lID_Befund = c.getLong(0);
 					onResume();
				}
				c.close();
	    		onResume();
            }
        });
        
        //Nach dem Scrollvorgang
        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
			{
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				//Position der Liste merken für die Anzeige bei einem Wechsel von 'lID_Befund'
				index = lv1.getFirstVisiblePosition();
			    View v = (View) lv1.getChildAt(0);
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
     * The fragment is created with an empty argument Bundle; all its state lives in the static
     * fields and the database.
     */
    public static FragmentBefundeFunktionsdiagnostikBodyplethysmographie newInstance()
    {
        Bundle init = new Bundle();
        FragmentBefundeFunktionsdiagnostikBodyplethysmographie fragment = new FragmentBefundeFunktionsdiagnostikBodyplethysmographie();
        fragment.setArguments(init);
        return fragment;
    }
    
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	//Meldet die Auswahl an den Listener weiter
    public void updateDetail(int item)
    {
        listener.onFragmentBefundeFunktionsdiagnostikBodyplethysmographieItemSelectedListener(item);
    }
    
    // Fragen, welcher Button gedrückt worden ist und entsprechende Funktion auslösen.
    @Override
    public void onClick(View v)
    {
        // Der Hinzufügen-Button wurde angetippt.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
        {
        	// Switches the editor to a new entry stamped with the current time. A later Speichern
        	// then inserts instead of updating.
        	lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
    		onResume();
        }     
        
        // Der Speichern-Button wurde angetippt.
        if (v.equals(view.findViewById(R.id.b_speichern)))
        {
            // An empty text is rejected with an error dialog, and nothing is written.
            if(et01.getText().toString().equals("")) // Fehlermeldung ausgeben, wenn das Feld leer ist.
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
            else // Ansonsten wird der neue bzw. veränderte Befund in die Datenbank geschrieben.
            {
            	ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // The type ids are stored as the strings "9" and "0", the same form the queries
                // bind as selection arguments.
                werte.put("typ_id1", Long.toString(9));//Befund: Funktionsdiagnostik
                werte.put("typ_id2", Long.toString(0));//Untergruppe: Bodyplethysmographie
                // Each calendar field goes into its own column, with the month kept 0-based.
                // onResume and GetBefundeArray read them back with that convention.
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());
            	// A known id updates that row in place; otherwise a new row is inserted, and its
            	// id is looked up afterwards.
            	if(lID_Befund != 0)
            	{
            		StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund) });
                }
            	else
            	{
            		StartActivity.dbConn.insert("befunde", null, werte);
                    // The new _id is taken as the last row of a query ordered by _id for this patient
                    // and type, which relies on the newest insert coming last in the result.
                    Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(9), Long.toString(0) }, null, null, "_id", null);
            		if(c.moveToLast())
            		{
            			lID_Befund = c.getLong(0);
            		}
            		c.close();
            	}
                //Menue aktualisieren
        		StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }
         
        // Der Löschen-Button wurde angetippt.
        if (v.equals(view.findViewById(R.id.b_loeschen)))
        {
            // Wenn Löschen-Button angetippt wurde, wird folgende Rückfrage ausgegeben.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Runs only after the confirmation; the row is removed by id, and the editor
                    // falls back to a new entry at the current time.
                    StartActivity.dbConn.delete("befunde", "_id = ?", new String[] { Long.toString(lID_Befund) });
                    lID_Befund = 0;
                    alertDialog.cancel();
                    calZeitpunkt = Calendar.getInstance(local);
                    //Menue aktualisieren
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
        
        // Der Zeit-Button wurde angetippt.
        if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
        {
        	final Dialog dialog = new Dialog(getActivity());
        	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	dialog.setContentView(R.layout.dialog_zeitpunkt);
        	// Not cancelable, so the dialog closes only through its two buttons.
        	dialog.setCancelable(false);
        	final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
        	final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
        	tp1.setIs24HourView(true);
        	Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
        	but1.setBackgroundColor(Color.rgb(238, 255, 238));
        	Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
        	but2.setBackgroundColor(Color.rgb(255, 238, 238));
	        // For a new entry the pickers start at the current time, with minutes rounded down to
	        // a quarter hour (minute 37 gives 37/15*15 = 30). An existing row starts at its stored
	        // time, unrounded.
	        if(lID_Befund == 0)
	        {
            	// Den Calendar erneuern, damit die Einträge immer stimmen.
        		Calendar calJetzt = Calendar.getInstance(local);
	        	dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	        	tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
	        	tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
	        }
	        else
	        {
	        	dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	        	tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	        	tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
	        }
		    
			but1.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
	        		// Gedrückt, Zeitpunkt übernehmen
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
            		// onResume clears the text field and, for a selected row, reloads the stored
            		// text. The typed text is kept aside and restored afterwards, so unsaved edits
            		// survive a time change. bZeitNeu keeps onResume from reloading the stored
            		// time.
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
				public void onClick(View v)
				{
	        		// Abbruch
	        		dialog.cancel();
				}
			});
	        dialog.show();
			
        }    
    }

	/**
	 * Builds one list entry per matching row, newest first, with a date label and the row's text1
	 * as title. A table with no matching rows yields an empty list.
	 */
	private ArrayList<BefundeArray> GetBefundeArray()
    {	
    	BefundeArray info;
    	ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		String strHelper;
    	
    	// Sorting by year, month, day, hour, then minute, all descending, puts the latest finding
    	// on top.
    	Cursor c = StartActivity.dbConn.query(true, "befunde", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), Long.toString(9), Long.toString(0) }, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
        if (c.moveToFirst())
        {
        	do
        	{
        		info = new BefundeArray();
        		
        		//Befunddatum als 'String'
        		strHelper = "";
        		// The row currently in the editor is marked with a leading "> ".
        		if (c.getLong(0) == lID_Befund)
 				{
 					strHelper += "> ";
 				}
        		// Indexes 4 to 8 are data1 to data5 in this projection. For example, day 3, stored
        		// month 0, hour 9 and minute 5 give "3.1.<year> / 9:05" after the padding below.
        		strHelper += c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
                if(c.getInt(8) < 10)
                {
                    strHelper += ":0";
                }
                else
                {
                    strHelper += ":";
                }
                strHelper += c.getString(8);
        		info.setDatum(strHelper);
        		
        		//Befundtitel
        		info.setTitel(c.getString(9));
        		
        		//Array mit Anzeigeinhalt
        		menue.add(info);
        	}
        	while (c.moveToNext());
        }
        // The cursor is closed before returning; the list holds only copied strings.
        c.close();

    	return (menue);
    }
}
