/*
 * Edits the social-history entry of the selected patient. The entry is a single row in the
 * anamnese table, found by pat_id, typ_id1 "12" and typ_id2 "1", and its text1 to text4 columns
 * back four text fields. onCreateView inflates the layout and routes the save and delete buttons
 * to onClick. onResume clears and locks the form; when StartActivity.lID_Patient is non-zero it
 * unlocks the form and loads the row if one exists, keeping its _id in lID_Cursor1. onClick
 * inserts, updates or, after confirmation, deletes the row, then calls onResume so the form and
 * lID_Cursor1 match the database again.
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

public class FragmentAnamneseSozial extends Fragment implements View.OnClickListener {
    private static Button but1, but2;
    private static EditText et11, et12, et13, et14;
    private OnItemSelectedListener listener;
    private View view;
    /**
     * Holds the _id of the loaded anamnese row, or 0 when the patient has none yet. onClick uses
     * it to choose between update and insert, and to allow deletion. It is static, so every
     * instance of this fragment shares one value.
     */
    private static long lID_Cursor1 = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.anamnese_soziale_anamnese, container,
                false);

        but1 = (Button) view.findViewById(R.id.b_speichern);
        but1.setOnClickListener(this);
        but1.setTextColor(Color.rgb(0, 0, 0));
        but1.setBackgroundColor(Color.rgb(238, 255, 238));

        but2 = (Button) view.findViewById(R.id.b_loeschen);
        but2.setOnClickListener(this);
        but2.setTextColor(Color.rgb(0, 0, 0));
        but2.setBackgroundColor(Color.rgb(255, 238, 238));

        et11 = (EditText) view.findViewById(R.id.et_beruf);
        et12 = (EditText) view.findViewById(R.id.et_sozial);
        et13 = (EditText) view.findViewById(R.id.et_betreuung);
        et14 = (EditText) view.findViewById(R.id.et_sonstiges);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset before loading so that an _id left from a previously shown patient is never used
        // by the update in onClick. It becomes non-zero again only if the query below finds a row.
        lID_Cursor1 = 0;
        et11.setText("");
        et12.setText("");
        et13.setText("");
        et14.setText("");

        // Disabled buttons are painted white on white, so they look hidden until a patient is
        // selected.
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

        // An lID_Patient of 0 means no patient is selected, and the form then stays empty and
        // disabled.
        if (StartActivity.lID_Patient != 0) {
            but1.setTextColor(Color.rgb(0, 0, 0));
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            but1.setEnabled(true);

            but2.setTextColor(Color.rgb(0, 0, 0));
            but2.setBackgroundColor(Color.rgb(255, 238, 238));
            but2.setEnabled(true);

            et11.setEnabled(true);
            et12.setEnabled(true);
            et13.setEnabled(true);
            et14.setEnabled(true);

            Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[]{
                            "_id", "pat_id", "typ_id1",
                            "typ_id2", "text1", "text2",
                            "text3", "text4", "text5",
                            "data1", "data2", "data3",
                            "data4", "data5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), "12", "1"},
                    null, null, null, null);

            // Only the first matching row is used; projection indices 4 to 7 are text1 to text4.
            if (c.moveToFirst()) {
                lID_Cursor1 = c.getLong(0);
                et11.setText(c.getString(4));
                // Moves the text cursor to the end of the loaded text in the first field.
                et11.setSelection(et11.length());
                et12.setText(c.getString(5));
                et13.setText(c.getString(6));
                et14.setText(c.getString(7));
            }
            c.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static FragmentAnamneseSozial newInstance() {
        Bundle args = new Bundle();
        FragmentAnamneseSozial fragment = new FragmentAnamneseSozial();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public interface OnItemSelectedListener {
        void onFragmentAnamneseSozialItemSelectedListener(int position);
    }

    public void updateDetail(int position) {
        listener.onFragmentAnamneseSozialItemSelectedListener(position);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(view.findViewById(R.id.b_speichern))) {
            ContentValues cvs = new ContentValues();

            // Every column gets a default first, so a new row has text5 empty and data1 to data5
            // set to "0". text1 to text4 are overwritten below with the field contents.
            cvs.put("text1", "");
            cvs.put("text2", "");
            cvs.put("text3", "");
            cvs.put("text4", "");
            cvs.put("text5", "");
            cvs.put("data1", "0");
            cvs.put("data2", "0");
            cvs.put("data3", "0");
            cvs.put("data4", "0");
            cvs.put("data5", "0");

            cvs.put("pat_id", Long.toString(StartActivity.lID_Patient));
            cvs.put("typ_id1", "12");
            cvs.put("typ_id2", "1");

            cvs.put("text1", et11.getText().toString());
            cvs.put("text2", et12.getText().toString());
            cvs.put("text3", et13.getText().toString());
            cvs.put("text4", et14.getText().toString());

            // After an insert lID_Cursor1 is still 0 at this point. The onResume call below runs
            // the query again, finds the new row and stores its _id, so the next save updates it
            // instead of inserting a second row.
            if (lID_Cursor1 != 0) {
                StartActivity.dbConn.update("anamnese", cvs, "_id = ?",
                        new String[]{Long.toString(lID_Cursor1)});
            } else {
                StartActivity.dbConn.insert("anamnese", null, cvs);
            }
            Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
            onResume();
        }
        // The delete dialog is offered only when a row was loaded.
        if (v.equals(view.findViewById(R.id.b_loeschen))&&lID_Cursor1 != 0) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Removes every anamnese row of this patient with typ_id1 12, whatever
                            // its typ_id2, not only the row held in lID_Cursor1.
                            StartActivity.dbConn.delete("anamnese",
                                    "typ_id1 = ? AND pat_id = ?",
                                    new String[]{"12", Long.toString(StartActivity.lID_Patient)});
                            lID_Cursor1 = 0;
                            alertDialog.cancel();
                            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                            onResume();
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            alertDialog.cancel();
                            // Reloading on cancel clears the fields and refills them from the
                            // database, so any edits not yet saved are dropped.
                            onResume();
                        }
                    });
            alertDialog.show();
        }
    }
}
