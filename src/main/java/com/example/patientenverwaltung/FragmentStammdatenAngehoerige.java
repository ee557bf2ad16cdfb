/*
 * Lets the user list, add, change and delete the relatives of the patient chosen in
 * StartActivity.lID_Patient, stored in the SQLite table "stammdaten_angehoerige", and opens map,
 * dialer or mail apps from the entered address, phone number or e-mail. The chosen relative is
 * kept in the static lID_Angehoeriger. onResume is the central refresh: it disables and whitens
 * the add, save and delete buttons, clears the form, re-enables buttons according to both IDs,
 * reloads the chosen relative and rebuilds the list. Every change of data or selection (list
 * click, add, save, delete, deselect) ends by calling onResume, so form, buttons and list marker
 * stay in step. onCreateView must have run first, because it stores the view and the three static
 * buttons that onResume and onClick use.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

// Fragment Stammdaten-Angehörige
public class FragmentStammdatenAngehoerige extends Fragment implements View.OnClickListener {

    // Speichern der View außerhalb der onCreateView() für Oberflächenanpassung
    private View view;

    // Instanzvariablen im Fragment definieren
    static long lID_Angehoeriger;
    /**
     * Static, so these hold the buttons of the most recently created view; onClick tells add, save
     * and delete apart by comparing the clicked view with them.
     */
    private static Button but1;
    private static Button but2;
    private static Button but3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fragment mit dem zuvor angelegten Layout verbinden
        view = inflater.inflate(R.layout.stammdaten_angehoerige, container, false);

        // View-Elemente initialisieren, Benutzereingaben abfangen
        but1 = (Button)view.findViewById(R.id.b_hinzufuegen);
        // All six buttons share this fragment as listener; onClick branches on which view was
        // clicked.
        but1.setOnClickListener(this);
        but2 = (Button)view.findViewById(R.id.b_ok);
        but2.setOnClickListener(this);
        but3 = (Button)view.findViewById(R.id.b_loeschen);
        but3.setOnClickListener(this);
        // The map, dial and mail buttons are kept only locally; onClick looks them up again by ID
        // to compare.
        Button but4 = (Button)view.findViewById(R.id.b_anschrift);
        but4.setOnClickListener(this);
        Button but5 = (Button)view.findViewById(R.id.b_telefon);
        but5.setOnClickListener(this);
        Button but6 = (Button)view.findViewById(R.id.b_email);
        but6.setOnClickListener(this);

        // Inflated with attachToRoot false, so the system adds the returned view to the container
        // itself.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Buttons ausblenden
        but1.setClickable(false);
        // Non-clickable buttons also get white text on a white background, so they look absent
        // rather than just inactive.
        but2.setClickable(false);
        but3.setClickable(false);
        but1.setBackgroundColor(Color.rgb(255,255,255));
        but2.setBackgroundColor(Color.rgb(255,255,255));
        but3.setBackgroundColor(Color.rgb(255,255,255));
        but1.setTextColor(Color.rgb(255, 255, 255));
        but2.setTextColor(Color.rgb(255, 255, 255));
        but3.setTextColor(Color.rgb(255, 255, 255));

        // Eingabefelder leeren
        EditText etName = (EditText)view.findViewById(R.id.et_name);
        // The form is emptied first, so it stays blank when no relative is chosen or the chosen
        // row is no longer found.
        etName.setText("");
        EditText etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
        etAnschrift.setText("");
        EditText etTelefon = (EditText)view.findViewById(R.id.et_telefon);
        etTelefon.setText("");
        EditText etEmail = (EditText)view.findViewById(R.id.et_email);
        etEmail.setText("");
        EditText etNotiz = (EditText)view.findViewById(R.id.et_notiz);
        etNotiz.setText("");

        // CheckBoxen deaktivieren
        CheckBox cbBetreuer = (CheckBox)view.findViewById(R.id.cb_betreuer);
        // Checkboxes are reset for the same reason as the text fields.
        cbBetreuer.setChecked(false);
        CheckBox cbHausarzt = (CheckBox)view.findViewById(R.id.cb_hausarzt);
        cbHausarzt.setChecked(false);

        // Buttons einblenden
        if (StartActivity.lID_Patient != 0)
        {
            // Button- hinzufuegen
            but1.setClickable(true);
            // Adding needs only a patient; saving and deleting also need a chosen relative.
            // Example: patient 5 and relative 0 enables add only; patient 5 and relative 12
            // enables all three.
            but1.setBackgroundColor(Color.rgb(238, 238, 255));
            but1.setTextColor(Color.rgb(0, 0,0));
        }

        // Same condition as the load below, so save and delete are usable exactly when a
        // relative's data can be shown.
        if (StartActivity.lID_Patient != 0 && lID_Angehoeriger != 0)
        {
            // Buttons ok und löschen
            but2.setClickable(true);
            but2.setBackgroundColor(Color.rgb(238, 255,238));
            but2.setTextColor(Color.rgb(0, 0,0));

            but3.setClickable(true);
            but3.setBackgroundColor(Color.rgb(255, 238,238));
            but3.setTextColor(Color.rgb(0, 0,0));
        }

        // Daten aus der SQLite-Datenbank holen
        if (StartActivity.lID_Patient != 0 && lID_Angehoeriger != 0)
        {
            // Looks the relative up by _id alone; the column order here fixes the indexes 0 to 8
            // read below.
            Cursor c = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {"_id", "pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, "_id = ?", new String[] {Long.toString(lID_Angehoeriger)}, null, null, null, null);
            if(c.moveToFirst())
            {
                // Writes back the ID just found, which equals the value searched for.
                lID_Angehoeriger = c.getLong(0);
                etName.setText(c.getString(2));
                etAnschrift.setText(c.getString(3));
                etTelefon.setText(c.getString(4));
                etEmail.setText(c.getString(5));
                etNotiz.setText(c.getString(6));
                // The flags are written as 1 or 0 by onClick; only a stored 1 ticks the box.
                if (c.getInt(7) == 1)
                {
                    cbBetreuer.setChecked(true);
                }
                else
                {
                    cbBetreuer.setChecked(false);
                }
                if (c.getInt(8) == 1)
                {
                    cbHausarzt.setChecked(true);
                }
                else
                {
                    cbHausarzt.setChecked(false);
                }
                // Puts the cursor at the end of the name, ready for further typing.
                etName.setSelection(etName.getText().length());
            }
            // The cursor is closed after use, whether or not a row was found.
            c.close();
        }

        // Angehörige des Patienten holen
        ListView lv1 = (ListView)view.findViewById(R.id.lv_angehoerige);
        // The list text comes from GetAngehoerigeArray, which marks the chosen relative with "> ".
        ArrayList<AngehoerigeArray> menue = GetAngehoerigeArray();

        lv1.setAdapter(new AngehoerigeAdapter(getActivity(), menue));
        // Five pixels between entries.
        lv1.setDividerHeight(5);

        // Bei Klick eines Angehörigen, dessen Daten auslesen
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
            {
                // Repeats the pat_id query that GetAngehoerigeArray uses and moves to the clicked
                // position, so list entry and cursor row match as long as both queries return rows
                // in the same order. Example: tapping the third entry gives myItemInt 2 and the
                // third row.
                Cursor c = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[]{"_id", "pat_id", "name", "anschrift", "telefon", "email", "notiz", "betreuer_bool", "hausarzt_bool"}, "pat_id = ?", new String[]{Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if(c.moveToPosition(myItemInt))
                {
                    // Storing the ID makes this relative the selection used by save, delete and
                    // the list marker.
                    lID_Angehoeriger = c.getLong(0) ;
                    EditText etName = (EditText)view.findViewById(R.id.et_name);
                    etName.setText(c.getString(2));
                    EditText etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
                    etAnschrift.setText(c.getString(3));
                    EditText etTelefon = (EditText)view.findViewById(R.id.et_telefon);
                    etTelefon.setText(c.getString(4));
                    EditText etEmail = (EditText)view.findViewById(R.id.et_email);
                    etEmail.setText(c.getString(5));
                    EditText etNotiz = (EditText)view.findViewById(R.id.et_notiz);
                    etNotiz.setText(c.getString(6));
                    CheckBox cbBetreuer = (CheckBox)view.findViewById(R.id.cb_betreuer);
                    if (c.getInt(7) == 1)
                    {
                        cbBetreuer.setChecked(true);
                    }
                    else
                    {
                        cbBetreuer.setChecked(false);
                    }
                    CheckBox cbHausarzt = (CheckBox)view.findViewById(R.id.cb_hausarzt);
                    if (c.getInt(8) == 1)
                    {
                        cbHausarzt.setChecked(true);
                    }
                    else
                    {
                        cbHausarzt.setChecked(false);
                    }
                }
                // The onResume call that follows reloads the form from the database, enables save
                // and delete and moves the "> " marker to the new selection.
                c.close();

                // Button nach Datenänderung zurück setzen
                onResume();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Neue Instanz mit leeren Argumenten erzeugen, das System muss in der Lage sein, die Instanzen des Fragments neu zu erzeugen
    public static FragmentStammdatenAngehoerige newInstance() {
        // An empty argument bundle is attached so the system can re-create the fragment through
        // its no-argument constructor.
        Bundle args = new Bundle();
        FragmentStammdatenAngehoerige fragment = new FragmentStammdatenAngehoerige();
        fragment.setArguments(args);
        return fragment;
    }

    // Instanzvariable der aufrufenden Activity anlegen
    private OnItemSelectedListener listener;

    // Schnittstelle definieren, damit Activity Rückruf implementieren kann und wissen kann, wann der Benutzer dieses Fragment angeklickt hat
    public interface OnItemSelectedListener {
        /**
         * The index is the only data passed to the activity through this callback.
         */
        void onFragmentStammdatenAngehoerigeItemSelectedListener(int index);
    }

    @Override
    public void onAttach(Activity activity) {
        // Only delegates to the base class.
        super.onAttach(activity);
    }

    // updateDetail() für Activity aufrufen, nicht die Listview
    public void updateDetail(int index) {
        // Forwards the index unchanged to the callback held in listener.
        listener.onFragmentStammdatenAngehoerigeItemSelectedListener(index);
    }

    // Klicks auf alle Buttons behandeln
    public void onClick(View v)
    {
        // The form fields are looked up once here for all button branches below; the branches are
        // separate ifs and the clicked view matches at most one button.
        EditText etName = (EditText)view.findViewById(R.id.et_name);
        EditText etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
        EditText etTelefon = (EditText)view.findViewById(R.id.et_telefon);
        EditText etEmail = (EditText)view.findViewById(R.id.et_email);
        EditText etNotiz = (EditText)view.findViewById(R.id.et_notiz);
        CheckBox cbBetreuer = (CheckBox)view.findViewById(R.id.cb_betreuer);
        CheckBox cbHausarzt = (CheckBox)view.findViewById(R.id.cb_hausarzt);

        // Button- hinzufuegen
        if (v.equals(but1))
        {
            // Only an exactly empty name is refused; a name made of spaces passes and is stored.
            if (etName.getText().toString().equals(""))
            {
                // Error dialog with a single OK button that only closes it; nothing is written.
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.fehler_0));
                alertDialog.setMessage(getString(R.string.fehler_8));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                        new DialogInterface.OnClickListener()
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
                // Neuen Angehoeriger in Datenbank anlegen
                ContentValues werte = new ContentValues();
                // pat_id ties the new row to the current patient; the flags are stored as 1 or 0,
                // matching the checks on reading.
                werte.put("pat_id", StartActivity.lID_Patient);
                werte.put("name", etName.getText().toString());
                werte.put("anschrift", etAnschrift.getText().toString());
                werte.put("telefon", etTelefon.getText().toString());
                werte.put("email", etEmail.getText().toString());
                werte.put("notiz", etNotiz.getText().toString());
                if (cbBetreuer.isChecked())
                {
                    werte.put("betreuer_bool", 1);
                }
                else
                {
                    werte.put("betreuer_bool", 0);
                }
                if (cbHausarzt.isChecked())
                {
                    werte.put("hausarzt_bool", 1);
                }
                else
                {
                    werte.put("hausarzt_bool", 0);
                }
                // The return value of insert is not used; the new ID is found by the query below.
                StartActivity.dbConn.insert("stammdaten_angehoerige",null, werte);

                // ID des neuen Angehoerigen herausfinden
                Cursor c = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[] {"_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                // The last row among the patient's relatives is taken as the one just inserted;
                // with no row the previous selection stays.
                if(c.moveToLast())
                {
                    lID_Angehoeriger = c.getLong(0);
                }
                c.close();

                // Erfolg melden und Button zurück setzen
                Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
                // Because lID_Angehoeriger now holds the new row's ID, onResume enables save and
                // delete for it and marks it in the list.
                onResume();
            }
        }

        // Button ok
        if (v.equals(but2))
        {
            // Saving requires a chosen relative, the same condition under which onResume makes
            // this button clickable.
            if (lID_Angehoeriger != 0)
            {
                if (etName.getText().toString().equals(""))
                {
                    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                    alertDialog.setTitle(getString(R.string.fehler_0));
                    alertDialog.setMessage(getString(R.string.fehler_8));
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_ok),
                            new DialogInterface.OnClickListener()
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
                    // Datensatz des Angehörige in Datenbank aktualisieren
                    ContentValues werte = new ContentValues();
                    // All columns are overwritten, including pat_id, which is set to the current
                    // patient.
                    werte.put("pat_id", StartActivity.lID_Patient);
                    werte.put("name", etName.getText().toString());
                    werte.put("anschrift", etAnschrift.getText().toString());
                    werte.put("telefon", etTelefon.getText().toString());
                    werte.put("email", etEmail.getText().toString());
                    werte.put("notiz", etNotiz.getText().toString());
                    if (cbBetreuer.isChecked())
                    {
                        werte.put("betreuer_bool", 1);
                    }
                    else
                    {
                        werte.put("betreuer_bool", 0);
                    }
                    if (cbHausarzt.isChecked())
                    {
                        werte.put("hausarzt_bool", 1);
                    }
                    else
                    {
                        werte.put("hausarzt_bool", 0);
                    }
                    // Updates only the row with the chosen _id.
                    StartActivity.dbConn.update("stammdaten_angehoerige", werte, "_id = ?", new String[] {Long.toString(lID_Angehoeriger)});

                    // Erfolg melden und Button zurück setzen
                    Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
                    // onResume reloads the saved values from the database and refreshes the list
                    // text.
                    onResume();
                }
            }
        }

        // Button loeschen
        if (v.equals(but3))
        {
            // The dialog offers three choices: delete the row, cancel, or only drop the selection.
            if (lID_Angehoeriger != 0)
            {
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setTitle(getString(R.string.frage_0));
                alertDialog.setMessage(getString(R.string.frage_1));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_loeschen), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Deletes the single row by _id; resetting the ID to 0 then makes onResume
                        // clear the form and disable save and delete.
                        StartActivity.dbConn.delete("stammdaten_angehoerige", "_id = ?", new String[] {Long.toString(lID_Angehoeriger)});
                        lID_Angehoeriger = 0;
                        alertDialog.cancel();

                        // Button nach Datenänderung zurücksetzen
                        onResume();
                    }
                });
                // Cancel closes the dialog and keeps the selection.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_abbruch), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        alertDialog.cancel();
                    }
                });
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.button_leeren), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Deselects without deleting, leaving only the add button enabled after
                        // onResume.
                        lID_Angehoeriger = 0;
                        alertDialog.cancel();

                        // Button nach Datenänderung zurücksetzen
                        onResume();
                    }
                });
                alertDialog.show();
            }
        }

        // Adresse des Angehörigen auf einer Karte anzeigen
        if (v.equals(view.findViewById(R.id.b_anschrift)))
        {
            // Any exception while building or starting the intent, such as no app handling it,
            // shows an error toast instead.
            try
            {
                etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
                // The address is placed after "q=" as a search; "z=18" asks for a close zoom.
                // Example: "Hauptstr. 1" becomes "geo:0,0?q=Hauptstr. 1&z=18".
                String geoUriString = "geo:0,0?q=" + etAnschrift.getText().toString() + "&z=18";
                Uri geoUri = Uri.parse(geoUriString);
                Intent mapCall = new Intent(Intent.ACTION_VIEW, geoUri);
                startActivity(mapCall);
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(), getString(R.string.fehler_5), Toast.LENGTH_LONG).show();
            }
        }

        // Telefonnummer anrufen
        if (v.equals(view.findViewById(R.id.b_telefon)))
        {
            try
            {
                etTelefon = (EditText)view.findViewById(R.id.et_telefon);
                // Leading and trailing spaces are trimmed; ACTION_DIAL opens the dialer with the
                // number filled in and does not place the call.
                String uri = "tel:" + etTelefon.getText().toString().trim();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(), getString(R.string.fehler_6), Toast.LENGTH_LONG).show();
            }
        }

        // Email senden
        if (v.equals(view.findViewById(R.id.b_email)))
        {
            try
            {
                etEmail = (EditText)view.findViewById(R.id.et_email);
                String recepientEmail = etEmail.getText().toString();
                // ACTION_SENDTO with a mailto: URI asks for an app that sends messages to that
                // address.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + recepientEmail));
                startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(), getString(R.string.fehler_7), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Laden aller Angehörige eines Patienten
    private ArrayList<AngehoerigeArray> GetAngehoerigeArray()
    {
        // One entry is built per relative of the current patient, in cursor order, which the list
        // click handler relies on to map positions to rows; with no rows the list is empty.
        ArrayList<AngehoerigeArray> menue = new ArrayList<>();

        // This query selects fewer columns, so here index 3 and 4 are the two flags.
        Cursor c = StartActivity.dbConn.query(true, "stammdaten_angehoerige", new String[]{"_id", "pat_id", "name", "betreuer_bool", "hausarzt_bool"}, "pat_id = ?", new String[]{Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
        if (c.moveToFirst())
        {
            do
            {
                AngehoerigeArray aa = new AngehoerigeArray();
                String strHelper = "";
                // The chosen relative gets a "> " prefix, which is how the list shows the current
                // selection.
                if (c.getLong(0) == lID_Angehoeriger)
                {
                    strHelper = strHelper + "> ";
                }
                strHelper = strHelper + c.getString(2);
                // Any nonzero flag appends its label. Example: chosen "Anna" with betreuer_bool 1
                // and hausarzt_bool 0 gives "> Anna (" plus the betreuer text plus ")".
                if (c.getInt(3) != 0)
                {
                    strHelper = strHelper + " (" + getString(R.string.betreuer) + ")";
                }
                if (c.getInt(4) != 0)
                {
                    strHelper = strHelper + " (" + getString(R.string.hausarzt) + ")";
                }
                aa.setTitel(strHelper);
                menue.add(aa);
            }
            while (c.moveToNext());
        }
        c.close();

        // The caller wraps the result in an adapter; the list is rebuilt on each onResume.
        return menue;
    }

}
