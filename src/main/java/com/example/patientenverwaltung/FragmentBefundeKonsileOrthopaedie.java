/*
 * Lists, creates, edits and deletes text findings for the current patient in the "befunde_konsile"
 * table, using rows with typ_id1 = 3 and typ_id2 = 0 whose time is split into five columns (data1
 * to data5). The static fields lID_Befund, calZeitpunkt, index and top, together with
 * StartActivity.dbConn and StartActivity.lID_Patient, hold the state that every handler reads and
 * changes. onResume rebuilds the whole screen from that state: it locks the controls, reloads the
 * selected row, labels the time button, unlocks controls to match the patient and selection, and
 * rebuilds the list. Each click handler changes the state first and then calls onResume to redraw.
 * onCreateView must run before onResume, because it assigns the widgets and calZeitpunkt.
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
 * Konstruktionsprinzip:	Menü, verschiedene Fragmente werden dynamisch geladen und angezeigt
 *        (siehe StartActivity)
 *
 * Name der Klasse:		FragmentBefundeKonsileOrthopaedie
 *
 */
public class FragmentBefundeKonsileOrthopaedie extends Fragment implements View.OnClickListener {

    //Deklaration von lokalen Variablen
    private View view;				// Der übergebene View des Fragments
    /**
     * Holds the finding text, which is written to and read from column text1.
     */
    private EditText et01;				// Editbox

    /**
     * Set to true by the accept button of the time dialog, so that the next onResume keeps the
     * picked time instead of overwriting it with the stored one.
     */
    private boolean bZeitNeu = false;	// zur Prüfung ob neuer Zeitpunkt gesetzt wurde

    private Button but01, 				// Button 1
            but02, 				// Button 2
            but03, 				// Button 3
            but04;				// Button 4
    /**
     * Holds the _id of the selected row, or 0 for a new, unsaved entry; because it is static, the
     * selection survives a recreated fragment instance.
     */
    private static long lID_Befund = 0;		// die DB ID zum jetzigen Eintrag
    /**
     * Scroll state saved by the scroll listener and restored by setSelectionFromTop in onResume;
     * index is the first visible row and top is its pixel offset.
     */
    private static int top = 0,			// die Werte f. d. vertikale Position
            index = 0;			// und die ausgewählte Zeile in der ListView
    /**
     * Static time of the entry being edited; onCreateView resets it to the current time each time
     * the view is created.
     */
    private static Calendar calZeitpunkt; 	// zum Speichern der Zeit
    private Locale local;				// die Ortsparameter

    //Deklaration der globalen Variablen / Objekte / Interfaces
    private OnItemSelectedListener listener; //Interface für die Kommunikation mit der Activity

    public FragmentBefundeKonsileOrthopaedie() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, registers this fragment as the click listener of all four buttons, and
     * starts calZeitpunkt at the current time in the default locale.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.befunde_konsile_orthopaedie, container, false);

        //Initialisieren des Buttons [hinzufügen]
        but01 = ((Button) view.findViewById(R.id.b_hinzufuegen));
        but01.setOnClickListener(this);

        //Initialisieren des Buttons [speichern]
        but02 = ((Button) view.findViewById(R.id.b_speichern));
        but02.setOnClickListener(this);

        //Initialisieren des Buttons [löschen]
        but03 = ((Button) view.findViewById(R.id.b_loeschen));
        but03.setOnClickListener(this);

        //Initialisierung für die Editbox
        et01 = ((EditText) view.findViewById(R.id.et_befund));

        //Initialisierung für den Zeitpunkt-Button
        but04 = ((Button) view.findViewById(R.id.b_zeitpunkt));
        but04.setOnClickListener(this);

        // Standort und Orts-relevante Parameter laden
        local = Locale.getDefault();

        // Einrichten des Objektes für die Datenhaltung
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons und Ansicht erstmal deaktivieren
        but01.setClickable(false);
        // White text on a white background hides the button while it is not clickable, but the
        // button keeps its place in the layout.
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

        // Anzeigen leeren
        et01.setText("");
        // The query also filters on pat_id, so after a switch to another patient no row matches
        // and the else branch clears the selection.
        if (lID_Befund != 0) {
            //Daten aus der Tabelle auslesen
            Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
                    new String[] {"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
                    "_id = ? AND pat_id = ?",
                    new String[] {Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);
            if (c.moveToFirst()) {
                // Cursor columns are 1 text1, 2 data1 (day), 3 data2 (month), 4 data3 (year), 5
                // data4 (hour) and 6 data5 (minute), so calZeitpunkt.set gets year, month, day,
                // hour and minute in that order.
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                // This is skipped right after the time dialog was accepted, so the freshly picked
                // time is not replaced by the one stored in the row.
                if (!bZeitNeu) {
                    calZeitpunkt.set(c.getInt(4),  // Jahr
                            c.getInt(3), 	// Monat
                            c.getInt(2), 	// Tag
                            c.getInt(5), 	// Stunde
                            c.getInt(6)); 	// Minute
                }
                bZeitNeu = false;
            } else {
                // The stored id no longer belongs to the current patient or no longer exists, so
                // the screen falls back to a new entry.
                lID_Befund = 0;
            }
            c.close();
        }

        // Buttontext aktualisieren
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
                    (calZeitpunkt.get(Calendar.MONTH)+1) + "." +
                    calZeitpunkt.get(Calendar.YEAR) + " / " +
                    calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" +
                    calZeitpunkt.get(Calendar.MINUTE));
        } else {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
                    (calZeitpunkt.get(Calendar.MONTH)+1) + "." +
                    calZeitpunkt.get(Calendar.YEAR) + " / " +
                    calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" +
                    calZeitpunkt.get(Calendar.MINUTE));
        }

        // Without a selected patient every control stays locked; delete is unlocked only when a
        // stored row is selected as well.
        if (StartActivity.lID_Patient != 0) {
            // Buttons und Ansicht aktivieren
            but01.setClickable(true); 		// Button hinzufügen
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true); 		// Button speichern
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true); 			// Editbox
            but04.setEnabled(true);			// Zeitpanel

            if (lID_Befund != 0) {
                but03.setClickable(true);	// Button löschen
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        // ListView
        final ListView lv1 = ((ListView) view.findViewById(R.id.lv_befunde));

        // Array mit Inhalten füllen
        final ArrayList<BefundeArray> menue = GetBefundeArray();

        // Adapter erzeugen und belegen
        BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);

        // Die ListView laden
        lv1.setAdapter(adapter);
        // Restores the scroll position saved in index and top, so the list does not jump back to
        // the top on each redraw.
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);

        // Ereignis bei Klick auf einen Listpunkt [lv1 = ListView]
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            // Repeats the filter and sort order of GetBefundeArray, so the clicked position points
            // to the same row as the one shown in the list.
            public void onItemClick (AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
                        new String[] {"_id" ,"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"},
                        null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                if (c.moveToPosition(myItemInt)) {
                    // Selects the clicked row; onResume then loads its text and time and unlocks
                    // delete.
                    lID_Befund = c.getLong(0); // Die DB ID der Zeile in der Tabelle / Ansonsten 0
                    onResume();
                }
                c.close();
                onResume();
            }
        });


        //Speichern der jetzigen Scrollposition
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
            // Records the first visible position and the offset of its view; when the list has no
            // child view, the offset is taken as 0.
            public void onScrollStateChanged (AbsListView view, int scrollState) {
                // Lesen der Listpositionsdaten
                index = lv1.getFirstVisiblePosition();
                View v = (View) lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Passes the item number on to the listener interface of the hosting activity.
     */
    public void updateDetail(int item) {
        listener.onFragmentBefundeKonsileOrthopaedieItemSelectedListener(item);
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static FragmentBefundeKonsileOrthopaedie newInstance() {

        Bundle init = new Bundle();

        FragmentBefundeKonsileOrthopaedie fragment = new FragmentBefundeKonsileOrthopaedie();

        fragment.setArguments(init);

        return fragment;
    }

    /**
     * Interface für die Kommunikation mit dem Hosting Aktivity
     * (Interface für die Verwendung durch die Aktivity)
     */
    public interface OnItemSelectedListener {
        void onFragmentBefundeKonsileOrthopaedieItemSelectedListener(int item);
    }


    /**
     * Finds the pressed button by comparing it with views looked up by id; the checks are separate
     * ifs, and each one compares against a different id.
     */
    public void onClick(View v) {
        // Button [hinzufügen]
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Starts a new entry with no id, the current time and empty text; after the redraw,
            // delete stays locked because lID_Befund is 0.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText(""); // Wert der Editbox löschen

            // Anzeige neu aufrufen
            onResume();
        }

        // Button [speichern]
        if (v.equals(view.findViewById(R.id.b_speichern))) {

            // Prüfen ob Editbox gefüllt ist, ansonsten Speicherverbot
            if (et01.getText().toString().equals("")) {
                // Only an exactly empty text is refused; text made only of spaces passes the check
                // and is saved.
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
            }
            else {
                //Die Daten der Editbox werden in die DB geschrieben
                ContentValues werte = new ContentValues();
                // typ_id1 and typ_id2 are stored as the strings "3" and "0", and data2 keeps
                // Calendar's zero-based month, which the display code later shifts by one.
                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("typ_id1", Long.toString(3));
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH)); // Tag
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH)); // Monat
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR)); // Jahr
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY)); // Stunde
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE)); // Minute

                // Daten aus der Editbox übernehmen
                werte.put("text1", et01.getText().toString());

                // With a selected row, that row is overwritten; otherwise a new row is inserted.
                if (lID_Befund != 0) {
                    // Update der bestehenden Daten
                    StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?",
                            new String[] {Long.toString(lID_Befund)});
                } else {
                    // neuen Datensatz schreiben
                    StartActivity.dbConn.insert("befunde_konsile", null, werte);

                    // erstellten Datensatz wieder auslesen
                    Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
                            new String[] {"_id" ,"pat_id", "typ_id1", "typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"},
                            null, null, "_id", null);
                    // Takes the highest _id of this patient's findings, ordered by _id, as the new
                    // row, so that later saves update it instead of inserting again.
                    if (c.moveToLast()) {lID_Befund = c.getLong(0);}
                    c.close();
                }


                // Aktualisieren des Inhaltsmenüs | Anzeige neu aufrufen
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                // Called after the content menu is refreshed, so the list shows the saved row
                // marked with "> " and delete is unlocked.
                onResume();

            }
        }

        // Button [löschen]
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // Asks for confirmation first; only the positive button deletes anything.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by _id alone and then resets the selection and time, so the
                            // screen returns to a new entry at the current time.
                            StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] {Long.toString(lID_Befund)});
                            lID_Befund = 0;
                            alertDialog.cancel();

                            // Inhaltsmenüfragment aktualisieren
                            calZeitpunkt = Calendar.getInstance(local);
                            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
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

        // Zeitlayout [Zeitpunkt-Button]
        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            // The dialog cannot be cancelled from outside, so only the accept or abort button
            // closes it.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            dialog.setCancelable(false);

            final DatePicker dp1 = ((DatePicker) dialog.findViewById(R.id.datePicker1));
            final TimePicker tp1 = ((TimePicker) dialog.findViewById(R.id.timePicker1));
            tp1.setIs24HourView(true);

            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // For a new entry the pickers show the current time with the minutes rounded down to a
            // quarter hour, for example 38 becomes (38/15)*15 = 30. For a stored entry they show
            // calZeitpunkt.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);

                dp1.updateDate(calJetzt.get(Calendar.YEAR),
                        calJetzt.get(Calendar.MONTH),
                        calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE)/15)*15);

            } else {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR),
                        calZeitpunkt.get(Calendar.MONTH),
                        calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            // Writes the picked values into calZeitpunkt only; nothing reaches the database until
            // save is pressed.
            but1.setOnClickListener(new View.OnClickListener () {
                public void onClick(View v) {

                    // Übernahme der neuen Zeit
                    calZeitpunkt.set(dp1.getYear(), 		// Jahr
                            dp1.getMonth(),		// Monat
                            dp1.getDayOfMonth(), 	// Tag
                            tp1.getCurrentHour(), 	// Stunde
                            tp1.getCurrentMinute()); 	// Minute

                    // Zeit wurde verändert
                    bZeitNeu = true;

                    // Anzeige aktualisieren und Dialog schließen
                    String strText = et01.getText().toString();
                    // onResume clears et01 and reloads it from the stored row, so the typed text
                    // was saved in strText beforehand and is put back afterwards with the cursor
                    // at its end.
                    onResume();
                    // Cleared again here, because onResume resets the flag only when it finds a
                    // stored row.
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            // Closes the dialog and leaves calZeitpunkt unchanged.
            but2.setOnClickListener(new View.OnClickListener () {
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }

    }

    /**
     * Mit dieser Methode werden aus der Datenbank alle Befunde
     * des aktuellen Patienten ausgelesen und Zeitpunkt und Text
     * in ein Array geschrieben.
     *
     * @return menue = erzeugtes Array
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        // Rückgabearray initialisieren
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

        // Daten aus der Tabelle auslesen
        Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
                new String[] {"_id" ,"pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[] {Long.toString(StartActivity.lID_Patient), "3", "0"},
                null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        // Rows come sorted by year, month, day, hour and minute, each descending, so the newest
        // finding is first.
        if (c.moveToFirst()) {
            do {
                BefundeArray ba = new BefundeArray();

                String strHelper = "";
                // Marks the currently selected row with "> " in front of its date.
                if (c.getLong(0) == lID_Befund) {strHelper = strHelper + "> ";}
                strHelper = strHelper + c.getString(4) + "." // Tag
                        + (c.getInt(5) + 1) + "." // Monat
                        + c.getString(6) + " / " //Jahr
                        + c.getString(7); // Stunde
                // Zero-pads only the minute; for example hour 8 and minute 7 give "8:07", while
                // the hour stays unpadded.
                if (c.getInt(8) < 10) {strHelper = strHelper + ":0";}
                else {strHelper = strHelper + ":";} // Minute

                strHelper = strHelper + c.getString(8);
                ba.setDatum(strHelper); // Datum und Uhrzeit
                // The title of each list item is the full finding text from text1.
                ba.setTitel(c.getString(9)); // Titel
                menue.add(ba);

            } while (c.moveToNext());
        }
        c.close();

        // An empty list is returned when the patient has no findings of this type.
        return menue;
    }

}
