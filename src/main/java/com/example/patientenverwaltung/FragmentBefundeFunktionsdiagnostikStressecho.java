/*
 * Edits rows of table befunde with typ_id1 7 and typ_id2 0 for the patient in
 * StartActivity.lID_Patient: a list shows all such rows newest first, and a text field plus a
 * date/time button edit the row whose id is in lID_Befund. onResume is the central refresh: it
 * disables all controls, reloads the selected row, formats the time button, re-enables controls
 * when a patient is chosen and rebuilds the list. The onClick branches and list listeners change
 * lID_Befund or calZeitpunkt and then call onResume to redraw. lID_Befund, calZeitpunkt and the
 * scroll position are static, so they outlive one fragment instance.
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

public class FragmentBefundeFunktionsdiagnostikStressecho extends Fragment implements View.OnClickListener {
    private OnItemSelectedListener listener; // Auf Anklicken reagieren
    private View view;

    // Stellt Buttons bereit
    private Button but01, but02, but03, but04;

    private EditText et01;

    /**
     * Time of the edited row. It is static and is replaced with the current time on each view
     * creation, on add and after delete.
     */
    private static Calendar calZeitpunkt;

    private Locale local;

    /**
     * Row id of the edited entry, where 0 means a new, unsaved entry. It is static, so the
     * selection survives recreating the fragment.
     */
    private static long lID_Befund = 0;

    /**
     * Set while the time dialog's accept button runs onResume, so the freshly picked time is not
     * overwritten by the time stored in the row.
     */
    private boolean bZeitNeu = false;

    /**
     * Saved list scroll state: top is the pixel offset of the first visible child and index its
     * adapter position. onResume restores both.
     */
    private static int top = 0;
    private static int index = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Layout zuweisen
        view = inflater.inflate(R.layout.befunde_funktionsdiagnostik_stressecho, container, false);

        // Findet Buttons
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
        // Resets the shared time to now on every view creation, so a time picked before the view
        // was recreated is replaced.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    public void onResume() {
        super.onResume();

        // Starts from a disabled look, with white background and white text on the three action
        // buttons and the field and time button disabled. The block further down enables them only
        // when a patient is selected.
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

        // Cleared first so that a new entry, or a row that no longer matches, shows an empty
        // field.
        et01.setText("");

        if (lID_Befund != 0) {
            // Loads the selected row only if it belongs to the current patient. Column indices
            // follow this projection: 1 is text1 and 2 to 6 are data1 to data5.
            final Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{
                            "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"},
                    "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)},
                    null, null, null, null);
            if (c.moveToFirst()) {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if(!bZeitNeu){
                    // Calendar.set takes year, month, day, hour and minute, which are data3,
                    // data2, data1, data4 and data5 as written in onClick. The month is stored
                    // zero-based, as Calendar keeps it.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5),
                            c.getInt(6));
                }
                // The flag is consumed once, so the next refresh reads the stored time again.
                bZeitNeu = false;
            }else {
                // No matching row, for example after switching patient, so the fragment falls back
                // to a new entry.
                lID_Befund = 0;
            }
            c.close();
        }

        // Pads minutes below 10 with a leading zero, so minute 5 shows as ":05" and minute 12 as
        // ":12". The month is shown plus one because Calendar months start at 0.
        if(calZeitpunkt.get(Calendar.MINUTE) > 9) {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(
                    Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
        } else {
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(
                    Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));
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

            // Delete is offered only when an existing row is loaded.
            if (lID_Befund != 0) {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

        final ArrayList<BefundeArray> menue = GetBefundeArray();

        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        // Restores the scroll position saved by the scroll listener below.
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Repeats the filter and sort order of GetBefundeArray, so the clicked position
                // maps to the same row that produced that list item.
                Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{
                                "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3",
                                "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(7), Long.toString(0)}, null, null,
                        "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

                if (c.moveToPosition(myItemInt)) {
                    // The clicked row becomes the edited entry. onResume then loads its text and
                    // time and marks it with "> " in the list.
                    lID_Befund = c.getLong(0);

                    onResume();
                }
                c.close();

                onResume();
            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Saved when the scroll state changes, not on every scroll step.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                // Falls back to 0 when the list has no visible child.
                top = (v == null) ? 0 : v.getTop();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void onPause() {
        super.onPause();
    }


    /**************************************************************************
     * Erzeugt das Fragment
     **************************************************************************/
    public static FragmentBefundeFunktionsdiagnostikStressecho newInstance() {
        Bundle init = new Bundle();
        FragmentBefundeFunktionsdiagnostikStressecho fragment = new FragmentBefundeFunktionsdiagnostikStressecho();
        fragment.setArguments(init);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public interface OnItemSelectedListener {
        void onFragmentBefundeFunktionsdiagnostikStressechoItemSelectedListener(int pos);
    }

    public void updateDetail(int show) {
        listener.onFragmentBefundeFunktionsdiagnostikStressechoItemSelectedListener(show);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view with the button looked up again by id.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen))) {
            // Starts a new entry: id 0 makes the next save insert, and the time resets to now.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }

        if (v.equals(view.findViewById(R.id.b_speichern))) {
            // Empty text is refused with an error dialog, and nothing is written.
            if (et01.getText().toString().equals("")) {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });

                alertDialog.show();
            } else {
                // The time is split into five integer columns: data1 day, data2 zero-based month,
                // data3 year, data4 hour (0–23) and data5 minute. typ_id1 7 and typ_id2 0 match
                // the filter the queries use.
                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("typ_id1", Long.toString(7));
                werte.put("typ_id2", Long.toString(0));
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());

                // A loaded id updates that row. Id 0 inserts a new row and then reads its id back,
                // so the new row stays selected.
                if (lID_Befund != 0) {
                    StartActivity.dbConn.update("befunde", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                } else {
                    StartActivity.dbConn.insert("befunde", null, werte);

                    // After an insert, the new row is looked up as the last matching row of this
                    // patient and type. With ORDER BY _id, this takes the last row in the order
                    // the database returns them.
                    final Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{
                            "_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(7), Long.toString(0)}, null, null,
                            "_id", null);

                    if (c.moveToLast()) {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }
                // Passes StartActivity.iLetztesFragment to the menu fragment's updateDetail, then
                // redraws this fragment with the saved state.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                onResume();
            }
        }

        if (v.equals(view.findViewById(R.id.b_loeschen))) {
            // Deletion needs confirmation. Only the OK button removes the row, while Cancel just
            // closes the dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    StartActivity.dbConn.delete("befunde", "_id = ?", new String[]{Long.toString(lID_Befund)});
                    // After deleting, the fragment falls back to a new entry with the current
                    // time.
                    lID_Befund = 0;
                    alertDialog.cancel();

                    calZeitpunkt = Calendar.getInstance(local);

                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    onResume();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface
                    .OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        if (v.equals(view.findViewById(R.id.b_zeitpunkt))) {
            final Dialog dialog = new Dialog(getActivity());
            // Not cancelable, so back and outside taps are ignored and only the two buttons close
            // it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            dialog.setCancelable(false);

            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);
            final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new entry starts the pickers at the current time rounded down to a quarter hour:
            // minute 37 gives 37 / 15 = 2, times 15 = 30. An existing entry shows its stored time
            // unrounded.
            if (lID_Befund == 0) {
                final Calendar calJetzt = Calendar.getInstance(local);

                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(
                        Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute((calJetzt.get(Calendar.MINUTE) / 15) * 15);
            } else {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(
                        Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }
            but1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Writes the picked values into the shared calendar. DatePicker months are
                    // zero-based like Calendar, so no conversion is needed.
                    FragmentBefundeFunktionsdiagnostikStressecho.calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(),
                            tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // onResume resets the field to the stored text or to empty, so the typed text
                    // is kept and put back afterwards with the cursor at its end.
                    String strText = et01.getText().toString();
                    onResume();
                    // Reset here as well because onResume clears the flag only when a row was
                    // found.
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
     * Builds one list item per matching row, newest first by year, month, day, hour and minute.
     * The label is day.month.year / hour:minute with the month shifted to 1-based and prefixed by
     * "> " for the selected row. The title is text1.
     */
    private ArrayList<BefundeArray> GetBefundeArray() {
        final ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
        String strHelper;

        final Cursor c = StartActivity.dbConn.query(true, "befunde", new String[]{
                        "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3",
                        "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient), Long.toString(7), Long.toString(0)}, null, null,
                "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);


        if (c.moveToFirst()) { // Jetzt alles einzeln hinzufügen
            do {
                final BefundeArray ba = new BefundeArray();

                strHelper = "";

                if (c.getLong(0) == lID_Befund) {
                    strHelper += "> ";
                }
                // Columns 4 to 8 are data1 to data5, so hour 9 and minute 5 end as "/ 9:05" after
                // the padding below.
                strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);

                if (c.getInt(8) < 10) {
                    strHelper += ":0";
                } else {
                    strHelper += ":";
                }
                strHelper += c.getString(8);
                ba.setDatum(strHelper);

                ba.setTitel(c.getString(9));

                menue.add(ba);
            } while (c.moveToNext()); // Nächste Zeile wählen (wenn möglich)
        }
        c.close();

        // Returns an empty list when no row matches, for example when no patient is selected.
        return menue;
    }
}
