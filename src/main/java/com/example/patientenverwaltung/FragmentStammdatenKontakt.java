/*
 * Edits the single contact record of the patient in StartActivity.lID_Patient, stored in
 * "stammdaten_kontakt" (address, mobile and private phone, e-mail, note), and opens map, dialer or
 * mail apps from those fields. onResume fills the fields from the database, and the OK button
 * saves by deleting the patient's rows and inserting one new row. lID_Angezeigt records which
 * patient the fields currently belong to, so that input for a patient without a stored record
 * survives a resume but is cleared on a switch to another patient.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import full.hirsmi.patientenverwaltung.R;

// Fragment Stammdaten-Kontakt
public class FragmentStammdatenKontakt extends Fragment implements View.OnClickListener {

    // Speichern der View außerhalb der onCreateView() für Oberflächenanpassung
    private View view;

    // Patient, dessen Kontaktdaten zuletzt in den Feldern angezeigt wurden
    private long lID_Angezeigt;

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fragment mit dem zuvor angelegten Layout verbinden
        this.view = inflater.inflate(R.layout.stammdaten_kontakt, container, false);

        // View-Elemente initialisieren, Benutzereingaben abfangen
        Button but1 = (Button)view.findViewById(R.id.b_ok);
        // OK saves the record; the other listeners start map, dial or mail intents.
        but1.setOnClickListener(this);
        Button but2 = (Button)view.findViewById(R.id.b_abbruch);
        // The cancel button gets no click listener here and is drawn white on white, so it looks
        // absent.
        but2.setBackgroundColor(Color.rgb(255,255,255));
        but2.setTextColor(Color.rgb(255, 255, 255));
        Button but3 = (Button)view.findViewById(R.id.b_karte);
        but3.setOnClickListener(this);
        Button but4 = (Button)view.findViewById(R.id.b_telefon_mobil);
        but4.setOnClickListener(this);
        Button but5 = (Button)view.findViewById(R.id.b_telefon_privat);
        but5.setOnClickListener(this);
        Button but6 = (Button)view.findViewById(R.id.b_email);
        but6.setOnClickListener(this);

        // The same view is kept in the field, which onResume and onClick rely on for their
        // lookups.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Daten aus der SQLite-Datenbank holen
        if (StartActivity.lID_Patient != 0)
        {
            // Without a chosen patient nothing is loaded and the fields keep whatever they show.
            EditText etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
            EditText etTelefonMobil = (EditText)view.findViewById(R.id.et_telefon_mobil);
            EditText etTelefonPrivat = (EditText)view.findViewById(R.id.et_telefon_privat);
            EditText etEmail = (EditText)view.findViewById(R.id.et_email);
            EditText etNotiz = (EditText)view.findViewById(R.id.et_notiz);

            // pat_id is column 0, so the visible values are read from indexes 1 to 5; _id is
            // selected but not read.
            Cursor c = StartActivity.dbConn.query(true, "stammdaten_kontakt", new String[] {"pat_id", "anschrift", "telefon_mobil", "telefon_privat", "email", "notiz", "_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
            // When there is no row, the fields are cleared if they were showing another patient;
            // input for the same patient stays visible.
            if(c.moveToFirst())
            {
                // Only the first row is shown; saving keeps at most one row per patient because it
                // deletes before inserting.
                etAnschrift.setText(c.getString(1));
                etTelefonMobil.setText(c.getString(2));
                etTelefonPrivat.setText(c.getString(3));
                etEmail.setText(c.getString(4));
                etNotiz.setText(c.getString(5));
                etAnschrift.setSelection(etAnschrift.getText().length());
            }
            else if (lID_Angezeigt != StartActivity.lID_Patient)
            {
                etAnschrift.setText("");
                etTelefonMobil.setText("");
                etTelefonPrivat.setText("");
                etEmail.setText("");
                etNotiz.setText("");
            }
            // Updated in both cases. Example: lID_Angezeigt starts at 0, so the first resume for
            // patient 7 without a row clears the fields; a later resume for patient 7 keeps typed
            // but unsaved input.
            lID_Angezeigt = StartActivity.lID_Patient;
            c.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Neue Instanz mit leeren Argumenten erzeugen, das System muss in der Lage sein, die Instanzen des Fragments neu zu erzeugen
    public static FragmentStammdatenKontakt newInstance() {
        // An empty argument bundle lets the system re-create the fragment with its no-argument
        // constructor.
        Bundle args = new Bundle();
        FragmentStammdatenKontakt fragment = new FragmentStammdatenKontakt();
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
        void onFragmentStammdatenKontaktItemSelectedListener(int index);
    }

    @Override
    public void onAttach(Activity activity) {
        // Only delegates to the base class.
        super.onAttach(activity);
    }

    // updateDetail() für Activity aufrufen, nicht die Listview
    public void updateDetail(int index) {
        // Forwards the index unchanged to the callback held in listener.
        listener.onFragmentStammdatenKontaktItemSelectedListener(index);
    }

    // Klicks auf alle Buttons behandeln
    public void onClick(View v)
    {
        // Button ok
        if (v.equals(view.findViewById(R.id.b_ok)))
        {
            // Saving needs a chosen patient; otherwise only an error toast is shown.
            if (StartActivity.lID_Patient != 0)
            {
                EditText etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
                EditText etTelefonMobil = (EditText)view.findViewById(R.id.et_telefon_mobil);
                EditText etTelefonPrivat = (EditText)view.findViewById(R.id.et_telefon_privat);
                EditText etEmail = (EditText)view.findViewById(R.id.et_email);
                EditText etNotiz = (EditText)view.findViewById(R.id.et_notiz);

                ContentValues werte = new ContentValues();
                // pat_id is passed as text here, and the delete below matches it with the same
                // text form.
                werte.put("pat_id", Long.toString(StartActivity.lID_Patient));
                werte.put("anschrift", etAnschrift.getText().toString());
                werte.put("telefon_mobil", etTelefonMobil.getText().toString());
                werte.put("telefon_privat", etTelefonPrivat.getText().toString());
                werte.put("email", etEmail.getText().toString());
                werte.put("notiz", etNotiz.getText().toString());

                // Saving replaces the record: every row of this patient is removed and one new row
                // is inserted, so the row's _id changes on each save.
                StartActivity.dbConn.delete("stammdaten_kontakt", "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)});
                StartActivity.dbConn.insert("stammdaten_kontakt",null, werte);

                Toast.makeText(getActivity(), getString(R.string.toast_1), Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(getActivity(), getString(R.string.fehler_4), Toast.LENGTH_SHORT).show();
            }
        }

        // Adresse des Patienten auf einer Karte anzeigen
        if (v.equals(view.findViewById(R.id.b_karte)))
        {
            // Errors while building or starting the intent, such as no app handling it, end in an
            // error toast.
            try
            {
                EditText etAnschrift = (EditText)view.findViewById(R.id.et_anschrift);
                // The address is used as a search after "q=", with zoom level 18.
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

        // Mobiltelefonnummer anrufen
        if (v.equals(view.findViewById(R.id.b_telefon_mobil)))
        {
            try
            {
                EditText etTelefonMobil = (EditText)view.findViewById(R.id.et_telefon_mobil);
                // Trimmed number; ACTION_DIAL only opens the dialer with the number filled in.
                String uri = "tel:" + etTelefonMobil.getText().toString().trim();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(getActivity(), getString(R.string.fehler_6), Toast.LENGTH_LONG).show();
            }
        }

        // Privattelefonnummer anrufen
        if (v.equals(view.findViewById(R.id.b_telefon_privat)))
        {
            try
            {
                EditText etTelefonPrivat = (EditText)view.findViewById(R.id.et_telefon_privat);
                // Same dial flow as above, for the private number.
                String uri = "tel:" + etTelefonPrivat.getText().toString().trim();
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
                EditText etEmail = (EditText)view.findViewById(R.id.et_email);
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
}
