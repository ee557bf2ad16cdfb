/*
 * Shows and edits a mobility care-history form for the patient whose id is in
 * StartActivity.lID_Patient, stored as one row per patient in the table pflegeanamnese_mobilitaet
 * through StartActivity.dbConn. onCreateView binds the widgets and fills every spinner from an
 * array resource. Each onResume resets the form to disabled defaults, loads the patient's first
 * row if there is one, derives a Braden score and a Huhn score from the stored spinner positions
 * and shows them as coloured button text, then enables editing only when a patient id is set. The
 * save and delete buttons write or remove that row and then call onResume, so the screen always
 * reflects what is in the database. Spinner choices are stored as their zero-based positions, so
 * the meaning of each saved number depends on the order of the matching array resource.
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

/**
 * Fragment that is also the click listener for all four buttons, so onClick tells them apart by
 * comparing the clicked view.
 */
public class FragmentPflegeanamneseMobilitaet extends Fragment implements View.OnClickListener{

	private View view;

	/**
	 * Held in static fields, so they are shared by every instance and each onCreateView call
	 * overwrites them. sp01 to sp03 are the mobility, paresis and plegia choices, sp04 to sp09 the
	 * six Braden items and sp10 to sp17 the eight Huhn items.
	 */
	private static Spinner sp01;
	private static Spinner sp02;
	private static Spinner sp03;
	private static Spinner sp04;
	private static Spinner sp05;
	private static Spinner sp06;
	private static Spinner sp07;
	private static Spinner sp08;
	private static Spinner sp09;
	private static Spinner sp10;
	private static Spinner sp11;
	private static Spinner sp12;
	private static Spinner sp13;
	private static Spinner sp14;
	private static Spinner sp15;
	private static Spinner sp16;
	private static Spinner sp17;
	
	Locale local;

	/**
	 * but01 saves and but02 deletes. but03 and but04 have no branch in onClick and only carry the
	 * computed Braden and Huhn results as text.
	 */
	private static Button but01;
	private static Button but02;
	private static Button but03;
	private static Button but04;
	
	/**
	 * Free-text notes, saved as paresen_notiz, plegien_notiz, amputationen_notiz and
	 * lagerung_notiz in that order.
	 */
	private static EditText et01;
	private static EditText et02;
	private static EditText et03;
	private static EditText et04;
	
	/**
	 * Saved as adm_bool, written as the string "1" or "0".
	 */
	private static CheckBox cb01;

	/**
	 * Adapters are built from array resources, and their item order decides which integer is saved
	 * for each choice.
	 */
	private ArrayAdapter<?> arrayAdapterMobilitaet;
	private ArrayAdapter<?> arrayAdapterParesen;
	private ArrayAdapter<?> arrayAdapterPlegien;
	
	private ArrayAdapter<?> arrayAdapterBraden1;
	private ArrayAdapter<?> arrayAdapterBraden2;
	private ArrayAdapter<?> arrayAdapterBraden3;
	private ArrayAdapter<?> arrayAdapterBraden4;
	private ArrayAdapter<?> arrayAdapterBraden5;
	private ArrayAdapter<?> arrayAdapterBraden6;

	private ArrayAdapter<?> arrayAdapterHuhn1;
	private ArrayAdapter<?> arrayAdapterHuhn2;
	private ArrayAdapter<?> arrayAdapterHuhn3;
	private ArrayAdapter<?> arrayAdapterHuhn4;
	private ArrayAdapter<?> arrayAdapterHuhn5;
	private ArrayAdapter<?> arrayAdapterHuhn6;
	private ArrayAdapter<?> arrayAdapterHuhn7;
	private ArrayAdapter<?> arrayAdapterHuhn8;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
 
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.pflegeanamnese_mobilitaet, container, false);

     	but01= (Button) view.findViewById(R.id.b_speichern);
     	but01.setOnClickListener(this);
     	
     	but02= (Button) view.findViewById(R.id.b_loeschen);
     	but02.setOnClickListener(this);

     	but03= (Button) view.findViewById(R.id.b_braden);
     	but03.setOnClickListener(this);
     	
     	but04= (Button) view.findViewById(R.id.b_huhn);
     	but04.setOnClickListener(this);
     	
		sp01 = (Spinner) view.findViewById(R.id.sp_mobilitaet);
		
		sp02 = (Spinner) view.findViewById(R.id.sp_paresen);
		
		sp03 = (Spinner) view.findViewById(R.id.sp_plegien);

    	// Spinner aus den Array-Ressourcen füllen
		
		arrayAdapterMobilitaet = ArrayAdapter.createFromResource(getActivity(), R.array.array_pflegeanamnese_mobilitaet_mobilitaet, android.R.layout.simple_spinner_item);
    	sp01.setAdapter(arrayAdapterMobilitaet);
		
		arrayAdapterParesen = ArrayAdapter.createFromResource(getActivity(), R.array.array_pflegeanamnese_mobilitaet_paresen, android.R.layout.simple_spinner_item);
    	sp02.setAdapter(arrayAdapterParesen);
		
		arrayAdapterPlegien = ArrayAdapter.createFromResource(getActivity(), R.array.array_pflegeanamnese_mobilitaet_plegien, android.R.layout.simple_spinner_item);
    	sp03.setAdapter(arrayAdapterPlegien);
		
		sp04 = (Spinner) view.findViewById(R.id.sp_braden1);
		arrayAdapterBraden1 = ArrayAdapter.createFromResource(getActivity(), R.array.array_braden1, android.R.layout.simple_spinner_item);
    	sp04.setAdapter(arrayAdapterBraden1);
    	// The default position is 3 and is repeated in onResume. Because the position itself is
    	// the stored Braden value, this default counts as 3 toward the sum.
    	sp04.setSelection(3);
    	sp04.setFocusableInTouchMode(true);

		sp05 = (Spinner) view.findViewById(R.id.sp_braden2);
		arrayAdapterBraden2 = ArrayAdapter.createFromResource(getActivity(), R.array.array_braden2, android.R.layout.simple_spinner_item);
    	sp05.setAdapter(arrayAdapterBraden2);
    	sp05.setSelection(3);
    	sp05.setFocusableInTouchMode(true);

		sp06 = (Spinner) view.findViewById(R.id.sp_braden3);
		arrayAdapterBraden3 = ArrayAdapter.createFromResource(getActivity(), R.array.array_braden3, android.R.layout.simple_spinner_item);
    	sp06.setAdapter(arrayAdapterBraden3);
    	sp06.setSelection(3);
    	sp06.setFocusableInTouchMode(true);

		sp07 = (Spinner) view.findViewById(R.id.sp_braden4);
		arrayAdapterBraden4 = ArrayAdapter.createFromResource(getActivity(), R.array.array_braden4, android.R.layout.simple_spinner_item);
    	sp07.setAdapter(arrayAdapterBraden4);
    	sp07.setSelection(3);
    	sp07.setFocusableInTouchMode(true);

		sp08 = (Spinner) view.findViewById(R.id.sp_braden5);
		arrayAdapterBraden5 = ArrayAdapter.createFromResource(getActivity(), R.array.array_braden5, android.R.layout.simple_spinner_item);
    	sp08.setAdapter(arrayAdapterBraden5);
    	sp08.setSelection(3);
    	sp08.setFocusableInTouchMode(true);

		sp09 = (Spinner) view.findViewById(R.id.sp_braden6);
		arrayAdapterBraden6 = ArrayAdapter.createFromResource(getActivity(), R.array.array_braden6, android.R.layout.simple_spinner_item);
    	sp09.setAdapter(arrayAdapterBraden6);
    	// The sixth Braden spinner defaults to 2 instead of 3. If the defaults are saved
    	// unchanged, onResume later computes 3+3+3+3+3+2+6 = 23, which falls in the lowest-risk
    	// band.
    	sp09.setSelection(2);
    	sp09.setFocusableInTouchMode(true);
    	
    	// Huhn-Spinner:
		sp10 = (Spinner) view.findViewById(R.id.sp_huhn1);
		arrayAdapterHuhn1 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn1, android.R.layout.simple_spinner_item);
    	sp10.setAdapter(arrayAdapterHuhn1);
    	// Huhn spinners are left at the adapter's first position, 0, which adds no Huhn points.
    	sp10.setFocusableInTouchMode(true);

		sp11 = (Spinner) view.findViewById(R.id.sp_huhn2);
		arrayAdapterHuhn2 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn2, android.R.layout.simple_spinner_item);
    	sp11.setAdapter(arrayAdapterHuhn2);
    	sp11.setFocusableInTouchMode(true);

		sp12 = (Spinner) view.findViewById(R.id.sp_huhn3);
		arrayAdapterHuhn3 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn3, android.R.layout.simple_spinner_item);
    	sp12.setAdapter(arrayAdapterHuhn3);
    	sp12.setFocusableInTouchMode(true);

		sp13 = (Spinner) view.findViewById(R.id.sp_huhn4);
		arrayAdapterHuhn4 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn4, android.R.layout.simple_spinner_item);
    	sp13.setAdapter(arrayAdapterHuhn4);
    	sp13.setFocusableInTouchMode(true);

		sp14 = (Spinner) view.findViewById(R.id.sp_huhn5);
		arrayAdapterHuhn5 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn5, android.R.layout.simple_spinner_item);
    	sp14.setAdapter(arrayAdapterHuhn5);
    	sp14.setFocusableInTouchMode(true);

		sp15 = (Spinner) view.findViewById(R.id.sp_huhn6);
		arrayAdapterHuhn6 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn6, android.R.layout.simple_spinner_item);
    	sp15.setAdapter(arrayAdapterHuhn6);
    	sp15.setFocusableInTouchMode(true);

		sp16 = (Spinner) view.findViewById(R.id.sp_huhn7);
		arrayAdapterHuhn7 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn7, android.R.layout.simple_spinner_item);
    	sp16.setAdapter(arrayAdapterHuhn7);
    	sp16.setFocusableInTouchMode(true);

		sp17 = (Spinner) view.findViewById(R.id.sp_huhn8);
		arrayAdapterHuhn8 = ArrayAdapter.createFromResource(getActivity(), R.array.array_huhn8, android.R.layout.simple_spinner_item);
    	sp17.setAdapter(arrayAdapterHuhn8);
    	sp17.setFocusableInTouchMode(true);

    	// Initialisierungen:
		et01 = (EditText) view.findViewById(R.id.et_paresen);
		et02 = (EditText) view.findViewById(R.id.et_plegien);
		et03 = (EditText) view.findViewById(R.id.et_amputationen);
		et04 = (EditText) view.findViewById(R.id.et_lagerung);
		
		cb01 = (CheckBox) view.findViewById(R.id.cb_adm);
		
        local = Locale.getDefault();

        return view;
    }
	
    @Override
    public void onResume() {
    	super.onResume();
    	
		// Before anything is loaded, save and delete are made unclickable and drawn white on white
		// so they cannot be seen. They stay that way unless a patient is selected and, for delete,
		// a row exists.
		but01.setClickable(false);
		but01.setBackgroundColor(Color.rgb(255, 255, 255));
		but01.setTextColor(Color.rgb(255, 255, 255));
		but02.setClickable(false);
		but02.setBackgroundColor(Color.rgb(255, 255, 255));
		but02.setTextColor(Color.rgb(255, 255, 255));
		
		sp01.setEnabled(false);
		sp02.setEnabled(false);
		sp03.setEnabled(false);
		
		sp04.setEnabled(false);
		sp05.setEnabled(false);
		sp06.setEnabled(false);
		sp07.setEnabled(false);
		sp08.setEnabled(false);
		sp09.setEnabled(false);
		
		sp10.setEnabled(false);
		sp11.setEnabled(false);
		sp12.setEnabled(false);
		sp13.setEnabled(false);
		sp14.setEnabled(false);
		sp15.setEnabled(false);
		sp16.setEnabled(false);
		sp17.setEnabled(false);
		
    	et01.setEnabled(false);
    	et02.setEnabled(false);
    	et03.setEnabled(false);
    	et04.setEnabled(false);
  
    	cb01.setEnabled(false);
    	
		but03.setEnabled(false);
		but04.setEnabled(false);
		
		// Selections are reset to the same defaults as in onCreateView so that a patient with no
		// stored row does not keep the previous patient's values.
		sp01.setSelection(0);
		sp02.setSelection(0);
		sp03.setSelection(0);

		sp04.setSelection(3);
		sp05.setSelection(3);
		sp06.setSelection(3);
		sp07.setSelection(3);
		sp08.setSelection(3);
		sp09.setSelection(2);

		sp10.setSelection(0);
		sp11.setSelection(0);
		sp12.setSelection(0);
		sp13.setSelection(0);
		sp14.setSelection(0);
		sp15.setSelection(0);
		sp16.setSelection(0);
		sp17.setSelection(0);
		
    	et01.setText("");
    	et02.setText("");
    	et03.setText("");
    	et04.setText("");

    	cb01.setChecked(false);
    	
    	// The score buttons stay blank when no row is found, because the scores are only computed
    	// inside the branch below.
    	but03.setText("");
    	but04.setText("");
		
		// The first argument requests DISTINCT rows. The column order matters, because the code
		// below reads columns by index: 2 to 8 are the category choices and notes, 9 is adm_bool,
		// 10 to 15 are Braden and 16 to 23 are Huhn. Inserting a column here shifts every index
		// that follows it.
		Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", 
				new String[] {
						"_id", 
						"pat_id",		
						"mobilitaet",
						"paresen",
						"paresen_notiz",
						"plegien",
						"plegien_notiz",
						"amputationen_notiz",
						"lagerung_notiz",
						"adm_bool",
						"braden_1",
						"braden_2",
						"braden_3",
						"braden_4",
						"braden_5",
						"braden_6",
						"huhn_1",
						"huhn_2",
						"huhn_3",
						"huhn_4",
						"huhn_5",
						"huhn_6",
						"huhn_7",
						"huhn_8"
						},
				"pat_id = ?",
				new String[] { Long.toString(StartActivity.lID_Patient) }, 
				null, null, null, null);
		
		// Only the first matching row is used. With no patient selected the query still runs,
		// using pat_id "0".
		if (c.moveToFirst()) {
			sp01.setSelection(c.getInt(2));
			sp02.setSelection(c.getInt(3));
			
			et01.setText(c.getString(4));
			sp03.setSelection(c.getInt(5));
			et02.setText(c.getString(6));
			et03.setText(c.getString(7));
			et04.setText(c.getString(8));
			
			// adm_bool is saved as the text "1" and read back here as an integer, so any other
			// value leaves the box unchecked.
			if (c.getInt(9) == 1) {
				cb01.setChecked(true);
			} else {
				cb01.setChecked(false);
			}
			
			// Braden-Wert = 6 + Summe aller Spinnerpositionen
			int iBradenHelper = 0;
			// Each position is zero-based, so adding 6 turns the six positions into one-based
			// points. Example: positions 1,1,2,2,1,0 sum to 7, plus 6 gives 13, which lands in the
			// second band (orange).
			iBradenHelper = c.getInt(10) + c.getInt(11) + c.getInt(12) + c.getInt(13) + c.getInt(14) + c.getInt(15) + 6;
			// The four checks split the integers into below 11, 11 to 15, 16 to 19 and above 19.
			// Exactly one of them applies, with a lower score shown as the higher risk.
			if (iBradenHelper < 11) {
				but03.setText(getString(R.string.pflegeanamnese_braden_sehr_stark_erhoeht) + " (" + iBradenHelper + ")");
				but03.setTextColor(Color.rgb(255, 0, 0 ));
			}	
			if ((iBradenHelper > 10) && (iBradenHelper < 16)) { 
				but03.setText(getString(R.string.pflegeanamnese_braden_stark_erhoeht) + " (" + iBradenHelper + ")");
				but03.setTextColor(Color.rgb(255, 119, 0 ));
			}				
			if ((iBradenHelper > 15) && (iBradenHelper < 20)) {	
				but03.setText(getString(R.string.pflegeanamnese_braden_erhoeht) + " (" + iBradenHelper + ")");
				but03.setTextColor(Color.rgb(255, 215, 0 ));
			}				
			if (iBradenHelper > 19) {
				but03.setText(getString(R.string.pflegeanamnese_braden_gering) + " (" + iBradenHelper + ")");
				but03.setTextColor(Color.rgb(0, 200, 0 ));
			}		
			
			// Huhn-Punkte je nach Spinnerposition aufsummieren
			int iHuhnHelper = 0;
			// Each Huhn spinner position maps to its own point weight, and position 0 adds
			// nothing. Positions not listed, such as 3 for huhn_2 or huhn_8, add nothing either.
			// Example: huhn_1 = 2 gives 2, huhn_3 = 3 gives 4 and huhn_7 = 1 gives 2, for a total
			// of 8.
			if (c.getInt(16) == 1) iHuhnHelper = iHuhnHelper + 1; 
			if (c.getInt(16) == 2) iHuhnHelper = iHuhnHelper + 2; 
			if (c.getInt(16) == 3) iHuhnHelper = iHuhnHelper + 3;
			
			if (c.getInt(17) == 1) iHuhnHelper = iHuhnHelper + 2;
			if (c.getInt(17) == 2) iHuhnHelper = iHuhnHelper + 4;		
		
			if (c.getInt(18) == 1) iHuhnHelper = iHuhnHelper + 1;
			if (c.getInt(18) == 2) iHuhnHelper = iHuhnHelper + 3;
			if (c.getInt(18) == 3) iHuhnHelper = iHuhnHelper + 4;
			
			if (c.getInt(19) == 1) iHuhnHelper = iHuhnHelper + 1;
			if (c.getInt(19) == 2) iHuhnHelper = iHuhnHelper + 2;
			if (c.getInt(19) == 3) iHuhnHelper = iHuhnHelper + 4;
			
			if (c.getInt(20) == 1) iHuhnHelper = iHuhnHelper + 1;
			if (c.getInt(20) == 2) iHuhnHelper = iHuhnHelper + 3;
			if (c.getInt(20) == 3) iHuhnHelper = iHuhnHelper + 4;
			
			if (c.getInt(21) == 1) iHuhnHelper = iHuhnHelper + 2;
			if (c.getInt(21) == 2) iHuhnHelper = iHuhnHelper + 3;
			if (c.getInt(21) == 3) iHuhnHelper = iHuhnHelper + 4;
			
			if (c.getInt(22) == 1) iHuhnHelper = iHuhnHelper + 2;
			if (c.getInt(22) == 2) iHuhnHelper = iHuhnHelper + 3;
			if (c.getInt(22) == 3) iHuhnHelper = iHuhnHelper + 4;
			
			if (c.getInt(23) == 1) iHuhnHelper = iHuhnHelper + 2;
			if (c.getInt(23) == 2) iHuhnHelper = iHuhnHelper + 4;		
			
			// Stufen: < 5, 5 - 10, > 10
			if (iHuhnHelper < 5) {
				but04.setText(getString(R.string.pflegeanamnese_huhn_gering) + " (" + iHuhnHelper + ")");
				but04.setTextColor(Color.rgb(255, 215, 0 ));
			} else if (iHuhnHelper > 10) {
				but04.setText(getString(R.string.pflegeanamnese_huhn_sehr_hoch) + " (" + iHuhnHelper + ")");
				but04.setTextColor(Color.rgb(255, 0, 0 ));
			} else {
				but04.setText(getString(R.string.pflegeanamnese_huhn_hoch) + " (" + iHuhnHelper + ")");
				but04.setTextColor(Color.rgb(255, 119, 0 ));
			}
			
			// Spinners are restored after the scores, but the order does not matter because both
			// read directly from the cursor.
			sp04.setSelection(c.getInt(10));
			sp05.setSelection(c.getInt(11));
			sp06.setSelection(c.getInt(12));
			sp07.setSelection(c.getInt(13));
			sp08.setSelection(c.getInt(14));
			sp09.setSelection(c.getInt(15));

			sp10.setSelection(c.getInt(16));
			sp11.setSelection(c.getInt(17));
			sp12.setSelection(c.getInt(18));
			sp13.setSelection(c.getInt(19));
			sp14.setSelection(c.getInt(20));
			sp15.setSelection(c.getInt(21));
			sp16.setSelection(c.getInt(22));
			sp17.setSelection(c.getInt(23));
		}			
		c.close();
		
		// An id of 0 means no patient is selected, so every input stays disabled from the reset
		// above.
		if (StartActivity.lID_Patient == 0) {
			// kein Patient aktiviert
		} else {
			but01.setClickable(true);
			but01.setBackgroundColor(Color.rgb(238, 255, 238));
			but01.setTextColor(Color.rgb(0, 0, 0));
			
			sp01.setEnabled(true);
			sp02.setEnabled(true);
			sp03.setEnabled(true);
			
			sp04.setEnabled(true);
			sp05.setEnabled(true);
			sp06.setEnabled(true);
			sp07.setEnabled(true);
			sp08.setEnabled(true);
			sp09.setEnabled(true);
			
			sp10.setEnabled(true);
			sp11.setEnabled(true);
			sp12.setEnabled(true);
			sp13.setEnabled(true);
			sp14.setEnabled(true);
			sp15.setEnabled(true);
			sp16.setEnabled(true);
			sp17.setEnabled(true);
			
	    	et01.setEnabled(true);
	    	et02.setEnabled(true);
	    	et03.setEnabled(true);
	    	et04.setEnabled(true);
	    	
	    	cb01.setEnabled(true);
	    	
			but03.setEnabled(true);
			but04.setEnabled(true);
	    	
			// A second lookup decides whether delete is offered. It only becomes clickable when a
			// row already exists for this patient, so a first save enables it through the onResume
			// call that follows.
			c = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", 
					new String[] {
							"_id", 
							"pat_id" },
					"pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) }, 
					null, null, null, null);
			if (c.moveToFirst()) {
				but02.setClickable(true);
				but02.setBackgroundColor(Color.rgb(255, 238, 238));
				but02.setTextColor(Color.rgb(0, 0, 0));
			}
			c.close();
		}						
	}
	
    @Override
    public void onPause() {
    	super.onPause();
    }
	    
	/**
	 * Factory that attaches an empty argument bundle. No arguments are read, because the patient
	 * comes from StartActivity.lID_Patient at each onResume.
	 */
	public static FragmentPflegeanamneseMobilitaet newInstance() {
            Bundle args = new Bundle();
            FragmentPflegeanamneseMobilitaet fragment = new FragmentPflegeanamneseMobilitaet();
            fragment.setArguments(args);
            return fragment;
    }
	
    @Override
    public void onAttach(Activity activity) {
            super.onAttach(activity);
    }

    private OnItemSelectedListener listener;

    /**
     * Callback contract with one method that receives an item number. updateDetail passes its
     * argument straight to the listener field.
     */
    public interface OnItemSelectedListener{
    	public void onFragmentPflegeanamneseMobilitaetItemSelectedListener(int item);
    }
	
    public void updateDetail(int item) {
    	listener.onFragmentPflegeanamneseMobilitaetItemSelectedListener(item);
    }
    
	@Override
	public void onClick(View v) {
		// findViewById returns the same widget instance that was clicked, so equals matches
		// exactly the save button.
		if (v.equals(view.findViewById(R.id.b_speichern))) {
	    	// UPDATE oder INSERT
	    	// Die ID des ausgewählten Patienten in der DB finden.
			
			ContentValues werte = new ContentValues();
			// Values are taken from the widgets as they are now. Spinners store positions, not
			// item texts, matching what onResume reads back by index.
			werte.put("pat_id", StartActivity.lID_Patient);
			werte.put("mobilitaet", sp01.getSelectedItemPosition());
			werte.put("paresen", sp02.getSelectedItemPosition());
			werte.put("paresen_notiz", et01.getText().toString());
			werte.put("plegien", sp03.getSelectedItemPosition());
			werte.put("plegien_notiz", et02.getText().toString());
			werte.put("amputationen_notiz", et03.getText().toString());
			werte.put("lagerung_notiz", et04.getText().toString());
			if (cb01.isChecked()) {
				werte.put("adm_bool", "1");
			} else {
				werte.put("adm_bool", "0");
			}
			werte.put("braden_1", sp04.getSelectedItemPosition());
			werte.put("braden_2", sp05.getSelectedItemPosition());
			werte.put("braden_3", sp06.getSelectedItemPosition());
			werte.put("braden_4", sp07.getSelectedItemPosition());
			werte.put("braden_5", sp08.getSelectedItemPosition());
			werte.put("braden_6", sp09.getSelectedItemPosition());
			werte.put("huhn_1", sp10.getSelectedItemPosition());
			werte.put("huhn_2", sp11.getSelectedItemPosition());
			werte.put("huhn_3", sp12.getSelectedItemPosition());
			werte.put("huhn_4", sp13.getSelectedItemPosition());
			werte.put("huhn_5", sp14.getSelectedItemPosition());
			werte.put("huhn_6", sp15.getSelectedItemPosition());
			werte.put("huhn_7", sp16.getSelectedItemPosition());
			werte.put("huhn_8", sp17.getSelectedItemPosition());
			
			// Acts as an upsert: if a row exists for the patient, the first one is updated by its
			// _id, otherwise a new row is inserted. Saving twice for the same patient therefore
			// updates rather than duplicates.
			Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", 
					new String[] {
							"_id", 
							"pat_id" },
					"pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) }, 
					null, null, null, null);
			if (c.moveToFirst()) {
				StartActivity.dbConn.update("pflegeanamnese_mobilitaet", werte, "_id = ?", new String[] { c.getString(0) });
			} else {
				StartActivity.dbConn.insert("pflegeanamnese_mobilitaet", null, werte);
			}
			c.close();

			// The confirmation toast is shown before the page is rebuilt. The onResume call
			// re-reads the saved row so the scores update and delete becomes available after a
			// first insert.
			Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();

			// Seite neu aufbauen
			onResume();
		}
		// Nothing happens when no row exists. Otherwise the cursor stays open and is captured by
		// both dialog handlers, which are responsible for closing it.
		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			Cursor c = StartActivity.dbConn.query(true, "pflegeanamnese_mobilitaet", 
					new String[] {
							"_id", 
							"pat_id" },
					"pat_id = ?",
					new String[] { Long.toString(StartActivity.lID_Patient) }, 
					null, null, null, null);
			if (c.moveToFirst()) {
				// Built with create() so the buttons can be added to the dialog itself and the
				// handlers can cancel it through the captured variable.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		       	    @Override
		       	    public void onClick(DialogInterface dialog, int which) {
		    			// The cursor still points at the first row, so getString(0) is the _id
		    			// found when the dialog opened. The following onResume finds no row, shows
		    			// defaults and hides delete again.
		    			StartActivity.dbConn.delete("pflegeanamnese_mobilitaet", "_id = ?", new String[] { c.getString(0) });
		    			onResume(); // Seite neu aufbauen
		    			c.close();
		     			alertDialog.cancel();
		     			onResume();
		       	    }
		       	});
		       		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
		       	    @Override
		       	    public void onClick(DialogInterface dialog, int which) {
		       	    	// Cancelling only closes the cursor and the dialog, leaving the row and
		       	    	// the form unchanged.
		       	    	c.close(); // Cursor freigeben
		    	    	alertDialog.cancel();
		       	    }
		       	});
		       	alertDialog.show();
			}
		}
	}		
}
