/*
 * Edits the five-field anamnesis of the patient selected in StartActivity, stored as one anamnese
 * row with typ_id1 "2" whose text1 to text5 hold the five fields. onResume clears and disables the
 * form. When StartActivity.lID_Patient is nonzero it enables the form, fills the fields from the
 * first matching row and keeps that row's _id in lID_Cursor. Saving updates that row, or inserts a
 * new one when lID_Cursor is 0. Deleting asks for confirmation first, and both save and delete
 * call onResume again to reload from the database.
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

public class FragmentAnamneseEigenanamnese extends Fragment implements View.OnClickListener {

    
    /**
     * The buttons, the fields and lID_Cursor are static, so all instances share them. They point
     * at the views created by the latest onCreateView.
     */
    private static Button but1;
    private static Button but2;

    private View view;
    /**
     * _id of the anamnese row loaded in onResume, or 0 when there is none. A value of 0 makes save
     * insert a new row and makes delete show no dialog.
     */
    private static long lID_Cursor = 0;

    private static EditText et1;
    private static EditText et2;
    private static EditText et3;
    private static EditText et4;
    private static EditText et5;
    
    //==============================================================================================
    
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
		view = inflater.inflate(R.layout.anamnese_eigenanamnese, container, false);
		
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
		et1 = (EditText) view.findViewById(R.id.et_kinderkrankheiten);
		et2 = (EditText) view.findViewById(R.id.et_hkl);
		et3 = (EditText) view.findViewById(R.id.et_diabetes);
		et4 = (EditText) view.findViewById(R.id.et_operationen);
		et5 = (EditText) view.findViewById(R.id.et_sonstiges);

		return view;
	}
	
    /**
     * Runs on the framework's resume and is also called directly after save and delete. Each
     * button and field is first cleared or disabled, and the buttons are painted white on white,
     * so no patient means an empty, locked form.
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
        et2.setText("");
        et2.setEnabled(false);
        et3.setText("");
        et3.setEnabled(false);
        et4.setText("");
        et4.setEnabled(false);
        et5.setText("");
        et5.setEnabled(false);
        
        lID_Cursor = 0;

        // A patient ID of 0 means no patient is selected, so everything stays disabled and empty.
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
	        et2.setEnabled(true);
	        et3.setEnabled(true);
	        et4.setEnabled(true);
	        et5.setEnabled(true);
	        
	        
	        // Distinct query for this patient's rows with typ_id1 "2". Only the first returned row
	        // is read, so any further rows of that type are never shown.
	        Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "2"}, null, null, null, null);
        
	        if ( c.moveToFirst() ) {

	        	//Variablen fuellen...
	            lID_Cursor = c.getLong(0);
	        	// Indices 4 to 8 are text1 to text5, following the column order given in the
	        	// query.
	        	et1.setText(c.getString(4));
	        	et2.setText(c.getString(5));
	        	et3.setText(c.getString(6));
	        	et4.setText(c.getString(7));
	        	et5.setText(c.getString(8));
	        	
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
	public static FragmentAnamneseEigenanamnese newInstance() {
		
		Bundle init = new Bundle();
        FragmentAnamneseEigenanamnese fragment = new FragmentAnamneseEigenanamnese();
        fragment.setArguments(init);
        return fragment;
        
    }
	
	@Override
	public void onAttach(Activity activity) {
		
		super.onAttach(activity);
        
    }

	private OnItemSelectedListener listener;
    public interface OnItemSelectedListener {
        void onFragmentAnamneseEigenanamneseItemSelectedListener(int item);
    }
    
    public void updateDetail(int item) {
    	listener.onFragmentAnamneseEigenanamneseItemSelectedListener(item);
    }

    //Datenbankroutine wenn irgendein Button gedrueckt wird
	@Override
	public void onClick(View v) {
 
		//Speichern-----------------------------------------------------------
		if ( v.equals(view.findViewById(R.id.b_speichern)) ) {

			// Every text and data column is reset first, so an update also sets data1 to data5 to
			// "0". The five fields then overwrite text1 to text5 in order.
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
		    werte.put("typ_id1", "2");
    		werte.put("typ_id2", "0");

	        werte.put("text1", et1.getText().toString());
	        werte.put("text2", et2.getText().toString());
	        werte.put("text3", et3.getText().toString());
	        werte.put("text4", et4.getText().toString());
	        werte.put("text5", et5.getText().toString());

	        // Updates the row loaded by onResume, or inserts one when none was found. For example,
	        // the first save for a patient inserts a row, and the following onResume stores its
	        // _id so the next save updates that row.
	        if ( lID_Cursor != 0 ) {

		        StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor)});
		        
	        } else {

		        StartActivity.dbConn.insert("anamnese", null, werte);
		        
	        }
	        
	        Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
	        
	        // Reloading picks up the _id of a newly inserted row, so repeated saves don't insert
	        // duplicate rows.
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
		    	        // With the row gone, the reload finds no match and leaves all five fields
		    	        // empty.
		    	        onResume();
		            	
		            }
		        });

		        //NEIN Button
		        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	// Cancelling still reloads the form, so any unsaved edits in the fields
		            	// are replaced by the stored row.
		            	alertDialog.cancel();
		            	onResume();
		            }
		        });
		        alertDialog.show();
		        
			}
        	
        }

	}
	
  
}
