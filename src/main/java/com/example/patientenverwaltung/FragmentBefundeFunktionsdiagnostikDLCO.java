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

public class FragmentBefundeFunktionsdiagnostikDLCO extends Fragment implements View.OnClickListener {

	/**
	 * Static, so the selected record, the list scroll position and the time outlive a new instance
	 * of this fragment; 0 always means that no record is selected.
	 */
	private static long lID_Befund = 0;
	private static int top = 0;
	private static int index = 0;
	
	private Button but01;
	private Button but02;
	private Button but03;
	private Button but04;
	
	private EditText et01;
	
	private View view;
	private OnItemSelectedListener listener;
	
	/**
	 * Static and shared by all instances; it is replaced with the system time on add and on
	 * delete.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	private boolean bZeitNeu = false;
	
	public interface OnItemSelectedListener {
		// Dieses Interface muss in der Activity umgesetzt werden
		public void onFragmentBefundeFunktionsdiagnostikDLCOItemSelectedListener(int item);
	}
	
	public FragmentBefundeFunktionsdiagnostikDLCO() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Hier wird das Layout des Fragments erzeugt
		view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_dlco, container, false);	
		
		but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
		but01.setOnClickListener(this);
		
		but02 = (Button) view.findViewById(R.id.b_speichern);
		but02.setOnClickListener(this);
		
		but03 = (Button) view.findViewById(R.id.b_loeschen);
		but03.setOnClickListener(this);
		
		et01 = (EditText) view.findViewById(R.id.et_befund);
		
		but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
		but04.setOnClickListener(this);
		
		// Zur Bestimmung der Systemzeit
		local = Locale.getDefault();
		calZeitpunkt = Calendar.getInstance(local);
		
		return view;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// Alle Elemente ausgrauen, die nur freigeschalten werden sollen, wenn ein Patient aktiv ist
		// Button Hinzufügen
		but01.setClickable(false);
		// White text on a white background makes the inactive buttons invisible, and
		// setClickable(false) also ignores their clicks.
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		// Button Speichern
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		// Button Löschen
		but03.setClickable(false);
		but03.setBackgroundColor(Color.rgb(255, 255, 255));
		but03.setTextColor(Color.rgb(255, 255, 255));
		// EditText
		et01.setEnabled(false);
		// Zeitpunkt
		but04.setEnabled(false);
		
		// EditText auf leer setzen
		et01.setText("");
				
		// The record is loaded only if it belongs to the active patient as well; if no row
		// matches, the selection is reset to 0 and the delete button stays inactive.
		if (lID_Befund != 0) {
			
			// Befund laden
			Cursor c = StartActivity.dbConn.query(true, "befunde", 
					new String[] {"_id","text1","data1","data2","data3","data4","data5","pat_id"}, 
					"_id = ? AND pat_id = ?", 
					new String[] {Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, null, null, null, null);	
			if (c.moveToFirst()) {
				// Werte in et01 schreiben
				et01.setText(c.getString(1));
				//Cursor im EditText ans Ende setzten
				et01.setSelection(et01.getText().length());
				// Sofern noch kein neuer Zeitpunkt hinzugefügt wurde, wird hier der Zeitpunkt eingesetzt
				if (bZeitNeu == false) {
					// Zeitpunkt aus Datenbank setzen
					calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
				}
				// The flag covers only one pass: a time picked in the dialog survives this reload
				// from the database, and any later resume takes the stored time again.
				bZeitNeu = false;
			} else {
				// Kein Eintrag zur ID_Befund in der Datenbank
				lID_Befund = 0;
			}
			c.close();		
		}
		
		// Button Zeitpunkt beschriften
		if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
			but04.setText(String.valueOf(calZeitpunkt.get(Calendar.DAY_OF_MONTH)) + "." + String.valueOf(calZeitpunkt.get(Calendar.MONTH) + 1) + "." +
					String.valueOf(calZeitpunkt.get(Calendar.YEAR)) + " / " + String.valueOf(calZeitpunkt.get(Calendar.HOUR_OF_DAY)) + ":" +
					String.valueOf(calZeitpunkt.get(Calendar.MINUTE)));
		} else {
			but04.setText(String.valueOf(calZeitpunkt.get(Calendar.DAY_OF_MONTH)) + "." + String.valueOf(calZeitpunkt.get(Calendar.MONTH) + 1) + "." +
					String.valueOf(calZeitpunkt.get(Calendar.YEAR)) + " / " + String.valueOf(calZeitpunkt.get(Calendar.HOUR_OF_DAY)) + ":0" +
					String.valueOf(calZeitpunkt.get(Calendar.MINUTE)));
		}
		
		// Elemente freischalten
		if (StartActivity.lID_Patient != 0) {
			// Button Hinzufügen
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			// Button Speichern
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(238, 255, 238));
			but02.setTextColor(Color.rgb(0, 0, 0));
			// EditText
			et01.setEnabled(true);
			// Zeitpunkt
			but04.setEnabled(true);
			// Button Löschen
			if (lID_Befund != 0) {
				// Delete is only enabled when both a patient and a saved record are selected.
				but03.setClickable(true);
				but03.setBackgroundColor(Color.rgb(255, 238, 238));
				but03.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		
		// ListView
		ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		// Alle Befunde als ArrayList erzeugen
		ArrayList<BefundeArray> menue = GetBefundeArray();
		// Adapter starten
		lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
		lv1.setDividerHeight(3);
		
		// Listenposition wiederherstellen
		lv1.setSelectionFromTop(index, top);
		
		// Aktion, wenn ein Item im Listbox geklickt wird
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {	
            		        	
            	// Datensatz laden
            	Cursor c = StartActivity.dbConn.query(true, "befunde", 
    					new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
    					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
    					new String[] {Long.toString(StartActivity.lID_Patient), "12", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null); 
    			// myItemInt is a list position, so this query must use the same filter and the
    			// same ORDER BY as GetBefundeArray; if the two differ, a click selects a different
    			// record.
    			if (c.moveToPosition(myItemInt)) {
    				
    				// ID_Befund auf Befund setzen
    				lID_Befund = c.getLong(0);
    				
    				// Fragment aufrufen
    				onResume();
    			}
    			// onResume runs here again even when moveToPosition failed, so the list and
    			// buttons are always rebuilt after a click.
    			c.close();
    			
    			// Fragment aufrufen
				onResume();
            }
		});
		
		// Listenposition merken
		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Position merken
				index = lv1.getFirstVisiblePosition();
				View v = lv1.getChildAt(0);
				// With an empty list there is no child view, so the offset falls back to 0.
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
	
	public static FragmentBefundeFunktionsdiagnostikDLCO newInstance() {
		Bundle b = new Bundle();
		FragmentBefundeFunktionsdiagnostikDLCO fb = new FragmentBefundeFunktionsdiagnostikDLCO();
		fb.setArguments(b);	
		return fb;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int item) {
		// Übergibt die gewählte Option an die Activity
		listener.onFragmentBefundeFunktionsdiagnostikDLCOItemSelectedListener(item);
	}

	public void onClick(View v) {
		
		// Each button is matched by looking its view up again through the inflated layout, since
		// onClick serves all four buttons.
		if (v.equals((Button) view.findViewById(R.id.b_hinzufuegen))) {
			// lID_Befund auf 0
			lID_Befund = 0;
			
			// Uhrzeit und Datum wieder auf Systemzeit setzen
			calZeitpunkt = Calendar.getInstance();
			
			//  EditText löschen
			et01.setText("");
						
			// Fragment aufrufen
			onResume();
		}
		
		if (v.equals((Button) view.findViewById(R.id.b_speichern))) {
			
			// Wenn EditText leer ist, kann nicht gespeichert werden
			if (et01.getText().toString().equals("")) {
				
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				                alertDialog.cancel();
				            }
				        });
				alertDialog.show();
			} else {
			
				ContentValues werte = new ContentValues();
				
				werte.put("pat_id", StartActivity.lID_Patient);
				// typ_id1 12 and typ_id2 0 select this record type; the queries in this class
				// filter on these same values as strings.
				werte.put("typ_id1", Long.toString(12L));
				werte.put("typ_id2", Long.toString(0L));
				werte.put("data1", calZeitpunkt.get(Calendar.DATE));
				// Calendar.MONTH is zero-based, so data2 holds 0 for January; every reader adds 1
				// for display and passes it back unchanged to Calendar.set.
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				
				// An existing record is updated only by _id, while a new record is inserted with
				// the active patient's id.
				if (lID_Befund != 0) {
					// Wenn lID Befund ungleich 0 ist, also wenn der Befund schon besteht
					StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[] {Long.toString(lID_Befund)});
				} else {
					// Wenn ein neuer Eintrag hinzugefügt werden soll
					StartActivity.dbConn.insert("befunde", null, werte);
					
					// Aktuellen Eintrag (neu) laden, um die ID des Befunds zu erlangen (entspricht hier lID_Befund)
					Cursor c = StartActivity.dbConn.query(true, "befunde", 
							new String[] {"_id","pat_id","typ_id1","typ_id2"}, 
							"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", 
							new String[] {Long.toString(StartActivity.lID_Patient), "12", "0"}, null, null, "_id", null);	
					// moveToLast assumes the row just inserted comes last in a query with ORDER
					// BY _id; the sort in this query enforces that order.
					if (c.moveToLast()) {
						// ID_Befund auf den entsprechenden Eintrag setzen
						lID_Befund = c.getLong(0);
					}
					
					c.close();
				}
								
				// Menü neu laden
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				
				// Fragment neu aufrufen
				onResume();
			}
		}
		
		if (v.equals((Button) view.findViewById(R.id.b_loeschen))) {
			
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	// Befund wirklich löschen
			            	StartActivity.dbConn.delete("befunde", "_id = ?", new String[] {Long.toString(lID_Befund)});
							lID_Befund = (long) 0;
							
							// Dialog schließen
			                alertDialog.cancel();
							
							// Uhrzeit und Datum wieder auf Systemzeit setzen
							calZeitpunkt = Calendar.getInstance(local);
													
							// Menü neu laden
							StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
							
							// Fragment neu aufrufen
							onResume();
			            }
			        });
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Dialog schließen
		                alertDialog.cancel();
					}		
				});			
			alertDialog.show();
		}
		
		if (v.equals((Button) view.findViewById(R.id.b_zeitpunkt))) {
			
			// Dialog öffnen
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zeitpunkt);
			// Only the two buttons below close the dialog.
			dialog.setCancelable(false); // Dialog kann nicht durch zurück-Button geschlossen werden
			// Variable für DatePicker
			final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
			// Variable für TimePicker
			final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
			tp1.setIs24HourView(true);
			// Erster Button
			Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
			but1.setBackgroundColor(Color.rgb(238, 255, 238)); // Hintergrund des Button grün anzeigen
			// Zweiter Button
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238)); // Hintergrud des Button rot anzeigen
			
			// Setzt Zeitpunkt auf Systemzeit (Systemzeit von Android), wenn ein neuer Befund erstellt wird
			if (lID_Befund == 0) {
				Calendar calJetzt = Calendar.getInstance(local);
				dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
				// For a new record the minute is rounded down to a quarter hour, e.g. 14:37
				// becomes 14:30; an existing record keeps its exact minute.
				tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
			} else {
				dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
			}
			
			// Erster Button, schreibt die Daten
			but1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Werte in Kalendar schreiben
					calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
					
					// Stops onResume from overwriting the time just picked with the stored value
					// of the selected record.
					bZeitNeu = true;
					
					// Fragment aufrufen
					String strText = et01.getText().toString();
					onResume();
					bZeitNeu = false;
					et01.setText(strText);
					et01.setSelection(et01.getText().length());
					
					// Dialog schließen
					dialog.cancel();
				}
			});
			
			// Zweiter Button, schließt nur den Dialog ohne Ergebnis
			but2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Dialog schließen
					dialog.cancel();
				}
			});

			// Zeige Dialog auf dem Monitor
			dialog.show();
		}		
	}
	
/**
 * Builds the list rows for all records of this type belonging to the active patient, newest first
 * by year, month, day, hour and minute; the selected record is marked with a leading "> ". If
 * there are no rows, the list stays empty.
 */
private ArrayList<BefundeArray> GetBefundeArray() {
		
		// Initialisieren
		ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
		
		// Alle DLCO-Befunde des Patienten laden
		Cursor c = StartActivity.dbConn.query(true, "befunde", 
				new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
				"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
				new String[] {Long.toString(StartActivity.lID_Patient), "12", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null); 
		
		// Wenn Datensätze vorhanden sind
		if (c.moveToFirst()) {
			
			do {
				// Neues Array erzeugen
				BefundeArray ba = new BefundeArray();
				
				// String Helper als Hilfsvariable
				String strHelper = "";
				
				// Wenn aktueller Befund ausgewählt, ein Zeichen voranstellen
				if (c.getLong(0) == lID_Befund) {
					// Marks the selected record; with lID_Befund 0 no row is marked, because every
					// _id read here is compared against 0.
					strHelper += "> ";
				}
				
				// Datum hinzufügen
				strHelper += c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " + c.getString(7);
				// The minute is padded by hand so 9:05 shows as "9:05" rather than "9:5"; the day
				// and month get no padding.
				if (c.getInt(8) < 10) {
					strHelper += ":0";
				} else {
					strHelper += ":";
				}
				strHelper += c.getString(8);
				ba.setDatum(strHelper);
				
				// Befundtext als Titel setzen
				ba.setTitel(c.getString(9));
				
				// Alles zu dem Patienten in ein Array einfließen lassen
				menue.add(ba);
				
			} while (c.moveToNext()); // Loop bis alles durchsucht wurde
		}
		
		// Cursor schließen
		c.close();

		// Ergebnis zurückgeben
		return(menue);
	}
}
