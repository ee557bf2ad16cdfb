/*
 * Shows, saves and deletes the general anamnesis of the selected patient as ten rows of the
 * anamnese table, each found by pat_id, typ_id1 = 3 and a section number typ_id2 from 1 to 10.
 * onCreateView binds the widgets to static fields. onResume clears them and enables them only when
 * StartActivity's lID_Patient is non-zero, then loads each section's row and keeps its _id in
 * lID_Cursor1 to lID_Cursor10. onClick writes every section back, updating a row whose _id is
 * known and inserting otherwise, then calls onResume so new ids are picked up; its delete path
 * removes every typ_id1 = 3 row of the patient after a confirmation dialog. Checkbox states go as
 * "1" or "0" into the generic text and data columns, so the column order used when loading must
 * match the one used when saving.
 */
package com.example.patientenverwaltung;

import static com.example.patientenverwaltung.StartActivity.dbConn;
import static com.example.patientenverwaltung.StartActivity.iLetztesFragment;
import static com.example.patientenverwaltung.StartActivity.lID_Patient;
import static com.example.patientenverwaltung.StartActivity.menueFragment;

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

/**
 * Die Klasse FragmentAnamneseAllgemein stellt das Fragment zur Eingabe der allgemeinen Anamnese dar.
 */

public class FragmentAnamneseAllgemein extends Fragment implements View.OnClickListener {
    // Daten-Tabelle______________________________________________________________________________
    private static Button but1;
    /**
     * but1 saves and but2 deletes; both are static, so they are shared by all instances and point
     * to the widgets of the view inflated last.
     */
    private static Button but2;
    /**
     * Section 1 spinner; its selected position, not its text, is stored in text1 and restored with
     * setSelection, so reordering the resource array changes the meaning of rows already stored.
     */
    private static Spinner sp11;
    /**
     * Built from a string array resource in onCreateView; the order of its items defines the
     * stored position values.
     */
    private static ArrayAdapter arrayAdapterKonstitution;
    /**
     * Free text of section 1, stored in text2 next to the spinner position in text1.
     */
    private static EditText et11;
    /**
     * cb21 to cb26 belong to section 2 and are stored in text1 to text5 and data1, in that order.
     */
    private static CheckBox cb21;
    private static CheckBox cb22;
    private static CheckBox cb23;
    private static CheckBox cb24;
    private static CheckBox cb25;
    private static CheckBox cb26;
    /**
     * cb31 to cb38 belong to section 3, the only section with eight boxes; they fill text1 to
     * text5 and data1 to data3.
     */
    private static CheckBox cb31;
    private static CheckBox cb32;
    private static CheckBox cb33;
    private static CheckBox cb34;
    private static CheckBox cb35;
    private static CheckBox cb36;
    private static CheckBox cb37;
    private static CheckBox cb38;
    /**
     * cb41 to cb46 (section 4), cb51 to cb56 (section 5) and cb61 to cb66 (section 6) each use
     * text1 to text5 and data1, like section 2.
     */
    private static CheckBox cb41;
    private static CheckBox cb42;
    private static CheckBox cb43;
    private static CheckBox cb44;
    private static CheckBox cb45;
    private static CheckBox cb46;
    private static CheckBox cb51;
    private static CheckBox cb52;
    private static CheckBox cb53;
    private static CheckBox cb54;
    private static CheckBox cb55;
    private static CheckBox cb56;
    private static CheckBox cb61;
    private static CheckBox cb62;
    private static CheckBox cb63;
    private static CheckBox cb64;
    private static CheckBox cb65;
    private static CheckBox cb66;
    /**
     * In sections 7, 8 and 9 the free text field takes text1, so their boxes start one column
     * later, at text2.
     */
    private static CheckBox cb71;
    private static CheckBox cb72;
    private static CheckBox cb73;
    private static CheckBox cb74;
    private static CheckBox cb75;
    /**
     * Free text of section 7; five boxes plus this field fill text1 to data1.
     */
    private static EditText et71;
    private static CheckBox cb81;
    private static CheckBox cb82;
    private static CheckBox cb83;
    private static CheckBox cb84;
    private static CheckBox cb85;
    private static EditText et81;
    /**
     * Section 9 has six boxes after its text field, so cb96 ends up in data2.
     */
    private static CheckBox cb91;
    private static CheckBox cb92;
    private static CheckBox cb93;
    private static CheckBox cb94;
    private static CheckBox cb95;
    private static CheckBox cb96;
    private static EditText et91;
    /**
     * Section 10 consists of this text field alone, stored in text1.
     */
    private static EditText et101;
    /**
     * Row ids of sections 1 to 10 in the anamnese table, with 0 meaning no row was loaded; onClick
     * updates by a non-zero id and inserts otherwise, and lID_Cursor1 also decides whether the
     * delete dialog is offered.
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

    // Empfänger für die Auswahl-Meldungen________________________________________________________
    private OnItemSelectedListener listener;

    // Odject-Variable für das Fragment___________________________________________________________
    private View view;

    /**
     * Die Methode onCreate() ist die Standard-Methode für die Erzeugung des Fragments.
     *
     * @param savedInstanceState (Typ "Bundle", enthält vorübergehende Fragmentdaten, die auch nach einer
     *                           Laufzeitänderung noch verfügbar sind - dient hier nicht zur Benutzung,
     *                           sondern ist bei dem Ersterzeugen automatisch null, bei Laufzeitänderung
     *                           hingegen liegen die Daten damit zur Verfügung)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, looks up every widget into the static fields and gives both buttons
     * this fragment as click listener; no data is read here, because onResume, which the lifecycle
     * runs after onCreateView, does the loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.anamnese_allgemein, container, false);

        // Button Speichern__
        but1 = (Button) view.findViewById(R.id.b_speichern);
        // One listener serves both buttons; onClick tells them apart by comparing with the view
        // found under each id.
        but1.setOnClickListener(this);
        but1.setTextColor(Color.rgb(0, 0, 0));
        // Black text on light green marks the save button; onResume overrides these colours
        // depending on whether a patient is selected.
        but1.setBackgroundColor(Color.rgb(238, 255, 238));

        // Button Löschen__
        but2 = (Button) view.findViewById(R.id.b_loeschen);
        but2.setOnClickListener(this);
        but2.setTextColor(Color.rgb(0, 0, 0));
        // Black text on light red marks the delete button, with the same override in onResume.
        but2.setBackgroundColor(Color.rgb(255, 238, 238));

        // SPINNER
        sp11 = (Spinner) view.findViewById(R.id.sp_konstitution);
        // No drop-down resource is set, so ArrayAdapter uses simple_spinner_item for the open list
        // as well.
        arrayAdapterKonstitution = ArrayAdapter.createFromResource(getActivity(), R.array.array_anamnese_konstitution, android.R.layout.simple_spinner_item);
        sp11.setAdapter(arrayAdapterKonstitution);

        // EDIT TEXT
        et11 = (EditText) view.findViewById(R.id.et_konstitution);

        // CHECK BOXEN
        cb21 = (CheckBox) view.findViewById(R.id.cb_gut);
        cb22 = (CheckBox) view.findViewById(R.id.cb_reduziert);
        cb23 = (CheckBox) view.findViewById(R.id.cb_kachektisch);
        cb24 = (CheckBox) view.findViewById(R.id.cb_adipoes);
        cb25 = (CheckBox) view.findViewById(R.id.cb_vorgealtert);
        cb26 = (CheckBox) view.findViewById(R.id.cb_moribund);

        // Section 3 boxes; the column each one is saved to is fixed only by the order in onResume
        // and onClick, not by this lookup.
        cb31 = (CheckBox) view.findViewById(R.id.cb_klar);
        cb32 = (CheckBox) view.findViewById(R.id.cb_getruebt);
        cb33 = (CheckBox) view.findViewById(R.id.cb_sopor);
        cb34 = (CheckBox) view.findViewById(R.id.cb_unruhig);
        cb35 = (CheckBox) view.findViewById(R.id.cb_apathisch);
        cb36 = (CheckBox) view.findViewById(R.id.cb_desorientiert_zeit);
        cb37 = (CheckBox) view.findViewById(R.id.cb_desorientiert_ort);
        cb38 = (CheckBox) view.findViewById(R.id.cb_desorientiert_person);

        cb41 = (CheckBox) view.findViewById(R.id.cb_verwirrt);
        cb42 = (CheckBox) view.findViewById(R.id.cb_depressiv);
        cb43 = (CheckBox) view.findViewById(R.id.cb_euphorisch);
        cb44 = (CheckBox) view.findViewById(R.id.cb_empfindsam);
        cb45 = (CheckBox) view.findViewById(R.id.cb_verschlossen);
        cb46 = (CheckBox) view.findViewById(R.id.cb_debil);

        cb51 = (CheckBox) view.findViewById(R.id.cb_verlangsamt);
        cb52 = (CheckBox) view.findViewById(R.id.cb_hastig);
        cb53 = (CheckBox) view.findViewById(R.id.cb_ueberschiessend);
        cb54 = (CheckBox) view.findViewById(R.id.cb_starre_mimik);
        cb55 = (CheckBox) view.findViewById(R.id.cb_feiner_tremor);
        cb56 = (CheckBox) view.findViewById(R.id.cb_grober_tremor);

        // Section 6 boxes, read from indices 4 to 9 of their row like sections 2, 4 and 5.
        cb61 = (CheckBox) view.findViewById(R.id.cb_blass);
        cb62 = (CheckBox) view.findViewById(R.id.cb_zyanose);
        cb63 = (CheckBox) view.findViewById(R.id.cb_ikterus);
        cb64 = (CheckBox) view.findViewById(R.id.cb_geroetet);
        cb65 = (CheckBox) view.findViewById(R.id.cb_feucht);
        cb66 = (CheckBox) view.findViewById(R.id.cb_trocken);

        cb71 = (CheckBox) view.findViewById(R.id.cb_ex_ore);
        cb72 = (CheckBox) view.findViewById(R.id.cb_hepaticus);
        cb73 = (CheckBox) view.findViewById(R.id.cb_uraemicus);
        cb74 = (CheckBox) view.findViewById(R.id.cb_azeton);
        cb75 = (CheckBox) view.findViewById(R.id.cb_alcoholicus);
        // Section 7 text field, read from index 4 of its row before the five boxes.
        et71 = (EditText) view.findViewById(R.id.et_foetor);

        cb81 = (CheckBox) view.findViewById(R.id.cb_extremitaeten);
        cb82 = (CheckBox) view.findViewById(R.id.cb_bauchhaut);
        cb83 = (CheckBox) view.findViewById(R.id.cb_sakral);
        cb84 = (CheckBox) view.findViewById(R.id.cb_gesicht);
        cb85 = (CheckBox) view.findViewById(R.id.cb_induriert);
        et81 = (EditText) view.findViewById(R.id.et_oedeme);

        cb91 = (CheckBox) view.findViewById(R.id.cb_nuchal);
        cb92 = (CheckBox) view.findViewById(R.id.cb_submandibulaer);
        cb93 = (CheckBox) view.findViewById(R.id.cb_supraclaviculaer);
        cb94 = (CheckBox) view.findViewById(R.id.cb_virchow);
        cb95 = (CheckBox) view.findViewById(R.id.cb_axillaer);
        cb96 = (CheckBox) view.findViewById(R.id.cb_inguinal);
        et91 = (EditText) view.findViewById(R.id.et_lymphknoten);

        et101 = (EditText) view.findViewById(R.id.et_sonstiges);

        // Daten-Tabelle_______________________________________________________________________
        lID_Cursor1 = 0;
        // All ten ids start at 0, so a save before any row was loaded inserts instead of updating.
        lID_Cursor2 = 0;
        lID_Cursor3 = 0;
        lID_Cursor4 = 0;
        lID_Cursor5 = 0;
        lID_Cursor6 = 0;
        lID_Cursor7 = 0;
        lID_Cursor8 = 0;
        lID_Cursor9 = 0;
        lID_Cursor10 = 0;

        // The inflated view is also kept in the field view, where onClick looks the buttons up
        // again.
        return view;
    }

    /**
     * Reloads the whole form from the database whenever the fragment comes to the front, and also
     * after each save, delete or cancelled delete, since onClick and the dialog listeners call it
     * directly.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Ids are reset first, so a section with no stored row for the current patient is inserted
        // on the next save instead of overwriting a row under an id left from a previous patient.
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

        // All fields are cleared before loading, so a section without a stored row shows empty
        // values instead of those of a previously shown patient.
        sp11.setSelection(0);
        et11.setText("");
        et71.setText("");
        et81.setText("");
        et91.setText("");
        et101.setText("");
        // setUnchecked gets all 48 boxes; a box added to the layout must be added here too, or it
        // keeps its state when another patient is shown.
        setUnchecked(cb21, cb22, cb23, cb24, cb25, cb26, cb31, cb32, cb33, cb34, cb35, cb36, cb37, cb38,
                cb41, cb42, cb43, cb44, cb45, cb46, cb51, cb52, cb53, cb54, cb55, cb56, cb61, cb62, cb63,
                cb64, cb65, cb66, cb71, cb72, cb73, cb74, cb75, cb81, cb82, cb83, cb84, cb85, cb91, cb92,
                cb93, cb94, cb95, cb96);

        // Everything is disabled first and enabled again below only when a patient is selected;
        // white text on a white background makes the disabled buttons show as plain white areas.
        but1.setEnabled(false);
        but1.setTextColor(Color.rgb(255, 255, 255));
        but1.setBackgroundColor(Color.rgb(255, 255, 255));

        but2.setEnabled(false);
        but2.setTextColor(Color.rgb(255, 255, 255));
        but2.setBackgroundColor(Color.rgb(255, 255, 255));

        // Each input is disabled one by one; a widget added to the layout needs a line here and a
        // matching one in the enabling block below.
        sp11.setEnabled(false);
        et11.setEnabled(false);
        cb21.setEnabled(false);
        cb22.setEnabled(false);
        cb23.setEnabled(false);
        cb24.setEnabled(false);
        cb25.setEnabled(false);
        cb26.setEnabled(false);
        cb31.setEnabled(false);
        cb32.setEnabled(false);
        cb33.setEnabled(false);
        cb34.setEnabled(false);
        cb35.setEnabled(false);
        cb36.setEnabled(false);
        cb37.setEnabled(false);
        cb38.setEnabled(false);
        cb41.setEnabled(false);
        cb42.setEnabled(false);
        cb43.setEnabled(false);
        cb44.setEnabled(false);
        cb45.setEnabled(false);
        cb46.setEnabled(false);
        cb51.setEnabled(false);
        cb52.setEnabled(false);
        cb53.setEnabled(false);
        cb54.setEnabled(false);
        cb55.setEnabled(false);
        cb56.setEnabled(false);
        cb61.setEnabled(false);
        cb62.setEnabled(false);
        cb63.setEnabled(false);
        cb64.setEnabled(false);
        cb65.setEnabled(false);
        cb66.setEnabled(false);
        cb71.setEnabled(false);
        cb72.setEnabled(false);
        cb73.setEnabled(false);
        cb74.setEnabled(false);
        cb75.setEnabled(false);
        et71.setEnabled(false);
        cb81.setEnabled(false);
        cb82.setEnabled(false);
        cb83.setEnabled(false);
        cb84.setEnabled(false);
        cb85.setEnabled(false);
        et81.setEnabled(false);
        cb91.setEnabled(false);
        cb92.setEnabled(false);
        cb93.setEnabled(false);
        cb94.setEnabled(false);
        cb95.setEnabled(false);
        cb96.setEnabled(false);
        et91.setEnabled(false);
        et101.setEnabled(false);

        // An lID_Patient of 0 means no patient is selected; the form then stays empty and disabled
        // and no query runs.
        if (lID_Patient != 0) {
            // Restores the colours set in onCreateView for an active save button.
            but1.setTextColor(Color.rgb(0, 0, 0));
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            but1.setEnabled(true);

            but2.setTextColor(Color.rgb(0, 0, 0));
            but2.setBackgroundColor(Color.rgb(255, 238, 238));
            but2.setEnabled(true);

            // Mirror of the disabling block above; both must name the same widgets.
            sp11.setEnabled(true);
            et11.setEnabled(true);
            cb21.setEnabled(true);
            cb22.setEnabled(true);
            cb23.setEnabled(true);
            cb24.setEnabled(true);
            cb25.setEnabled(true);
            cb26.setEnabled(true);
            cb31.setEnabled(true);
            cb32.setEnabled(true);
            cb33.setEnabled(true);
            cb34.setEnabled(true);
            cb35.setEnabled(true);
            cb36.setEnabled(true);
            cb37.setEnabled(true);
            cb38.setEnabled(true);
            cb41.setEnabled(true);
            cb42.setEnabled(true);
            cb43.setEnabled(true);
            cb44.setEnabled(true);
            cb45.setEnabled(true);
            cb46.setEnabled(true);
            cb51.setEnabled(true);
            cb52.setEnabled(true);
            cb53.setEnabled(true);
            cb54.setEnabled(true);
            cb55.setEnabled(true);
            cb56.setEnabled(true);
            cb61.setEnabled(true);
            cb62.setEnabled(true);
            cb63.setEnabled(true);
            cb64.setEnabled(true);
            cb65.setEnabled(true);
            cb66.setEnabled(true);
            cb71.setEnabled(true);
            cb72.setEnabled(true);
            cb73.setEnabled(true);
            cb74.setEnabled(true);
            cb75.setEnabled(true);
            et71.setEnabled(true);
            cb81.setEnabled(true);
            cb82.setEnabled(true);
            cb83.setEnabled(true);
            cb84.setEnabled(true);
            cb85.setEnabled(true);
            et81.setEnabled(true);
            cb91.setEnabled(true);
            cb92.setEnabled(true);
            cb93.setEnabled(true);
            cb94.setEnabled(true);
            cb95.setEnabled(true);
            cb96.setEnabled(true);
            et91.setEnabled(true);
            et101.setEnabled(true);

            // Daten-Tabelle___________________________________________________________________________
            Cursor c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2",
                            "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "1"}, null, null, null, null);
            // The query asks for distinct rows of this patient with typ_id1 3 and section 1; if
            // several match only the first is used, and if none matches lID_Cursor1 stays 0 and
            // the cleared fields keep their empty values.
            if(c.moveToFirst() == true) {
                lID_Cursor1 = c.getLong(0);

                // Index 4 is text1, which holds the spinner position written by onClick, for
                // example 2 when the third item was chosen; getInt reads it back as a number.
                sp11.setSelection(c.getInt(4));
                et11.setText(c.getString(5));
                // Places the text cursor after the loaded text so typing continues at its end.
                et11.setSelection(et11.length());
            }
            // Each cursor is closed before the variable is reused for the next section's query.
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "2"}, null, null, null, null);
            // Indices 4 to 9 are text1 to text5 and data1; a stored 1 checks a box, any other
            // value, including 0, leaves it unchecked.
            if(c.moveToFirst() == true) {
                lID_Cursor2 = c.getLong(0);

                if (c.getInt(4) == 1) { cb21.setChecked(true); } else { cb21.setChecked(false); }
                if (c.getInt(5) == 1) { cb22.setChecked(true); } else { cb22.setChecked(false); }
                if (c.getInt(6) == 1) { cb23.setChecked(true); } else { cb23.setChecked(false); }
                if (c.getInt(7) == 1) { cb24.setChecked(true); } else { cb24.setChecked(false); }
                if (c.getInt(8) == 1) { cb25.setChecked(true); } else { cb25.setChecked(false); }
                if (c.getInt(9) == 1) { cb26.setChecked(true); } else { cb26.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1", "data2", "data3"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(lID_Patient), "3", "3"},
                    null, null, null, null);
            // Section 3 reads eight values, indices 4 to 11, that is text1 to text5 and data1 to
            // data3.
            if(c.moveToFirst() == true) {
                lID_Cursor3 = c.getLong(0);

                if (c.getInt(4) == 1) { cb31.setChecked(true); } else { cb31.setChecked(false); }
                if (c.getInt(5) == 1) { cb32.setChecked(true); } else { cb32.setChecked(false); }
                if (c.getInt(6) == 1) { cb33.setChecked(true); } else { cb33.setChecked(false); }
                if (c.getInt(7) == 1) { cb34.setChecked(true); } else { cb34.setChecked(false); }
                if (c.getInt(8) == 1) { cb35.setChecked(true); } else { cb35.setChecked(false); }
                if (c.getInt(9) == 1) { cb36.setChecked(true); } else { cb36.setChecked(false); }
                if (c.getInt(10) == 1) { cb37.setChecked(true); } else { cb37.setChecked(false); }
                if (c.getInt(11) == 1) { cb38.setChecked(true); } else { cb38.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "4"}, null, null, null, null);
            // Section 4 maps indices 4 to 9 onto cb41 to cb46, same layout as section 2.
            if(c.moveToFirst() == true) {
                lID_Cursor4 = c.getLong(0);

                if (c.getInt(4) == 1) { cb41.setChecked(true); } else { cb41.setChecked(false); }
                if (c.getInt(5) == 1) { cb42.setChecked(true); } else { cb42.setChecked(false); }
                if (c.getInt(6) == 1) { cb43.setChecked(true); } else { cb43.setChecked(false); }
                if (c.getInt(7) == 1) { cb44.setChecked(true); } else { cb44.setChecked(false); }
                if (c.getInt(8) == 1) { cb45.setChecked(true); } else { cb45.setChecked(false); }
                if (c.getInt(9) == 1) { cb46.setChecked(true); } else { cb46.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "5"}, null, null, null, null);
            // Section 5 maps indices 4 to 9 onto cb51 to cb56.
            if(c.moveToFirst() == true) {
                lID_Cursor5 = c.getLong(0);

                if (c.getInt(4) == 1) { cb51.setChecked(true); } else { cb51.setChecked(false); }
                if (c.getInt(5) == 1) { cb52.setChecked(true); } else { cb52.setChecked(false); }
                if (c.getInt(6) == 1) { cb53.setChecked(true); } else { cb53.setChecked(false); }
                if (c.getInt(7) == 1) { cb54.setChecked(true); } else { cb54.setChecked(false); }
                if (c.getInt(8) == 1) { cb55.setChecked(true); } else { cb55.setChecked(false); }
                if (c.getInt(9) == 1) { cb56.setChecked(true); } else { cb56.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "6"}, null, null, null, null);
            // Section 6 maps indices 4 to 9 onto cb61 to cb66.
            if(c.moveToFirst() == true) {
                lID_Cursor6 = c.getLong(0);

                if (c.getInt(4) == 1) { cb61.setChecked(true); } else { cb61.setChecked(false); }
                if (c.getInt(5) == 1) { cb62.setChecked(true); } else { cb62.setChecked(false); }
                if (c.getInt(6) == 1) { cb63.setChecked(true); } else { cb63.setChecked(false); }
                if (c.getInt(7) == 1) { cb64.setChecked(true); } else { cb64.setChecked(false); }
                if (c.getInt(8) == 1) { cb65.setChecked(true); } else { cb65.setChecked(false); }
                if (c.getInt(9) == 1) { cb66.setChecked(true); } else { cb66.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "7"}, null, null, null, null);
            // Here index 4 (text1) is the free text, and the five boxes read indices 5 to 9, text2
            // to data1, matching the order onClick writes them in.
            if(c.moveToFirst() == true) {
                lID_Cursor7 = c.getLong(0);

                et71.setText(c.getString(4));
                if (c.getInt(5) == 1) { cb71.setChecked(true); } else { cb71.setChecked(false); }
                if (c.getInt(6) == 1) { cb72.setChecked(true); } else { cb72.setChecked(false); }
                if (c.getInt(7) == 1) { cb73.setChecked(true); } else { cb73.setChecked(false); }
                if (c.getInt(8) == 1) { cb74.setChecked(true); } else { cb74.setChecked(false); }
                if (c.getInt(9) == 1) { cb75.setChecked(true); } else { cb75.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[] {Long.toString(lID_Patient), "3", "8"}, null, null, null, null);
            // Section 8 follows the layout of section 7: text in text1, boxes cb81 to cb85 in
            // text2 to data1.
            if(c.moveToFirst() == true) {
                lID_Cursor8 = c.getLong(0);

                et81.setText(c.getString(4));
                if (c.getInt(5) == 1) { cb81.setChecked(true); } else { cb81.setChecked(false); }
                if (c.getInt(6) == 1) { cb82.setChecked(true); } else { cb82.setChecked(false); }
                if (c.getInt(7) == 1) { cb83.setChecked(true); } else { cb83.setChecked(false); }
                if (c.getInt(8) == 1) { cb84.setChecked(true); } else { cb84.setChecked(false); }
                if (c.getInt(9) == 1) { cb85.setChecked(true); } else { cb85.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1",
                            "text2", "text3", "text4", "text5", "data1", "data2"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(lID_Patient), "3", "9"},
                    null, null, null, null);
            // Section 9 reads its text at index 4 and six boxes at indices 5 to 10, so cb96 comes
            // from data2.
            if(c.moveToFirst() == true) {
                lID_Cursor9 = c.getLong(0);

                et91.setText(c.getString(4));
                if (c.getInt(5) == 1) { cb91.setChecked(true); } else { cb91.setChecked(false); }
                if (c.getInt(6) == 1) { cb92.setChecked(true); } else { cb92.setChecked(false); }
                if (c.getInt(7) == 1) { cb93.setChecked(true); } else { cb93.setChecked(false); }
                if (c.getInt(8) == 1) { cb94.setChecked(true); } else { cb94.setChecked(false); }
                if (c.getInt(9) == 1) { cb95.setChecked(true); } else { cb95.setChecked(false); }
                if (c.getInt(10) == 1) { cb96.setChecked(true); } else { cb96.setChecked(false); }
            }
            c.close();

            c = dbConn.query(true, "anamnese", new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] {Long.toString(lID_Patient), "3", "10"},
                    null, null, null, null);
            // Section 10 has only its free text in text1.
            if(c.moveToFirst() == true) {
                lID_Cursor10 = c.getLong(0);

                et101.setText(c.getString(4));
            }
            c.close();
        }
    }

    /**
     * Unchecks each given box; onResume uses it so that sections without a stored row do not show
     * the previous patient's choices.
     */
    private static void setUnchecked(CheckBox... boxes) {
        for (CheckBox box : boxes) {
            box.setChecked(false);
        }
    }

    /**
     * Nothing is saved on pause; changes reach the database only through the save button.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Die Methode newInstance() erzeugt ein neues Fragment.
     * Das erzeugte Fragment wird als Rückgabewert zurückgegeben.
     *
     * @return  ein neues Fragment vom Typ "FragmentAnamneseAllgemein"
     */
    public static FragmentAnamneseAllgemein newInstance() {
        // The bundle stays empty; this class reads no arguments.
        Bundle args = new Bundle();
        final FragmentAnamneseAllgemein fragment = new FragmentAnamneseAllgemein();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Die Methode onAttach() wird ausgeführt, wenn das Fragment mit der Activity verbunden
     * wird.
     *
     * @param activity  die übergeordnete Activity
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Die Methode updateDetail() meldet den übergebenen Menüpunkt an den Listener weiter.
     */
    public void updateDetail(int PositionMenuepunkt) {
        // ruft die Methode der Empfänger-Instanz auf
        listener.onFragmentAnamneseAllgemeinItemSelectedListener(PositionMenuepunkt);
    }

    /**
     * Das Interface OnItemSelectedListener dient der Kommunikation mit der Activity.
     */
    public interface OnItemSelectedListener {
        /**
         * Called by updateDetail with the menu position it was given.
         */
        void onFragmentAnamneseAllgemeinItemSelectedListener(int PositionMenuepunkt);
    }

    /**
     * Die Methode onClick() speichert die eingegebenen Anamnesedaten bzw. löscht sie nach
     * einer Rückfrage.
     *
     * @param v die angeklickte View
     */
    @Override
    public void onClick(View v) {
        // Buttons________________________________________________________________________
        // Speichern----------------------------------------------------------------
        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // Konstitution___
            ContentValues werte = new ContentValues();
            // Every column gets a default first, empty text for text1 to text5 and "0" for data1
            // to data5, so an update also resets columns this section does not use.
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

            // pat_id, typ_id1 and typ_id2 are written on updates too, so the row keeps the exact
            // key that onResume searches for.
            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "1");

            // The spinner position goes into text1 as a number, for example 2 when the third item
            // is selected; the free text follows in text2.
            werte.put("text1", sp11.getSelectedItemPosition());
            werte.put("text2", et11.getText().toString());

            // Update by the id onResume loaded if there is one, otherwise insert; without that id
            // each save would add another row for the section.
            if (lID_Cursor1 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor1)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Allgemeinzustand___
            werte = new ContentValues();
            // A fresh ContentValues per section keeps values of the previous section out of this
            // row.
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "2");

            // Checked boxes become "1" and unchecked ones "0", in the column order onResume reads
            // them: cb21 to text1 through cb26 to data1.
            if (cb21.isChecked()) { werte.put("text1", "1"); } else { werte.put("text1", "0"); }
            if (cb22.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb23.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb24.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb25.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb26.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }

            if (lID_Cursor2 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor2)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Geisteszustand___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "3");

            // Section 3 writes eight columns, ending with cb38 in data3.
            if (cb31.isChecked()) { werte.put("text1", "1"); } else { werte.put("text1", "0"); }
            if (cb32.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb33.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb34.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb35.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb36.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }
            if (cb37.isChecked()) { werte.put("data2", "1"); } else { werte.put("data2", "0"); }
            if (cb38.isChecked()) { werte.put("data3", "1"); } else { werte.put("data3", "0"); }

            if (lID_Cursor3 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor3)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Psychischer Befund___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "4");

            // Section 4 uses the same six-column layout as section 2.
            if (cb41.isChecked()) { werte.put("text1", "1"); } else { werte.put("text1", "0"); }
            if (cb42.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb43.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb44.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb45.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb46.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }

            if (lID_Cursor4 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor4)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Psychomotorik___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "5");

            // Section 5 uses the same six-column layout.
            if (cb51.isChecked()) { werte.put("text1", "1"); } else { werte.put("text1", "0"); }
            if (cb52.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb53.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb54.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb55.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb56.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }

            if (lID_Cursor5 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor5)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Hautbefund___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "6");

            // Section 6 uses the same six-column layout.
            if (cb61.isChecked()) { werte.put("text1", "1"); } else { werte.put("text1", "0"); }
            if (cb62.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb63.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb64.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb65.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb66.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }

            if (lID_Cursor6 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor6)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Foetor___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "7");
            
            // The free text takes text1 ahead of the boxes, which therefore start at text2.
            werte.put("text1", et71.getText().toString());
            if (cb71.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb72.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb73.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb74.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb75.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }

            if (lID_Cursor7 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor7)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Ödeme___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "8");
            
            // Section 8 mirrors section 7: text in text1, five boxes in text2 to data1.
            werte.put("text1", et81.getText().toString());
            if (cb81.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb82.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb83.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb84.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb85.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }

            if (lID_Cursor8 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor8)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Lymphknoten___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "9");
            
            // Text in text1, then six boxes in text2 to data2, with cb96 the only one in data2.
            werte.put("text1", et91.getText().toString());
            if (cb91.isChecked()) { werte.put("text2", "1"); } else { werte.put("text2", "0"); }
            if (cb92.isChecked()) { werte.put("text3", "1"); } else { werte.put("text3", "0"); }
            if (cb93.isChecked()) { werte.put("text4", "1"); } else { werte.put("text4", "0"); }
            if (cb94.isChecked()) { werte.put("text5", "1"); } else { werte.put("text5", "0"); }
            if (cb95.isChecked()) { werte.put("data1", "1"); } else { werte.put("data1", "0"); }
            if (cb96.isChecked()) { werte.put("data2", "1"); } else { werte.put("data2", "0"); }

            if (lID_Cursor9 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor9)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // Sonstiges___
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

            werte.put("pat_id", Long.toString(lID_Patient));
            werte.put("typ_id1", "3");
            werte.put("typ_id2", "10");
            
            // Only text1 carries data for section 10; the other columns keep their defaults.
            werte.put("text1", et101.getText().toString());

            if (lID_Cursor10 != 0) {
                dbConn.update("anamnese", werte, "_id = ?", new String[] {Long.toString(lID_Cursor10)});
            }
            else {
                dbConn.insert("anamnese", null, werte);
            }

            // The confirmation toast is shown once after all ten sections were written.
            Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();

            // Reloading picks up the _ids of newly inserted rows, so the next save updates them;
            // after a first save, for example, ten rows were inserted and this call fills
            // lID_Cursor1 to lID_Cursor10 with their ids.
            onResume();
        }

        // Löschen------------------------------------------------------------------
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // The dialog is offered only when a section 1 row was loaded; with lID_Cursor1 at 0
            // the click has no effect, even when rows of other sections exist.
            if (lID_Cursor1 != 0) {
                // The dialog is created before its buttons are set, so both listeners can call
                // cancel on the same instance.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.frage_0));
                alertDialog.setMessage(getString(R.string.frage_4));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes every typ_id1 3 row of the patient in one statement,
                                // that is all sections of this form, whether or not their ids were
                                // loaded.
                                dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[] {"3", Long.toString(lID_Patient)});

                                // Ids are cleared so a later save inserts fresh rows instead of
                                // updating deleted ones.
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

                                // Passes iLetztesFragment from StartActivity to
                                // menueFragment.updateDetail before the form is reloaded.
                                menueFragment.updateDetail(iLetztesFragment);
                                // Reloads the now empty state; onResume clears the fields before
                                // it sets values for the rows it finds.
                                onResume();
                            }
                        });
                // Cancelling deletes nothing; the form is reloaded from the database, which also
                // discards edits that were not saved.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getString(R.string.button_abbruch),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();

                                onResume();
                            }
                        });
                // The dialog is shown without blocking; the database changes happen later, inside
                // the positive button's listener.
                alertDialog.show();
            }
        }
    }
}
