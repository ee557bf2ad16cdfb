/*
 * Shows a form of text fields and check boxes and stores it as seven rows in the "anamnese" table,
 * all with typ_id1 = 8 and typ_id2 from 1 to 7, keyed by the patient id in
 * StartActivity.lID_Patient. onCreateView binds the widgets to static fields. Each onResume locks
 * the form, and when a patient id is set it unlocks the form, clears it and fills each group from
 * its row, keeping that row's _id in the matching lID_CursorN. The save button writes every group
 * back, updating rows whose id is known and inserting the rest, then calls onResume again so new
 * ids are picked up. The delete button asks for confirmation, removes all rows with typ_id1 = 8
 * for the patient and reloads.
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
 * One listener serves both buttons: onCreateView registers this instance on the save and delete
 * buttons, and onClick tells them apart by comparing the clicked view with the views found by id.
 */
public class FragmentAnamneseExtremitaeten extends Fragment implements View.OnClickListener{
    /**
     * Root of the inflated layout; onClick searches it again to identify the clicked button, so it
     * must be set before any click arrives.
     */
    private View view;
    /**
     * Static, so the buttons, ids and widgets below are shared by every instance of this class and
     * point at whatever view onCreateView inflated last.
     */
    private static Button but1, but2;
    /**
     * Row ids of the seven groups, for typ_id2 = 1 to 7 in order; 0 means no row was found, so
     * saving that group inserts instead of updating.
     */
    private static long lID_Cursor1, lID_Cursor2, lID_Cursor3, lID_Cursor4, lID_Cursor5, lID_Cursor6, lID_Cursor7;
    /**
     * Text fields named by group digit then position: et11 to et13 belong to group 1, et21 to
     * group 2, et31 to et34 to group 3, et41 and et42 to group 4, et71 to group 7.
     */
    private static EditText et11, et12, et13, et21, et31, et32, et33, et34, et41, et42, et71;
    /**
     * Check boxes follow the same group-digit scheme; group 6 runs from cb61 to cb610, so cb610 is
     * its tenth box and not part of a group 61.
     */
    private static CheckBox cb11, cb12, cb13, cb14, cb15, cb16, cb17, cb21, cb22, cb23, cb24, cb41, cb42;
    private static CheckBox cb51, cb52, cb53, cb54, cb55, cb56, cb57, cb58, cb61, cb62, cb63, cb64, cb65, cb66;
    private static CheckBox cb67, cb68, cb69, cb610;

    public FragmentAnamneseExtremitaeten() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.anamnese_extremitaeten, container, false);
        // These colours only last until onResume, which sets them again from the patient state.
        but1 = view.findViewById(R.id.b_speichern);
        but1.setOnClickListener(this);
        but1.setTextColor(Color.rgb(0, 0, 0));
        but1.setBackgroundColor(Color.rgb(238, 255, 238));
        but2 = view.findViewById(R.id.b_loeschen);
        but2.setOnClickListener(this);
        but2.setTextColor(Color.rgb(0, 0, 0));
        but2.setBackgroundColor(Color.rgb(255, 238, 238));
        // Group 1 (typ_id2 = 1) consists of the seven boxes cb11 to cb17 plus the three text
        // fields et11 to et13.
        cb11 = view.findViewById(R.id.cb_skoliose);
        cb12 = view.findViewById(R.id.cb_kyphose);
        cb13 = view.findViewById(R.id.cb_lordose);
        cb14 = view.findViewById(R.id.cb_klopfschmerz);
        cb15 = view.findViewById(R.id.cb_stauchungsschmerz);
        cb16 = view.findViewById(R.id.cb_beweglichkeitseinschraenkung);
        cb17 = view.findViewById(R.id.cb_druckschmerz_paravertebral);
        et11 = view.findViewById(R.id.et_ff_abstand);
        et12 = view.findViewById(R.id.et_schober);
        et13 = view.findViewById(R.id.et_mehner);
        // Group 2 holds four boxes and the field et21; group 3 only the four fields et31 to et34.
        cb21 = view.findViewById(R.id.cb_faustschluss_rechts);
        cb22 = view.findViewById(R.id.cb_faustschluss_links);
        cb23 = view.findViewById(R.id.cb_deformiert);
        cb24 = view.findViewById(R.id.cb_nagelstoerungen);
        et21 = view.findViewById(R.id.et_fha);
        et31 = view.findViewById(R.id.et_schulter);
        et32 = view.findViewById(R.id.et_ellenbogen);
        et33 = view.findViewById(R.id.et_hueften);
        et34 = view.findViewById(R.id.et_knie);
        // Group 4 pairs two boxes with two text fields; groups 5 and 6 consist only of check
        // boxes, and group 7 is the single free-text field et71.
        cb41 = view.findViewById(R.id.cb_ulcus_cruris_rechts);
        cb42 = view.findViewById(R.id.cb_ulcus_cruris_links);
        et41 = view.findViewById(R.id.et_oberschenkel);
        et42 = view.findViewById(R.id.et_unterschenkel);
        cb51 = view.findViewById(R.id.cb_bein_rechts);
        cb52 = view.findViewById(R.id.cb_bein_links);
        cb53 = view.findViewById(R.id.cb_arm_rechts);
        cb54 = view.findViewById(R.id.cb_arm_links);
        cb55 = view.findViewById(R.id.cb_spastisch);
        cb56 = view.findViewById(R.id.cb_schlaff);
        cb57 = view.findViewById(R.id.cb_komplett);
        cb58 = view.findViewById(R.id.cb_inkomplett);
        cb61 = view.findViewById(R.id.cb_unterschenkel_rechts);
        cb62 = view.findViewById(R.id.cb_unterschenkel_links);
        cb63 = view.findViewById(R.id.cb_oberschenkel_rechts);
        cb64 = view.findViewById(R.id.cb_oberschenkel_links);
        cb65 = view.findViewById(R.id.cb_entzuendung);
        cb66 = view.findViewById(R.id.cb_druckschmerz);
        cb67 = view.findViewById(R.id.cb_tsr);
        cb68 = view.findViewById(R.id.cb_tsl);
        cb69 = view.findViewById(R.id.cb_lr);
        cb610 = view.findViewById(R.id.cb_ll);
        et71 = view.findViewById(R.id.et_sonstiges);
        return view;
    }

//-------------------------------------------------------------------------------------------------
// Lifecycle Methoden
//-------------------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        // onResume runs on each return to the fragment and is also called directly after saving
        // and deleting, so everything below must be safe to repeat: ids are reset and then
        // re-read.
        super.onResume();
        // Initialisierung Variablen, Buttons und Felder
        lID_Cursor1 = 0;
        // Resetting every id first ensures a group whose row vanished, for example after a delete,
        // gets a fresh insert on the next save instead of an update against a stale id.
        lID_Cursor2 = 0;
        lID_Cursor3 = 0;
        lID_Cursor4 = 0;
        lID_Cursor5 = 0;
        lID_Cursor6 = 0;
        lID_Cursor7 = 0;
        // White text on a white background makes a disabled button blend into the screen; with a
        // patient id of 0 the whole form stays locked like this.
        but1.setEnabled(false);
        but1.setTextColor(Color.rgb(255, 255, 255));
        but1.setBackgroundColor(Color.rgb(255, 255, 255));
        but2.setEnabled(false);
        but2.setTextColor(Color.rgb(255, 255, 255));
        but2.setBackgroundColor(Color.rgb(255, 255, 255));
        // Every input is locked first; the branch below unlocks them only when a patient id is
        // present.
        cb11.setEnabled(false);
        cb12.setEnabled(false);
        cb13.setEnabled(false);
        cb14.setEnabled(false);
        cb15.setEnabled(false);
        cb16.setEnabled(false);
        cb17.setEnabled(false);
        et11.setEnabled(false);
        et12.setEnabled(false);
        et13.setEnabled(false);
        cb21.setEnabled(false);
        cb22.setEnabled(false);
        cb23.setEnabled(false);
        cb24.setEnabled(false);
        et21.setEnabled(false);
        et31.setEnabled(false);
        et32.setEnabled(false);
        et33.setEnabled(false);
        et34.setEnabled(false);
        cb41.setEnabled(false);
        cb42.setEnabled(false);
        et41.setEnabled(false);
        et42.setEnabled(false);
        cb51.setEnabled(false);
        cb52.setEnabled(false);
        cb53.setEnabled(false);
        cb54.setEnabled(false);
        cb55.setEnabled(false);
        cb56.setEnabled(false);
        cb57.setEnabled(false);
        cb58.setEnabled(false);
        cb61.setEnabled(false);
        cb62.setEnabled(false);
        cb63.setEnabled(false);
        cb64.setEnabled(false);
        cb65.setEnabled(false);
        cb66.setEnabled(false);
        cb67.setEnabled(false);
        cb68.setEnabled(false);
        cb69.setEnabled(false);
        cb610.setEnabled(false);
        et71.setEnabled(false);
        // Any nonzero value counts as a selected patient; the same value is written as pat_id on
        // save and used as the filter on load and delete.
        if (StartActivity.lID_Patient != 0) {
            // entsperren der Buttons und Felder
            but1.setTextColor(Color.rgb(0, 0, 0));
            // Restores the normal look set in onCreateView: black text, pale green for save and
            // pale red for delete.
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
            cb17.setEnabled(true);
            et11.setEnabled(true);
            et12.setEnabled(true);
            et13.setEnabled(true);
            cb21.setEnabled(true);
            cb22.setEnabled(true);
            cb23.setEnabled(true);
            cb24.setEnabled(true);
            et21.setEnabled(true);
            et31.setEnabled(true);
            et32.setEnabled(true);
            et33.setEnabled(true);
            et34.setEnabled(true);
            cb41.setEnabled(true);
            cb42.setEnabled(true);
            et41.setEnabled(true);
            et42.setEnabled(true);
            cb51.setEnabled(true);
            cb52.setEnabled(true);
            cb53.setEnabled(true);
            cb54.setEnabled(true);
            cb55.setEnabled(true);
            cb56.setEnabled(true);
            cb57.setEnabled(true);
            cb58.setEnabled(true);
            cb61.setEnabled(true);
            cb62.setEnabled(true);
            cb63.setEnabled(true);
            cb64.setEnabled(true);
            cb65.setEnabled(true);
            cb66.setEnabled(true);
            cb67.setEnabled(true);
            cb68.setEnabled(true);
            cb69.setEnabled(true);
            cb610.setEnabled(true);
            et71.setEnabled(true);
            // Felder leeren
            et11.setText("");
            // The fields are cleared before loading so that a group without a stored row shows
            // empty inputs instead of values left over from a previous patient.
            et12.setText("");
            et13.setText("");
            et21.setText("");
            et31.setText("");
            et32.setText("");
            et33.setText("");
            et34.setText("");
            et41.setText("");
            et42.setText("");
            et71.setText("");
            cb11.setChecked(false);
            cb12.setChecked(false);
            cb13.setChecked(false);
            cb14.setChecked(false);
            cb15.setChecked(false);
            cb16.setChecked(false);
            cb17.setChecked(false);
            cb21.setChecked(false);
            cb22.setChecked(false);
            cb23.setChecked(false);
            cb24.setChecked(false);
            cb41.setChecked(false);
            cb42.setChecked(false);
            cb51.setChecked(false);
            cb52.setChecked(false);
            cb53.setChecked(false);
            cb54.setChecked(false);
            cb55.setChecked(false);
            cb56.setChecked(false);
            cb57.setChecked(false);
            cb58.setChecked(false);
            cb61.setChecked(false);
            cb62.setChecked(false);
            cb63.setChecked(false);
            cb64.setChecked(false);
            cb65.setChecked(false);
            cb66.setChecked(false);
            cb67.setChecked(false);
            cb68.setChecked(false);
            cb69.setChecked(false);
            cb610.setChecked(false);
            //Cursor setzen
            Cursor c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "1"}, null, null, null, null);
            // Only the first matching row is used. If no row exists, lID_Cursor1 stays 0 and the
            // fields stay empty.
            if (c.moveToFirst() == true){
                // Column indexes follow the projection: 0 is _id, 4 to 8 are text1 to text5, and 9
                // to 13 are data1 to data5. Group 1 reads text1 to text3 as text and the remaining
                // seven columns as box states.
                lID_Cursor1 = c.getLong(0);
                et11.setText(c.getString(4));
                // Places the text cursor after the loaded text in the first field.
                et11.setSelection(et11.length());
                et12.setText(c.getString(5));
                et13.setText(c.getString(6));
                // Box states are stored as the strings "1" and "0"; getInt reads the stored "1"
                // back as 1, and any other value leaves the box unchecked.
                if (c.getInt(7) == 1){
                    cb11.setChecked(true);
                }
                else{
                    cb11.setChecked(false);
                }
                if (c.getInt(8) == 1){
                    cb12.setChecked(true);
                }
                else{
                    cb12.setChecked(false);
                }
                if (c.getInt(9) == 1){
                    cb13.setChecked(true);
                }
                else{
                    cb13.setChecked(false);
                }
                if (c.getInt(10) == 1){
                    cb14.setChecked(true);
                }
                else{
                    cb14.setChecked(false);
                }
                if (c.getInt(11) == 1){
                    cb15.setChecked(true);
                }
                else{
                    cb15.setChecked(false);
                }
                if (c.getInt(12) == 1){
                    cb16.setChecked(true);
                }
                else{
                    cb16.setChecked(false);
                }
                if (c.getInt(13) == 1){
                    cb17.setChecked(true);
                }
                else{
                    cb17.setChecked(false);
                }
            }
            // Each cursor is closed before the next query reuses the variable c.
            c.close();
            // Group 2 maps text1 to et21 and text2 to text5 to the boxes cb21 to cb24, the same
            // layout that onClick writes.
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "2"}, null, null, null, null);
            if (c.moveToFirst() == true){
                lID_Cursor2= c.getLong(0);
                et21.setText(c.getString(4));
                if (c.getInt(5) == 1){
                    cb21.setChecked(true);
                }
                else{
                    cb21.setChecked(false);
                }
                if (c.getInt(6) == 1){
                    cb22.setChecked(true);
                }
                else{
                    cb22.setChecked(false);
                }
                if (c.getInt(7) == 1){
                    cb23.setChecked(true);
                }
                else{
                    cb23.setChecked(false);
                }
                if (c.getInt(8) == 1){
                    cb24.setChecked(true);
                }
                else{
                    cb24.setChecked(false);
                }
            }
            c.close();
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "3"}, null, null, null, null);
            // Group 3 stores only text, with text1 to text4 going to et31 to et34.
            if (c.moveToFirst() == true){
                lID_Cursor3 = c.getLong(0);
                et31.setText(c.getString(4));
                et32.setText(c.getString(5));
                et33.setText(c.getString(6));
                et34.setText(c.getString(7));
            }
            c.close();
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "4"}, null, null, null, null);
            // Group 4 holds two text values in text1 and text2 followed by two box states in text3
            // and text4.
            if (c.moveToFirst() == true){
                lID_Cursor4 = c.getLong(0);
                et41.setText(c.getString(4));
                et42.setText(c.getString(5));
                if (c.getInt(6) == 1){
                    cb41.setChecked(true);
                }
                else{
                    cb41.setChecked(false);
                }
                if (c.getInt(7) == 1){
                    cb42.setChecked(true);
                }
                else{
                    cb42.setChecked(false);
                }
            }
            c.close();
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "5"}, null, null, null, null);
            // Group 5 holds eight box states: cb51 to cb55 in text1 to text5 and cb56 to cb58 in
            // data1 to data3, so data4 and data5 are not read.
            if (c.moveToFirst() == true){
                lID_Cursor5 = c.getLong(0);
                if (c.getInt(4) == 1){
                    cb51.setChecked(true);
                }
                else{
                    cb51.setChecked(false);
                }
                if (c.getInt(5) == 1){
                    cb52.setChecked(true);
                }
                else{
                    cb52.setChecked(false);
                }
                if (c.getInt(6) == 1){
                    cb53.setChecked(true);
                }
                else{
                    cb53.setChecked(false);
                }
                if (c.getInt(7) == 1){
                    cb54.setChecked(true);
                }
                else{
                    cb54.setChecked(false);
                }
                if (c.getInt(8) == 1){
                    cb55.setChecked(true);
                }
                else{
                    cb55.setChecked(false);
                }
                if (c.getInt(9) == 1){
                    cb56.setChecked(true);
                }
                else{
                    cb56.setChecked(false);
                }
                if (c.getInt(10) == 1){
                    cb57.setChecked(true);
                }
                else{
                    cb57.setChecked(false);
                }
                if (c.getInt(11) == 1){
                    cb58.setChecked(true);
                }
                else{
                    cb58.setChecked(false);
                }
            }
            c.close();
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "6"}, null, null, null, null);
            // Group 6 uses all ten storage columns for its ten boxes, cb61 to cb65 in text1 to
            // text5 and cb66 to cb610 in data1 to data5.
            if (c.moveToFirst() == true){
                lID_Cursor6 = c.getLong(0);
                if (c.getInt(4) == 1){
                    cb61.setChecked(true);
                }
                else{
                    cb61.setChecked(false);
                }
                if (c.getInt(5) == 1){
                    cb62.setChecked(true);
                }
                else{
                    cb62.setChecked(false);
                }
                if (c.getInt(6) == 1){
                    cb63.setChecked(true);
                }
                else{
                    cb63.setChecked(false);
                }
                if (c.getInt(7) == 1){
                    cb64.setChecked(true);
                }
                else{
                    cb64.setChecked(false);
                }
                if (c.getInt(8) == 1){
                    cb65.setChecked(true);
                }
                else{
                    cb65.setChecked(false);
                }
                if (c.getInt(9) == 1){
                    cb66.setChecked(true);
                }
                else{
                    cb66.setChecked(false);
                }
                if (c.getInt(10) == 1){
                    cb67.setChecked(true);
                }
                else{
                    cb67.setChecked(false);
                }
                if (c.getInt(11) == 1){
                    cb68.setChecked(true);
                }
                else{
                    cb68.setChecked(false);
                }
                if (c.getInt(12) == 1){
                    cb69.setChecked(true);
                }
                else{
                    cb69.setChecked(false);
                }
                if (c.getInt(13) == 1){
                    cb610.setChecked(true);
                }
                else{
                    cb610.setChecked(false);
                }
            }
            c.close();
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[]{ "_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3", "text4", "text5", "data1", "data2", "data3", "data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "8", "7"}, null, null, null, null);
            // Group 7 holds only the free text in text1.
            if (c.moveToFirst() == true){
                lID_Cursor7 = c.getLong(0);
                et71.setText(c.getString(4));
            }
            c.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

//-------------------------------------------------------------------------------------------------
// Interface für kommunikation zur Activity
//-------------------------------------------------------------------------------------------------

    private FragmentAnamneseExtremitaeten.OnItemSelectedListener listener;

    /**
     * Factory returning a new instance with an empty argument bundle; no arguments are read back
     * anywhere in this class.
     */
    public static FragmentAnamneseExtremitaeten newInstance() {
        Bundle args = new Bundle();
        FragmentAnamneseExtremitaeten fragment = new FragmentAnamneseExtremitaeten();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    // Methode zum Informieren der Activity über Veränderungen
    public void updateDetail(int i) {
        // Passes the index on to the listener field unchanged, so this only works once that field
        // holds a callback.
        listener.onFragmentAnamneseExtremitaetenItemSelectedListener(i);
    }

    /**
     * Callback the hosting side implements to receive an int id from updateDetail.
     */
    public interface OnItemSelectedListener {
        void onFragmentAnamneseExtremitaetenItemSelectedListener(int id);
    }

//-------------------------------------------------------------------------------------------------
// onClick-Methode mit Unterprogrammen
//-------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {

        // Compares the clicked view with the view that has the save id inside this fragment's
        // layout.
        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // Each group starts from a full set of defaults, "" for text1 to text5 and "0" for
            // data1 to data5, so columns a group does not use are overwritten with them on update
            // and filled with them on insert.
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
            // Every row carries the patient id and the pair typ_id1 = 8 plus typ_id2 for its
            // group; onResume uses exactly these three values to find the row again.
            werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "1");
            // Put replaces the default for the same key, so only the columns the group uses end up
            // with form values.
            werte.put("text1", et11.getText().toString());
            // Places the text cursor at the end of the field; it has no effect on what is stored.
            et11.setSelection(et11.length());
            werte.put("text2", et12.getText().toString());
            werte.put("text3", et13.getText().toString());
            // Each box is saved as the string "1" or "0", which onResume reads back with getInt
            // and compares to 1.
            if (cb11.isChecked() == true){
                werte.put("text4", "1");
            }
            else{
                werte.put("text4", "0");
            }
            if (cb12.isChecked() == true){
                werte.put("text5", "1");
            }
            else{
                werte.put("text5", "0");
            }
            if (cb13.isChecked() == true){
                werte.put("data1", "1");
            }
            else{
                werte.put("data1", "0");
            }
            if (cb14.isChecked() == true){
                werte.put("data2", "1");
            }
            else{
                werte.put("data2", "0");
            }
            if (cb15.isChecked() == true){
                werte.put("data3", "1");
            }
            else{
                werte.put("data3", "0");
            }
            if (cb16.isChecked() == true){
                werte.put("data4", "1");
            }
            else{
                werte.put("data4", "0");
            }
            if (cb17.isChecked() == true){
                werte.put("data5", "1");
            }
            else{
                werte.put("data5", "0");
            }
            // A nonzero id from the last load updates that exact row; 0 inserts a new one.
            // Example: a patient with no stored group 1 inserts on the first save, and the reload
            // that follows then stores the new _id, so a second save updates it.
            if ((lID_Cursor1 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor1)});
            }
            else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }
            // A fresh ContentValues object per group keeps keys from the previous group out of
            // this row.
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
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "2");
            werte.put("text1", et21.getText().toString());
            et21.setSelection(et21.length());
            if (cb21.isChecked() == true){
                werte.put("text2", "1");
            }
            else{
                werte.put("text2", "0");
            }
            if (cb22.isChecked() == true){
                werte.put("text3", "1");
            }
            else{
                werte.put("text3", "0");
            }
            if (cb23.isChecked() == true){
                werte.put("text4", "1");
            }
            else{
                werte.put("text4", "0");
            }
            if (cb24.isChecked() == true){
                werte.put("text5", "1");
            }
            else{
                werte.put("text5", "0");
            }
            // Same update-or-insert choice for group 2, driven by lID_Cursor2.
            if ((lID_Cursor2 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor2)});
            }
            else {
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
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "3");
            // Group 3 writes its four text fields into text1 to text4; text5 keeps the "" default.
            werte.put("text1", et31.getText().toString());
            et31.setSelection(et31.length());
            werte.put("text2", et32.getText().toString());
            werte.put("text3", et33.getText().toString());
            werte.put("text4", et34.getText().toString());
            // Same update-or-insert choice for group 3, driven by lID_Cursor3.
            if ((lID_Cursor3 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor3)});
            }
            else {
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
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "4");
            // Columns in the order onResume reads them: the two texts in text1 and text2, then the
            // boxes cb41 and cb42 in text3 and text4.
            werte.put("text1", et41.getText().toString());
            et41.setSelection(et41.length());
            werte.put("text2", et42.getText().toString());
            if (cb41.isChecked() == true){
                werte.put("text3", "1");
            }
            else{
                werte.put("text3", "0");
            }
            if (cb42.isChecked() == true){
                werte.put("text4", "1");
            }
            else{
                werte.put("text4", "0");
            }
            if ((lID_Cursor4 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor4)});
            }
            else {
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
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "5");
            // Group 5 mirrors its load: cb51 to cb55 go to text1 to text5 and cb56 to cb58 to
            // data1 to data3, while data4 and data5 stay "0".
            if (cb51.isChecked() == true){
                werte.put("text1", "1");
            }
            else{
                werte.put("text1", "0");
            }
            if (cb52.isChecked() == true){
                werte.put("text2", "1");
            }
            else{
                werte.put("text2", "0");
            }
            if (cb53.isChecked() == true){
                werte.put("text3", "1");
            }
            else{
                werte.put("text3", "0");
            }
            if (cb54.isChecked() == true){
                werte.put("text4", "1");
            }
            else{
                werte.put("text4", "0");
            }
            if (cb55.isChecked() == true){
                werte.put("text5", "1");
            }
            else{
                werte.put("text5", "0");
            }
            if (cb56.isChecked() == true){
                werte.put("data1", "1");
            }
            else{
                werte.put("data1", "0");
            }
            if (cb57.isChecked() == true){
                werte.put("data2", "1");
            }
            else{
                werte.put("data2", "0");
            }
            if (cb58.isChecked() == true){
                werte.put("data3", "1");
            }
            else{
                werte.put("data3", "0");
            }
            // Same update-or-insert choice for group 5, driven by lID_Cursor5.
            if ((lID_Cursor5 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor5)});
            }
            else {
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
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "6");
            // Group 6 writes its ten boxes in load order, cb61 to cb65 into text1 to text5 and
            // cb66 to cb610 into data1 to data5.
            if (cb61.isChecked() == true){
                werte.put("text1", "1");
            }
            else{
                werte.put("text1", "0");
            }
            if (cb62.isChecked() == true){
                werte.put("text2", "1");
            }
            else{
                werte.put("text2", "0");
            }
            if (cb63.isChecked() == true){
                werte.put("text3", "1");
            }
            else{
                werte.put("text3", "0");
            }
            if (cb64.isChecked() == true){
                werte.put("text4", "1");
            }
            else{
                werte.put("text4", "0");
            }
            if (cb65.isChecked() == true){
                werte.put("text5", "1");
            }
            else{
                werte.put("text5", "0");
            }
            if (cb66.isChecked() == true){
                werte.put("data1", "1");
            }
            else{
                werte.put("data1", "0");
            }
            if (cb67.isChecked() == true){
                werte.put("data2", "1");
            }
            else{
                werte.put("data2", "0");
            }
            if (cb68.isChecked() == true){
                werte.put("data3", "1");
            }
            else{
                werte.put("data3", "0");
            }
            if (cb69.isChecked() == true){
                werte.put("data4", "1");
            }
            else{
                werte.put("data4", "0");
            }
            if (cb610.isChecked() == true){
                werte.put("data5", "1");
            }
            else{
                werte.put("data5", "0");
            }
            // Same update-or-insert choice for group 6, driven by lID_Cursor6.
            if ((lID_Cursor6 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor6)});
            }
            else {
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
            werte.put("typ_id1", "8");
            werte.put("typ_id2", "7");
            // Only text1 carries form data for group 7; all other columns keep their defaults.
            werte.put("text1", et71.getText().toString());
            et71.setSelection(et71.length());
            // Same update-or-insert choice for group 7, driven by lID_Cursor7.
            if ((lID_Cursor7 != 0)) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor7)});
            }
            else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }
            // Confirms the save once, after all seven groups have been written.
            Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
            // Reloading is what stores the _id of rows just inserted; without it the ids would
            // stay 0 and the next save would insert a second copy of each new group.
            onResume();
        }

        // This check runs independently of the save check above; each click matches only one of
        // the two buttons.
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // The dialog opens only when a group 1 row was loaded; if it was not, the delete
            // button does nothing, even when other groups have rows.
            if (lID_Cursor1 != 0){
                // The dialog is a final local variable so both button callbacks can close it.
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.frage_0));
                alertDialog.setMessage(getString(R.string.frage_4));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes every row with typ_id1 = 8 for the patient, covering all
                                // seven groups in one statement regardless of which ids were
                                // loaded.
                                StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[]{"8", Long.toString(StartActivity.lID_Patient)});
                                // All ids go back to 0 so a later save inserts new rows instead of
                                // updating deleted ones.
                                lID_Cursor1 = 0;
                                lID_Cursor2 = 0;
                                lID_Cursor3 = 0;
                                lID_Cursor4 = 0;
                                lID_Cursor5 = 0;
                                lID_Cursor6 = 0;
                                lID_Cursor7 = 0;
                                alertDialog.cancel();
                                // Tells the menu fragment to show the fragment index held in
                                // StartActivity.iLetztesFragment again after the deletion.
                                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                                // onResume reloads the form. Since no rows exist anymore, the
                                // fields are cleared.
                                onResume();
                            }
                        });
                // The cancel button changes no data, but its reload still replaces unsaved edits
                // with the stored values.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                                onResume();
                            }
                        });
                // show is called only after both buttons are configured; the delete itself happens
                // later in the positive callback, not here.
                alertDialog.show();
            }
        }

    }

}
