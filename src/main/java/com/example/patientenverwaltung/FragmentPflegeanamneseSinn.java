/*
 * Shows and edits one patient's meaning-of-life anamnesis record in the table pflegeanamnese_sinn.
 * The record covers religion, life planning, hobbies, motivation, problems and suicidality. It is
 * keyed by StartActivity.lID_Patient and read and written through StartActivity.dbConn. onResume
 * clears and locks the six text fields, one checkbox and two buttons, reloads the row and unlocks
 * them for a selected patient. onClick either saves (update if a row exists, else insert) or
 * deletes after confirmation, and both paths call onResume again to refresh the form.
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

public class FragmentPflegeanamneseSinn extends Fragment implements View.OnClickListener{

	/**
	 * Used in onClick to find the save and delete buttons by id for comparison with the clicked
	 * view.
	 */
	private View view;
	private OnItemSelectedListener listener;
	private Button but01, but02;
	private CheckBox cb01;
	private EditText et01, et02, et03, et04, et05, et06;
	private Locale local;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

		view = inflater.inflate(R.layout.pflegeanamnese_sinn, container, false);

		but01 = (Button) view.findViewById(R.id.b_speichern);
		but01.setOnClickListener(this);
		but02 = (Button) view.findViewById(R.id.b_loeschen);
		but02.setOnClickListener(this);

		et01 = (EditText) view.findViewById(R.id.et_religion);
		et02 = (EditText) view.findViewById(R.id.et_lebensplanung);
		et03 = (EditText) view.findViewById(R.id.et_hobbies);
		et04 = (EditText) view.findViewById(R.id.et_motivation);
		et05 = (EditText) view.findViewById(R.id.et_probleme);
		et06 = (EditText) view.findViewById(R.id.et_suizidalitaet);
		
		cb01 = (CheckBox) view.findViewById(R.id.cb_suizidalitaet);

		local = Locale.getDefault();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Resets to a locked state first: buttons become unclickable and invisible (white text on
		// a white background), and fields are cleared. This means a patient without a row sees an
		// empty form.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		
		et01.setEnabled(false);
		et02.setEnabled(false);
		et03.setEnabled(false);
		et04.setEnabled(false);
		et05.setEnabled(false);
		et06.setEnabled(false);
		
		cb01.setEnabled(false);

		et01.setText("");
		et02.setText("");
		et03.setText("");
		et04.setText("");
		et05.setText("");
		et06.setText("");
		
		cb01.setChecked(false);
		
		// Index mapping for the reads below: 2 religion, 3 lebensplanung, 4 hobbies, 5 motivation,
		// 6 probleme, 7 suizidalitaet_bool, 8 suizidalitaet_notiz. So et06 is filled from index 8,
		// not 7.
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", 
				new String[] {"_id", "pat_id", "religion_notiz", "lebensplanung_notiz",
				"hobbies_notiz", "motivation_notiz", "probleme_notiz", "suizidalitaet_bool", 
				"suizidalitaet_notiz"}, 
				"pat_id = ?",
				new String[] {Long.toString(StartActivity.lID_Patient)},
				null, null, null, null);

		if (c.moveToFirst())
		{
			et01.setText(c.getString(2));
			et02.setText(c.getString(3));
			et03.setText(c.getString(4));
			et04.setText(c.getString(5));
			et05.setText(c.getString(6));
			
			// Ticked only for a stored 1, the value onClick writes as "1" when the box is checked.
			if (c.getInt(7)==1)
				cb01.setChecked(true);
			else
				cb01.setChecked(false);
			
			et06.setText(c.getString(8));
		}

		c.close();

		// Editing is unlocked only for a nonzero patient id; 0 stands for no patient selected.
		if (StartActivity.lID_Patient!=0) 
		{
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			
			et01.setEnabled(true);
			et02.setEnabled(true);
			et03.setEnabled(true);
			et04.setEnabled(true);
			et05.setEnabled(true);
			et06.setEnabled(true);
			
			cb01.setEnabled(true);


			// This existence check alone decides whether the delete button is shown and clickable.
			c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", 
					new String[] {"_id", "pat_id"}, 
					"pat_id = ?",
					new String[] {Long.toString(StartActivity.lID_Patient)},
					null, null, null, null);
			if (c.moveToFirst()) 
			{ 
				but02.setClickable(true);
				but02.setBackgroundColor(Color.rgb(255, 238, 238));
				but02.setTextColor(Color.rgb(0, 0, 0));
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
	 * Returns a fragment with an empty arguments bundle; no arguments are read here.
	 */
	public static FragmentPflegeanamneseSinn newInstance()
	{
		Bundle init = new Bundle();
		FragmentPflegeanamneseSinn f = new FragmentPflegeanamneseSinn();
		f.setArguments(init);
		return f;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	/**
	 * Passes the item number through to the listener's callback.
	 */
	public void updateDetail( int item ) { 
		listener.onFragmentPflegeanamneseSinnItemSelectedListener( item ); 
	} 

	public interface OnItemSelectedListener { 
		public void onFragmentPflegeanamneseSinnItemSelectedListener(int item); 
	};

	@Override
	public void onClick(View v) {

		// The clicked view is matched against the button views looked up by id in this fragment's
		// layout.
		if (v.equals(view.findViewById(R.id.b_speichern))) {

			ContentValues werte = new ContentValues();
			Cursor c;

			// Writing pat_id ensures an inserted row belongs to the current patient.
			werte.put("pat_id", StartActivity.lID_Patient);
			werte.put("religion_notiz", et01.getText().toString());
			werte.put("lebensplanung_notiz", et02.getText().toString());
			werte.put("hobbies_notiz", et03.getText().toString());
			werte.put("motivation_notiz", et04.getText().toString());
			werte.put("probleme_notiz", et05.getText().toString());
			werte.put("suizidalitaet_notiz", et06.getText().toString());
			
			// The checkbox is stored as the string "1" or "0", which onResume reads back with
			// getInt and compares to 1.
			if (cb01.isChecked())
				werte.put("suizidalitaet_bool", "1");
			else
				werte.put("suizidalitaet_bool", "0");

			// If the patient already has a row, the first one is updated by its _id; otherwise a
			// new row is inserted. This keeps one row per save target.
			c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", 
					new String[] {"_id", "pat_id"}, 
					"pat_id = ?",
					new String[] {Long.toString(StartActivity.lID_Patient)},
					null, null, null, null);
			if (c.moveToFirst()) 
				StartActivity.dbConn.update("pflegeanamnese_sinn", werte, "_id = ?", new String[] {c.getString(0)});			
			else 
				StartActivity.dbConn.insert("pflegeanamnese_sinn", null, werte);
			c.close();
			
			Toast.makeText(getActivity(),getString(R.string.toast_1),Toast.LENGTH_SHORT).show();
			// Reloads the form from the database, which also reveals the delete button after a
			// first insert.
			this.onResume();

		}

		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{

			// Final so the dialog listeners can use it later; it stays open until the user presses
			// OK or cancel.
			final Cursor c;

			c = StartActivity.dbConn.query(true, "pflegeanamnese_sinn", 
					new String[] {"_id", "pat_id"}, 
					"pat_id = ?",
					new String[] {Long.toString(StartActivity.lID_Patient)},
					null, null, null, null);
			if (c.moveToFirst())
			{

				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {

						// Deletes by the _id of the first matching row; the cursor is still
						// positioned there from moveToFirst.
						StartActivity.dbConn.delete("pflegeanamnese_sinn", "_id = ?", new String[] {c.getString(0)});

						FragmentPflegeanamneseSinn.this.onResume();

						c.close();
						alertDialog.cancel();
						// The final reload shows the now empty form, with the delete button locked
						// again since no row is left.
						FragmentPflegeanamneseSinn.this.onResume();
					}
				});

				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						// Cancel leaves the data untouched and just closes the cursor and the
						// dialog.
						c.close();
						alertDialog.cancel();
					}
				});

				alertDialog.show();
			}
		}		
	}

}
