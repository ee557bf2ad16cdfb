/*
 * Edits the head-and-neck part of one patient's anamnesis: eleven groups of checkboxes and text
 * fields, each stored as one row of the anamnese table found by pat_id, typ_id1 = 4 and typ_id2 =
 * 1 to 11. onCreateView binds the widgets into static fields. onResume disables everything and,
 * when StartActivity.lID_Patient is nonzero, enables the form, loads each group's row and
 * remembers its _id. The save button writes every group back, updating rows whose _id is known and
 * inserting the rest, then calls onResume so the new ids are picked up. The delete button, after a
 * confirmation dialog, removes all typ_id1 = 4 rows of the patient.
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
 * The fragment is the click listener for both of its own buttons, so onClick has to tell them
 * apart by comparing the clicked view with each button.
 */
public class FragmentAnamneseKopfHals extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; onClick looks up both buttons in it again to find out which one
	 * was clicked.
	 */
	private View view;
	/**
	 * This and every widget and id field below are static, so they belong to the class and are
	 * shared by all instances; each onCreateView call rebinds them to the layout it has just
	 * inflated.
	 */
	private static Button but1;
	private static Button but2;
	/**
	 * Grouped by typ_id2: the first digit after cb is the group number (1 to 10) and the second is
	 * the box's position within that group.
	 */
	private static CheckBox cb11, cb12, cb13, cb14, cb15;
	/**
	 * Text fields: et11, et21, et91 and et111 fill column text1 of groups 1, 2, 9 and 11; et41 and
	 * et42 fill text1 and text2 of group 4.
	 */
	private static EditText et11, et21, et41, et42, et91, et111;
	private static CheckBox cb21, cb22, cb23, cb24, cb25, cb26, cb27;
	private static CheckBox cb31, cb32, cb33, cb34, cb35, cb36;
	private static CheckBox cb41, cb42;
	private static CheckBox cb51, cb52, cb53, cb54, cb55;
	private static CheckBox cb61, cb62, cb63, cb64, cb65;
	private static CheckBox cb71, cb72, cb73, cb74, cb75, cb76;
	private static CheckBox cb81, cb82, cb83, cb84, cb85;
	private static CheckBox cb91, cb92, cb93;
	private static CheckBox cb101, cb102, cb103, cb104, cb105;
	/**
	 * _id of the row loaded for group 1; 0 means no row was found, so a save inserts one instead
	 * of updating. lID_Cursor2 to lID_Cursor11 do the same for groups 2 to 11.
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
	private static long lID_Cursor11;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself.
		view = inflater.inflate(R.layout.anamnese_kopf_hals, container, false);

		// ------------------------------------------------------------
		// Deklarationen
		// ------------------------------------------------------------

		but1 = (Button) view.findViewById(R.id.b_speichern);
		// Save and delete both report to this fragment's onClick. Save is drawn black on light
		// green and delete black on light red; onResume sets the same colours again when it
		// enables them.
		but1.setOnClickListener(this);
		but1.setTextColor(Color.rgb(0, 0, 0));
		but1.setBackgroundColor(Color.rgb(238, 255, 238));
		but2 = (Button) view.findViewById(R.id.b_loeschen);
		but2.setOnClickListener(this);
		but2.setTextColor(Color.rgb(0, 0, 0));
		but2.setBackgroundColor(Color.rgb(255, 238, 238));
		// ------------------------------------------------------------
		cb11 = (CheckBox) view.findViewById(R.id.cb_meningismus);
		cb12 = (CheckBox) view.findViewById(R.id.cb_bewegung_eingeschraenkt);
		cb13 = (CheckBox) view.findViewById(R.id.cb_venenstauung);
		cb14 = (CheckBox) view.findViewById(R.id.cb_schwerhoerigkeit_links);
		cb15 = (CheckBox) view.findViewById(R.id.cb_schwerhoerigkeit_rechts);
		et11 = (EditText) view.findViewById(R.id.et_halsumfang);
		// ------------------------------------------------------------
		cb21 = (CheckBox) view.findViewById(R.id.cb_exophthalmus);
		cb22 = (CheckBox) view.findViewById(R.id.cb_nystagmus);
		cb23 = (CheckBox) view.findViewById(R.id.cb_blind);
		cb24 = (CheckBox) view.findViewById(R.id.cb_strabismus);
		cb25 = (CheckBox) view.findViewById(R.id.cb_lidoedem);
		cb26 = (CheckBox) view.findViewById(R.id.cb_sklerenikterus);
		cb27 = (CheckBox) view.findViewById(R.id.cb_blickabweichung);
		et21 = (EditText) view.findViewById(R.id.et_augen);
		// ------------------------------------------------------------
		cb31 = (CheckBox) view.findViewById(R.id.cb_entrundet);
		cb32 = (CheckBox) view.findViewById(R.id.cb_eng);
		cb33 = (CheckBox) view.findViewById(R.id.cb_weit);
		cb34 = (CheckBox) view.findViewById(R.id.cb_anisokorie);
		cb35 = (CheckBox) view.findViewById(R.id.cb_lichtreaktion);
		cb36 = (CheckBox) view.findViewById(R.id.cb_konvergenz);
		// ------------------------------------------------------------
		cb41 = (CheckBox) view.findViewById(R.id.cb_atmungsbehindert);
		cb42 = (CheckBox) view.findViewById(R.id.cb_rhinitis);
		et41 = (EditText) view.findViewById(R.id.et_stirnhoehle);
		et42 = (EditText) view.findViewById(R.id.et_kieferhoehle);
		// ------------------------------------------------------------
		cb51 = (CheckBox) view.findViewById(R.id.cb_zyanose);
		cb52 = (CheckBox) view.findViewById(R.id.cb_blass);
		cb53 = (CheckBox) view.findViewById(R.id.cb_rhagaden);
		cb54 = (CheckBox) view.findViewById(R.id.cb_herpes);
		cb55 = (CheckBox) view.findViewById(R.id.cb_rissig);
		// ------------------------------------------------------------
		cb61 = (CheckBox) view.findViewById(R.id.cb_belegt);
		cb62 = (CheckBox) view.findViewById(R.id.cb_trocken);
		cb63 = (CheckBox) view.findViewById(R.id.cb_atrophisch);
		cb64 = (CheckBox) view.findViewById(R.id.cb_geroetet);
		cb65 = (CheckBox) view.findViewById(R.id.cb_abweichung);
		// ------------------------------------------------------------
		cb71 = (CheckBox) view.findViewById(R.id.cb_geroetet2);
		cb72 = (CheckBox) view.findViewById(R.id.cb_hypertroph);
		cb73 = (CheckBox) view.findViewById(R.id.cb_zerklueftet);
		cb74 = (CheckBox) view.findViewById(R.id.cb_exprimat);
		cb75 = (CheckBox) view.findViewById(R.id.cb_belaege);
		cb76 = (CheckBox) view.findViewById(R.id.cb_te);
		// ------------------------------------------------------------
		cb81 = (CheckBox) view.findViewById(R.id.cb_geroetet_rachen);
		cb82 = (CheckBox) view.findViewById(R.id.cb_trocken_rachen);
		cb83 = (CheckBox) view.findViewById(R.id.cb_zyanose_rachen);
		cb84 = (CheckBox) view.findViewById(R.id.cb_schleimbedeckt);
		cb85 = (CheckBox) view.findViewById(R.id.cb_eiterstrasse);
		// ------------------------------------------------------------
		cb91 = (CheckBox) view.findViewById(R.id.cb_parodontose);
		cb92 = (CheckBox) view.findViewById(R.id.cb_karioes);
		cb93 = (CheckBox) view.findViewById(R.id.cb_lueckenhaft);
		et91 = (EditText) view.findViewById(R.id.et_prothese);
		// ------------------------------------------------------------
		cb101 = (CheckBox) view.findViewById(R.id.cb_struma);
		cb102 = (CheckBox) view.findViewById(R.id.cb_diffus);
		cb103 = (CheckBox) view.findViewById(R.id.cb_knotig);
		cb104 = (CheckBox) view.findViewById(R.id.cb_schwirren);
		cb105 = (CheckBox) view.findViewById(R.id.cb_strumektomie);
		et111 = (EditText) view.findViewById(R.id.et_sonstiges);
		// ------------------------------------------------------------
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
		lID_Cursor11 = 0;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Every id is cleared before loading, so a group with no row for the current patient
		// cannot keep another patient's _id and overwrite that row on the next save.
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
		lID_Cursor11 = 0;
		// ---------- ---------- ---------- ----------
		but1.setEnabled(false);
		but1.setTextColor(Color.rgb(255, 255, 255));
		but1.setBackgroundColor(Color.rgb(255, 255, 255));
		but2.setEnabled(false);
		but2.setTextColor(Color.rgb(255, 255, 255));
		but2.setBackgroundColor(Color.rgb(255, 255, 255));
		// ---------- ---------- ---------- ----------
		cb11.setEnabled(false);
		cb12.setEnabled(false);
		cb13.setEnabled(false);
		cb14.setEnabled(false);
		cb15.setEnabled(false);
		et11.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb21.setEnabled(false);
		cb22.setEnabled(false);
		cb23.setEnabled(false);
		cb24.setEnabled(false);
		cb25.setEnabled(false);
		cb26.setEnabled(false);
		cb27.setEnabled(false);
		et21.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb31.setEnabled(false);
		cb32.setEnabled(false);
		cb33.setEnabled(false);
		cb34.setEnabled(false);
		cb35.setEnabled(false);
		cb36.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb41.setEnabled(false);
		cb42.setEnabled(false);
		et41.setEnabled(false);
		et42.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb51.setEnabled(false);
		cb52.setEnabled(false);
		cb53.setEnabled(false);
		cb54.setEnabled(false);
		cb55.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb61.setEnabled(false);
		cb62.setEnabled(false);
		cb63.setEnabled(false);
		cb64.setEnabled(false);
		cb65.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb71.setEnabled(false);
		cb72.setEnabled(false);
		cb73.setEnabled(false);
		cb74.setEnabled(false);
		cb75.setEnabled(false);
		cb76.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb81.setEnabled(false);
		cb82.setEnabled(false);
		cb83.setEnabled(false);
		cb84.setEnabled(false);
		cb85.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb91.setEnabled(false);
		cb92.setEnabled(false);
		cb93.setEnabled(false);
		et91.setEnabled(false);
		// ---------- ---------- ---------- ----------
		cb101.setEnabled(false);
		cb102.setEnabled(false);
		cb103.setEnabled(false);
		cb104.setEnabled(false);
		cb105.setEnabled(false);
		et111.setEnabled(false);
		// ---------- ---------- ---------- ----------
		
		if(StartActivity.lID_Patient != 0){
			// Restores the same active colours that onCreateView set, before the buttons are
			// enabled again.
			but1.setTextColor(Color.rgb(0, 0, 0));
			but1.setBackgroundColor(Color.rgb(238, 255, 238));
			but1.setEnabled(true);
			but2.setTextColor(Color.rgb(0, 0, 0));
			but2.setBackgroundColor(Color.rgb(255, 238, 238));
			but2.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb11.setEnabled(true);
			cb12.setEnabled(true);
			cb13.setEnabled(true);
			cb14.setEnabled(true);
			cb15.setEnabled(true);
			et11.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb21.setEnabled(true);
			cb22.setEnabled(true);
			cb23.setEnabled(true);
			cb24.setEnabled(true);
			cb25.setEnabled(true);
			cb26.setEnabled(true);
			cb27.setEnabled(true);
			et21.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb31.setEnabled(true);
			cb32.setEnabled(true);
			cb33.setEnabled(true);
			cb34.setEnabled(true);
			cb35.setEnabled(true);
			cb36.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb41.setEnabled(true);
			cb42.setEnabled(true);
			et41.setEnabled(true);
			et42.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb51.setEnabled(true);
			cb52.setEnabled(true);
			cb53.setEnabled(true);
			cb54.setEnabled(true);
			cb55.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb61.setEnabled(true);
			cb62.setEnabled(true);
			cb63.setEnabled(true);
			cb64.setEnabled(true);
			cb65.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb71.setEnabled(true);
			cb72.setEnabled(true);
			cb73.setEnabled(true);
			cb74.setEnabled(true);
			cb75.setEnabled(true);
			cb76.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb81.setEnabled(true);
			cb82.setEnabled(true);
			cb83.setEnabled(true);
			cb84.setEnabled(true);
			cb85.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb91.setEnabled(true);
			cb92.setEnabled(true);
			cb93.setEnabled(true);
			et91.setEnabled(true);
			// ---------- ---------- ---------- ----------
			cb101.setEnabled(true);
			cb102.setEnabled(true);
			cb103.setEnabled(true);
			cb104.setEnabled(true);
			cb105.setEnabled(true);
			et111.setEnabled(true);
			// ---------- ---------- ---------- ----------
			Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "1" }, null, null, null, null); 
			// If no row is found, the id stays 0 and the section's widgets are cleared, so values
			// from a previous patient are neither shown nor saved for the current one.
			if(c.moveToFirst()){
				// Remembered so that onClick updates this row instead of inserting a second one
				// for the same group.
				lID_Cursor1 = c.getLong(0);
				et11.setText(c.getString(4));
				// Puts the caret after the loaded text, for example after both characters of "38",
				// so typing continues at the end.
				et11.setSelection(et11.length());
				// Flags are stored as "1" or "0"; getInt turns them into numbers, and any value
				// other than 1 leaves the box unchecked. Group 1 reads et11 from text1 (index 4)
				// and cb11 to cb15 from text2 to data1 (indexes 5 to 9).
				if(c.getInt(5)==1) cb11.setChecked(true); else cb11.setChecked(false);
				if(c.getInt(6)==1) cb12.setChecked(true); else cb12.setChecked(false);
				if(c.getInt(7)==1) cb13.setChecked(true); else cb13.setChecked(false);
				if(c.getInt(8)==1) cb14.setChecked(true); else cb14.setChecked(false);
				if(c.getInt(9)==1) cb15.setChecked(true); else cb15.setChecked(false);
			} else {
				et11.setText("");
				cb11.setChecked(false); cb12.setChecked(false); cb13.setChecked(false); cb14.setChecked(false); cb15.setChecked(false);
			}
			// Each cursor is closed before c is reused for the next group's query.
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "2" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor2 = c.getLong(0);
				et21.setText(c.getString(4));
				if(c.getInt(5)==1) cb21.setChecked(true); else cb21.setChecked(false);
				if(c.getInt(6)==1) cb22.setChecked(true); else cb22.setChecked(false);
				if(c.getInt(7)==1) cb23.setChecked(true); else cb23.setChecked(false);
				if(c.getInt(8)==1) cb24.setChecked(true); else cb24.setChecked(false);
				if(c.getInt(9)==1) cb25.setChecked(true); else cb25.setChecked(false);
				if(c.getInt(10)==1) cb26.setChecked(true); else cb26.setChecked(false);
				if(c.getInt(11)==1) cb27.setChecked(true); else cb27.setChecked(false);
			} else {
				et21.setText("");
				cb21.setChecked(false); cb22.setChecked(false); cb23.setChecked(false); cb24.setChecked(false); cb25.setChecked(false); cb26.setChecked(false); cb27.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "3" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor3 = c.getLong(0);
				if(c.getInt(4)==1) cb31.setChecked(true); else cb31.setChecked(false);
				if(c.getInt(5)==1) cb32.setChecked(true); else cb32.setChecked(false);
				if(c.getInt(6)==1) cb33.setChecked(true); else cb33.setChecked(false);
				if(c.getInt(7)==1) cb34.setChecked(true); else cb34.setChecked(false);
				if(c.getInt(8)==1) cb35.setChecked(true); else cb35.setChecked(false);
				if(c.getInt(9)==1) cb36.setChecked(true); else cb36.setChecked(false);
			} else {
				cb31.setChecked(false); cb32.setChecked(false); cb33.setChecked(false); cb34.setChecked(false); cb35.setChecked(false); cb36.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "4" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor4 = c.getLong(0);
				et41.setText(c.getString(4));
				et42.setText(c.getString(5));
				if(c.getInt(6)==1) cb41.setChecked(true); else cb41.setChecked(false);
				if(c.getInt(7)==1) cb42.setChecked(true); else cb42.setChecked(false);
			} else {
				et41.setText(""); et42.setText("");
				cb41.setChecked(false); cb42.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "5" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor5 = c.getLong(0);
				if(c.getInt(4)==1) cb51.setChecked(true); else cb51.setChecked(false);
				if(c.getInt(5)==1) cb52.setChecked(true); else cb52.setChecked(false);
				if(c.getInt(6)==1) cb53.setChecked(true); else cb53.setChecked(false);
				if(c.getInt(7)==1) cb54.setChecked(true); else cb54.setChecked(false);
				if(c.getInt(8)==1) cb55.setChecked(true); else cb55.setChecked(false);
			} else {
				cb51.setChecked(false); cb52.setChecked(false); cb53.setChecked(false); cb54.setChecked(false); cb55.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "6" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor6 = c.getLong(0);
				if(c.getInt(4)==1) cb61.setChecked(true); else cb61.setChecked(false);
				if(c.getInt(5)==1) cb62.setChecked(true); else cb62.setChecked(false);
				if(c.getInt(6)==1) cb63.setChecked(true); else cb63.setChecked(false);
				if(c.getInt(7)==1) cb64.setChecked(true); else cb64.setChecked(false);
				if(c.getInt(8)==1) cb65.setChecked(true); else cb65.setChecked(false);
			} else {
				cb61.setChecked(false); cb62.setChecked(false); cb63.setChecked(false); cb64.setChecked(false); cb65.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "7" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor7 = c.getLong(0);
				if(c.getInt(4)==1) cb71.setChecked(true); else cb71.setChecked(false);
				if(c.getInt(5)==1) cb72.setChecked(true); else cb72.setChecked(false);
				if(c.getInt(6)==1) cb73.setChecked(true); else cb73.setChecked(false);
				if(c.getInt(7)==1) cb74.setChecked(true); else cb74.setChecked(false);
				if(c.getInt(8)==1) cb75.setChecked(true); else cb75.setChecked(false);
				if(c.getInt(9)==1) cb76.setChecked(true); else cb76.setChecked(false);
			} else {
				cb71.setChecked(false); cb72.setChecked(false); cb73.setChecked(false); cb74.setChecked(false); cb75.setChecked(false); cb76.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "8" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor8 = c.getLong(0);
				if(c.getInt(4)==1) cb81.setChecked(true); else cb81.setChecked(false);
				if(c.getInt(5)==1) cb82.setChecked(true); else cb82.setChecked(false);
				if(c.getInt(6)==1) cb83.setChecked(true); else cb83.setChecked(false);
				if(c.getInt(7)==1) cb84.setChecked(true); else cb84.setChecked(false);
				if(c.getInt(8)==1) cb85.setChecked(true); else cb85.setChecked(false);
			} else {
				cb81.setChecked(false); cb82.setChecked(false); cb83.setChecked(false); cb84.setChecked(false); cb85.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "9" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor9 = c.getLong(0);
				et91.setText(c.getString(4));
				if(c.getInt(5)==1) cb91.setChecked(true); else cb91.setChecked(false);
				if(c.getInt(6)==1) cb92.setChecked(true); else cb92.setChecked(false);
				if(c.getInt(7)==1) cb93.setChecked(true); else cb93.setChecked(false);
			} else {
				et91.setText("");
				cb91.setChecked(false); cb92.setChecked(false); cb93.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "10" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor10 = c.getLong(0);
				if(c.getInt(4)==1) cb101.setChecked(true); else cb101.setChecked(false);
				if(c.getInt(5)==1) cb102.setChecked(true); else cb102.setChecked(false);
				if(c.getInt(6)==1) cb103.setChecked(true); else cb103.setChecked(false);
				if(c.getInt(7)==1) cb104.setChecked(true); else cb104.setChecked(false);
				if(c.getInt(8)==1) cb105.setChecked(true); else cb105.setChecked(false);
			} else {
				cb101.setChecked(false); cb102.setChecked(false); cb103.setChecked(false); cb104.setChecked(false); cb105.setChecked(false);
			}
			c.close();
			// ---------- ---------- ---------- ----------
			c = StartActivity.dbConn.query(true, "anamnese", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "4", "11" }, null, null, null, null); 
			if(c.moveToFirst()){
				lID_Cursor11 = c.getLong(0);
				et111.setText(c.getString(4));
			} else {
				et111.setText("");
			}
			c.close();
			// ---------- ---------- ---------- ----------
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Creates the fragment with an empty argument bundle; no patient is passed in, because
	 * onResume reads StartActivity.lID_Patient each time it runs.
	 */
	public static FragmentAnamneseKopfHals newInstance() {
        Bundle args = new Bundle();
        FragmentAnamneseKopfHals fragment = new FragmentAnamneseKopfHals();
        fragment.setArguments(args);
        return fragment;
    }
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	public void updateDetail(int iPosition) {
	   	// via Interface wird die Methode der Activity aufgerufen
	   	listener.onFragmentAnamneseKopfHalsItemSelectedListener(iPosition);
	}
	/**
	 * The two if blocks are independent, but a click matches at most one of them, because
	 * View.equals compares by identity and each branch compares with a different button.
	 */
	@Override
	public void onClick(View v) {
		// Ein- Ausgabedaten
		ContentValues werte; 

		if (v.equals(view.findViewById(R.id.b_speichern))) {
			// Each group first sets text1 to text5 to "" and data1 to data5 to "0", and the widget
			// values then overwrite the columns the group uses. On update this resets the columns
			// the group does not use; on insert it gives them defined values.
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
			// pat_id, typ_id1 and typ_id2 are written every time so that an inserted row matches
			// the three-key query in onResume.
			werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
			werte.put("typ_id1", "4");
			werte.put("typ_id2", "1");
			// Group 1 writes the same columns that onResume reads: et11 to text1, cb11 to cb14 to
			// text2 to text5, and cb15 to data1, each box as "1" or "0".
			werte.put("text1", et11.getText().toString());
			if(cb11.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");			
			if(cb12.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb13.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb14.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if(cb15.isChecked()) werte.put("data1", "1"); else werte.put("data1", "0");
			// A nonzero remembered _id updates exactly that row; 0 inserts a new row, whose _id
			// becomes known only when onResume reloads.
			if (lID_Cursor1 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor1) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			// A new ContentValues for each group keeps one group's values from carrying over into
			// the next group's row.
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "2");		
			// Group 2: et21 to text1, and cb21 to cb27 to text2 through data3, matching the
			// indexes 4 to 11 used when loading.
			werte.put("text1", et21.getText().toString());
			if(cb21.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb22.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb23.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb24.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if(cb25.isChecked()) werte.put("data1", "1"); else werte.put("data1", "0");
			if(cb26.isChecked()) werte.put("data2", "1"); else werte.put("data2", "0");
			if(cb27.isChecked()) werte.put("data3", "1"); else werte.put("data3", "0");
			if (lID_Cursor2 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor2) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "3");		
			// Group 3 has no text field, so cb31 to cb36 fill text1 through data1.
			if(cb31.isChecked()) werte.put("text1", "1"); else werte.put("text1", "0");
			if(cb32.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb33.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb34.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb35.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if(cb36.isChecked()) werte.put("data1", "1"); else werte.put("data1", "0");
			if (lID_Cursor3 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor3) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "4");		
			// Group 4: the two text fields take text1 and text2, and the two boxes take text3 and
			// text4.
			werte.put("text1", et41.getText().toString());
			werte.put("text2", et42.getText().toString());
			if(cb41.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb42.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if (lID_Cursor4 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor4) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "5");		
			// Group 5: cb51 to cb55 go to text1 to text5.
			if(cb51.isChecked()) werte.put("text1", "1"); else werte.put("text1", "0");
			if(cb52.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb53.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb54.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb55.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if (lID_Cursor5 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor5) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "6");		
			// Group 6: cb61 to cb65 go to text1 to text5, the same layout as group 5.
			if(cb61.isChecked()) werte.put("text1", "1"); else werte.put("text1", "0");
			if(cb62.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb63.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb64.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb65.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if (lID_Cursor6 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor6) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "7");		
			// Group 7: six boxes go to text1 through data1.
			if(cb71.isChecked()) werte.put("text1", "1"); else werte.put("text1", "0");
			if(cb72.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb73.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb74.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb75.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if(cb76.isChecked()) werte.put("data1", "1"); else werte.put("data1", "0");
			if (lID_Cursor7 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor7) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "8");		
			// Group 8: cb81 to cb85 go to text1 to text5.
			if(cb81.isChecked()) werte.put("text1", "1"); else werte.put("text1", "0");
			if(cb82.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb83.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb84.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb85.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if (lID_Cursor8 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor8) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "9");			
			// Group 9: et91 goes to text1, and cb91 to cb93 go to text2 to text4.
			werte.put("text1", et91.getText().toString());
			if(cb91.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb92.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb93.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if (lID_Cursor9 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor9) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "10");		
			// Group 10: cb101 to cb105 go to text1 to text5.
			if(cb101.isChecked()) werte.put("text1", "1"); else werte.put("text1", "0");
			if(cb102.isChecked()) werte.put("text2", "1"); else werte.put("text2", "0");
			if(cb103.isChecked()) werte.put("text3", "1"); else werte.put("text3", "0");
			if(cb104.isChecked()) werte.put("text4", "1"); else werte.put("text4", "0");
			if(cb105.isChecked()) werte.put("text5", "1"); else werte.put("text5", "0");
			if (lID_Cursor10 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor10) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			werte = new ContentValues();
			// ------------------------------------------------------------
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
			werte.put("typ_id1", "4");		
			werte.put("typ_id2", "11");		
			// Group 11 stores only et111 in text1; all other columns keep the blank defaults set
			// above.
			werte.put("text1", et111.getText().toString());
			if (lID_Cursor11 != 0) StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[] { Long.toString(lID_Cursor11) }); else StartActivity.dbConn.insert("anamnese", null, werte);
			// ------------------------------------------------------------
			
			
			Toast.makeText(this.getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
			// The reload right after saving picks up the _id of every row just inserted. Without
			// it the ids would stay 0, and a second press of save would insert each new group
			// again instead of updating it.
			onResume();
		}

		if (v.equals(view.findViewById(R.id.b_loeschen))) {
			// Deletion is offered only when group 1 has a stored row. If only other groups were
			// saved, pressing delete shows no dialog and does nothing.
			if(lID_Cursor1 != 0){
				// Abfrage nach Loeschung
				final AlertDialog alertDialog = new AlertDialog.Builder(this.getActivity()).create();
				alertDialog.setTitle(getString(R.string.frage_0));
				alertDialog.setMessage(getString(R.string.frage_4));
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removes every row of this patient with typ_id1 = 4, so all eleven groups
						// are deleted at once, not just the rows whose ids are remembered.
						StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[]{"4", Long.toString(StartActivity.lID_Patient)});

						// All remembered ids are cleared, so any save before the reload inserts
						// fresh rows instead of updating rows that no longer exist.
						lID_Cursor1 = 0; lID_Cursor2 = 0; lID_Cursor3 = 0; lID_Cursor4 = 0; lID_Cursor5 = 0; lID_Cursor6 = 0; lID_Cursor7 = 0; lID_Cursor8 = 0; lID_Cursor9 = 0; lID_Cursor10 = 0; lID_Cursor11 = 0;
						alertDialog.cancel();
						// The menu fragment is asked to show the last fragment again, and the form
						// is then reloaded. Because no rows are found, the widgets are cleared.
						StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
						onResume();
					}
				});
				// Cancelling also reloads the form, so unsaved edits are replaced by the stored
				// values, or cleared where a group has no row.
				alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog.cancel();
						onResume();
					}
				});
				alertDialog.show();
			}
		}
	}

	private OnItemSelectedListener listener;
	/**
	 * Callback with one method that receives a list position; updateDetail passes its argument to
	 * it unchanged.
	 */
	public interface OnItemSelectedListener {
        public void onFragmentAnamneseKopfHalsItemSelectedListener(int iPosition);
    }
}
