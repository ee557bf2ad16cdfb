/*
 * Edits the row of table pflegeanamnese_ausscheidung that belongs to the patient whose id is in
 * StartActivity.lID_Patient, through the shared connection StartActivity.dbConn. onCreateView
 * binds three spinners, six text fields and three checkboxes, and fills the spinners from array
 * resources. onResume and onClick use those fields, so onCreateView must come first. onResume
 * clears and disables the form, reloads the first row matching pat_id, and unlocks editing only
 * for a nonzero patient id. The save button writes the form back by update or insert, the delete
 * button removes the row after confirmation, and each then calls onResume to redraw.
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

public class FragmentPflegeanamneseAusscheidung extends Fragment implements View.OnClickListener{

	
	/**
	 * The adapters fill the three spinners from string arrays. Only the selected position is
	 * stored, so a saved number depends on the order of entries in array_ausscheidung, array_urin
	 * and array_stuhlgang.
	 */
	private ArrayAdapter <?> arrayAdapterAusscheidung;
	private ArrayAdapter <?> arrayAdapterUrin;
	private ArrayAdapter <?> arrayAdapterStuhlgang;

	/**
	 * Bound once in onCreateView. Every later method uses them directly, which requires the view
	 * to exist.
	 */
	private Spinner sp01, sp02, sp03;
	private EditText et01, et02, et03, et04, et05, et06;
	private CheckBox cb01, cb02, cb03;
	private Button but01, but02;
	private Locale local;


	private OnItemSelectedListener listener;
	/**
	 * Kept so that onClick can find b_speichern and b_loeschen again and match the clicked view
	 * against them.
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
		view = inflater.inflate(R.layout.pflegeanamnese_ausscheidung, container, false);
		
		// Listener - aktiv: Buttons
		
		but01 = (Button)view.findViewById(R.id.b_speichern);
		// Both buttons report to this fragment's onClick, which distinguishes them by view
		// identity rather than by a switch on ids.
		but01.setOnClickListener(this);
		but02 = (Button)view.findViewById(R.id.b_loeschen);
		but02.setOnClickListener(this);
		
		// Widgets im Fragment
		
		sp01 = (Spinner)view.findViewById(R.id.sp_ausscheidung);
		sp02 = (Spinner)view.findViewById(R.id.sp_urin);
		sp03 = (Spinner)view.findViewById(R.id.sp_stuhlgang);
		
		// The first three text fields carry notes for the spinners. The last three carry notes for
		// the stoma, katheter and kollektor checkboxes.
		et01 = (EditText)view.findViewById(R.id.et_ausscheidung);
		et02 = (EditText)view.findViewById(R.id.et_urin);
		et03 = (EditText)view.findViewById(R.id.et_stuhlgang);
		et04 = (EditText)view.findViewById(R.id.et_stoma);
		et05 = (EditText)view.findViewById(R.id.et_katheter);
		et06 = (EditText)view.findViewById(R.id.et_kollektor);
		
		cb01 = (CheckBox)view.findViewById(R.id.cb_stoma);
	    cb02 = (CheckBox)view.findViewById(R.id.cb_katheter);
		cb03 = (CheckBox)view.findViewById(R.id.cb_kollektor);
		
		// Spinner Adapter
		arrayAdapterAusscheidung = ArrayAdapter.createFromResource(getActivity(),
				R.array.array_ausscheidung, android.R.layout.simple_spinner_item);
		sp01.setAdapter(arrayAdapterAusscheidung);
		
		arrayAdapterUrin = ArrayAdapter.createFromResource(getActivity(),
				R.array.array_urin, android.R.layout.simple_spinner_item);
		sp02.setAdapter(arrayAdapterUrin);
		
		arrayAdapterStuhlgang = ArrayAdapter.createFromResource(getActivity(),
				R.array.array_stuhlgang, android.R.layout.simple_spinner_item);
		sp03.setAdapter(arrayAdapterStuhlgang);
		
		// Stores the device default locale after the widgets are set up.
		local = Locale.getDefault();
		
		return view;
	    
	}

	//--------------------------------------------------------------------------------------------------------

	@Override
	public void onResume() {
		
		// Called by the system on resume and directly by save and delete, so each call rebuilds
		// the whole form from the database.
		super.onResume();
		
		// Felder deaktivieren
		
		but01.setClickable(false);
		// White text on a white background hides the locked buttons, in addition to
		// setClickable(false).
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
		// Clearing first keeps old input from showing when the current patient has no row.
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
		
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung",
				new String[] {  "_id",
					"pat_id",
					"ausscheidung",
					"ausscheidung_notiz",
					"urin",
					"urin_notiz",
					"stuhlgang",
					"stuhlgang_notiz",
				    "stoma_bool",
				    "stoma_notiz",
					"katheter_bool",
					"katheter_notiz",
					"kollektor_bool",
					"kollektor_notiz"
				},
				"pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) }
				, null, null, null, null);
		
		// Indices match the projection: 2 is ausscheidung and 3 its note, 4 is urin and 5 its
		// note, 6 is stuhlgang and 7 its note, and 8 to 13 are the three flag and note pairs. Only
		// the first matching row is used.
		if (c.moveToFirst()) {
			
			// The integer is used directly as a spinner position. For example, a stored 1 selects
			// the second entry of array_ausscheidung.
			sp01.setSelection((int)c.getInt(2));
			et01.setText(c.getString(3));
			
			sp02.setSelection((int)c.getInt(4));
			et02.setText(c.getString(5));
			
			sp03.setSelection((int)c.getInt(6));
			et03.setText(c.getString(7));
			
			// The box is ticked only for a stored 1, matching the "1" and "0" strings that onClick
			// writes.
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
			
			// Widgets are unlocked only when StartActivity.lID_Patient is nonzero. With 0 the
			// whole form stays read-only.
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
			
			Cursor c1 = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung",
				new String[] {  "_id",
					"pat_id" }, "pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) },
				null, null, null, null);
			
			// This existence check decides whether the delete button becomes usable. Without a
			// stored row, it stays hidden and unclickable.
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

	public static FragmentPflegeanamneseAusscheidung newInstance() {
		
		// An empty bundle is attached as arguments; the fragment never reads them back.
		Bundle init = new Bundle();
		FragmentPflegeanamneseAusscheidung fragment = new FragmentPflegeanamneseAusscheidung();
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
		void onFragmentPflegeanamneseAusscheidungItemSelectedListener(int position);
	}

	//--------------------------------------------------------------------------------------------------------

	public void updateDetail(int item) {
		
		listener.onFragmentPflegeanamneseAusscheidungItemSelectedListener(item);
		
		// Ende des Codeblocks
		
	}

	//--------------------------------------------------------------------------------------------------------

	@Override
	public void onClick(View v) {
		
		// OnClick Button Speichern
		
		if (v.equals(view.findViewById(R.id.b_speichern))) {
			
			ContentValues werte = new ContentValues();
			
			werte.put("pat_id", StartActivity.lID_Patient);
			// Spinner values are saved as positions. For example, the third entry is stored as 2,
			// and onResume passes it straight back to setSelection.
			werte.put("ausscheidung", sp01.getSelectedItemPosition());
			werte.put("urin", sp02.getSelectedItemPosition());
			werte.put("stuhlgang", sp03.getSelectedItemPosition());
			werte.put("ausscheidung_notiz", et01.getText().toString());
			werte.put("urin_notiz", et02.getText().toString());
			werte.put("stuhlgang_notiz", et03.getText().toString());
			werte.put("stoma_notiz", et04.getText().toString());
			werte.put("katheter_notiz", et05.getText().toString());
			werte.put("kollektor_notiz", et06.getText().toString());
			
			// Each checkbox is encoded as the string "1" or "0" for its _bool column.
			if (cb01.isChecked()) {
				werte.put("stoma_bool", "1");
			} else {
				werte.put("stoma_bool", "0");
			}
			
			if (cb02.isChecked()) {
				werte.put("katheter_bool", "1");
			} else {
				werte.put("katheter_bool", "0");
			}
			
			if (cb03.isChecked()) {
				werte.put("kollektor_bool", "1");
			} else {
				werte.put("kollektor_bool", "0");
			}
			
			// gibt es den Datensatz in der DB, wenn Daten geändert oder eingefügt werden
			
			Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung",
					new String[] { "_id", "pat_id" }, "pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) }
					, null, null, null, null);
			
			// An existing row is updated through the _id of the first match. Only when none exists
			// is a new row inserted with the current pat_id.
			if (c.moveToFirst()) {
				StartActivity.dbConn.update("pflegeanamnese_ausscheidung", werte, "_id = ?", new String[] { c.getString(0) });
			} else {
				StartActivity.dbConn.insert("pflegeanamnese_ausscheidung", null, werte);
			}
			
			c.close();
			Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			
			// Redraws from the database, which also unlocks the delete button after a first
			// insert.
			onResume();
			
			// Ende des Codeblocks
			
		}
		
		// OnClick Button Löschen
		
		if(v.equals(view.findViewById(R.id.b_loeschen))) {	
			
			Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_ausscheidung",
					new String[] { "_id", "pat_id" }, "pat_id = ?", new String[] { Long.toString(StartActivity.lID_Patient) }, null, null, null, null);
			
			// Without a stored row, no dialog is built and the click does nothing visible.
			if (c.moveToFirst()) {
				AlertDialog alertDialog;
				alertDialog = new AlertDialog.Builder(getActivity()).create();
				
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						// The cursor from the outer query is still open here. Its first column
						// supplies the _id to delete, so it may only be closed inside the two
						// button handlers.
						StartActivity.dbConn.delete("pflegeanamnese_ausscheidung", "_id = ?", new String[] { c.getString(0) });
						// With the row gone, the reload clears the fields and locks the delete
						// button.
						onResume();
						c.close();
						alertDialog.cancel();				
						onResume();
						
						// Ende des Codeblocks
						
					}
				});
				
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The negative button releases the cursor and closes the dialog, leaving
						// the row in place.
						c.close();
						alertDialog.cancel();
						
						// Ende des Codeblocks
						
					}
				});
				
				// The dialog is modal only on screen; onClick returns at once, and any deletion
				// runs later in the callback.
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
