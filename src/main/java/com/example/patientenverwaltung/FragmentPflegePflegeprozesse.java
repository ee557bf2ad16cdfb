/*
 * Shows and maintains the timed care entries of the patient whose id is in
 * StartActivity.lID_Patient, as a list with add, refresh, edit and delete buttons. Each onResume
 * rebuilds the list through GetPflegeprozesseArray, which first moves checked-off entries whose
 * time has passed forward by their interval. It then enables only the buttons that fit the current
 * patient, selection and list size. A list tap stores the tapped row's id in the static
 * lID_Pflegeprozess, and the edit and delete paths act on that id. Adding goes through a picker
 * over the db_pflegeprozesse catalog of names with a default interval and start time, and the same
 * dialog can add or remove catalog names. Due times are kept as separate day, zero-based month,
 * year, hour and minute columns, and intervals as whole minutes, all through the shared
 * StartActivity.dbConn.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import full.hirsmi.patientenverwaltung.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is also the click listener of its own four screen buttons, so onClick tells them
 * apart by comparing the clicked view.
 */
public class FragmentPflegePflegeprozesse extends Fragment implements View.OnClickListener
{
	/**
	 * Root of the inflated layout. onResume and onClick look up the list and buttons through it,
	 * so onCreateView must have set it first.
	 */
	private View view;

    /**
     * Id of the selected row in pflegeprozesse, or 0 when nothing is selected. Because it is
     * static, it outlives this fragment instance. onResume reads it for button state,
     * GetPflegeprozesseArray reads it for the '> ' marker, and the edit and delete paths read it
     * to find their row.
     */
    public static long lID_Pflegeprozess;
    
    /**
     * Scratch Calendar shared by every path below. Each path assigns a fresh instance before
     * reading it, so no value carries over from one dialog to the next.
     */
    private static Calendar dateAktuell; // Calendar Objekt fuer aktuelles Datum in Form YYYY.MM.DD
    
    // Es gibt zwei Intervalle, ein DB-Modell und ein  Prozess-Intervall
    // Prozess-Intervall (nur temp) 
    private static int iIntervall; // Intervall (fuer Datenbank)
    /**
     * Minute total built from the day, hour and minute fields of whichever dialog last pressed OK.
     * It is assigned before the 1 to 40320 range check, so it can also hold a value that was then
     * refused.
     */
    public static int iProzessintervall; // Intervall (fuer Datenbank Aenderung)
    
    /**
     * The four screen buttons are static and are reassigned on each onCreateView. onResume relies
     * on them being set.
     */
    private static Button but00;
    private static Button but01;
    private static Button but02;   
    private static Button but03;
    
    /**
     * Receiver for updateDetail. updateDetail calls through it directly, so it has to be set
     * before that call.
     */
    private OnItemSelectedListener listener;
    
    /**
     * Default locale taken in onCreate. It is used for the case-insensitive name filter and for
     * the Calendar that receives parsed dates.
     */
    Locale local;
    
    /**
     * Takes the current time and the default locale once per creation. Later paths replace the
     * time wherever they need a fresh value.
     */
    @Override
    public void onCreate(Bundle state) 
    {
        super.onCreate(state);
        
        // Aktuelles Datum in Variable schreiben
        dateAktuell = Calendar.getInstance();
        
        local = Locale.getDefault();
    }
    
    /**
     * Inflates the layout and routes all four buttons to this fragment's onClick. Whether they
     * look enabled is decided later in onResume, which runs after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) 
	{
        view = inflater.inflate(R.layout.pflege_pflegeprozesse, container, false);
        
        but00 = (Button)view.findViewById(R.id.b_hinzufuegen);
	    but00.setOnClickListener(this);
        but01 = (Button)view.findViewById(R.id.b_aktualisieren);
	    but01.setOnClickListener(this);
	    but02 = (Button)view.findViewById(R.id.b_edit);
	    but02.setOnClickListener(this);
	    but03 = (Button)view.findViewById(R.id.b_loeschen);
	    but03.setOnClickListener(this);
	    
        return view;
    }
	
	/**
	 * Rebuilds the whole screen state. It is also called directly after every dialog, list tap and
	 * database change, so it must give the same result when repeated. It first makes all four
	 * buttons white on white and unclickable, then re-enables each button whose condition holds
	 * below.
	 */
	@Override
	public void onResume()
	{
	    super.onResume();
	    
	    // Buttons erstmal ausgeschaltet
        but00.setClickable(false);
        but00.setBackgroundColor(Color.rgb(255, 255, 255));
        but00.setTextColor(Color.rgb(255, 255, 255));
        
        but01.setClickable(false);
        but01.setBackgroundColor(Color.rgb(255, 255, 255));
        but01.setTextColor(Color.rgb(255, 255, 255));
        
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255, 255, 255));
        but02.setTextColor(Color.rgb(255, 255, 255));
        
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255, 255, 255));
        but03.setTextColor(Color.rgb(255, 255, 255));        
	    
        //######################################################################################
        // Liste
        //######################################################################################
	             
        	ListView lv2 = (ListView)view.findViewById(R.id.lv_prozesse);
        	// Building the list also writes to the database, because GetPflegeprozesseArray first
        	// advances overdue checked-off entries before reading them for display.
        	ArrayList<PflegeprozesseArray> menue2 = GetPflegeprozesseArray();
        	
        	// A new adapter is set on each call, so the list always shows the rows just read,
        	// including any times the catch-up pass moved.
        	lv2.setAdapter(new PflegeprozesseAdapter(getActivity(), menue2));
        	lv2.setDividerHeight(5);
        	
        	lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        	{
        		public void onItemClick (AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
        		{
        	    	// Re-runs the list's query with the same patient filter and the same year,
        	    	// month, day, hour, minute order as GetPflegeprozesseArray, so a list position
        	    	// names the same row here. Example: tapping the third item moves the cursor to
        	    	// position 2 and takes that row's _id.
        	    	Cursor c = StartActivity.dbConn.query(true, 
            				"pflegeprozesse", 
            				new String[] {"_id", "pat_id", "tag", "monat", "jahr", "stunde", "minute"}, 
            				"pat_id = ?", 
            				new String[] {Long.toString(StartActivity.lID_Patient)}, 
            				null, 
            				null, 
            				"jahr ASC, monat ASC, tag ASC, stunde ASC, minute ASC",
            				null);
        	    	// If the position lies beyond the rows now present, the previous selection is
        	    	// kept unchanged.
        	    	if (c.moveToPosition(myItemInt))
        	    	{
        	    		lID_Pflegeprozess = c.getLong(0);
        	    	}
        	    	c.close();
        			// Calling onResume repaints the list so the chosen row gets its '> ' prefix,
        			// and the edit and delete buttons become usable.
        			onResume();
        		}
            });
	        
        //######################################################################################
	    	    	
	    if (StartActivity.lID_Patient != 0)
	    {
	        // Button zum Hinzufuegen soll nur angezeigt werden, wenn ein Patient gefunden wurde
	        but00.setClickable(true);
	        // Pale green background with black text is the enabled look. The white-on-white state
	        // set above hides the button text.
	        but00.setBackgroundColor(Color.rgb(238, 255, 238));
	        but00.setTextColor(Color.rgb(0, 0, 0));
	    }
	    
	    // Edit and delete are enabled only once a row id has been chosen. After a delete the id is
	    // reset to 0, which disables them again here.
	    if (lID_Pflegeprozess != 0)
	    {
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 238, 255));
            but02.setTextColor(Color.rgb(0, 0, 0));
            
            but03.setClickable(true);
            but03.setBackgroundColor(Color.rgb(255, 238, 238));
            but03.setTextColor(Color.rgb(0, 0, 0));
	    }     
	    
	    // getCount reflects the adapter just set, so the refresh button appears only when the
	    // patient has at least one entry.
	    if (lv2.getCount() > 0)
	    {
	        // Button zum Aktualisieren soll nur angezeigt werden, wenn Pflegeprozesse eingetragen sind
	        but01.setClickable(true);
	        but01.setBackgroundColor(Color.rgb(238, 238, 255));
	        but01.setTextColor(Color.rgb(0, 0, 0));
	    }
	}

	@Override
	public void onPause()
	{
	    super.onPause();
	}
	
	//######################################################################################
	//######################################################################################
	// UNTERPROGRAMME
	//######################################################################################
	//######################################################################################
		
	
	public static FragmentPflegePflegeprozesse newInstance()
	{
		// Creates the fragment with an empty argument Bundle.
		FragmentPflegePflegeprozesse fragment = new FragmentPflegePflegeprozesse();
		Bundle args = new Bundle();
        fragment.setArguments(args);
		
		return fragment;
    }
    
    @Override  
    public void onAttach(Activity activity) 
    {  
        super.onAttach(activity);  
    }  
    
    /**
     * Callback a host implements to receive an item number through updateDetail.
     */
    public interface OnItemSelectedListener	
	{ 
		 public void onFragmentPflegePflegeprozesseItemSelectedListener(int item);
    }
    
    /**
     * Passes the item number unchanged to listener.
     */
    public void updateDetail(int item) 
	{  
		    listener.onFragmentPflegePflegeprozesseItemSelectedListener(item);
	}    
	
    //######################################################################################
	//######################################################################################
	// CLICK-EVENT
	//######################################################################################
	//######################################################################################
	
	public void onClick(View v)
	{
	    // PRUEFEN, ob Button zum Hinzufuegen eines neuen Pflegeprozesses geklickt wurde
	    if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
	    {
	    	 // Neuen Dialog erstellen
	    	 final Dialog dialog = new Dialog(getActivity());
	         
	         // Add path, one of four independent checks in onClick that compare v with the
	         // layout's buttons. The outer dialog lists catalog names in sp1. Its OK opens a
	         // second dialog that creates an entry for the current patient from the chosen name,
	         // its cancel closes it, and the two further buttons add the typed name to the catalog
	         // or remove the picked one. The dialog is not cancelable, so it closes only through
	         // these buttons.
	         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	         dialog.setContentView(R.layout.dialog_pflegeprozess_hinzufuegen);
	         dialog.setCancelable(false);
	               	                      
	         // Button 1 im Dialog ansprechen
	         final Button but1 = (Button)dialog.findViewById(R.id.b_ok);
	         but1.setTextColor(Color.rgb(0, 0, 0));
	         but1.setBackgroundColor(Color.rgb(238, 255, 238));
	         
	         // Button 2 im Dialog ansprechen
	         final Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
	         but2.setTextColor(Color.rgb(0, 0, 0));
	         but2.setBackgroundColor(Color.rgb(255, 238, 238));
	         
	         // Buttons 3 and 4 change the catalog table db_pflegeprozesse, not the patient's own
	         // entries in pflegeprozesse.
	         final Button but3 = (Button)dialog.findViewById(R.id.b_in_db_uebernehmen);
	         but3.setTextColor(Color.rgb(0, 0, 0));
	               
	         final Button but4 = (Button)dialog.findViewById(R.id.b_aus_db_entfernen);
	         but4.setTextColor(Color.rgb(0, 0, 0));	         
	         
	         // Spinner ansprechen
	         final Spinner sp1 = (Spinner)dialog.findViewById(R.id.spinner1);
	         
	         // EditText fuer Maske ansprechen
	         final EditText et1 = (EditText)dialog.findViewById(R.id.et_maske);
	         	                  
	         // Array Adapter (fuer Spinner) erstellen und Farbe auf Schwarz setzen
	         final ArrayAdapter<String> aArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item);	         
	         // The adapter starts empty. The query below and the filter listener fill it, and
	         // every refill clears it first so names are never listed twice.
	         sp1.setAdapter(aArrayAdapter);
	         
	             	                  
	    		  //######################################################################################
	    		  // Liste aus Datenbank lesen
	    		  //######################################################################################
	    	      
	         		int iCounter = 0;
	    		    // Fills the picker with catalog names in ascending order. The counter is
	    		    // checked after each add, so with more than 50 rows exactly 50 names are
	    		    // listed. With no rows moveToFirst fails and the picker stays empty.
	    		    Cursor c = StartActivity.dbConn.query(true, 
	        				"db_pflegeprozesse", 
	        				new String[] {"_id", "name"}, 
	        				null, 
	        				null, 
	        				null, 
	        				null, 
	        				"name ASC",
	        				null);	    		    
	        		if (c.moveToFirst())
	        		{	
	        			do
	        			{
	            			iCounter++;
	            			aArrayAdapter.add(c.getString(1));
	        			}
	        			while (((c.moveToNext())) && (iCounter < 50));
	        		}
	                c.close();
	      

	         //######################################################################################
	         // EditText-Feld fuer Maske
	         //######################################################################################
	         	                         	        	  
         	  et1.addTextChangedListener(new TextWatcher() 
		      {
		    	  @Override
		    	  public void afterTextChanged(Editable s) {}

		    	  @Override
		    	  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		    	  @Override
		    	  public void onTextChanged(CharSequence s, int start, int before, int count) 
		    	  {
		    		  // Runs on every change to the mask field and rebuilds the picker from the
		    		  // full catalog each time.
		    		  String strMaske = "";
	        			  strMaske = et1.getText().toString();

		    		  int iCounter = 0;
		    		  
		    		  aArrayAdapter.clear();
		    		  
				      Cursor c = StartActivity.dbConn.query(true, 
				    		  	"db_pflegeprozesse", 
				    		  	new String[] {"_id", "name"}, 
				    		  	null, 
				    		  	null, 
				    		  	null, 
				    		  	null, 
				    		  	"name ASC",
				    		  	null);
					     
				      if (c.moveToFirst())
				      {
				    	  do
				    	  {
				    		  // Case-insensitive substring match in the default locale. An empty
				    		  // mask is contained in every name, so clearing the field lists the
				    		  // first 50 names again. Example: the mask 'ver' matches any name
				    		  // containing 'VER' in any case.
				    		  if ((c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local))))
				    		  {
				    			  // Only names that match count toward the limit of 50, so the
				    			  // list can hold names from further down the alphabet.
				    			  iCounter++;
				    			  aArrayAdapter.add(c.getString(1));
				    		  }
				    	  }
				    	  while (((c.moveToNext())) && (iCounter < 50));
				      }
				      c.close();
		    	  }
		      });	    
	         
	         //######################################################################################
	         // Button 1 im Dialog
	         //######################################################################################
	         
	         but1.setOnClickListener(new View.OnClickListener()
	         {
	        	 // In der Methode "onClick" wird definiert, was beim klicken auf den Button passieren soll
                 public void onClick (View v)
                 {	                     
                	 // With an empty picker getSelectedItemPosition returns INVALID_POSITION and
                	 // the press does nothing.
                	 if (sp1.getSelectedItemPosition() != AdapterView.INVALID_POSITION) 
                	 {	 
	                	 // Name aus Spinner in Variable schreiben
	                	 String strHelper = sp1.getSelectedItem().toString();
	                     
	                	 // Aktuelles Datum in Variable schreiben
		                 dateAktuell = Calendar.getInstance();
	                	 
		                 // Intervall initial auf 1 setzen
		                 iIntervall = 1;
		             
	                     // Neuen Dialog 001 erstellen
	                     final Dialog dialog001 = new Dialog(getActivity());
	                     
	                     // Second dialog that creates the entry. The name comes from the catalog
	                     // and stays read-only, and the description field gets focus.
	                     dialog001.requestWindowFeature(Window.FEATURE_NO_TITLE);
	                     dialog001.setContentView(R.layout.dialog_pflegeprozess);
	                     dialog001.setCancelable(false);
	                     
	                     // Textfeld ansprechen (Name)
	                     EditText et001 = (EditText)dialog001.findViewById(R.id.et_name);
	                     et001.setEnabled(false);
	                     
	                     // Textfeld ansprechen (Beschreibung)
	                     EditText et002 = (EditText)dialog001.findViewById(R.id.et_beschreibung);
	                     et002.requestFocus();
	                     
	                     // Textfeld ansprechen (Datum)
	                     EditText et003 = (EditText)dialog001.findViewById(R.id.et_datum);
	                     
	                     // Textfeld ansprechen (Uhrzeit)
	                     EditText et004 = (EditText)dialog001.findViewById(R.id.et_uhrzeit);
	                     
	                     // Text-Felder fuer Intervall ansprechen
	                     EditText et005 = (EditText)dialog001.findViewById(R.id.et_tage);
	                     EditText et006 = (EditText)dialog001.findViewById(R.id.et_stunden);
	                     EditText et007 = (EditText)dialog001.findViewById(R.id.et_minuten);
	                     
	                     // Checkbox anlegen
	                     CheckBox cb001 = (CheckBox)dialog001.findViewById(R.id.cb_durchgefuehrt);
	                     
	                     // Button 1 im Dialog 001 ansprechen
	                     Button but001 = (Button)dialog001.findViewById(R.id.b_ok);
	                     but001.setBackgroundColor(Color.rgb(238, 255, 238));
	                     
	                     // Button 2 im Dialog 001 ansprechen
	                     Button but002 = (Button)dialog001.findViewById(R.id.b_abbruch);
	                     but002.setBackgroundColor(Color.rgb(255, 238, 238));
	                     
	
						  //###############################################################
						  // Felder aus Datenbank fuellen
						  //###############################################################
						  
							Cursor c = StartActivity.dbConn.query(true, 
									"db_pflegeprozesse", 
									new String[] {"_id", "name", "standardintervall", "startstunde", "startminute"}, 
									"name = ?", 
									new String[] {strHelper}, 
									null, 
									null, 
									null,
									null);
							
							// Finds the catalog row by its exact name. If no row has this name,
							// the fields keep their layout defaults.
							if (c.moveToFirst())
							{
								et001.setText(c.getString(1));
								// Pre-fills today's date as day.month.year without leading zeros.
								// Calendar months start at 0, hence the +1. Example: day 7 with
								// month field 0 becomes '7.1.' followed by the year.
								et003.setText(dateAktuell.get(Calendar.DAY_OF_MONTH) + "." + (dateAktuell.get(Calendar.MONTH) + 1) + "." + dateAktuell.get(Calendar.YEAR));
								int iHelper;
								// Pads minutes below 10, so the time reads 8:05 rather than 8:5.
								// The hour is never padded.
								if (c.getInt(4) < 10)
								{
									et004.setText(c.getInt(3) + ":0" + c.getInt(4));
								}
								else
								{
									et004.setText(c.getInt(3) + ":" + c.getInt(4));
								}
						        iIntervall = c.getInt(2);
	                             
	                            // Splits the minute interval into days (1440 minutes each), then
	                            // hours (60 each), then minutes. Example: 2000 gives 2000/1440 = 1
	                            // day with 560 left over, then 560/60 = 9 hours and 560%60 = 20
	                            // minutes, so the fields show 1, 9 and 20.
	                            iHelper = c.getInt(2);
	                             
	                             int iModulo;
	                             iModulo = iHelper%1440;
	                             iHelper = iHelper/1440;
	                             et005.setText("" + iHelper);
	                             iHelper = iModulo;
	                             iModulo = iHelper%60;
	                             iHelper = iHelper/60;
	                             et006.setText("" + iHelper);
	                             et007.setText("" + iModulo);
							}
	                         c.close();
	                         
	                         //###############################################################
		                     // Button 1 im Dialog 001
		                     //###############################################################
							
	                         but001.setOnClickListener(new View.OnClickListener()
	                         {
	                             // OK of the entry dialog. It validates, converts and inserts one
	                             // pflegeprozesse row, and closes both dialogs only when that
	                             // succeeds.
	                             public void onClick(View v)
	                             {                                 	 
	                                 Date date = null;
	                                 
	                                 // StartActivity checks the date and time texts before
	                                 // anything is parsed. The parse steps below rely on both
	                                 // checks having passed.
	                                 if (    (StartActivity.stringIsValidDate(et003.getText().toString())       == true)
	                                      && (StartActivity.stringIsValidTime(et004.getText().toString())       == true))
	                                 {
			                             // Prozess-Intervall in Feld schreiben, entsprechend den vorgenommenen Eingabe
			                             
			                             if (et005.getText().length() < 1)
			                             {
			                                 // Empty interval fields count as 0 and are written
			                                 // back into the field, so parseInt below never gets
			                                 // an empty string.
			                                 et005.setText("0");
			                             }
			                              
			                             if (et006.getText().length() < 1)
			                             {
			                            	 et006.setText("0");
			                             }
			                             
			                             if (et007.getText().length() < 1)
			                             {
			                            	 et007.setText("0");
			                             }
			                             
			                             // Total interval in minutes: days*1440 + hours*60 +
			                             // minutes. Example: 0 days, 2 hours and 30 minutes give
			                             // 150.
			                             iProzessintervall = Integer.parseInt(et005.getText().toString())*60*24
			                            		 		   + Integer.parseInt(et006.getText().toString())*60  
			                            		 		   + Integer.parseInt(et007.getText().toString()); 
			                             
			                             // Accepts 1 to 40320 minutes, that is 60*24*7*4. The
			                             // lower bound of one minute lets the catch-up loops in
			                             // the refresh path and GetPflegeprozesseArray move a due
			                             // time forward on each step.
			                             if (    (iProzessintervall >=         1)
			                                  && (iProzessintervall <= 60*24*7*4)) // Bis zu 4 Wochen
			                             {	                                 
			                  				 //###############################################################
			                  				 // Werte aus Oberflaeche uebernehmen
			                  				 //###############################################################
			                                 
			                            	 dateAktuell = Calendar.getInstance(local);
			
			                                 // Non-lenient parsing refuses impossible dates such
			                                 // as day 32 instead of rolling them into the next
			                                 // month. When parsing, SimpleDateFormat reads a
			                                 // one-digit day despite 'dd' because a dot follows
			                                 // it.
			                                 SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
			                                 try
			                                 {
			                                     format.setLenient(false);
			                                     date = format.parse(et003.getText().toString());
			                                 }
			                                 catch (ParseException e)
			                                 {
			
			                                 }
			                                 // Date.getYear counts from 1900, so 1900 is added
			                                 // back. getMonth is zero-based like Calendar.MONTH
			                                 // and is passed through unchanged. Hour, minute and
			                                 // second are zeroed here and filled from the time
			                                 // field next.
			                                 dateAktuell.set(date.getYear() + 1900, date.getMonth(), date.getDate(), 0, 0, 0);
			                                 // 'H:m' accepts one- or two-digit hours and minutes
			                                 // on a 24-hour clock.
			                                 SimpleDateFormat format1 = new SimpleDateFormat("H:m");
			                                 try
			                                 {
			                                     format1.setLenient(false);
			                                     date = format1.parse(et004.getText().toString());
			                                 }
			                                 catch (ParseException e)
			                                 {
			
			                                 }
			                                 // Keeps the day just set and adds the parsed hour and
			                                 // minute. Example: date '7.1.' plus a year with time
			                                 // '8:05' gives 8:05 on that day, with seconds at 0.
			                                 dateAktuell.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), 0);
			                                 // Builds the new row. pat_id ties it to the current
			                                 // patient, intervall holds the minute total, and
			                                 // fertig_bool is stored as the text '1' or '0' from
			                                 // the checkbox.
			                                 ContentValues werte = new ContentValues();
			                                 werte.put("name", et001.getText().toString());
			                                 werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			                                 werte.put("intervall", Integer.toString(iProzessintervall));
			                                 werte.put("bemerkung",  et002.getText().toString());
			                                 if (cb001.isChecked() == true) 
			                                 {
			                                	 werte.put("fertig_bool", "1");  
			                                 }
			                                 else
			                                 {
			                                	 werte.put("fertig_bool", "0");	 
			                                 }
			                                 werte.put("tag",    dateAktuell.get(Calendar.DAY_OF_MONTH));
			                                 // monat stays zero-based as in Calendar. Every place
			                                 // that shows it adds 1.
			                                 werte.put("monat",  dateAktuell.get(Calendar.MONTH));
			                                 werte.put("jahr",   dateAktuell.get(Calendar.YEAR));
			                                 werte.put("stunde", dateAktuell.get(Calendar.HOUR_OF_DAY));
			                                 werte.put("minute", dateAktuell.get(Calendar.MINUTE));
			                                 StartActivity.dbConn.insert("pflegeprozesse", null, werte);
			                                 
			                                 // Both the entry dialog and the picker dialog close.
			                                 // Then the menu fragment and this list are refreshed
			                                 // so the new entry shows.
			                                 dialog001.cancel();
			                                 dialog.cancel();
			                                 
			                                 // DialogFragment aktualisieren
	                   							 StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
			                                 onResume();
			                             }
			                             else
			                             {
			                                 // Interval out of range: an alert with fehler_17
			                                 // appears, and the entry dialog stays open for
			                                 // correction.
			                                 android.app.AlertDialog alertDialog;
			                                 alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
			                                 alertDialog.setTitle(getString(R.string.fehler_0));
			                                 alertDialog.setMessage(getString(R.string.fehler_17));
			                                 alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			                                 {
			                                     public void onClick(DialogInterface dialog, int which)
			                                     {
			                                         alertDialog.cancel();
			                                     }
			                                 });
			                                 alertDialog.show();
			                             }
	                                 }
	                                 else
	                                 {
	                                     // When both checks fail, the time message fehler_13
	                                     // replaces the date message because it is set second.
	                                     android.app.AlertDialog alertDialog;
	                                     alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
	                                     alertDialog.setTitle(getString(R.string.fehler_0));
	                                     if (StartActivity.stringIsValidDate(et003.getText().toString()) == false)
	                                     {
	                                         alertDialog.setMessage(getString(R.string.fehler_10));    
	                                     }
	                                     if (StartActivity.stringIsValidTime(et004.getText().toString()) == false)
	                                     {
	                                         alertDialog.setMessage(getString(R.string.fehler_13));    
	                                     }
	                                     alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                                     {
	                                         public void onClick(DialogInterface dialog, int which)
	                                         {
	                                             alertDialog.cancel();
	                                         }
	                                     });
	                                     alertDialog.show();
	                                 }
	                             }
	                         });                         
	                         
	                        //###############################################################
	                        // Button 2 im Dialog 001
	                        //###############################################################
	                         
	                         but002.setOnClickListener(new View.OnClickListener()
	                         {
	                             // Cancel closes only the entry dialog. The picker dialog beneath
	                             // it stays open.
	                             public void onClick(View v)
	                             {
	                                 dialog001.cancel();
	                                 onResume();
	                             }
	                         }); 
	                         
	                         dialog001.show();
	                     }             
	                 }
	             });
	                                                
	             //######################################################################################
	             // Button 2 im Dialog
	             //######################################################################################
	             
	             but2.setOnClickListener(new View.OnClickListener()
	             {
	            	 // In der Methode "onClick" wird definiert, was beim klicken auf den Button passieren soll
	                 public void onClick (View v)
	                 {
	                	 // Dialog schliessen
	                     dialog.cancel();
	                     onResume();
	                 }
	             });	                  
	                  
	             //######################################################################################
	             // Button 3 im Dialog
	             //######################################################################################
	             
	    	    but3.setOnClickListener(new View.OnClickListener()
	            {	
	                // Adds the typed mask text as a new catalog name. An empty mask shows
	                // fehler_9, and a name already in the catalog shows fehler_18. Otherwise a
	                // third dialog asks for the start time and the default interval.
	                @Override
	                public void onClick(View v)
	                {
	                    // Pruefen, ob in Feld etwas eingetragen wurde
	                    if (!et1.getText().toString().equals(""))
	                    {
	                    	// Looks up the exact name, so a duplicate is refused before any dialog
	                    	// opens.
	                    	Cursor c = StartActivity.dbConn.query(true, 
	                    			"db_pflegeprozesse", 
	                    			new String[] {"_id", "name"}, 
	                    			"name = ?", 
	                    			new String[] {et1.getText().toString()}, 
	                    			null, 
	                    			null, 
	                    			null, 
	                    			null);
	                    	
	                    	if (c.moveToFirst())
	                    	{
	                    	    android.app.AlertDialog alertDialog;
	                            alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
	                            
	                            alertDialog.setTitle(getString(R.string.fehler_0));
	                            alertDialog.setMessage(getString(R.string.fehler_18)); // Daten bereits in Datenbank vorhanden!
	                            alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                            {
	                                public void onClick(DialogInterface dialog, int which)
	                                {
	                                    alertDialog.cancel();
	                                }
	                            });
	                            alertDialog.show();
	                    	}
	                    	else
	                    	{
			                    // Neuen Dialog 001 erstellen
			                    final Dialog dialog001 = new Dialog(getActivity());
			                    
			                    dialog001.requestWindowFeature(Window.FEATURE_NO_TITLE);
			                    // Layout for catalog entries: it has only name, start time and
			                    // interval, with no date or done flag.
			                    dialog001.setContentView(R.layout.dialog_pflegeprozess_db);
			                    dialog001.setCancelable(false);
			                    
			                    // Textfeld ansprechen
			                    EditText et001 = (EditText)dialog001.findViewById(R.id.et_name);
			                    // The name is copied from the mask field and locked, so the
			                    // catalog row gets exactly the text the duplicate check used.
			                    et001.setText(et1.getText());
			                    et001.setEnabled(false);
			                    
			                    // Textfeld ansprechen
			                    final EditText et002 = (EditText)dialog001.findViewById(R.id.et_start);
			                    et002.requestFocus();
			                    et002.setSelection(et002.length());
			                    
			                    // Text-Felder fuer Intervall ansprechen
			                    final EditText et003 = (EditText)dialog001.findViewById(R.id.et_tage);
			                    final EditText et004 = (EditText)dialog001.findViewById(R.id.et_stunden);
			                    final EditText et005 = (EditText)dialog001.findViewById(R.id.et_minuten);
			                             
			                    // Button 1 im Dialog 001 ansprechen
			                    Button but001 = (Button)dialog001.findViewById(R.id.b_ok);
			                    but001.setBackgroundColor(Color.rgb(238, 255, 238));
		
			                    // Button 2 im Dialog 001 ansprechen
			                    Button but002 = (Button)dialog001.findViewById(R.id.b_abbruch);
			                    but002.setBackgroundColor(Color.rgb(255, 238, 238));
			                    
				                //###############################################################
				                // Vorgaben fuellen
				                //###############################################################
			                    
				                // Aktuelles Datum in Variable schreiben
				                dateAktuell = Calendar.getInstance();
				                
				                // Defaults: start at the current full hour, and an interval of 1
				                // day, 0 hours and 0 minutes, which is 1440 minutes. Example:
				                // opened at 14:37, the start reads '14:00'.
				                et002.setText(dateAktuell.get(Calendar.HOUR_OF_DAY) + ":00");
				                et003.setText("1");
				                et004.setText("0");
				                et005.setText("0");
				             
				                //###############################################################
					            // Button 1 im Dialog 001
					            //###############################################################
				                
			                    but001.setOnClickListener(new View.OnClickListener()
			                    {
			                    	// In der Methode "onClick" wird definiert, was beim klicken auf den Button passieren soll
			                        public void onClick(View v)
			                        {                     
			                        	// Pruefen ob Zeit im Format hh:mm eingetragen wurde
			                        	if (          (StartActivity.stringIsValidTime(et002.getText().toString()) != true) )
			                        	{
			    	                        // This branch runs only when the start time fails
			    	                        // validation, so fehler_13 is always the message
			    	                        // shown.
			    	                        android.app.AlertDialog alertDialog;
			    	                        alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
			    	                        alertDialog.setTitle(getString(R.string.fehler_0));
			    	                        if (StartActivity.stringIsValidTime(et002.getText().toString()) != true)
			    	                        {
			    	                            alertDialog.setMessage(getString(R.string.fehler_13)); 
			    	                        }
			    	                        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			    	                        {
			    	                            public void onClick(DialogInterface dialog, int which)
			    	                            {
			    	                                alertDialog.cancel();
			    	                            }
			    	                        });
			    	                        alertDialog.show();
			                            }
			                        	else
			                        	{
			                                // Blank interval fields become 0, as in the entry
			                                // dialog.
			                                if (et003.getText().length() < 1)
			                                {
			                                    et003.setText("0");
			                                }
			                                 
			                                if (et004.getText().length() < 1)
			                                {
			                                	et004.setText("0");
			                                }
			                                
			                                if (et005.getText().length() < 1)
			                                {
			                                	et005.setText("0");
			                                }
			                                
			                                // Same minute formula and 1 to 40320 range as the
			                                // entry dialog, so catalog defaults keep the limits
			                                // that entries built from them must meet.
			                                iProzessintervall = Integer.parseInt(et003.getText().toString())*60*24
					                            		 	  + Integer.parseInt(et004.getText().toString())*60  
					                            		 	  + Integer.parseInt(et005.getText().toString()); 
			                                
			                                if (    (iProzessintervall >=         1)
				                                  && (iProzessintervall <= 60*24*7*4)) // Bis zu 4 Wochen
				                            {	                            		
			                                    Date date = null;
			                                    
						                        // Only the hour and minute of the parsed time are
						                        // used. The date part of this Date is ignored.
						                        SimpleDateFormat format0 = new SimpleDateFormat("H:m");
						                        try
						                        {
						                            format0.setLenient(false);
						                            date = format0.parse(et002.getText().toString());
						                        }
						                        catch (ParseException e)
						                        {
				
						                        }
				
				                                // Catalog row holding standardintervall in minutes
				                                // and the start hour and minute as text. The entry
				                                // dialog later reads these back by name.
				                                ContentValues werte = new ContentValues();
							                    werte.put("name", et001.getText().toString());
			                                    werte.put("standardintervall", Integer.toString(iProzessintervall));
			                                    werte.put("startstunde", Integer.toString(date.getHours()));
			                                    werte.put("startminute", Integer.toString(date.getMinutes()));
			                                    StartActivity.dbConn.insert("db_pflegeprozesse", null, werte);
			                                    
			                                    //###############################################################
			                                    // Liste aus Datenbank lesen
			                                    //###############################################################
			                                    
			                                    String strMaske = "";
			                                    // Refills the picker with the current mask. The new
			                                    // name equals the mask, so it appears unless 50
			                                    // other matching names sort before it.
			                                    strMaske = et1.getText().toString();
			
			                                    int iCounter = 0;
			                                    aArrayAdapter.clear();                            
			                              
			                                    Cursor c = StartActivity.dbConn.query(true, 
			                                            "db_pflegeprozesse", 
			                                            new String[] {"_id", "name"}, 
			                                            null, 
			                                            null, 
			                                            null, 
			                                            null, 
			                                            "name ASC",
			                                            null);
			                                     
			                                    if (c.moveToFirst())
			                                    {
			                                        do
			                                        {
			                                        	if ((c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local))))
			                                        	{
			                                        		iCounter++;
			                                        		aArrayAdapter.add(c.getString(1));
			                                        	}
			                                        }
			                                        while (((c.moveToNext())) && (iCounter < 50));
			                                    }
			                                    c.close();

			                                    // Only the catalog dialog closes. The picker stays
			                                    // open with the refreshed list.
			                                    dialog001.cancel();
			                                    onResume();
				                            }
			                                else
			                                {
			                                    android.app.AlertDialog alertDialog;
			                                    alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
			                                    alertDialog.setTitle(getString(R.string.fehler_0));
			                                    alertDialog.setMessage(getString(R.string.fehler_17));
			                                    alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			                                    {
			                                        public void onClick(DialogInterface dialog, int which)
			                                        {
			                                            alertDialog.cancel();
			                                        }
			                                    });
			                                    alertDialog.show();
			                                } 
			                        	}
			                        }
			                    });
			                     
		                        //###############################################################
		                        // Button 2 im Dialog 001
		                        //###############################################################
		                         
		                         but002.setOnClickListener(new View.OnClickListener()
		                         {
		                             public void onClick(View v)
		                             {
		                                 dialog001.cancel();
		                                 onResume();
		                             }
		                         }); 
			                    dialog001.show();
                    	    }
	                    	// The duplicate-check cursor is closed here on both branches, after
	                    	// the catalog dialog has been shown.
	                    	c.close();	                        
	                        
	                    }
	                    else // Name nicht eingetragen
	                    {
	                        android.app.AlertDialog alertDialog;
	                        alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
	                        alertDialog.setTitle(getString(R.string.fehler_0));
	                        alertDialog.setMessage(getString(R.string.fehler_9));
	                        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	                        {
	                            public void onClick(DialogInterface dialog, int which)
	                            {
	                                alertDialog.cancel();
	                            }
	                        });
	                        alertDialog.show();
	                    }
	                }
	            }); 
	               

	            //######################################################################################
	            // Button 4 im Dialog (Pflegeprozess aus Datenbank loeschen)
	            //######################################################################################
	             
	    	    but4.setOnClickListener(new View.OnClickListener()
	            {	
	                // Removes the picked catalog name after a confirmation. Only db_pflegeprozesse
	                // changes, so entries already created from this name in pflegeprozesse remain.
	                @Override
	                public void onClick(View v)
	                {               	 
	                	if (sp1.getSelectedItemPosition() != AdapterView.INVALID_POSITION) 
	                	{	 
			                android.app.AlertDialog alertDialog;
			                alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
			                alertDialog.setTitle(getString(R.string.frage_0));
			                alertDialog.setMessage(getString(R.string.frage_4));
			                alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
			                {
			                    public void onClick(DialogInterface dialog, int which)
			                    {
					            	// Name aus Spinner in Variable schreiben
					                String strHelper = sp1.getSelectedItem().toString();

	                                // The picked name is read when OK is pressed, not when the
	                                // alert opened.
	                                Cursor c = StartActivity.dbConn.query(true, 
	                                		"db_pflegeprozesse", 
	                                		new String[] {"_id", "name"}, 
	                                		"name = ?", 
	                                		new String[] {strHelper}, 
	                                		null, 
	                                		null, 
	                                		null, 
	                                		null);
	
	                                // Only the first row with this name is deleted, by its _id.
	                                if (c.moveToFirst()) // Es ist ein Eintrag vorhanden
	                                {	                    	                    	
	                                    StartActivity.dbConn.delete("db_pflegeprozesse", "_id = ?", new String[] {c.getString(0)});
	                                }
	                                c.close();

	                                //###############################################################
	                                // Liste aus Datenbank lesen
	                                //###############################################################
					                
	                                String strMaske = "";
	                                // Clearing the mask fires the TextWatcher, which refills the
	                                // picker. The code below then rebuilds it with an empty mask,
	                                // so the first 50 names are shown either way.
	                                et1.setText("");
	
	                                int iCounter = 0;
	                                aArrayAdapter.clear();                            
	                          
	                                c = StartActivity.dbConn.query(true, 
	                                		"db_pflegeprozesse", 
	                                		new String[] {"_id", "name"}, 
	                                		null, 
	                                		null, 
	                                		null, 
	                                		null, 
	                                		"name ASC",
	                                		null);
	                                 
	                                if (c.moveToFirst())
	                                {
	                                    do
	                                    {
	                                    	if ((c.getString(1).toUpperCase(local).contains(strMaske.toUpperCase(local))))
	                                    	{
	                                    		iCounter++;
	                                    		aArrayAdapter.add(c.getString(1));
	                                    	}
	                                    }
	                                    while (((c.moveToNext())) && (iCounter < 50));
	                                }
	                                c.close();  
	
	                                alertDialog.cancel();            
                                }
			                });
			                alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
			                {
			                    public void onClick(DialogInterface dialog, int which)
			                    {
			                        alertDialog.cancel();
			                    }
			                });
			                alertDialog.show();	
	                	}
                    }
                });
	    	    
	             //######################################################################################
	             // Dialog anzeigen
	             //######################################################################################
	             
                 dialog.show();
                 
             //######################################################################################
             // Dialog fertig
             //######################################################################################
	    }
	              
// ----------------------------------------------------------------------------------------------------------------
// Button zum aendern des Pflegeprozesses wurde geklickt
// ----------------------------------------------------------------------------------------------------------------
	    
	    
	    // PRUEFEN, ob Button zum Aendern des gewaehlten Prozesses gedrueckt wurde
		if (v.equals(view.findViewById(R.id.b_edit)))
    	{		            
             //###############################################################
             // Datum und Zeit definieren
             //###############################################################
             
             // Calendar Objekt fuer aktuelles Datum in Form YYYY.MM.DD
             // Calendar Typ Variablen kennen die Methoden get und set
                    
             dateAktuell = Calendar.getInstance();
         
             // Intervall initial auf 1 setzen
             iIntervall = 1;
         
             //###############################################################
             // Aktualisieren des Prozesses starten
             //###############################################################            
         
             // Neuen Dialog erstellen
             final Dialog dialog = new Dialog(getActivity());
         
             // Edit path: loads the row named by lID_Pflegeprozess into the same layout the add
             // path uses and writes changes back with an update. The button is only clickable when
             // that id is non-zero.
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             dialog.setContentView(R.layout.dialog_pflegeprozess);
             dialog.setCancelable(false);
         
             // Textfelder im Dialog ansprechen
             EditText et1 = (EditText)dialog.findViewById(R.id.et_name);
             et1.setEnabled(false);
             EditText et2 = (EditText)dialog.findViewById(R.id.et_beschreibung);
             et2.requestFocus();
             EditText et3 = (EditText)dialog.findViewById(R.id.et_datum);
             EditText et4 = (EditText)dialog.findViewById(R.id.et_uhrzeit);
             // Text-Felder fuer Intervall ansprechen
             EditText et5 = (EditText)dialog.findViewById(R.id.et_tage);
             EditText et6 = (EditText)dialog.findViewById(R.id.et_stunden);
             EditText et7 = (EditText)dialog.findViewById(R.id.et_minuten);
         
             CheckBox cb1 = (CheckBox)dialog.findViewById(R.id.cb_durchgefuehrt);   
         
             // Button 1 im Dialog ansprechen
             Button but1 = (Button)dialog.findViewById(R.id.b_ok);
             but1.setBackgroundColor(Color.rgb(238, 255, 238));
         
             // Button 2 im Dialog ansprechen
             Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
             but2.setBackgroundColor(Color.rgb(255, 238, 238));
         
             //###############################################################
             // Datenbank-Konstruktion
             //###############################################################        
             
             // 0: ID_Pflege
             // 1: Name
             // 2: Intervall
             // 3: Bemerkung
             // 4: Fertig (Boolsche Variable)
             // 5: Tag
             // 6: Monat
             // 7: Jahr
             // 8: Stunde
             // 9: Minute  
         
             //###############################################################
             // Datensatz aus Datenbank entsprechend ID_Pflegeeintrag auslesen
             //###############################################################
                 
             // Pflegeeintrag mit der entsprechenden ID aus Datenbank nachsehen
             Cursor c = StartActivity.dbConn.query(true, 
                     "pflegeprozesse", 
                     new String[] {"_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, 
                     "_id = ?", 
                     new String[] {Long.toString(lID_Pflegeprozess)}, 
                     null, 
                     null, 
                     null,
                     null);
             // If no row has this id, the dialog opens with layout defaults.
             if (c.moveToFirst())
             {
                 et1.setText(c.getString(1));
                 et2.setText(c.getString(3));
                 et2.setSelection(et2.length());
                 // fertig_bool is compared as the text '1'. Any other value leaves the box
                 // unchecked.
                 if (c.getString(4).equals("1"))
                {
                    cb1.setChecked(true);
                }
                else
                {
                    cb1.setChecked(false);
                }
                 // Rebuilds the same d.M.yyyy text the add path shows, adding 1 to the zero-based
                 // month.
                 et3.setText(c.getInt(5) + "." + (c.getInt(6) + 1) + "." + c.getInt(7));
                 int iHelper;
                 if (c.getInt(9) < 10)
                 {
                     et4.setText(c.getInt(8) + ":0" + c.getInt(9));
                 }
                 else
                 {
                     et4.setText(c.getInt(8) + ":" + c.getInt(9));
                 }
                 iIntervall = c.getInt(2);
                 // Same split as the add path. Example: 1500 minutes shows 1 day, 1 hour and 0
                 // minutes.
                 iHelper = c.getInt(2);
                 int iModulo;
                 iModulo = iHelper%1440;
                 iHelper = iHelper/1440;
                 et5.setText("" + iHelper);
                 iHelper = iModulo;
                 iModulo = iHelper%60;
                 iHelper = iHelper/60;
                 et6.setText("" + iHelper);
                 et7.setText("" + iModulo);
             }
             c.close();
             
             //###############################################################
             // Button 1 im Dialog
             //###############################################################
             
             but1.setOnClickListener(new android.view.View.OnClickListener()
             {
                 // Validation, interval handling and parsing follow the add path step by step.
                 // Only the final write differs.
                 public void onClick(View v)
                 {                                 	 
                     Date date = null;
                     
                     if (    (StartActivity.stringIsValidDate(et3.getText().toString())       == true)
                          && (StartActivity.stringIsValidTime(et4.getText().toString())       == true))
                     {
		                     // Prozess-Intervall in Feld schreiben, entsprechend den vorgenommenen Eingabe
		                     
		                     if (et5.getText().length() < 1)
		                     {
		                         et5.setText("0");
		                     }
		                      
		                     if (et6.getText().length() < 1)
		                     {
		                    	 et6.setText("0");
		                     }
		                     
		                     if (et7.getText().length() < 1)
		                     {
		                    	 et7.setText("0");
		                     }
		                     
		                     iProzessintervall = Integer.parseInt(et5.getText().toString())*60*24
		                    		 		   + Integer.parseInt(et6.getText().toString())*60  
		                    		 		   + Integer.parseInt(et7.getText().toString()); 
		                     
		                     if (    (iProzessintervall >=         1)
		                          && (iProzessintervall <= 60*24*7*4)) // Bis zu 4 Wochen
		                     {	                                 
		                         //###############################################################
		                         // Werte aus Oberflaeche uebernehmen
		                         //###############################################################
		                         
		                     	 dateAktuell = Calendar.getInstance(local);
		
		                         SimpleDateFormat format = new SimpleDateFormat("dd.M.yyyy");
		                         try
		                         {
		                             format.setLenient(false);
		                             date = format.parse(et3.getText().toString());
		                         }
		                         catch (ParseException e)
		                         {
		
		                         }
		                         dateAktuell.set(date.getYear() + 1900, date.getMonth(), date.getDate(), 0, 0, 0);
		                         SimpleDateFormat format1 = new SimpleDateFormat("H:m");
		                         try
		                         {
		                             format1.setLenient(false);
		                             date = format1.parse(et4.getText().toString());
		                         }
		                         catch (ParseException e)
		                         {
		
		                         }
		                         dateAktuell.set(dateAktuell.get(Calendar.YEAR), dateAktuell.get(Calendar.MONTH), dateAktuell.get(Calendar.DAY_OF_MONTH), date.getHours(), date.getMinutes(), 0);
		                         // The name is left out of the update, so the entry keeps its
		                         // name. Description, interval, done flag and due time are
		                         // replaced.
		                         ContentValues werte = new ContentValues();
		                         werte.put("bemerkung",  et2.getText().toString());
		                         werte.put("intervall", Integer.toString(iProzessintervall));
		                         if (cb1.isChecked() == true) 
                                 {
                                	 werte.put("fertig_bool", "1");  
                                 }
                                 else
                                 {
                                	 werte.put("fertig_bool", "0");	 
                                 }
		                         werte.put("tag",    dateAktuell.get(Calendar.DAY_OF_MONTH));
		                         werte.put("monat",  dateAktuell.get(Calendar.MONTH));
		                         werte.put("jahr",   dateAktuell.get(Calendar.YEAR));
		                         werte.put("stunde", dateAktuell.get(Calendar.HOUR_OF_DAY));
		                         werte.put("minute", dateAktuell.get(Calendar.MINUTE));
		                         // Updates only the selected row. The selection id stays, so the
		                         // row keeps its '> ' marker after onResume.
		                         StartActivity.dbConn.update("pflegeprozesse", werte, "_id = ?", new String[] {Long.toString(lID_Pflegeprozess)});
		                         
		                         dialog.cancel();
		                         onResume();
		                     }
		                     else
		                     {
		                         android.app.AlertDialog alertDialog;
		                         alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
		                         alertDialog.setTitle(getString(R.string.fehler_0));
		                         alertDialog.setMessage(getString(R.string.fehler_17));
		                         alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
		                         {
		                             public void onClick(DialogInterface dialog, int which)
		                             {
		                                 alertDialog.cancel();
		                             }
		                         });
		                         alertDialog.show();
		                     }
                         }
                         else
                         {
                             android.app.AlertDialog alertDialog;
                             alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                             alertDialog.setTitle(getString(R.string.fehler_0));
                             if (StartActivity.stringIsValidDate(et3.getText().toString()) == false)
                             {
                                 alertDialog.setMessage(getString(R.string.fehler_10));    
                             }
                             // As in the add path, the time message wins when both checks fail.
                             if (StartActivity.stringIsValidTime(et4.getText().toString()) == false)
                             {
                                 alertDialog.setMessage(getString(R.string.fehler_13));    
                             }
                             alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                             {
                                 public void onClick(DialogInterface dialog, int which)
                                 {
                                     alertDialog.cancel();
                                 }
                             });
                             alertDialog.show();
                         }
                     }  
                 });
         
             //###############################################################
             // Button 2 im Dialog
             //###############################################################
             
             but2.setOnClickListener(new android.view.View.OnClickListener()
             {
                 public void onClick(View v)
                 {
                     // Dialog schliessen
                     dialog.cancel();
                     onResume();
                 }
             });
             
             //###############################################################
             // Dialog anzeigen
             //###############################################################
             
             dialog.show();  		
    	}
		    
	// ################################################################################################
	// Button geklickt, um den ausgewaehlten Pflegeeintrag zu loeschen
	// ################################################################################################
	    
	    if (v.equals(view.findViewById(R.id.b_loeschen)))
        { 
	        // Delete path: after confirmation it removes the selected entry and clears the
	        // selection. Cancel only closes the alert.
	        android.app.AlertDialog alertDialog;
	        alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
	
	        alertDialog.setTitle(getString(R.string.frage_0));
	        alertDialog.setMessage(getString(R.string.frage_4));        
	        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int which)
	            {
	            	// Datensatz in Datenbank loeschen
	        		StartActivity.dbConn.delete("pflegeprozesse", "_id = ?", new String[] {Long.toString(lID_Pflegeprozess)});
	                // Resetting to 0 before onResume removes the '> ' marker and disables the edit
	                // and delete buttons.
	                lID_Pflegeprozess = 0;
	                     
	                alertDialog.cancel();
	                
	                // DialogFragment aktualisieren
					StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	                onResume();
	            }
	        });
	        alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
	        {
	            public void onClick(DialogInterface dialog, int which)
	            {
	                alertDialog.cancel();
	            }
	        });
	        alertDialog.show();
        }

	    
		// ################################################################################################
		// Button geklickt, um die ausgewaehlten Pflegeprozesse auf den aktuellen Zeitpunkt zu aktualisieren
		// ################################################################################################
		    
		    if (v.equals(view.findViewById(R.id.b_aktualisieren)))
	        { 
		        // Refresh path: after confirmation it moves every open entry of the patient whose
		        // due time has passed to its next due time after now.
		        android.app.AlertDialog alertDialog;
		        alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
		
		        alertDialog.setTitle(getString(R.string.frage_0));
		        alertDialog.setMessage(getString(R.string.frage_7));        
		        alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
		        {
		            public void onClick(DialogInterface dialog, int which)
		            {
		            	// dateHelper is reused for every row. The set call below replaces year
		            	// through minute, while seconds and milliseconds stay as they were at this
		            	// getInstance call.
		            	Calendar dateHelper = Calendar.getInstance();
		            	dateAktuell = Calendar.getInstance();
		                
		                Cursor c = StartActivity.dbConn.query(true, 
		                		"Pflegeprozesse", 
		                		new String[] {"_id", "pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, 
		                		"pat_id = ?", 
		                		new String[] {Long.toString(StartActivity.lID_Patient)}, 
		                		null, 
		                		null, 
		                		null, 
		                		null);

		                if (c.moveToFirst())
		                {
		                    do
		                    {
		                        // Only entries whose fertig_bool is 0 are advanced here.
		                        // Checked-off ones are handled by GetPflegeprozesseArray, which
		                        // runs again in onResume.
		                        if (c.getInt(5) == 0)
		                        {
		                        	// Column order 8 jahr, 7 monat, 6 tag, 9 stunde, 10 minute
		                        	// matches Calendar.set(year, month, day, hour, minute). monat
		                        	// is already zero-based.
		                        	dateHelper.set(c.getInt(8), c.getInt(7), c.getInt(6), c.getInt(9), c.getInt(10));
		
		                            // Entries whose due time still lies in the future are left
		                            // unchanged.
		                            if (dateAktuell.getTimeInMillis() > dateHelper.getTimeInMillis())
		                            {
		                                boolean bFertig = false;
		
		                                do
		                                {
		                                	// Adds whole intervals until the time lies strictly
		                                	// after now, so at least one interval is always added.
		                                	// Example: due 8:00, interval 240, now 13:30: 12:00 is
		                                	// not after now, 16:00 is, so 16:00 is stored.
		                                	dateHelper.add(Calendar.MINUTE, c.getInt(3));
		                                    if (dateHelper.getTimeInMillis() > dateAktuell.getTimeInMillis())
		                                    {
		                                        bFertig = true;
		                                    }
		                                }
		                                while (!(bFertig));
		
		                                ContentValues werte = new ContentValues();	    
		                                // Values are written as text. The flag is not touched, so
		                                // the entry stays open at its new time.
		                                werte.put("tag",    Integer.toString(dateHelper.get(Calendar.DAY_OF_MONTH)));
		                                werte.put("monat",  Integer.toString(dateHelper.get(Calendar.MONTH)));
		                                werte.put("jahr",   Integer.toString(dateHelper.get(Calendar.YEAR)));
		                                werte.put("stunde", Integer.toString(dateHelper.get(Calendar.HOUR_OF_DAY)));
		                                werte.put("minute", Integer.toString(dateHelper.get(Calendar.MINUTE))); 
		
		                                StartActivity.dbConn.update("pflegeprozesse", werte, "_id = ?", new String[] {c.getString(0)});
									}
		                        }
		                    }
		                    while (c.moveToNext());
		                }
		                c.close();
		            	
		            	// onResume rebuilds the list, which also runs the checked-off catch-up in
		            	// GetPflegeprozesseArray.
		            	onResume();
		                                   
		            	alertDialog.cancel();
		            }
		        });
		        alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
		        {
		            public void onClick(DialogInterface dialog, int which)
		            {
		                alertDialog.cancel();
		            }
		        });
		        alertDialog.show();
	        }

	}

    
    //######################################################################################
	//######################################################################################
	// FUNKIONEN
	//######################################################################################
	//######################################################################################

    private ArrayList<PflegeprozesseArray> GetPflegeprozesseArray()
	{
		// Builds the list items for the current patient in two passes. The first advances
		// checked-off entries whose time has passed and reopens them. The second reads all of the
		// patient's entries in due order and formats them.
		String strHelper;
		
			ArrayList<PflegeprozesseArray> menue = new ArrayList<PflegeprozesseArray>();
			Calendar dateHelper = Calendar.getInstance();

			dateAktuell = Calendar.getInstance();
			
			//###############################################################
			// Faellige Pflegeeintraege automatisch aktualisieren 
			//###############################################################
			
			Cursor c = StartActivity.dbConn.query(true, 
					"Pflegeprozesse", 
					new String[] {"_id", "pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, 
					"pat_id = ?", 
					new String[] {Long.toString(StartActivity.lID_Patient)}, 
					null, 
					null, 
					null, 
					null);

			// SQLite matches table names without regard to case, so 'Pflegeprozesse' is the same
			// table the other paths write as 'pflegeprozesse'.
			if (c.moveToFirst())
			{
				do
				{
					// A checked-off entry whose due time has passed gets its next due time after
					// now and fertig_bool set back to 0, so a finished recurring task shows as
					// open for its next turn. Checked-off entries still in the future keep their
					// flag.
					if (c.getInt(5) == 1) // Pflegeeintrag ist abgehackt
					{
						dateHelper.set(c.getInt(8), c.getInt(7), c.getInt(6), c.getInt(9), c.getInt(10));

						if (dateAktuell.getTimeInMillis() > dateHelper.getTimeInMillis())
						{
							boolean bFertig = false;

							do
							{
								// Same catch-up as the refresh button. Example: due 6:00, interval
								// 720, now 20:00: 18:00 is not after now, so it continues to 6:00
								// on the next day.
								dateHelper.add(Calendar.MINUTE, c.getInt(3));
								if (dateHelper.getTimeInMillis() > dateAktuell.getTimeInMillis())
								{
									bFertig = true;
								}
							}
							while (!(bFertig));

							ContentValues werte = new ContentValues();	    
							// Resetting the flag along with the new time means later passes see
							// the entry as open and leave it alone until it is checked again.
							werte.put("fertig_bool", "0"); 
							werte.put("tag",    Integer.toString(dateHelper.get(Calendar.DAY_OF_MONTH)));
							werte.put("monat",  Integer.toString(dateHelper.get(Calendar.MONTH)));
							werte.put("jahr",   Integer.toString(dateHelper.get(Calendar.YEAR)));
							werte.put("stunde", Integer.toString(dateHelper.get(Calendar.HOUR_OF_DAY)));
							werte.put("minute", Integer.toString(dateHelper.get(Calendar.MINUTE))); 

							StartActivity.dbConn.update("pflegeprozesse", werte, "_id = ?", new String[] {c.getString(0)});
						}
					}
				}
				while (c.moveToNext());
			}
			c.close();
			//###############################################################
			// UPDATES in Datenbank fertig
			//###############################################################
			
			c = StartActivity.dbConn.query(true, 
						"Pflegeprozesse", 
						new String[] {"_id", "pat_id", "name", "intervall", "bemerkung", "fertig_bool", "tag", "monat", "jahr", "stunde", "minute"}, 
						"pat_id = ?", 
						new String[] {Long.toString(StartActivity.lID_Patient)}, 
						null, 
						null, 
						"jahr ASC, monat ASC, tag ASC, stunde ASC, minute ASC",
						null);

				if (c.moveToFirst())
				{
					do
					{
						PflegeprozesseArray pa = new PflegeprozesseArray();
		
						// The time text is 'day.month.year / hour:minute', with the month shifted
						// to 1-based and only the minute padded. Example: tag 7, monat 0, stunde
						// 8, minute 5 gives '7.1.', the year, then ' / 8:05'.
						strHelper = c.getInt(6) + "." + (c.getInt(7)+1) + "." + c.getInt(8) + " / " + c.getInt(9);
						if (c.getInt(10) < 10)
						{
							strHelper = strHelper + ":0" + c.getInt(10);
						}
						else
						{
							strHelper = strHelper + ":"  + c.getInt(10);
						}
						pa.setZeitpunkt(strHelper);
						// The row whose id equals the selection gets a '> ' prefix on its name.
						// All other rows show the plain name.
						if (c.getLong(0) != lID_Pflegeprozess)
						{
							pa.setName(c.getString(2));
						}
						else
						{
							pa.setName("> " + c.getString(2));
						}
						pa.setBeschreibung(c.getString(4));
						// The raw fertig_bool text is handed to the item unchanged, and
						// PflegeprozesseArray and its adapter decide how it is shown.
						pa.setErledigt(c.getString(5));
					
						menue.add(pa);
					}
					while (c.moveToNext());
				}
				c.close();

			// Items come out in year, month, day, hour, minute order. The list tap handler depends
			// on this order to map positions back to rows.
			return menue;
    }
}
