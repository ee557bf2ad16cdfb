/*
 * Shows and edits a patient's abdominal examination findings as checkboxes and text fields, and
 * keeps them in the "anamnese" table. Each of ten sections maps to one row, keyed by pat_id,
 * typ_id1 "7" and typ_id2 "1" to "10"; checkbox states are stored as "1"/"0" in text1..text5 and
 * data1. onResume reads the selected patient from StartActivity.lID_Patient and enables or
 * disables the form. If a patient is selected, it loads each section's row and remembers its _id
 * in the static lID_Cursor fields. The save button updates rows whose id is known and inserts the
 * rest, then calls onResume again. The delete button asks for confirmation and removes all ten
 * rows at once.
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

///////////////////////////////////////////////////////////////////////////////////////////////////////////
// Fragment Anamnese Abdomen //////////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////////////////////

public class FragmentAnamneseAbdomen extends Fragment implements View.OnClickListener
{
    

	/**
	 * Save (but1) and delete (but2) buttons, held in static fields so every instance of this
	 * fragment shares them; onCreateView reassigns them each time it inflates a new layout.
	 */
	private static Button but1;
	private static Button but2;

	/**
	 * Row _id of each section's stored row for the current patient, where lID_CursorN belongs to
	 * typ_id2 = N. A value of 0 means no row is known, and that makes the save branch insert
	 * instead of update. onResume and the delete callback reset these to 0.
	 */
	private static long lID_Cursor1;
	private static long lID_Cursor2;
	private static long lID_Cursor3;
	private static long lID_Cursor4;
	private static long lID_Cursor5;
	private static long lID_Cursor6;
	private static long lID_Cursor7;
	private static long lID_Cursor8;
	private static long lID_Cursor9;
	private static long lID_Cursor10;

	/**
	 * Section 1 (typ_id2 "1"): cb11..cb16 map in order to text1..text5 and data1, so a section's
	 * first digit is its number and the second digit is its position.
	 */
	private static CheckBox cb11;
	private static CheckBox cb12;
	private static CheckBox cb13;
	private static CheckBox cb14;
	private static CheckBox cb15;
	private static CheckBox cb16;

	/**
	 * Section 2: the free-text field et21 occupies text1, which shifts the checkboxes by one
	 * column, so cb21..cb25 map to text2..text5 and data1.
	 */
	private static CheckBox cb21;
	private static CheckBox cb22;
	private static CheckBox cb23;
	private static CheckBox cb24;
	private static CheckBox cb25;
	private static EditText et21;

	/**
	 * Section 3: five flags in text1..text5, while data1 keeps its default "0".
	 */
	private static CheckBox cb31;
	private static CheckBox cb32;
	private static CheckBox cb33;
	private static CheckBox cb34;
	private static CheckBox cb35;

	/**
	 * Section 4: three flags in text1..text3.
	 */
	private static CheckBox cb41;
	private static CheckBox cb42;
	private static CheckBox cb43;

	/**
	 * Section 5: et51 in text1, cb51 and cb52 in text2 and text3. Section 6 follows the same
	 * pattern: et61 in text1 and cb61..cb65 in text2..data1.
	 */
	private static CheckBox cb51;
	private static CheckBox cb52;
	private static EditText et51;
	private static CheckBox cb61;
	private static CheckBox cb62;
	private static CheckBox cb63;
	private static CheckBox cb64;
	private static CheckBox cb65;
	private static EditText et61;

	/**
	 * Section 7: four flags in text1..text4.
	 */
	private static CheckBox cb71;
	private static CheckBox cb72;
	private static CheckBox cb73;
	private static CheckBox cb74;

	/**
	 * Section 8: et81 in text1, cb81..cb83 in text2..text4.
	 */
	private static CheckBox cb81;
	private static CheckBox cb82;
	private static CheckBox cb83;
	private static EditText et81;

	/**
	 * Section 9: six flags in text1..text5 and data1, laid out like section 1.
	 */
	private static CheckBox cb91;
	private static CheckBox cb92;
	private static CheckBox cb93;
	private static CheckBox cb94;
	private static CheckBox cb95;
	private static CheckBox cb96;

	/**
	 * Section 10 holds only free text, stored in text1.
	 */
	private static EditText et101;

	/**
	 * Callback target that updateDetail forwards to; it has to be assigned before updateDetail is
	 * called.
	 */
	private OnItemSelectedListener listener;

	/**
	 * Root of the inflated layout; onClick looks the button ids up under it to tell which button
	 * was pressed.
	 */
	private View view;

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.anamnese_abdomen, container, false);

		///////////////////////////////////////////////////////////////////////////////////
		but1 = view.findViewById(R.id.b_speichern);
		// The fragment is the click listener for both buttons; onClick separates them by comparing
		// the clicked view with the view found under each id.
		but1.setOnClickListener(this);
		// Initial colours: black text on pale green for save and on pale red for delete. onResume
		// repaints both buttons before the user sees them.
		but1.setTextColor(Color.rgb(000, 000, 000));
		but1.setBackgroundColor(Color.rgb(238, 255, 238));
		///////////////////////////////////////////////////////////////////////////////////
		but2 = view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		but2.setTextColor(Color.rgb(000, 000, 000));
		but2.setBackgroundColor(Color.rgb(255, 238, 238));
		///////////////////////////////////////////////////////////////////////////////////
		///cb11///////////////////////////////////////////////////////////////////////////////////
		cb11 = view.findViewById(R.id.cb_adipoes);
		///cb12///////////////////////////////////////////////////////////////////////////////////
		cb12 = view.findViewById(R.id.cb_schlaff);
		///cb13///////////////////////////////////////////////////////////////////////////////////
		cb13 = view.findViewById(R.id.cb_straff);
		///cb14///////////////////////////////////////////////////////////////////////////////////
		cb14 = view.findViewById(R.id.cb_eingesunken);
		///cb15///////////////////////////////////////////////////////////////////////////////////
		cb15 = view.findViewById(R.id.cb_keine_darmgeraeusche);
		///cb16///////////////////////////////////////////////////////////////////////////////////
		cb16 = view.findViewById(R.id.cb_venenfuellung);
		///cb21///////////////////////////////////////////////////////////////////////////////////
		cb21 = view.findViewById(R.id.cb_geblaeht);
		///cb22///////////////////////////////////////////////////////////////////////////////////
		cb22 = view.findViewById(R.id.cb_druckschmerz);
		///cb23///////////////////////////////////////////////////////////////////////////////////
		cb23 = view.findViewById(R.id.cb_abwehrspannung);
		///cb24///////////////////////////////////////////////////////////////////////////////////
		cb24 = view.findViewById(R.id.cb_loslassschmerz);
		///cb25///////////////////////////////////////////////////////////////////////////////////
		cb25 = view.findViewById(R.id.cb_aszites);
		///et21///////////////////////////////////////////////////////////////////////////////////
		et21 = view.findViewById(R.id.et_umfang);
		///cb31///////////////////////////////////////////////////////////////////////////////////
		cb31 = view.findViewById(R.id.cb_leiste_rechts);
		///cb32///////////////////////////////////////////////////////////////////////////////////
		cb32 = view.findViewById(R.id.cb_leiste_links);
		///cb33///////////////////////////////////////////////////////////////////////////////////
		cb33 = view.findViewById(R.id.cb_nabel);
		///cb34///////////////////////////////////////////////////////////////////////////////////
		cb34 = view.findViewById(R.id.cb_epigastrisch);
		///cb35///////////////////////////////////////////////////////////////////////////////////
		cb35 = view.findViewById(R.id.cb_narben);
		///cb41///////////////////////////////////////////////////////////////////////////////////
		cb41 = view.findViewById(R.id.cb_klopfschmerz);
		///cb42///////////////////////////////////////////////////////////////////////////////////
		cb42 = view.findViewById(R.id.cb_druckschmerz2);
		///cb43///////////////////////////////////////////////////////////////////////////////////
		cb43 = view.findViewById(R.id.cb_bimanuell);
		///cb51///////////////////////////////////////////////////////////////////////////////////
		cb51 = view.findViewById(R.id.cb_derb);
		///cb52///////////////////////////////////////////////////////////////////////////////////
		cb52 = view.findViewById(R.id.cb_weich);
		///et51///////////////////////////////////////////////////////////////////////////////////
		et51 = view.findViewById(R.id.et_groesse);
		///cb61///////////////////////////////////////////////////////////////////////////////////
		cb61 = view.findViewById(R.id.cb_derb2);
		///cb62///////////////////////////////////////////////////////////////////////////////////
		cb62 = view.findViewById(R.id.cb_hoeckrig);
		///cb63///////////////////////////////////////////////////////////////////////////////////
		cb63 = view.findViewById(R.id.cb_glatt);
		///cb64///////////////////////////////////////////////////////////////////////////////////
		cb64 = view.findViewById(R.id.cb_druckschmerz3);
		///cb65///////////////////////////////////////////////////////////////////////////////////
		cb65 = view.findViewById(R.id.cb_stumpfrandig);
		///et61///////////////////////////////////////////////////////////////////////////////////
		et61 = view.findViewById(R.id.et_groesse2);
		///cb71///////////////////////////////////////////////////////////////////////////////////
		cb71 = view.findViewById(R.id.cb_tastbar);
		///cb72///////////////////////////////////////////////////////////////////////////////////
		cb72 = view.findViewById(R.id.cb_prall);
		///cb73///////////////////////////////////////////////////////////////////////////////////
		cb73 = view.findViewById(R.id.cb_weich2);
		///cb74///////////////////////////////////////////////////////////////////////////////////
		cb74 = view.findViewById(R.id.cb_druckschmerz4);
		///cb81///////////////////////////////////////////////////////////////////////////////////
		cb81 = view.findViewById(R.id.cb_haemorrhoiden_aussen);
		///cb82///////////////////////////////////////////////////////////////////////////////////
		cb82 = view.findViewById(R.id.cb_haemorrhoiden_innen);
		///cb83///////////////////////////////////////////////////////////////////////////////////
		cb83 = view.findViewById(R.id.cb_teerstuhl);
		///et81///////////////////////////////////////////////////////////////////////////////////
		et81 = view.findViewById(R.id.et_tumor);
		///cb91///////////////////////////////////////////////////////////////////////////////////
		cb91 = view.findViewById(R.id.cb_vergroessert);
		///cb92///////////////////////////////////////////////////////////////////////////////////
		cb92 = view.findViewById(R.id.cb_hart);
		///cb93///////////////////////////////////////////////////////////////////////////////////
		cb93 = view.findViewById(R.id.cb_hoeckrig2);
		///cb94///////////////////////////////////////////////////////////////////////////////////
		cb94 = view.findViewById(R.id.cb_schleimhaut_verschieblich);
		///cb95///////////////////////////////////////////////////////////////////////////////////
		cb95 = view.findViewById(R.id.cb_druckschmerz5);
		///cb96///////////////////////////////////////////////////////////////////////////////////
		cb96 = view.findViewById(R.id.cb_sulcus_verstrichen);
		///et101///////////////////////////////////////////////////////////////////////////////////
		et101 = view.findViewById(R.id.et_sonstiges);
		///////////////////////////////////////////////////////////////////////////////////

		Button but1 = (Button) view.findViewById(R.id.b_speichern);
		but1.setOnClickListener((View.OnClickListener) this);

		Button but2 = (Button) view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener((View.OnClickListener) this);

		// The inflated root is returned to the framework, which places it in the container.
		return view;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onResume()
	{
		// Reloads the whole form each time the fragment comes to the foreground, and also after
		// save, delete or cancel, because onClick calls this method directly.
		super.onResume();

		// All ten ids are cleared before any query runs. A section whose row is missing therefore
		// keeps id 0, and the next save inserts a row for it instead of updating a row that may
		// belong to an earlier patient.
		lID_Cursor1 = 0;
		lID_Cursor2 = 0;
		lID_Cursor3 = 0;
		lID_Cursor4 = 0;
		lID_Cursor5 = 0;
		lID_Cursor6 = 0;
		lID_Cursor7 = 0;
		lID_Cursor8 = 0;
		lID_Cursor9 = 0;
		lID_Cursor10 = 0;

		///////////////////////////////////////////////////////////////////////////////////

		//Disablen und auf weiss schalten

		but1.setEnabled(false);
		but1.setTextColor(Color.rgb(255, 255, 255));
		but1.setBackgroundColor(Color.rgb(255, 255, 255));

		but2.setEnabled(false);
		but2.setTextColor(Color.rgb(255, 255, 255));
		but2.setBackgroundColor(Color.rgb(255, 255, 255));

		// Every input is locked first. This branch does not clear any values, so the only way back
		// to an editable form is a selected patient.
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
		cb25.setEnabled(false);
		et21.setEnabled(false);

		cb31.setEnabled(false);
		cb32.setEnabled(false);
		cb33.setEnabled(false);
		cb34.setEnabled(false);
		cb35.setEnabled(false);

		cb41.setEnabled(false);
		cb42.setEnabled(false);
		cb43.setEnabled(false);

		cb51.setEnabled(false);
		cb52.setEnabled(false);
		et51.setEnabled(false);

		cb61.setEnabled(false);
		cb62.setEnabled(false);
		cb63.setEnabled(false);
		cb64.setEnabled(false);
		cb65.setEnabled(false);
		et61.setEnabled(false);

		cb71.setEnabled(false);
		cb72.setEnabled(false);
		cb73.setEnabled(false);
		cb74.setEnabled(false);

		cb81.setEnabled(false);
		cb82.setEnabled(false);
		cb83.setEnabled(false);
		et81.setEnabled(false);

		cb91.setEnabled(false);
		cb92.setEnabled(false);
		cb93.setEnabled(false);
		cb94.setEnabled(false);
		cb95.setEnabled(false);
		cb96.setEnabled(false);

		et101.setEnabled(false);

		// A patient id of 0 means no patient is selected. In that case the form stays locked and
		// no query runs.
		if (StartActivity.lID_Patient != 0)
		{
			///////////////////////////////////////////////////////////////////////////////////

			// sichtbar schalten

			but1.setTextColor(Color.rgb(000, 000, 000));
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			but1.setEnabled(true);

			but2.setTextColor(Color.rgb(000, 000, 000));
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
			cb25.setEnabled(true);
			et21.setEnabled(true);

			cb31.setEnabled(true);
			cb32.setEnabled(true);
			cb33.setEnabled(true);
			cb34.setEnabled(true);
			cb35.setEnabled(true);

			cb41.setEnabled(true);
			cb42.setEnabled(true);
			cb43.setEnabled(true);

			cb51.setEnabled(true);
			cb52.setEnabled(true);
			et51.setEnabled(true);

			cb61.setEnabled(true);
			cb62.setEnabled(true);
			cb63.setEnabled(true);
			cb64.setEnabled(true);
			cb65.setEnabled(true);
			et61.setEnabled(true);

			cb71.setEnabled(true);
			cb72.setEnabled(true);
			cb73.setEnabled(true);
			cb74.setEnabled(true);

			cb81.setEnabled(true);
			cb82.setEnabled(true);
			cb83.setEnabled(true);
			et81.setEnabled(true);

			cb91.setEnabled(true);
			cb92.setEnabled(true);
			cb93.setEnabled(true);
			cb94.setEnabled(true);
			cb95.setEnabled(true);
			cb96.setEnabled(true);

			et101.setEnabled(true);

			// Sections without a stored row for this patient are shown empty.
			for (CheckBox cb : new CheckBox[]{cb11, cb12, cb13, cb14, cb15, cb16, cb21, cb22, cb23, cb24, cb25, cb31, cb32, cb33, cb34, cb35,
					cb41, cb42, cb43, cb51, cb52, cb61, cb62, cb63, cb64, cb65, cb71, cb72, cb73, cb74, cb81, cb82, cb83, cb91, cb92, cb93, cb94, cb95, cb96})
				cb.setChecked(false);
			for (EditText et : new EditText[]{et21, et51, et61, et81, et101})
				et.setText("");

			///////////////////////////////////////////////////////////////////////////////////

			Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "1"}, null, null, null, null);
			// moveToFirst returns false when the section has no row. The inputs then stay cleared
			// from the loop above, and lID_Cursor1 stays 0.
			if (c.moveToFirst())
			{
				lID_Cursor1 = c.getLong(0);

				// A stored "1" checks the box. Any other value, including "0", unchecks it.
				if (c.getInt(4) == 1)
					cb11.setChecked(true);
				else
					cb11.setChecked(false);
				if (c.getInt(5) == 1)
					cb12.setChecked(true);
				else
					cb12.setChecked(false);
				if (c.getInt(6) == 1)
					cb13.setChecked(true);
				else
					cb13.setChecked(false);
				if (c.getInt(7) == 1)
					cb14.setChecked(true);
				else
					cb14.setChecked(false);
				if (c.getInt(8) == 1)
					cb15.setChecked(true);
				else
					cb15.setChecked(false);
				if (c.getInt(9) == 1)
					cb16.setChecked(true);
				else
					cb16.setChecked(false);
			}
			// Each cursor is closed before c is reused for the next section's query.
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "2"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor2 = c.getLong(0);

				// Section 2 reads its text from column 4 (text1), so its flags come from columns
				// 5..9, matching the shifted layout that save writes.
				et21.setText(c.getString(4));

				if (c.getInt(5) == 1)
					cb21.setChecked(true);
				else
					cb21.setChecked(false);
				if (c.getInt(6) == 1)
					cb22.setChecked(true);
				else
					cb22.setChecked(false);
				if (c.getInt(7) == 1)
					cb23.setChecked(true);
				else
					cb23.setChecked(false);
				if (c.getInt(8) == 1)
					cb24.setChecked(true);
				else
					cb24.setChecked(false);
				if (c.getInt(9) == 1)
					cb25.setChecked(true);
				else
					cb25.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "3"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor3 = c.getLong(0);

				if (c.getInt(4) == 1)
					cb31.setChecked(true);
				else
					cb31.setChecked(false);
				if (c.getInt(5) == 1)
					cb32.setChecked(true);
				else
					cb32.setChecked(false);
				if (c.getInt(6) == 1)
					cb33.setChecked(true);
				else
					cb33.setChecked(false);
				if (c.getInt(7) == 1)
					cb34.setChecked(true);
				else
					cb34.setChecked(false);
				if (c.getInt(8) == 1)
					cb35.setChecked(true);
				else
					cb35.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "4"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor4 = c.getLong(0);

				if (c.getInt(4) == 1)
					cb41.setChecked(true);
				else
					cb41.setChecked(false);
				if (c.getInt(5) == 1)
					cb42.setChecked(true);
				else
					cb42.setChecked(false);
				if (c.getInt(6) == 1)
					cb43.setChecked(true);
				else
					cb43.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "5"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor5 = c.getLong(0);

				// Section 5 also reads text first: text1 goes into et51, and text2 and text3
				// become cb51 and cb52.
				et51.setText(c.getString(4));
				if (c.getInt(5) == 1)
					cb51.setChecked(true);
				else
					cb51.setChecked(false);
				if (c.getInt(6) == 1)
					cb52.setChecked(true);
				else
					cb52.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "6"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor6 = c.getLong(0);

				// Section 6: text1 goes into et61, and columns 5..9 become cb61..cb65.
				et61.setText(c.getString(4));
				if (c.getInt(5) == 1)
					cb61.setChecked(true);
				else
					cb61.setChecked(false);
				if (c.getInt(6) == 1)
					cb62.setChecked(true);
				else
					cb62.setChecked(false);
				if (c.getInt(7) == 1)
					cb63.setChecked(true);
				else
					cb63.setChecked(false);
				if (c.getInt(8) == 1)
					cb64.setChecked(true);
				else
					cb64.setChecked(false);
				if (c.getInt(9) == 1)
					cb65.setChecked(true);
				else
					cb65.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "7"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor7 = c.getLong(0);

				if (c.getInt(4) == 1)
					cb71.setChecked(true);
				else
					cb71.setChecked(false);
				if (c.getInt(5) == 1)
					cb72.setChecked(true);
				else
					cb72.setChecked(false);
				if (c.getInt(6) == 1)
					cb73.setChecked(true);
				else
					cb73.setChecked(false);
				if (c.getInt(7) == 1)
					cb74.setChecked(true);
				else
					cb74.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "8"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor8 = c.getLong(0);

				// Section 8: text1 goes into et81, and columns 5..7 become cb81..cb83.
				et81.setText(c.getString(4));

				if (c.getInt(5) == 1)
					cb81.setChecked(true);
				else
					cb81.setChecked(false);
				if (c.getInt(6) == 1)
					cb82.setChecked(true);
				else
					cb82.setChecked(false);
				if (c.getInt(7) == 1)
					cb83.setChecked(true);
				else
					cb83.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "9"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor9 = c.getLong(0);

				if (c.getInt(4) == 1)
					cb91.setChecked(true);
				else
					cb91.setChecked(false);
				if (c.getInt(5) == 1)
					cb92.setChecked(true);
				else
					cb92.setChecked(false);
				if (c.getInt(6) == 1)
					cb93.setChecked(true);
				else
					cb93.setChecked(false);
				if (c.getInt(7) == 1)
					cb94.setChecked(true);
				else
					cb94.setChecked(false);
				if (c.getInt(8) == 1)
					cb95.setChecked(true);
				else
					cb95.setChecked(false);
				if (c.getInt(9) == 1)
					cb96.setChecked(true);
				else
					cb96.setChecked(false);
			}
			c.close();

			c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1"},
					"pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "7", "10"}, null, null, null, null);
			if (c.moveToFirst())
			{
				lID_Cursor10 = c.getLong(0);

				// Section 10 reads only its free text. The other columns selected for it are
				// ignored.
				et101.setText(c.getString(4));
			}
			c.close();
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onPause() {
		super.onPause();
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	public static FragmentAnamneseAbdomen newInstance()
	{
		// The instance is created with an empty arguments bundle; nothing in this class reads
		// arguments.
		FragmentAnamneseAbdomen fragment = new FragmentAnamneseAbdomen();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////

	public interface OnItemSelectedListener
	{
		/**
		 * Callback a host implements to receive an index from this fragment.
		 */
		public void onFragmentAnamneseAbdomenItemSelectedListener(int index);
	}

	/**
	 * Passes index straight to listener without checking it; the call requires listener to have
	 * been assigned.
	 */
	public void updateDetail(int index)
	{
		listener.onFragmentAnamneseAbdomenItemSelectedListener(index);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v)
	{
		// Save branch: builds one ContentValues per section and writes it, working through
		// sections 1 to 10 in order.
		if (v.equals(view.findViewById(R.id.b_speichern)))
		{
			// Every column is preset, so an inserted row is complete even where a section uses
			// fewer fields. data2..data5 are written as "0", but onResume never reads them back.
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
			// The key columns are written on update as well; because they carry the same values,
			// the row stays under the same patient and section.
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "7");
			werte.put("typ_id2", "1");

			// Flags are stored as the strings "1" or "0", which is the form onResume compares
			// against with getInt(...) == 1.
			if (cb11.isChecked())
				werte.put("text1", "1");
			else
				werte.put("text1", "0");
			if (cb12.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb13.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb14.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");
			if (cb15.isChecked())
				werte.put("text5", "1");
			else
				werte.put("text5", "0");
			if (cb16.isChecked())
				werte.put("data1", "1");
			else
				werte.put("data1", "0");

			// Chooses between update and insert. Example: on the first save for a patient,
			// lID_Cursor1 is 0, so a row is inserted. The onResume call after saving finds that
			// row, say _id 40, and later saves update the row where _id = 40.
			if (lID_Cursor1 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor1)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			werte.put("typ_id2", "2");

			// Worked example: if et21 holds "95" and only cb22 is checked, the row becomes text1
			// "95", text2 "0", text3 "1", text4 "0", text5 "0", data1 "0".
			werte.put("text1", et21.getText().toString());
			// Moves the text cursor to the end of the field after its text has been read.
			et21.setSelection(et21.length());

			if (cb21.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb22.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb23.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");
			if (cb24.isChecked())
				werte.put("text5", "1");
			else
				werte.put("text5", "0");
			if (cb25.isChecked())
				werte.put("data1", "1");
			else
				werte.put("data1", "0");

			if (lID_Cursor2 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor2)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			// Section 3 has no text field, so its flags start at text1 and data1 keeps the default
			// "0".
			werte.put("typ_id2", "3");

			if (cb31.isChecked())
				werte.put("text1", "1");
			else
				werte.put("text1", "0");
			if (cb32.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb33.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb34.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");
			if (cb35.isChecked())
				werte.put("text5", "1");
			else
				werte.put("text5", "0");

			if (lID_Cursor3 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor3)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			// Section 4 writes only text1..text3; text4 and text5 stay "" from the defaults.
			werte.put("typ_id2", "4");

			if (cb41.isChecked())
				werte.put("text1", "1");
			else
				werte.put("text1", "0");
			if (cb42.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb43.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");

			if (lID_Cursor4 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor4)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			// Section 5 writes its text into text1, then its two flags into text2 and text3.
			werte.put("typ_id2", "5");

			werte.put("text1", et51.getText().toString());
			et51.setSelection(et51.length());

			if (cb51.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb52.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");

			if (lID_Cursor5 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor5)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			// Section 6 uses the same shifted layout as section 2: text in text1 and five flags in
			// text2..data1.
			werte.put("typ_id2", "6");

			werte.put("text1", et61.getText().toString());
			et61.setSelection(et61.length());

			if (cb61.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb62.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb63.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");
			if (cb64.isChecked())
				werte.put("text5", "1");
			else
				werte.put("text5", "0");
			if (cb65.isChecked())
				werte.put("data1", "1");
			else
				werte.put("data1", "0");

			if (lID_Cursor6 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor6)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			werte.put("typ_id2", "7");

			if (cb71.isChecked())
				werte.put("text1", "1");
			else
				werte.put("text1", "0");
			if (cb72.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb73.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb74.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");

			if (lID_Cursor7 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor7)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			// Section 8: text in text1 and three flags in text2..text4.
			werte.put("typ_id2", "8");

			werte.put("text1", et81.getText().toString());
			et81.setSelection(et81.length());

			if (cb81.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb82.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb83.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");

			if (lID_Cursor8 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor8)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			werte.put("typ_id2", "9");

			if (cb91.isChecked())
				werte.put("text1", "1");
			else
				werte.put("text1", "0");
			if (cb92.isChecked())
				werte.put("text2", "1");
			else
				werte.put("text2", "0");
			if (cb93.isChecked())
				werte.put("text3", "1");
			else
				werte.put("text3", "0");
			if (cb94.isChecked())
				werte.put("text4", "1");
			else
				werte.put("text4", "0");
			if (cb95.isChecked())
				werte.put("text5", "1");
			else
				werte.put("text5", "0");
			if (cb96.isChecked())
				werte.put("data1", "1");
			else
				werte.put("data1", "0");

			if (lID_Cursor9 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor9)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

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
			werte.put("typ_id1", "7");
			// Section 10 stores only et101's text in text1; every other column keeps its default.
			werte.put("typ_id2", "10");

			werte.put("text1", et101.getText().toString());
			et101.setSelection(et101.length());

			if (lID_Cursor10 != 0)
			{
				StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor10)});
			}
			else
			{
				StartActivity.dbConn.insert("anamnese", null, werte);
			}

			///////////////////////////////////////////////////////////////////////////////////

			Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			// Reloading reads back the _id of each newly inserted row. Without this step the ids
			// would stay 0, and a second save would insert another set of rows for those sections.
			onResume();
		}
		// Delete branch. It checks the delete button's id, so it does not match a click on the
		// save button.
		if (v.equals(view.findViewById(R.id.b_loeschen)))
		{
			// The confirmation dialog is offered only when section 1 has a stored row for the
			// current patient.
			if (lID_Cursor1 != 0)
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// One statement removes every row of this form (typ_id1 "7") for the
						// patient, covering all ten sections, whatever ids are held in memory.
						StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[]{"7", Long.toString(StartActivity.lID_Patient)});

						// The remembered ids are cleared so that the next save inserts fresh rows
						// instead of updating rows that no longer exist.
						lID_Cursor1 = 0;
						lID_Cursor2 = 0;
						lID_Cursor3 = 0;
						lID_Cursor4 = 0;
						lID_Cursor5 = 0;
						lID_Cursor6 = 0;
						lID_Cursor7 = 0;
						lID_Cursor8 = 0;
						lID_Cursor9 = 0;
						lID_Cursor10 = 0;

						alertDialog.cancel();
						// Asks the menu fragment held by StartActivity to refresh itself with the
						// index of the last shown fragment.
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
						// Reloading finds no rows, so every input is shown cleared and all ids
						// stay 0.
						onResume();
					}
				});
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// Cancelling reloads the form from the database, which replaces any
						// unsaved edits with the stored values.
						alertDialog.cancel();
						onResume();
					}
				});

				// show() returns at once. The deletion runs later, only if the positive button's
				// callback fires.
				alertDialog.show();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////
}
