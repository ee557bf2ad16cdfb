/*
 * Shows, edits and deletes the urology consult findings of the current patient, stored as rows of
 * the befunde_konsile table with typ_id1 4 and typ_id2 0. onResume is the central refresh: it
 * locks all controls, reloads the selected finding from the database, redraws the time button,
 * unlocks the controls when a patient is set, and rebuilds the list. Each click handler changes
 * the static selection or time state and then calls onResume again to redraw. The database handle,
 * current patient id and menu fragment are static members of StartActivity, so that activity must
 * have set them before this fragment resumes.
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

/**
 * Handles the clicks of its four buttons itself: onClick tells them apart by comparing the clicked
 * view with each button looked up again from the inflated layout.
 */
public class FragmentBefundeKonsileUrologie extends Fragment implements View.OnClickListener {
	
	private	Button 				but01, but02, but03, but04;
	private View 			 	view;	
	private EditText			et01;
	private OnItemSelectedListener listener;
	/**
	 * Id of the selected finding, with 0 meaning none or a new unsaved one. Because it is static,
	 * the selection is shared by all instances and outlives a recreated fragment.
	 */
	private static long			lID_Befund		= 0;
	/**
	 * True only while the time dialog's confirm handler runs onResume, so that the time just
	 * picked is not overwritten by the time stored in the database.
	 */
	private boolean				bZeitNeu		= false;
	private Locale              local;
	/**
	 * Time of the finding being edited. Saving splits it into data1 to data5 as day, zero-based
	 * month, year, hour and minute.
	 */
	private static Calendar     calZeitpunkt;
	/**
	 * top and index hold the list's first visible row and its pixel offset, so the list rebuilt in
	 * onResume scrolls back to where the user left it.
	 */
	private static int			top				= 0;
	private static int			index			= 0;
	
	public FragmentBefundeKonsileUrologie() {
		// Required empty public constructor
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        /** Get the view from befunde_konsile_urologie.xml */
        view = inflater.inflate(R.layout.befunde_konsile_urologie, container, false);
        
    	/** Button hinzufuegen einrichten */
    	but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
    	but01.setOnClickListener(this);
    	
    	/** Button speichern einrichten */
    	but02 = (Button) view.findViewById(R.id.b_speichern);
    	but02.setOnClickListener(this);
    	
    	/** Button loeschen einrichten */
    	but03 = (Button) view.findViewById(R.id.b_loeschen);
    	but03.setOnClickListener(this);
    	
    	/** EditText fuer Einzugebene Zeichen vorbereiten */
    	et01 = (EditText) view.findViewById(R.id.et_befund);
    	
    	/** Button Zeitpunkt einrichten */
    	but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
    	but04.setOnClickListener(this);
    	
    	/** Aktuellen Zeitpunkt setzen und local einrichten */
    	local		= Locale.getDefault();
		// Reset to the current time each time the view is created, since the static value could
		// otherwise carry over from an earlier instance.
		calZeitpunkt	= Calendar.getInstance(local);
    	
    	return view;   
    }

    @Override
    public void onResume() {
    	super.onResume();
    	
    	/** Alle Buttons unsichtbar machen / EditText sperren */
    	but01.setClickable(false);
    	but01.setBackgroundColor(Color.rgb(255,255,255)); // Hintergrundfarbe auf Weiss
    	but01.setTextColor(Color.rgb(255,255,255)); // Textfarbe auf weiss, Button sieht leer aus!
    	but02.setClickable(false);
    	but02.setBackgroundColor(Color.rgb(255,255,255)); // Hintergrundfarbe auf Weiss
    	but02.setTextColor(Color.rgb(255,255,255)); // Textfarbe auf weiss, Button sieht leer aus!
    	but03.setClickable(false);
    	but03.setBackgroundColor(Color.rgb(255,255,255)); // Hintergrundfarbe auf Weiss
    	but03.setTextColor(Color.rgb(255,255,255)); // Textfarbe auf weiss, Button sieht leer aus!
    	et01.setEnabled(false);
    	but04.setEnabled(false);
    	
    	/** Alle Textfelder leeren */
    	et01.setText("");
    	
		/** Wenn Aktueller Befund nicht 0 ist -> Befund mit der ID x aus DB laden */
		if (lID_Befund != 0) {
			// Filtering on pat_id as well means that a selection left over from another patient
			// finds no row, and lID_Befund then falls back to 0 below.
			Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
				new String[]{"_id","text1","data1","data2","data3","data4","data5","pat_id"},
				"_id = ? AND pat_id = ?",
				new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);	
			if (c.moveToFirst()) {
				et01.setText(c.getString(1));
				et01.setSelection(et01.getText().length()); //Fokus an das Ende des Textes setzen
				
				if (bZeitNeu == false) {
					// Columns 4, 3, 2, 5 and 6 are data3, data2, data1, data4 and data5, which
					// matches the order Calendar.set(year, month, day, hour, minute) expects.
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				
				bZeitNeu	= false;
			} else {
				lID_Befund = 0;
			}
			c.close();
		}
		
		// Minutes below 10 get a leading zero, so hour 8 and minute 5 show as "8:05". The month is
		// stored zero-based, so 1 is added for display.
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH) + 1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
		} else {
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH) + 1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
		}
    	
    	/** Wenn ein Patient eingetragen ist */
    	if (StartActivity.lID_Patient != 0) {
    		/** Button hinzufuegen auf sichtbar stellen */
    		but01.setClickable(true);
    		but01.setBackgroundColor(Color.rgb(238,255,238)); // Hintergrundfarbe auf hellgruen
    		but01.setTextColor(Color.rgb(0,0,0)); // Textfarbe auf schwarz
    		
    		/** Button speichern auf sichtbar stellen */
    		but02.setClickable(true);
    		but02.setBackgroundColor(Color.rgb(238,255,238)); // Hintergrundfarbe auf hellgruen
    		but02.setTextColor(Color.rgb(0,0,0)); // Textfarbe auf schwarz,
    		
    		/** EditText einrichten */
    		et01.setEnabled(true);
    		
    		/** Button Zeitpunkt aktivieren */
    		but04.setEnabled(true);
    		
    		/** Wenn in der Datenbank ein Befund eingetragen wurde */
    		if (lID_Befund != 0) {
    			/** Button loeschen sichtbar machen */
    			but03.setClickable(true);
    			// The delete button is unlocked only when a stored finding is selected, so the
    			// delete dialog is only reachable with a non-zero id.
    			but03.setBackgroundColor(Color.rgb(255,238,238)); // Hintergrundfarbe auf hellrot
    			but03.setTextColor(Color.rgb(0,0,0)); // Textfarbe auf schwarz
    		}
    	}
    	
        /** Listview vorbereiten */
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The list is rebuilt on every onResume, so a save, a delete or a change of the "> "
        // marker shows up at once.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        // Restores the scroll position recorded by the scroll listener below.
        lv1.setSelectionFromTop(index, top);
        
        /** Listener auf Listview einrichten */
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {				
				// Uses the same filter and sort order as GetBefundeArray, so the clicked position
				// myItemInt points to the same row the list shows there.
				Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
					new String[]{"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
					new String[] {Long.toString(StartActivity.lID_Patient), "4", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
					if (c.moveToPosition(myItemInt)) {
						lID_Befund = c.getLong(0);
						onResume();
					}
				c.close();
				onResume();
			}
        });
        
        /** Listener fuer aktuelle Scrollposition */
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) { }

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
						// Recorded on every scroll state change. getChildAt(0) returns null when
						// the list has no visible rows, and the offset then falls back to 0.
						index = lv1.getFirstVisiblePosition();
				        View v = lv1.getChildAt(0);
				        top = (v == null) ? 0 : v.getTop();   
			}
		});
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    

    /** Neuen Fragment erstellen und Argumente zurueckgeben */
    public static FragmentBefundeKonsileUrologie newInstance() {
        Bundle args = new Bundle();

        FragmentBefundeKonsileUrologie fragment = new FragmentBefundeKonsileUrologie();
        fragment.setArguments(args);

        return fragment;
    }
    
    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
    
    public interface OnItemSelectedListener {
		public void onFragmentBefundeKonsileUrologieItemSelectedListener(int item);
	}
	
	public void updateDetail(int item) {
		listener.onFragmentBefundeKonsileUrologieItemSelectedListener(item);
	}

	@Override
	public void onClick(View v) {
		/** HINZUFUEGEN */
		if (v.equals( (Button) view.findViewById(R.id.b_hinzufuegen) ) ) {
			// Adding only clears the selection, time and text. Nothing is written to the database
			// until Save is pressed.
			lID_Befund	= 0;
			calZeitpunkt = Calendar.getInstance();
			et01.setText("");
			onResume();
		}
		
		/** SPEICHERN */
		if (v.equals( (Button) view.findViewById(R.id.b_speichern) ) ) {
			
			/** Sollte das Editfeld leer sein -> Fehlermeldung anzeigen */
			if (et01.getText().toString().equals("")) {
				// Saving is refused while the text field is empty, and a dialog reports the error
				// instead.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
					}
				});
			
				alertDialog.show();
				
				/** Editfeld ist NICHT leer */
			} else {
			
				/** Daten in die ContentValues speichern und danach speichern */
				ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				// typ_id1 and typ_id2 are stored as "4" and "0", the same values every query here
				// filters on.
				werte.put("typ_id1", Long.toString(4));
				werte.put("typ_id2", Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				// The month is stored zero-based, as Calendar returns it, and every display adds
				// 1.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				
				if (lID_Befund != 0) {
					StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?",new String[] {Long.toString(lID_Befund)});
				} else {
					StartActivity.dbConn.insert("befunde_konsile", null, werte);
					// The id of the new row is found as the highest _id among this patient's
					// urology findings: the query sorts by _id ascending and moveToLast takes the
					// last one. For example, with existing ids 3 and 7 and a new row 12,
					// lID_Befund becomes 12.
					Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
							new String[]{"_id","pat_id","typ_id1","typ_id2"},
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
							new String[] {Long.toString(StartActivity.lID_Patient), "4", "0"}, null, null, "_id", null);			
							if (c.moveToLast()) {							
								lID_Befund	= c.getLong(0);
							}
					c.close();
				}
				// Refreshes the menu fragment for the last shown fragment index, then redraws this
				// view so the list and the delete button reflect the save.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				onResume();
			}
		}
		
		/** LOESCHEN */
		if (v.equals( (Button) view.findViewById(R.id.b_loeschen) ) ) {
			/** Zur Sicherheit noch nachfragen: Ja / Nein */
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The row is removed only after OK is pressed. The negative button just closes
					// the dialog and leaves the selection unchanged.
					StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] {Long.toString(lID_Befund)});
					lID_Befund		= 0;
					alertDialog.cancel();
					// The time is reset to now, so the next new finding starts at the current
					// time.
					calZeitpunkt	= Calendar.getInstance(local);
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
		
		/** Zeitpunkt */
		if (v.equals( (Button) view.findViewById(R.id.b_zeitpunkt) ) ) {    	
		    final Dialog dialog = new Dialog(getActivity());
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.dialog_zeitpunkt);
		    // The dialog cannot be dismissed with Back or by tapping outside it; only its two
		    // buttons close it.
		    dialog.setCancelable(false);
		    
		    /** Datepicker Objekt laden */
		    final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
		    
		    /** Timepicker Objekt laden */
		    final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
		    tp1.setIs24HourView(true);
		    	    
		    /** Button uebernehmen bearbeiten */
		    Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
		    but1.setBackgroundColor(Color.rgb(238,255,238)); // Hintergrundfarbe auf hellgruen
		    
		    /** Button abbrechen bearbeiten */
		    Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
		    but2.setBackgroundColor(Color.rgb(255,238,238)); // Hintergrundfarbe auf hellrot
		    
		    /** Wenn Befund neu ist, dann aktueller Zeitpunkt eintragen */
		    if (lID_Befund == 0) {
		    	// A new finding starts at the current time. calZeitpunkt is changed only when the
		    	// dialog is confirmed.
		    	Calendar calJetzt	= Calendar.getInstance(local);
	    		dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
	    		tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
	    		// Integer division rounds the minute down to a quarter hour, so 37 gives 37 / 15 =
	    		// 2 and then 2 * 15 = 30.
	    		tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
	    	/** Sonst gespeicherten Zeitpunkt des Befundes eintragen */
		    } else {
		    	dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
	    		tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
	    		tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
		    }
		    
		    /** Klick Event fuer den Button uebernehmen */
		    but1.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	// Only confirming writes the picked values into calZeitpunkt.
		        	calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
		        	bZeitNeu	= true;
		        	// onResume clears the text field and reloads the stored text, so unsaved
		        	// typing is kept in strText and written back after the redraw, with the cursor
		        	// placed at the end.
		        	String strText = et01.getText().toString();
		        	onResume();
		        	bZeitNeu	= false;
		        	et01.setText(strText);
		        	et01.setSelection(et01.getText().length());
		            dialog.cancel();
		        }
		    });
		    
		    /** Klick Event fuer den Button abbrechen */
		    but2.setOnClickListener(new View.OnClickListener() {
		    	@Override
		        public void onClick(View v) {
		    		dialog.cancel();
		        }
		    });
		    
		    dialog.show();
		}
	}

	private ArrayList<BefundeArray> GetBefundeArray() {
    	/** Kompletes Menue erstellen und im 'ArrayList<BefundeArray> menue' speichern */
    	ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
    	
    	/** Datenbankabfrage Befunde */
		Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
				new String[]{"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"},
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] {Long.toString(StartActivity.lID_Patient), "4", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
		
		// Rows arrive newest first, ordered by year, month, day, hour and minute in descending
		// order, and each row becomes one list entry.
		if (c.moveToFirst()) {			
			do	{				
				BefundeArray ba = new BefundeArray();
				
				String	strHelper = "";
				// Marks the selected finding with "> " in front of its date.
				if (c.getLong(0) == lID_Befund) {
					strHelper	= "> ";
				}
				// Columns 4 to 8 are data1 to data5. A row with data1 5, data2 2, data4 14 and
				// data5 7 gives day 5, month 3 and the time 14:07 after the padding below.
				strHelper	= strHelper + c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
				if (c.getInt(8) < 10) {
					strHelper	= strHelper + ":0";
				} else {
					strHelper	= strHelper + ":";
				}
				strHelper	= strHelper+c.getString(8);				
				ba.setDatum(strHelper);
				
				// The finding's text1 becomes the entry's title.
				ba.setTitel(c.getString(9));
				
				menue.add(ba);
			}
			while (c.moveToNext());
		}
		c.close();
		
    	return menue;
    }
    
}
