/*
 * Shows, edits and deletes endoscopy findings for the current patient, stored as rows of the table
 * befunde_endoskopie with typ_id1 "10" and typ_id2 "0". onResume is the central refresh: it
 * reloads the selected row, formats the time button, enables controls according to patient and
 * selection, and rebuilds the list. Each click handler first changes the static state (selected
 * id, timestamp, scroll position) and then calls onResume to redraw. The time is kept in five
 * separate columns, data1 to data5 (day, zero-based month, year, hour, minute), not as one
 * timestamp.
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

public class FragmentBefundeEndoskopieSinuskopie extends Fragment implements View.OnClickListener {
    /**
     * Id of the finding being edited, where 0 means a new, unsaved entry. It is static, so the
     * selection is kept when the fragment is created again.
     */
    private static long lID_Befund = 0;
    private View view;
    private EditText et01;
    private Button but01, but02, but03, but04;
    /**
     * Pixel offset and first visible position of the list. Both are saved while scrolling and
     * restored with setSelectionFromTop on every refresh.
     */
    private static int top = 0;
    private static int index = 0;
    /**
     * Time of the finding, shared by the display, the picker dialog and the save step. The month
     * is zero-based, as in Calendar.
     */
    private static Calendar calZeitpunkt;
    private Locale local;
    /**
     * True only while the time dialog's accept handler runs onResume, so the time just picked is
     * not overwritten by the stored one.
     */
    private boolean bZeitNeu = false;
    private OnItemSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.befunde_endoskopie_sinuskopie, container, false);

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
        // Resets the shared time to now each time the view is created. onResume then replaces it
        // with the stored time when a row is selected.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every control starts disabled, and the buttons get white text on white, which hides
        // them. They are enabled further down only when a patient is selected.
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

        // Cleared first, so no old text stays when no row is selected or the selected row no
        // longer exists.
        et01.setText("");

        if (lID_Befund != 0) {
            // Matches on pat_id as well, so an id left over from another patient loads nothing.
            // Cursor columns: 1 is text1, 2 to 6 are data1 to data5.
            Cursor c01 = StartActivity.dbConn.query(true, "befunde_endoskopie",
                    new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
                    "_id = ? AND pat_id = ?",
                    new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);
            if (c01.moveToFirst()) {
                et01.setText(c01.getString(1));
                et01.setSelection(et01.getText().length());
                if (bZeitNeu == false) {
                    // Calendar.set takes year, month, day, hour and minute, so the columns are
                    // read in the order 4, 3, 2, 5, 6. The stored month is already zero-based and
                    // goes in unchanged.
                    calZeitpunkt.set(c01.getInt(4), c01.getInt(3), c01.getInt(2), c01.getInt(5), c01.getInt(6));
                }
                bZeitNeu = false;
            } else {
                // The row is gone or belongs to another patient, so the screen falls back to a new
                // entry.
                lID_Befund = 0;
            }
            c01.close();
        }

        // Pads minutes below 10 with a zero: minute 7 gives ":07", minute 42 gives ":42". One is
        // added to the month because Calendar months start at 0. Hours are not padded.
        if (calZeitpunkt.get(Calendar.MINUTE) > 9) {
            but04.setText(calZeitpunkt.get(Calendar.DATE) + "."
                    + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
                    + calZeitpunkt.get(Calendar.YEAR) + " / "
                    + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":"
                    + calZeitpunkt.get(Calendar.MINUTE)
            );
        } else {
            but04.setText(calZeitpunkt.get(Calendar.DATE) + "."
                    + (calZeitpunkt.get(Calendar.MONTH) + 1) + "."
                    + calZeitpunkt.get(Calendar.YEAR) + " / "
                    + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0"
                    + calZeitpunkt.get(Calendar.MINUTE)
            );
        }

        // Add, save, editing and the time button need a selected patient. Delete also needs a
        // loaded row.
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

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // Rebuilt on every refresh, so saved or deleted rows show up at once.
        final ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Uses the same filter and sort order as GetBefundeArray. That is what lets the
                // clicked position pick the matching row; if the two orders differ, a different
                // record opens.
                Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                        new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient), "10", "0"},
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
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            // Stores the scroll position whenever scrolling starts or stops. top is the first
            // child's pixel offset, or 0 when the list has no children.
            public void onScrollStateChanged(AbsListView view, int scrollState) {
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
    public static FragmentBefundeEndoskopieSinuskopie newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeEndoskopieSinuskopie fragmentHandler = new FragmentBefundeEndoskopieSinuskopie();
        fragmentHandler.setArguments(init);
        return fragmentHandler;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Passes the item index on to the registered listener.
     */
    public void updateDetail(int item) {
        listener.onFragmentBefundeEndoskopieSinuskopieItemSelectedListener(item);
    }

    public void onClick(View v) {
        // Compares the clicked view with each button looked up by id. The four checks are separate
        // ifs, and each button matches only one of them.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Starts a new entry: no id, time set to now, empty text. The refresh then draws the
            // empty form.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }
        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // Empty text is not saved; an error dialog is shown instead.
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
                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // The type ids are stored as the strings "10" and "0", matching the string
                // arguments used in every query here.
                werte.put("typ_id1", Long.toString(10));
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DATE));
                // Stores the zero-based month, so display code adds one when showing it.
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());
                if (lID_Befund != 0) {
                    StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde_endoskopie", null, werte);
                    // After an insert, the new id is taken as the highest _id among this patient's
                    // type 10/0 rows: sorted by _id ascending, the last row wins. Later saves then
                    // update that row instead of inserting again.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient), "10", "0"},
                            null, null, "_id", null);
                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }
                // Tells the menu fragment to update with the index of the last shown fragment,
                // then redraws this fragment with the new selection.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }
        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // Deletion asks for confirmation. Only the positive button deletes; it then clears the
            // selection and resets the time to now.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[]{Long.toString(lID_Befund)});
                    lID_Befund = 0;
                    alertDialog.cancel();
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
        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // Not cancelable, so only the accept and abort buttons close the dialog.
            dialog.setCancelable(false);
            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);
            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));
            // For a new entry the picker starts at the current time, with the minutes rounded down
            // to a quarter hour: 37 / 15 = 2, and 2 * 15 = 30. A stored entry shows its own time
            // unchanged.
            if (lID_Befund == 0) {
                Calendar calJetzt = Calendar.getInstance(local);
                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DATE));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
            } else {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DATE));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }
            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the picked time into the shared calendar only; it reaches the
                    // database when Save is pressed.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // The text is saved before the refresh and put back after it, because onResume
                    // reloads the stored text (or clears the field) and would discard unsaved
                    // edits.
                    String strText = et01.getText().toString();
                    onResume();
                    // Reset here as well, because onResume only clears the flag when it loads a
                    // row.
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
     * Builds one list entry per finding of the current patient, newest first, sorted by year,
     * month, day, hour and minute. The selected row's label starts with "> ". Labels read
     * day.month.year / hour:minute, with one added to the stored month.
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
        Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient), "10", "0"},
                null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        if (c.moveToFirst()) {
            do {
                BefundeArray ba = new BefundeArray();
                String strHelper = "";
                if (c.getLong(0) == lID_Befund) {
                    strHelper = strHelper + "> ";
                }
                strHelper = strHelper
                        + c.getString(4) + "."
                        + (c.getInt(5) + 1)
                        + "." + c.getString(6) + " / "
                        + c.getString(7);
                // Pads minutes below 10, as on the time button: stored minute 5 gives ":05".
                if (c.getInt(8) < 10) {
                    strHelper = strHelper + ":0";
                } else {
                    strHelper = strHelper + ":";
                }
                strHelper = strHelper + c.getString(8);
                ba.setDatum(strHelper);
                // The list title is the finding's text1.
                ba.setTitel(c.getString(9));
                menue.add(ba);
            } while (c.moveToNext());
        }
        c.close();
        return menue;
    }

    /**
     * Callback that receives the item index from updateDetail.
     */
    public interface OnItemSelectedListener {
        void onFragmentBefundeEndoskopieSinuskopieItemSelectedListener(int item);
    }
}
