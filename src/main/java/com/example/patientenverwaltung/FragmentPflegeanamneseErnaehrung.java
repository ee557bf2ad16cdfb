/*
 * Shows and edits one nutrition anamnesis record for the patient whose id is in
 * StartActivity.lID_Patient, stored in the table pflegeanamnese_ernaehrung. onCreateView binds the
 * widgets and fills the spinners from string arrays. onResume rebuilds the whole screen from the
 * database: it disables and clears everything, loads the patient's row if there is one, then
 * re-enables input only when a patient is selected. onClick saves the form as an insert or an
 * update, or deletes the row after a confirmation dialog, and both paths call onResume again so
 * the buttons and fields match the new database state.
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

public class FragmentPflegeanamneseErnaehrung extends Fragment implements View.OnClickListener
{
	/**
	 * Root of the inflated layout; onClick looks up the button ids in it again to tell which
	 * button was pressed.
	 */
	private View view;
	private Button but01, but02;
	private OnItemSelectedListener listener;
	private Locale local;
	
	/**
	 * Spinner positions are stored directly as integer columns, so the order of entries in each
	 * string array fixes what a stored number means.
	 */
	private Spinner sp01, sp02, sp03, sp04, sp05;
	private EditText et01, et02;
	private CheckBox cb01, cb02, cb03, cb04;
	
	private ArrayAdapter<?> arrayAdapterKostform, arrayAdapterNahrungsaufnahme, arrayAdapterZahnprotheseOben, arrayAdapterZahnprotheseUnten, arrayAdapterZahnstatus;
	
	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Every widget is looked up once here, so onResume and onClick depend on onCreateView
		// having run first.
		this.view = inflater.inflate(R.layout.pflegeanamnese_ernaehrung, container, false);  
		
		this.but01 = ((Button)view.findViewById(R.id.b_speichern));
		this.but01.setOnClickListener(this);
		this.but02 = ((Button)view.findViewById(R.id.b_loeschen));
		this.but02.setOnClickListener(this);
		
		this.sp01 = ((Spinner) view.findViewById(R.id.sp_kostform));
		this.sp02 = ((Spinner) view.findViewById(R.id.sp_nahrungsaufnahme));
		this.sp03 = ((Spinner) view.findViewById(R.id.sp_prothese_oben));
		this.sp04 = ((Spinner) view.findViewById(R.id.sp_prothese_unten));
		this.sp05 = ((Spinner) view.findViewById(R.id.sp_zahnstatus));
		this.et01 = ((EditText) view.findViewById(R.id.et_kostform));
		this.et02 = ((EditText) view.findViewById(R.id.et_fluessigkeitszufuhr));
		this.cb01 = ((CheckBox) view.findViewById(R.id.cb_schnabeltasse));
		this.cb02 = ((CheckBox) view.findViewById(R.id.cb_medikamente));
		this.cb03 = ((CheckBox) view.findViewById(R.id.cb_schluckstoerung));
		this.cb04 = ((CheckBox) view.findViewById(R.id.cb_peg));
		
		// Each adapter shows its array as simple_spinner_item rows; position 0 is the value every
		// spinner falls back to when no row is loaded.
		this.arrayAdapterKostform = ArrayAdapter.createFromResource(getActivity(), R.array.array_kostformen, android.R.layout.simple_spinner_item);
		this.sp01.setAdapter(this.arrayAdapterKostform);
		this.arrayAdapterNahrungsaufnahme = ArrayAdapter.createFromResource(getActivity(), R.array.array_nahrungsaufnahme, android.R.layout.simple_spinner_item);
		this.sp02.setAdapter(this.arrayAdapterNahrungsaufnahme);
		// Both denture spinners are filled from the same array_zahnprothese resource, so their
		// stored positions share one numbering.
		this.arrayAdapterZahnprotheseUnten = ArrayAdapter.createFromResource(getActivity(), R.array.array_zahnprothese, android.R.layout.simple_spinner_item);
		this.sp03.setAdapter(this.arrayAdapterZahnprotheseUnten);
		this.arrayAdapterZahnprotheseOben = ArrayAdapter.createFromResource(getActivity(), R.array.array_zahnprothese, android.R.layout.simple_spinner_item);
		this.sp04.setAdapter(this.arrayAdapterZahnprotheseOben);
		this.arrayAdapterZahnstatus = ArrayAdapter.createFromResource(getActivity(), R.array.array_zahnstatus, android.R.layout.simple_spinner_item);
		this.sp05.setAdapter(this.arrayAdapterZahnstatus);
		
		this.local = Locale.getDefault();
		
		return this.view;
	}
	
	@Override 
	public void onResume()
	{
		super.onResume();
		
		//Rahmen der Buttons setzen:
		this.but01.setClickable(false);
		// White text on a white background with clicks turned off hides the save button until a
		// patient id is known.
		this.but01.setBackgroundColor(Color.rgb(255, 255, 255));
		this.but01.setTextColor(Color.rgb(255, 255, 255));
		this.but02.setClickable(false);
		this.but02.setBackgroundColor(Color.rgb(255, 255, 255));
		this.but02.setTextColor(Color.rgb(255, 255, 255));
		
		//EditText auf unbeschreibbar setzen:
		this.et01.setEnabled(false);
		this.et02.setEnabled(false);
		this.sp01.setEnabled(false);
		this.sp02.setEnabled(false);
		this.sp03.setEnabled(false);
		this.sp04.setEnabled(false);
		this.sp05.setEnabled(false);
		this.cb01.setEnabled(false);
		this.cb02.setEnabled(false);
		this.cb03.setEnabled(false);
		this.cb04.setEnabled(false);
		
		// Clearing first matters because this method is re-run after save and delete; without it,
		// a patient with no row would still show the previous values.
		this.et01.setText("");
		this.et02.setText("");
		this.sp01.setSelection(0);
		this.sp02.setSelection(0);
		this.sp03.setSelection(0);
		this.sp04.setSelection(0);
		this.sp05.setSelection(0);
		this.cb01.setChecked(false);
		this.cb02.setChecked(false);
		this.cb03.setChecked(false);
		this.cb04.setChecked(false);
		
		// Columns come back in the order of this array, so index 2 is kostform and index 12 is
		// peg_bool. With pat_id 0 the query still runs, normally finds nothing, and the form stays
		// blank.
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id", "kostform", "kostform_notiz", "fluessigkeit_notiz", "nahrungsaufnahme", "prothese_oben", "prothese_unten", "zahnstatus", "schnabeltasse_bool", "moersern_bool", "schluckstoerung_bool", "peg_bool"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
		if(c.moveToFirst() == true)
		{
			// A stored kostform of 3 selects the fourth entry of array_kostformen; only the first
			// matching row is read.
			this.sp01.setSelection(c.getInt(2));
			this.et01.setText(c.getString(3));
			this.et02.setText(c.getString(4));
			this.sp02.setSelection(c.getInt(5));
			this.sp03.setSelection(c.getInt(6));
			this.sp04.setSelection(c.getInt(7));
			this.sp05.setSelection(c.getInt(8));
			
			// Flags are written as "1" or "0"; any value other than 1 leaves the box unchecked.
			if(c.getInt(9) == 1) this.cb01.setChecked(true); else this.cb01.setChecked(false);
			if(c.getInt(10) == 1) this.cb02.setChecked(true); else this.cb02.setChecked(false);
			if(c.getInt(11) == 1) this.cb03.setChecked(true); else this.cb03.setChecked(false);
			if(c.getInt(12) == 1) this.cb04.setChecked(true); else this.cb04.setChecked(false);
		}
		c.close();
		
		// Id 0 means no patient is selected, so the form stays read-only and the buttons stay
		// hidden.
		if(StartActivity.lID_Patient != 0)
		{
			//Rahmen der Buttons setzen:
			this.but01.setClickable(true);
			this.but01.setBackgroundColor(Color.rgb(238, 255, 238));
			this.but01.setTextColor(Color.rgb(0, 0, 0));
			
			//EditText aktivieren:
			this.sp01.setEnabled(true);
			this.sp02.setEnabled(true);
			this.sp03.setEnabled(true);
			this.sp04.setEnabled(true);
			this.sp05.setEnabled(true);
			
			this.et01.setEnabled(true);
			this.et02.setEnabled(true);
			this.cb01.setEnabled(true);
			this.cb02.setEnabled(true);
			this.cb03.setEnabled(true);
			this.cb04.setEnabled(true);
			
			//Daten aus der Datenbank laden:
			c = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			// The delete button is only enabled once a row exists for this patient, so there is
			// always something to delete when it is clicked.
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
	 * Returns a fragment with an empty argument bundle; all state comes from StartActivity, not
	 * from arguments.
	 */
	public static FragmentPflegeanamneseErnaehrung newInstance()
	{
		Bundle args = new Bundle();
		FragmentPflegeanamneseErnaehrung fragment = new FragmentPflegeanamneseErnaehrung();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	/**
	 * Callback contract that passes an int ID to a host; updateDetail forwards to it through the
	 * listener field.
	 */
	public interface OnItemSelectedListener
	{
		public void onFragmentPflegeanamneseErnaehrungItemSelectedListener(int ID);
	}

	/**
	 * Passes ID straight to the listener's callback method.
	 */
	public void updateDetail(int ID)
	{
		this.listener.onFragmentPflegeanamneseErnaehrungItemSelectedListener(ID);
	}

	@Override
	public void onClick(View v)
	{
		// Compares the clicked view with the button found by id rather than with the stored but01
		// field.
		if(v.equals(this.view.findViewById(R.id.b_speichern)))
		{
			// Every column except _id is written, so an update overwrites the whole stored record
			// with the current form.
			ContentValues werte = new ContentValues();
			werte.put("pat_id", StartActivity.lID_Patient);
			werte.put("kostform", this.sp01.getSelectedItemPosition());
			werte.put("nahrungsaufnahme", this.sp02.getSelectedItemPosition());
			werte.put("prothese_oben", this.sp03.getSelectedItemPosition());
			werte.put("prothese_unten", this.sp04.getSelectedItemPosition());
			werte.put("zahnstatus", this.sp05.getSelectedItemPosition());
			
			werte.put("kostform_notiz", this.et01.getText().toString());
			werte.put("fluessigkeit_notiz", this.et02.getText().toString());
			// Checkbox states are stored as the strings "1" and "0", matching the getInt(...) == 1
			// test in onResume.
			if(this.cb01.isChecked() == true) werte.put("schnabeltasse_bool", "1"); else werte.put("schnabeltasse_bool", "0");
			if(this.cb02.isChecked() == true) werte.put("moersern_bool", "1"); else werte.put("moersern_bool", "0");
			if(this.cb03.isChecked() == true) werte.put("schluckstoerung_bool", "1"); else werte.put("schluckstoerung_bool", "0");
			if(this.cb04.isChecked() == true) werte.put("peg_bool", "1"); else werte.put("peg_bool", "0");
			
			// Upsert: if the patient already has a row, the first one is updated by its _id;
			// otherwise a new row is inserted. This keeps one row per patient when saving.
			Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if(c.moveToFirst() == true)
			{
				StartActivity.dbConn.update("pflegeanamnese_ernaehrung", werte, "_id = ?", new String[] {c.getString(0)});
			} else
			{
				StartActivity.dbConn.insert("pflegeanamnese_ernaehrung", null, werte);
			}
			c.close();
			// Re-running onResume reloads the saved values and enables the delete button after a
			// first insert.
			Toast.makeText(getActivity(), (CharSequence)getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			this.onResume();
		}
		
		if(v.equals(this.view.findViewById(R.id.b_loeschen)))
		{
			// The cursor is final and stays open while the dialog is shown, because the OK handler
			// still reads the row's _id from it.
			final Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_ernaehrung", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
			if(c.moveToFirst() == true)
			{
				// The dialog is only built when a row exists; otherwise the click does nothing.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
			
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
			
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Deletes by the _id read when the dialog opened, then refreshes so the
						// form clears and the delete button hides again.
						StartActivity.dbConn.delete("pflegeanamnese_ernaehrung", "_id = ?", new String[] {c.getString(0)});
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
						// Cancelling closes the cursor and dismisses the dialog without touching
						// the database.
						c.close();
						alertDialog.cancel();
					}
				});
				alertDialog.show();
			} 
		}
	}
}
