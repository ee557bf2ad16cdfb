/*
 * Shows and edits the radiology findings of the patient selected in StartActivity, stored as
 * befunde_konsile rows with typ_id1 13 and typ_id2 0. onResume is the single refresh path: it
 * makes the controls inert, reloads the selected finding into the text field and time button,
 * re-enables controls when a patient is set, and rebuilds the list. Every click handler changes
 * the shared static state (selected finding id, time, list scroll position) or the database, then
 * calls onResume to redraw. A finding's time is stored split into day, zero-based month, year,
 * hour and minute in columns data1 to data5.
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

public class FragmentBefundeKonsileRadiologie extends Fragment implements View.OnClickListener
{
    /**
     * Id of the finding being edited; 0 means none is selected or a new one is not yet saved.
     * Being static, it outlives a recreated view and is shared by every instance.
     */
    private static long lID_Befund = 0;
    private EditText et01;
    private Button but01, but02, but03, but04;
    private View view;
    private Locale local;
    /**
     * Time of the current finding, written to data1..data5 on save. It is static like the id, but
     * onCreateView resets it to the current time.
     */
    private static Calendar calZeitpunkt;
    /**
     * Set only while the time dialog's accept handler calls onResume, so that the freshly chosen
     * time is not overwritten by the stored one.
     */
    private boolean bZeitNeu = false;
    /**
     * Scroll position of the list (first visible row and its pixel offset), saved by the scroll
     * listener and restored after each list rebuild.
     */
    private static int top = 0, index = 0;

    private OnItemSelectedListener listener;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.befunde_konsile_radiologie, container, false);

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
        // Starts at the current time; onResume replaces it with the stored time when a finding is
        // selected.
        calZeitpunkt = Calendar.getInstance(local);

        return view;
    }

    public void onResume()
    {
        super.onResume();

        // All controls are first made inert, with white text on a white background so the buttons
        // vanish; the block further down restores them only when a patient is selected.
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

        Cursor c;

        if (lID_Befund != 0)
        {
            // Filtering by pat_id as well means that an id left over from another patient finds no
            // row, and the else branch then clears the selection.
            c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "text1", "data1", "data2", "data3", "data4", "data5", "pat_id" }, "_id = ? AND pat_id = ?", new String[] { Long.toString(lID_Befund), Long.toString(StartActivity.lID_Patient)}, null, null, null, null);

            if (c.moveToFirst())
            {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());

                if (!bZeitNeu)
                    calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));

                bZeitNeu = false;
            }
            else
                lID_Befund = 0;

            c.close();
        }

        // Minutes below 10 get a leading zero: hour 14 with minute 7 shows as 14:07, minute 25 as
        // 14:25. The month is shown plus one because Calendar months start at 0.
        if (calZeitpunkt.get(Calendar.MINUTE) > 9)
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) +":" + calZeitpunkt.get(Calendar.MINUTE));
        else
            but04.setText(calZeitpunkt.get(Calendar.DAY_OF_MONTH) + "." + (calZeitpunkt.get(Calendar.MONTH) + 1) + "." + calZeitpunkt.get(Calendar.YEAR) + " / " + calZeitpunkt.get(Calendar.HOUR_OF_DAY) +":0" + calZeitpunkt.get(Calendar.MINUTE));

        // Add and save need a selected patient; delete additionally needs a selected finding.
        if (StartActivity.lID_Patient != 0)
        {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238, 255, 238));
            but01.setTextColor(Color.rgb(0, 0, 0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238, 255, 238));
            but02.setTextColor(Color.rgb(0, 0, 0));
            et01.setEnabled(true);
            but04.setEnabled(true);

            if (lID_Befund != 0)
            {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255, 238, 238));
                but03.setTextColor(Color.rgb(0, 0, 0));
            }
        }

        // Einrichten und Ausführen der ListView:========================================================================================

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde);
        // The adapter is rebuilt on every refresh so the "> " marker and new rows appear; the
        // saved scroll position then puts the list back where the user left it.
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
                // Uses the same filter and sort order as GetBefundeArray, so the clicked position
                // myItemInt addresses the same row the list displays.
                Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5", }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "13", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

                if (c.moveToPosition(myItemInt))
                {
                    lID_Befund = c.getLong(0);
                    onResume();
                }

                c.close();

                onResume();
            }
        });

        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Stored in the static fields on every scroll state change so the next onResume
                // can restore this position.
                index = lv1.getFirstVisiblePosition();
		View v = lv1.getChildAt(0);
		top = (v == null) ? 0 : v.getTop();
            }
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }
	});
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Creates the fragment with an empty argument bundle; the state it uses lives in static fields
     * and in StartActivity.
     */
    public static FragmentBefundeKonsileRadiologie newInstance()
    {
        final Bundle init = new Bundle();
        final FragmentBefundeKonsileRadiologie fragment = new FragmentBefundeKonsileRadiologie();
        fragment.setArguments(init);

        return fragment;
    }

    public void onAttach(final Activity activity)
    {
        super.onAttach(activity);
    }

    /**
     * Callback type of the listener field; updateDetail forwards an item index to it.
     */
    public interface OnItemSelectedListener
    {
        public void onFragmentBefundeKonsileRadiologieItemSelectedListener(int item);
    }

    public void updateDetail(int item)
    {
        listener.onFragmentBefundeKonsileRadiologieItemSelectedListener(item);
    }

    public void onClick(final View v)
    {
        // Each button is recognised by comparing the clicked view with the view found under its
        // id.
        if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
        {
            // Add only clears the selection, text and time; nothing is written until save.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");

            onResume();
        }

        if (v.equals(view.findViewById(R.id.b_speichern)))
        {
            // An empty text is refused with an error dialog and nothing is stored.
            if (et01.getText().toString().equals(""))
            {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_19));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int which) { alertDialog.cancel(); }
                });
                alertDialog.show();
            }
            else
            {
                ContentValues werte = new ContentValues();
                werte.put("pat_id", (StartActivity.lID_Patient));
                // Type ids are put as the strings "13" and "0", matching the string arguments of
                // the queries that read this type back.
                werte.put("typ_id1", Long.toString(13L));
                werte.put("typ_id2", Long.toString(0L));
                werte.put("data1", (calZeitpunkt.get(Calendar.DAY_OF_MONTH)));
                // The month is stored zero-based as Calendar returns it; GetBefundeArray adds one
                // for display.
                werte.put("data2", (calZeitpunkt.get(Calendar.MONTH)));
                werte.put("data3", (calZeitpunkt.get(Calendar.YEAR)));
                werte.put("data4", (calZeitpunkt.get(Calendar.HOUR_OF_DAY)));
                werte.put("data5", (calZeitpunkt.get(Calendar.MINUTE)));
                werte.put("text1", et01.getText().toString());

                Cursor c;

                // With a selected id the row is updated in place; otherwise a new row is inserted
                // and its id becomes the selection, so a second save updates that row instead of
                // inserting again.
                if (lID_Befund != 0)
                    StartActivity.dbConn.update("befunde_konsile", werte, "_id = ?", new String[] { Long.toString(lID_Befund)});
                else
                {
                    StartActivity.dbConn.insert("befunde_konsile", null, werte);

                    // The new id is taken as the last row of a query sorted by _id for this patient
                    // and type. This depends on the database returning rows in _id order.
                    c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "pat_id", "typ_id1", "typ_id2" }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "13", "0"}, null, null, "_id", null);
                    if (c.moveToLast())
                        lID_Befund = c.getLong(0);

                    c.close();
                }

                // After the database change, the menu fragment's updateDetail is called with
                // StartActivity.iLetztesFragment.
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                onResume();
            }
        }

        if (v.equals(view.findViewById(R.id.b_loeschen)))
        {
            // Deletion asks for confirmation first; only the positive button removes the row.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
                public void onClick(final DialogInterface dialog, final int which)
                {
                    StartActivity.dbConn.delete("befunde_konsile", "_id = ?", new String[] { Long.toString(lID_Befund)});

                    lID_Befund = 0;

                    alertDialog.cancel();

                    // After deletion the selection and time return to no finding and the current
                    // time, as after add.
                    calZeitpunkt = Calendar.getInstance(local);

                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);

                    onResume();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
            {
                public void onClick(final DialogInterface dialog, final int which) { alertDialog.cancel(); }
            });
            alertDialog.show();
        }

        if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
        {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog.setCancelable(false);
            final DatePicker dp1 = (DatePicker) dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker) dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);
            final Button but1 = (Button) dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            final Button but2 = (Button) dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));

            // A new finding starts the pickers at the current time with minutes rounded down to a
            // quarter hour: minute 37 gives 37 / 15 * 15 = 30. An existing finding shows its
            // stored time.
            if (lID_Befund == 0)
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
                public void onClick(final View v)
                {
                    // The chosen time goes only into calZeitpunkt, not the database; save writes
                    // it.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour(), tp1.getCurrentMinute());
                    bZeitNeu = true;
                    // onResume clears the text field and reloads the stored text, so unsaved
                    // typing is kept in strText and put back afterwards, with the cursor at the
                    // end.
                    String strText = et01.getText().toString();
                    onResume();
                    bZeitNeu = false;
                    et01.setText(strText);
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            but2.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(final View v) { dialog.cancel(); }
            });

            dialog.show();
        }
    }

    /**
     * Builds one list entry per finding of this type for the current patient, newest first by
     * year, month, day, hour and minute.
     */
    private ArrayList<BefundeArray> GetBefundeArray()
    {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();
        String strHelper;

        Cursor c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] { "_id", "pat_id", "typ_id1", "typ_id2", "data1", "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5", }, "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?", new String[] { Long.toString(StartActivity.lID_Patient), "13", "0"}, null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);

        if (c.moveToFirst())
        {
            do
            {
                BefundeArray ba = new BefundeArray();

                strHelper = "";

                // Marks the currently selected finding with a leading "> ".
                if (c.getLong(0) == lID_Befund)
                    strHelper += "> ";

                // The label reads day.month.year / hour:minute; column 5 is the zero-based month,
                // so it is read as an int and raised by one. Day 5, stored month 2, hour 9 and
                // minute 4 give 5.3. followed by the year, then / 9:04.
                strHelper += c.getString(4) + "." + (c.getInt(5) + 1) + "." + c.getString(6) + " / " + c.getString(7);

                if (c.getInt(8) < 10)
                    strHelper += ":0";
                else
                    strHelper += ":";

                strHelper += c.getString(8);

                ba.setDatum(strHelper);

                // The entry's title is the finding text from text1.
                ba.setTitel(c.getString(9));

                menue.add(ba);
            }
            while(c.moveToNext());
        }

        c.close();

        return menue;
    }
}
