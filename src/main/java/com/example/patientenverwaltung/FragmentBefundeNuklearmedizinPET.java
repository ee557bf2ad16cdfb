/*
 * Shows, creates, edits and deletes timestamped text records of one type (typ_id1 "2", typ_id2
 * "0") for the currently selected patient in table befunde_nuklearmedizin. onResume is the central
 * refresh step. It disables and clears the controls, reloads the selected record, shows the
 * timestamp on the time button, re-enables controls when a patient is selected, and rebuilds the
 * list. Every click handler changes the static selection id or the static timestamp and then calls
 * onResume again to redraw. The selected id, timestamp and scroll position are static, so they
 * outlive a single fragment instance and are shared by all instances.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * All four buttons share the single onClick below, which tells them apart by comparing the clicked
 * view with lookups in the inflated layout.
 */
public class FragmentBefundeNuklearmedizinPET extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout, kept so onClick and onResume can look up views after
     * onCreateView has run.
     */
    private View view;
    private Button but01, but02, but03, but04;
    private OnItemSelectedListener listener;

    /**
     * Id of the selected record, where 0 means none is selected; add, delete and a failed reload
     * reset it to 0.
     */
    private static long lID_Befund = 0;
    /**
     * Set true only while the time dialog's apply button calls onResume, so the reload there does
     * not overwrite the newly picked time with the stored one.
     */
    private boolean bZeitNeu = false;
    /**
     * Timestamp shown on the time button and written on save; static, but reassigned to the
     * current time on every onCreateView.
     */
    private static Calendar calZeitpunkt;
    private Locale local;

    private EditText et01;

    /**
     * Pixel offset of the first visible list row, saved by the scroll listener and used with index
     * to restore the scroll position when the list is rebuilt.
     */
    private static int top = 0;
    private static int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.befunde_nuklearmedizin_pet, container, false);

        but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);

        but02 = (Button) view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);

        but03 = (Button) view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);

        et01 = (EditText) view.findViewById(R.id.et_befund);

        but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);

        local = Locale.getDefault();
        // Starts at the current time; when a record is selected, onResume replaces it with the
        // stored time.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons ausgrauen
        but01.setClickable(false);
        // White text on a white background makes the button invisible, and setClickable(false)
        // stops clicks; both are reversed below when a patient is selected.
        but01.setBackgroundColor(Color.rgb(255, 255, 255));
        but01.setTextColor(Color.rgb(255, 255, 255));
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255, 255, 255));
        but02.setTextColor(Color.rgb(255, 255, 255));
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255, 255, 255));
        but03.setTextColor(Color.rgb(255, 255, 255));
        et01.setEnabled(false);
        but04.setEnabled(false);

        // EditText löschen
        et01.setText("");

        // Wenn Befund ausgewählt...
        if (lID_Befund != 0) {
            // ... diesen aufrufen
            Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[]{
                            "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?",
                    new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null
            );

            // The query matches both _id and the current patient, so a selected id belonging to
            // another patient returns no row and the selection is cleared below.
            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if (!bZeitNeu) {
                    // Columns 2 to 6 are data1 to data5, saved as day, 0-based month, year, hour
                    // and minute, so they are passed here reordered as year, month, day, hour,
                    // minute.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }
                // The flag is used once and then reset, so the next ordinary refresh reloads the
                // stored time again.
                bZeitNeu = false;
            }
            else {
                lID_Befund = 0;
            }
            c.close();

        }

        // Zeitpunkt im Button anzeigen
        if (calZeitpunkt.get(MINUTE) > 9) {
            // Calendar months are 0-based, hence the +1; minutes below 10 get a leading zero in
            // the else branch, so 14 hours 5 minutes shows as "14:05".
            but04.setText(calZeitpunkt.get(DAY_OF_MONTH) + "." + (calZeitpunkt.get(MONTH) + 1) + "." + calZeitpunkt.get(YEAR) + " / " + calZeitpunkt.get(HOUR_OF_DAY) + ":" + calZeitpunkt.get(MINUTE));
        }
        else {
            but04.setText(calZeitpunkt.get(DAY_OF_MONTH) + "." + (calZeitpunkt.get(MONTH) + 1) + "." + calZeitpunkt.get(YEAR) + " / " + calZeitpunkt.get(HOUR_OF_DAY) + ":0" + calZeitpunkt.get(MINUTE));
        }

        // Buttons aktivieren, wenn Patient ausgewählt
        if (StartActivity.lID_Patient != 0) {

            // Add, save and editing need a selected patient; delete additionally needs a selected
            // record, checked below.
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true);
            but04.setEnabled(true);

            // Wenn Befund ausgewählt...
            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        // Liste erstellen
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The list is rebuilt on every refresh, so saves, deletes and the "> " marker of the
        // selection appear at once.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        // Restores the position saved by the scroll listener; on the first build both values are
        // 0, which is the top of the list.
        lv1.setSelectionFromTop(index, top);

        // Listener für Klicken
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Uses the same filter and sort order as GetBefundeArray, so the clicked position
                // myItemInt points to the same row shown in the list; changing one query without
                // the other would select a different record.
                Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[]{
                                "_id", "pat_id",
                                "typ_id1", "typ_id2",
                                "data1", "data2",
                                "data3", "data4",
                                "data5", "text1",
                                "text2", "text3",
                                "text4", "text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

                // An out-of-range position leaves the selection unchanged.
                if (c.moveToPosition(myItemInt)) {
                    lID_Befund = c.getLong(0);
                    onResume();
                }
                c.close();
                onResume();
            }
        });

        // Listener für Scrollen
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saved on every scroll state change; with no visible child, top falls back to 0.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the fragment with an empty argument bundle; all of its state lives in fields and the
     * database.
     */
    public static FragmentBefundeNuklearmedizinPET newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeNuklearmedizinPET fragment = new FragmentBefundeNuklearmedizinPET();
        fragment.setArguments(init);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public interface OnItemSelectedListener {
        public void onFragmentBefundeNuklearmedizinPETItemSelectedListener(int item);
    }

    /**
     * Passes the item index unchanged to the listener's callback.
     */
    public void updateDetail(int item) {
        listener.onFragmentBefundeNuklearmedizinPETItemSelectedListener(item);
    }

    @Override
    public void onClick(View v) {
        // The four checks are separate ifs, not else-ifs, but a click can match only one button.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Starts a new entry: no selection, the current time and an empty text; nothing is
            // written until save.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }
        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // Überprüfen, ob Text im EditTextFeld steht
            if (et01.getText().toString().equals("")) {
                // Wenn nicht, Fehlermeldung ausgeben
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
                // Fehlermeldung anzeigen
                alertDialog.show();
            }
            else {
                // Ansonsten abspeichern
                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // The type ids are stored as the strings "2" and "0", matching the selection
                // arguments of every query in this class.
                werte.put("typ_id1", Long.toString(2));
                werte.put("typ_id2", Long.toString(0));
                // GetBefundeArray sorts by data3, data2, data1, data4, data5 descending, that is
                // year, month, day, hour, minute, so newest records come first.
                werte.put("data1", calZeitpunkt.get(DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(MONTH));
                werte.put("data3", calZeitpunkt.get(YEAR));
                werte.put("data4", calZeitpunkt.get(HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(MINUTE));
                werte.put("text1", et01.getText().toString());
                // Bestehenden Eintrag überschreiben...
                if (lID_Befund != 0) {
                    // Updates by _id alone; pat_id is rewritten with the current patient's id.
                    StartActivity.dbConn.update("befunde_nuklearmedizin", werte, "_id = ?",
                            new String[]{Long.toString(lID_Befund)});
                }
                // ...oder neuen Eintrag erstellen
                else {
                    StartActivity.dbConn.insert("befunde_nuklearmedizin", null, werte);
                    // The new row's id is taken as the last row of this patient's type from a
                    // query sorted by _id, so it relies on the database returning rows in _id order.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[]{
                            "_id", "pat_id", "typ_id1",
                            "typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null, null, "_id", null);
                    // If no row is found, lID_Befund stays 0 and the saved record is not selected.
                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }
                // Calls updateDetail on StartActivity.menueFragment with
                // StartActivity.iLetztesFragment before this fragment refreshes itself.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // Deletion happens only through the OK button; the cancel button only closes the
            // dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Deletes by _id alone, then clears the selection and resets the timestamp to
                    // now, so the time button no longer shows the deleted record's time.
                    StartActivity.dbConn.delete("befunde_nuklearmedizin", "_id = ?",
                            new String[]{Long.toString(lID_Befund)});
                    lID_Befund = 0;
                    alertDialog.cancel();
                    calZeitpunkt = Calendar.getInstance(local);
                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    onResume();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        // Timepicker / Datepicker
        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {

            // Not cancelable, so only the apply and cancel buttons close the dialog.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            dialog.setCancelable(false);
            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);

            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new entry starts at the current time with minutes rounded down to a quarter hour,
            // for example 37 / 15 = 2, times 15 gives 30, so 14:37 becomes 14:30. An existing
            // entry starts at its exact stored time.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);
                dp1.updateDate(calJetzt.get(YEAR), calJetzt.get(MONTH), calJetzt.get(DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(HOUR_OF_DAY));
                tp1.setCurrentMinute((calJetzt.get(MINUTE) / 15) * 15);
            } else {
                dp1.updateDate(calZeitpunkt.get(YEAR), calZeitpunkt.get(MONTH), calZeitpunkt.get(DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(HOUR_OF_DAY));
                tp1.setCurrentMinute((calZeitpunkt.get(MINUTE)));
            }

            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only calZeitpunkt changes here; the database is not written until save is
                    // pressed.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // onResume clears the text field and reloads the stored text, so the text
                    // being typed is kept here and put back afterwards to keep unsaved edits.
                    String strText = et01.getText().toString();
                    onResume();
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            but2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds one list row per record of the current patient, newest first, with a formatted date
     * label and the record text as title.
     */
    private ArrayList<BefundeArray> GetBefundeArray()
    {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
        Cursor c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[]{
                        "_id", "pat_id",
                        "typ_id1", "typ_id2",
                        "data1", "data2",
                        "data3", "data4",
                        "data5", "text1",
                        "text2", "text3",
                        "text4", "text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        if (c.moveToFirst()) {
            do {
                BefundeArray ba = new BefundeArray();

                // Datum formatieren
                String strHelper = "";

                // Ausgewählter Eintrag wird mit "> " markiert
                if (c.getLong(0) == lID_Befund)
                {
                    // Marks the selected record so it can be seen in the list.
                    strHelper = strHelper + "> ";
                }
                // Day, month + 1, year and hour are shown without padding, so day 5, month index 2
                // gives "5.3."; only the minute is padded below.
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
                if (c.getInt(8) < 10)
                {
                    // Minute 5 is shown as ":05", while 45 is shown as ":45".
                    strHelper = strHelper + ":0";
                }
                else
                {
                    strHelper = strHelper + ":";
                }
                strHelper = strHelper + c.getString(8);

                ba.setDatum(strHelper);
                // The title is the record text from column text1.
                ba.setTitel(c.getString(9));
                menue.add(ba);
            } while (c.moveToNext());
        }
        c.close();
        return menue;
    }
}
