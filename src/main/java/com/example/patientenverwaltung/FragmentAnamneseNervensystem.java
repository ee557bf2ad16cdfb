/*
 * Shows a patient's nervous-system anamnesis as a form of 32 checkboxes and three text fields,
 * split into seven groups, and stores each group as one row of the "anamnese" table. Each row is
 * keyed by the current patient id, typ_id1 "9" and a group number typ_id2 from "1" to "7".
 * onCreateView binds the widgets into static fields. onResume clears and disables the form, then,
 * when StartActivity.lID_Patient is nonzero, enables it and loads each group's row, remembering
 * its _id. The save button writes every group back, updating rows whose _id is known and inserting
 * the others; the delete button, after a confirmation dialog, removes all typ_id1 "9" rows of the
 * patient.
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
 * The fragment is itself the click listener for both buttons, so onClick tells them apart by
 * comparing the clicked view with the views looked up by id.
 */
public class FragmentAnamneseNervensystem extends Fragment implements
        View.OnClickListener {

    /**
     * Callback contract through which updateDetail hands an int to the object held in listener.
     */
    public interface OnItemSelectedListener {
        public void onFragmentAnamneseNervensystemItemSelectedListener(int i);
    }

    /**
     * Receiver used by updateDetail, which dereferences it without a null check, so it must be set
     * before that call.
     */
    private OnItemSelectedListener listener;

    /**
     * Root view inflated in onCreateView; onClick looks the buttons up in it to identify which one
     * was clicked.
     */
    private View view;

    /**
     * Save (but1) and delete (but2) buttons. Like every widget field here they are static, so they
     * refer to the most recently created view of any instance of this fragment.
     */
    private static Button but1, but2;
    /**
     * _id of the loaded group-1 row, or 0 when no row was found; nonzero makes a save update that
     * row instead of inserting, and enables the delete dialog. lID_Cursor2 to lID_Cursor7 play the
     * same role for groups 2 to 7; onResume and the delete confirmation reset all seven to 0.
     */
    private static long lID_Cursor1;
    private static long lID_Cursor2;
    private static long lID_Cursor3;
    private static long lID_Cursor4;
    private static long lID_Cursor5;
    private static long lID_Cursor6;
    private static long lID_Cursor7;

    /**
     * Checkboxes named cbGN, where G is the group (the typ_id2 value) and N the position in it;
     * each is stored as "1" when checked and "0" otherwise in a text or data column of its group's
     * row.
     */
    private static CheckBox cb11, cb12, cb13, cb14;
    private static CheckBox cb21, cb22, cb23, cb24, cb25;
    private static CheckBox cb31, cb32, cb33, cb34, cb35, cb36, cb37;
    private static CheckBox cb41, cb42, cb43, cb44;
    private static CheckBox cb51, cb52, cb53, cb54, cb55;
    private static CheckBox cb61, cb62, cb63, cb64, cb65, cb66, cb67;

    /**
     * Free-text fields: et11 and et12 belong to group 1 (text1 and text2), et71 is the only field
     * of group 7 (text1).
     */
    private static EditText et11, et12, et71;

    /**
     * The platform recreates fragments through a public no-argument constructor, so this one has
     * to stay public and parameterless.
     */
    public FragmentAnamneseNervensystem() {
        // Standard Konstruktor
    }

    /**
     * Only delegates to the base class; no state is restored from savedInstanceState, since
     * onResume reloads everything from the database.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without attaching it to container, because the framework attaches the
     * returned view, and binds all widgets to the static fields. No data is loaded here; onResume,
     * which runs afterwards, fills the form.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.anamnese_nervensystem, container,
                false);

        // Both buttons start with black text on a tinted background, pale green for save and pale
        // red for delete; onResume repaints them white on white while disabled and restores these
        // colours when a patient is selected.
        but1 = (Button) view.findViewById(R.id.b_speichern);
        but1.setOnClickListener(this);
        but1.setTextColor(Color.rgb(0, 0, 0));
        but1.setBackgroundColor(Color.rgb(238, 255, 238));
        but2 = (Button) view.findViewById(R.id.b_loeschen);
        but2.setOnClickListener(this);
        but2.setTextColor(Color.rgb(0, 0, 0));
        but2.setBackgroundColor(Color.rgb(255, 238, 238));

        // Group 1: three checkboxes, cb14, and the two text fields et11 and et12.
        cb11 = (CheckBox) view.findViewById(R.id.cb_nt1);
        cb12 = (CheckBox) view.findViewById(R.id.cb_nt2);
        cb13 = (CheckBox) view.findViewById(R.id.cb_nt3);
        cb14 = (CheckBox) view.findViewById(R.id.cb_nom);
        et11 = (EditText) view.findViewById(R.id.et_nt);
        et12 = (EditText) view.findViewById(R.id.et_nom);
        cb21 = (CheckBox) view.findViewById(R.id.cb_parese_rechts);
        cb22 = (CheckBox) view.findViewById(R.id.cb_parese_links);
        cb23 = (CheckBox) view.findViewById(R.id.cb_zentral);
        cb24 = (CheckBox) view.findViewById(R.id.cb_peripher);
        cb25 = (CheckBox) view.findViewById(R.id.cb_chvostek);
        cb31 = (CheckBox) view.findViewById(R.id.cb_psr);
        cb32 = (CheckBox) view.findViewById(R.id.cb_rpr);
        cb33 = (CheckBox) view.findViewById(R.id.cb_upr);
        cb34 = (CheckBox) view.findViewById(R.id.cb_br);
        cb35 = (CheckBox) view.findViewById(R.id.cb_bl);
        cb36 = (CheckBox) view.findViewById(R.id.cb_asr);
        cb37 = (CheckBox) view.findViewById(R.id.cb_bdr);
        cb41 = (CheckBox) view.findViewById(R.id.cb_lzr);
        cb42 = (CheckBox) view.findViewById(R.id.cb_lzl);
        cb43 = (CheckBox) view.findViewById(R.id.cb_nidr);
        cb44 = (CheckBox) view.findViewById(R.id.cb_nidl);

        // Group 5: five checkboxes.
        cb51 = (CheckBox) view.findViewById(R.id.cb_romberg);
        cb52 = (CheckBox) view.findViewById(R.id.cb_ziel_blind);
        cb53 = (CheckBox) view.findViewById(R.id.cb_sprachstoerung);
        cb54 = (CheckBox) view.findViewById(R.id.cb_fnv);
        cb55 = (CheckBox) view.findViewById(R.id.cb_khv);

        // Group 6: seven checkboxes, stored like group 3.
        cb61 = (CheckBox) view.findViewById(R.id.cb_glanzauge);
        cb62 = (CheckBox) view.findViewById(R.id.cb_schweisse);
        cb63 = (CheckBox) view.findViewById(R.id.cb_hand);
        cb64 = (CheckBox) view.findViewById(R.id.cb_koerper);
        cb65 = (CheckBox) view.findViewById(R.id.cb_dermographismus);
        cb66 = (CheckBox) view.findViewById(R.id.cb_kuehle_akren);
        cb67 = (CheckBox) view.findViewById(R.id.cb_lidflattern);

        // The single free-text field of group 7.
        et71 = (EditText) view.findViewById(R.id.et_sonstiges);

        return view;
    }

    /**
     * Rebuilds the form state from scratch on every call, both from the lifecycle and from onClick
     * after a save or a dialog choice. Order matters: ids, text and checkboxes are cleared and
     * everything disabled first, so a patient without stored rows, or no patient at all, never
     * shows the previous patient's values.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();

        // A group whose query below finds no row keeps 0 here and is inserted on the next save.
        lID_Cursor1 = 0;
        lID_Cursor2 = 0;
        lID_Cursor3 = 0;
        lID_Cursor4 = 0;
        lID_Cursor5 = 0;
        lID_Cursor6 = 0;
        lID_Cursor7 = 0;
        et11.setText("");
        et12.setText("");
        et71.setText("");
        cb11.setChecked(false);
        cb12.setChecked(false);
        cb13.setChecked(false);
        cb14.setChecked(false);
        cb21.setChecked(false);
        cb22.setChecked(false);
        cb23.setChecked(false);
        cb24.setChecked(false);
        cb25.setChecked(false);
        cb31.setChecked(false);
        cb32.setChecked(false);
        cb33.setChecked(false);
        cb34.setChecked(false);
        cb35.setChecked(false);
        cb36.setChecked(false);
        cb37.setChecked(false);
        cb41.setChecked(false);
        cb42.setChecked(false);
        cb43.setChecked(false);
        cb44.setChecked(false);
        cb51.setChecked(false);
        cb52.setChecked(false);
        cb53.setChecked(false);
        cb54.setChecked(false);
        cb55.setChecked(false);
        cb61.setChecked(false);
        cb62.setChecked(false);
        cb63.setChecked(false);
        cb64.setChecked(false);
        cb65.setChecked(false);
        cb66.setChecked(false);
        cb67.setChecked(false);

        // Disabled look: white text on a white background.
        but1.setEnabled(false);
        but1.setTextColor(Color.rgb(255, 255, 255));
        but1.setBackgroundColor(Color.rgb(255, 255, 255));
        but2.setEnabled(false);
        but2.setTextColor(Color.rgb(255, 255, 255));
        but2.setBackgroundColor(Color.rgb(255, 255, 255));

        // Every input is disabled before the patient check; only the branch below enables them
        // again.
        cb11.setEnabled(false);
        cb12.setEnabled(false);
        cb13.setEnabled(false);
        cb14.setEnabled(false);
        et11.setEnabled(false);
        et12.setEnabled(false);
        cb21.setEnabled(false);
        cb22.setEnabled(false);
        cb23.setEnabled(false);
        cb24.setEnabled(false);
        cb25.setEnabled(false);
        cb31.setEnabled(false);
        cb32.setEnabled(false);
        cb33.setEnabled(false);
        cb34.setEnabled(false);
        cb35.setEnabled(false);
        cb36.setEnabled(false);
        cb37.setEnabled(false);
        cb41.setEnabled(false);
        cb42.setEnabled(false);
        cb43.setEnabled(false);
        cb44.setEnabled(false);
        cb51.setEnabled(false);
        cb52.setEnabled(false);
        cb53.setEnabled(false);
        cb54.setEnabled(false);
        cb55.setEnabled(false);
        cb61.setEnabled(false);
        cb62.setEnabled(false);
        cb63.setEnabled(false);
        cb64.setEnabled(false);
        cb65.setEnabled(false);
        cb66.setEnabled(false);
        cb67.setEnabled(false);
        et71.setEnabled(false);

        // A patient id of 0 means no patient is selected; the form then stays cleared and disabled
        // and no query runs.
        if (StartActivity.lID_Patient != 0) {

            // Restores the enabled colours first set in onCreateView.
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
            et11.setEnabled(true);
            et12.setEnabled(true);
            cb21.setEnabled(true);
            cb22.setEnabled(true);
            cb23.setEnabled(true);
            cb24.setEnabled(true);
            cb25.setEnabled(true);
            cb31.setEnabled(true);
            cb32.setEnabled(true);
            cb33.setEnabled(true);
            cb34.setEnabled(true);
            cb35.setEnabled(true);
            cb36.setEnabled(true);
            cb37.setEnabled(true);
            cb41.setEnabled(true);
            cb42.setEnabled(true);
            cb43.setEnabled(true);
            cb44.setEnabled(true);
            cb51.setEnabled(true);
            cb52.setEnabled(true);
            cb53.setEnabled(true);
            cb54.setEnabled(true);
            cb55.setEnabled(true);
            cb61.setEnabled(true);
            cb62.setEnabled(true);
            cb63.setEnabled(true);
            cb64.setEnabled(true);
            cb65.setEnabled(true);
            cb66.setEnabled(true);
            cb67.setEnabled(true);
            et71.setEnabled(true);

            // All seven queries below select the same 14 columns, so the indices are fixed: 0 is
            // _id, 4 to 8 are text1 to text5, 9 to 13 are data1 to data5. Only the first row of
            // each result is read; the distinct flag cannot merge rows that differ in _id.
            Cursor c;

            // Group 1: pat_id equal to the current patient, typ_id1 "9", typ_id2 "1", all passed
            // as string selection arguments.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "1"}, null, null, null, null);
            // moveToFirst returns false on an empty result, which leaves the cleared defaults and
            // lID_Cursor1 at 0.
            if (c.moveToFirst()) {
                // Remembered so that the next save updates this row instead of inserting a second
                // one.
                lID_Cursor1 = c.getLong(0);
                et11.setText(c.getString(4));
                // Places the text cursor at the end of the loaded text.
                et11.setSelection(et11.length());
                et12.setText(c.getString(5));
                // Flags are saved as the strings "1" and "0"; SQLite converts them for getInt, and
                // NULL reads as 0, so anything but 1 leaves the box unchecked. Example: text3 =
                // "1" checks cb11, text3 = "0" leaves it unchecked.
                if (c.getInt(6) == 1) {
                    cb11.setChecked(true);
                } else {
                    cb11.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                    cb12.setChecked(true);
                } else {
                    cb12.setChecked(false);
                }
                if (c.getInt(8) == 1) {
                    cb13.setChecked(true);
                } else {
                    cb13.setChecked(false);
                }
                // data1 at index 9 holds cb14, matching the column the save branch writes it to.
                if (c.getInt(9) == 1) {
                    cb14.setChecked(true);
                } else {
                    cb14.setChecked(false);
                }
            }
            // Closed before c is reassigned to the next query's cursor.
            c.close();

            // Group 2: five flags in text1 to text5.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "2"}, null, null, null, null);
            if (c.moveToFirst()) {
                lID_Cursor2 = c.getLong(0);
                if (c.getInt(4) == 1) {
                    cb21.setChecked(true);
                } else {
                    cb21.setChecked(false);
                }
                if (c.getInt(5) == 1) {
                    cb22.setChecked(true);
                } else {
                    cb22.setChecked(false);
                }
                if (c.getInt(6) == 1) {
                    cb23.setChecked(true);
                } else {
                    cb23.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                    cb24.setChecked(true);
                } else {
                    cb24.setChecked(false);
                }
                if (c.getInt(8) == 1) {
                    cb25.setChecked(true);
                } else {
                    cb25.setChecked(false);
                }
            }
            c.close();

            // Group 3: seven flags, text1 to text5 and then data1 and data2 at indices 9 and 10.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "3"}, null, null, null, null);
            if (c.moveToFirst()) {
                lID_Cursor3 = c.getLong(0);
                if (c.getInt(4) == 1) {
                    cb31.setChecked(true);
                } else {
                    cb31.setChecked(false);
                }
                if (c.getInt(5) == 1) {
                    cb32.setChecked(true);
                } else {
                    cb32.setChecked(false);
                }
                if (c.getInt(6) == 1) {
                    cb33.setChecked(true);
                } else {
                    cb33.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                    cb34.setChecked(true);
                } else {
                    cb34.setChecked(false);
                }
                if (c.getInt(8) == 1) {
                    cb35.setChecked(true);
                } else {
                    cb35.setChecked(false);
                }
                // Index 9 is data1, the column cb36 is saved to.
                if (c.getInt(9) == 1) {
                    cb36.setChecked(true);
                } else {
                    cb36.setChecked(false);
                }
                if (c.getInt(10) == 1) {
                    cb37.setChecked(true);
                } else {
                    cb37.setChecked(false);
                }
            }
            c.close();

            // Group 4: four flags in text1 to text4.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "4"}, null, null, null, null);
            if (c.moveToFirst()) {
                lID_Cursor4 = c.getLong(0);
                if (c.getInt(4) == 1) {
                    cb41.setChecked(true);
                } else {
                    cb41.setChecked(false);
                }
                if (c.getInt(5) == 1) {
                    cb42.setChecked(true);
                } else {
                    cb42.setChecked(false);
                }
                if (c.getInt(6) == 1) {
                    cb43.setChecked(true);
                } else {
                    cb43.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                    cb44.setChecked(true);
                } else {
                    cb44.setChecked(false);
                }
            }
            c.close();

            // Group 5: five flags in text1 to text5.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "5"}, null, null, null, null);
            if (c.moveToFirst()) {
                lID_Cursor5 = c.getLong(0);
                if (c.getInt(4) == 1) {
                    cb51.setChecked(true);
                } else {
                    cb51.setChecked(false);
                }
                if (c.getInt(5) == 1) {
                    cb52.setChecked(true);
                } else {
                    cb52.setChecked(false);
                }
                if (c.getInt(6) == 1) {
                    cb53.setChecked(true);
                } else {
                    cb53.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                    cb54.setChecked(true);
                } else {
                    cb54.setChecked(false);
                }
                if (c.getInt(8) == 1) {
                    cb55.setChecked(true);
                } else {
                    cb55.setChecked(false);
                }
            }
            c.close();

            // Group 6: same column layout as group 3, seven flags.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "6"}, null, null, null, null);
            if (c.moveToFirst()) {
                lID_Cursor6 = c.getLong(0);
                if (c.getInt(4) == 1) {
                    cb61.setChecked(true);
                } else {
                    cb61.setChecked(false);
                }
                if (c.getInt(5) == 1) {
                    cb62.setChecked(true);
                } else {
                    cb62.setChecked(false);
                }
                if (c.getInt(6) == 1) {
                    cb63.setChecked(true);
                } else {
                    cb63.setChecked(false);
                }
                if (c.getInt(7) == 1) {
                    cb64.setChecked(true);
                } else {
                    cb64.setChecked(false);
                }
                if (c.getInt(8) == 1) {
                    cb65.setChecked(true);
                } else {
                    cb65.setChecked(false);
                }
                if (c.getInt(9) == 1) {
                    cb66.setChecked(true);
                } else {
                    cb66.setChecked(false);
                }
                if (c.getInt(10) == 1) {
                    cb67.setChecked(true);
                } else {
                    cb67.setChecked(false);
                }
            }
            c.close();

            // Group 7: only text1 is read, into et71.
            c = StartActivity.dbConn
                    .query(true,
                            "anamnese",
                            new String[]{"_id", "pat_id", "typ_id1",
                                    "typ_id2", "text1", "text2", "text3",
                                    "text4", "text5", "data1", "data2",
                                    "data3", "data4", "data5"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{
                                    Long.toString(StartActivity.lID_Patient),
                                    "9", "7"}, null, null, null, null);
            if (c.moveToFirst()) {
                lID_Cursor7 = c.getLong(0);
                et71.setText(c.getString(4));
            }
            // The last cursor is closed here as well; nothing else holds it.
            c.close();

        }
    }

    /**
     * Only delegates; nothing is saved on pause. Input is written only by the save button, and the
     * next onResume reloads the stored values over any unsaved edits.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Factory that attaches an empty argument Bundle; the fragment reads no arguments and takes
     * the patient and the database from StartActivity.
     */
    public static FragmentAnamneseNervensystem newInstance() {

        Bundle init = new Bundle();

        FragmentAnamneseNervensystem fragment = new FragmentAnamneseNervensystem();
        fragment.setArguments(init);

        return fragment;

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Passes i unchanged to the listener; fails if listener is still null.
     */
    public void updateDetail(int i) {
        this.listener.onFragmentAnamneseNervensystemItemSelectedListener(i);
    }

    /**
     * Handles both buttons. The two checks are separate ifs rather than else-if, but one view
     * cannot match both ids, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        // View does not override equals, so this is an identity comparison with the view found
        // under the save button's id.
        if (v.equals(view.findViewById(R.id.b_speichern))) {

            // Each group is written with a fresh ContentValues that first puts defaults for all
            // ten text and data columns ("" and "0"), so columns a group does not use are
            // overwritten on update too; the later puts replace these defaults under the same
            // keys.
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
            // pat_id, typ_id1 and typ_id2 are written on every save, so an inserted row matches
            // the onResume query with the same three values.
            werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "1");
            // Group 1 mapping, mirrored by onResume: et11 to text1, et12 to text2, cb11 to cb13 to
            // text3 to text5, cb14 to data1.
            werte.put("text1", et11.getText().toString());
            werte.put("text2", et12.getText().toString());
            // Checkbox state becomes the string "1" or "0", the form onResume reads back with
            // getInt.
            if (cb11.isChecked()) {
                werte.put("text3", "1");
            } else {
                werte.put("text3", "0");
            }
            if (cb12.isChecked()) {
                werte.put("text4", "1");
            } else {
                werte.put("text4", "0");
            }
            if (cb13.isChecked()) {
                werte.put("text5", "1");
            } else {
                werte.put("text5", "0");
            }
            // cb14 goes to data1 because text1 to text5 are already taken by this group.
            if (cb14.isChecked()) {
                werte.put("data1", "1");
            } else {
                werte.put("data1", "0");
            }

            // Update by the remembered _id if a row was loaded, otherwise insert; the new _id is
            // not kept here but read back by the onResume call at the end of the save.
            if (lID_Cursor1 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor1)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Group 2: cb21 to cb25 into text1 to text5. Example: with only cb22 checked the row
            // gets text1 "0", text2 "1", text3 to text5 "0" and data1 to data5 "0".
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
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "2");
            if (cb21.isChecked()) {
                werte.put("text1", "1");
            } else {
                werte.put("text1", "0");
            }
            if (cb22.isChecked()) {
                werte.put("text2", "1");
            } else {
                werte.put("text2", "0");
            }
            if (cb23.isChecked()) {
                werte.put("text3", "1");
            } else {
                werte.put("text3", "0");
            }
            if (cb24.isChecked()) {
                werte.put("text4", "1");
            } else {
                werte.put("text4", "0");
            }
            if (cb25.isChecked()) {
                werte.put("text5", "1");
            } else {
                werte.put("text5", "0");
            }

            // Same update-or-insert rule as for group 1, using the group-2 id.
            if (lID_Cursor2 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor2)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Group 3: cb31 to cb35 into text1 to text5, cb36 into data1, cb37 into data2.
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
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "3");
            if (cb31.isChecked()) {
                werte.put("text1", "1");
            } else {
                werte.put("text1", "0");
            }
            if (cb32.isChecked()) {
                werte.put("text2", "1");
            } else {
                werte.put("text2", "0");
            }
            if (cb33.isChecked()) {
                werte.put("text3", "1");
            } else {
                werte.put("text3", "0");
            }
            if (cb34.isChecked()) {
                werte.put("text4", "1");
            } else {
                werte.put("text4", "0");
            }
            if (cb35.isChecked()) {
                werte.put("text5", "1");
            } else {
                werte.put("text5", "0");
            }
            if (cb36.isChecked()) {
                werte.put("data1", "1");
            } else {
                werte.put("data1", "0");
            }
            if (cb37.isChecked()) {
                werte.put("data2", "1");
            } else {
                werte.put("data2", "0");
            }

            // Same update-or-insert rule, using the group-3 id.
            if (lID_Cursor3 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor3)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Group 4: cb41 to cb44 into text1 to text4; text5 keeps its default "".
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
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "4");
            if (cb41.isChecked()) {
                werte.put("text1", "1");
            } else {
                werte.put("text1", "0");
            }
            if (cb42.isChecked()) {
                werte.put("text2", "1");
            } else {
                werte.put("text2", "0");
            }
            if (cb43.isChecked()) {
                werte.put("text3", "1");
            } else {
                werte.put("text3", "0");
            }
            if (cb44.isChecked()) {
                werte.put("text4", "1");
            } else {
                werte.put("text4", "0");
            }

            if (lID_Cursor4 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor4)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Group 5: cb51 to cb55 into text1 to text5.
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
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "5");
            if (cb51.isChecked()) {
                werte.put("text1", "1");
            } else {
                werte.put("text1", "0");
            }
            if (cb52.isChecked()) {
                werte.put("text2", "1");
            } else {
                werte.put("text2", "0");
            }
            if (cb53.isChecked()) {
                werte.put("text3", "1");
            } else {
                werte.put("text3", "0");
            }
            if (cb54.isChecked()) {
                werte.put("text4", "1");
            } else {
                werte.put("text4", "0");
            }
            if (cb55.isChecked()) {
                werte.put("text5", "1");
            } else {
                werte.put("text5", "0");
            }

            if (lID_Cursor5 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor5)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Group 6: same mapping as group 3, with cb61 to cb67.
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
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "6");
            if (cb61.isChecked()) {
                werte.put("text1", "1");
            } else {
                werte.put("text1", "0");
            }
            if (cb62.isChecked()) {
                werte.put("text2", "1");
            } else {
                werte.put("text2", "0");
            }
            if (cb63.isChecked()) {
                werte.put("text3", "1");
            } else {
                werte.put("text3", "0");
            }
            if (cb64.isChecked()) {
                werte.put("text4", "1");
            } else {
                werte.put("text4", "0");
            }
            if (cb65.isChecked()) {
                werte.put("text5", "1");
            } else {
                werte.put("text5", "0");
            }
            if (cb66.isChecked()) {
                werte.put("data1", "1");
            } else {
                werte.put("data1", "0");
            }
            if (cb67.isChecked()) {
                werte.put("data2", "1");
            } else {
                werte.put("data2", "0");
            }

            if (lID_Cursor6 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor6)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Group 7: only et71 goes into text1; every other column keeps its default.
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
            werte.put("typ_id1", "9");
            werte.put("typ_id2", "7");
            werte.put("text1", et71.getText().toString());

            // Same update-or-insert rule, using the group-7 id.
            if (lID_Cursor7 != 0) {
                StartActivity.dbConn.update(
                        "anamnese",
                        werte,
                        "_id = ?",
                        new String[]{Long
                                .toString(lID_Cursor7)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }

            // Confirms the save, then onResume reloads all seven groups, which picks up the _id
            // values of rows inserted above so the next save updates them instead of inserting
            // again.
            Toast.makeText(getActivity(), getString(R.string.toast_1),
                    Toast.LENGTH_SHORT).show();
            // onResume is called directly, outside the lifecycle, which also runs super.onResume
            // again.
            onResume();
        }
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // The dialog appears only when a group-1 row was loaded; otherwise the click has no
            // effect.
            if (lID_Cursor1 != 0) {

                // Declared final so the button listeners below can cancel it.
                final AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity()).create();
                alertDialog.setTitle(getString(R.string.frage_0));
                alertDialog.setMessage(getString(R.string.frage_4));
                // Positive button: performs the delete.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Removes every row of this patient with typ_id1 "9", so all seven
                                // groups go at once, whatever ids were loaded.
                                StartActivity.dbConn.delete(
                                        "anamnese",
                                        "typ_id1 = ? AND pat_id = ?",
                                        new String[]{"9", Long.toString(
                                                StartActivity.lID_Patient)});

                                // Clears the remembered ids so the next save inserts fresh rows.
                                lID_Cursor1 = 0;
                                lID_Cursor2 = 0;
                                lID_Cursor3 = 0;
                                lID_Cursor4 = 0;
                                lID_Cursor5 = 0;
                                lID_Cursor6 = 0;
                                lID_Cursor7 = 0;
                                alertDialog.cancel();
                                // Notifies StartActivity.menueFragment with the index held in
                                // StartActivity.iLetztesFragment before the form is reloaded.
                                StartActivity.menueFragment
                                        .updateDetail(StartActivity.iLetztesFragment);
                                // Reloads with no stored rows, so the form ends up empty but still
                                // enabled for the selected patient.
                                onResume();
                            }
                        });
                // Negative button: closes the dialog without deleting.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        getString(R.string.button_abbruch),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The reload discards any unsaved edits and shows the stored
                                // values again.
                                alertDialog.cancel();
                                onResume();
                            }
                        });
                // show returns at once; the delete runs later in the positive listener, not during
                // this onClick call.
                alertDialog.show();
            }
        }
    }
}
