/*
 * Shows a thorax and lung examination form for the patient whose id is in
 * StartActivity.lID_Patient and stores it as seven rows of the anamnese table, each keyed by
 * pat_id, typ_id1 "5" and a typ_id2 from "1" to "7". onCreateView binds the views into static
 * fields. onResume clears and disables everything; when a patient is set, it enables the inputs
 * and loads each existing row, keeping that row's _id in the matching lID_CursorN field. The save
 * button writes all seven rows, updating where an id is known and inserting otherwise, then calls
 * onResume so the new ids are read back. The delete button removes every typ_id1 "5" row of the
 * patient after a confirmation dialog.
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
 * Checkbox states are stored as the strings "1" and "0" in text and data columns and read back
 * with getInt. A stored "1" checks the box, and any other value leaves it cleared.
 */
public class FragmentAnamneseThoraxLungen extends Fragment implements View.OnClickListener
{
	private View view;
	/**
	 * These are static, so all instances share them. Each onCreateView rebinds them to the most
	 * recently inflated layout, and onResume restyles them.
	 */
	private static Button but1, but2;
	private OnItemSelectedListener listener;
	/**
	 * The first digit is the typ_id2 of the row a box is saved in, and the second is its position
	 * among that row's inputs. For example, cb35 is the fifth input of row 3 and ends up in data1.
	 */
	private static CheckBox cb11, cb12, cb13, cb14, cb15, cb16, cb21, cb22, cb23, cb24, cb31, cb32, cb33, cb34, cb35, cb36, cb37, cb38, cb41, cb42, cb43, cb44, cb45, cb51, cb52, cb53, cb54, cb55, cb56, cb61, cb62, cb63;
	/**
	 * et21, et31, et61 and et71 fill text1 of their rows; et62 fills text2 of row 6.
	 */
	private static EditText et21, et31, et61, et62, et71;	
	
	/**
	 * Each holds the _id of the loaded row for typ_id2 1 to 7, or 0 when no row was found. Save
	 * updates when the value is nonzero and inserts when it is 0. Delete offers its dialog only
	 * when lID_Cursor1 is nonzero.
	 */
	private static long lID_Cursor1 = 0, lID_Cursor2 = 0, lID_Cursor3 = 0, lID_Cursor4 = 0, lID_Cursor5 = 0, lID_Cursor6 = 0, lID_Cursor7 = 0;
		
	/**
	 * Callback that receives an item number; updateDetail passes its argument on to it.
	 */
	public interface OnItemSelectedListener 
	{
		public void onFragmentAnamneseThoraxLungenItemSelectedListener(int item);
	}
	
    @Override
	public void onCreate (Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout is inflated without attaching it to the container; every id looked up below
		// has to exist in it.
		view = inflater.inflate(R.layout.anamnese_thorax_lungen, container, false);

		but1 = (Button)view.findViewById(R.id.b_speichern);
        but1.setOnClickListener(this);
		// Save gets a green tint and delete a red one. onResume sets the colours again depending
		// on whether a patient is selected.
		but1.setTextColor(Color.rgb(0, 0, 0));
		but1.setBackgroundColor(Color.rgb(238, 255, 238));
		but2 = (Button)view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		but2.setTextColor(Color.rgb(0, 0, 0));
		but2.setBackgroundColor(Color.rgb(255, 238, 238));
		
		cb11 = (CheckBox)view.findViewById(R.id.cb_knoten_rechts);
		cb12 = (CheckBox)view.findViewById(R.id.cb_knoten_links);
		cb13 = (CheckBox)view.findViewById(R.id.cb_erziehung);
		cb14 = (CheckBox)view.findViewById(R.id.cb_apfelsinenhaut);
		cb15 = (CheckBox)view.findViewById(R.id.cb_verschieblich);
		cb16 = (CheckBox)view.findViewById(R.id.cb_schmerzhaft);
		cb21 = (CheckBox)view.findViewById(R.id.cb_exkursion);
		cb22 = (CheckBox)view.findViewById(R.id.cb_deformiert);
		cb23 = (CheckBox)view.findViewById(R.id.cb_nachschleppen_rechts);
		cb24 = (CheckBox)view.findViewById(R.id.cb_nachschleppen_links);
		et21 = (EditText)view.findViewById(R.id.et_umfaenge);
		cb31 = (CheckBox)view.findViewById(R.id.cb_ruhedyspnoe);
		cb32 = (CheckBox)view.findViewById(R.id.cb_belastungsdyspnoe);
		cb33 = (CheckBox)view.findViewById(R.id.cb_orthopnoe);
		cb34 = (CheckBox)view.findViewById(R.id.cb_oberflaechlich);
		cb35 = (CheckBox)view.findViewById(R.id.cb_stridor_inspiratorisch);
		cb36 = (CheckBox)view.findViewById(R.id.cb_stridor_exspiratorisch);
		cb37 = (CheckBox)view.findViewById(R.id.cb_csa);
		cb38 = (CheckBox)view.findViewById(R.id.cb_kussmaul);		
		et31 = (EditText)view.findViewById(R.id.et_frequenz);
		cb41 = (CheckBox)view.findViewById(R.id.cb_vesikulaer);
		cb42 = (CheckBox)view.findViewById(R.id.cb_abgeschwaecht);
		cb43 = (CheckBox)view.findViewById(R.id.cb_verschaerft);
		cb44 = (CheckBox)view.findViewById(R.id.cb_bronchial);
		cb45 = (CheckBox)view.findViewById(R.id.cb_bronchophonie);
		cb51 = (CheckBox)view.findViewById(R.id.cb_rassel_grob);
		cb52 = (CheckBox)view.findViewById(R.id.cb_rassel_fein);
		cb53 = (CheckBox)view.findViewById(R.id.cb_skleroisophonie);
		cb54 = (CheckBox)view.findViewById(R.id.cb_brummen);
		cb55 = (CheckBox)view.findViewById(R.id.cb_pfeiffen);
		cb56 = (CheckBox)view.findViewById(R.id.cb_stridor);
		cb61 = (CheckBox)view.findViewById(R.id.cb_sonor);
		cb62 = (CheckBox)view.findViewById(R.id.cb_diffus);
		cb63 = (CheckBox)view.findViewById(R.id.cb_stimmfremitus);
		et61 = (EditText)view.findViewById(R.id.et_lungengrenzen_dorsal);
		et62 = (EditText)view.findViewById(R.id.et_atembeweglichkeit);
		et71 = (EditText)view.findViewById(R.id.et_sonstiges);
		
		Button but1 = (Button)view.findViewById(R.id.b_speichern);
		but1.setOnClickListener(this);
		Button but2 = (Button)view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Forgets ids from a previous patient or load. A row that is not found again must lead to
		// an insert on save, not an update of a stale id.
		lID_Cursor1 = 0;
		lID_Cursor2 = 0;
		lID_Cursor3 = 0;
		lID_Cursor4 = 0;
		lID_Cursor5 = 0;
		lID_Cursor6 = 0;
		lID_Cursor7 = 0;
		
		// With no patient, both buttons are disabled and drawn as white text on a white
		// background.
		but1.setEnabled(false);
		but1.setTextColor(Color.rgb(255, 255, 255));
		but1.setBackgroundColor(Color.rgb(255, 255, 255));
		but2.setEnabled(false);
		but2.setTextColor(Color.rgb(255, 255, 255));
		but2.setBackgroundColor(Color.rgb(255, 255, 255));
		
		// Every input is disabled first and enabled again only when a patient is selected.
		cb11.setEnabled(false);
		cb12.setEnabled(false);
		cb13.setEnabled(false);
		cb14.setEnabled(false);
		cb15.setEnabled(false);
		cb16.setEnabled(false);
		cb21.setEnabled(false);
		cb22.setEnabled(false);
		cb23.setEnabled(false);
		cb24.setEnabled(false);
		et21.setEnabled(false);
		cb31.setEnabled(false);
		cb32.setEnabled(false);
		cb33.setEnabled(false);
		cb34.setEnabled(false);
		cb35.setEnabled(false);
		cb36.setEnabled(false);
		cb37.setEnabled(false);
		cb38.setEnabled(false);
		et31.setEnabled(false);
		cb41.setEnabled(false);
		cb42.setEnabled(false);
		cb43.setEnabled(false);
		cb44.setEnabled(false);
		cb45.setEnabled(false);
		cb51.setEnabled(false);
		cb52.setEnabled(false);
		cb53.setEnabled(false);
		cb54.setEnabled(false);
		cb55.setEnabled(false);
		cb56.setEnabled(false);
		cb61.setEnabled(false);
		cb62.setEnabled(false);
		cb63.setEnabled(false);
		et61.setEnabled(false);
		et62.setEnabled(false);
		et71.setEnabled(false);
		
		// Clears all inputs so that a row that is missing shows up empty instead of keeping the
		// previous patient's values.
		cb11.setChecked(false);
		cb12.setChecked(false);
		cb13.setChecked(false);
		cb14.setChecked(false);
		cb15.setChecked(false);
		cb16.setChecked(false);
		cb21.setChecked(false);
		cb22.setChecked(false);
		cb23.setChecked(false);
		cb24.setChecked(false);
		et21.setText("");
		cb31.setChecked(false);
		cb32.setChecked(false);
		cb33.setChecked(false);
		cb34.setChecked(false);
		cb35.setChecked(false);
		cb36.setChecked(false);
		cb37.setChecked(false);
		cb38.setChecked(false);
		et31.setText("");
		cb41.setChecked(false);
		cb42.setChecked(false);
		cb43.setChecked(false);
		cb44.setChecked(false);
		cb45.setChecked(false);
		cb51.setChecked(false);
		cb52.setChecked(false);
		cb53.setChecked(false);
		cb54.setChecked(false);
		cb55.setChecked(false);
		cb56.setChecked(false);
		cb61.setChecked(false);
		cb62.setChecked(false);
		cb63.setChecked(false);
		et61.setText("");
		et62.setText("");
		et71.setText("");
		
		// An id of 0 is treated as no patient selected; the form then stays cleared and disabled.
		if (StartActivity.lID_Patient != 0)
		{
			but1.setTextColor(Color.rgb(0, 0, 0));
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			but1.setEnabled(true);
			but2.setTextColor(Color.rgb(0, 0, 0));
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			but2.setEnabled(true);
			
			cb11.setEnabled(true);
			cb12.setEnabled(true);
			cb13.setEnabled(true);
			cb14.setEnabled(true);
			cb15.setEnabled(true);
			cb16.setEnabled(true);
			cb21.setEnabled(true);
			cb22.setEnabled(true);
			cb23.setEnabled(true);
			cb24.setEnabled(true);
			et21.setEnabled(true);
			cb31.setEnabled(true);
			cb32.setEnabled(true);
			cb33.setEnabled(true);
			cb34.setEnabled(true);
			cb35.setEnabled(true);
			cb36.setEnabled(true);
			cb37.setEnabled(true);
			cb38.setEnabled(true);
			et31.setEnabled(true);
			cb41.setEnabled(true);
			cb42.setEnabled(true);
			cb43.setEnabled(true);
			cb44.setEnabled(true);
			cb45.setEnabled(true);
			cb51.setEnabled(true);
			cb52.setEnabled(true);
			cb53.setEnabled(true);
			cb54.setEnabled(true);
			cb55.setEnabled(true);
			cb56.setEnabled(true);
			cb61.setEnabled(true);
			cb62.setEnabled(true);
			cb63.setEnabled(true);
			et61.setEnabled(true);
			et62.setEnabled(true);
			et71.setEnabled(true);
			
			// Only the first matching row is read. If several rows share this typ_id2, only the
			// first is shown and later updated. The projection starts with four key columns, so
			// text1 to text5 are indices 4 to 8 and data1 is index 9.
			Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "1"}, null, null, null, null);
			// When no row exists, the id stays 0 and the checkboxes stay cleared.
			if (c.moveToFirst() == true)
			{
				// Kept so that the next save updates this row instead of inserting another one.
				lID_Cursor1 = c.getLong(0);
				
				// Example: cb11 saved as text1 "1" reads back as getInt(4) == 1, so the box is
				// checked; "0" or an empty value leaves it cleared.
				if (c.getInt(4) == 1)
				{
					cb11.setChecked(true);
				}
				else
				{
					cb11.setChecked(false);
				}
				if (c.getInt(5) == 1)
				{
					cb12.setChecked(true);
				}
				else
				{
					cb12.setChecked(false);
				}
				if (c.getInt(6) == 1)
				{
					cb13.setChecked(true);
				}
				else
				{
					cb13.setChecked(false);
				}
				if (c.getInt(7) == 1)
				{
					cb14.setChecked(true);
				}
				else
				{
					cb14.setChecked(false);
				}
				if (c.getInt(8) == 1)
				{
					cb15.setChecked(true);
				}
				else
				{
					cb15.setChecked(false);
				}
				// data1 at index 9 holds the sixth checkbox of row 1, matching where save puts
				// cb16.
				if (c.getInt(9) == 1)
				{
					cb16.setChecked(true);
				}
				else
				{
					cb16.setChecked(false);
				}
			}
			c.close();

			// Row 2 keeps free text in text1 and four checkboxes in text2 to text5.
			c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "2"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor2 = c.getLong(0);
				
				et21.setText(c.getString(4));
				// Moves the caret to the end of the loaded text.
				et21.setSelection(et21.length());
				if (c.getInt(5) == 1)
				{
					cb21.setChecked(true);
				}
				else
				{
					cb21.setChecked(false);
				}
				if (c.getInt(6) == 1)
				{
					cb22.setChecked(true);
				}
				else
				{
					cb22.setChecked(false);
				}
				if (c.getInt(7) == 1)
				{
					cb23.setChecked(true);
				}
				else
				{
					cb23.setChecked(false);
				}
				if (c.getInt(8) == 1)
				{
					cb24.setChecked(true);
				}
				else
				{
					cb24.setChecked(false);
				}
				
			}
			c.close();
			
			// Row 3 also projects data1 to data4, at indices 9 to 12. After the text in text1 they
			// hold the last four of its eight checkboxes.
			c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "3"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor3 = c.getLong(0);
				
				et31.setText(c.getString(4));
				if (c.getInt(5) == 1)
				{
					cb31.setChecked(true);
				}
				else
				{
					cb31.setChecked(false);
				}
				if (c.getInt(6) == 1)
				{
					cb32.setChecked(true);
				}
				else
				{
					cb32.setChecked(false);
				}
				if (c.getInt(7) == 1)
				{
					cb33.setChecked(true);
				}
				else
				{
					cb33.setChecked(false);
				}
				if (c.getInt(8) == 1)
				{
					cb34.setChecked(true);
				}
				else
				{
					cb34.setChecked(false);
				}
				if (c.getInt(9) == 1)
				{
					cb35.setChecked(true);
				}
				else
				{
					cb35.setChecked(false);
				}
				if (c.getInt(10) == 1)
				{
					cb36.setChecked(true);
				}
				else
				{
					cb36.setChecked(false);
				}
				if (c.getInt(11) == 1)
				{
					cb37.setChecked(true);
				}
				else
				{
					cb37.setChecked(false);
				}
				if (c.getInt(12) == 1)
				{
					cb38.setChecked(true);
				}
				else
				{
					cb38.setChecked(false);
				}
			}
			c.close();
			
			// Row 4 holds five checkboxes in text1 to text5.
			c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "4"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor4 = c.getLong(0);
				
				if (c.getInt(4) == 1)
				{
					cb41.setChecked(true);
				}
				else
				{
					cb41.setChecked(false);
				}
				if (c.getInt(5) == 1)
				{
					cb42.setChecked(true);
				}
				else
				{
					cb42.setChecked(false);
				}
				if (c.getInt(6) == 1)
				{
					cb43.setChecked(true);
				}
				else
				{
					cb43.setChecked(false);
				}
				if (c.getInt(7) == 1)
				{
					cb44.setChecked(true);
				}
				else
				{
					cb44.setChecked(false);
				}
				if (c.getInt(8) == 1)
				{
					cb45.setChecked(true);
				}
				else
				{
					cb45.setChecked(false);
				}
			}
			c.close();
			
			// Row 5 holds five checkboxes in text1 to text5 and a sixth in data1 at index 9.
			c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "5"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor5 = c.getLong(0);
				
				if (c.getInt(4) == 1)
				{
					cb51.setChecked(true);
				}
				else
				{
					cb51.setChecked(false);
				}
				if (c.getInt(5) == 1)
				{
					cb52.setChecked(true);
				}
				else
				{
					cb52.setChecked(false);
				}
				if (c.getInt(6) == 1)
				{
					cb53.setChecked(true);
				}
				else
				{
					cb53.setChecked(false);
				}
				if (c.getInt(7) == 1)
				{
					cb54.setChecked(true);
				}
				else
				{
					cb54.setChecked(false);
				}
				if (c.getInt(8) == 1)
				{
					cb55.setChecked(true);
				}
				else
				{
					cb55.setChecked(false);
				}
				if (c.getInt(9) == 1)
				{
					cb56.setChecked(true);
				}
				else
				{
					cb56.setChecked(false);
				}
			}
			c.close();

			// Row 6 holds two texts in text1 and text2, then three checkboxes in text3 to text5.
			c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "6"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor6 = c.getLong(0);
				
				et61.setText(c.getString(4));
				et62.setText(c.getString(5));
				if (c.getInt(6) == 1)
				{
					cb61.setChecked(true);
				}
				else
				{
					cb61.setChecked(false);
				}
				if (c.getInt(7) == 1)
				{
					cb62.setChecked(true);
				}
				else
				{
					cb62.setChecked(false);
				}
				if (c.getInt(8) == 1)
				{
					cb63.setChecked(true);
				}
				else
				{
					cb63.setChecked(false);
				}
			}
			c.close();

			// Row 7 carries only the free text in text1.
			c = StartActivity.dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "5", "7"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor7 = c.getLong(0);
				
				et71.setText(c.getString(4));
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
     * Creates the fragment with an empty argument bundle; this class reads no arguments from it.
     */
    public static FragmentAnamneseThoraxLungen newInstance()
    {
        Bundle init = new Bundle();
        FragmentAnamneseThoraxLungen fragment = new FragmentAnamneseThoraxLungen();
        fragment.setArguments(init);
        return fragment;
    }	

	@Override
	public void onAttach (Activity activity)
	{
		super.onAttach(activity);
	}
	
	/**
	 * Passes item on to the OnItemSelectedListener held in listener.
	 */
	public void updateDetail (int item)
	{
		listener.onFragmentAnamneseThoraxLungenItemSelectedListener(item);
	}

	@Override
	public void onClick(View v)
	{
		// Finds the clicked button by comparing v with the view found by id in this fragment's
		// layout. The save and delete branches are tested one after the other.
		if (v.equals(view.findViewById(R.id.b_speichern)) == true)
		{
			// All seven rows are built the same way. Every text column defaults to an empty string
			// and every data column to "0", and then the form's values overwrite the keys the row
			// uses. An update therefore also resets the columns this row leaves unused.
			ContentValues werte = new ContentValues();
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "1");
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

			// put replaces the default for the same key, so each checkbox ends up as "1" or "0".
			if (cb11.isChecked() == true)
			{
				werte.put("text1", "1");
			}
			else
			{
				werte.put("text1", "0");
			}
			if (cb12.isChecked() == true)
			{
				werte.put("text2", "1");
			}
			else
			{
				werte.put("text2", "0");
			}
			if (cb13.isChecked() == true)
			{
				werte.put("text3", "1");
			}
			else
			{
				werte.put("text3", "0");
			}
			if (cb14.isChecked() == true)
			{
				werte.put("text4", "1");
			}
			else
			{
				werte.put("text4", "0");
			}
			if (cb15.isChecked() == true)
			{
				werte.put("text5", "1");
			}
			else
			{
				werte.put("text5", "0");
			}
			if (cb16.isChecked() == true)
			{
				werte.put("data1", "1");
			}
			else
			{
				werte.put("data1", "0");
			}
			
			// A nonzero id was set by onResume. With 0 no row was found, and a new row is inserted
			// carrying pat_id and both type keys.
			if (lID_Cursor1 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor1)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}
			
			// A new ContentValues for each row, so that no value from the previous row is carried
			// into this one.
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
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "2");
			
			// Replaces the empty default for text1 with the field's text.
			werte.put("text1", et21.getText().toString());
			
			if (cb21.isChecked() == true)
			{
				werte.put("text2", "1");
			}
			else
			{
				werte.put("text2", "0");
			}
			if (cb22.isChecked() == true)
			{
				werte.put("text3", "1");
			}
			else
			{
				werte.put("text3", "0");
			}
			if (cb23.isChecked() == true)
			{
				werte.put("text4", "1");
			}
			else
			{
				werte.put("text4", "0");
			}
			if (cb24.isChecked() == true)
			{
				werte.put("text5", "1");
			}
			else
			{
				werte.put("text5", "0");
			}

			if (lID_Cursor2 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor2)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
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
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "3");
			
			werte.put("text1", et31.getText().toString());
			
			if (cb31.isChecked() == true)
			{
				werte.put("text2", "1");
			}
			else
			{
				werte.put("text2", "0");
			}
			if (cb32.isChecked() == true)
			{
				werte.put("text3", "1");
			}
			else
			{
				werte.put("text3", "0");
			}
			if (cb33.isChecked() == true)
			{
				werte.put("text4", "1");
			}
			else
			{
				werte.put("text4", "0");
			}
			if (cb34.isChecked() == true)
			{
				werte.put("text5", "1");
			}
			else
			{
				werte.put("text5", "0");
			}
			// The fifth to eighth checkboxes go into data1 to data4, matching indices 9 to 12 read
			// in onResume.
			if (cb35.isChecked() == true)
			{
				werte.put("data1", "1");
			}
			else
			{
				werte.put("data1", "0");
			}
			if (cb36.isChecked() == true)
			{
				werte.put("data2", "1");
			}
			else
			{
				werte.put("data2", "0");
			}
			if (cb37.isChecked() == true)
			{
				werte.put("data3", "1");
			}
			else
			{
				werte.put("data3", "0");
			}
			if (cb38.isChecked() == true)
			{
				werte.put("data4", "1");
			}
			else
			{
				werte.put("data4", "0");
			}
			
			if (lID_Cursor3 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor3)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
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
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "4");
			
			if (cb41.isChecked() == true)
			{
				werte.put("text1", "1");
			}
			else
			{
				werte.put("text1", "0");
			}
			if (cb42.isChecked() == true)
			{
				werte.put("text2", "1");
			}
			else
			{
				werte.put("text2", "0");
			}
			if (cb43.isChecked() == true)
			{
				werte.put("text3", "1");
			}
			else
			{
				werte.put("text3", "0");
			}
			if (cb44.isChecked() == true)
			{
				werte.put("text4", "1");
			}
			else
			{
				werte.put("text4", "0");
			}
			if (cb45.isChecked() == true)
			{
				werte.put("text5", "1");
			}
			else
			{
				werte.put("text5", "0");
			}
			
			// Same choice as for row 1: update by the remembered _id, or insert when it is 0.
			if (lID_Cursor4 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor4)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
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
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "5");
			
			if (cb51.isChecked() == true)
			{
				werte.put("text1", "1");
			}
			else
			{
				werte.put("text1", "0");
			}
			if (cb52.isChecked() == true)
			{
				werte.put("text2", "1");
			}
			else
			{
				werte.put("text2", "0");
			}
			if (cb53.isChecked() == true)
			{
				werte.put("text3", "1");
			}
			else
			{
				werte.put("text3", "0");
			}
			if (cb54.isChecked() == true)
			{
				werte.put("text4", "1");
			}
			else
			{
				werte.put("text4", "0");
			}
			if (cb55.isChecked() == true)
			{
				werte.put("text5", "1");
			}
			else
			{
				werte.put("text5", "0");
			}
			// The sixth checkbox goes into data1, which onResume reads at index 9.
			if (cb56.isChecked() == true)
			{
				werte.put("data1", "1");
			}
			else
			{
				werte.put("data1", "0");
			}
			
			if (lID_Cursor5 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor5)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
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
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "6");
			// Both texts are stored as typed, including empty strings.
			werte.put("text1", et61.getText().toString());
			werte.put("text2", et62.getText().toString());
			
			if (cb61.isChecked() == true)
			{
				werte.put("text3", "1");
			}
			else
			{
				werte.put("text3", "0");
			}
			if (cb62.isChecked() == true)
			{
				werte.put("text4", "1");
			}
			else
			{
				werte.put("text4", "0");
			}
			if (cb63.isChecked() == true)
			{
				werte.put("text5", "1");
			}
			else
			{
				werte.put("text5", "0");
			}
			
			if (lID_Cursor6 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor6)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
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
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "5");
			werte.put("typ_id2", "7");
			// Row 7 holds only this text; its other columns keep the defaults set above.
			werte.put("text1", et71.getText().toString());
			
			if (lID_Cursor7 != 0)
			{
	        	StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor7)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			// Confirms the save to the user before the form reloads.
			Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			
			// Reloading is what picks up the _ids of newly inserted rows. Without it, a second
			// save would insert another set of seven rows instead of updating these.
			onResume();
		}
		
		if (v.equals(view.findViewById(R.id.b_loeschen)) == true)
		{
			// The dialog is only offered when row 1 was loaded. Save writes all seven rows
			// together, so an existing row 1 stands for a saved form here.
			if (lID_Cursor1 != 0)
			{
				// Declared final so that both button callbacks can close it.
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						// Deletes by typ_id1 and pat_id rather than by the stored ids. Every row
						// of this form for the patient is removed, including rows the
						// first-row-only loading never showed.
						StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[] {"5", Long.toString(StartActivity.lID_Patient)});
						// The ids are cleared so that a later save inserts new rows rather than
						// updating deleted ones.
						lID_Cursor1 = 0;
						lID_Cursor2 = 0;
						lID_Cursor3 = 0;
						lID_Cursor4 = 0;
						lID_Cursor5 = 0;
						lID_Cursor6 = 0;
						lID_Cursor7 = 0;
						alertDialog.cancel();
						// Asks the menu fragment to redisplay the most recent fragment, then
						// reloads this form. The form now finds no rows, and the input views are
						// cleared.
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
						onResume();
					}
				});
				
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int which) 
					{
						// Cancelling only closes the dialog. onResume then reloads from the
						// database, so edits not yet saved are replaced by the stored values.
						alertDialog.cancel();
						onResume();
					}
				});
										
				// show returns at once; the deletion runs later, only if the positive button is
				// pressed.
				alertDialog.show();
			}
		}
	}	
}
