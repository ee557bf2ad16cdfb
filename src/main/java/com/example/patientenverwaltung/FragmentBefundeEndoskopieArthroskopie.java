/*
 * Manages a list of dated free-text findings for the selected patient in the befunde_endoskopie
 * table, using rows with typ_id1 12 and typ_id2 0. Each row's date and time are split over data1
 * (day), data2 (zero-based month), data3 (year), data4 (hour) and data5 (minute). onResume drives
 * the screen: it locks the form, reloads the finding whose _id is in lID_Befund, shows
 * calZeitpunkt on the time button, unlocks controls when a patient is selected and rebuilds the
 * list through GetBefundeArray. onClick starts a new finding, saves, deletes or opens a date-time
 * dialog, and each of these paths ends by calling onResume.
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

public class FragmentBefundeEndoskopieArthroskopie extends Fragment implements View.OnClickListener {
    private Button but01, but02, but03, but04;
    private OnItemSelectedListener listener;
    /**
     * The time of the finding being edited. onResume sets it from the database, the dialog sets it
     * from the user's choice, and a new or deleted finding sets it to now. Like lID_Befund, top
     * and index it is static, so all instances share it and it outlives a recreated view.
     */
    private static Calendar calZeitpunkt;
    private View view;
    /**
     * The _id of the selected finding, or 0 for a new finding not yet saved.
     */
    private static long lID_Befund = 0;
    private EditText et01;
    private Locale local;
    /**
     * top and index hold the list's scroll position: the pixel offset of the first visible row and
     * that row's position. They let the position be restored after onResume rebuilds the adapter.
     */
    private static int top = 0;
    private static int index = 0;
    /**
     * True only while onResume runs from the dialog's accept button, so that the chosen time is
     * kept instead of the stored one being reloaded.
     */
    private boolean bZeitNeu = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.befunde_endoskopie_arthroskopie, container, false);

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
        super.onResume();

        // Starts from a locked state: all three buttons ignore clicks and are drawn white on
        // white, and the text field and time button are disabled. The patient check below unlocks
        // them.
        but01.setClickable(false);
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

        if (lID_Befund != 0) {
            // Both _id and pat_id must match, so a finding id left over from another patient loads
            // nothing and is reset to 0 in the else branch.
            Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                    new String[]{"_id", "text1",
                            "data1", "data2",
                            "data3", "data4",
                            "data5", "pat_id"},
                    "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund),
                            Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);
            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if (!bZeitNeu) {
                    // Projection indices 2 to 6 are data1 to data5, so this call receives year,
                    // zero-based month, day, hour and minute in that order. For example, stored
                    // day 5, month 2, hour 9 and minute 30 give 5 March at 9:30.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2),
                            c.getInt(5), c.getInt(6));
                }
                bZeitNeu = false;
            } else {
                lID_Befund = 0;
            }
            c.close();
        }

        // Minutes below 10 get a leading zero, so 9:05 shows as "9:05" rather than "9:5". The
        // month is shown plus one because Calendar months count from 0.
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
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

        if (StartActivity.lID_Patient != 0) {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));

            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));

            et01.setEnabled(true);

            but04.setEnabled(true);

            // Delete becomes usable only for a finding that already exists in the table.
            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        // Restores the scroll position saved by the scroll listener, because the adapter is
        // replaced on every onResume.
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView,
                                    int myItemInt, long myLng) {
                // Repeats GetBefundeArray's query with the same filter and order, so the clicked
                // list position maps to the same cursor row. The _id found there becomes the
                // selected finding.
                Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{
                                "_id", "pat_id",
                                "typ_id1", "typ_id2",
                                "data1", "data2",
                                "data3", "data4",
                                "data5", "text1",
                                "text2", "text3",
                                "text4", "text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient), "12", "0"},
                        null, null,
                        "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                if (c.moveToPosition(myItemInt)) {
                    lID_Befund = c.getLong(0);
                    onResume();
                }
                c.close();
                onResume();
            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Records position and offset whenever the scroll state changes. v is null when
                // the list shows no rows, and the offset is then 0.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public static FragmentBefundeEndoskopieArthroskopie newInstance() {
        Bundle args = new Bundle();

        FragmentBefundeEndoskopieArthroskopie fragment = new FragmentBefundeEndoskopieArthroskopie();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public interface OnItemSelectedListener {
        void onFragmentBefundeEndoskopieArthroskopieItemSelectedListener(int position);
    }

    public void updateDetail(int position) {
        listener.onFragmentBefundeEndoskopieArthroskopieItemSelectedListener(position);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Add clears the selection and sets the time to now, so the next save inserts a new
            // row.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }

        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // An empty text is refused with an error dialog, and nothing is written.
            if (et01.getText().toString().equals("")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.cancel();
                            }
                        });
                alertDialog.show();
            } else {
                ContentValues werte = new ContentValues();

                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("typ_id1", Long.toString(12));
                werte.put("typ_id2", Long.toString(0));
                // Date and time are stored as separate integer columns. MONTH is zero-based, so
                // March is stored as 2 and shown as 3.
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));

                werte.put("text1", et01.getText().toString());

                if (lID_Befund != 0) {
                    StartActivity.dbConn.update("befunde_endoskopie", werte,
                            "_id = ?",
                            new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

                    // The id returned by insert is not used. Instead the patient's findings are
                    // read ordered by _id, and the last one, with the highest _id, is taken as the
                    // new row and selected.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{
                                    "_id", "pat_id",
                                    "typ_id1", "typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient), "12", "0"},
                            null, null, "_id", null);
                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }

        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Deletes by _id only. lID_Befund is reset before onResume so that the
                            // form returns to an empty new finding with the current time.
                            StartActivity.dbConn.delete("befunde_endoskopie",
                                    "_id = ?",
                                    new String[]{Long.toString(lID_Befund)});
                            lID_Befund = 0;
                            alertDialog.cancel();

                            calZeitpunkt = Calendar.getInstance(local);

                            StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                            onResume();
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            alertDialog.cancel();
                        }
                    });
            alertDialog.show();
        }

        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog.setCancelable(false);

            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);

            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);

            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));

            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // For a new finding the dialog suggests now, with minutes rounded down to a quarter
            // hour: 37 becomes 37 / 15 * 15 = 30. An existing finding shows its own time without
            // rounding.
            if (lID_Befund == 0) {
                Calendar calVorschlag = Calendar.getInstance(local);
                dp1.updateDate(calVorschlag.get(Calendar.YEAR),
                        calVorschlag.get(Calendar.MONTH),
                        calVorschlag.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calVorschlag.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calVorschlag.get(Calendar.MINUTE) / 15 * 15);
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
                    // The chosen values replace calZeitpunkt, but nothing is saved yet; the save
                    // button writes them.
                    calZeitpunkt.set(dp1.getYear(),
                            dp1.getMonth(),
                            dp1.getDayOfMonth(),
                            tp1.getCurrentHour(),
                            tp1.getCurrentMinute());
                    // onResume reloads text1 from the database, or clears it for a new finding, so
                    // the typed text is kept in strText and put back afterwards. bZeitNeu stops
                    // onResume from replacing the chosen time with the stored one.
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
     * Builds one list entry per finding of the selected patient, newest first by year, month, day,
     * hour and minute. The label reads day.month.year / hour:minute, with month plus one and a
     * zero before minutes under 10; day 5, month 2, hour 9 and minute 5 give "5.3.<year> / 9:05".
     * The selected finding is prefixed with "> ", and text1 becomes the title.
     */
    private ArrayList<BefundeArray> GetBefundeArray() {

        String strHelper;
        ArrayList<BefundeArray> menue = new ArrayList<>();
        BefundeArray ba;

        Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{
                        "_id", "pat_id",
                        "typ_id1", "typ_id2",
                        "data1", "data2",
                        "data3", "data4",
                        "data5", "text1",
                        "text2", "text3",
                        "text4", "text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient), "12", "0"},
                null, null,
                "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC",
                null);
        if (c.moveToFirst()) {
            do {
                ba = new BefundeArray();
                strHelper = "";
                if (c.getLong(0) == lID_Befund) {
                    strHelper = strHelper + "> ";
                }
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6)
                        + " / " + c.getString(7);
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
