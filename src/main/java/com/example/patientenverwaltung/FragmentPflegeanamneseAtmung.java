/*
 * Edits the row of table pflegeanamnese_atmung that belongs to the patient whose id is in
 * StartActivity.lID_Patient, through the shared database connection StartActivity.dbConn.
 * onCreateView binds three spinners, six text fields and three checkboxes, and fills the spinners
 * from array resources. It must run before onResume and onClick, which use those fields. onResume
 * disables and clears every widget, loads the first row whose pat_id matches, and enables editing
 * only for a nonzero patient id. Saving updates that row or inserts one, deleting removes it after
 * a confirmation dialog, and both then call onResume to redraw the form.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

import java.util.Locale;

public class FragmentPflegeanamneseAtmung extends Fragment implements View.OnClickListener{


/**
 * Each adapter supplies the entries of one spinner. The database keeps only the selected position,
 * not the text, so a saved number maps back to whatever entry now sits at that position in the
 * array resource.
 */
private ArrayAdapter <?> arrayAdapterDyspnoe;
private ArrayAdapter <?> arrayAdapterAtmungstyp;
private ArrayAdapter <?> arrayAdapterBeatmung;

/**
 * These are assigned once in onCreateView. onResume and onClick dereference them without checks,
 * so they rely on the view having been created first.
 */
private Spinner sp01, sp02, sp03;
private EditText et01, et02, et03, et04, et05, et06;
private CheckBox cb01, cb02, cb03;
private Button but01, but02;
private Locale local;


private OnItemSelectedListener listener;
/**
 * The inflated root is kept so that onClick can look up the two buttons again and compare them
 * with the clicked view.
 */
private View view;

//--------------------------------------------------------------------------------------------------------

@Override
public void onCreate(Bundle savedInstanceState) {
    
	super.onCreate(savedInstanceState);
    
}

//---------------------------------------------------------------------------------------------------------

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	// Inflate the layout for this fragment
	view = inflater.inflate(R.layout.pflegeanamnese_atmung, container, false);
	
	// Listener - aktiv: Buttons
	
	but01 = (Button)view.findViewById(R.id.b_speichern);
	// Both buttons share this fragment as listener. onClick tells them apart by comparing the
	// clicked view with the views found under b_speichern and b_loeschen.
	but01.setOnClickListener(this);
	but02 = (Button)view.findViewById(R.id.b_loeschen);
	but02.setOnClickListener(this);
	
	// Widgets im Fragment
	
	sp01 = (Spinner)view.findViewById(R.id.sp_dyspnoe);
	sp02 = (Spinner)view.findViewById(R.id.sp_atmungstyp);
	sp03 = (Spinner)view.findViewById(R.id.sp_beatmung);
	
	// et01 to et03 hold notes for the three spinners, and et04 to et06 hold notes for the three
	// checkboxes. Save and load pair them with columns in the same order.
	et01 = (EditText)view.findViewById(R.id.et_dyspnoe);
	et02 = (EditText)view.findViewById(R.id.et_atmungstyp);
	et03 = (EditText)view.findViewById(R.id.et_beatmung);
	et04 = (EditText)view.findViewById(R.id.et_sauerstoff);
	et05 = (EditText)view.findViewById(R.id.et_tracheostoma);
	et06 = (EditText)view.findViewById(R.id.et_inhalation);
	
	cb01 = (CheckBox)view.findViewById(R.id.cb_sauerstoff);
    cb02 = (CheckBox)view.findViewById(R.id.cb_tracheostoma);
	cb03 = (CheckBox)view.findViewById(R.id.cb_inhalation);
	
	// Spinner Adapter
	arrayAdapterDyspnoe = ArrayAdapter.createFromResource(getActivity(),
			R.array.array_dyspnoe, android.R.layout.simple_spinner_item);
	sp01.setAdapter(arrayAdapterDyspnoe);
	
	arrayAdapterAtmungstyp = ArrayAdapter.createFromResource(getActivity(),
			R.array.array_atmungstyp, android.R.layout.simple_spinner_item);
	sp02.setAdapter(arrayAdapterAtmungstyp);
	
	arrayAdapterBeatmung = ArrayAdapter.createFromResource(getActivity(),
			R.array.array_beatmung, android.R.layout.simple_spinner_item);
	sp03.setAdapter(arrayAdapterBeatmung);
	
	// Reads the device default locale once the widgets are bound.
	local = Locale.getDefault();
	
	return view;
    
}

//--------------------------------------------------------------------------------------------------------

@Override
public void onResume() {
	
	// Runs on every resume and also directly after save and delete, so the form is always rebuilt
	// from the database rather than kept from earlier input.
	super.onResume();
	
	// Felder deaktivieren
	
	but01.setClickable(false);
	// A locked button gets white text on a white background, so it looks blank as well as not
	// reacting to clicks.
	but01.setBackgroundColor(Color.rgb(255,255,255));
	but01.setTextColor(Color.rgb(255,255,255));
	but02.setClickable(false);
	but02.setBackgroundColor(Color.rgb(255,255,255));
	but02.setTextColor(Color.rgb(255,255,255));
	
	et01.setEnabled(false);
	et02.setEnabled(false);
	et03.setEnabled(false);
	et04.setEnabled(false);
	et05.setEnabled(false);
	et06.setEnabled(false);
	
	sp01.setEnabled(false);
	sp02.setEnabled(false);
	sp03.setEnabled(false);
	
	cb01.setEnabled(false);
	cb02.setEnabled(false);
	cb03.setEnabled(false);
	
	// Felder löschen
	
	et01.setText("");
	// The fields are cleared before loading, so a patient without a row does not see values left
	// over from the previous patient.
	et02.setText("");
	et03.setText("");
	et04.setText("");
	et05.setText("");
	et06.setText("");
	
	sp01.setSelection(0);
	sp02.setSelection(0);
	sp03.setSelection(0);
	
	cb01.setChecked(false);
	cb02.setChecked(false);
	cb03.setChecked(false);
	
	// Felder füllen
	
	Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_atmung",
			new String[] {  "_id",
				"pat_id",
				"dyspnoe",
				"dyspnoe_notiz",
				"typ",
				"typ_notiz",
				"beatmung",
				"beatmung_notiz",
			    "sauerstoffgabe_bool",
			    "sauerstoffgabe_notiz",
				"tracheostoma_bool",
				"tracheostoma_notiz",
				"inhalation_bool",
				"inhalation_notiz"
			},
			"pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) }
			, null, null, null, null);
	
	// Column indices follow the projection order: 2 is dyspnoe, 3 is dyspnoe_notiz, and so on up
	// to 13, inhalation_notiz. Only the first matching row is read. With no row, the fields stay
	// cleared.
	if (c.moveToFirst()) {
		
		// The stored integer is a spinner position. For example, a stored 2 selects the third
		// entry of array_dyspnoe.
		sp01.setSelection((int)c.getInt(2));
		et01.setText(c.getString(3));
		
		sp02.setSelection((int)c.getInt(4));
		et02.setText(c.getString(5));
		
		sp03.setSelection((int)c.getInt(6));
		et03.setText(c.getString(7));
		
		// Only a stored value of exactly 1 ticks the box; any other value leaves it unticked. This
		// matches the "1" and "0" written on save.
		if (c.getInt(8)==1) {
			cb01.setChecked(true);
		} else {
			cb01.setChecked(false);
		}
	    et04.setText(c.getString(9));
	    
	    if (c.getInt(10)==1) {
	    	cb02.setChecked(true);
	    } else {
	    	cb02.setChecked(false);
	    }
	    et05.setText(c.getString(11));
	    
	    if (c.getInt(12)==1) {
	    	cb03.setChecked(true);
	    } else {
	    	cb03.setChecked(false);
	   	}
	    et06.setText(c.getString(13));
		  
	}
	
	c.close();
	
	// Felder aktivieren
	
	if (StartActivity.lID_Patient != 0) {
		
		// Editing is unlocked only when a patient is selected, that is, when the id is nonzero.
		// With id 0 every widget stays disabled.
		but01.setClickable(true);
		but01.setBackgroundColor(Color.rgb(238,255,238));
		but01.setTextColor(Color.rgb(0,0,0));
		
		sp01.setEnabled(true);
		sp02.setEnabled(true);
		sp03.setEnabled(true);
		
		et01.setEnabled(true);
		et02.setEnabled(true);
		et03.setEnabled(true);
		et04.setEnabled(true);
		et05.setEnabled(true);
		et06.setEnabled(true);
		
		cb01.setEnabled(true);
		cb02.setEnabled(true);
		cb03.setEnabled(true);
		
		// Felder liegt in DB der Daten
		
		Cursor c1 = StartActivity.dbConn.query(true, "pflegeanamnese_atmung",
			new String[] {  "_id",
				"pat_id" }, "pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) },
			null, null, null, null);
		
		// A second query checks only whether a row exists. The delete button is unlocked only
		// then, because there is otherwise nothing to remove.
		if (c1.moveToFirst()) {
				  
			but02.setClickable(true);
			but02.setBackgroundColor(Color.rgb(255,238,238));
			but02.setTextColor(Color.rgb(0,0,0));
		
		}
		
		c1.close();
		
	}
	
	// Ende des Codeblocks
	
}

//---------------------------------------------------------------------------------------------------

@Override
public void onPause() {
	
	super.onPause();
	
	// Ende des Codeblocks
	
}

//---------------------------------------------------------------------------------------------------

public static FragmentPflegeanamneseAtmung newInstance() {
	
	// The fragment is created with an empty argument bundle and never reads arguments. All of its
	// state comes from StartActivity.
	Bundle init = new Bundle();
	FragmentPflegeanamneseAtmung fragment = new FragmentPflegeanamneseAtmung();
	fragment.setArguments(init);
	return fragment;
	
}

//--------------------------------------------------------------------------------------------------------

@Override
public void onAttach(Activity activity) {
	
	super.onAttach(activity);
	
	// Ende des Codeblocks
	
}

//--------------------------------------------------------------------------------------------------------

public interface OnItemSelectedListener {
	void onFragmentPflegeanamneseAtmungItemSelectedListener(int position);
}

//--------------------------------------------------------------------------------------------------------

public void updateDetail(int item) {
	
	listener.onFragmentPflegeanamneseAtmungItemSelectedListener(item);
	
	// Ende des Codeblocks
	
}

//--------------------------------------------------------------------------------------------------------

@Override
public void onClick(View v) {
	
	// OnClick Button Speichern
	
	if (v.equals(view.findViewById(R.id.b_speichern))) {
		
		ContentValues werte = new ContentValues();
		
		werte.put("pat_id", StartActivity.lID_Patient);
		// Spinners are saved as their selected position. Choosing the first entry stores 0, which
		// is also the position onResume resets to.
		werte.put("dyspnoe", sp01.getSelectedItemPosition());
		werte.put("typ", sp02.getSelectedItemPosition());
		werte.put("beatmung", sp03.getSelectedItemPosition());
		werte.put("dyspnoe_notiz", et01.getText().toString());
		werte.put("typ_notiz", et02.getText().toString());
		werte.put("beatmung_notiz", et03.getText().toString());
		werte.put("sauerstoffgabe_notiz", et04.getText().toString());
		werte.put("tracheostoma_notiz", et05.getText().toString());
		werte.put("inhalation_notiz", et06.getText().toString());
		
		// The checkbox state is written as the string "1" or "0". The load path reads it back with
		// getInt and compares it to 1.
		if (cb01.isChecked()) {
			werte.put("sauerstoffgabe_bool", "1");
		} else {
			werte.put("sauerstoffgabe_bool", "0");
		}
		
		if (cb02.isChecked()) {
			werte.put("tracheostoma_bool", "1");
		} else {
			werte.put("tracheostoma_bool", "0");
		}
		
		if (cb03.isChecked()) {
			werte.put("inhalation_bool", "1");
		} else {
			werte.put("inhalation_bool", "0");
		}
		
		// gibt es den Datensatz in der DB, wenn Daten geändert oder eingefügt werden
		
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_atmung",
				new String[] { "_id", "pat_id" }, "pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) }
				, null, null, null, null);
		
		// If a row already exists, it is overwritten through its _id, so repeated saves keep
		// changing the same row. Otherwise a new row is inserted.
		if (c.moveToFirst()) {
			StartActivity.dbConn.update("pflegeanamnese_atmung", werte, "_id = ?", new String[] { c.getString(0) });
		} else {
			StartActivity.dbConn.insert("pflegeanamnese_atmung", null, werte);
		}
		
		c.close();
		Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
		
		// Reloads the form from the database. After a first insert, this is what unlocks the
		// delete button.
		onResume();
		
		// Ende des Codeblocks
		
	}
	
	// OnClick Button Löschen
	
	if(v.equals(view.findViewById(R.id.b_loeschen))) {	
		
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_atmung",
				new String[] { "_id", "pat_id" }, "pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
		
		// The dialog appears only when a row exists. Without a row, the click has no visible
		// effect.
		if (c.moveToFirst()) {
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(getActivity()).create();
			
			alertDialog.setTitle(getString(R.string.frage_0));
			alertDialog.setMessage(getString(R.string.frage_4));
			
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					// The cursor c is read here, inside the dialog callback, long after onClick
					// returned. This is why it is closed in the button handlers instead of right
					// after show().
					StartActivity.dbConn.delete("pflegeanamnese_atmung", "_id = ?", new String[] { c.getString(0) });
					// After the delete, no row matches, so onResume clears the fields and locks
					// the delete button again.
					onResume();
					c.close();
					alertDialog.cancel();				
					onResume();
					
					// Ende des Codeblocks
					
				}
			});
			
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling closes the cursor and the dialog without touching the database.
					c.close();
					alertDialog.cancel();
					
					// Ende des Codeblocks
					
				}
			});
			
			// show() does not block; the delete happens later, in the positive button's callback.
			alertDialog.show();
			
			// Ende des Codeblocks
			
		}
		
		// Ende des Codeblocks
		
	}
	
	// Ende des Codeblocks
	
}

//---------------------------------------------------------------------------------------------------------

// Ende des Fragments

}
