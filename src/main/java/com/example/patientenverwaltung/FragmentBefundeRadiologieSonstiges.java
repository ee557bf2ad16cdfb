/*
 * Shows and edits the current patient's free-text radiology findings, stored in table
 * befunde_radiologie with typ_id1 6 and typ_id2 0, each with a day, month, year, hour and minute.
 * onResume does all the refreshing: it reloads the selected finding, labels the time button,
 * enables the controls only when a patient is set, and rebuilds the list. Every click handler
 * changes state and then calls onResume again. The selected row id, the timestamp and the list
 * scroll position are static, so all instances share them and they outlive a recreated fragment.
 * Saving and deleting also ask StartActivity.menueFragment to refresh through updateDetail.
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

public class FragmentBefundeRadiologieSonstiges extends Fragment implements View.OnClickListener{
    private OnItemSelectedListener listener;
    private View view;
    private EditText et01;
    private Button but01, but02, but03, but04;
    private Locale local;
    /**
     * Id of the finding being edited. A value of 0 means no finding is selected, so Save inserts a
     * new row instead of updating one.
     */
    private static long lID_Befund = 0;
    /**
     * Timestamp of the finding being edited. Its month is zero-based, as in Calendar, and is
     * written to data2 that way.
     */
    private static Calendar calZeitpunkt;
    /**
     * Set only while the time dialog applies a chosen time, so the onResume it triggers keeps
     * calZeitpunkt instead of reloading the stored time.
     */
    private boolean bZeitNeu = false;
    /**
     * top and index hold the first visible list position and its pixel offset. They are saved on
     * scroll and restored when onResume rebuilds the list.
     */
    private static int top = 0;
    private static int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and routes all four buttons to onClick. Because calZeitpunkt is static,
     * resetting it to now here replaces any time chosen before the view was recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // View aufziehen
        view = inflater.inflate(R.layout.befunde_radiologie_sonstiges, container, false);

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
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume() {
        // Every control starts disabled, and the three action buttons are drawn white on white so
        // they look hidden. They are enabled below only when a patient is selected.
        super.onResume();

        // Button Hinzufügen
        but01.setClickable(false);
        but01.setBackgroundColor(Color.rgb(255, 255, 255));
        but01.setTextColor(Color.rgb(255, 255, 255));

        // Button Speichern
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255, 255, 255));
        but02.setTextColor(Color.rgb(255, 255, 255));

        // Button Löschen
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255, 255, 255));
        but03.setTextColor(Color.rgb(255, 255, 255));

        // Befund
        et01.setEnabled(false);

        // Button Zeitpunkt
        but04.setEnabled(false);

        // EditText leeren
        et01.setText("");


        // The query also matches pat_id, so an id left over from another patient finds no row and
        // lID_Befund falls back to 0.
        if (lID_Befund != 0) { // Wenn Befund vorhanden
            Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);

            if (c.moveToFirst()) { // Werte Befund in EditText laden
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if (bZeitNeu == false) {
                    // Columns 2 to 6 are data1 to data5, meaning day, month, year, hour and
                    // minute. Calendar.set expects year, month, day, hour, minute, hence the index
                    // order 4, 3, 2, 5, 6.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }
                bZeitNeu = false;

            } else {
                lID_Befund = 0;
            }
            c.close();
        }


        // Button Zeitpunkt beschriften
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
        } else {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
        }


        // Editing and adding need a selected patient. Delete is also enabled only when an existing
        // finding is loaded.
        if (StartActivity.lID_Patient != 0) {
            // Button Hinzufügen
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));

            // Button Speichern
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));

            // Befund
            et01.setEnabled(true);

            // Button Zeitpunkt
            but04.setEnabled(true);

            if (lID_Befund != 0) { // Wenn Befund vorhanden
                // Button Löschen
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }


        // listView erstellen
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The list is rebuilt from the database on every onResume, so it reflects each save or
        // delete.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue)); // listView mit Adapter zeichnen
        lv1.setDividerHeight(3);

        // Restores the scroll position captured by the scroll listener below, so the rebuild does
        // not jump back to the top.
        lv1.setSelectionFromTop(index, top);

        // Listener für Aufruf-Elemente
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Uses the same filter and newest-first ordering as GetBefundeArray, so the
                // clicked position points to the same row the list shows.
                Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null); // Cursor
                if (c.moveToPosition(myItemInt)) {
                    lID_Befund = c.getLong(0);
                    onResume();
                }
                c.close();
                onResume();
            }
        });

        // Listener Wenn gescrollt wurde
        lv1.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Leer lassen
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Records the position on every scroll state change, because the static fields are
                // read on the next rebuild.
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
     * Creates the fragment with an empty argument bundle; nothing is read from it.
     */
    public static FragmentBefundeRadiologieSonstiges newInstance() { // Neue Instanz für Fragment
        Bundle args = new Bundle();
        FragmentBefundeRadiologieSonstiges fragment = new FragmentBefundeRadiologieSonstiges();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    //	Das Interface wird integriert
    public interface OnItemSelectedListener {
        public void onFragmentBefundeRadiologieSonstigesItemSelectedListener(int item);
    }

    /**
     * Hands item to the listener field's callback.
     */
    public void updateDetail(int item) {
        //nun wird der Listener in der jeweiligen Activity aufgerufen und dort implementiert
        listener.onFragmentBefundeRadiologieSonstigesItemSelectedListener(item);
    }

    /**
     * Compares the clicked view with each button looked up in the inflated layout. Each branch
     * updates state and re-renders through onResume.
     */
    @Override
    public void onClick(View v) {
        if ((v.equals(view.findViewById(R.id.b_hinzufuegen)))) { // Button Hinzufügen
            // Add clears the selection and sets the time to now, so the next Save inserts a new
            // row.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }

        if ((v.equals(view.findViewById(R.id.b_speichern)))) {
            // An empty finding text blocks saving and only shows an error dialog.
            if (et01.getText().toString().equals("")) { // Wenn Befund nicht besetzt
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));

                alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });

                alertDialog.show();

            } else {

                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // Type ids are stored as the strings "6" and "0", matching the string arguments
                // every query here uses.
                werte.put("typ_id1", Long.toString(6));
                werte.put("typ_id2", Long.toString(0));

                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                // The month is stored zero-based, which is why both display paths add 1.
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));

                werte.put("text1", et01.getText().toString());


                // With a finding selected, its row is overwritten by _id. Otherwise a row is
                // inserted and the selection moves to that new row, so Delete becomes available.
                if (lID_Befund != 0) { // Wenn vorhandener Befund
                    StartActivity.dbConn.update("befunde_radiologie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                } else { // wenn neuer Befund
                    StartActivity.dbConn.insert("befunde_radiologie", null, werte); // Befund in Datenbank eintragen
                    // The new id is taken as the last row of a query ordered by _id. This relies on
                    // the query returning rows in _id order.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "_id", null); // Befund aus Datenbank lesen und lID_Befund setzen

                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }

                // Refreshes the menu fragment that StartActivity holds for the last-shown entry.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }

        // Deletion runs only after the user confirms in a dialog. Cancel just closes the dialog.
        if ((v.equals(view.findViewById(R.id.b_loeschen)))) { //Button Loeschen
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));

            alertDialog.setButton(Dialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StartActivity.dbConn.delete("befunde_radiologie", "_id = ?", new String[]{Long.toString(lID_Befund)});
                    lID_Befund = 0;
                    alertDialog.cancel();
                    // After deleting, the form is back in new-finding state with the time set to
                    // now.
                    calZeitpunkt = Calendar.getInstance(local);
                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    onResume();
                }
            });

            alertDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });

            alertDialog.show();
        }

        // Opens a modal date and time dialog that can be closed only through its two buttons.
        if ((v.equals(view.findViewById(R.id.b_zeitpunkt)))) { //Button Zeitpunkt
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            dialog.setCancelable(false);

            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 =	(TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);

            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new finding starts at the current time with minutes rounded down to a quarter
            // hour: minute 37 becomes 37 / 15 * 15 = 30. An existing finding shows its stored time
            // exactly.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);
                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
            } else {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DatePicker months are zero-based like Calendar's, so they pass straight
                    // through.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // onResume clears the text box and, with a finding selected, reloads the
                    // stored text. Saving and restoring the text keeps unsaved edits, and bZeitNeu
                    // stops the stored time from replacing the chosen one.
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
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds one list row per finding of the current patient, newest first. The row for lID_Befund
     * is prefixed with "> ".
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

        Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        if (c.moveToFirst()) { // Befunde aufziehen
            do {
                BefundeArray ba = new BefundeArray();      // Klasse
                String strHelper = "";

                if (c.getLong(0) == lID_Befund) {
                    strHelper = strHelper + "> ";
                }

                // Builds "day.month.year / hour" from columns 4 to 7. For example, day 3, month 0
                // and hour 9 start as "3.1.<year> / 9".
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);

                // Pads minutes below 10 with a zero, so minute 5 becomes ":05".
                if (c.getInt(8) < 10) {
                    strHelper = strHelper + ":0";
                } else {
                    strHelper = strHelper + ":";
                }

                strHelper = strHelper + c.getString(8);


                ba.setDatum(strHelper);                 // Datum

                // The row title is the finding text from column 9 (text1).
                ba.setTitel(c.getString(9));            // Befund

                menue.add(ba);
            } while (c.moveToNext());
        }
        c.close();
        return menue;
    }
}
