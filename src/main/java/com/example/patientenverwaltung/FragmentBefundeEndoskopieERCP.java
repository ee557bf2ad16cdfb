/*
 * Shows one patient's ERCP endoscopy findings: a list of saved entries, newest first, plus an
 * editor with a text field and a date/time button. Everything lives in the "befunde_endoskopie"
 * table with typ_id1 "2" and typ_id2 "0", reached through StartActivity.dbConn for the patient in
 * StartActivity.lID_Patient. The selected row id, the edited time and the list scroll position are
 * static, so they outlive a recreated fragment. Every click handler changes that state and then
 * calls onResume(), which rebuilds the whole screen from the database. So onResume() is the one
 * place where the view is brought in line with the stored data.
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
import android.provider.BaseColumns;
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

public class FragmentBefundeEndoskopieERCP extends Fragment implements View.OnClickListener
{
    /**
     * Only read in updateDetail(); the shown code never assigns it.
     */
    private OnItemSelectedListener listener;
    private Button but01;
    private Button but02;
    private Button but03;
    private Button but04;
    private EditText et01;
    /**
     * Time of the edited finding. It is static and is reset to "now" whenever the view is
     * recreated or the Add button is pressed.
     */
    private static Calendar calZeitpunkt;
    /**
     * Id of the selected finding row; 0 means a new, unsaved finding. Static, so it stays selected
     * across fragment instances.
     */
    private static long lID_Befund = 0;
    private Locale local;
    /**
     * Set only while a time picked in the dialog is applied, so that onResume() keeps it instead
     * of reloading the stored time.
     */
    private boolean bZeitNeu = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstaceState)
    {
        // Each button handler compares the clicked view against this inflated view, so it must be
        // kept in a field.
        view = inflater.inflate(R.layout.befunde_endoskopie_ercp, container, false);

        ///
        ///  Button01 "Hinzufügen"  / Vorbelegungen /  Listener
        ///
        but01 = (Button)view.findViewById(R.id.b_hinzufuegen);
        but01.setOnClickListener((View.OnClickListener) this);

        ///
        ///  Button02 "Speichern"  / Vorbelegungen /  Listener
        ///
        but02 = (Button)view.findViewById(R.id.b_speichern);
        but02.setOnClickListener((View.OnClickListener) this);

        ///
        ///  Button03 "Löschen"  / Vorbelegungen /  Listener
        ///
        but03 = (Button)view.findViewById(R.id.b_loeschen);
        but03.setOnClickListener((View.OnClickListener) this);

        ///
        ///  EditText - Befund
        ///
        et01 = (EditText) view.findViewById(R.id.et_befund);

        ///
        ///  Button04 "Zeitpunkt"  / Vorbelegungen / Listener
        ///
        but04 = (Button)view.findViewById(R.id.b_zeitpunkt);
        but04.setOnClickListener(this);

        /// Aktuelle Zeit
        local = Locale.getDefault();
        // Starts every new view with the current time, before onResume() may replace it with a
        // stored finding's time.
        calZeitpunkt = Calendar.getInstance(local);

        return (view);
    }

    ///
    ///  Steuerung
    ///
    @Override
    public void onResume()
    {
        super.onResume();

        ///  Buttons ausschalten
        but01.setClickable(false);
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

        /// Text leeren
        et01.setText("");

        ///  Gespeicherter Befund
        if (lID_Befund != 0)
        {
            // The patient id is part of the filter, so a selected id that belongs to another
            // patient finds no row and is reset to 0 below.
            Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                    new String[]{BaseColumns._ID, "text1", "data1", "data2", "data3", "data4", "data5","pat_id"},
                    BaseColumns._ID + " = ? AND pat_id = ?",
                    new String[]{Long.toString(lID_Befund),Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
            if (c.moveToFirst())
            {
                et01.setText(c.getString(1));
                et01.setSelection(et01.getText().length());
                // Cursor columns 4, 3, 2, 5 and 6 are data3..data5 and data1/data2 in the order
                // year, month, day, hour, minute, matching how onClick stores them.
                if (bZeitNeu == false) calZeitpunkt.set(c.getInt(4), c.getInt(3), c.getInt(2), c.getInt(5), c.getInt(6));
                bZeitNeu = false;
            }
            else lID_Befund = 0;
            c.close();
        }

        ///
        /// Button-Beschriftungen
        ///
        if (calZeitpunkt.get(Calendar.MINUTE)>9) but04.setText(""+calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":"+calZeitpunkt.get(Calendar.MINUTE));
        else but04.setText(""+calZeitpunkt.get(Calendar.DAY_OF_MONTH)+"."+(calZeitpunkt.get(Calendar.MONTH)+1)+"."+calZeitpunkt.get(Calendar.YEAR)+" / "+calZeitpunkt.get(Calendar.HOUR_OF_DAY)+":0"+calZeitpunkt.get(Calendar.MINUTE));




        ///  Buttons
        if (StartActivity.lID_Patient !=0)
        {
            but01.setClickable(true);
            but01.setBackgroundColor(Color.rgb(238,255,238));
            but01.setTextColor(Color.rgb(0,0,0));
            but02.setClickable(true);
            but02.setBackgroundColor(Color.rgb(238,255,238));
            but02.setTextColor(Color.rgb(0,0,0));
            et01.setEnabled(true);
            but04.setEnabled(true);

            if (lID_Befund != 0)
            {
                but03.setClickable(true);
                but03.setBackgroundColor(Color.rgb(255,238,238));
                but03.setTextColor(Color.rgb(0,0,0));
            }
        }

        ///  Listview Einträge
        final ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde);
        ArrayList<BefundeArray> menue = GetBefundeArray();
        lv1.setAdapter(new BefundeAdapter(getActivity(), menue));
        lv1.setDividerHeight(3);
        // Restores the scroll position saved by the scroll listener below, so the list does not
        // jump to the top after each rebuild.
        lv1.setSelectionFromTop(index, top);

        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
                // Uses the same filter and sort order as GetBefundeArray(). Without that, the
                // clicked position would not point to the row shown at that position.
                Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                        new String[]{BaseColumns._ID, "pat_id", "typ_id1", "typ_id2", "data1",
                                "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                        "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                        new String[]{Long.toString(StartActivity.lID_Patient),"2","0"},                   /// "2" = Endosskopie     "0" = ERCP
                        null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
                // If the position exists, the row's id becomes the selection and onResume() loads
                // it into the editor.
                if (c.moveToPosition(myItemInt))
                {
                    lID_Befund=c.getLong(0);

                    onResume();
                }
                c.close();
                onResume();
            }
        });//////////////////////////////////////////////////////////////////////// ZU Adapter

        //// Beim scrollen aktuelle Position speichern
        lv1.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // Saves the first visible position and its pixel offset each time the scroll state
                // changes; the next onResume() restores them.
                index = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                top = (v == null) ? 0 : v.getTop();
            }

            @Override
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
     * Static scroll position shared with onResume(); it holds until a later scroll overwrites it.
     */
    private static int top = 0;
    private static int index = 0;

    ///  Factory
    public static FragmentBefundeEndoskopieERCP newInstance()
    {
        // The arguments bundle is empty; it is only there so the fragment can be recreated by the
        // system.
        final Bundle args = new Bundle();
        final FragmentBefundeEndoskopieERCP fragment = new FragmentBefundeEndoskopieERCP();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    ///  Listener
    public interface OnItemSelectedListener
    {
        public void onFragmentBefundeEndoskopieERCPItemSelectedListener(int id);
    }

    ///  Listener
    public void updateDetail(final int id)
    {
        // Passes the id straight to the registered listener.
        listener.onFragmentBefundeEndoskopieERCPItemSelectedListener(id);
    }


    @Override
    public void onClick(View v)
    {
        ///  Vorbereitung Jetzt anfügen   Button-01
        if (v.equals(view.findViewById(R.id.b_hinzufuegen)))
        {
            // Add: clears the selection and resets the time to now, so the editor starts a new
            // finding.
            lID_Befund = 0;
            calZeitpunkt = Calendar.getInstance();
            et01.setText("");
            onResume();
        }

        /// Button2 Speichern Funktion
        if (v.equals(view.findViewById(R.id.b_speichern)))
        {
            /// Prüfung Eintrag vorhanden?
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
                /// Schreibe Werte
                ContentValues werte = new ContentValues();
                werte.put("pat_id", StartActivity.lID_Patient);
                // Type ids are written as strings "2" and "0", the same values the queries filter
                // on.
                werte.put("typ_id1", Long.toString(2));               /// "2" = Endoskopie
                werte.put("typ_id2", Long.toString(0));               /// "0" = ERCP
                werte.put("data1", calZeitpunkt.get(Calendar.DAY_OF_MONTH));
                // The month is stored zero-based as Calendar gives it. The list adds 1 for
                // display, and the DESC sort still orders correctly.
                werte.put("data2", calZeitpunkt.get(Calendar.MONTH));
                werte.put("data3", calZeitpunkt.get(Calendar.YEAR));
                werte.put("data4", calZeitpunkt.get(Calendar.HOUR_OF_DAY));
                werte.put("data5", calZeitpunkt.get(Calendar.MINUTE));

                werte.put("text1", et01.getText().toString());

                // A selected id updates that row. Otherwise a new row is inserted and then
                // selected, so a second save updates it instead of adding a duplicate.
                if (lID_Befund != 0)
                {
                    StartActivity.dbConn.update("befunde_endoskopie", werte, BaseColumns._ID + " = ?", new String[]{Long.toString(lID_Befund)});
                }
                else
                {
                    StartActivity.dbConn.insert("befunde_endoskopie",null,werte);

                    // The new row's id is looked up as the last row of this patient/type in _id
                    // order, so the highest (latest inserted) id comes last; insert's own
                    // return value is not used.
                    Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                            new String[]{BaseColumns._ID,"pat_id", "typ_id1", "typ_id2"},
                            "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                            new String[]{Long.toString(StartActivity.lID_Patient),"2","0"},
                            null, null, "_id", null);
                    if (c.moveToLast())
                    {
                        lID_Befund = c.getLong(0);
                    }
                    c.close();
                }

                /// Gesamtmenü Update
                StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                // Reloads the saved row, which now also carries the "> " marker in the list.
                onResume();
            }
        }

        /// Button 3 Löschen Funktion
        if (v.equals(view.findViewById(R.id.b_loeschen)))
        {
            // Delete asks first. Only the OK button removes the row; Cancel just closes the
            // dialog.
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle(getString(R.string.frage_0));
            alertDialog.setMessage(getString(R.string.frage_4));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Deletes by row id alone; the patient filter is not repeated here.
                    StartActivity.dbConn.delete("befunde_endoskopie", BaseColumns._ID + " = ?", new String[]{Long.toString(lID_Befund)});

                    // After deleting, the selection is cleared and the time is reset, so the
                    // editor falls back to a blank new finding.
                    lID_Befund = 0;
                    alertDialog.cancel();
                    calZeitpunkt = Calendar.getInstance(local);

                    /// Gesamtmenü Update
                    StartActivity.menueFragment.updateDetail(StartActivity.iLetztesFragment);
                    onResume();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.cancel();
                }
            });
            alertDialog.show();
        }

        /// Button 4 Zeit Dialog
        if (v.equals(view.findViewById(R.id.b_zeitpunkt)))
        {
            ///  Custom Dialog
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_zeitpunkt);
            // Not cancelable, so the dialog closes only through its two buttons.
            dialog.setCancelable(false);

            final DatePicker dp1 = (DatePicker)dialog.findViewById(R.id.datePicker1);
            final TimePicker tp1 = (TimePicker)dialog.findViewById(R.id.timePicker1);
            tp1.setIs24HourView(true);
            final Button but1 = (Button)dialog.findViewById(R.id.b_uebernehmen);
            but1.setBackgroundColor(Color.rgb(238, 255, 238));
            final Button but2 = (Button)dialog.findViewById(R.id.b_abbruch);
            but2.setBackgroundColor(Color.rgb(255, 238, 238));


            // A new finding starts the picker at the current time, with minutes rounded down to a
            // quarter hour: minute 37 becomes 37 / 15 * 15 = 30. A selected finding shows its own
            // time unchanged.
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

            but1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Copies the picked date and time into the shared calendar; DatePicker months
                    // are zero-based like Calendar's.
                    calZeitpunkt.set(dp1.getYear(), dp1.getMonth(), dp1.getDayOfMonth(), tp1.getCurrentHour().intValue(), tp1.getCurrentMinute().intValue());
                    // The flag is set before onResume() so that the loaded row does not overwrite
                    // the picked time.
                    bZeitNeu = true;

                    // onResume() clears and reloads the text, so the current input is saved here
                    // and put back after it.
                    String strText = et01.getText().toString();
                    onResume();
                    // Reset explicitly, because onResume() clears the flag only when it finds a
                    // stored row.
                    bZeitNeu = false;
                    et01.setText(strText);
                    // Puts the cursor at the end of the restored text.
                    et01.setSelection(et01.getText().length());
                    dialog.cancel();
                }
            });

            but2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Closes without changing the time.
                    dialog.cancel();
                }
            });

            dialog.show();
        }
    }

    ///
    ///  Array aufbauen für Listview
    ///
    private ArrayList<BefundeArray> GetBefundeArray()
    {
        ArrayList<BefundeArray> menue = new ArrayList<BefundeArray>();

        // Sorted by year, month, day, hour, minute, all descending, so the newest finding comes
        // first. The item-click handler depends on this order.
        Cursor c = StartActivity.dbConn.query(true, "befunde_endoskopie",
                new String[]{BaseColumns._ID, "pat_id", "typ_id1", "typ_id2", "data1",
                        "data2", "data3", "data4", "data5", "text1", "text2", "text3", "text4", "text5"},
                "pat_id = ? AND typ_id1 = ? AND typ_id2 = ?",
                new String[]{Long.toString(StartActivity.lID_Patient),"2","0"},                   /// "2" = Endosskopie     "0" = ERCP
                null, null, "data3 DESC, data2 DESC, data1 DESC, data4 DESC, data5 DESC", null);
        // If no rows are found, an empty list is returned and the ListView shows nothing.
        if (c.moveToFirst())
        {
            do
            {
                BefundeArray ba = new BefundeArray();

                String strHelper = "";
                // Marks the currently selected finding with "> ".
                if (c.getLong(0) == lID_Befund) strHelper = strHelper+"> ";
                // Columns 4 to 8 are day, zero-based month, year, hour and minute. Day 4, stored
                // month 2, hour 9 and minute 5 give "4.3.<year> / 9:05".
                strHelper = strHelper+c.getString(4)+"."+(c.getInt(5)+1)+"."+c.getString(6)+" / "+c.getString(7);
                if (c.getInt(8)<10) strHelper = strHelper+":0";
                else                strHelper = strHelper+":";
                strHelper = strHelper+c.getString(8);
                ba.setDatum(strHelper);

                // The finding text (text1) becomes the list item's title.
                ba.setTitel(c.getString(9));

                menue.add(ba);
            }while (c.moveToNext());
        }
        c.close();
        return menue;
    }

}
