/*
 * Shows the current patient's text findings stored in the befunde_endoskopie table (rows with
 * typ_id1 19 and typ_id2 0), lists them newest first, and lets the user add, save, delete and
 * time-stamp an entry. onResume does all refreshing: it reloads the selected row, writes the
 * timestamp onto the time button, enables controls depending on the selected patient and entry,
 * and rebuilds the list. Each click handler first changes the static state (lID_Befund,
 * calZeitpunkt) and then calls onResume again. Date and time are stored split into day, zero-based
 * month, year, hour and minute columns data1 to data5.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FragmentBefundeEndoskopieOtoskopie extends Fragment implements OnClickListener {

    /**
     * Set to true only while the time dialog's accept handler runs onResume, so the stored time of
     * a saved entry does not overwrite the time just picked.
     */
    private boolean 		bZeitNeu = false;

    private EditText 		et01;
    private Button 			but01;
    private Button 			but02;
    private Button 			but03;
    private Button 			but04;
    private View 			view;
    /**
     * Scroll offset and first visible position of the list, saved by the scroll listener and
     * restored in onResume; being static, they survive a rebuilt view or a new fragment instance.
     */
    private static int 		top = 0;
    private static int 		index = 0;
    private Locale			local;
    /**
     * Timestamp of the entry being edited, kept in Calendar form with a zero-based month; static
     * and shared by onResume, the click handlers and the time dialog.
     */
    private static Calendar	calZeitpunkt;
    /**
     * _id of the selected row; 0 means no row is selected, so saving inserts a new one.
     */
    private static long		lID_Befund = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.befunde_endoskopie_otoskopie, container, false);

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

        // Each new view starts with the current time until a saved entry is loaded.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @SuppressWarnings("deprecation")
    public void onResume() {
        super.onResume();

        // All controls start disabled, and the buttons get white text on white, which hides them;
        // the block further down re-enables them only when a patient is selected.
        but01.setClickable(false);
        but01.setBackgroundColor(Color.rgb(255,  255, 255));
        but01.setTextColor(Color.rgb(255,  255, 255));
        but02.setClickable(false);
        but02.setBackgroundColor(Color.rgb(255,  255, 255));
        but02.setTextColor(Color.rgb(255,  255, 255));
        but03.setClickable(false);
        but03.setBackgroundColor(Color.rgb(255,  255, 255));
        but03.setTextColor(Color.rgb(255,  255, 255));
        et01.setEnabled(false);
        but04.setEnabled(false);

        et01.setText("");

        // The query also matches pat_id, so a remembered id that belongs to another patient or was
        // deleted finds no row and is reset to 0 below.
        if (lID_Befund != 0) {
            Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                    new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
                    "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);

            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if (!bZeitNeu) {
                    // Cursor columns 4, 3, 2, 5 and 6 are data3 (year), data2 (month), data1
                    // (day), data4 (hour) and data5 (minute), in the argument order Calendar.set
                    // expects.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }
                bZeitNeu = false;

            } else {
                lID_Befund = 0;
            }
            c.close();
        }

        // Only the minute gets a leading zero, and the month is shown plus one; a stored day 3,
        // month 2, year 2024, hour 9, minute 5 shows as "3.3.2024 / 9:05".
        if (calZeitpunkt.get(Calendar.MINUTE) > 9 ) {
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

        // Adding, saving and editing need a patient id other than 0; deleting also needs a
        // selected entry.
        if (StartActivity.lID_Patient != 0) {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238,  255, 238));
            but01.setTextColor(Color.rgb(0,  0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238,  255, 238));
            but02.setTextColor(Color.rgb(0,  0, 0));
            et01.setEnabled(true);
            but04.setEnabled(true);

            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255,  238, 238));
                but03.setTextColor(Color.rgb(0,  0, 0));
            }
        }

        // The list is rebuilt on every refresh, so saves, deletes and the "> " marker of the
        // selected row show at once.
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Uses the same filter and sort order as GetBefundeArray, so the clicked list
                // position maps to the same cursor row.
                Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(19), Long.toString(0)},
                        null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

                if (c.moveToPosition(myItemInt)) {
                    lID_Befund = c.getLong(0);

                    onResume();
                }
                c.close();

                onResume();
            }
        });
        lv1.setOnScrollListener(new OnScrollListener() {
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            // Saves the first visible position and its pixel offset whenever scrolling changes
            // state; the offset is 0 when the list has no children.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }
        });
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static FragmentBefundeEndoskopieOtoskopie newInstance() {
        Bundle 								init = new Bundle();
        FragmentBefundeEndoskopieOtoskopie  fragHelper = new FragmentBefundeEndoskopieOtoskopie();
        fragHelper.setArguments(init);

        return fragHelper;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    /**
     * Callback type for passing a selected item index to a host.
     */
    public interface OnItemSelectedListener {
        void onFragmentBefundeEndoskopieOtoskopieItemSelectedListener(int item);
    }

    private OnItemSelectedListener listener;

    public void updateDetail(int item) {
        listener.onFragmentBefundeEndoskopieOtoskopieItemSelectedListener(item);
    }

    /**
     * Tells the four buttons apart by comparing the clicked view with each one looked up by id;
     * every branch is tested on its own.
     */
    public void onClick(View v) {
        if(v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Clears the selection and resets the time to now, so onResume shows an empty form
            // with the delete button hidden.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();

            et01.setText("");

            onResume();
        }

        if(v.equals(view.findViewById(R.id.b_speichern))) {
            // An empty text is rejected with an error dialog; text made only of spaces still
            // passes this check.
            if (et01.getText().toString().equals("")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
                alertDialog.show();

            } else {
                // typ_id1 and typ_id2 are written as the strings "19" and "0", which match the
                // string arguments used in the queries.
                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("typ_id1", Long.toString(19));
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());

                // A selected id updates that row; with no selection a new row is inserted and then
                // selected.
                if (lID_Befund != 0) {
                    StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

                    // The new row's id is found by taking the last row of this patient and type in
                    // the cursor. ORDER BY _id is given, so this relies on the query's sorted
                    // row order rather than on the value insert returned.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(19), Long.toString(0)},
                            null, null, "_id", null);

                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }

                // Asks the menu fragment to refresh with the index of the last shown fragment,
                // after the database change.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                onResume();
            }
        }

        if(v.equals(view.findViewById(R.id.b_loeschen))) {
            // Deleting needs confirmation; only the OK button removes the row, while cancel leaves
            // all state unchanged.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[]{Long.toString(lID_Befund)});
                    lID_Befund = 0;

                    alertDialog.cancel();

                    // After a delete the form falls back to a new entry stamped with the current
                    // time.
                    calZeitpunkt = Calendar.getInstance(local);

                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                    onResume();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        if(v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            final Dialog		dialog = new Dialog(getActivity());
            final DatePicker 	dp1;
            final TimePicker 	tp1;
            final Button 		but1;
            final Button 		but2;

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            dialog.setCancelable(false);

            dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);

            tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);

            but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));

            but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new entry opens the dialog at the current time rounded down to a quarter hour, so
            // 10:44 gives 15 * (44 / 15) = 15 * 2 = 30, that is 10:30; a saved entry opens at its
            // own time.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);

                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(15 * (calJetzt.get(Calendar.MINUTE) / 15));
            } else {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            but1.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The picked time only changes calZeitpunkt; the database row changes only
                    // when save is pressed.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());

                    bZeitNeu = true;

                    // onResume clears the text field and reloads the stored text of a saved entry,
                    // so the unsaved text is kept here and written back afterwards.
                    String strText = et01.getText().toString();
                    onResume();
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());

                    dialog.cancel();
                }
            });

            but2.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds one list item per finding of the current patient, newest first by year, month, day,
     * hour and minute, with the timestamp as date and text1 as title.
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        ArrayList<BefundeArray> 	menue = new ArrayList<BefundeArray>();

        Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(19), Long.toString(0)},
                null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        if (c.moveToFirst()) {
            do {
                BefundeArray ba = new BefundeArray();

                String strHelper = "";

                // Marks the currently selected row with a leading "> ".
                if (c.getLong(0) == lID_Befund) {
                    strHelper = strHelper + "> ";
                }

                // Column 4 is the day, 5 the zero-based month (shown plus one), 6 the year and 7
                // the hour; minute 5 of hour 9 follows below as "9:05".
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / "
                        + c.getString(7);

                if (c.getInt(8) < 10) {
                    strHelper = strHelper + ":0";
                } else {
                    strHelper = strHelper + ":";
                }

                strHelper = strHelper + c.getString(8);

                ba.setDatum(strHelper);
                // Column 9 is text1, the finding's text.
                ba.setTitel(c.getString(9));

                menue.add(ba);
            } while (c.moveToNext());
        }
        c.close();

        return menue;
    }
}
