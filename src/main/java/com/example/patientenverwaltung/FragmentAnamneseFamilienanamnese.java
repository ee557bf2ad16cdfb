/*
 * Shows and edits the family-history anamnesis of the patient selected in StartActivity, kept as
 * two rows of the "anamnese" table with typ_id1 "11" and typ_id2 "1" or "2". onCreateView binds
 * two buttons and nine text fields. onResume clears the form, enables it only when
 * StartActivity.lID_Patient is nonzero, loads both rows and remembers their _id values in
 * lID_Cursor1 and lID_Cursor2. onClick either saves, updating a row whose remembered id is nonzero
 * or inserting it otherwise, or deletes after a confirmation dialog. Both paths end by calling
 * onResume to reload. et11–et15 map to text1–text5 of the first row, and et16–et19 map to
 * text1–text4 of the second.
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
import android.widget.EditText;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

public class FragmentAnamneseFamilienanamnese extends Fragment implements View.OnClickListener {
    /**
     * Callback contract that updateDetail forwards a position to.
     */
    public interface OnItemSelectedListener {
        public void onFragmentAnamneseFamilienanamneseItemSelectedListener (int position);
    }
    private OnItemSelectedListener listener;
    /**
     * _id of the typ_id2 "1" row for the current patient, where 0 means no row was found; onClick
     * uses it to choose between update and insert.
     */
    private static long lID_Cursor1;
    /**
     * _id of the typ_id2 "2" row, with the same meaning of 0 as lID_Cursor1.
     */
    private static long lID_Cursor2;
    private View view;
    /**
     * The views are static, so onResume, onClick and the dialog listeners all use the ones bound
     * by the most recent onCreateView call.
     */
    private static Button but1;
    private static Button but2;
    private static EditText et11;
    private static EditText et12;
    private static EditText et13;
    private static EditText et14;
    private static EditText et15;
    private static EditText et16;
    private static EditText et17;
    private static EditText et18;
    private static EditText et19;
    @Override
    public void onCreate(Bundle bSave) {
        super.onCreate(bSave);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The colours set here (black on light green for save, black on light red for delete) are
        // overwritten again in every onResume.
        view = inflater.inflate(R.layout.anamnese_familienanamnese, container, false);
        but1 = (Button) view.findViewById(R.id.b_speichern);
        but1.setOnClickListener(this);
        but1.setTextColor(Color.rgb(0, 0, 0));
        but1.setBackgroundColor(Color.rgb(238, 255, 238));
        but2 = (Button) view.findViewById(R.id.b_loeschen);
        but2.setOnClickListener(this);
        but2.setTextColor(Color.rgb(0, 0, 0));
        but2.setBackgroundColor(Color.rgb(255, 238, 238));
        et11 = (EditText) view.findViewById(R.id.et_tuberkulose);
        et12 = (EditText) view.findViewById(R.id.et_diabetes);
        et13 = (EditText) view.findViewById(R.id.et_herz);
        et14 = (EditText) view.findViewById(R.id.et_steinleiden);
        et15 = (EditText) view.findViewById(R.id.et_kreislauf);
        et16 = (EditText) view.findViewById(R.id.et_krebsleiden);
        et17 = (EditText) view.findViewById(R.id.et_nerven);
        et18 = (EditText) view.findViewById(R.id.et_erbleiden);
        et19 = (EditText) view.findViewById(R.id.et_sonstiges);
        return view;
    }
    @Override
    public void onResume () {
        super.onResume();
        // Resetting both ids before loading makes a patient without stored rows get inserts,
        // instead of updates aimed at the previous patient's rows.
        lID_Cursor1 = 0;
        lID_Cursor2 = 0;
        et11.setText("");
        et12.setText("");
        et13.setText("");
        et14.setText("");
        et15.setText("");
        et16.setText("");
        et17.setText("");
        et18.setText("");
        et19.setText("");
        // Start from a disabled, blank state (white text on white buttons); it is undone below
        // only when a patient is selected.
        but1.setEnabled(false);
        but1.setTextColor(Color.rgb(255, 255, 255));
        but1.setBackgroundColor(Color.rgb(255, 255, 255));
        but2.setEnabled(false);
        but2.setTextColor(Color.rgb(255, 255, 255));
        but2.setBackgroundColor(Color.rgb(255, 255, 255));
        et11.setEnabled(false);
        et12.setEnabled(false);
        et13.setEnabled(false);
        et14.setEnabled(false);
        et15.setEnabled(false);
        et16.setEnabled(false);
        et17.setEnabled(false);
        et18.setEnabled(false);
        et19.setEnabled(false);
        if (StartActivity.lID_Patient != 0){
            but1.setTextColor (Color.rgb(0, 0, 0));
            but1.setBackgroundColor (Color.rgb(238, 255, 238));
            but1.setEnabled(true);
            but2.setTextColor (Color.rgb(0, 0, 0));
            but2.setBackgroundColor (Color.rgb(255, 238, 238));
            but2.setEnabled(true);
            et11.setEnabled(true);
            et12.setEnabled(true);
            et13.setEnabled(true);
            et14.setEnabled(true);
            et15.setEnabled(true);
            et16.setEnabled(true);
            et17.setEnabled(true);
            et18.setEnabled(true);
            et19.setEnabled(true);
            Cursor c;
            // A distinct query matching the patient id, typ_id1 "11" and typ_id2 "1"; only the
            // first matching row is read.
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3","text4", "text5", "data1", "data2", "data3","data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "11", "1"},
                    null, null, null, null);
            if (c.moveToFirst()){
                lID_Cursor1 = c.getLong(0);
                et11.setText(c.getString(4));
                // Puts the cursor at the end of the first field's text.
                et11.setSelection(et11.length());
                et12.setText(c.getString(5));
                et13.setText(c.getString(6));
                et14.setText(c.getString(7));
                et15.setText(c.getString(8));
            }
            c.close();
            // The second row (typ_id2 "2") fills only four fields, so its text5 column is never
            // shown.
            c = StartActivity.dbConn.query(true, "anamnese",
                    new String[] {"_id", "pat_id", "typ_id1", "typ_id2", "text1", "text2", "text3","text4", "text5", "data1", "data2", "data3","data4", "data5"},
                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "11", "2"},
                    null, null, null, null);
            if (c.moveToFirst()){
                lID_Cursor2 = c.getLong(0);
                et16.setText(c.getString(4));
                et17.setText(c.getString(5));
                et18.setText(c.getString(6));
                et19.setText(c.getString(7));
            }
            c.close();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static FragmentAnamneseFamilienanamnese newInstance() {
        Bundle bundle = new Bundle();
        FragmentAnamneseFamilienanamnese fragment = new FragmentAnamneseFamilienanamnese();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    public void updateDetail(int position) {
        listener.onFragmentAnamneseFamilienanamneseItemSelectedListener(position);
    }

    @Override
    public void onClick(View view) {
        // Identifies the clicked button by comparing it with the view of that id in this
        // fragment's own layout.
        if (view.equals(this.view.findViewById(R.id.b_speichern))) {
            // Every column gets a default first ("" for texts, "0" for data1–data5), then
            // text1–text5 are overwritten with the field contents. As a result each save writes
            // "0" into data1–data5.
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
            werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
            werte.put("typ_id1", "11");
            werte.put("typ_id2", "1");
            werte.put("text1", et11.getText().toString());
            werte.put("text2", et12.getText().toString());
            werte.put("text3", et13.getText().toString());
            werte.put("text4", et14.getText().toString());
            werte.put("text5", et15.getText().toString());
            // With a row loaded, for example lID_Cursor1 = 42, that row is updated by _id; with 0,
            // a new row is inserted.
            if (lID_Cursor1 != 0) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor1)});
            }
            else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }
            // A fresh ContentValues for the second row; text5 stays "" because only four fields
            // feed this row.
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
            werte.put("typ_id1", "11");
            werte.put("typ_id2", "2");
            werte.put("text1", et16.getText().toString());
            werte.put("text2", et17.getText().toString());
            werte.put("text3", et18.getText().toString());
            werte.put("text4", et19.getText().toString());
            if (lID_Cursor2 != 0) {
                StartActivity.dbConn.update("anamnese", werte, "_id = ?", new String[]{Long.toString(lID_Cursor2)});
            }
            else {
                StartActivity.dbConn.insert("anamnese", null, werte);
            }
            Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
            // Reloading reads back the _id of any row just inserted into lID_Cursor1 or
            // lID_Cursor2, so a second save updates those rows instead of inserting new ones.
            onResume();
        }
        if (view.equals(this.view.findViewById(R.id.b_loeschen))) {
            // The dialog is offered only when the first row exists; if only the second row was
            // found, pressing delete does nothing.
            if (lID_Cursor1 != 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.frage_0));
                alertDialog.setMessage(getString(R.string.frage_4));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes every row with typ_id1 "11" for this patient, so both typ_id2
                        // rows and any extra matches go.
                        StartActivity.dbConn.delete("anamnese", "typ_id1 = ? AND pat_id = ?", new String[]{"11", Long.toString(StartActivity.lID_Patient)});
                        lID_Cursor1 = 0;
                        lID_Cursor2 = 0;
                        alertDialog.cancel();
                        // Asks the menu fragment to show the last selected fragment again, then
                        // reloads this form, which is now empty.
                        StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                        onResume();
                    }
                });
                // Cancelling closes the dialog and reloads from the database, so unsaved edits in
                // the fields are replaced by the stored values.
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                        onResume();
                    }
                });
                alertDialog.show();
            }
        }
    }
}
