/*
 * Edits a patient history form for the patient whose id is in StartActivity.lID_Patient. The form
 * is stored as up to five rows of the "anamnese" table, each matched by pat_id, typ_id1 "10" and a
 * typ_id2 from "1" to "5". onCreateView binds the widgets to static fields. onResume clears and
 * disables them, then, when a patient is set, enables them and loads each row, keeping its _id in
 * lID_Cursor1 to lID_Cursor5. The save button writes all five groups back and reloads the form
 * through onResume. The delete button asks for confirmation, then removes the patient's typ_id1
 * "10" rows.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

/**
 * Widgets and row ids are static, so every instance shares them, and they point at the views of
 * whichever instance last ran onCreateView.
 */
public class FragmentAnamneseGynaekologie extends Fragment implements View.OnClickListener {
	
	private static Button but1, but2;
	private static EditText et11, et12, et13, et14, et21, et22, et23, et24,
	                        et31, et32, et41, et42, et51;
	private static CheckBox cb31, cb32;
	private View view;

	/**
	 * Each lID_Cursor field holds the _id of the row loaded for one typ_id2 group, 1 to 5. 0 means
	 * no row was found, which makes save insert instead of update. lID_Cursor1 also decides
	 * whether delete is offered.
	 */
	private static long lID_Cursor1 = 0;
	private static long lID_Cursor2 = 0;
	private static long lID_Cursor3 = 0;
	private static long lID_Cursor4 = 0;
	private static long lID_Cursor5 = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.anamnese_gynaekologie, container, false);
		but1 = (Button) view.findViewById(R.id.b_speichern);
		but1.setOnClickListener(this);
		// These colours only last until onResume, which repaints both buttons by whether a patient
		// is selected.
		but1.setTextColor(Color.rgb(0,0,0));
        but1.setBackgroundColor(Color.rgb(238,255,238));
		but2 = (Button) view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		but2.setTextColor(Color.rgb(0,0,0));
        but2.setBackgroundColor(Color.rgb(255,238,238));
        // et11 to et14 fill text1 to text4 of group 1, et21 to et24 group 2, et31, et32, cb31 and
        // cb32 group 3, et41 and et42 group 4, and et51 group 5.
        et11 = (EditText) view.findViewById(R.id.et_menarche);
        et12 = (EditText) view.findViewById(R.id.et_dauer);
        et13 = (EditText) view.findViewById(R.id.et_blutung);
        et14 = (EditText) view.findViewById(R.id.et_menopause);
        et21 = (EditText) view.findViewById(R.id.et_graviditaet);
        et22 = (EditText) view.findViewById(R.id.et_partus);
        et23 = (EditText) view.findViewById(R.id.et_abortus);
        et24 = (EditText) view.findViewById(R.id.et_interruptus);
        cb31 = (CheckBox) view.findViewById(R.id.cb_pyelitis);
        cb32 = (CheckBox) view.findViewById(R.id.cb_toxikose);
        et31 = (EditText) view.findViewById(R.id.et_low);
        et32 = (EditText) view.findViewById(R.id.et_high);
        et41 = (EditText) view.findViewById(R.id.et_operationen);
        et42 = (EditText) view.findViewById(R.id.et_untersuchungen);
        et51 = (EditText) view.findViewById(R.id.et_sonstiges);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Ids are reset before loading so that a patient without stored rows gets inserts on save,
		// not updates of the previous patient's rows.
		lID_Cursor1 = 0;
		lID_Cursor2 = 0;
		lID_Cursor3 = 0;
		lID_Cursor4 = 0;
		lID_Cursor5 = 0;
		// Clearing every field first means a group with no stored row shows empty, not the
		// previous patient's values.
		et11.setText("");
		et12.setText("");
		et13.setText("");
		et14.setText("");
		et21.setText("");
		et22.setText("");
		et23.setText("");
		et24.setText("");
		et31.setText("");
		et32.setText("");
		et41.setText("");
		et42.setText("");
		et51.setText("");
		cb31.setChecked(false);
		cb32.setChecked(false);
		// With no patient, the buttons are disabled and drawn white on white, so they are hidden.
		but1.setEnabled(false);
		but1.setTextColor(Color.rgb(255,255,255));
        but1.setBackgroundColor(Color.rgb(255,255,255));
		but2.setEnabled(false);
		but2.setTextColor(Color.rgb(255,255,255));
        but2.setBackgroundColor(Color.rgb(255,255,255));
        et11.setEnabled(false);
        et12.setEnabled(false);
        et13.setEnabled(false);
        et14.setEnabled(false);
        et21.setEnabled(false);
        et22.setEnabled(false);
        et23.setEnabled(false);
        et24.setEnabled(false);
        et31.setEnabled(false);
        et32.setEnabled(false);
        cb31.setEnabled(false);
        cb32.setEnabled(false);
        et41.setEnabled(false);
        et42.setEnabled(false);
        et51.setEnabled(false);
        String selectWhere;
        String[] selectWhereParameter;
        Cursor c;
        // A patient id of 0 means none is selected, so the form stays empty and disabled.
        if (StartActivity.lID_Patient != 0) {
        	but1.setTextColor(Color.rgb(0,0,0));
            but1.setBackgroundColor(Color.rgb(238,255,238));
        	but1.setEnabled(true);
        	but2.setTextColor(Color.rgb(0,0,0));
            but2.setBackgroundColor(Color.rgb(255,238,238));
        	but2.setEnabled(true);
        	et11.setEnabled(true);
            et12.setEnabled(true);
            et13.setEnabled(true);
            et14.setEnabled(true);
            et21.setEnabled(true);
            et22.setEnabled(true);
            et23.setEnabled(true);
            et24.setEnabled(true);
            et31.setEnabled(true);
            et32.setEnabled(true);
            cb31.setEnabled(true);
            cb32.setEnabled(true);
            et41.setEnabled(true);
            et42.setEnabled(true);
            et51.setEnabled(true);
            // The code reads by column position: index 0 is _id and indexes 4 to 7 are text1 to
            // text4. Reordering this array breaks every getString and getLong below.
            String[] dbSpaltenAnamnese = {
        			"_id","pat_id","typ_id1","typ_id2","text1","text2","text3",
        			"text4","text5","data1","data2","data3","data4","data5"
    		};
            selectWhere = "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?";
        	selectWhereParameter = new String[] {
        			Long.toString(StartActivity.lID_Patient),
        			"10",
        			"1"
        	};
    		// This is a distinct query, and only the first row is read. If several rows match one
    		// group, the others are neither shown nor updated.
    		c = StartActivity.dbConn.query(true,"anamnese",dbSpaltenAnamnese,selectWhere,selectWhereParameter,null,null, null, null);
    		// When no row matches, the fields stay empty and lID_Cursor1 stays 0, so the next save
    		// inserts.
    		if (c.moveToFirst()){
            	lID_Cursor1 = c.getLong(0);
                et11.setText(c.getString(4));
                // Moves the cursor to the end of the loaded text in the first field.
                et11.setSelection(et11.length());
                et12.setText(c.getString(5));
                et13.setText(c.getString(6));
                et14.setText(c.getString(7));
        	}
        	c.close();
            selectWhereParameter = new String[] {
        			Long.toString(StartActivity.lID_Patient),
        			"10",
        			"2"
        	};
        	c = StartActivity.dbConn.query(true,"anamnese",dbSpaltenAnamnese,selectWhere,selectWhereParameter,null,null, null, null);
    		if (c.moveToFirst()){
            	lID_Cursor2 = c.getLong(0);
                et21.setText(c.getString(4));
                et22.setText(c.getString(5));
                et23.setText(c.getString(6));
                et24.setText(c.getString(7));
        	}
        	c.close();
            selectWhereParameter = new String[] {
        			Long.toString(StartActivity.lID_Patient),
        			"10",
        			"3"
        	};
        	c = StartActivity.dbConn.query(true,"anamnese",dbSpaltenAnamnese,selectWhere,selectWhereParameter,null,null, null, null);
    		if (c.moveToFirst()){
            	lID_Cursor3 = c.getLong(0);
                et31.setText(c.getString(4));
                et32.setText(c.getString(5));
                // Checkbox states are stored as the strings "1" and "0" in text3 and text4. "1"
                // reads back as 1 and checks the box; any other value leaves it unchecked.
                if (c.getInt(6) == 1) {
                	cb31.setChecked(true);
                }
                else {
                	cb31.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                	cb32.setChecked(true);
                }
                else {
                	cb32.setChecked(false);
                }
        	}
        	c.close();
            selectWhereParameter = new String[] {
        			Long.toString(StartActivity.lID_Patient),
        			"10",
        			"4"
        	};
        	c = StartActivity.dbConn.query(true,"anamnese",dbSpaltenAnamnese,selectWhere,selectWhereParameter,null,null, null, null);
    		if (c.moveToFirst()){
            	lID_Cursor4 = c.getLong(0);
                et41.setText(c.getString(4));
                et42.setText(c.getString(5));
        	}
        	c.close();
            selectWhereParameter = new String[] {
        			Long.toString(StartActivity.lID_Patient),
        			"10",
        			"5"
        	};
        	c = StartActivity.dbConn.query(true,"anamnese",dbSpaltenAnamnese,selectWhere,selectWhereParameter,null,null, null, null);
    		if (c.moveToFirst()){
            	lID_Cursor5 = c.getLong(0);
                et51.setText(c.getString(4));
        	}
        	c.close();
        }
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Creates the fragment with an empty arguments bundle. All its data comes from the database in
	 * onResume.
	 */
	public static FragmentAnamneseGynaekologie newInstance() {
		Bundle bundle = new Bundle();
		FragmentAnamneseGynaekologie fragment = new FragmentAnamneseGynaekologie();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}
	
	/**
	 * updateDetail passes its int straight to this listener, so the listener must be set before
	 * updateDetail is called.
	 */
	public interface OnItemSelectedListener {
		public void onFragmentAnamneseGynaekologieItemSelectedListener(int i);
    }
	
	private OnItemSelectedListener listener;
	
	public void updateDetail(int i) {
		listener.onFragmentAnamneseGynaekologieItemSelectedListener(i);
    }
	
	@Override
	public void onClick(View view) {
		ContentValues werte;
		// A click is routed by comparing the clicked view with the buttons looked up in this
		// fragment's own layout.
		if (view.equals((Button) this.view.findViewById(R.id.b_speichern)) == true) {
			// Each group's row is built complete. All text columns start as "" and all data
			// columns as "0", then the group's fields overwrite their columns. Group 4, for
			// example, ends with text1 and text2 from its fields, text3 to text5 as "", and data1
			// to data5 as "0".
			werte = new ContentValues();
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
			werte.put("pat_id",Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "10");
			werte.put("typ_id2", "1");
			werte.put("text1", et11.getText().toString());
			werte.put("text2", et12.getText().toString());
			werte.put("text3", et13.getText().toString());
			werte.put("text4", et14.getText().toString());
		    // If a row was loaded for this group, it is updated by its _id; otherwise a new row is
		    // inserted with the same key columns that onResume queries by.
		    if (lID_Cursor1 != 0) {
				StartActivity.dbConn.update("anamnese",werte,"_id = ?",new String[] {Long.toString(lID_Cursor1)});
		    }
		    else {
				StartActivity.dbConn.insert("anamnese",null,werte);
		    }
			werte = new ContentValues();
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
			werte.put("pat_id",Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "10");
			werte.put("typ_id2", "2");
			werte.put("text1", et21.getText().toString());
			werte.put("text2", et22.getText().toString());
			werte.put("text3", et23.getText().toString());
			werte.put("text4", et24.getText().toString());
		    if (lID_Cursor2 != 0) {
				StartActivity.dbConn.update("anamnese",werte,"_id = ?",new String[] {Long.toString(lID_Cursor2)});
		    }
		    else {
				StartActivity.dbConn.insert("anamnese",null,werte);
		    }
			werte = new ContentValues();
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
			werte.put("pat_id",Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "10");
			werte.put("typ_id2", "3");
			werte.put("text1", et31.getText().toString());
			werte.put("text2", et32.getText().toString());
		    // Checkboxes are saved as "1" or "0", the values onResume turns back into checked
		    // states.
		    if (cb31.isChecked()) {
		    	werte.put("text3", "1");
		    }
		    else {
		    	werte.put("text3", "0");
		    }
		    if (cb32.isChecked()) {
		    	werte.put("text4", "1");
		    }
		    else {
		    	werte.put("text4", "0");
		    }
		    if (lID_Cursor3 != 0) {
				StartActivity.dbConn.update("anamnese",werte,"_id = ?",new String[] {Long.toString(lID_Cursor3)});
		    }
		    else {
				StartActivity.dbConn.insert("anamnese",null,werte);
		    }
			werte = new ContentValues();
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
			werte.put("pat_id",Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "10");
			werte.put("typ_id2", "4");
			werte.put("text1", et41.getText().toString());
			werte.put("text2", et42.getText().toString());
		    if (lID_Cursor4 != 0) {
				StartActivity.dbConn.update("anamnese",werte,"_id = ?",new String[] {Long.toString(lID_Cursor4)});
		    }
		    else {
				StartActivity.dbConn.insert("anamnese",null,werte);
		    }
			werte = new ContentValues();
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
			werte.put("pat_id",Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "10");
			werte.put("typ_id2", "5");
			werte.put("text1", et51.getText().toString());
		    if (lID_Cursor5 != 0) {
				StartActivity.dbConn.update("anamnese",werte,"_id = ?",new String[] {Long.toString(lID_Cursor5)});
		    }
		    else {
				StartActivity.dbConn.insert("anamnese",null,werte);
		    }
			// Reloading after the five writes picks up the _ids of newly inserted rows. Without
			// it, the ids would still be 0, and a second save would insert duplicate rows.
			Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			onResume();
		}
		// Deletion is offered only when a group 1 row was loaded. If only other groups were
		// stored, the button does nothing.
		if (view.equals((Button) this.view.findViewById(R.id.b_loeschen)) == true) {
			if (lID_Cursor1 != 0) {
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
	    		alertDialog.setTitle(getString(R.string.frage_0));
	    		alertDialog.setMessage(getString(R.string.frage_4));
	    		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	    			@Override
	    			public void onClick(DialogInterface dialog, int which) {
	    				// Removes every typ_id1 "10" row of the patient, whatever its typ_id2,
	    				// including any duplicate rows that were never shown.
	    				StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[] {"10",Long.toString(StartActivity.lID_Patient)});
	    				// Ids are cleared before the reload so that nothing still refers to the
	    				// deleted rows.
	    				lID_Cursor1 = 0;
	    				lID_Cursor2 = 0;
	    				lID_Cursor3 = 0;
	    				lID_Cursor4 = 0;
	    				lID_Cursor5 = 0;
	    				alertDialog.cancel();
	    				StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
	    				onResume();
	    			}
	    		});		
	    		// Cancel also calls onResume, which refills the form from the database, so unsaved
	    		// edits are discarded.
	    		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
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
