/*
 * Edits one free-text anamnesis entry for the patient selected in StartActivity, stored as a row
 * of the anamnese table with typ_id1 "1". onResume clears and disables the form. When
 * StartActivity.lID_Patient is nonzero it enables the form, loads the first matching row and keeps
 * that row's _id in lID_Cursor. Saving updates that row, or inserts a new one when lID_Cursor is
 * 0. Deleting asks for confirmation first, and both save and delete call onResume again to reload
 * the form from the database.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

//##################################################################################################

public class FragmentAnamneseAktuell extends Fragment implements View.OnClickListener {

    
    /**
     * The buttons, the text field and lID_Cursor are static, so all instances share them. They
     * point at the views created by the latest onCreateView.
     */
    private static Button but1;
    private static Button but2;

    private View view;
    /**
     * _id of the anamnese row loaded in onResume, or 0 when none exists. A value of 0 makes save
     * insert a new row and makes delete show no dialog.
     */
    private static long lID_Cursor = 0;

    private static EditText et1;
    
    //==============================================================================================

    
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		view = inflater.inflate(R.layout.anamnese_aktuell, container, false);
		
		//Buttons---------------------------------
		but1 = (Button) view.findViewById(R.id.b_speichern);
		but1.setOnClickListener(this);
	    but1.setTextColor(Color.rgb(0,0,0));
	    but1.setBackgroundColor(Color.rgb(238, 255, 238));
		
		but2 = (Button) view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
	    but2.setTextColor(Color.rgb(0,0,0));
	    but2.setBackgroundColor(Color.rgb(255, 238, 238));

	    //Felder-----------------------------------
		et1 = (EditText) view.findViewById(R.id.et_aktuell);
	    
		return view;
	}
	
    /**
     * Runs on the framework's resume and is also called directly after save and delete to refresh
     * the form. The buttons are first disabled and painted white on white, so they look hidden
     * while no patient is selected.
     */
    public void onResume() {
        super.onResume();

        //hier auch disablen...
        lID_Cursor = 0;
        but1.setEnabled(false);
        but1.setTextColor(Color.rgb(255,255,255));
        but1.setBackgroundColor(Color.rgb(255,255,255));
        but2.setEnabled(false);
        but2.setTextColor(Color.rgb(255,255,255));
        but2.setBackgroundColor(Color.rgb(255,255,255));
        et1.setText("");
        et1.setEnabled(false);
        lID_Cursor = 0;

        
        // A patient ID of 0 means no patient is selected, so the form stays empty and disabled.
        if ( StartActivity.lID_Patient != 0 ) {

          
        	//Buttons hiermit wieder AKTIVIEREN
	        but1.setTextColor(Color.rgb(0,0,0));
	        but1.setBackgroundColor(Color.rgb(238, 255, 238));
	        but1.setEnabled(true);
	        but2.setTextColor(Color.rgb(0,0,0));
	        but2.setBackgroundColor(Color.rgb(255, 238, 238));
	        but2.setEnabled(true);

	        //Felder aktivieren
	        et1.setEnabled(true);
       
	        
	        // Distinct query for this patient's rows with typ_id1 "1". Only the first returned row
	        // is used, so any further rows of the same type are never shown.
	        Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1"}, "pat_id = ? AND typ_id1 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "1"}, null, null, null, null);
        
	        if ( c.moveToFirst() ) {

	        	//Variablen fuellen...
	            lID_Cursor = c.getLong(0);
	        	// Index 4 is text1, following the column order given in the query.
	        	et1.setText(c.getString(4));
	        	
                // Cursor immer ganz nach rechts setzen...
                et1.setSelection(et1.length());

	        }

	        c.close();
	        
        }
        
	}
	
    public void onPause() {
        super.onPause();
    }

    //Wenn Fragment gestartet wird...
	public static FragmentAnamneseAktuell newInstance() {
		
		Bundle init = new Bundle();
        FragmentAnamneseAktuell fragment = new FragmentAnamneseAktuell();
        fragment.setArguments(init);
        return fragment;
        
    }
	
	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
        
    }

	private OnItemSelectedListener listener;
    public interface OnItemSelectedListener {
        void onFragmentAnamneseAktuellItemSelectedListener(int item);
    }
    
    public void updateDetail(int item) {
    	listener.onFragmentAnamneseAktuellItemSelectedListener(item);
    }

    //Datenbankroutine wenn irgendein Button gedrueckt wird
	@Override
	public void onClick(View v) {
 
		//Speichern-----------------------------------------------------------
		if ( v.equals(view.findViewById(R.id.b_speichern)) ) {
		

			// Every text and data column is reset first, so saving over an existing row also
			// clears text2 to text5 and sets data1 to data5 to "0". Only text1 then receives the
			// field's content.
			ContentValues werte = new ContentValues();

		    werte.put("text1", "");
		    werte.put("text2", "");
		    werte.put("text3", "");
		    werte.put("text4", "");
		    werte.put("text5", "");
    		werte.put("data1", "0");
    		werte.put("data2", "0");
    		werte.put("data3", "0");
    		werte.put("data4", "0");
    		werte.put("data5", "0");

		    werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
		    werte.put("typ_id1", "1");
    		werte.put("typ_id2", "0");

	        werte.put("text1", et1.getText().toString());
	        

	        // Updates the row loaded by onResume, or inserts one when none was found. For example,
	        // a patient with no type-1 row gets an insert, and the next onResume picks up the new
	        // _id.
	        if ( lID_Cursor != 0 ) {

		        StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor)});
		        
	        } else {

		        StartActivity.dbConn.insert("anamnese", null, werte);
		        
	        }
	        
	        Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
	        
	        // Reloading stores the _id of a newly inserted row in lID_Cursor, so a second save
	        // updates that row instead of inserting again.
	        onResume();
	        
		}

		//Loeschen-----------------------------------------------------------
		if ( v.equals(view.findViewById(R.id.b_loeschen)) ) {
			
			//Nur wenn Eintrag vorhanden ist da...
			if ( lID_Cursor != 0 ) {
				
				// Deleting only happens after confirmation. When lID_Cursor is 0 the button does
				// nothing.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
		        alertDialog.setMessage(getString(R.string.frage_4));

		        //JA Button
		        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {

		    	        // lID_Cursor is read when OK is pressed, not when the dialog opened, and
		    	        // it is reset to 0 right after.
		    	        StartActivity.dbConn.delete("anamnese", "_id = ?", new String[] {Long.toString(lID_Cursor)});
		    	        
		    	    	lID_Cursor = 0;

		            	alertDialog.cancel();
		            	
		            	//Anamnese neu aufbauen
		            	StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
		    	        // With the row gone, the reload finds no match and leaves the field empty.
		    	        onResume();
		            	
		            }
		        });

		        //NEIN Button
		        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	alertDialog.cancel();
		            	onResume();
		            }
		        });
		        alertDialog.show();
		        
			}
        	
        }

		
	}
	
  
}
