package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
Class Name:		FragmentStationPflegeprozesse
Description:	Diese Klasse enthält die Implementierungen für das Fragment "FragmentStationPflegeprozesse".
				Folgende Implementierungen sind hinterlegt für dieses Fragment:
					- lv1: Hier werden die Patienten mit den Ihnen aktuell zugeordneten Pflegeprozessen angezeigt.
							Ein Klick auf eine Zeile wählt den betreffenden Patienten aus,
							ein langer Klick wechselt zusätzlich in die Detailansicht.

Diese View:
				- hat ein Interface "OnItemSelectedListener" zur Kommunikation mit der MainActivity
				- "updateDetail" leitet die Auswahl an den Listener weiter
 */

public class FragmentStationPflegeprozesse extends Fragment  {

    // Zum externen Auslesen ID
    static long lID_Station;
    static long lID_Zimmer; // wird eigentlich nicht benötigt

    // .. für das Interface zum Aufruf in der Detailansicht
    public interface OnItemSelectedListener
    {
        void onFragmentStationPflegeprozesseItemSelectedListener(int item);
    }
    private OnItemSelectedListener listener;

    // .. View
    // Layout zum Auffinden der Elemente (ListView)
    private View view;


    // wird beim Erzeugen des Fragments ausgelöst
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
    }

    // wird gezogen, wenn die UI (Liste) aufgebaut wird.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_station_pflegeprozesse, container, false);
        // The station is copied once when the view is built. The list and the click handlers all
        // read this copy, not StartActivity directly.
        lID_Station = StartActivity.lID_Station;
        lID_Zimmer = StartActivity.lID_Zimmer;
        return view;
    }

    // wird beim Fortsetzen des Fragments aufgerufen
    public void onResume()
    {
        super.onResume();

        /*
        ---------------------------------------------------------------------------------------------------
		Öffnen bzw. befüllen der Liste
		---------------------------------------------------------------------------------------------------
		 */

        // finden bzw. binden an die ressource
        final ListView lv1 = view.findViewById(R.id.lv_pflegeprozesse);

        // holen der Daten und einfügen in das Objekt "ArrayList"
        final ArrayList<StationPflegeprozesseArray> menue = GetStationPflegeprozesseArray();

        // befüllen der ListView
        StationPflegeprozesseAdapter adapter1 = new StationPflegeprozesseAdapter(getActivity(), menue);
        // A new adapter is built on every onResume, so the rows always reflect the current
        // database state and the current patient selection.
        lv1.setAdapter(adapter1);

        // die Listen auf die aktuelle übergebene Position scrollen
        lv1.setSelectionFromTop(StartActivity.iStationPflegeprozesseIndex, StartActivity.iStationPflegeprozesseTop);

        /*
        ---------------------------------------------------------------------------------------------------
		Scrollen innerhalb der Liste (onScrollListener)
		---------------------------------------------------------------------------------------------------
		speichert die erste sichtbare Zeile und deren Abstand nach oben in StartActivity
		 */
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stores the first visible row and its pixel offset in StartActivity. The next
                // onResume, including the one after a click, restores the list to this place via
                // setSelectionFromTop.
                StartActivity.iStationPflegeprozesseIndex = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                // getChildAt(0) is null while the list has no rows, so the offset falls back to 0.
                StartActivity.iStationPflegeprozesseTop = (v == null) ? 0 : v.getTop();
            }
        });


        /*
        ---------------------------------------------------------------------------------------------------
		Klick auf einen Eintrag in die Liste
		---------------------------------------------------------------------------------------------------
		 */
        lv1.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {
                    // Maps the clicked row back to a patient by repeating the room-then-patient
                    // query order of GetStationPflegeprozesseArray, so the Nth patient found here
                    // is the Nth list row. Both query sequences must stay identical, or a click
                    // selects the wrong patient.
                    @Override
                    public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
                    {
                        // 1. ermitteln der ID der Station
                        long lFunctionZweiFragmentStationPflegeprozesseID_StationZimmer = lID_Station;

                        // 2. ließt die ermittelte Daten aus (Zimmer für die übergebene Station)
                        Cursor c2 = StartActivity.dbConn.query(true, "station", new String[]{ "_id", "typ", "zeiger", "inhalt", "anzahl"},
                                "typ = ? AND zeiger = ?", new String[]{Long.toString(2), Long.toString(lFunctionZweiFragmentStationPflegeprozesseID_StationZimmer)}, null, null, null, null);
                        // With no rooms for the station, or a position past the last patient,
                        // lID_Patient keeps its previous value.
                        if (c2.moveToFirst())
                        {
                            // Zähler startet bei -1, da er vor dem Vergleich hochgezählt wird
                            int iCounter = -1;
                            long lFunctionZweiFragmentStationPflegeprozesseID_Zimmer = 0;
                            do
                            {
                                // hole IDs der Zimmer für die übergebene Station
                                lFunctionZweiFragmentStationPflegeprozesseID_Zimmer = c2.getLong(0);
                                // ließ Daten für die übergebene Station (Patienten in den entsprechenden Zimmern)
                                Cursor c3 = StartActivity.dbConn.query(true, "station", new String[]{ "_id", "typ", "zeiger", "inhalt", "anzahl"},
                                        "typ = ? AND zeiger = ?", new String[]{Long.toString(3), Long.toString(lFunctionZweiFragmentStationPflegeprozesseID_Zimmer)}, null, null, null, null);
                                if (c3.moveToFirst())
                                {
                                    do
                                    {
                                        // Zeilenzähler um eins hochzählen
                                        iCounter++;
                                        // ... und nur den ausgeben, den der Index matcht
                                        if (iCounter == myItemInt)
                                            StartActivity.lID_Patient = c3.getLong(3);
                                    }
                                    while (c3.moveToNext());
                                }
                                c3.close();
                            }
                            while(c2.moveToNext());
                        }
                        c2.close();

                        // Aktualisieren der Titelleiste mit den Patienteninformationen
                        StartActivity.updateTitelbar();

                        // Neu Laden der aktuellen Seite
                        onResume();

                    }
                }
        );


        /*
        ---------------------------------------------------------------------------------------------------
		Long_Klick auf einen Eintrag in die Liste -> Umschalten in die Detailansicht
		---------------------------------------------------------------------------------------------------
		 */
        lv1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Uses the same position-to-patient mapping as the short click, so both query
            // sequences must match GetStationPflegeprozesseArray. The patient is resolved before
            // the detail view is opened, so the detail view and the title bar show the selected
            // patient.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // 1. ermitteln der ID der Station
                long lFunctionZweiFragmentStationPflegeprozesseID_StationZimmer = lID_Station;

                // 2. ließt die ermittelte Daten aus (Zimmer für die übergebene Station)
                Cursor c2 = StartActivity.dbConn.query(true, "station", new String[]{ "_id", "typ", "zeiger", "inhalt", "anzahl"},
                        "typ = ? AND zeiger = ?", new String[]{Long.toString(2), Long.toString(lFunctionZweiFragmentStationPflegeprozesseID_StationZimmer)}, null, null, null, null);
                if (c2.moveToFirst())
                {
                    // Zähler startet bei -1, da er vor dem Vergleich hochgezählt wird
                    int iCounter = -1;
                    long lFunctionZweiFragmentStationPflegeprozesseID_Zimmer = 0;
                    do
                    {
                        // hole IDs der Zimmer für die übergebene Station
                        lFunctionZweiFragmentStationPflegeprozesseID_Zimmer = c2.getLong(0);
                        // ließ Daten für die übergebene Station (Patienten in den entsprechenden Zimmern)
                        Cursor c3 = StartActivity.dbConn.query(true, "station", new String[]{ "_id", "typ", "zeiger", "inhalt", "anzahl"},
                                "typ = ? AND zeiger = ?", new String[]{Long.toString(3), Long.toString(lFunctionZweiFragmentStationPflegeprozesseID_Zimmer)}, null, null, null, null);
                        if (c3.moveToFirst())
                        {
                            do
                            {
                                // Zeilenzähler um eins hochzählen
                                iCounter++;
                                // ... und nur den ausgeben, den der Index matcht
                                if (iCounter == position)
                                    StartActivity.lID_Patient = c3.getLong(3);
                            }
                            while (c3.moveToNext());
                        }
                        c3.close();
                    }
                    while(c2.moveToNext());
                }
                c2.close();

                // Aktualisieren der Titelleiste mit den Patienteninformationen
                StartActivity.updateTitelbar();
                // Setzen des Menüpunktes und Hinzufügen des Bildschirms
                StartActivity.iMenuepunktPflege1 = 2;
                StartActivity.screenRotation.addScreenToList(4);
                // update DetailView
                StartActivity.menueFragment.updateDetail(4);

                // Returning true consumes the long click, so the short-click handler does not also
                // run for it.
                return true;
            }
        });


    }

    public void onPause()
    {
        super.onPause();
    }

    // erzeugt eine neue Instanz des Fragments
    public static FragmentStationPflegeprozesse newInstance()
    {
        // The Bundle is empty, so the fragment takes its station and scroll state from
        // StartActivity, not from its arguments.
        FragmentStationPflegeprozesse f = new FragmentStationPflegeprozesse();
        Bundle b = new Bundle();

        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    // leitet die Auswahl an den Listener weiter
    public void updateDetail(int item)
    {
        listener.onFragmentStationPflegeprozesseItemSelectedListener(item);
    }

    /**
     * Zentrale Funktion der Maske um Daten für den Array aufzubereiten
     * @return menue
     */
    private ArrayList<StationPflegeprozesseArray> GetStationPflegeprozesseArray()
    {
        // 1. Ermitteln der ArrayListe
        ArrayList<StationPflegeprozesseArray> menue = new ArrayList<StationPflegeprozesseArray>();

        // 2. ermitteln der ID der Station
        long lFunctionEinsFragmentStationPflegeprozesseID_StationZimmer = lID_Station;

        // 3. ließt die ermittelte Daten aus (Zimmer für die übergebene Station)
        Cursor c2 = StartActivity.dbConn.query(true, "station", new String[]{ "_id", "typ", "zeiger", "inhalt", "anzahl"},
                "typ = ? AND zeiger = ?", new String[]{Long.toString(2), Long.toString(lFunctionEinsFragmentStationPflegeprozesseID_StationZimmer)}, null, null, null, null);
        if (c2.moveToFirst())
        {
            do
            {
                // ließ Daten für die übergebene Station (Patienten in den entsprechenden Zimmern)
                // Hinweis: die Patienteneinträge zeigen über "zeiger" auf die Zimmer-ID
                Cursor c3 = StartActivity.dbConn.query(true, "station", new String[]{ "_id", "typ", "zeiger", "inhalt", "anzahl"},
                        "typ = ? AND zeiger = ?", new String[]{Long.toString(3), c2.getString(0)}, null, null, null, null);
                if (c3.moveToFirst())
                {
                    // Bilden Objekt zum speichern der Ergebnisse für die Bildung der Liste
                    do
                    {
                        StationPflegeprozesseArray spa = new StationPflegeprozesseArray();
                        // The room label is taken from the room row's "inhalt" column, so every
                        // patient row repeats its room.
                        spa.setZimmer(c2.getString(3));

                        // 4. Ermitteln des Patienten
                        Cursor c4 = StartActivity.dbConn.query(true, "stammdaten_person", new String[]{ "_id", "pat_id", "nachname", "vorname"},
                                "pat_id = ?", new String[]{Long.toString(c3.getLong(3))}, null, null, null, null);

                        // If no master data exists for the patient ID, the row is still added
                        // without a patient name.
                        if (c4.moveToFirst())
                        {
                            // The patient currently selected in StartActivity is prefixed with ">
                            // ". The first name is shortened to its initial, e.g. "Muster, A."; an
                            // empty vorname is left out.
                            String sVorname = c4.getString(3);
                            String sName = c4.getString(2) + (sVorname.isEmpty() ? "" : ", " + sVorname.substring(0,1) + ".");
                            if (c3.getLong(3) != StartActivity.lID_Patient)
                                spa.setPatient(sName);
                            else
                                spa.setPatient("> " + sName);
                        }
                        c4.close();

                        // 5. Ermitteln der Pflegeprozesse
                        c4 = StartActivity.dbConn.query(true, "pflegeprozesse", new String[]{ "_id", "pat_id", "name", "tag", "monat", "jahr", "stunde", "minute"},
                                "pat_id = ?", new String[]{Long.toString(c3.getLong(3))}, null, null, null, null);

                        if (c4.moveToFirst())
                        {
                            int iCounterProzesse = 0;
                            int iCounterProzesseDone = 0;

                            // vergleichen des Datums anhand Calendar
                            Calendar calAktuell = Calendar.getInstance();
                            long lAktuell = calAktuell.getTimeInMillis();

                            // One Calendar object is reused for every process. set() replaces only
                            // year, month, day, hour and minute, so seconds and milliseconds stay
                            // those of the current time.
                            Calendar calProzess = Calendar.getInstance();

                            // sammeln der Pflegeprozesse und erzeugen des String
                            String strProzesse = "";
                            do
                            {
                                // Calendar.set takes a zero-based month, and the "monat" value is
                                // passed in unchanged.
                                calProzess.set(c4.getInt(5), c4.getInt(4), c4.getInt(3), c4.getInt(6), c4.getInt(7));
                                long lProzess = calProzess.getTimeInMillis();

                                iCounterProzesse++;
                                // Joins the names with ", ", e.g. "Waschen, Lagern", and puts no
                                // separator before the first name.
                                if (iCounterProzesse > 1)
                                    strProzesse += ", ";
                                strProzesse += c4.getString(2);

                                // Only processes whose time lies after the current moment are
                                // counted in iCounterProzesseDone.
                                if (lAktuell < lProzess)
                                    iCounterProzesseDone++;
                            }
                            while(c4.moveToNext());

                            spa.setProzesse(strProzesse);
                            // Shown as counted / total, e.g. "1 / 3" for three processes of which
                            // one lies in the future.
                            spa.setDurchfuehrung(iCounterProzesseDone + " / " + iCounterProzesse);

                            // Setzen des Hinweises, wenn nicht alle Prozesse gezählt wurden
                            if (iCounterProzesseDone < iCounterProzesse)
                                spa.setHinweis1("1");

                        }
                        c4.close();

                        // A row is added for every patient in the room, including patients with no
                        // master data and no processes.
                        menue.add(spa);
                    }
                    while (c3.moveToNext()); // Patienten in Zimmer
                }
                // Each inner cursor is closed before the outer cursor advances, so only one cursor
                // per level is open at a time.
                c3.close();
            }
            while(c2.moveToNext()); // Zimmer in Station
        }
        c2.close();

        return menue;
    }
}
