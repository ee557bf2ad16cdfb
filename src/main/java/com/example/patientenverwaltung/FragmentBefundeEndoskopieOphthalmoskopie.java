/*
 * Shows one patient's eye-examination findings (table befunde_endoskopie, typ_id1 18 and typ_id2
 * 0) as a dated list, with an editor to add, save, delete and re-time one finding. The selected
 * row id, timestamp and list scroll position are static, so they survive when the fragment is
 * rebuilt. onResume is the central refresh: it greys out all controls, reloads the selected
 * finding, then re-enables them for a chosen patient and rebuilds the list. Every button handler
 * and list click changes the static state and then calls onResume to redraw.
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

public class FragmentBefundeEndoskopieOphthalmoskopie extends Fragment implements View.OnClickListener{
	private EditText et01;
	private Button but01, but02, but03, but04;
	/**
	 * Id of the finding being edited; 0 means none is selected, so saving inserts a new row and
	 * the delete button stays disabled.
	 */
	private static long lID_Befund =0;
	private View view;
	/**
	 * Set only while the time dialog's accept button runs onResume, so the newly picked time is
	 * not overwritten by the time stored in the database.
	 */
	private boolean bZeitNeu = false;
	/**
	 * Timestamp shown on the time button and written on save; being static, every instance shares
	 * it.
	 */
	private static Calendar calZeitpunkt;
	private Locale local;
	/**
	 * Scroll position of the list, saved by the scroll listener and restored in onResume through
	 * setSelectionFromTop.
	 */
	private static int top = 0;
	private static int index = 0;
	
	private OnItemSelectedListener listener;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        
        view = inflater.inflate(R.layout.befunde_endoskopie_ophthalmoskopie, container, false);
	    
	    //Hinzufügen, Speichern, Löschen
	    but01=(Button)view.findViewById(R.id.b_hinzufuegen);
	    but01.setOnClickListener(this);
	    but02=(Button)view.findViewById(R.id.b_speichern);
	    but02.setOnClickListener(this);
	    but03=(Button)view.findViewById(R.id.b_loeschen);
	    but03.setOnClickListener(this);
	    et01=(EditText)view.findViewById(R.id.et_befund);
	    but04=(Button)view.findViewById(R.id.b_zeitpunkt);
	    but04.setOnClickListener(this);
	    local = Locale.getDefault();
		// Each new view starts the timestamp at the current time; onResume replaces it with the
		// stored time when a finding is selected.
		calZeitpunkt = Calendar.getInstance(local);
	    
	   
	   return view;
	}

	
	@Override
	public void onResume(){
		super.onResume();
		// White text on a white background hides the add, save and delete buttons until the
		// patient and selection checks below enable them again.
		but01.setClickable(false);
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
	   
	   
	   // Reload the selected finding, restricted to the current patient, so a finding from another
	   // patient is never shown.
	   if(lID_Befund !=  0){	
		    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
		    		new String[]{"_id","text1","data1","data2","data3","data4","data5","pat_id"}, 
					"_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
		    if(c.moveToFirst()){
		    	et01.setText(c.getString(1));
		    	et01.setSelection(et01.getText().length());
		    	//Wenn Zeitpunkt nicht neu gesetzt wurde: setze Zeitpunkt aus DB
	    		if(!bZeitNeu){
	    			// Cursor columns 2 to 6 are data1 to data5, so this call sets year from data3,
	    			// month from data2, day from data1, hour from data4 and minute from data5,
	    			// matching how onClick stores them.
	    			calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5),c.getInt(6));
	    		}
	    		bZeitNeu =false;
		    	
		    	
		    	
		    }else{
		    	// The id no longer matches a row for this patient, so the selection is dropped.
		    	lID_Befund = 0;
		    }
	    	c.close();
	    	
		}
	   

		// Minutes are zero-padded by hand and hours are not; 9 hours 5 minutes shows as "9:05",
		// and 14 hours 30 minutes as "14:30".
		if(calZeitpunkt.get(Calendar.MINUTE) > 9){
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));	
		}else{
			but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
	    }
		
		// Editing is possible only once a patient is chosen (lID_Patient not 0).
		if(StartActivity.lID_Patient != 0){
	    	but01.setClickable(true);
	    	but01.setBackgroundColor(Color.rgb(238, 255, 238));
	    	but01.setTextColor(Color.rgb(0, 0, 0));
	    	but02.setClickable(true);
	    	but02.setBackgroundColor(Color.rgb(238, 255, 238));
	    	but02.setTextColor(Color.rgb(0, 0, 0));
	    	et01.setEnabled(true);
	    	but04.setEnabled(true);
	    	// Delete is enabled only when an existing finding is selected.
	    	if(lID_Befund !=  0){
	    		but03.setClickable(true);
	    		but03.setBackgroundColor(Color.rgb(255, 238, 238));
	    		but03.setTextColor(Color.rgb(0, 0, 0));
	    	}
    	}
		
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
		
        ArrayList<BefundeArray> menue = GetBefundeArray();
		
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        
        lv1.setDividerHeight(3);
        
        lv1.setSelectionFromTop(index, top);
        
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
            	// Same filter and sort order as GetBefundeArray, so the clicked list position is
            	// the same cursor row.
            	Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
    					  new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
    					  "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String [] {Long.toString(StartActivity.lID_Patient),Integer.toString(18),Integer.toString(0)}, 
    					  null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
    	       	
    	       		if(c.moveToPosition(myItemInt)){
    	       			// Selecting the row loads it into the editor through onResume.
    	       			lID_Befund = c.getLong(0);
    	       			onResume();
    	       			
    	       		}
    	       	c.close();
    	       	onResume();
            }      
        });
        
        
        // Only scroll-state changes record the position: the first visible item index and the
        // pixel offset of its top edge.
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
  		  @Override
  		  public void onScrollStateChanged(AbsListView view, int scrollState) {
  			//Scrollposition merken, damit sie beim nächsten Aufbau wiederhergestellt wird
  			index = lv1.getFirstVisiblePosition();
  		 
  		    View v = lv1.getChildAt(0);
  		    top = (v == null) ? 0 : (v.getTop());
  		  }
  		 
  		  @Override
  		  public void onScroll(AbsListView view, int firstVisibleItem,
  		    int visibleItemCount, int totalItemCount) {
  		 
  		  }
  		});
		
	}
	
	 @Override
	 public void onPause(){
		 super.onPause(); 
	 }
    
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static FragmentBefundeEndoskopieOphthalmoskopie newInstance() {
	    Bundle args = new Bundle();
	    FragmentBefundeEndoskopieOphthalmoskopie fragment = new FragmentBefundeEndoskopieOphthalmoskopie();
	    fragment.setArguments(args);
	    return fragment;
	  }
	  
	  @Override
	  public void onAttach(Activity activity) {
	    super.onAttach(activity);
	  }
	  
	  /**
	   * Callback a host can implement to receive an item number from updateDetail.
	   */
	  public interface OnItemSelectedListener{
		    public void onFragmentBefundeEndoskopieOphthalmoskopieItemSelectedListener(int item);
		  }
	  
	  /**
	   * Forwards the item to listener, so listener must be set before this is called.
	   */
	  public void updateDetail(int item) {
		    listener.onFragmentBefundeEndoskopieOphthalmoskopieItemSelectedListener(item);
		  }

	@Override
	public void onClick(View v) {
		 //Neuer Befund
	    if (v.equals(view.findViewById(R.id.b_hinzufuegen))){
	    	// A new finding starts with no id, an empty text and the current time; onResume then
	    	// disables delete.
	    	lID_Befund =0;
	    	calZeitpunkt =  Calendar.getInstance();
	    	et01.setText("");
	    	onResume();
	    	
	    }
	    //Befund speichern
	    if (v.equals(view.findViewById(R.id.b_speichern))){
	    	// An empty text is rejected with an error dialog and nothing is written.
	    	if(et01.getText().toString().equals("")){
	    		final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.fehler_0));
				alertDialog.setMessage(getString(R.string.fehler_19));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	//Keine Speichern-Meldung nur bei nicht leeren Feldern
				            	alertDialog.cancel();
				            }   
				        });
				alertDialog.show();
	    	}else{
		    	// Date parts go into data1 to data5 (day, month from 0, year, hour, minute), the
		    	// layout that onResume and GetBefundeArray read back.
		    	ContentValues werte = new ContentValues();
				werte.put("pat_id", StartActivity.lID_Patient);
				werte.put("typ_id1" ,Long.toString(18));
				werte.put("typ_id2" ,Long.toString(0));
				werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
				werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
				werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
				werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
				werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
				werte.put("text1", et01.getText().toString());
				
				// An existing selection is updated in place; otherwise a new row is inserted and
				// its id becomes the selection.
				if(lID_Befund != 0){
					StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
						 
				}else{
					StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
					// The new row's id is taken as the last row of a query sorted by _id for this
					// patient and type; this relies on the database returning rows in _id
					// order.
					Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
							  new String[] {"_id","pat_id","typ_id1","typ_id2"}, 
							  "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String [] {Long.toString(StartActivity.lID_Patient),Integer.toString(18),Integer.toString(0)}, 
							  null, null, "_id", null);
	   	       		if(c.moveToLast()){
	   	       			lID_Befund = c.getLong(0);
	   	       		}
	   	       	c.close();
				}
				// Tells the menu fragment to refresh the detail view it last showed.
				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);	
				onResume();
	    	}
	    }
	    
	    //Befund löschen
	    if (v.equals(view.findViewById(R.id.b_loeschen))){	    	
				// Deletion runs only after the user confirms in this dialog; cancel leaves the row
				// and the selection unchanged.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[]{Long.toString(lID_Befund)});
				            	lID_Befund=0;
								alertDialog.cancel();
								// After deletion the editor falls back to the current time, as for
								// a new finding.
								calZeitpunkt = Calendar.getInstance(local);
								StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);	
								onResume();
				      
				            }
				        });
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int which) {
				            	alertDialog.cancel();
				            }
				        });
				alertDialog.show(); 	    
	    }
	    
	    
	    // Startzeitpunkt
	    if (v.equals(view.findViewById(R.id.b_zeitpunkt))){
			     // Date and time dialog that sets calZeitpunkt without saving; the change reaches
			     // the database only when save is pressed.
			     final Dialog dialog = new Dialog(getActivity());
			     dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			     dialog.setContentView(R.layout.dialog_zeitpunkt);
			     // Back or an outside tap cannot close the dialog; only the accept or cancel
			     // button does.
			     dialog.setCancelable(false);

			     final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
			     final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
			     tp1.setIs24HourView(true); // ändert von AM/PM auf 24 Stunden
			     
			     final Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
			     but1.setBackgroundColor(Color.rgb(238, 255, 238));
			     final Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
			     but2.setBackgroundColor(Color.rgb(255, 238, 238));
			       
			     if(lID_Befund == 0){
			    	Calendar calJetzt = Calendar.getInstance(local);
			     	dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH)); //nimmt aktuelles Datum	
		   			tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY)); 
		   			// For a new finding the minute is rounded down to a quarter hour by integer
		   			// division: 37 / 15 = 2, times 15 gives 30.
		   			tp1.setCurrentMinute(((calJetzt.get(Calendar.MINUTE))/15)*15);
		   		}else{
		   			dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH)); //nimmt gespeichertes Datum	
		   			tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY)); 
		   			tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));	
		   		}
		   		
			       
			       
			       but1.setOnClickListener(new View.OnClickListener() {

					   @Override
					   public void onClick(View v) {
						   calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(),tp1.getCurrentHour(), tp1.getCurrentMinute());
						   // The flag stops onResume from loading the stored time over the time
						   // just picked.
						   bZeitNeu = true;
						   // onResume clears the text field or reloads it from the database, so
						   // the unsaved text is kept here and written back after the refresh.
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
	
	/**
	 * Builds one list entry per finding of the current patient and type, newest first by year,
	 * month, day, hour and minute.
	 */
	private ArrayList<BefundeArray> GetBefundeArray(){
       ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
       
	   String strHelper;
	   BefundeArray ba;
	   
       Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", 
    		   	  new String[] {"_id","pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"}, 
				  "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String [] {Long.toString(StartActivity.lID_Patient),Integer.toString(18),Integer.toString(0)}, 
				  null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
       	
       		if(c.moveToFirst()){
       			do{
       				ba = new BefundeArray();
       				strHelper ="";
       				// Marks the currently selected finding with a leading "> ".
       				if(c.getLong(0) == lID_Befund){
       					strHelper = strHelper+"> ";
       				}
       				// Month is stored from 0 and shown plus one; day 3, month 0, hour 9 and minute
       				// 5 give "3.1.<year> / 9:05".
       				strHelper = strHelper+c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
       				// Minutes under 10 get a leading zero, matching the time button's format.
       				if(c.getInt(8)<10){   					
           				strHelper = strHelper+":0";
           			}else{
           				strHelper = strHelper+":";
           			}
           			strHelper = strHelper+c.getString(8);
       				ba.setDatum(strHelper);
       				ba.setTitel(c.getString(9));
       				
       				menue.add(ba);
       				
       			}while(c.moveToNext());
       	}
       	c.close();
       		
       
	 return menue;
	 
	}
	
}
