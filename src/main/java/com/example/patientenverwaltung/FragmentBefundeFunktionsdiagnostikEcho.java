/*
 * Lists, creates, edits and deletes echo findings for the current patient, stored as rows of the
 * "befunde" table with typ_id1 "6" and typ_id2 "0". onResume is the central refresh: it disables
 * every control, reloads the row selected by lID_Befund into the text field and calendar, shows
 * the timestamp on the time button, re-enables controls when a patient is set and rebuilds the
 * list. The click handlers change the selection or the calendar and then call onResume again. The
 * timestamp is stored split into data1..data5 as day, 0-based month, year, hour and minute.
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

public class FragmentBefundeFunktionsdiagnostikEcho extends Fragment implements View.OnClickListener {

    /**
     * Scroll position of the list, saved by the scroll listener and restored in onResume; static,
     * so it outlives recreation of the fragment.
     */
    private static int top = 0;
    private static int index = 0;
    /**
     * Id of the selected row; 0 means no row is selected and Save inserts a new one. Static, so
     * the selection outlives recreation of the fragment.
     */
    private static long lID_Befund = 0;
    private View view;
    private Button but01, but02, but03, but04;
    private EditText et01;
    /**
     * Timestamp shown on the time button and written on Save; onCreateView, Add and Delete reset
     * it to the current time, while onResume overwrites it from the selected row unless bZeitNeu
     * is set.
     */
    private static Calendar calZeitpunkt;
    private Locale local;
    /**
     * Set to true only around the onResume call in the time dialog, so the picked time is not
     * replaced by the stored one.
     */
    private boolean bZeitNeu = false;
    private OnItemSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Neuen View erzeugen
        view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_echo, container, false);

        // Buttons
        but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
        // All four buttons share this fragment as click listener; onClick tells them apart by
        // comparing against the views found by id.
        but01.setOnClickListener(this);
        but02 = (Button) view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button) view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);

        // Edittexte
        et01 = (EditText) view.findViewById(R.id.et_befund);

        // Zeitpunkt
        but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);
        local = Locale.getDefault();

        // Aktuelle Zeitpunkt ermitteln
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Cursor c = null;
        String strZeitEintrag = null;

        // View aktualisieren
        but01.setClickable(false);
        // White text on a white background hides the buttons while they are not clickable; they
        // only get colours back below when a patient is selected.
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
        et01.setText("");

        // Daten des Eintrags darstellen
        if (lID_Befund != 0) {
            // Matching pat_id as well means an id left over from another patient finds no row, and
            // the else branch then clears the selection.
            c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                // Datum und Uhrzeit
                if (!bZeitNeu) {
                    // Indexes follow the projection: 2 is data1 (day), 3 is data2 (month), 4 is
                    // data3 (year), 5 is data4 (hour), 6 is data5 (minute).
                    calZeitpunkt.set(Calendar.YEAR, c.getInt(4));
                    calZeitpunkt.set(Calendar.MONTH, c.getInt(3));
                    calZeitpunkt.set(Calendar.DAY_OF_MONTH, c.getInt(2));
                    calZeitpunkt.set(Calendar.HOUR_OF_DAY, c.getInt(5));
                    calZeitpunkt.set(Calendar.MINUTE, c.getInt(6));
                }
                // Reset here so that only the single onResume call made by the time dialog skips
                // the reload.
                bZeitNeu = false;

            } else {
                lID_Befund = 0;
            }
            c.close();
        }

        // Only minutes are zero-padded; the 0-based month gets 1 added, so day 3, month index 2,
        // hour 9, minute 5 shows as "3.3.<year> / 9:05".
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
            strZeitEintrag = calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE);
        } else {
            strZeitEintrag = calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE);
        }
        but04.setText(strZeitEintrag);

        // Schaltet die Knoepfe aktiv
        if (StartActivity.lID_Patient != 0) {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));

            et01.setEnabled(true);
            but04.setEnabled(true);

            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        // Listview
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The list is rebuilt on each refresh so the "> " marker follows the current selection.
        final ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Same filter and sort order as GetBefundeArray, so the clicked position myItemInt
                // points at the same row as the one shown.
                Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                if (c.moveToPosition(myItemInt)) {
                    // The clicked row becomes the selection, and the following onResume loads its
                    // text and time into the editor.
                    lID_Befund = c.getLong(0);

                    // Liste aktualisieren
                    onResume();
                }
                c.close();

                // Liste aktualisieren
                onResume();
            }
        });
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stores the first visible position and the pixel offset of its top edge; with no
                // child view the offset falls back to 0.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }

            @Override
            public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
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
    public static FragmentBefundeFunktionsdiagnostikEcho newInstance() {
        Bundle args = new Bundle();
        FragmentBefundeFunktionsdiagnostikEcho fragment = new FragmentBefundeFunktionsdiagnostikEcho();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public interface OnItemSelectedListener {
        public void onFragmentBefundeFunktionsdiagnostikEchoItemSelectedListener(int iStartMenueID);
    }

    /**
     * Forwards the given index to the OnItemSelectedListener held in listener.
     */
    public void updateDetail(int iIndex) {
        listener.onFragmentBefundeFunktionsdiagnostikEchoItemSelectedListener(iIndex);
    }

    @Override
    public void onClick(View v) {
        ContentValues werte = null;
        Cursor c = null;

        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Eintrag hinzufuegen
            lID_Befund = 0;
            // Add only clears the editor and sets the time to now; nothing is written until Save.
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");

            // Liste aktualisieren
            onResume();
        }

        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // An empty text is rejected with an error dialog and nothing is written.
            if (et01.getText().toString().equals("")) {
                // Alertdialog
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                alertDialog.show();
            } else {
                // Eintrag bearbeiten oder neu
                werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // The type ids are stored as the strings "6" and "0", the same values the queries
                // pass as selection arguments.
                werte.put("typ_id1", Long.toString(6));
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                // The month is stored 0-based as Calendar returns it, which keeps the sort order
                // "data3, data2, data1, data4, data5 DESC" (year, month, day, hour, minute) newest
                // first; displays add 1.
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());

                if (lID_Befund != 0) {
                    // An existing row is updated by _id alone, keeping its primary key.
                    StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde", null, werte);
                    // After the insert, the row with the largest _id among this patient's echo
                    // findings is taken as the new row and becomes the selection, so a second Save
                    // updates it instead of inserting again.
                    c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "_id", null);
                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }
                // Menuefragment akt.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                // Liste aktualisieren
                onResume();
            }
        }
        // Deleting asks for confirmation; only the positive button touches the database.
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // Eintrag loeschen
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // After the row is deleted, the selection is cleared, the time reset
                            // to now, and the menu fragment and list refreshed.
                            StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
                            lID_Befund = 0;
                            alertDialog.cancel();

                            calZeitpunkt = Calendar.getInstance(local);

                            // Menuefragment akt.
                            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                            // Liste aktualisieren
                            onResume();
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                        }
                    });
            alertDialog.show();
        }
        // The time dialog is not cancelable, so only its two buttons close it.
        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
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

            // For an unselected entry the pickers start at the current time, not at calZeitpunkt,
            // with minutes rounded down to the quarter hour, e.g. 14:38 gives 38 / 15 = 2, times
            // 15, so 14:30.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);
                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                // Minuten auf volle Viertelstunde abrunden (Ganzzahldivision)
                tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
            } else {
                // For a selected row the pickers show its stored or already picked time.
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seconds are left as they were, which does not matter because only fields
                    // down to the minute are stored.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    // onResume would reload the stored time and reset the text field, so the flag
                    // keeps the picked time and the text is saved beforehand and put back
                    // afterwards; nothing reaches the database until Save.
                    bZeitNeu = true;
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
     * Builds one list entry per echo finding of the current patient, newest first, with the date
     * line as Datum and text1 as Titel.
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        final ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
        Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "6", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        if (c.moveToFirst()) {
            do {
                String strHelper = "";
                final BefundeArray ba = new BefundeArray();
                // The selected row is marked with a leading "> ".
                if (c.getLong(0) == lID_Befund) {
                    strHelper = strHelper + "> ";
                }
                // Projection indexes 4..8 are data1..data5; day 5, month index 0, hour 8, minute 7
                // becomes "5.1.<year> / 8:07".
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
                // Minute padding uses the same limit as the time button in onResume, so list and
                // button show minutes alike.
                if (c.getInt(8) < 10) {
                    strHelper = strHelper + ":0";
                } else {
                    strHelper = strHelper + ":";
                }
                strHelper = strHelper + c.getString(8);
                ba.setDatum(strHelper);
                ba.setTitel(c.getString(9));
                menue.add(ba);
            } while (c.moveToNext());
        }
        c.close();
        return menue;
    }
}
