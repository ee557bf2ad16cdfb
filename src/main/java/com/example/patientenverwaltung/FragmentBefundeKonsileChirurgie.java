/*
 * Lists, creates, edits and deletes rows of the table "befunde_konsile" that have typ_id1 2 and
 * typ_id2 0 and belong to the patient in StartActivity.lID_Patient. onResume is the central
 * refresh. It first disables every control. It then loads the selected row (lID_Befund) into the
 * text field and calZeitpunkt, and shows that date and time on the time button. It enables the
 * controls again when a patient is set and rebuilds the list. The click handlers only change the
 * static state and the database, then call onResume to redraw. The date and time are stored in
 * separate columns: day, 0-based month, year, hour and minute.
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

public class FragmentBefundeKonsileChirurgie extends Fragment implements
        View.OnClickListener {

    /**
     * Id of the selected row; 0 means no row is selected, so saving inserts a new one. It is
     * static, so every instance shares it. onResume resets it to 0 when the id no longer matches a
     * row of the current patient.
     */
    private static long lID_Befund = 0;

    private Button but01, but02, but03, but04;
    private EditText et01;
    private View view;
    private OnItemSelectedListener listener;
    /**
     * Static like the id, so a picked date and time survives a rebuild; it is replaced on "add"
     * and after a delete.
     */
    private static Calendar calZeitpunkt;
    private Locale               local;                       // locale
    /**
     * The time dialog sets this to true just before calling onResume, so the stored date does not
     * overwrite the newly picked one. onResume sets it back to false after loading a row.
     */
    private boolean bZeitNeu = false; // Zeitpunkt wurde im Dialog neu gewählt

    // die Daten der Liste merken
    private static int top = 0;
    /**
     * index is the first visible list position and top is that row's pixel offset. Both are saved
     * when the scroll state changes and restored with setSelectionFromTop on every refresh, so the
     * list keeps its place after each redraw.
     */
    private static int index = 0;

    /**
     * Callback an activity can implement to receive the item number passed to updateDetail.
     */
    public interface OnItemSelectedListener {
        public void onFragmentBefundeKonsileChirurgieItemSelectedListener(int item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        view = inflater.inflate(R.layout.befunde_konsile_chirurgie, container, false);

        but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);
        but02 = (Button) view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button) view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);
        et01  = (EditText) view.findViewById(R.id.et_befund);
        but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);

        // eigene Sprache bestimmen
        local = Locale.getDefault();

        // Calendar-Objekt holen
        calZeitpunkt = Calendar.getInstance(local);

        // calZeitpunkt now holds the current time in the default locale. onResume replaces it with
        // the stored values when a row is selected.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons deaktivieren
        but01.setClickable(false);
        // Each refresh starts from this disabled state, white text on white background, so
        // enabling below depends only on the current patient and row ids.
        but01.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
        but01.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
        but02.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
        but03.setTextColor(Color.rgb(0xFF, 0xFF, 0xFF));

        // EditText deaktivieren
        et01.setEnabled(false);
        but04.setEnabled(false);

        // Felder leeren
        et01.setText("");

        // Daten holen
        if (lID_Befund != 0) {
            // The filter uses both the row id and the patient id. An id left over from another
            // patient finds no row, which sends control to the else branch and clears the
            // selection.
            Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
                    new String[]{
                            "_id",
                            "text1",
                            "data1",
                            "data2",
                            "data3",
                            "data4",
                            "data5",
                            "pat_id",
                    }, "_id = ? AND pat_id = ?",
                    new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);
            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                // Puts the cursor at the end of the loaded text.
                et01.setSelection(et01.getText().length());

                // Datum und Uhrzeit aus der DB übernehmen, sofern nicht neu gewählt
                if (!bZeitNeu) {
                    // Column indexes follow this projection, not the table: 2 day, 3 month, 4
                    // year, 5 hour, 6 minute. They are passed as set(year, month, day, hour,
                    // minute). The month is already 0-based, as Calendar expects, and seconds stay
                    // unchanged.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2),
                            c.getInt(5), c.getInt(6));
                }
                bZeitNeu = false;

            } else {
                // ERROR did nothing, data not valid
                lID_Befund = 0;
            }
            c.close();
        }

        // Datum und Uhrzeit anzeigen
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
            // Calendar months are 0-based, hence +1: a stored month 2 shows as 3. Only the minute
            // is padded: 14:05 and 14:30 show as written, but hour 9 shows as "9", not "09".
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)
                    +" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
        } else {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)
                    +" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));
        }

        // Add, save and the editing fields work only once a patient is chosen. Delete also needs a
        // selected row.
        if (StartActivity.lID_Patient != 0) {
            // Buttons aktivieren
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
            but01.setTextColor(Color.rgb(0x00, 0x00, 0x00));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
            but02.setTextColor(Color.rgb(0x00, 0x00, 0x00));

            // EditText aktivieren
            et01.setEnabled(true);
            but04.setEnabled(true);

            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(0xFF, 0xEE, 0xEE));
                but03.setTextColor(Color.rgb(0x00, 0x00, 0x00));
            }
        }

        // Liste mit den Befunden fuellen ----------------------------------------------------------
        // Referenz auf die Liste
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

        // Variable fuer die Befundliste
        ArrayList<BefundeArray> menue = GetBefundeArray();

        // CustomAdapter
        BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);

        // CustomAdapter wird an die Liste gebunden
        lv1.setAdapter(adapter);

        // Dicke der Teilerleisten in px
        lv1.setDividerHeight(3);

        // Stelle in der Liste merken
        lv1.setSelectionFromTop(index, top);

        // Click-Handling fuer die ListView
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // The list position is turned back into a row id by running the same filter and
                // order as GetBefundeArray. Clicked position n is then the nth row of this cursor.
                // The order is year, month, day, hour and minute, all descending, so the newest
                // entry comes first.
                Cursor c = StartActivity.dbConn.query(true,
                        "befunde_konsile",
                        new String[]{
                                "_id",
                                "pat_id",
                                "typ_id1",
                                "typ_id2",
                                "data1",
                                "data2",
                                "data3",
                                "data4",
                                "data5",
                                "text1",
                                "text2",
                                "text3",
                                "text4",
                                "text5",
                        }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null,
                        null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                // After the id is taken, onResume reloads the text and time and moves the "> "
                // marker in the list to the clicked row.
                if (c.moveToPosition(myItemInt)) {
                    lID_Befund = c.getLong(0);
                    onResume();
                }
                c.close();
                onResume();
            }
        });

        // Layout des ListView wird gespeichert beim scrollen -------------------------------------
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Index und Top-Position der Liste speichern
                index = lv1.getFirstVisiblePosition();
                // getChildAt(0) is the first visible row view. Its top is negative when the row is
                // partly scrolled out. An empty list has no child, so 0 is stored.
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {}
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
     * Creates the fragment with an empty argument Bundle.
     */
    public static FragmentBefundeKonsileChirurgie newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeKonsileChirurgie fragment = new FragmentBefundeKonsileChirurgie();
        fragment.setArguments(init);
        return fragment;
    }

    /**
     * Passes the item number straight to the listener's callback.
     */
    public void updateDetail(int item) {
        listener.onFragmentBefundeKonsileChirurgieItemSelectedListener(item);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view with a button looked up in the inflated layout.
        // The ifs are separate, so at most one matches a given view.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // neuer Eintrag
            lID_Befund = 0;

            // aktuelles Datum und Uhrzeit holen
            calZeitpunkt = Calendar.getInstance();

            // Felder leeren
            et01.setText("");

            // Screen neu aufbauen
            onResume();
        }

        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // Prüfen ob Befund leer ist
            if (et01.getText().toString().equals("")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(Dialog.BUTTON_POSITIVE,
                        getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                alertDialog.show();
            } else {
                // typ_id1 and typ_id2 are written as the strings "2" and "0". These are the same
                // values the queries in this class filter on, so a saved row appears in the list.
                ContentValues                        werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("typ_id1", Long.toString(2));          // Kategorie
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                // Stored as Calendar.MONTH, so 0-based. The display code adds 1.
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());
                if (lID_Befund != 0) {
                    StartActivity.dbConn.update("befunde_konsile", werte,
                            "_id = ?",
                            new String[]{Long.toString(lID_Befund)});
                } else {
                    // The new row's id is found by re-querying this patient's rows of this
                    // category ordered by _id and taking the last one. That is the row with the
                    // largest _id.
                    StartActivity.dbConn.insert("befunde_konsile", null,
                            werte);
                    // letzten Eintrag holen
                    Cursor c = StartActivity.dbConn.query(true,
                            "befunde_konsile",
                            new String[]{
                                    "_id",
                                    "pat_id",
                                    "typ_id1",
                                    "typ_id2",
                            }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null,
                            null, "_id", null);
                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }

                // Liste neu aufbauen
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                // Screen neu aufbauen
                onResume();
            }
        }

        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(Dialog.BUTTON_POSITIVE,
                    getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only after the user confirms. It deletes by _id alone, then
                            // clears the selection so onResume shows an empty new entry.
                            StartActivity.dbConn.delete(
                                    "befunde_konsile",
                                    "_id = ?",
                                    new String[]{Long.toString(lID_Befund)});
                            lID_Befund = 0;
                            alertDialog.cancel();

                            // aktuelles Datum und Uhrzeit holen
                            calZeitpunkt = Calendar.getInstance(local);

                            // Liste neu aufbauen
                            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                            // Screen neu aufbauen
                            onResume();
                        }
                    });
            alertDialog.setButton(Dialog.BUTTON_NEGATIVE,
                    getString(R.string.button_abbruch),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.cancel();
                        }
                    });
            alertDialog.show();
        }

        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            // Dialog-Fenster vorbereiten
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // The dialog cannot be dismissed with back or an outside touch; only the two buttons
            // close it.
            dialog.setCancelable(false);
            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);
            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(0xEE, 0xFF, 0xEE));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(0xFF, 0xEE, 0xEE));

            // For a new entry the pickers show the current time with the minute rounded down to a
            // quarter hour. For example, minute 37 becomes 37 / 15 * 15 = 2 * 15 = 30. A selected
            // entry shows calZeitpunkt unchanged.
            if (lID_Befund == 0) {
                // Calendar-Objekt holen
                Calendar calJetzt = Calendar.getInstance(local);
                // Daten setzen
                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
            } else {
                // Daten setzen
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            // Button zum Übernehmen
            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onResume clears the text field and reloads the stored text, which would drop
                    // unsaved edits. The typed text is therefore kept before the call and written
                    // back afterwards. bZeitNeu keeps onResume from replacing the picked time with
                    // the stored one. The new time is written to the database only when the user
                    // saves.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    String strText = et01.getText().toString();
                    onResume();
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            // Button zum Abbruch
            but2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel leaves calZeitpunkt unchanged.
                    dialog.cancel();
                }
            });

            // Dialog Anzeigen
            dialog.show();
        }

    }

    /**
     * Builds one list item per matching row, in the same order as the click handler's query. The
     * date text becomes the item's date and text1 becomes its title. The row equal to lID_Befund
     * is prefixed with "> ".
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        // Variable fuer die Befundliste
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

        // Datensätze abholen
        Cursor c = StartActivity.dbConn.query(true, "befunde_konsile",
                new String[]{
                        "_id",            // 0 Long          Index
                        "pat_id",         // 1 Long
                        "typ_id1",        // 2               Kategorie
                        "typ_id2",        // 3
                        "data1",          // 4 Integer       Tag
                        "data2",          // 5 Integer       Monat
                        "data3",          // 6 Integer       Jahr
                        "data4",          // 7 Integer       Stunde
                        "data5",          // 8 Integer       Minute
                        "text1",          // 9  String       Befund
                        "text2",          // 10 String
                        "text3",          // 11 String
                        "text4",          // 12 String
                        "text5",          // 13 String
                }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient), "2", "0"}, null,
                null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        if (c.moveToFirst()) {
            do {
                BefundeArray ba  = new BefundeArray();
                String       str = "";

                // markierung ?
                if (c.getLong(0) == lID_Befund) {
                    // This marker shows which entry save and delete act on.
                    str = str + "> ";
                }

                // Datum
                str = str + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / "
                        + c.getString(7);

                // Pads minutes below 10. Hour 9 and minute 5 give "9:05", minute 30 gives "9:30".
                // The day and month are not padded.
                if (c.getInt(8) < 10) {
                    str = str + ":0";
                } else {
                    str = str + ":";
                }

                str = str + c.getString(8);

                ba.setDatum(str);
                ba.setTitel(c.getString(9));

                // an Liste anhängen
                menue.add(ba);
            } while (c.moveToNext());
        }
        // The cursor is closed once all rows have been copied. With no matching rows, an empty
        // list is returned.
        c.close();

        return menue; // Array zurückgeben
    }

}
