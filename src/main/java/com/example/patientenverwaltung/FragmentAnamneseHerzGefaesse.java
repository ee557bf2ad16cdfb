package com.example.patientenverwaltung;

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
 * Form for the heart and vessel findings of the current patient. All data lives in table
 * "anamnese" under typ_id1 "6", with one row per group: typ_id2 "1" Puls, "2" RR, "3" Grenzen,
 * "4" Töne, "5" Arterien, "6" Sonstiges. Text fields come first in text1 and following, then the
 * checkboxes as "1" or "0" in the next text or data columns.
 */
public class FragmentAnamneseHerzGefaesse extends Fragment implements View.OnClickListener
{
	private View view;
	/**
	 * Widgets and ids are static, so they always point to the views of the most recently created
	 * instance and outlive it.
	 */
	private static Button but1, but2;
	private static CheckBox cb11, cb12, cb13, cb14, cb31, cb51;
	private static EditText et11, et12, et21, et22, et23, et24, et25, et31, et32, et33, et41, et42, et43, et51, et52, et53, et61;

	// _id of the loaded row of groups 1 to 6, or 0 when that group has no row yet (save inserts).
	private static long lID_Cursor1 = 0, lID_Cursor2 = 0, lID_Cursor3 = 0, lID_Cursor4 = 0, lID_Cursor5 = 0, lID_Cursor6 = 0;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Passing false leaves attaching the view to the container; the fragment returns it
		// instead.
		view = inflater.inflate(R.layout.anamnese_herz_gefaesse, container, false);

		// The colours set here are replaced in onResume, which hides both buttons until a patient
		// is selected.
		but1 = (Button)view.findViewById(R.id.b_speichern);
		but1.setOnClickListener(this);
		but1.setTextColor(Color.rgb(0, 0, 0));
		but1.setBackgroundColor(Color.rgb(238, 255, 238));
		but2 = (Button)view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		but2.setTextColor(Color.rgb(0, 0, 0));
		but2.setBackgroundColor(Color.rgb(255, 238, 238));

		// Puls
		et11 = (EditText)view.findViewById(R.id.et_radial);
		et12 = (EditText)view.findViewById(R.id.et_zentral);
		cb11 = (CheckBox)view.findViewById(R.id.cb_extrasystolen);
		cb12 = (CheckBox)view.findViewById(R.id.cb_irregulaer);
		cb13 = (CheckBox)view.findViewById(R.id.cb_schlecht_gefuellt);
		cb14 = (CheckBox)view.findViewById(R.id.cb_ungleichmaessig);
		// RR
		et21 = (EditText)view.findViewById(R.id.et_arm_rechts);
		et22 = (EditText)view.findViewById(R.id.et_arm_links);
		et23 = (EditText)view.findViewById(R.id.et_bein_rechts);
		et24 = (EditText)view.findViewById(R.id.et_bein_links);
		et25 = (EditText)view.findViewById(R.id.et_zehn);
		// Grenzen
		et31 = (EditText)view.findViewById(R.id.et_absolut);
		et32 = (EditText)view.findViewById(R.id.et_relativ);
		et33 = (EditText)view.findViewById(R.id.et_spitzenstoss);
		cb31 = (CheckBox)view.findViewById(R.id.cb_hebend);
		// Töne
		et41 = (EditText)view.findViewById(R.id.et_arteria);
		et42 = (EditText)view.findViewById(R.id.et_punkt);
		et43 = (EditText)view.findViewById(R.id.et_valva);
		// Arterien
		et51 = (EditText)view.findViewById(R.id.et_arterien1);
		et52 = (EditText)view.findViewById(R.id.et_arterien2);
		et53 = (EditText)view.findViewById(R.id.et_arterien3);
		cb51 = (CheckBox)view.findViewById(R.id.cb_verhaertet);
		// Sonstiges
		et61 = (EditText)view.findViewById(R.id.et_sonstiges);

		return view;
	}

	/**
	 * Reloads the whole form from the database. It runs on every resume and after save, delete
	 * and cancel, so the stored row ids match what is in the table.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		// Ids are reset before the queries, so a group whose row no longer exists falls back to an
		// insert on the next save.
		lID_Cursor1 = 0;
		lID_Cursor2 = 0;
		lID_Cursor3 = 0;
		lID_Cursor4 = 0;
		lID_Cursor5 = 0;
		lID_Cursor6 = 0;
		// The form is cleared first, so a patient without rows shows empty fields instead of the
		// values of the patient shown before.
		et11.setText("");
		et12.setText("");
		et21.setText("");
		et22.setText("");
		et23.setText("");
		et24.setText("");
		et25.setText("");
		et31.setText("");
		et32.setText("");
		et33.setText("");
		et41.setText("");
		et42.setText("");
		et43.setText("");
		et51.setText("");
		et52.setText("");
		et53.setText("");
		et61.setText("");
		cb11.setChecked(false);
		cb12.setChecked(false);
		cb13.setChecked(false);
		cb14.setChecked(false);
		cb31.setChecked(false);
		cb51.setChecked(false);

		// Everything disabled, buttons white on white, while no patient is selected.
		but1.setEnabled(false);
		but1.setTextColor(Color.rgb(255, 255, 255));
		but1.setBackgroundColor(Color.rgb(255, 255, 255));
		but2.setEnabled(false);
		but2.setTextColor(Color.rgb(255, 255, 255));
		but2.setBackgroundColor(Color.rgb(255, 255, 255));
		setFelderAktiv(false);

		if (StartActivity.lID_Patient != 0)
		{
			but1.setTextColor(Color.rgb(0, 0, 0));
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			but1.setEnabled(true);
			but2.setTextColor(Color.rgb(0, 0, 0));
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			but2.setEnabled(true);
			setFelderAktiv(true);

			// Column indexes: _id=0, pat_id=1, typ_id1=2, typ_id2=3, text1..text5=4..8, data1=9.
			String[] spalten = new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"};

			// Puls: text1, text2 fields, cb11..cb13 in text3..text5, cb14 in data1
			Cursor c = StartActivity.dbConn.query(true, "anamnese", spalten, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "6", "1"}, null, null, null, null);
			// Only the first matching row of each group is read.
			if (c.moveToFirst() == true)
			{
				lID_Cursor1 = c.getLong(0);
				et11.setText(c.getString(4));
				// Puts the cursor at the end of the loaded text.
				et11.setSelection(et11.length());
				et12.setText(c.getString(5));
				// A checkbox is ticked only when the stored value reads as 1. Any other value,
				// such as "0" or "", leaves it unticked.
				if (c.getInt(6) == 1) cb11.setChecked(true); else cb11.setChecked(false);
				if (c.getInt(7) == 1) cb12.setChecked(true); else cb12.setChecked(false);
				if (c.getInt(8) == 1) cb13.setChecked(true); else cb13.setChecked(false);
				if (c.getInt(9) == 1) cb14.setChecked(true); else cb14.setChecked(false);
			}
			c.close();

			// RR: five fields in text1..text5
			c = StartActivity.dbConn.query(true, "anamnese", spalten, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "6", "2"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor2 = c.getLong(0);
				et21.setText(c.getString(4));
				et22.setText(c.getString(5));
				et23.setText(c.getString(6));
				et24.setText(c.getString(7));
				et25.setText(c.getString(8));
			}
			c.close();

			// Grenzen: three fields in text1..text3, cb31 in text4
			c = StartActivity.dbConn.query(true, "anamnese", spalten, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "6", "3"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor3 = c.getLong(0);
				et31.setText(c.getString(4));
				et32.setText(c.getString(5));
				et33.setText(c.getString(6));
				if (c.getInt(7) == 1) cb31.setChecked(true); else cb31.setChecked(false);
			}
			c.close();

			// Töne: three fields in text1..text3
			c = StartActivity.dbConn.query(true, "anamnese", spalten, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "6", "4"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor4 = c.getLong(0);
				et41.setText(c.getString(4));
				et42.setText(c.getString(5));
				et43.setText(c.getString(6));
			}
			c.close();

			// Arterien: three fields in text1..text3, cb51 in text4
			c = StartActivity.dbConn.query(true, "anamnese", spalten, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "6", "5"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor5 = c.getLong(0);
				et51.setText(c.getString(4));
				et52.setText(c.getString(5));
				et53.setText(c.getString(6));
				if (c.getInt(7) == 1) cb51.setChecked(true); else cb51.setChecked(false);
			}
			c.close();

			// Sonstiges: text1
			c = StartActivity.dbConn.query(true, "anamnese", spalten, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(StartActivity.lID_Patient), "6", "6"}, null, null, null, null);
			if (c.moveToFirst() == true)
			{
				lID_Cursor6 = c.getLong(0);
				et61.setText(c.getString(4));
			}
			c.close();
		}
	}

	/**
	 * Switches all inputs together. The buttons are handled separately in onResume.
	 */
	private void setFelderAktiv(boolean bAktiv)
	{
		cb11.setEnabled(bAktiv);
		cb12.setEnabled(bAktiv);
		cb13.setEnabled(bAktiv);
		cb14.setEnabled(bAktiv);
		cb31.setEnabled(bAktiv);
		cb51.setEnabled(bAktiv);
		et11.setEnabled(bAktiv);
		et12.setEnabled(bAktiv);
		et21.setEnabled(bAktiv);
		et22.setEnabled(bAktiv);
		et23.setEnabled(bAktiv);
		et24.setEnabled(bAktiv);
		et25.setEnabled(bAktiv);
		et31.setEnabled(bAktiv);
		et32.setEnabled(bAktiv);
		et33.setEnabled(bAktiv);
		et41.setEnabled(bAktiv);
		et42.setEnabled(bAktiv);
		et43.setEnabled(bAktiv);
		et51.setEnabled(bAktiv);
		et52.setEnabled(bAktiv);
		et53.setEnabled(bAktiv);
		et61.setEnabled(bAktiv);
	}

	public static FragmentAnamneseHerzGefaesse newInstance()
	{
		Bundle init = new Bundle();
		FragmentAnamneseHerzGefaesse fragment = new FragmentAnamneseHerzGefaesse();
		fragment.setArguments(init);
		return fragment;
	}

	// Fresh values for one group row: every column "" or "0", then patient and type ids.
	private ContentValues neueWerte(String typ_id2)
	{
		// Every column gets a value, so an update also overwrites columns a group does not use.
		// For example, an RR save sets data1 back to "0".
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
		// The patient id is taken at save time, so rows always go to the patient currently
		// selected.
		werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
		werte.put("typ_id1", "6");
		werte.put("typ_id2", typ_id2);
		return werte;
	}

	// Updates the loaded row by _id, or inserts a new one when the group had none.
	private void speichern(ContentValues werte, long lID_Cursor)
	{
		// An id of 0 means no row was loaded for the group, so a new row is inserted. Otherwise
		// the loaded row is updated by its _id.
		if (lID_Cursor != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor)}); else StartActivity.dbConn.insert("anamnese", null, werte);
	}

	@Override
	public void onClick(View v)
	{
		ContentValues werte;

		// Buttons are told apart by comparing against the views found in this fragment's layout.
		if (v.equals(view.findViewById(R.id.b_speichern)) == true)
		{
			// Puls
			werte = neueWerte("1");
			werte.put("text1", et11.getText().toString());
			werte.put("text2", et12.getText().toString());
			// Checkboxes are stored as the text "1" or "0" and read back with getInt.
			if (cb11.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if (cb12.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if (cb13.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			// cb14 goes to data1 because the Puls group already fills text1 to text5.
			if (cb14.isChecked()) werte.put("data1", "1"); else werte.put("data1", "0");
			speichern(werte, lID_Cursor1);

			// RR
			werte = neueWerte("2");
			werte.put("text1", et21.getText().toString());
			werte.put("text2", et22.getText().toString());
			werte.put("text3", et23.getText().toString());
			werte.put("text4", et24.getText().toString());
			werte.put("text5", et25.getText().toString());
			speichern(werte, lID_Cursor2);

			// Grenzen
			werte = neueWerte("3");
			werte.put("text1", et31.getText().toString());
			werte.put("text2", et32.getText().toString());
			werte.put("text3", et33.getText().toString());
			if (cb31.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			speichern(werte, lID_Cursor3);

			// Töne
			werte = neueWerte("4");
			werte.put("text1", et41.getText().toString());
			werte.put("text2", et42.getText().toString());
			werte.put("text3", et43.getText().toString());
			speichern(werte, lID_Cursor4);

			// Arterien
			werte = neueWerte("5");
			werte.put("text1", et51.getText().toString());
			werte.put("text2", et52.getText().toString());
			werte.put("text3", et53.getText().toString());
			if (cb51.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			speichern(werte, lID_Cursor5);

			// Sonstiges
			werte = neueWerte("6");
			werte.put("text1", et61.getText().toString());
			speichern(werte, lID_Cursor6);

			// Shown once, after all six groups have been written.
			Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();

			// Picks up the _ids of inserted rows, so the next save updates them.
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_loeschen)) == true)
		{
			// Saving always writes all six groups, so a loaded group 1 row stands for the set.
			if (lID_Cursor1 != 0)
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// All rows of typ_id1 "6" of this patient, every group at once.
						StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[] {"6", Long.toString(StartActivity.lID_Patient)});
						// With the ids at 0, a save right after the delete inserts new rows
						// instead of updating deleted ones.
						lID_Cursor1 = 0;
						lID_Cursor2 = 0;
						lID_Cursor3 = 0;
						lID_Cursor4 = 0;
						lID_Cursor5 = 0;
						lID_Cursor6 = 0;
						alertDialog.cancel();
						// Refreshes the main menu's detail view for the fragment shown last.
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
						onResume();
					}
				});
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Cancel writes nothing. The reload only restores the form.
						alertDialog.cancel();
						onResume();
					}
				});
				alertDialog.show();
			}
		}
	}
}
