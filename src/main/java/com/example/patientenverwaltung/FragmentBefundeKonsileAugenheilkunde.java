/*
 * Lists, adds, edits and deletes the befunde_konsile rows with typ_id1 1 and typ_id2 0 that belong
 * to the patient in StartActivity.lID_Patient, each holding a text and a date and time. onResume
 * is the central refresh: every button and dialog action changes the selected id or the timestamp
 * and then calls onResume, which reloads the selected row, relabels the time button, enables the
 * controls and rebuilds the list. The selected id, the timestamp and the scroll position are
 * static, so they are shared by all instances and outlive the view. The list and the item-click
 * handler run the same filtered, sorted query, so a clicked position indexes the same row.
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

@SuppressWarnings("deprecation")
public class FragmentBefundeKonsileAugenheilkunde extends Fragment implements View.OnClickListener{

	public interface OnItemSelectedListener {
		void onFragmentBefundeKonsileAugenheilkundeItemSelectedListener(int index);
	}
	private OnItemSelectedListener listener;
	
	private View	view;
	private Button	but01, but02, but03, but04;
    private EditText     et01;
    /**
     * Id of the selected row; 0 means nothing is selected and the next save inserts a new row.
     * Being static, it also drives the "> " marker in the list.
     */
    private static long  lID_Befund = 0;
    private Locale       local;
	/**
	 * Timestamp of the entry being edited. It is written into data1..data5 on save and shown on
	 * but04; onCreateView resets it to the current time.
	 */
	private static Calendar calZeitpunkt;
    /**
     * Set by the time dialog so that the next onResume keeps the picked time instead of reloading
     * the stored one.
     */
    private boolean      bZeitNeu = false;
	/**
	 * First visible list position and its pixel offset, saved by the scroll listener and restored
	 * after each list rebuild.
	 */
	private static int top=0,index=0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_konsile_augenheilkunde, container,false);
	
    	but01    = (Button)view.findViewById(R.id.b_hinzufuegen);
    	but01.setOnClickListener( this );
    	but02    = (Button)view.findViewById(R.id.b_speichern);
    	but02.setOnClickListener( this );
    	but03    = (Button)view.findViewById(R.id.b_loeschen);
    	but03.setOnClickListener( this );
    
    	et01 = (EditText)view.findViewById(R.id.et_befund);
    	
        but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener( this );
    	
    	// aktuelle Uhrzeit bestimmen
        local = Locale.getDefault();
    	// Each new view starts from the current time; a selected row's stored time replaces it in
    	// onResume.
    	calZeitpunkt = Calendar.getInstance(local);
		
		return view;
	}
	
	public void onResume() {
	    super.onResume();

	    // bedienbare Elemente generell ausgrauen
	    but01.setClickable(false);  but01.setBackgroundColor(Color.rgb(255,255,255));  but01.setTextColor(Color.rgb(255,255,255));
	    but02.setClickable(false);  but02.setBackgroundColor(Color.rgb(255,255,255));  but02.setTextColor(Color.rgb(255,255,255));
	    but03.setClickable(false);  but03.setBackgroundColor(Color.rgb(255,255,255));  but03.setTextColor(Color.rgb(255,255,255));
	    // The buttons get white text on a white background, which hides them; the text field and
	    // the time button are disabled instead.
	    et01.setEnabled(false);
		but04.setEnabled(false);
		
		// Cleared first so that the field ends up empty when nothing is selected or the selected
		// row is missing.
		et01.setText("");
	    Cursor      c;
		
	    if (lID_Befund != 0) {
	    	//   ein Befund ist ausgewählt
	    	c = StartActivity.dbConn.query(true, "befunde_konsile",                         			// Tabelle
	                new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},			// Spalten
	                "_id = ? AND pat_id = ?",  												// Bedingung
	                new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},	// Selektionsargumente
	                null, null, null, null);
			// The query also requires the current patient, so an id left over from another patient
			// finds nothing and is reset to 0.
			if (c.moveToFirst()) {
				// Befund gefunden
        		et01.setText(c.getString(1));
        	    et01.setSelection(et01.getText().length());
        	    if(bZeitNeu == false) {
        	    	// Columns 2..6 are data1..data5 (day, month, year, hour, minute); set takes
        	    	// the year first, hence the order 4, 3, 2, 5, 6. This is skipped right after
        	    	// the time dialog picked a new time.
        	    	calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
        	    }
        	    // Reset so that later refreshes load the stored time again.
        	    bZeitNeu = false;
			}
			else {
				//   Befund ist nicht vorhanden
                lID_Befund = 0;
			}
	        c.close();
	    }   // Befund ausgewählt

	    // Pads the minute to two digits, so hour 14 and minute 5 show as 14:05; Calendar.MONTH is
	    // 0-based, so 1 is added for display.
	    if (calZeitpunkt.get(Calendar.MINUTE) > 9) {  
	    	but04.setText(calZeitpunkt.get(Calendar.DATE)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE) );
        } else {
        	but04.setText(calZeitpunkt.get(Calendar.DATE)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE) );
        }

        // Add, save, the text field and the time button work only with a patient selected; delete
        // additionally needs a selected row.
        if (StartActivity.lID_Patient != 0) {
            // bedienbare Felder für Eingabe frei geben
            but01.setClickable(true);  but01.setBackgroundColor(Color.rgb(238,255,238));  but01.setTextColor(Color.rgb(0,0,0));
            but02.setClickable(true);  but02.setBackgroundColor(Color.rgb(238,255,238));  but02.setTextColor(Color.rgb(0,0,0));
    	    et01.setEnabled(true);
			but04.setEnabled(true);
			if (lID_Befund != 0) {
		        but03.setClickable(true);  but03.setBackgroundColor(Color.rgb(255,238,238));  but03.setTextColor(Color.rgb(0,0,0));
			}
        }   // bedienbare Dialogfelder anzeigen        
        
     // Liste befüllen (ListView und Adapter)
        ArrayList<BefundeArray> menue;
        final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
        menue=GetBefundeArray();
		BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
		lv1.setAdapter(adapter);
		lv1.setDividerHeight(3);
		// Restores the scroll position saved by the scroll listener, because setting a new adapter
		// starts the list at the top.
		lv1.setSelectionFromTop(index,top);
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
		    	Cursor c;
				// Same filter and sort order as GetBefundeArray, so myItemInt points at the row
				// the user clicked.
				c = StartActivity.dbConn.query(true, "befunde_konsile",
                        new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},			// Spalten
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 			// Bedingung
                        new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"},		// Selektionsargumente
                        null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);		// Gruppierung, Zusatz (Having), Sortierung
                
				// A position outside the result leaves the selection unchanged.
				if(c.moveToPosition(myItemInt)) {
					lID_Befund = c.getLong(0);
					onResume();
				}
				c.close();
				onResume();
			}
		});
		
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		    }

		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {
		        // Saves the position and offset whenever the scroll state changes; v is null for
		        // an empty list, which gives offset 0.
		        index = lv1.getFirstVisiblePosition();
		    	View v = lv1.getChildAt(0);
		        top = (v == null) ? 0 : v.getTop();
		    }
		});

	}
	
	public void onPause() {
        super.onPause();
	}
	
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeKonsileAugenheilkunde newInstance() {
		Bundle init = new Bundle();
		FragmentBefundeKonsileAugenheilkunde fragment = new FragmentBefundeKonsileAugenheilkunde();
		fragment.setArguments(init);
		return fragment;
	}
	
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int item) {
		listener.onFragmentBefundeKonsileAugenheilkundeItemSelectedListener(item);
	}
	
    public void onClick(View v) {
        	
    	// Each branch compares the clicked view with a freshly looked-up button, so exactly one
    	// branch matches per click.
    	if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
			// Clears the selection so that the next save inserts a new row, and restarts the time
			// at now.
			lID_Befund = 0;
	    	calZeitpunkt = Calendar.getInstance();
	    	et01.setText("");
	        onResume();
        }   // Button "Hinzu" gedrückt
    	
    	if (v.equals(view.findViewById(R.id.b_speichern))) {
    		// An empty text is rejected with an error dialog, and nothing is written.
    		if( et01.getText().toString().equals("") ) {
    			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    			alertDialog.setTitle(getString(R.string.fehler_0));
    	        alertDialog.setMessage(getString(R.string.fehler_19));  
    	        // OK-Button (positive)
    	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int which) {
    	               alertDialog.cancel();
    	            }
    	        });
    	        alertDialog.show();
    		}
    		else {
	            // geänderte / neue Daten abspeichern
	            ContentValues werte = new ContentValues();
	            werte.put("pat_id", StartActivity.lID_Patient);
	            // The type ids are stored as the strings "1" and "0", matching the selection
	            // arguments of the list queries.
	            werte.put("typ_id1", Long.toString(1));
	            werte.put("typ_id2", Long.toString(0));
	            werte.put("data1", calZeitpunkt.get(Calendar.DATE));
	            // The month is stored 0-based as Calendar returns it; the list and the button
	            // label add 1 when displaying.
	            werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
	            werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
	            werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	            werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
	            werte.put("text1", et01.getText().toString());
	            // A nonzero id updates that row by _id alone; otherwise a new row is inserted and
	            // its id is looked up below, so later saves update it.
	            if(lID_Befund != 0) {
	            	// Update durchführen
	            	StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
	            }
	            else {
	            	StartActivity.dbConn.insert("befunde_konsile", null, werte);
	            	// Neue ID Ermitteln
	            	Cursor      c;
	            	// The new row's ID is taken as the last row of this patient's Augenheilkunde
	            	// findings in _id-sorted query order; this relies on the row just inserted
	            	// coming back last.
	            	c = StartActivity.dbConn.query(true, "befunde_konsile",                         			// Tabelle
			                new String[] {"_id", "pat_id", "typ_id1", "typ_id2"},			// Spalten
			                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",  												// Bedingung
			                new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"},	// Selektionsargumente
			                null, null, "_id", null);
					if (c.moveToLast()) {
						lID_Befund = c.getLong(0);
					}
				c.close();	
				}

	            // After the write, StartActivity.iLetztesFragment is passed to the menu fragment's
	            // updateDetail, and onResume then redraws this view with the new marker.
	            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	            onResume();                // Refresh anfordern
    		}
        }   // Button "Speichern" gedrückt
    	
    	if (v.equals(view.findViewById(R.id.b_loeschen))) {
    		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
    		alertDialog.setTitle(getString(R.string.frage_0));
	        alertDialog.setMessage(getString(R.string.frage_4));  
	        // Ja-Button (positive)
	        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int which) {
	        		// Deletes the selected row by id; the selection and the time are then reset as
	        		// for a new entry.
	        		StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] {Long.toString(lID_Befund)});
	            	lID_Befund = 0;
					alertDialog.cancel();
			    	calZeitpunkt = Calendar.getInstance(local);
	        		StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	            	onResume();
	            }
	        });
	 
	        // Abbruch-Button (negative)
	        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,  getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int which) {
	                    alertDialog.cancel();
	            }
			});
	        alertDialog.show();
    	}   // Button "Löschen" gedrückt

    	if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
			final Dialog dialog = new Dialog( getActivity() );
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
                  
			// Only the two buttons close the dialog; back and outside touches are ignored.
			dialog.setCancelable(false);
            
			// Button grafisch einrichten
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238,255,238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255,238,238));
            				
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DATE));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// For a new entry the minute is rounded down to a quarter hour: 37 becomes
				// 37/15*15 = 30.
				tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE)/15*15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DATE));					
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));					
			}
			but1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the picked date and time; DatePicker months are 0-based like
					// Calendar's, so no conversion is needed.
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					bZeitNeu=true;
					// onResume clears the text field and reloads the stored text, so the unsaved
					// text is kept here and put back afterwards; bZeitNeu makes that onResume keep
					// the picked time.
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
    	}   // Button "Zeitpunkt" gedrückt

    }
    
	/**
	 * Builds one list entry per matching row, newest first by year, month, day, hour and minute,
	 * with "> " in front of the selected row. For example, data1=3, data2=0, data4=9 and data5=5
	 * give the label 3.1.<year> / 9:05, and the title is text1.
	 */
	private ArrayList<BefundeArray> GetBefundeArray() { 
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		String strHelper;
		Cursor 	c;
		c = StartActivity.dbConn.query(true, "befunde_konsile",
                new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},			// Spalten
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 			// Bedingung
                new String[] {Long.toString(StartActivity.lID_Patient), "1", "0"},		// Selektionsargumente
                null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);		// Gruppierung, Zusatz (Having), Sortierung
        
		if (c.moveToFirst()) {
			do {
				BefundeArray ba = new BefundeArray();
				strHelper = "";
				if (c.getLong(0) == lID_Befund) {
					strHelper += "> ";
				}
				strHelper+=c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
				// Minutes below 10 get a leading zero, the same padding as the time button label.
				if (c.getInt(8)<10) {
					strHelper+=":0";
				} else {
					strHelper+=":";
				}
				strHelper+=c.getString(8);
				ba.setDatum(strHelper);
				ba.setTitel(c.getString(9));
				menue.add(ba);
			} while (c.moveToNext());
		}
		c.close();		
		return menue;
	
	}

}
