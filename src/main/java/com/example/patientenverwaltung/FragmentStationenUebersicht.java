/*
 * Shows one ward's rooms, the patients of the selected room and a set of display switches in three
 * list views, all backed by the SQLite table station read through StartActivity.dbConn. In that
 * table, rows with typ 2 are rooms (zeiger = ward id, inhalt = name, anzahl = beds) and rows with
 * typ 3 place a patient (inhalt = pat_id) in a room (zeiger = room _id). The current selection
 * lives in static ids mirrored into StartActivity. onResume rebuilds every list, adapter and
 * listener from the database, and each handler that changes data or selection ends by calling
 * onResume again. Patient entries pull their detail text from many other tables, filtered by the
 * switches in StartActivity.arrayOptionen.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is itself the OnClickListener for the four action buttons; onClick tells them apart
 * by comparing the clicked view with a fresh lookup by id in view.
 */
public class FragmentStationenUebersicht extends Fragment implements OnClickListener {
	
	/**
	 * Root layout inflated in onCreateView; onResume and onClick look up their views in it, so
	 * both need onCreateView to have run first.
	 */
	private View view = null;
	/**
	 * The buttons are static, so every instance shares them and the latest onCreateView overwrites
	 * them. In onClick, but3 adds a room, but4 deletes the selected room, but5 assigns the
	 * selected patient to it and but6 removes him from it.
	 */
	private static Button but3;
	private static Button but4;
	private static Button but5;
	private static Button but6;
	

    //Listener zum Uebergeben von Daten an die MainActivity
    private OnItemSelectedListener listener;
    
    /**
     * Selected ward and room ids, with 0 meaning none. They are copied from StartActivity in
     * onCreateView and written back whenever the room selection changes, so the choice carries
     * over to a new instance.
     */
    static long lID_Station = 0;
    static long lID_Zimmer = 0;
    /**
     * lPosAlt and lPosNeu hold the _id of the two assignment rows swapped by the patient up/down
     * buttons, lPatAlt and lPatNeu the pat_id values they exchange, and lPat the pat_id picked by
     * a long press.
     */
    long lPosAlt = 0;
    long lPosNeu = 0;
    long lPat = 0;
    long lPatAlt = 0;
    long lPatNeu = 0;
    /**
     * lZimmer is the room picked by a long press; lZimmerAlt, lZimmerNeu and the Alt/Neu name and
     * bed fields carry the two room rows whose contents are swapped when a room moves up or down.
     */
    long lZimmer = 0;
    long lZimmerNeu = 0;
    long lZimmerAlt = 0;
	int iAnzahlBettenAlt = 0;
	int iAnzahlBettenNeu = 0;
	String strZimmerbezeichnungAlt = "";
	String strZimmerbezeichnungNeu = "";
	long lStationHelper = 0;
	String strStationHelper = "";
	/**
	 * Default locale, used for upper-casing names and headings and for the age calendars.
	 */
	Locale local;
	/**
	 * Set only in onCreate; the endoscopy, radiology, nuclear medicine, consult, other-findings
	 * and lab sections match rows against its day, month and year, so they keep using the day the
	 * fragment was created.
	 */
	Calendar calHeute;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
    	// Records this fragment as the most recent one with the value 0; the patient click handler
    	// passes StartActivity.iLetztesFragment on to menueFragment.updateDetail.
    	StartActivity.iLetztesFragment = 0;
        local = Locale.getDefault();
    	calHeute = Calendar.getInstance();
    }
    
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle b){
        
        // Only inflates the layout and wires the buttons; the lists are filled in onResume, which
        // the lifecycle runs after this.
        view = inflater.inflate(R.layout.fragment_stationen_uebersicht, container, false);
        
		but3 = (Button) view.findViewById(R.id.b_zimmer_hinzufuegen);
		but3.setOnClickListener(this);
		but4 = (Button) view.findViewById(R.id.b_zimmer_loeschen);
		but4.setOnClickListener(this);
		but5 = (Button) view.findViewById(R.id.b_patient_zuordnen);
		but5.setOnClickListener(this);
		but6 = (Button) view.findViewById(R.id.b_patient_entfernen);
		but6.setOnClickListener(this);
		
		// Takes the selection from StartActivity so a recreated fragment starts on the same ward
		// and room.
		lID_Station = StartActivity.lID_Station;
		lID_Zimmer = StartActivity.lID_Zimmer;


        return view;
    }


    /**
     * Rebuilds the whole screen: button states, the three list views, their adapters and all their
     * listeners. Click handlers call it directly after changing the database or the selection, so
     * each call re-queries everything and attaches fresh listeners; scroll positions saved in
     * StartActivity are restored so the rebuild does not jump to the top.
     */
    @Override
    public void onResume  () {
        super.onResume();
		
		
		//Buttons aktivieren
		
		but4.setBackgroundColor(Color.rgb(255, 255, 255));
		but5.setBackgroundColor(Color.rgb(255, 255, 255));
		but6.setBackgroundColor(Color.rgb(255, 255, 255));
		
		// With white text on a white background, but4 to but6 start out unreadable; the checks
		// below recolour only those that the current selection allows.
		but4.setTextColor(Color.rgb(255, 255, 255));
		but5.setTextColor(Color.rgb(255, 255, 255));
		but6.setTextColor(Color.rgb(255, 255, 255));
		
		// but3 needs a ward, but4 a ward and a room, and but5 additionally a selected patient;
		// because the checks are nested, a room without a ward enables nothing. but6, and a second
		// check on but5, are handled in GetPatientArray, because they depend on whether the
		// selected patient is already in this room.
		if (lID_Station != 0) {
			
			but3.setClickable(true);
			but3.setBackgroundColor(Color.rgb(238, 255, 238));
			but3.setTextColor(Color.rgb(0, 0, 0));

			if (lID_Zimmer != 0) {
				
				but4.setClickable(true);
				but4.setBackgroundColor(Color.rgb(255, 238, 238));
				but4.setTextColor(Color.rgb(0,0,0));
				
				if (StartActivity.lID_Patient != 0) {
				but5.setClickable(true);
				but5.setBackgroundColor(Color.rgb(238, 255, 238));
				but5.setTextColor(Color.rgb(0, 0, 0));
				}
			}
		}
		
		//Pflegestationen-Zimmer-Listview befuellen
		
    	ListView lv2 = (ListView) view.findViewById(R.id.lv_zimmer);
		
		// Adapter rows follow the order of the typ 2 query, and the room click handlers rely on
		// that when they map a list position back to a cursor row.
		ArrayList<ZimmerArray> menueZimmer;
		menueZimmer = GetZimmerArray();
		lv2.setAdapter(new ZimmerAdapter(getActivity(), menueZimmer));
		
		//Position des Listviews aus letzten Durchgang einstellen
		lv2.setSelectionFromTop(StartActivity.iZimmerIndex, StartActivity.iZimmerTop);
		
        // The position is saved only when the scroll state changes, which is enough for the next
        // rebuild in onResume to restore the first visible row and its pixel offset.
        lv2.setOnScrollListener(new OnScrollListener() {

        	@Override
        	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        		
        		//Nicht benutzt
        	}

        	@Override
        	public void onScrollStateChanged(AbsListView view,int scrollState) {
        		
        		//Position des Listviews merken, um beim Neuanlegen die Map an die 
        		//alte Position scrollen zu koennen
        		StartActivity.iZimmerIndex = lv2.getFirstVisiblePosition();
        		View v = lv2.getChildAt(0);
        		// An empty list has no child at index 0, so the offset falls back to 0.
        		StartActivity.iZimmerTop = (v == null) ? 0 : v.getTop();
        	}
        });
		
		//Bei Tippen in einen Listview-Eintrag...
        
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> myAdapter, final View myView, final int myItemInt, long myLng) {
				
				  // Runs the same query as GetZimmerArray, so the clicked position is the cursor
				  // row of that room. Its _id becomes the selection here and in StartActivity; a
				  // position beyond the cursor leaves the selection unchanged.
				  Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
						    "_id",  
						    "typ",
						    "zeiger",
						    "inhalt" }, 
								"typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
				  
				  	//Das wievielte Element im Cursor wurde angeklickt?
				  
				  	if (c.moveToPosition(myItemInt)) {
				  
				  		lID_Zimmer = c.getLong(0);
				  		StartActivity.lID_Zimmer = lID_Zimmer;
				  }
				  
				  c.close();
				  
				  // Redraws so the '> ' marker and the buttons match the new room, and the patient
				  // list switches to that room's assignments.
				  onResume();
			}

		});
		
		//Bei langem Tippen in einen Listview-Eintrag...
		
		lv2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		
			public boolean onItemLongClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
			
				  // A long press puts the room into lZimmer for the dialog below; the '> '
				  // selection marker in the list stays where it was.
				  Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
						    "_id",  
						    "typ",
						    "zeiger",
						    "inhalt" }, 
								"typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
				  
				  //Das wievielte Element im Cursor wurde angeklickt?
				  
				  if (c.moveToPosition(position)) {
				  
					  lZimmer = c.getLong(0);
					  StartActivity.lID_Zimmer = lID_Zimmer;
				  }
			
				  c.close();
				  
				//Es oeffnet sich ein Dialog mit drei Buttons...
				  
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// dialog_up_down supplies three buttons (move up, move down and edit), and each of
				// them works on lZimmer.
				dialog.setContentView(R.layout.dialog_up_down);
	
				Button but01 = (Button) dialog.findViewById(R.id.b_up);
				Button but02 = (Button) dialog.findViewById(R.id.b_down);
				Button but03 = (Button) dialog.findViewById(R.id.b_edit);
				
				// Moving up swaps the contents of this room and of the room before it in query
				// order, instead of changing _id values; the patients are then repointed so that
				// they stay with their room's contents.
				but01.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
					
						// Both are reset, so a room that is already first or is not found leaves
						// lZimmerNeu at 0 and the update is skipped.
						lZimmerAlt = 0;
						lZimmerNeu = 0;
						
						Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
					      "_id",  
					      "typ",
					      "zeiger",
					      "inhalt",
					      "anzahl"}, 
							"typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
				    
							// Walks backwards from the last row; on the match it steps one row
							// back to read the neighbour. Example: rows 5 'A' and 7 'B' with a
							// long press on 7 give lZimmerAlt = 7 and lZimmerNeu = 5.
							if (c.moveToLast()) {
					    
								do {
									if (c.getLong(0) == lZimmer) {
										
										lZimmerAlt = c.getLong(0);
										strZimmerbezeichnungAlt = c.getString(3);
										iAnzahlBettenAlt = c.getInt(4);
										
										if (c.moveToPrevious()) {
											lZimmerNeu = c.getLong(0);
											strZimmerbezeichnungNeu = c.getString(3);
											iAnzahlBettenNeu = c.getInt(4);
										}
									}
								} while (c.moveToPrevious());
							}
					  
							c.close();

							if (lZimmerNeu != 0) {
								
								// The selection follows the moved contents: after the swap, row
								// lZimmerNeu holds the name and beds that were in lZimmerAlt.
								lZimmer = lZimmerNeu;
								lID_Zimmer = lZimmerNeu;
								StartActivity.lID_Zimmer = lID_Zimmer;
								
								// Row lZimmerAlt receives the neighbour's name and beds, and row
								// lZimmerNeu the moved room's; in the example, row 5 becomes 'B'
								// and row 7 becomes 'A'. The bed count is written as text.
								ContentValues werte = new ContentValues();
								werte.put("inhalt", strZimmerbezeichnungNeu);
								werte.put("anzahl", Integer.toString(iAnzahlBettenNeu));
								StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(lZimmerAlt)});

								ContentValues werte1 = new ContentValues();
								werte1.put("inhalt", strZimmerbezeichnungAlt);
								werte1.put("anzahl", Integer.toString(iAnzahlBettenAlt));
								
								StartActivity.dbConn.update("station", werte1, "_id = ?", new String[] {Long.toString(lZimmerNeu)});

								//Station im System "Patienten-Zimmer" dem System "Pflegestation-Zimmer" anpassen

						  		Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {
									      "_id",  
									      "typ",
									      "zeiger",
									      "inhalt",
									      "anzahl"}, 
											"typ = ?", new String[] {Long.toString(3)}, null, null, null, null);
						    
						  		if (c2.moveToFirst()) {
						    
						  			do {
						  				if (c2.getLong(2) == lZimmerNeu) {
						  					ContentValues werteNeu = new ContentValues();
						  					werteNeu.put("zeiger", Long.toString(lZimmerAlt));
						  					StartActivity.dbConn.update("station", werteNeu, "_id = ?", new String[] {c2.getString(0)});
						  				}
						  				else if (c2.getLong(2) == lZimmerAlt) {
						  					ContentValues werteNeu = new ContentValues();
						  					werteNeu.put("zeiger", Long.toString(lZimmerNeu));
						  					StartActivity.dbConn.update("station", werteNeu, "_id = ?", new String[] {c2.getString(0)});
						  				}
						  			} while (c2.moveToNext());
						  		}
						  		
						  		c2.close();

						  		// Redraws the lists; without this call the old order would stay on
						  		// screen after the database has changed.
						  		onResume();
						  		
							} 
					}	
					
				});
				
				// Mirror of the up button: it scans forward and swaps with the next room, so a
				// room that is already last leaves lZimmerNeu at 0 and nothing changes.
				but02.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
					
						lZimmerAlt = 0;
						lZimmerNeu = 0;
						
						Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
					      "_id",  
					      "typ",
					      "zeiger",
					      "inhalt",
					      "anzahl"}, 
							"typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
				    
							if (c.moveToFirst()) {
					    
								do {
									// After the match, the inner moveToNext reads the neighbour
									// and the loop's own moveToNext steps past it; this does no
									// harm because only one row can carry the matching _id.
									if (c.getLong(0) == lZimmer) {
										
										lZimmerAlt = c.getLong(0);
										strZimmerbezeichnungAlt = c.getString(3);
										iAnzahlBettenAlt = c.getInt(4);
								
										if (c.moveToNext()) {
											lZimmerNeu = c.getLong(0);
											strZimmerbezeichnungNeu = c.getString(3);
											iAnzahlBettenNeu = c.getInt(4);
										}
									}
								} while (c.moveToNext());
							}
					  
							c.close();

							// The same two-row content swap and assignment repointing as in the up
							// button, with the neighbour now being the following room.
							if (lZimmerNeu != 0) {
						
								lZimmer = lZimmerNeu;
								lID_Zimmer = lZimmerNeu;
								StartActivity.lID_Zimmer = lID_Zimmer;

								ContentValues werte = new ContentValues();
								werte.put("inhalt", strZimmerbezeichnungNeu);
								werte.put("anzahl", Integer.toString(iAnzahlBettenNeu));
								StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(lZimmerAlt)});

								ContentValues werte1 = new ContentValues();
								werte1.put("inhalt", strZimmerbezeichnungAlt);
								werte1.put("anzahl", Integer.toString(iAnzahlBettenAlt));
								StartActivity.dbConn.update("station", werte1, "_id = ?", new String[] {Long.toString(lZimmerNeu)});
						
								//Station im System "Patienten-Zimmer" dem System "Pflegestation-Zimmer" anpassen

						  		Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {
									      "_id",  
									      "typ",
									      "zeiger",
									      "inhalt",
									      "anzahl"}, 
											"typ = ?", new String[] {Long.toString(3)}, null, null, null, null);
						    
						  		if (c2.moveToFirst()) {
						    
						  			do {
						  				if (c2.getLong(2) == lZimmerNeu) {
						  					ContentValues werteNeu = new ContentValues();
						  					werteNeu.put("zeiger", Long.toString(lZimmerAlt));
						  					StartActivity.dbConn.update("station", werteNeu, "_id = ?", new String[] {c2.getString(0)});
						  				}
						  				else if (c2.getLong(2) == lZimmerAlt) {
						  					ContentValues werteNeu = new ContentValues();
						  					werteNeu.put("zeiger", Long.toString(lZimmerNeu));
						  					StartActivity.dbConn.update("station", werteNeu, "_id = ?", new String[] {c2.getString(0)});
						  				}
						  			} while (c2.moveToNext());
						  		}
						  		
						  		c2.close();

						  		onResume();
							}	
					}	
					
				});
				
				// Edit opens a second dialog on top of the first, prefilled from row lZimmer; it
				// is not cancelable, so only OK or abort closes it.
				but03.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {

						final Dialog dialog2 = new Dialog(dialog.getContext());
						dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog2.setContentView(R.layout.dialog_zimmer);
						dialog2.setCancelable(false);

						final EditText et01 = (EditText) dialog2.findViewById(R.id.et_eingabe);
						final EditText et02 = (EditText) dialog2.findViewById(R.id.et_betten);
						Button but01 = (Button) dialog2.findViewById(R.id.b_ok);
						but01.setBackgroundColor(Color.rgb(238, 255, 238));
						Button but02 = (Button) dialog2.findViewById(R.id.b_abbruch);
						but02.setBackgroundColor(Color.rgb(255, 238, 238));

						et01.requestFocus();

						// Reads the room's current name (inhalt) and bed count (anzahl) into the
						// two fields; if the row no longer exists, both fields stay empty.
						Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
						"_id",  
						"typ",
						"zeiger",
						"inhalt",
						"anzahl" }, 
							"_id = ?", new String[] {Long.toString(lZimmer)}, null, null, null, null);
	
 					    if (c.moveToFirst()) {
 					    	et01.setText(c.getString(3));
 					    	et02.setText(c.getString(4));
 					    	}
	
						c.close();
						
						but01.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View v) {
								
								// Both fields must be non-empty. The bed count is not checked for
								// being a number and is stored as the entered text. On success
								// both dialogs close and onResume redraws; otherwise an error
								// alert appears and the input dialog stays open for correction.
								if (!et01.getText().toString().equals("") &&
										!et02.getText().toString().equals("")) {
								
									ContentValues werte = new ContentValues();
									werte.put("inhalt", et01.getText().toString());
									werte.put("anzahl", et02.getText().toString());
									StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(lZimmer)});
									dialog2.cancel();
									dialog.cancel();
									onResume();
									
								}
								else {

									final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
									alertDialog.setTitle(getString(R.string.fehler_0));
									alertDialog.setMessage(getString(R.string.fehler_9));
									alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											alertDialog.cancel();
										}
									});
									alertDialog.show();
								}
							}	
								
						});

						// Abort closes only the input dialog, so the up/down dialog underneath
						// stays open.
						but02.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View v) {
									dialog2.cancel();
							}	
								
						});

						dialog2.show();
					}	
					
				});
				
				// Returning true consumes the long press, so no normal item click follows it.
				dialog.show();
				
				return true;
			}
		});
		
		//Pflegestationen-Patienten-Listview befuellen
		
    	ListView lv3 = (ListView) view.findViewById(R.id.lv_patienten);
		
		// Patient rows come from the assignments of lID_Zimmer; building them also sets but5 and
		// but6.
		ArrayList<PatientArray> menuePatienten;
		menuePatienten = GetPatientArray();
		lv3.setAdapter(new PatientAdapter(getActivity(), menuePatienten));
		
		//Position des Listviews aus letzten Durchgang einstellen
		lv3.setSelectionFromTop(StartActivity.iPatientIndex, StartActivity.iPatientTop);
		
        lv3.setOnScrollListener(new OnScrollListener() {

        	@Override
        	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        		
        		//Nicht benutzt
        	}

        	@Override
        	public void onScrollStateChanged(AbsListView view,int scrollState) {
        		
        		//Position des Listviews merken, um beim Neuanlegen die Map an die 
        		//alte Position scrollen zu koennen
        		StartActivity.iPatientIndex = lv3.getFirstVisiblePosition();
        		View v = lv3.getChildAt(0);
        		StartActivity.iPatientTop = (v == null) ? 0 : v.getTop();
        	}
        });
		
		//Bei Tippen in einen Listview-Eintrag...
		
		lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> myAdapter, final View myView, final int myItemInt, long myLng) {
				
				  // Tapping a patient selects him for the whole app: the pat_id from column inhalt
				  // goes to StartActivity.lID_Patient, and the title bar and detail view are
				  // refreshed. onResume then marks him and switches but5 and but6.
				  Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
						    "_id",  
						    "typ",
						    "zeiger",
						    "inhalt" }, 
								"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(lID_Zimmer)}, null, null, null, null);
				  
				  	//Das wievielte Element im Cursor wurde angeklickt?
				  
				  	if (c.moveToPosition(myItemInt)) {
				  
				  		StartActivity.lID_Patient = c.getLong(3);
				  		StartActivity.updateTitelbar();
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
				  }
				  
				  c.close();
				  
				  onResume();
			}

		});		

	 //Bei langem Tippen in einen Listview-Eintrag...
		
		lv3.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		
			public boolean onItemLongClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
			
				  // A long press stores the pat_id in lPat for the move buttons; unlike the room
				  // dialog, this one disables the edit button.
				  Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
						    "_id",  
						    "typ",
						    "zeiger",
						    "inhalt" }, 
								"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(lID_Zimmer)}, null, null, null, null);
				  
				  //Das wievielte Element im Cursor wurde angeklickt?
				  
				  if (c.moveToPosition(position)) {
				  
					  lPat = c.getLong(3);
				  }
			
				  c.close();
				  
				//Es oeffnet sich ein Dialog mit drei Buttons, der Bearbeiten-Button ist deaktiviert...
				  
				final Dialog dialog = new Dialog(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_up_down);
	
				Button but01 = (Button) dialog.findViewById(R.id.b_up);
				Button but02 = (Button) dialog.findViewById(R.id.b_down);
				Button but03 = (Button) dialog.findViewById(R.id.b_edit);
				but03.setEnabled(false);
				
				// Moving a patient up exchanges the pat_id values of his assignment row and the
				// one before it; both rows keep their _id and room, and only inhalt changes.
				but01.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {

						lPosAlt = 0;
						lPosNeu = 0;
						
						Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
					      "_id",  
					      "typ",
					      "zeiger",
					      "inhalt",
					      "anzahl"}, 
							"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(lID_Zimmer)}, null, null, null, null);
				    
							// The same backward scan as for rooms, but matching the pat_id in
							// column inhalt. Example: rows 20 (pat 3) and 21 (pat 9) with lPat 9
							// give lPosAlt 21 and lPosNeu 20, so row 21 gets 3 and row 20 gets 9.
							if (c.moveToLast()) {
					    
								do {
									if (c.getLong(3) == lPat) {
										
										lPosAlt = c.getLong(0);
										lPatAlt = c.getLong(3);
										
										if (c.moveToPrevious()) {
											lPosNeu = c.getLong(0);
											lPatNeu = c.getLong(3);
										}
									}
								} while (c.moveToPrevious());
							}
					  
							c.close();

							// lPosNeu stays 0 when the patient is already first, and then nothing
							// is written.
							if (lPosNeu != 0) {
								
								ContentValues werte = new ContentValues();
								werte.put("inhalt", Long.toString(lPatNeu));
								StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(lPosAlt)});

								ContentValues werte1 = new ContentValues();
								werte1.put("inhalt", Long.toString(lPatAlt));
								StartActivity.dbConn.update("station", werte1, "_id = ?", new String[] {Long.toString(lPosNeu)});

								
								onResume();
							}	
					}	
					
				});
				
				// Down button: forward scan, swapping pat_id values with the following assignment
				// row of the same room.
				but02.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
					
						lPosAlt = 0;
						lPosNeu = 0;
						
						Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
					      "_id",  
					      "typ",
					      "zeiger",
					      "inhalt",
					      "anzahl"}, 
							"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(lID_Zimmer)}, null, null, null, null);
				    
							if (c.moveToFirst()) {
					    
								do {
									if (c.getLong(3) == lPat) {
										
										lPosAlt = c.getLong(0);
										lPatAlt = c.getLong(3);
								
										if (c.moveToNext()) {
											lPosNeu = c.getLong(0);
											lPatNeu = c.getLong(3);
										}
									}
								} while (c.moveToNext());
							}
					  
							c.close();

							if (lPosNeu != 0) {
								
								ContentValues werte = new ContentValues();
								werte.put("inhalt", Long.toString(lPatNeu));
								StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(lPosAlt)});

								ContentValues werte1 = new ContentValues();
								werte1.put("inhalt", Long.toString(lPatAlt));
								StartActivity.dbConn.update("station", werte1, "_id = ?", new String[] {Long.toString(lPosNeu)});
								
								onResume();
							}	
					}	
					
				});
				
				dialog.show();
				
				return true;
			}
		});
		
		//Optionen-Listview befuellen
		
    	ListView lv4 = (ListView) view.findViewById(R.id.lv_optionen);
		
		// One entry per display switch; toggling a switch changes which detail sections
		// GetPatientArray appends to each patient.
		ArrayList<OptionenArray> menueOptionen;
		menueOptionen = GetOptionenArray();
		lv4.setAdapter(new OptionenAdapter(getActivity(), menueOptionen));
		
		//Position des Listviews aus letzten Durchgang einstellen
		lv4.setSelectionFromTop(StartActivity.iOptionenIndex, StartActivity.iOptionenTop);
		
		//Abstand zwischen den Eintraegen im Listview setzen
        lv4.setDividerHeight(4);
        
        lv4.setOnScrollListener(new OnScrollListener() {

        	@Override
        	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        		
        		//Nicht benutzt
        	}

        	@Override
        	public void onScrollStateChanged(AbsListView view,int scrollState) {
        		
        		//Position des Listviews merken, um beim Neuanlegen die Map an die 
        		//alte Position scrollen zu koennen
        		StartActivity.iOptionenIndex = lv4.getFirstVisiblePosition();
        		View v = lv4.getChildAt(0);
        		StartActivity.iOptionenTop = (v == null) ? 0 : v.getTop();
        	}
        });
		
		//Bei Tippen in einen Listview-Eintrag...
		
        lv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// A tap flips the switch at the tapped position: 0 becomes 1, and any other value
			// counts as on and becomes 0. The position is used directly as the array index,
			// matching the order in which GetOptionenArray builds the list.
			@Override
			public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
				
				  //Das wievielte Element im Array wurde angeklickt?

				  if (StartActivity.arrayOptionen[position] == 0) {
					  StartActivity.arrayOptionen[position] = 1;
				  }
				  else {
					  StartActivity.arrayOptionen[position] = 0;
				  }

				
				onResume();
			}
		});
        
		//Bei langem Tippen in einen Listview-Eintrag...
        
        lv4.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		
     		// A long press sets all switches at once: if the pressed switch is on, indices 0 to 14
     		// are turned off, otherwise all of them are turned on. The loop writes 15 entries
     		// regardless of the size of the options string array.
     		public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
     			
				  //Das wievielte Element im Array wurde angeklickt?

				  if (StartActivity.arrayOptionen[position] == 1) {
					  
					  for (int i=0; i<=14; i++){
						 
						  StartActivity.arrayOptionen[i] = 0;
					  }
				  }
				  else {
					  
					  for (int i=0; i<=14; i++){
							 
						  StartActivity.arrayOptionen[i] = 1;
					  }
				  }

     			onResume();
     			
     			return true;
     		}
        });
	}


    @Override
	public void onPause() {
	super.onPause();

	}


    /**
     * Factory returning a fresh instance with an empty arguments bundle; the fragment reads its
     * state from StartActivity rather than from its arguments.
     */
    public static FragmentStationenUebersicht newInstance(){
        
    	/* With this we're able to pass args to the fragment */
        Bundle args = new Bundle();
        
        FragmentStationenUebersicht fragment = new FragmentStationenUebersicht();
       
        fragment.setArguments(args);
        
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }


    //Interface um Daten an MainActivity zu uebergeben
 
    public interface OnItemSelectedListener {
    	/**
    	 * Callback that hands a selected item index to the hosting activity.
    	 */
    	public void onFragmentStationenUebersichtItemSelectedListener(int item);
    }

    
    //Daten an MainActivity uebergeben
    
    public void updateDetail(int item) {
    	// Forwards item to listener; listener must be non-null when this runs.
    	this.listener.onFragmentStationenUebersichtItemSelectedListener(item);
    }

	/**
	 * Handles the four action buttons. The branches are separate ifs, each comparing v with the
	 * button found by id in view.
	 */
	@Override
	public void onClick(View v) {

		//Zimmer-anlegen-Button wurde gedrueckt
		
	    if (v.equals((Button) view.findViewById(R.id.b_zimmer_hinzufuegen))) {
			
			// Add-room dialog, not cancelable; OK inserts a typ 2 row under lID_Station with the
			// entered name and bed count.
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_zimmer);
			dialog.setCancelable(false);

			final EditText et1 = (EditText) dialog.findViewById(R.id.et_eingabe);
			final EditText et2 = (EditText) dialog.findViewById(R.id.et_betten);
			Button but1 = (Button) dialog.findViewById(R.id.b_ok);
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
			but2.setBackgroundColor(Color.rgb(255, 238, 238));

			et1.requestFocus();

			but1.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					
					// Both fields must hold text; otherwise an error alert appears and the dialog
					// stays open.
					if (!et1.getText().toString().equals("") &&
							!et2.getText().toString().equals("")) {
					
						ContentValues werte = new ContentValues();
						werte.put("typ", "2");
						werte.put("zeiger", Long.toString(lID_Station));
						werte.put("inhalt", et1.getText().toString());
						werte.put("anzahl", et2.getText().toString());
					
						StartActivity.dbConn.insert("station", null, werte);
						
						//ID des gerade neu angelegten Zimmer-Eintrags ermitteln
						
						Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
								    "_id" }, 
										null, null, null, null, null, null);
						  
						  	// The _id of the last row returned by the unfiltered query is taken as
						  	// the new room and selected, so the next onResume marks it and colours
						  	// the delete button.
						  	if (c.moveToLast()) {
						  
						  		lID_Zimmer = c.getLong(0);
						  		StartActivity.lID_Zimmer = lID_Zimmer;
						  	}
						  
						  c.close();
					
						dialog.cancel();

						onResume();
					}
					else {
						
						final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
						alertDialog.setTitle(getString(R.string.fehler_0));
						alertDialog.setMessage(getString(R.string.fehler_9));
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								alertDialog.cancel();
							}
						});
						alertDialog.show();
					}
				}
			});

			but2.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
						dialog.cancel();
				}
			});

			dialog.show();
		}

	    //Zimmer-loeschen-Button wurde gedrueckt
	    
		if (v.equals((Button) view.findViewById(R.id.b_zimmer_loeschen))) {
			
			// Delete asks for confirmation first. OK removes the room's assignment rows (typ 3
			// with zeiger = room) and then the room row itself, so no assignment is left pointing
			// at the deleted room.
			final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_2));
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
							      "_id",  
							      "typ",
							      "zeiger",
							      "inhalt"}, 
									"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(lID_Zimmer)}, null, null, null, null);
					    
					    if (c.moveToFirst()) {
					    
					    	do {
								// Rows are deleted one by one by _id while the cursor opened
								// before the deletes is being iterated.
								StartActivity.dbConn.delete("station", "_id = ?", new String[] {c.getString(0)});
					    	} while (c.moveToNext());
					    }
					    
					    c.close();
					
						// The typ condition restricts the delete to a room row, so a row of
						// another kind with the same _id is not removed.
						StartActivity.dbConn.delete("station", "typ = ? AND _id = ?", new String[] {"2", Long.toString(lID_Zimmer)});
						
				    	// Clears the selection; the following onResume then leaves but4 and but5
				    	// in their uncoloured state.
				    	lID_Zimmer = 0;
				    	StartActivity.lID_Zimmer = lID_Zimmer;
				    	
						alertDialog.cancel();
						onResume();

				}
			});
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					alertDialog.cancel();
				}
			});
			alertDialog.show();
 	    }
		
		//Patient-zuordnen-Button wurde gedrueckt
		
	    if (v.equals((Button) view.findViewById(R.id.b_patient_zuordnen))) {
	    	
	    	//Ist der ausgewaehlte Patient schon einem Zimmer zugeordnet?
	    	
			Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
				      "_id",  
				      "typ",
				      "zeiger",
				      "inhalt"}, 
						"typ = ? AND inhalt = ?", new String[] {Long.toString(3), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
	
			// If an assignment row for the patient already exists, the first one found is
			// repointed to this room, so assigning moves a patient instead of duplicating him;
			// otherwise a new typ 3 row is inserted.
			if (c.moveToFirst()) {

				ContentValues werte = new ContentValues();
				werte.put("zeiger", Long.toString(lID_Zimmer));
				StartActivity.dbConn.update("station", werte, "_id = ?", new String[] {Long.toString(c.getLong(0))});
				onResume();
			}
			else {
				
				ContentValues werte = new ContentValues();
				werte.put("typ", "3");
				werte.put("zeiger", Long.toString(lID_Zimmer));
				werte.put("inhalt", Long.toString(StartActivity.lID_Patient));

				StartActivity.dbConn.insert("station", null, werte);
				onResume();
			}
			
			c.close();
	    }
	    
		//Patient-entfernen-Button wurde gedrueckt
		
	    if (v.equals((Button) view.findViewById(R.id.b_patient_entfernen))) {
	    
	    	// Removes only the assignment of the selected patient to the selected room; no other
	    	// table is touched.
	    	StartActivity.dbConn.delete("station", "typ = ? AND zeiger = ? AND inhalt = ?", new String[] {"3", Long.toString(lID_Zimmer), Long.toString(StartActivity.lID_Patient)});
			onResume();
	    }
	}
	
	//ListView mit den Zimmern (ArrayList) fuellen 
	
	private ArrayList<ZimmerArray> GetZimmerArray() {
		
		// Builds one entry per room of lID_Station in query order, each with a title, an occupancy
		// line and a patient list; this order must match the positions used by the room click
		// handlers.
		ArrayList<ZimmerArray> menue =  new ArrayList<ZimmerArray>();

		  Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
				    "_id",  
				    "typ",
				    "zeiger",
				    "inhalt",
				    "anzahl"}, 
						"typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
		    
		    if (c.moveToFirst()) {
		    
		    	do {
		    		
		    		ZimmerArray za = new ZimmerArray();
		    		String strHelper = "";
		    		
		    		// Example: with room 'A' selected, its title is '> A', while the other rooms
		    		// show just their names.
		    		if (c.getLong(0) == lID_Zimmer) {
		    			strHelper = strHelper + "> ";
		    		}
		    		
		    		strHelper = strHelper + c.getString(3);
		    		
		    		za.setTitel(strHelper);
		    		
		    		// strHelper is reused to collect the patient list of this room.
		    		strHelper = "";
		    		
		    		//Pflegestationen-Zuweisung vom System Patienten-Zimmer pruefen
		    		
		    		int iAnzahlPatienten = 0;
		    		
		    		// Assignment rows of this room; their count is the occupancy, including rows
		    		// whose pat_id has no person record.
		    		Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {
						      "_id",  
						      "typ",
						      "zeiger",
						      "inhalt" }, 
								"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(c.getLong(0))}, null, null, null, null);
				    
				    	if (c2.moveToFirst()) {
				    		
				    		iAnzahlPatienten = c2.getCount();
				    		
				    		do {
				    		
						    	Cursor c3 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {
									    "_id",  
									    "pat_id",
									    "nachname",
									    "vorname" }, 
											"pat_id = ?", new String[] {Long.toString(c2.getLong(3))}, null, null, null, null);
									    
									    if (c3.moveToFirst()) {
									    	
								    		// Names are separated by line breaks, with no break
								    		// before the first one.
								    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
									    	
				    		    			// Marks the app-wide selected patient inside the room
				    		    			// summary with '> '.
				    		    			if (c3.getLong(1) == StartActivity.lID_Patient) {
				    		    				strHelper = strHelper + "> ";
				    		    			}
									    	
								    		// Only the first letter of the first name is shown. An
								    		// empty vorname is left out.
								    		strHelper = strHelper + c3.getString(2) + (c3.getString(3).isEmpty() ? "" : ", " + c3.getString(3).substring( 0, 1 ) + ".");
								    		
											// Appends ' (!)' when the anamnese table holds a row
											// with typ_id1 13 for this patient.
											Cursor caveCursor = StartActivity.dbConn.query(true, "anamnese", new String[] {
												      "_id",  
												      "pat_id",
												      "typ_id1"}, 
														"pat_id = ? AND typ_id1 = ?", new String[] {c3.getString(1), "13"}, null, null, null, null);
										    
											if (caveCursor.moveToFirst()) {
												strHelper = strHelper + " (!)";
											}
								    		
											caveCursor.close();
									    }
									    
									    c3.close();
				    		    
				    		    } while (c2.moveToNext());
				    	}
				    		
				    	c2.close();
		    		
		    	    // Label, count of assignments, '/', and the stored anzahl; for example, two
		    	    // patients in a four-bed room give 2/4, and the values are not compared, so
		    	    // 5/4 can appear.
		    	    za.setBelegung(getString(R.string.belegung) + " " + iAnzahlPatienten + "/" + c.getString(4));
		    		
		    		za.setPatienten(strHelper);
		    		
		    		menue.add(za);
		    		
		    	} while (c.moveToNext());
		    }
		    
		    c.close();
     
        return menue;
	}
	
	//ListView mit den Patientenstammdaten (ArrayList) fuellen
	
	private ArrayList<PatientArray> GetPatientArray() {
		
		// Builds one entry per assignment of lID_Zimmer whose pat_id has a stammdaten_person row;
		// assignments without one produce no entry. Each entry gets a title, a cave flag and a
		// detail text assembled from the sections switched on in StartActivity.arrayOptionen.
		ArrayList<PatientArray> menue =  new ArrayList<PatientArray>();
		
		// but6 starts disabled and is enabled only if the selected patient turns up among this
		// room's assignments below.
		but6.setClickable(false);
		but6.setBackgroundColor(Color.rgb(255, 255, 255));
		but6.setTextColor(Color.rgb(255, 255, 255));
		
		  //Patienten des ausgewaehlten Zimmers ermitteln
		
		  Cursor c = StartActivity.dbConn.query(true, "station", new String[] {
				    "_id",  
				    "typ",
				    "zeiger",
				    "inhalt",
				    "anzahl"}, 
						"typ = ? AND zeiger = ?", new String[] {Long.toString(3), Long.toString(lID_Zimmer)}, null, null, null, null);
		    
		    if (c.moveToFirst()) {
		    
		    	do {
		    		
				  //Personendaten zum Patient pat_id ermitteln...
		    		
				    Cursor c2 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {
							    "_id",  
							    "pat_id",
							    "nachname",
							    "vorname",
							    "geburtstag" }, 
									"pat_id = ?", new String[] {c.getString(3)}, null, null, null, null);
							    
							    if (c2.moveToFirst()) {
							    	
									  //Daten des Patienten...
							    	
							    	PatientArray pa = new PatientArray();
							    	String strHelper = "";
							    	
							    	//Wenn ausgewaehlt, was markieren
							    	
			    		    			if (c2.getLong(1) == StartActivity.lID_Patient) {
			    		    				strHelper = strHelper + "> ";
			    		    			}
							    	
						    		// Title format: '> ' when selected, the upper-cased surname,
						    		// ', ', the first name, then ' (' and the birthday as stored,
						    		// followed by ', ' and the age.
						    		strHelper = strHelper + c2.getString(2).toUpperCase(local) + ", " + c2.getString(3) + " (" + c2.getString(4) + ", ";
	
									  //Alter mit Geburtsdatum und aktuellem Datum berechnen..
									  
									  Date date = null;
									  Calendar dateGeburtstag = Calendar.getInstance(local);
									  Calendar dateAktuell = Calendar.getInstance(local);
									  // Strict parsing of day.month.year; a birthday that does not
									  // parse leaves date null, dateGeburtstag stays at the
									  // current time and the age comes out as 0.
									  SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
	
									  try {
									    format.setLenient(false);
									    date = format.parse(c2.getString(4));
									  }
									  catch (ParseException e) {
									  }

									  // Date.getYear counts from 1900, so 1900 is added back;
									  // hour, minute and second are set to 0.
									  if (date != null) dateGeburtstag.set((date.getYear()+1900), date.getMonth(), date.getDate(), 0, 0 ,0);
									    
									  // The age is the year difference, minus one if this year's
									  // birthday has not come yet. Example: born 15.3.1980 and
									  // today 10.3.2024 gives 2024 - 1980 = 44, then the same
									  // month with 10 < 15 makes it 43.
									  int iAlter = dateAktuell.get(Calendar.YEAR) - dateGeburtstag.get(Calendar.YEAR);
									    
									  if (dateAktuell.get(Calendar.MONTH) < dateGeburtstag.get(Calendar.MONTH)) {
									    iAlter--;
									  }
									  else if (dateAktuell.get(Calendar.MONTH) == dateGeburtstag.get(Calendar.MONTH) && dateAktuell.get(Calendar.DAY_OF_MONTH) < dateGeburtstag.get(Calendar.DAY_OF_MONTH)) {
									    iAlter--;
									  }

									  strHelper = strHelper + iAlter + " " + getString(R.string.jahre) + ")";

									  // When the selected patient is in this room, he cannot be
									  // assigned again, so but5 is turned off and but6 (remove) is
									  // enabled.
									  if (c2.getLong(1) == StartActivity.lID_Patient) {
											but5.setClickable(false);
											but5.setBackgroundColor(Color.rgb(255, 255, 255));
											but5.setTextColor(Color.rgb(255, 255, 255));
											
											but6.setClickable(true);
											but6.setBackgroundColor(Color.rgb(255, 238, 238));
											but6.setTextColor(Color.rgb(0, 0, 0));
									    }
	
							    	pa.setTitel(strHelper);
							    	
									//Cave?
							    	
								Cursor caveCursor = StartActivity.dbConn.query(true, "anamnese", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1"}, 
											"pat_id = ? AND typ_id1 = ?", new String[] {c.getString(3), "13"}, null, null, null, null);
							    
								    if (caveCursor.moveToFirst()) {
						    			pa.setCave("true");
							    	}
								    else {
										pa.setCave("false");
								    }
								    
									caveCursor.close();

									// strHelper is reset and now collects the detail text. Each
									// section below starts with a newline when text is already
									// present, then an upper-cased heading, then '- ' lines.
									strHelper = "";
									
									//Hauptteil
									
								    String strPatID = c.getString(3);
								    // Headings for the switchable sections come from this array,
								    // indexed like arrayOptionen: 0 diagnoses, 2 care processes, 3
								    // entries, 4 medications, 6 lab, 7 vital signs and 8
								    // appointments. Sections 1 and 5 take their headings from
								    // other resources.
								    String[] mMenueArray = getResources().getStringArray(R.array.array_anzeigeoptionen_patient);
									
									//Diagnosen
									
									if (StartActivity.arrayOptionen[0] == 1) {
									
										// Diagnoses section: every diagnosis of the patient, with
										// no date filter.
										Cursor c3 = StartActivity.dbConn.query(true, "diagnosen", new String[] {
												      "_id",  
												      "pat_id",
												      "name" }, 
														"pat_id = ?", new String[] {strPatID}, null, null, null, null);
										    
										    if (c3.moveToFirst()) {

									    		if (!strHelper.equals("")) {
									    			strHelper = strHelper + "\n"; 
									    		}
											    
											    strHelper = strHelper + mMenueArray[0].toUpperCase(local) + ": \n";
								
								    			do {

											    	strHelper = strHelper + "- " + c3.getString(2) + "\n";
										    		
										    	} while (c3.moveToNext());
										    }
									}
								    
									//Pflegeanamnese
									
									if (StartActivity.arrayOptionen[1] == 1) {
									
									    //Mobilitaet
									    
									    Cursor c3 = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", new String[] {
											    "_id",  
											    "pat_id",
											    "mobilitaet",
											    "lagerung_notiz",
											    "adm_bool" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		// Only the first row per patient is read, and the integer
							    		// columns index into string arrays, so stored values must
							    		// be valid indices of those arrays.
							    		if (c3.moveToFirst()) {
							    			
									    		if (!strHelper.equals("")) {
									    			strHelper = strHelper + "\n"; 
									    		}
							    		
							    			strHelper = strHelper + getString(R.string.pflegeanamnese_mobilitaet).toUpperCase(local) + ": \n";
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_pflegeanamnese_mobilitaet_mobilitaet);
											strHelper = strHelper + "- " + mArrayHelper[c3.getInt(2)] + "\n";
							    			
							    			if (!c3.getString(3).equals("")) {
								    			strHelper = strHelper + "- " + c3.getString(3) + "\n";
							    			}
							    			
							    			// An adm_bool value of 1 adds its label line; any
							    			// other value adds nothing.
							    			if (c3.getInt(4) == 1) {
								    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_adm) + "\n";
							    			}
							    			
							    		}
							    		
									    //Ernaehrung
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {
											    "_id",  
											    "pat_id",
											    "kostform",
											    "nahrungsaufnahme" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		// Nutrition shows the diet and intake labels looked up by
							    		// their stored indices, with no emptiness check, so a
							    		// present row always yields the heading.
							    		if (c3.moveToFirst()) {
							    			
									    		if (!strHelper.equals("")) {
									    			strHelper = strHelper + "\n"; 
									    		}
							    		
							    			strHelper = strHelper + getString(R.string.pflegeanamnese_ernaehrung).toUpperCase(local) + ": \n";
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_kostformen);
											strHelper = strHelper + "- " + mArrayHelper[c3.getInt(2)] + "\n";
											
									    	mArrayHelper = getResources().getStringArray(R.array.array_nahrungsaufnahme);
											strHelper = strHelper + "- " + mArrayHelper[c3.getInt(3)] + "\n";
							    		}
							    		
									    //Atmung
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_atmung", new String[] {
											    "_id",  
											    "pat_id",
											    "dyspnoe",
											    "sauerstoffgabe_bool",
											    "tracheostoma_bool" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		// Breathing always shows the dyspnoe label, followed by
							    		// the oxygen and tracheostoma labels when their flags are
							    		// 1.
							    		if (c3.moveToFirst()) {
							    			
									    		if (!strHelper.equals("")) {
									    			strHelper = strHelper + "\n"; 
									    		}
							    		
							    			strHelper = strHelper + getString(R.string.pflegeanamnese_atmung).toUpperCase(local) + ": \n";
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_dyspnoe);
											strHelper = strHelper + "- " + mArrayHelper[c3.getInt(2)] + "\n";
											
											if (c3.getInt(3) == 1) {
								    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_atmung_sauerstoff) + "\n";
							    			}
											
											if (c3.getInt(4) == 1) {
								    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_atmung_tracheostoma) + "\n";
							    			}
							    		}
							    		
									    //Ausscheidung
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung", new String[] {
											    "_id",  
											    "pat_id",
											    "ausscheidung",
											    "stoma_bool",
											    "katheter_bool",
											    "kollektor_bool" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		// Excretion shows its label by index, plus one line for
							    		// each of the stoma, catheter and collector flags that is
							    		// set to 1.
							    		if (c3.moveToFirst()) {
							    			
									    		if (!strHelper.equals("")) {
									    			strHelper = strHelper + "\n"; 
									    		}
							    		
							    			strHelper = strHelper + getString(R.string.pflegeanamnese_ausscheidung_ausscheidung).toUpperCase(local) + ": \n";
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_ausscheidung);
											strHelper = strHelper + "- " + mArrayHelper[c3.getInt(2)] + "\n";
											
											if (c3.getInt(3) == 1) {
								    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_ausscheidung_stoma) + "\n";
							    			}
											
											if (c3.getInt(4) == 1) {
								    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_ausscheidung_katheter) + "\n";
							    			}
											
											if (c3.getInt(5) == 1) {
								    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_ausscheidung_kollektor) + "\n";
							    			}
							    		}
							    		
									    //Kommunikation
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {
											    "_id",  
											    "pat_id",
											    "sehen_notiz",
											    "hoeren_notiz",
											    "sprechen_notiz",
											    "sprachen_notiz" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		if (c3.moveToFirst()) {
							    			
							    			//Zunaechst pruefen, ob es ueberhaupt etwas zu melden gibt (Textfeld nicht leer)
							    			
							    			if (!c3.getString(2).equals("") ||
							    					!c3.getString(3).equals("") ||
							    					!c3.getString(4).equals("") ||
							    					!c3.getString(5).equals("")) {
										    		if (!strHelper.equals("")) {
										    			strHelper = strHelper + "\n"; 
										    		}
								    		
								    			strHelper = strHelper + getString(R.string.pflegeanamnese_kommunikation).toUpperCase(local) + ": \n";
									    		
									    		if (!c3.getString(2).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(2) + "\n";
									    		}
									    		
									    		if (!c3.getString(3).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(3) + "\n";
									    		}
									    		
									    		if (!c3.getString(4).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(4) + "\n";
									    		}
									    		
									    		if (!c3.getString(5).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(5) + "\n";
									    		}
							    			}
							    		}
							    		
									    //Sinn
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", new String[] {
											    "_id",  
											    "pat_id",
											    "religion_notiz",
											    "suizidalitaet_bool",
											    "probleme_notiz" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		if (c3.moveToFirst()) {
							    			
							    			// The heading is added only if at least one of the
							    			// three fields has content; the lines follow in the
							    			// order religion note, problems note, then the suicide
							    			// flag.
							    			if (!c3.getString(4).equals("") ||
							    					!c3.getString(2).equals("") ||
							    					c3.getInt(3) == 1) {
										    		if (!strHelper.equals("")) {
										    			strHelper = strHelper + "\n"; 
										    		}
								    		
								    			strHelper = strHelper + getString(R.string.pflegeanamnese_sinn).toUpperCase(local) + ": \n";
									    		
									    		if (!c3.getString(2).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(2) + "\n";
									    		}
									    		
									    		if (!c3.getString(4).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(4) + "\n";
									    		}
									    		
									    		if (c3.getInt(3) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_sinn_suizidalitaet) + "\n";
									    		}
							    			}
							    		}
							    		
									    //Schlaf
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_schlaf", new String[] {
											    "_id",  
											    "pat_id",
											    "hilfen_notiz",
											    "apnoe_bool",
											    "schnarchen_bool" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		if (c3.moveToFirst()) {
							    			
							    			// The sleep heading appears only when the note is
							    			// non-empty or one of the two flags is 1.
							    			if (!c3.getString(2).equals("") ||
							    					c3.getInt(3) == 1 ||
							    					c3.getInt(4) == 1) {
										    		if (!strHelper.equals("")) {
										    			strHelper = strHelper + "\n"; 
										    		}
								    		
								    			strHelper = strHelper + getString(R.string.pflegeanamnese_schlaf).toUpperCase(local) + ": \n";
									    		
									    		if (!c3.getString(2).equals("")) {
									    			strHelper = strHelper + "- " + c3.getString(2) + "\n";
									    		}

									    		if (c3.getInt(3) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_schlaf_apnoe) + "\n";
									    		}
							    		
									    		if (c3.getInt(4) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_schlaf_schnarchen) + "\n";
									    		}
							    			}
							    		}
							    		
									    //Zugaenge
									    
									    c3 = StartActivity.dbConn.query(true, "pflegeanamnese_zugaenge", new String[] {
											    "_id",  
											    "pat_id",
											    "vvk_bool",
											    "zvk_bool",
											    "pk_bool",
											    "dk_bool",
											    "shunt_bool"
											    }, 
													"pat_id = ?", new String[] {strPatID}, null, null, null, null);
									    
							    		if (c3.moveToFirst()) {
							    			
							    			// Each access flag set to 1 adds its label; the
							    			// heading appears only when at least one flag is set.
							    			if (c3.getInt(2) == 1 ||
							    					c3.getInt(3) == 1 ||
							    					c3.getInt(4) == 1 ||
							    					c3.getInt(5) == 1 ||
							    					c3.getInt(6) == 1) {
										    		if (!strHelper.equals("")) {
										    			strHelper = strHelper + "\n"; 
										    		}
								    		
								    			strHelper = strHelper + getString(R.string.pflegeanamnese_zugaenge).toUpperCase(local) + ": \n";
									    		
									    		if (c3.getInt(2) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_zugaenge_vvk)  + "\n";
									    		}
									    		
									    		if (c3.getInt(3) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_zugaenge_zvk) + "\n";
									    		}

									    		if (c3.getInt(4) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_zugaenge_pk) + "\n";
									    		}

									    		if (c3.getInt(5) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_zugaenge_dk) + "\n";
									    		}

									    		if (c3.getInt(6) == 1) {
									    			strHelper = strHelper + "- " + getString(R.string.pflegeanamnese_zugaenge_shunt) + "\n";
									    		}
							    			}
							    		}
									}

									//Pflegeprozesse
									
									if (StartActivity.arrayOptionen[2] == 1) {
									
										// Care processes: every process of the patient, with the
										// done note appended when fertig_bool is not 0.
										Cursor c3 = StartActivity.dbConn.query(true, "pflegeprozesse", new String[] {
												      "_id",  
												      "pat_id",
												      "name",
												      "fertig_bool" }, 
														"pat_id = ?", new String[] {strPatID}, null, null, null, null);
										    
										    if (c3.moveToFirst()) {
										    
										
									    		if (!strHelper.equals("")) {
									    			strHelper = strHelper + "\n"; 
									    		}
									    		
									    		strHelper = strHelper + mMenueArray[2].toUpperCase(local) + ": \n";
									    		
								    		do {
								    			
								    			if (c3.getInt(3) == 0) {
											    	strHelper = strHelper + "- " + c3.getString(2) + "\n";
								    			}
								    			else {
											    	strHelper = strHelper + "- " + c3.getString(2) + " (" + getString(R.string.prozess_durchgefuehrt) + ")\n";
								    			}
								    			
								    		} while (c3.moveToNext());
											}
									}
								    
									//Eintraege
									
									if (StartActivity.arrayOptionen[3] == 1) {
										
								    	//Zunaechst schauen, ob es Eintraege im gewuenschten Zeitraum gibt...
										
										Cursor c3 = StartActivity.dbConn.query(true, "dokumentation", new String[] {
											      "_id",  
											      "pat_id",
											      "inhalt",
											      "minute",
											      "stunde",
											      "tag",
											      "monat",
											      "jahr" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
										    
										    // The newest-first order lets the loop stop at the
										    // first entry older than 24 hours. Example: at 10:00,
										    // an entry from yesterday at 09:00 is 90000 s old,
										    // above 86400, so it and all older entries are left
										    // out. Entries dated in the future have a negative
										    // difference and are shown.
										    if (c3.moveToFirst()) {

										    	//Aktuelles Datum als Timestamp ermitteln
										    	
										    	long lAktuell = (Calendar.getInstance().getTimeInMillis())/1000;
										    	
										    	//Kalender fuer Eintragsdatum erzeugen
										    	
										    	Calendar calEintrag = Calendar.getInstance();
										    	// bWeiter ends the loop at the first old entry, and
										    	// iCounter makes the heading appear once, and only
										    	// if at least one entry is shown.
										    	boolean bWeiter = true;
										    	int iCounter = 0;
									    		
									    		do {
							    					// Arguments are year, month, day, hour and minute;
							    					// the month is stored 0-based and is shown plus 1.
							    					// The seconds keep the value from getInstance.
							    					calEintrag.set(c3.getInt(7), c3.getInt(6), c3.getInt(5), c3.getInt(4), c3.getInt(3));
									    			
									    			//Wenn Differenz < 24 Stunden, anzeigen
									    			
									    			if (((lAktuell - (calEintrag.getTimeInMillis())/1000) < 86400)) {
									    				
									    				if (iCounter == 0) {
											    		
										    				if (!strHelper.equals("")) {
												    			strHelper = strHelper + "\n"; 
												    		}
												    		
												    		strHelper = strHelper + mMenueArray[3].toUpperCase(local) + ": \n";
												    		
												    		iCounter = 1;
									    				}
									    		
									    				// Single-digit values are padded with a leading
									    				// zero, so 9:5 becomes 09:05. The 0-based month is shown plus 1.
									    				if (c3.getInt(5) < 10) {
														strHelper = strHelper + "0";
													}
											    		strHelper = strHelper + c3.getInt(5) + "."; 
											
											    		if (c3.getInt(6) < 9) {
														strHelper = strHelper + "0";
													}
											    		strHelper = strHelper + (c3.getInt(6) + 1) + "."; 

											    		// Example: tag 5, monat 2, stunde 9 and minute 5
											    		// give '05.03. - 09:05 :  ' followed by the entry
											    		// text.
											    		strHelper = strHelper + " - ";
											    		
											    		if (c3.getInt(4) < 10) {
														strHelper = strHelper + "0";
													}
											            strHelper = strHelper + c3.getInt(4) + ":"; 
											    		if (c3.getInt(3) < 10) {
														strHelper = strHelper + "0";
													}
											            strHelper = strHelper + c3.getInt(3) + " : " + " " ; 
											            strHelper = strHelper + c3.getString(2) + "\n";
									    			}
									    			else {
									    				
									    				//Wenn Differenz > 24 Stunden, abbrechen
									    				
									    				bWeiter = false;
									    			}
									    			
									    		} while (c3.moveToNext() && bWeiter);
										    }
									}
								    
									//Medikamente
									
									if (StartActivity.arrayOptionen[4] == 1) {
										
								    	//Zunaechst schauen, ob es Eintraege im gewuenschten Zeitraum gibt...
										
										Cursor c3 = StartActivity.dbConn.query(true, "medikamente", new String[] {
											      "_id",  
											      "pat_id",
											      "name",
											      "minute",
											      "stunde",
											      "tag",
											      "monat",
											      "jahr",
											      "typ",
											      "einmalig_bool",
											      "frueh" }, 
													"pat_id = ? AND einmalig_bool = ?", new String[] {strPatID, "1"}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
										    
										    // Medications: only one-time doses (einmalig_bool 1)
										    // within the last 24 hours, each shown as date, time
										    // and name, followed by ' - ' and the frueh column.
										    if (c3.moveToFirst()) {

										    	//Aktuelles Datum als Timestamp ermitteln
										    	
										    	long lAktuell = (Calendar.getInstance().getTimeInMillis())/1000;
										    	
										    	//Kalender fuer Eintragsdatum erzeugen
										    	
										    	Calendar calEintrag = Calendar.getInstance();
										    	boolean bWeiter = true;
										    	int iCounter = 0;
									    		
									    		do {
							    					calEintrag.set(c3.getInt(7), c3.getInt(6), c3.getInt(5), c3.getInt(4), c3.getInt(3));
									    			
									    			//Wenn Differenz < 24 Stunden, anzeigen
									    			
									    			if (((lAktuell - (calEintrag.getTimeInMillis())/1000) < 86400)) {
									    				
									    				if (iCounter == 0) {
											    		
										    				if (!strHelper.equals("")) {
												    			strHelper = strHelper + "\n"; 
												    		}
												    		
												    		strHelper = strHelper + mMenueArray[4].toUpperCase(local) + ": \n";
												    		
												    		iCounter = 1;
									    				}
									    		
									    				if (c3.getInt(5) < 10) {
														strHelper = strHelper + "0";
													}
											    		strHelper = strHelper + c3.getInt(5) + "."; 
											
											    		if (c3.getInt(6) < 9) {
														strHelper = strHelper + "0";
													}
											    		strHelper = strHelper + (c3.getInt(6) + 1) + "."; 

											    		strHelper = strHelper + " - ";
											    		
											    		if (c3.getInt(4) < 10) {
														strHelper = strHelper + "0";
													}
											            strHelper = strHelper + c3.getInt(4) + ":"; 
											    		if (c3.getInt(3) < 10) {
														strHelper = strHelper + "0";
													}
											            strHelper = strHelper + c3.getInt(3) + " : " + " " ; 
											            strHelper = strHelper + c3.getString(2) + " - " + c3.getString(10) + "\n";
									    			}
									    			else {
									    				
									    				//Wenn Differenz > 24 Stunden, abbrechen
									    				
									    				bWeiter = false;
									    			}
									    			
									    		} while (c3.moveToNext() && bWeiter);
										    }
									}
								    
									//Befunde
									
									if (StartActivity.arrayOptionen[5] == 1) {
									
					    		
							    		//Funktionsdiagnostik
							    		
								    	Cursor cBefunde = StartActivity.dbConn.query(true, "befunde", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1",
									      "text1",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ?", new String[] {strPatID}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
							    
							    		// Function diagnostics use the 24-hour window like the
							    		// entries, with data3 as year, data2 month, data1 day,
							    		// data4 hour and data5 minute, as the set call below reads
							    		// them.
							    		if (cBefunde.moveToFirst()) {
								
							    			//Aktuelles Datum als Timestamp ermitteln
							    	
									    	long lAktuell = (Calendar.getInstance().getTimeInMillis())/1000;
									    	boolean bWeiter = true;
									    	int iCounter = 0;
											
										    //Kalender fuer Eintragsdatum erzeugen
										    	
										    Calendar calEintrag = Calendar.getInstance();
									    		
											do {
												
								    			calEintrag.set(cBefunde.getInt(6), cBefunde.getInt(5), cBefunde.getInt(4), cBefunde.getInt(7), cBefunde.getInt(8));

												//Wenn Differenz < 24 Stunden, anzeigen
								    			
								    			if (((lAktuell - (calEintrag.getTimeInMillis())/1000) < 86400)) {
													if (iCounter == 0) {
											    		//String-Array "Menuepunkte" auslesen
											    		if (!strHelper.equals("")) {
										    			strHelper = strHelper + "\n"; 
										    		}
										    		
										    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_menu);
										    		
										    		strHelper = strHelper + mArrayHelper[0].toUpperCase(local) + ": \n";
										    		
										    		iCounter = 1;
												}
										    		
										    		// The label array is looked up on every row inside
										    		// the loop; its index depends on the stored typ_id1
										    		// of each finding.
										    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_funktionsdiagnostik_menu);
										    		
										    		// typ_id1 in befunde counts from 1 without the
										    		// headings at 0, 8 and 19 of the names, so it is
										    		// shifted past them (8 -> 9, 18 -> 20).
										    		strHelper = strHelper + "- " + mArrayHelper[cBefunde.getInt(2) + (cBefunde.getInt(2) > 7 ? 1 : 0) + (cBefunde.getInt(2) > 17 ? 1 : 0)] + ": " + cBefunde.getString(3) + "\n"; 
									    			}
								    			else {
								    				
								    				//Wenn Differenz > 24 Stunden, abbrechen
								    				
								    				bWeiter = false;
								    			}
								    			
								    		} while (cBefunde.moveToNext() && bWeiter);
									    }
						    
							    		//Endoskopie
							    		
									    cBefunde = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1",
									      "text1",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ? AND data1 = ? AND data2 = ? AND data3 = ?", new String[] {strPatID, Integer.toString(calHeute.get(Calendar.DAY_OF_MONTH)), Integer.toString(calHeute.get(Calendar.MONTH)), Integer.toString(calHeute.get(Calendar.YEAR))}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
									    
									    // Endoscopy, radiology, nuclear medicine, consults and
									    // other findings are instead limited by their queries to
									    // calHeute's exact day, month and year, so all rows of
									    // that day appear regardless of their time.
									    if (cBefunde.moveToFirst()) {
									
									    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_menu);
								    		
								    		strHelper = strHelper + mArrayHelper[1].toUpperCase(local) + ": \n";
								    		
								    		do {
									    		mArrayHelper = getResources().getStringArray(R.array.array_befunde_endoskopie_menu);
									    		
									    		// typ_id1 in befunde_endoskopie counts from 1 without
									    		// the headings at 0, 8 and 13, so it is shifted past them.
									    		strHelper = strHelper + "- " + mArrayHelper[cBefunde.getInt(2) + (cBefunde.getInt(2) > 7 ? 1 : 0) + (cBefunde.getInt(2) > 11 ? 1 : 0)] + ": " + cBefunde.getString(3) + "\n"; 
								    		} while (cBefunde.moveToNext());
									    }
						    
							    		//Radiologie
							    		
									    cBefunde = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1",
									      "text1",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ? AND data1 = ? AND data2 = ? AND data3 = ?", new String[] {strPatID, Integer.toString(calHeute.get(Calendar.DAY_OF_MONTH)), Integer.toString(calHeute.get(Calendar.MONTH)), Integer.toString(calHeute.get(Calendar.YEAR))}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
									    
									    if (cBefunde.moveToFirst()) {
									
									    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_menu);
								    		
								    		strHelper = strHelper + mArrayHelper[2].toUpperCase(local) + ": \n";
								    		
								    		do {
									    		mArrayHelper = getResources().getStringArray(R.array.array_befunde_radiologie_menu);
									    		
									    		// Here typ_id1 is looked up as value - 1, so in
									    		// befunde_radiologie it starts at 1, as it does in
									    		// befunde and befunde_endoskopie, whose names also
									    		// hold headings.
									    		strHelper = strHelper + "- " + mArrayHelper[cBefunde.getInt(2) - 1] + ": " + cBefunde.getString(3) + "\n"; 
								    		} while (cBefunde.moveToNext());
									    }
						    
							    		//Nuklearmedizin
							    		
									    cBefunde = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1",
									      "text1",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ? AND data1 = ? AND data2 = ? AND data3 = ?", new String[] {strPatID, Integer.toString(calHeute.get(Calendar.DAY_OF_MONTH)), Integer.toString(calHeute.get(Calendar.MONTH)), Integer.toString(calHeute.get(Calendar.YEAR))}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
									    
									    if (cBefunde.moveToFirst()) {
									
									    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_menu);
								    		
								    		strHelper = strHelper + mArrayHelper[3].toUpperCase(local) + ": \n";
								    		
								    		do {
									    		mArrayHelper = getResources().getStringArray(R.array.array_befunde_nuklearmedizin_menu);
									    		
									    		// The labels for nuclear medicine, consults and
									    		// other findings are also looked up at typ_id1 - 1,
									    		// so typ_id1 1 maps to the first label.
									    		strHelper = strHelper + "- " + mArrayHelper[cBefunde.getInt(2) - 1] + ": " + cBefunde.getString(3) + "\n"; 
								    		} while (cBefunde.moveToNext());
									    }
						    
						    
							    		//Konsile
							    		
									    cBefunde = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1",
									      "text1",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ? AND data1 = ? AND data2 = ? AND data3 = ?", new String[] {strPatID, Integer.toString(calHeute.get(Calendar.DAY_OF_MONTH)), Integer.toString(calHeute.get(Calendar.MONTH)), Integer.toString(calHeute.get(Calendar.YEAR))}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
									    
									    if (cBefunde.moveToFirst()) {
									
									    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_menu);
								    		
								    		strHelper = strHelper + mArrayHelper[4].toUpperCase(local) + ": \n";
								    		
								    		do {
									    		mArrayHelper = getResources().getStringArray(R.array.array_befunde_konsile_menu);
									    		
									    		strHelper = strHelper + "- " + mArrayHelper[cBefunde.getInt(2) - 1] + ": " + cBefunde.getString(3) + "\n"; 
								    		} while (cBefunde.moveToNext());
									    }
						    
						    
							    		//Sonstiges
							    		
									    cBefunde = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {
									      "_id",  
									      "pat_id",
									      "typ_id1",
									      "text1",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ? AND data1 = ? AND data2 = ? AND data3 = ?", new String[] {strPatID, Integer.toString(calHeute.get(Calendar.DAY_OF_MONTH)), Integer.toString(calHeute.get(Calendar.MONTH)), Integer.toString(calHeute.get(Calendar.YEAR))}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
									    
									    if (cBefunde.moveToFirst()) {
									
									    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
								    		
								    		String[] mArrayHelper = getResources().getStringArray(R.array.array_befunde_menu);
								    		
								    		strHelper = strHelper + mArrayHelper[5].toUpperCase(local) + ": \n";
								    		
								    		do {
									    		mArrayHelper = getResources().getStringArray(R.array.array_befunde_sonstiges_menu);
									    		
									    		strHelper = strHelper + "- " + mArrayHelper[cBefunde.getInt(2) - 1] + ": " + cBefunde.getString(3) + "\n"; 
								    		} while (cBefunde.moveToNext());
									    }
									}
							
									//Labor
									
									if (StartActivity.arrayOptionen[6] == 1) {
							    		
									    // Lab values of calHeute's day, newest time first, each
									    // shown as '(hh:mm) text2: text1'. Example: data4 8, data5
									    // 30, text2 'A' and text1 '1' give '- (08:30) A: 1'.
									    Cursor cBefunde = StartActivity.dbConn.query(true, "befunde_labor", new String[] {
									      "_id",  
									      "pat_id",
									      "text1",
									      "text2",
									      "data1",
									      "data2",
									      "data3",
									      "data4",
									      "data5" }, 
											"pat_id = ? AND data1 = ? AND data2 = ? AND data3 = ?", new String[] {strPatID, Integer.toString(calHeute.get(Calendar.DAY_OF_MONTH)), Integer.toString(calHeute.get(Calendar.MONTH)), Integer.toString(calHeute.get(Calendar.YEAR))}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
									    
									    if (cBefunde.moveToFirst()) {
									
									    		if (!strHelper.equals("")) {
								    			strHelper = strHelper + "\n"; 
								    		}
								    		
								    		strHelper = strHelper + mMenueArray[6].toUpperCase(local) + ": \n";
								    		
								    		do {
									    		
									    		strHelper = strHelper + "- (";
									    		
									    		if (cBefunde.getInt(7) < 10) {
												strHelper = strHelper + "0";
											}
											strHelper = strHelper + cBefunde.getInt(7) + ":";
											
											if (cBefunde.getInt(8) < 10) {
												strHelper = strHelper + "0";
											}
											strHelper = strHelper + cBefunde.getInt(8) + ")" + " ";

									    		strHelper = strHelper + cBefunde.getString(3) + ": " + cBefunde.getString(2) + "\n"; 
								    		} while (cBefunde.moveToNext());
									    }
									}
							
								    
									//Vitalzeichen
									
									if (StartActivity.arrayOptionen[7] == 1) {
										
								    	//Zunaechst schauen, ob es Eintraege im gewuenschten Zeitraum gibt...
										
										Cursor c3 = StartActivity.dbConn.query(true, "vitalzeichen", new String[] {
											      "_id",  
											      "pat_id",
											      "tag",
											      "monat",
											      "jahr",
											      "stunde",
											      "minute",
											      "systole",
											      "diastole",
											      "puls",
											      "temperatur",
											      "atemfrequenz",
											      "vigilanz" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
										    
										    if (c3.moveToFirst()) {

										    	//Aktuelles Datum als Timestamp ermitteln
										    	
										    	long lAktuell = (Calendar.getInstance().getTimeInMillis())/1000;
										    	
										    	//Kalender fuer Eintragsdatum erzeugen
										    	
										    	Calendar calEintrag = Calendar.getInstance();
										    	boolean bWeiter = true;
										    	int iCounter = 0;
									    		
									    		do {
							    					// Vital signs store day, month and year in columns 2
							    					// to 4, so the set call reorders them as year,
							    					// month, day.
							    					calEintrag.set(c3.getInt(4), c3.getInt(3), c3.getInt(2), c3.getInt(5), c3.getInt(6));
									    			
									    			//Wenn Differenz < 24 Stunden, anzeigen
									    			
									    			if (((lAktuell - (calEintrag.getTimeInMillis())/1000) < 86400)) {
									    				
									    				if (iCounter == 0) {
											    		
										    				if (!strHelper.equals("")) {
												    			strHelper = strHelper + "\n"; 
												    		}
												    		
												    		strHelper = strHelper + mMenueArray[7].toUpperCase(local) + ": \n";
												    		
												    		iCounter = 1;
									    				}
									    		
														// strItem lists only the non-empty measurements,
														// joined by ', '. Blood pressure appears if either
														// value is present, e.g. '120/' when the diastole is
														// empty. A row with no values at all still adds '-
														// (hh:mm) '.
														String strItem = "";
														
											    		if (!c3.getString(7).equals("") ||
											    					!c3.getString(8).equals("")) {
											    			strItem = getString(R.string.blutdruck_kurz) + ": " + c3.getString(7) + "/" + c3.getString(8);
											    		}
											    		if (!c3.getString(9).equals("")) {
											    			if (strItem.length() > 0) {
											    				strItem = strItem + ", ";
											    			}
												    		strItem = strItem + getString(R.string.puls_kurz) + ": " + c3.getString(9);
											    		}

											    		if (!c3.getString(10).equals("")) {
											    			if (strItem.length() > 0) {
											    				strItem = strItem + ", ";
											    			}
												    		strItem = strItem + getString(R.string.temperatur_kurz) + ": " + c3.getString(10);
											    		}

											    		if (!c3.getString(11).equals("")) {
											    			if (strItem.length() > 0) {
											    				strItem = strItem + ", ";
											    			}
												    		strItem = strItem + getString(R.string.atemfrequenz_kurz) + ": " + c3.getString(11);
											    		}

											    		if (!c3.getString(12).equals("")) {
											    			if (strItem.length() > 0) {
											    				strItem = strItem + ", ";
											    			}
												    		strItem = strItem + getString(R.string.vigilanz_kurz) + ": " + c3.getString(12);
											    		}
								
									    				strHelper = strHelper + "- (";
									    				if (c3.getInt(5) < 10) {
															strHelper = strHelper + "0";
														}
													strHelper = strHelper + c3.getInt(5) + ":"; 
														if (c3.getInt(6) < 10) {
															strHelper = strHelper + "0";
														}
													strHelper = strHelper + c3.getInt(6) + ")" + " "; 
									    				strHelper = strHelper + strItem + "\n";
									    			}
									    			else {
									    				
									    				//Wenn Differenz > 24 Stunden, abbrechen
									    				
									    				bWeiter = false;
									    			}
									    			
									    		} while (c3.moveToNext() && bWeiter);
										    }
									}
								    
									//Termine
									
									if (StartActivity.arrayOptionen[8] == 1) {
										
								    	//Zunaechst schauen, ob es Eintraege im gewuenschten Zeitraum gibt...
										
										Cursor c3 = StartActivity.dbConn.query(true, "termine", new String[] {
											      "_id",  
											      "pat_id",
											      "tag",
											      "monat",
											      "jahr",
											      "stunde",
											      "minute",
											      "titel",
											      "inhalt" }, 
													"pat_id = ?", new String[] {strPatID}, null, null, "jahr DESC, monat DESC, tag DESC, stunde DESC, minute DESC", null);
										    
										    if (c3.moveToFirst()) {

										    	//Aktuelles Datum als Timestamp ermitteln
										    	
										    	long lAktuell = (Calendar.getInstance().getTimeInMillis())/1000;
										    	
										    	//Kalender fuer Eintragsdatum erzeugen
										    	
										    	Calendar calEintrag = Calendar.getInstance();
										    	boolean bWeiter = true;
										    	int iCounter = 0;
									    		
									    		do {
							    					// Appointments use the same 24-hour window and
							    					// newest-first stop rule as the other timed
							    					// sections.
							    					calEintrag.set(c3.getInt(4), c3.getInt(3), c3.getInt(2), c3.getInt(5), c3.getInt(6));
									    			
									    			//Wenn Differenz < 24 Stunden, anzeigen
									    			
									    			if (((lAktuell - (calEintrag.getTimeInMillis())/1000) < 86400)) {
									    				
									    				if (iCounter == 0) {
											    		
										    				if (!strHelper.equals("")) {
												    			strHelper = strHelper + "\n"; 
												    		}
												    		
												    		strHelper = strHelper + mMenueArray[8].toUpperCase(local) + ": \n";
												    		
												    		iCounter = 1;
									    				}
									    		
									    				strHelper = strHelper + "- (";
									    				if (c3.getInt(5) < 10) {
														strHelper = strHelper + "0";
													}
												strHelper = strHelper + c3.getInt(5) + ":"; 
													if (c3.getInt(6) < 10) {
														strHelper = strHelper + "0";
													}
												strHelper = strHelper + c3.getInt(6) + ")" + " "; 
									    				// Appointment lines read '(hh:mm) title', followed
									    				// by ': text' only when inhalt is not empty.
									    				strHelper = strHelper + c3.getString(7);
									    				
									    				if (!c3.getString(8).equals("")) {
									    					strHelper = strHelper + ": " + c3.getString(8);
									    				}

									    				strHelper = strHelper + "\n";
									    			}
									    			else {
									    				
									    				//Wenn Differenz > 24 Stunden, abbrechen
									    				
									    				bWeiter = false;
									    			}
									    			
									    		} while (c3.moveToNext() && bWeiter);
										    }
									}
								    
									// The detail text is the assembled sections, or an empty
									// string when no switched-on section produced anything.
									pa.setText(strHelper);
								    
							    	menue.add(pa);
							    }
								
							c2.close();
		    		    
		    		} while (c.moveToNext());
		    }
		    
	    c.close();

        return menue;
	}

	//ListView mit den Anzeigeoptionen (ArrayList) fuellen

	private ArrayList<OptionenArray> GetOptionenArray() {

		// One entry per string in array_anzeigeoptionen_patient, with the status 'on' or 'off'
		// taken from the switch at the same index; arrayOptionen therefore needs at least as many
		// entries as the string array.
		ArrayList<OptionenArray> menue =  new ArrayList<OptionenArray>();

	    //String - Array "Menuepunkte" auslesen
 
	    String[] mMenueArray = getResources().getStringArray(R.array.array_anzeigeoptionen_patient);

	    for ( int i=0; i<mMenueArray.length; i++ ){
	    	
	    	OptionenArray oa = new OptionenArray();

	    	oa.setText(mMenueArray[i]);
	    	
	    	if (StartActivity.arrayOptionen[i] == 0) {
	    		oa.setStatus("off");
	    	}
	    	else {
	    		oa.setStatus("on");
	    	}

	    	menue.add(oa);

	    }
        
        return menue;
	}
	
}
