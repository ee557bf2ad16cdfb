/*
 * Lets the user add, edit and delete text findings with a date and time for the selected patient,
 * stored in the befunde_endoskopie table as rows with typ_id1 17 and typ_id2 0. onResume is the
 * central refresh: it reloads the selected finding, formats the time button, enables controls and
 * rebuilds the list. Every button handler ends by calling it again. The static lID_Befund,
 * calZeitpunkt, index and top keep the selection, the chosen time and the list scroll position
 * between calls and across new instances. Day, month, year, hour and minute are stored in data1 to
 * data5, with the month zero-based as Calendar returns it.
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

public class FragmentBefundeEndoskopieMediastinoskopie extends Fragment implements View.OnClickListener{

    /**
     * Id of the finding being edited; 0 means no finding is selected, so a save inserts a new row
     * instead of updating one.
     */
    private static long lID_Befund = 0;
    /**
     * Pixel offset of the first visible list row, captured by the scroll listener and passed to
     * setSelectionFromTop when the list is rebuilt.
     */
    private static int top = 0;
    /**
     * Position of the first visible list row, restored together with top after each rebuild.
     */
    private static int index = 0;

    /**
     * Date and time shown on the time button and written to data1 to data5 on save.
     */
    private static Calendar calZeitpunkt;
    /**
     * Set while the time dialog applies a new time so that onResume does not overwrite it with the
     * time stored in the database.
     */
    private boolean bZeitNeu = false;

    private View view;

    // Buttons
    private Button but01;
    private Button but02;
    private Button but03;
    private Button but04;
    private EditText et01;

    private Locale local;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Das Layout fuer dieses Fragment wird gesetzt

        view = inflater.inflate(R.layout.befunde_endoskopie_mediastinoskopie, container, false);

        // Hier werden die Buttons gesetzt

        but01 = (Button) view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener(this);
        but02 = (Button) view.findViewById(R.id.b_speichern);
        but02.setOnClickListener(this);
        but03 = (Button) view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener(this);
        et01 = (EditText) view.findViewById(R.id.et_befund);
        but04 = (Button) view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);

        // Hier wird das Datum gesetzt

        local = Locale.getDefault();
        // Starts each new view at the current time; onResume replaces it with the stored time if a
        // finding is still selected.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Menuebuttons werden deaktiviert

        but01.setClickable(false);
        // Setting text and background to the same white makes a disabled button appear blank; the
        // patient check below restores the colours.
        but01.setBackgroundColor(Color.rgb(255,255,255));
        but01.setTextColor(Color.rgb(255,255,255));

        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255,255,255));
        but02.setTextColor(Color.rgb(255,255,255));

        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255,255,255));
        but03.setTextColor(Color.rgb(255,255,255));

        et01.setEnabled(false);
        but04.setEnabled(false);

        // Cleared first so that a missing selection leaves an empty field; the stored text is
        // filled back in below if the row is found.
        et01.setText("");

        // Bereits gespeicherte Einträge werden abgefragt und die Textfelder mit den Werten befüllt

        if (lID_Befund != 0) {

            // Filtering by pat_id as well as _id means a selection belonging to another patient is
            // not found and is cleared in the else branch.
            Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                    new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5","pat_id"}, "_id = ? AND pat_id = ?",
                    new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);

            if (c.moveToFirst()){

                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if(bZeitNeu==false) {
                    // Column order follows the projection: index 4 is the year, 3 the month, 2 the
                    // day, 5 the hour and 6 the minute.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }
                // The flag applies to one refresh only and is reset here after being honoured.
                bZeitNeu = false;

            }else{
                lID_Befund = 0;
            }

            c.close();

        }

        // Das ausgewählte Datum wird angezeigt

        if(calZeitpunkt.get(Calendar.MINUTE)>9) {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
                    (calZeitpunkt.get(Calendar.MONTH) + 1) + "." +
                    calZeitpunkt.get(Calendar.YEAR) +
                    " / " +
                    calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" +
                    calZeitpunkt.get(Calendar.MINUTE) );
        } else {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." +
                    (calZeitpunkt.get(Calendar.MONTH) + 1) + "." +
                    calZeitpunkt.get(Calendar.YEAR) +
                    " / " +
                    calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" +
                    calZeitpunkt.get(Calendar.MINUTE) );
        }

        // Aktivieren der Menuebuttons wenn ein Patient ausgewaehlt wurde

        if(StartActivity.lID_Patient != 0) {

            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238,255,238));
            but01.setTextColor(Color.rgb(0,0,0));

            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238,255,238));
            but02.setTextColor(Color.rgb(0,0,0));

            et01.setEnabled(true);
            but04.setEnabled(true);

            if(lID_Befund != 0) {

                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255,238,238));
                but03.setTextColor(Color.rgb(0,0,0));

            }

        }

        // Ausgabe der Liste

        ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        ArrayList<BefundeArray> menue = this.GetBefundeArray();
        BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
        lv1.setAdapter(adapter);
        lv1.setDividerHeight(3);
        // Restores the scroll position saved by the scroll listener, because a new adapter would
        // otherwise start at the top.
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {

                // Uses the same filter and sort order as GetBefundeArray, so the clicked position
                // maps to the same row shown in the list.
                Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                        new String[]{"_id", "pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient),"17","0"},
                        null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

                if (c.moveToPosition(myItemInt)){

                    // Selecting the row and refreshing loads its text and time into the editor and
                    // marks it with "> " in the list.
                    lID_Befund = c.getLong(0);
                    onResume();

                }
                c.close();
                onResume();

            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saves the position whenever the scroll state changes; a missing first child
                // gives an offset of 0.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }
        });

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Creates the fragment with an empty argument bundle; what it shows comes from the static
     * fields and the database, not from arguments.
     */
    public static FragmentBefundeEndoskopieMediastinoskopie newInstance() {

        // Erzeugt neue Instanz

        Bundle args = new Bundle();
        FragmentBefundeEndoskopieMediastinoskopie fragment = new FragmentBefundeEndoskopieMediastinoskopie();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onAttach(Activity activity) {
        //Fragment liest wann die Activity zum ersten mal an gehängt wird
        super.onAttach(activity);

    }

    public void updateDetail(int item) {
        listener.onFragmentBefundeEndoskopieMediastinoskopieItemSelectedListener(item);
    }

    public interface OnItemSelectedListener{
        public void onFragmentBefundeEndoskopieMediastinoskopieItemSelectedListener(int item);
    }

    private OnItemSelectedListener listener = null;

    @Override
    public void onClick(View v){
        // Hinzufuegen
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Clearing the selection and resetting the time to now prepares a new entry; nothing
            // is written until save.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }

        // Speichern
        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // An empty text is rejected with an error dialog and nothing is saved.
            if (et01.getText().toString().equals("")) {

                //Variablen fuer Dialogbox
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));

                alertDialog.setButton(alertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
                alertDialog.show();

            } else {
                ContentValues werte = new ContentValues();

                werte.put("pat_id", StartActivity.lID_Patient);
                // These two fixed values are the same ones GetBefundeArray filters on, so a saved
                // row appears in this list.
                werte.put("typ_id1", Long.toString(17));
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                // Stored zero-based as Calendar returns it; the list display adds 1.
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());

                if (lID_Befund != 0) {
                    // With a selected id the existing row is overwritten; the where clause matches
                    // on _id alone.
                    StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

                    // The query has ORDER BY _id, so moveToLast relies on the row order the
                    // database returns to yield the newly inserted row.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                            new String[]{"_id","pat_id","typ_id1","typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(17), "0"},
                            null, null, "_id", null);

                    if(c.moveToLast()){
                        // Selecting the inserted row means later saves update it instead of
                        // inserting duplicates.
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }

                // Update MenueFragment
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                onResume();
            }
        }

        // Loeschen
        if (v.equals(view.findViewById(R.id.b_loeschen))){

            //Variablen fuer Dialogbox
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));

            alertDialog.setButton(alertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Runs only after the user confirms; the negative button just closes the
                    // dialog.
                    StartActivity.dbConn.delete("befunde_endoskopie","_id = ?", new String[]{Long.toString(lID_Befund)});
                    lID_Befund = 0;
                    alertDialog.cancel();

                    // After deletion the editor falls back to a blank entry at the current time.
                    calZeitpunkt = Calendar.getInstance(local);

                    // Update MenueFragment
                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                    onResume();
                }
            });
            alertDialog.setButton(alertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        // Zeitpunkt

        if(v.equals(view.findViewById(R.id.b_zeitpunkt))){

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog.setCancelable(false);

            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);

            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238,255,238));

            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255,238,238));

            // A new entry offers the current time with minutes rounded down to a multiple of 15,
            // for example 37 becomes 37 / 15 * 15 = 30; an existing entry offers its own time
            // unchanged.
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

                public void onClick(View v) {
                    // Writes the picked values into the shared Calendar that the next save stores.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(),
                            tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // onResume clears the text field and reloads the stored text, so unsaved
                    // typing is kept here and put back after the refresh.
                    String strText = et01.getText().toString();
                    onResume();
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            but2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }

        }

    /**
     * Builds one list row per finding of the current patient, newest first: the sort runs by year,
     * month, day, hour and minute, each descending.
     */
    private ArrayList<BefundeArray> GetBefundeArray()
    {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

        Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                new String[]{"_id", "pat_id","typ_id1","typ_id2","data1","data2","data3","data4","data5","text1","text2","text3","text4","text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient),"17","0"},
                null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        if (c.moveToFirst()){
            do {
                BefundeArray ba = new BefundeArray();
                String strHelper = "";

                // Marks the selected finding with a leading "> ".
                if(c.getLong(0) == lID_Befund){
                    strHelper = strHelper + "> ";
                }

                // Indices follow the projection: 4 day, 5 month, 6 year, 7 hour, 8 minute; a
                // stored month of 0 shows as 1 and the hour is not padded.
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5)+1) + "." + c.getString(6) + " / " +
                        c.getString(7);
                // Minutes below 10 get a leading zero, so 7 shows as ":07".
                if(c.getInt(8) < 10){
                    strHelper = strHelper + ":0";
                } else {
                    strHelper = strHelper + ":";
                }
                strHelper = strHelper + c.getString(8);

                ba.setDatum(strHelper);
                // Index 9 is text1, the finding text entered in the editor.
                ba.setTitel(c.getString(9));
                menue.add(ba);
            }
            while (c.moveToNext());
        }
        c.close();

        return menue;
    }

}
