/*
 * Lets the user view, add, edit and delete timestamped text entries for the current patient. The
 * entries are rows of befunde_endoskopie with typ_id1 20 and typ_id2 0. onResume rebuilds the
 * whole screen from the database on every call: it locks the controls, loads the selected row into
 * the text field and time button, unlocks the controls when a patient is set, and refills the
 * list. The click handlers change the static selection id or the static timestamp, write to the
 * database, then call onResume again to redraw. Selection, timestamp and scroll position are
 * static, so every instance shares them and they outlive a re-created fragment.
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
 * A single onClick method serves all four buttons and tells them apart by view id.
 */
public class FragmentBefundeEndoskopieRhinoskopie extends Fragment implements View.OnClickListener
{
    private View view;
    private Button but01, but02, but03, but04;
    private EditText et01;

    /**
     * Callback that receives a list item index; updateDetail is the only caller shown.
     */
    static public interface OnItemSelectedListener
    {
        public void onFragmentBefundeEndoskopieRhinoskopieItemSelectedListener(int item);
    }

    /**
     * _id of the row loaded in the editor; 0 means a new, unsaved entry.
     */
    private static long lID_Befund = 0l;
    /**
     * Index of the first visible list row and its pixel offset from the list top. They are saved
     * on scroll and restored after each rebuild of the adapter.
     */
    private static int top = 0, index = 0;
    /**
     * Timestamp of the edited entry, stored in data1 to data5 as day, 0-based month, year, hour
     * and minute.
     */
    private static Calendar calZeitpunkt;
    /**
     * True only while onResume runs after a time was picked, so that loading the row does not
     * overwrite the picked time.
     */
    private boolean bZeitNeu = false;
    private Locale local;
    private FragmentBefundeEndoskopieRhinoskopie.OnItemSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.befunde_endoskopie_rhinoskopie, container, false);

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
        // Starts at the current time; for a selected row, onResume then replaces it with the
        // stored time.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // White text on a white background hides the buttons as well as disabling them. They are
        // unlocked further down only when a patient is set.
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

        // Cleared first so no earlier text remains when no row is loaded.
        et01.setText("");

        if (lID_Befund != 0l)
        {
            // The filter also matches pat_id, so a selection kept from another patient is not
            // found and the editor falls back to a new entry.
            Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id"}, "_id = ? AND pat_id = ?", new String[]{Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
            if (c.moveToFirst())
            {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if (!bZeitNeu)
                {
                    // This query returns data3, data2, data1, data4 and data5 at columns 4, 3, 2,
                    // 5 and 6, which gives Calendar.set year, month, day, hour and minute.
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                }

                bZeitNeu = false;
            }
            else
                lID_Befund = 0l;

            c.close();
        }

        // Minutes below 10 get a leading zero, and the 0-based month is shown plus one. A stored
        // month of 2 with hour 9 and minute 5 shows as day.3.year / 9:05.
        if (calZeitpunkt.get(Calendar.MINUTE) > 9)
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":" + calZeitpunkt.get(Calendar.MINUTE));
        else
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) + ":0" + calZeitpunkt.get(Calendar.MINUTE));

        // With patient id 0 everything stays locked. Delete is offered only when an existing row
        // is loaded.
        if (StartActivity.lID_Patient != 0l)
        {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));

            et01.setEnabled(true);
            but04.setEnabled(true);

            if (lID_Befund != 0l)
            {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);

        ArrayList<BefundeArray> menue = GetBefundeArray();
        BefundeAdapter adapter = new BefundeAdapter(getActivity(), menue);
        lv1.setAdapter(adapter);
        lv1.setDividerHeight(3);
        // Restores the scroll position saved by the scroll listener, because a new adapter would
        // otherwise start at the top.
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
                // Uses the same filter and newest-first order as GetBefundeArray, so the clicked
                // position maps to the row the adapter shows there.
                Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "20", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

                if (c.moveToPosition(myItemInt))
                {
                    lID_Befund = c.getLong(0);

                    // Redraws with the clicked row loaded into the editor and marked in the list.
                    onResume();
                }

                c.close();

                onResume();
            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Stores the position in static fields so the next onResume can restore it.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    static public FragmentBefundeEndoskopieRhinoskopie newInstance()
    {
        Bundle args = new Bundle();

        FragmentBefundeEndoskopieRhinoskopie fragment = new FragmentBefundeEndoskopieRhinoskopie();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    /**
     * Forwards the item index to the listener field.
     */
    public void updateDetail(int item)
    {
        listener.onFragmentBefundeEndoskopieRhinoskopieItemSelectedListener(item);
    }

    @Override
    public void onClick(View v)
    {
        // These are independent if statements; each compares the clicked view with one button
        // looked up by id.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
        {
            // Starts a new entry: no selected row, current time and empty text.
            lID_Befund = 0l;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            FragmentBefundeEndoskopieRhinoskopie.this.onResume();
        }

        if (v.equals(view.findViewById(R.id.b_speichern)))
        {
            // Empty text only shows an error dialog and writes nothing.
            if (et01.getText().toString().equals(""))
            {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        alertDialog.cancel();
                    }
                });
                alertDialog.show();
            }
            else
            {
                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // The type ids are stored as the strings 20 and 0, the same values the queries use
                // as arguments.
                werte.put("typ_id1", Long.toString(20l));
                werte.put("typ_id2", Long.toString(0l));

                // The Calendar month is stored 0-based; the display code adds one.
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));
                werte.put("text1", et01.getText().toString());

                // An existing selection updates its row by _id. Otherwise a new row is inserted
                // and becomes the selection.
                if (lID_Befund != 0l)
                    StartActivity.dbConn.update("befunde_endoskopie", werte, "_id = ?", new String[]{Long.toString(lID_Befund)});
                else
                {
                    StartActivity.dbConn.insert("befunde_endoskopie", null, werte);

                    // Reads the new id back as the highest _id among this patient's rows of this
                    // type, by ordering on _id and moving to the last row.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "20", "0"}, null, null, "_id", null);

                    if (c.moveToLast())
                        lID_Befund = c.getLong(0);

                    c.close();
                }

                // Refreshes the menu fragment and then this screen, so the list shows the saved
                // row with its marker.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                FragmentBefundeEndoskopieRhinoskopie.this.onResume();
            }
        }

        if (v.equals(view.findViewById(R.id.b_loeschen)))
        {
            // The row is deleted only after OK in this confirmation dialog; cancel leaves
            // everything as it is.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    StartActivity.dbConn.delete("befunde_endoskopie", "_id = ?", new String[]{Long.toString(lID_Befund)});

                    lID_Befund = 0l;
                    alertDialog.cancel();

                    // After deleting, the editor returns to a new entry at the current time.
                    calZeitpunkt = Calendar.getInstance(local);

                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    FragmentBefundeEndoskopieRhinoskopie.this.onResume();
                }
            });
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
        {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // The dialog can be closed only through its two buttons.
            dialog.setCancelable(false);

            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);
            Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new entry proposes the current time with minutes rounded down to a quarter hour:
            // 37 becomes 37 / 15 * 15 = 30. An existing row shows its own time.
            if (lID_Befund == 0l)
            {
                Calendar calJetzt = Calendar.getInstance(local);
                dp1.updateDate(calJetzt.get(Calendar.YEAR), calJetzt.get(Calendar.MONTH), calJetzt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calJetzt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calJetzt.get(Calendar.MINUTE) / 15 * 15);
            }
            else
            {
                dp1.updateDate(calZeitpunkt.get(Calendar.YEAR), calZeitpunkt.get(Calendar.MONTH), calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                tp1.setCurrentHour(calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                tp1.setCurrentMinute(calZeitpunkt.get(Calendar.MINUTE));
            }

            but1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // DatePicker months are 0-based like Calendar, so the values are copied
                    // unchanged.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());

                    bZeitNeu = true;

                    // onResume reloads or clears the text field. Saving the typed text first and
                    // restoring it afterwards keeps unsaved edits when only the time changes.
                    String strText = et01.getText().toString();
                    FragmentBefundeEndoskopieRhinoskopie.this.onResume();
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            but2.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    /**
     * Builds one list item per matching row, newest first, by year, month, day, hour and minute in
     * descending order.
     */
    private ArrayList<BefundeArray> GetBefundeArray()
    {
        ArrayList<BefundeArray> menue = new ArrayList<>();

        Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[]{"_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"}, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "20", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        if (c.moveToFirst())
        {
            do
            {
                BefundeArray ba = new BefundeArray();
                String strHelper = "";
                // Prefixes the row currently loaded in the editor with "> ".
                if (c.getLong(0) == lID_Befund)
                    strHelper = strHelper + "> ";

                // The month gets one added for display. Minutes below 10 get a zero, so day 7,
                // stored month 2, hour 9 and minute 5 read 7.3.year / 9:05.
                strHelper = strHelper + c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);
                if (c.getInt(8) < 10)
                    strHelper = strHelper + ":0";
                else
                    strHelper = strHelper + ":";
                strHelper = strHelper + c.getString(8);

                ba.setDatum(strHelper);
                ba.setTitel(c.getString(9));

                menue.add(ba);
            }
            while (c.moveToNext());

        }

        c.close();

        return menue;
    }
}
