/*
 * Android fragment for viewing, adding, editing and deleting the current patient's rows in the
 * "befunde" table that have typ_id1 22 and typ_id2 0. onResume is the central redraw. It greys out
 * the controls, reloads the selected entry's text and timestamp, and labels the time button. It
 * re-enables controls when StartActivity has a patient selected, then rebuilds the list. The list
 * taps and the four button handlers change the static selection (lID_Befund) and time
 * (calZeitpunkt) and then call onResume again, so each change shows up through that one path.
 * Timestamps are stored split into columns data1 to data5 (day, 0-based month, year, hour,
 * minute).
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

/**
 * All four buttons register this fragment as their click listener, and onClick tells them apart by
 * comparing the clicked view against the inflated layout's views.
 */
public class FragmentBefundeFunktionsdiagnostikImpedanzPHMessung extends Fragment implements
        View.OnClickListener {

    // View
    private View view;

    // Buttons
    private Button but01, but02, but03, but04;

    // Listener
    private FragmentBefundeFunktionsdiagnostikImpedanzPHMessung.OnItemSelectedListener listener;

    // EditText
    private EditText et01;

    // ID
    private static long lID_Befund = 0;

    // Kalender
    private static Calendar calZeitpunkt;
    private Locale local;
    /**
     * Set only while the time dialog's confirm handler runs onResume, so that onResume keeps the
     * freshly picked time instead of overwriting it with the stored one.
     */
    private boolean bZeitNeu = false;

    // Position
    private static int top = 0;
    /**
     * First visible list position and that row's pixel offset, captured on scroll-state changes
     * and restored by setSelectionFromTop after each list rebuild; being static they outlive the
     * fragment instance.
     */
    private static int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container receives the returned view
        // itself.
        view = inflater.inflate(
                R.layout.befunde_funktionsdiagnostik_impedanz_ph_messung,
                container, false);

        // Buttons
        but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);
        but02 = (Button) view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button) view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);

        // Edit Text
        et01 = (EditText) view.findViewById(R.id.et_befund);

        // Datum
        but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);
        local = Locale.getDefault();
        // Each new view starts with the current time; onResume replaces it with the stored time
        // whenever an existing entry is selected.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    // Wenn das Fragment fokusiert ist
    @Override
    public void onResume() {
        super.onResume();

        // Alles ausgrauen
        but01.setClickable(false);
        // White text on a white background hides the buttons, and setClickable(false) stops clicks
        // until the patient check further down restores them.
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

        // Text holen
        et01.setText("");
        // An id of 0 means no entry is selected, so the editor stays empty and the time keeps its
        // current value.
        if (lID_Befund != 0) {
            // The query also filters on the current patient, so an id left over from another
            // patient finds no row and the selection is dropped.
            Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{
                            "_id", "text1", "data1", "data2", "data3",
                            "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?",
                    new String[]{Long.toString(lID_Befund),
                            Long.toString(StartActivity.lID_Patient)}, null, null, null,
                    null);
            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());
                if (!bZeitNeu) {
                    // Cursor columns 4, 3, 2, 5 and 6 are data3, data2, data1, data4 and data5,
                    // matching Calendar.set(year, month, day, hour, minute); the month is stored
                    // 0-based as Calendar returns it.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2),
                            c.getInt(5), c.getInt(6));
                }
                // The flag is consumed here so a later onResume reloads the stored time normally.
                bZeitNeu = false;
            } else
                lID_Befund = 0;
            c.close();
        }

        // Datum
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
            // Minutes above 9 are appended as they are; the else branch pads with ":0", so hour 14
            // and minute 5 show as "14:05". The month gets +1 for display, so stored month 2 shows
            // as 3.
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
                    + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
                    + calZeitpunkt.get(Calendar.YEAR) + " / "
                    + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
                    + calZeitpunkt.get(Calendar.MINUTE));
        } else {

            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "."
                    + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
                    + calZeitpunkt.get(Calendar.YEAR) + " / "
                    + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
                    + calZeitpunkt.get(Calendar.MINUTE));
        }

        // Wenn ein Patient ausgesucht wurde
        if (StartActivity.lID_Patient != 0) {
            // Adding, saving, editing and choosing the time need a selected patient; without one
            // they stay greyed out.
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));

            et01.setEnabled(true);
            but04.setEnabled(true);

            // Deleting is offered only when an entry is loaded, since the delete uses lID_Befund.
            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        // Linke Spalte
        ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The list is rebuilt from the database on every onResume, so it reflects each save or
        // delete immediately.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);

        // Spaltenauswahl auslesen
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView,
                                    int myItemInt, long myLng) {
                // Same filter and sort as GetBefundeArray, so the tapped position myItemInt
                // addresses the same row shown at that position in the list.
                Cursor c = StartActivity.dbConn
                        .query(true,
                                "befunde",
                                new String[]{"_id", "pat_id", "typ_id1", "typ_id2",
                                        "data1", "data2", "data3", "data4", "data5",
                                        "text1", "text2", "text3", "text4", "text5"},
                                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                                new String[]{Long.toString(StartActivity.lID_Patient),
                                        Long.toString(22), Long.toString(0)}, null, null,
                                "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
                                null);
                if (c.moveToPosition(myItemInt)) {
                    // Selecting the row's _id makes the following onResume load its text and time
                    // and mark it with "> " in the list.
                    lID_Befund = c.getLong(0);
                    onResume();
                }
                c.close();
                onResume();
            }
        });

        // Wenn gescrollt wird merken in welcher Position man sich befindet
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Remembers where the list was scrolled so the next rebuild in onResume returns to
                // the same spot; top falls back to 0 when the list has no visible child.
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
     * Creates the fragment with an empty argument bundle.
     */
    public static FragmentBefundeFunktionsdiagnostikImpedanzPHMessung newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeFunktionsdiagnostikImpedanzPHMessung fragment = new FragmentBefundeFunktionsdiagnostikImpedanzPHMessung();
        fragment.setArguments(init);
        return fragment;
    }

    public interface OnItemSelectedListener {
        public void onFragmentBefundeFunktionsdiagnostikImpedanzPHMessungItemSelectedListener(
                int index);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void updateDetail(int item) {
        // Forwards the given item index to the listener's callback.
        listener.onFragmentBefundeFunktionsdiagnostikImpedanzPHMessungItemSelectedListener(item);

    }

    // Buttonklick
    public void onClick(View v) {

        // Wenn auf "Hinzufügen" gedrückt wird
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // "Add" clears the selection and resets the time to now; onResume then shows an empty
            // editor, and the next save inserts a new row.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }

        // Wenn auf "Speichern" gedrückt wird
        if (v.equals(view.findViewById(R.id.b_speichern))) {

            // Wenn kein Text vorhanden ist
            if (et01.getText().toString().equals("")) {
                // Empty text is rejected with an error dialog, and nothing is written to the
                // database.
                final AlertDialog alertDialog = new AlertDialog.Builder(
                        getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                alertDialog.cancel();
                            }
                        });
                alertDialog.show();
            } else {
                // Daten in die Tabelle schreiben
                ContentValues werte = new ContentValues();
                // typ_id1 "22" and typ_id2 "0" are the same values the queries filter on, so rows
                // saved here appear in this fragment's list.
                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("typ_id1", Long.toString(22));
                werte.put("typ_id2", Long.toString(0));
                // The timestamp is split into day, 0-based month, year, hour and minute, the
                // column layout that onResume and GetBefundeArray read back.
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());

                // A selected entry is overwritten by its _id; otherwise a new row is inserted.
                if (lID_Befund != 0) {

                    StartActivity.dbConn.update("befunde", werte, "_id = ?",
                            new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde", null, werte);

                    // ID des neuen Befunds holen
                    Cursor c = StartActivity.dbConn
                            .query(true,
                                    "befunde",
                                    new String[]{"_id", "pat_id",
                                            "typ_id1", "typ_id2"},
                                    "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                                    new String[]{
                                            Long.toString(StartActivity.lID_Patient),
                                            Long.toString(22), Long.toString(0)},
                                    null, null, "_id", null);
                    // The rows are sorted by _id ascending, so the last one (highest _id) is taken
                    // as the newly inserted row and becomes the selection.
                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }
                // neu auslesen
                StartActivity.menueFragment
                        .updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }
        // Wenn auf "Löschen" gedrückt wird
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // Deletion happens only after confirmation; the negative button just closes the
            // dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Removes the selected row, clears the selection and resets the time
                            // to now before refreshing the menu and this view.
                            StartActivity.dbConn.delete("befunde", "_id = ?",
                                    new String[]{Long.toString(lID_Befund)});
                            lID_Befund = 0;
                            alertDialog.cancel();
                            calZeitpunkt = Calendar
                                    .getInstance(local);
                            StartActivity.menueFragment
                                    .updateDetail(StartActivity.iLetztesFragment);
                            onResume();
                        }
                    });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                        }
                    });
            alertDialog.show();
        }

        // Wenn auf den Zeitpunkt gedrückt wird
        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // Not cancelable, so only the accept or cancel button closes the dialog.
            dialog.setCancelable(false);
            final DatePicker dp1 = (DatePicker) dialog
                    .findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog
                    .findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);

            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new entry starts the pickers at the current time with minutes rounded down to a
            // quarter hour, e.g. 37 becomes 37 / 15 * 15 = 30. An existing entry shows its stored
            // time exactly.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);
                dp1.updateDate(calJetzt.get(Calendar.YEAR),
                        calJetzt.get(Calendar.MONTH),
                        calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
            } else {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
                        calZeitpunkt.get(Calendar.MONTH),
                        calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the picked date and time into calZeitpunkt; nothing is saved to the
                    // database until "save" is pressed.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(),
                            dp1.getDayOfMonth(), tp1.getCurrentHour(),
                            tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // onResume resets the editor to the stored text (or to empty for a new entry),
                    // so the unsaved text is kept here and put back afterwards with the cursor at
                    // its end.
                    String strText = et01.getText().toString();
                    onResume();
                    // Cleared right after onResume so later redraws load the stored time again.
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });
            but2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    // Liste mit Befunden auslesen
    private ArrayList<BefundeArray> GetBefundeArray() {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
        // Newest first: sorted descending by year, month, day, hour, then minute.
        Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{
                        "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2",
                        "data3", "data4", "data5", "text1", "text2", "text3",
                        "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient),
                        Long.toString(22),Long.toString(0)}, null, null,
                "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        if (c.moveToFirst()) {
            do {
                BefundeArray ba = new BefundeArray();
                String strHelper = "";
                // The currently selected entry is prefixed with "> " so it stands out in the list.
                if (c.getLong(0) == lID_Befund) {
                    strHelper = strHelper + "> ";
                }
                // Builds "day.month.year / hour:minute", adding 1 to the stored 0-based month.
                // Minutes below 10 get a leading zero, so day 3, month 2, hour 9 and minute 7 read
                // "3.3.<year> / 9:07".
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1)
                        + "." + c.getString(6) + " / " + c.getString(7);
                if (c.getInt(8) < 10) {
                    strHelper = strHelper + ":0";
                } else {
                    strHelper = strHelper + ":";
                }
                strHelper = strHelper + c.getString(8);
                ba.setDatum(strHelper);
                // The list title is the entry's text1, the same text shown in the editor.
                ba.setTitel(c.getString(9));
                menue.add(ba);
            } while (c.moveToNext());
        }
        c.close();
        return menue;
    }
}
