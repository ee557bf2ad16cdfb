/*
 * Shows and edits one communication anamnesis record for the patient in StartActivity.lID_Patient,
 * kept in the table pflegeanamnese_kommunikation: four free-text notes and a glasses flag.
 * onResume resets and disables the form, loads the patient's row if it exists, and enables input
 * and the buttons only for a selected patient. onClick either saves, updating the existing row or
 * inserting a new one, or deletes the row after confirmation, and then calls onResume so the
 * screen reflects the database.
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

import java.util.Locale;

public class FragmentPflegeanamneseKommunikation extends Fragment implements View.OnClickListener
{
	private View view;
	private Button but01, but02;
	private OnItemSelectedListener listener;
	private Locale local;
	
	/**
	 * One flag and four note fields; each maps to one column of the table.
	 */
	private CheckBox cb01;
	private EditText et01, et02, et03, et04;
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The widgets bound here are used by onResume and onClick, so this must run before either.
		this.view = inflater.inflate(R.layout.pflegeanamnese_kommunikation, container, false);  
		
		this.but01 = ((Button)view.findViewById(R.id.b_speichern));
		this.but01.setOnClickListener(this);
		this.but02 = ((Button)view.findViewById(R.id.b_loeschen));
		this.but02.setOnClickListener(this);
		
		this.et01 = ((EditText) view.findViewById(R.id.et_sehen));
		this.et02 = ((EditText) view.findViewById(R.id.et_hoeren));
		this.et03 = ((EditText) view.findViewById(R.id.et_sprechen));
		this.et04 = ((EditText) view.findViewById(R.id.et_sprachen));
		this.cb01 = ((CheckBox) view.findViewById(R.id.cb_brille));
		
		this.local = Locale.getDefault();
			
		return this.view;
	}
	
	@Override 
	public void onResume()
	{
		super.onResume();
		
		//Rahmen der Buttons setzen:
		this.but01.setClickable(false);
		this.but01.setBackgroundColor(Color.rgb(255, 255, 255));
		this.but01.setTextColor(Color.rgb(255, 255, 255));
		this.but02.setClickable(false);
		this.but02.setBackgroundColor(Color.rgb(255, 255, 255));
		this.but02.setTextColor(Color.rgb(255, 255, 255));
		
		//EditText auf unbeschreibbar setzen:
		this.et01.setEnabled(false);
		this.et02.setEnabled(false);
		this.et03.setEnabled(false);
		this.et04.setEnabled(false);
		this.cb01.setEnabled(false);
		
		this.et01.setText("");
		this.et02.setText("");
		this.et03.setText("");
		this.et04.setText("");
		this.cb01.setChecked(false);
		
		// Cursor indices follow this column array: 2 to 5 are the notes and 6 is brille_bool. The
		// fields are cleared just above, so a patient without a row gets an empty form.
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"_id", "pat_id", "sehen_notiz", "hoeren_notiz", "sprechen_notiz", "sprachen_notiz", "brille_bool"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
		if(c.moveToFirst() == true)
		{
			this.et01.setText(c.getString(2));
			this.et02.setText(c.getString(3));
			this.et03.setText(c.getString(4));
			this.et04.setText(c.getString(5));
			
			// Only a stored 1 checks the box; "0" or any other value leaves it unchecked.
			if(c.getInt(6) == 1) this.cb01.setChecked(true); else this.cb01.setChecked(false);
		}
		c.close();
			
		// Input and the save button are enabled only when a patient id other than 0 is set.
		if(StartActivity.lID_Patient != 0)
		{
			//Rahmen der Buttons setzen:
			this.but01.setClickable(true);
			this.but01.setBackgroundColor(Color.rgb(238, 255, 238));
			this.but01.setTextColor(Color.rgb(0, 0, 0));
			
			//EditText aktivieren:
			this.et01.setEnabled(true);
			this.et02.setEnabled(true);
			this.et03.setEnabled(true);
			this.et04.setEnabled(true);
			this.cb01.setEnabled(true);
			
			//Daten aus der Datenbank laden:
			c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			// The delete button becomes usable only when a stored row exists for this patient.
			if(c.moveToFirst() == true)
			{
				//Rahmen des Loeschenbuttons setzen:
		 		this.but02.setClickable(true);
		 		this.but02.setBackgroundColor(Color.rgb(255, 238, 238));
		 		this.but02.setTextColor(Color.rgb(0, 0, 0));
			}
			c.close();
		}
	}
	
	@Override 
	public void onPause()
	{
		super.onPause();
	}
	
	/**
	 * Creates the fragment with an empty argument bundle; the patient comes from StartActivity
	 * instead.
	 */
	public static FragmentPflegeanamneseKommunikation newInstance()
	{
		Bundle args = new Bundle();
		FragmentPflegeanamneseKommunikation fragment = new FragmentPflegeanamneseKommunikation();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	/**
	 * Host callback that receives an int ID; updateDetail invokes it through the listener field.
	 */
	public interface OnItemSelectedListener
	{
		public void onFragmentPflegeanamneseKommunikationItemSelectedListener(int ID);
	}

	/**
	 * Forwards ID unchanged to the listener.
	 */
	public void updateDetail(int ID)
	{
		this.listener.onFragmentPflegeanamneseKommunikationItemSelectedListener(ID);
	}

	@Override
	public void onClick(View v)
	{
		// Identifies the save button by looking it up by id in the root view.
		if(v.equals(this.view.findViewById(R.id.b_speichern)))
		{
			ContentValues werte = new ContentValues();
			// The row is keyed by pat_id, and all note columns are written, so saving replaces
			// every stored value with the current form.
			werte.put("pat_id", StartActivity.lID_Patient);
			werte.put("sehen_notiz", this.et01.getText().toString());
			werte.put("hoeren_notiz", this.et02.getText().toString());
			werte.put("sprechen_notiz", this.et03.getText().toString());
			werte.put("sprachen_notiz", this.et04.getText().toString());
			// Stored as the string "1" or "0", which onResume reads back with getInt.
			if(this.cb01.isChecked() == true) werte.put("brille_bool", "1"); else werte.put("brille_bool", "0");
			
			// If the patient already has a row, its _id is updated; otherwise a row is inserted.
			// Either way the patient has a single record after saving.
			Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if(c.moveToFirst() == true)
			{
				StartActivity.dbConn.update("pflegeanamnese_kommunikation", werte, "_id = ?", new String[] {c.getString(0)});
			} else
			{
				StartActivity.dbConn.insert("pflegeanamnese_kommunikation", null, werte);
			}
			c.close();
			Toast.makeText(getActivity(), (CharSequence)getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			// Refreshes the form so the delete button becomes active after the first save.
			this.onResume();
		}
		
		if(v.equals(this.view.findViewById(R.id.b_loeschen)))
		{
			// Kept open and final because the dialog's OK handler reads _id from it later; each
			// dialog button closes it.
			final Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_kommunikation", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if(c.moveToFirst() == true)
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
			
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Removes the row by its _id, then re-runs onResume to clear the fields
						// and hide the delete button.
						StartActivity.dbConn.delete("pflegeanamnese_kommunikation", "_id = ?", new String[] {c.getString(0)});
						onResume();
						c.close();
						alertDialog.cancel();
						onResume();
					}
				});
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Abort only releases the cursor and closes the dialog; the record stays
						// unchanged.
						c.close();
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			} 
		}
	}
}
