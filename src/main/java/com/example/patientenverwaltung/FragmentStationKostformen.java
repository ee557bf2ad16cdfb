/*
 * Lists patients for the station held in StartActivity.lID_Station with name, diet form and
 * feeding method, and lets a tap or long press choose the current patient.
 * GetStationKostformenArray walks the station table on two levels: first the rows of typ 2 whose
 * zeiger is the station id, then for each of these the rows of typ 3 that point at it. From each
 * typ-3 row it reads a patient id from the inhalt column and looks up that patient's person and
 * nutrition rows. The click handlers repeat the same two-level walk to turn a list position back
 * into a patient id, so the list order and the walk order must match. State is shared through
 * static fields of StartActivity.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

public class FragmentStationKostformen extends Fragment implements View.OnClickListener { 

	private OnItemSelectedListener listener;
	private View view;
	
	/**
	 * Copied from StartActivity in onCreateView. It is static, so all instances and the anonymous
	 * listeners see the same value.
	 */
	static long lID_Station;
	static long lID_Zimmer;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_station_kostformen, container, false);

		lID_Station = StartActivity.lID_Station;
		lID_Zimmer = StartActivity.lID_Zimmer;
		
		return view;
	}	
	
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();

		final ListView lv1= (ListView) view.findViewById(R.id.lv_kostformen);	
		ArrayList<StationKostformenArray> menue = GetStationKostformenArray();
	        
		lv1.setAdapter(new StationKostformAdapter(getActivity(), menue));	
		// Restores the scroll position saved by the scroll listener below, as the first visible
		// row and its pixel offset from the top.
		lv1.setSelectionFromTop(StartActivity.iStationKostformenIndex, StartActivity.iStationKostformenTop);

		lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
    		public void onScrollStateChanged(AbsListView view, int scrollState) {
    			
    			// Saved on every change of scroll state, so a rebuild in onResume or a new
    			// instance can return to the same place.
    			StartActivity.iStationKostformenIndex = lv1.getFirstVisiblePosition();
    			View v = lv1.getChildAt(0);
    			// When there is no child view, for example when the list is empty, the offset
    			// falls back to 0.
    			StartActivity.iStationKostformenTop = (v != null ? v.getTop() : 0);  			   				
    		}
    	    		    	    	
    	    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	    }				
		});
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {	

				// Listenposition über alle Zimmer der Station dem Patienten zuordnen
				int iCounter = -1;
			   	// iCounter goes up by one for each typ-3 row, in the same order in which
			   	// GetStationKostformenArray adds list entries, so the counter equals that row's
			   	// list position. Example: the first typ-2 row has two typ-3 rows and the second
			   	// has three; the counter takes 0 and 1 in the first and 2, 3 and 4 in the second,
			   	// so position 3 is the second typ-3 row of the second typ-2 row. The queries have
			   	// no ORDER BY, so both walks depend on the database returning rows in the same
			   	// order.
			   	Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
			
				if(c.moveToFirst()) {	
				    do {
				    			    	
				    	Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(3), c.getString(0)}, null, null, null, null);
				    	if(c2.moveToFirst()) {
						    do {		    		
						    	iCounter++; 
						    	if(iCounter == myItemInt) {
						    		// Column 3 is inhalt, read as the patient id. The loop keeps
						    		// running after the match, and a position that is never
						    		// reached leaves lID_Patient unchanged.
						    		StartActivity.lID_Patient = c2.getLong(3);
						    	}
						    	    		
				    	    } while (c2.moveToNext());
				    	}
				    	c2.close();	
				    } while (c.moveToNext());
				}
				c.close();	
			
				StartActivity.updateTitelbar();		
				
				// Rebuilding the list moves the "> " marker to the newly chosen patient.
				onResume();				
			}				
		});	
		
		lv1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
            @SuppressWarnings("deprecation")
			@Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

				int iCounter = -1;
			   	// Same walk from list position to patient as in the click handler above.
			   	Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
			
				if(c.moveToFirst()) {	
				    do {
				    			    	
				    	Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(3), c.getString(0)}, null, null, null, null);
				    	if(c2.moveToFirst()) {
						    do {		    		
						    	iCounter++; 
						    	if(iCounter == position) {
						    		StartActivity.lID_Patient = c2.getLong(3);
						    	}
						    	    		
				    	    } while (c2.moveToNext());
				    	}
				    	c2.close();	
				    } while (c.moveToNext());
				}
				c.close();	
			
				StartActivity.updateTitelbar();

				// Presets two stored menu selections to entry 1, then passes screen 4 to
				// screenRotation.addScreenToList and shows it through
				// menueFragment.updateDetail(4).
				StartActivity.iMenuepunktPflege1 = 1;
				StartActivity.iMenuepunktPflegeanamnese = 1;
				
				StartActivity.screenRotation.addScreenToList(4);
				StartActivity.menueFragment.updateDetail(4);				

            	// Returning true consumes the long press, so no ordinary click follows it.
            	return true;
            }
        });			
	}	

	
	
	@Override
	public void onPause() {
		super.onPause();	
	}	
	
	public static FragmentStationKostformen newInstance() {
		FragmentStationKostformen fragment = new FragmentStationKostformen();
	    Bundle init = new Bundle();                                                                                         
	    fragment.setArguments(init);
		return fragment;		
	}
	
	@Override
	public void onAttach(Activity activity) {
	super.onAttach(activity);
	}
	
    public interface OnItemSelectedListener {

       void onFragmentStationKostformenItemSelectedListener(int item);
    }	
	
	public void updateDetail(int item) {

		listener.onFragmentStationKostformenItemSelectedListener(item);

	}	

	@Override
	public void onClick(View v) {
	}
	
    /**
     * Adds one entry per typ-3 row, grouped by typ-2 row. The room text comes from the inhalt
     * column of the typ-2 row. When no person or nutrition row exists for the patient id, the
     * matching setters are not called.
     */
    private ArrayList<StationKostformenArray> GetStationKostformenArray() {
    	
    	ArrayList<StationKostformenArray> menue = new ArrayList<StationKostformenArray>();
		    	    	
		Cursor c = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(2), Long.toString(lID_Station)}, null, null, null, null);
													    								
		if(c.moveToFirst()) {	  
		    do {
			    
		    	Cursor c2 = StartActivity.dbConn.query(true, "station", new String[] {"_id", "typ", "zeiger", "inhalt", "anzahl"}, "typ = ? AND zeiger = ?", new String[] {Long.toString(3), c.getString(0)}, null, null, null, null);
		    	if(c2.moveToFirst()) {
				    do {		    		
				    	StationKostformenArray ska = new StationKostformenArray();
				    	
				    	ska.setZimmer(c.getString(3));

						Cursor c3 = StartActivity.dbConn.query(true, "stammdaten_person", new String[] {"_id", "pat_id", "nachname", "vorname"}, "pat_id = ?", new String[] {Long.toString(c2.getLong(3))}, null, null, null, null);  		
						
						if(c3.moveToFirst()) {
							String sVorname = c3.getString(3);
							// Formats the name as the surname followed by ", " and the first
							// letter of the first name with a dot, or the surname alone when the
							// first name is empty. For example, "Meier" and "Anna" give "Meier,
							// A.".
							String sName = c3.getString(2) + (sVorname.isEmpty() ? "" : ", " + sVorname.substring(0,1) + ".");
							// The patient stored in StartActivity.lID_Patient gets a "> " prefix.
							if(c2.getLong(3) != StartActivity.lID_Patient) {
						    	ska.setPatient(sName);
							} else {
						    	ska.setPatient("> " + sName);
							}
						}
						c3.close();
						
						c3 = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id", "kostform"}, "pat_id = ?", new String[] {Long.toString(c2.getLong(3))}, null, null, null, null);  		
						if(c3.moveToFirst()) {
					    	// The stored kostform value is an index into array_kostformen; for
					    	// example, 0 picks its first string.
					    	String[] mMenueArray = getResources().getStringArray(R.array.array_kostformen);  	
				    	    	ska.setKostform(mMenueArray[c3.getInt(2)]);
						}   
						c3.close();

						c3 = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id", "nahrungsaufnahme"}, "pat_id = ?", new String[] {Long.toString(c2.getLong(3))}, null, null, null, null);  		
						if(c3.moveToFirst()) {
					    	String[] mMenueArray = getResources().getStringArray(R.array.array_nahrungsaufnahme);  	
				    	    	ska.setDarreichung(mMenueArray[c3.getInt(2)]);
				    	    	// setHinweis1 receives the stored nahrungsaufnahme index as text,
				    	    	// not the string looked up from the array.
				    	    	ska.setHinweis1(c3.getString(2));
						}   
						c3.close();
	
		    		menue.add(ska);	    		
			    } while (c2.moveToNext());
		    }
	    	c2.close();	
		} while (c.moveToNext());
	}
    c.close();			
		return menue;				
	}

}
