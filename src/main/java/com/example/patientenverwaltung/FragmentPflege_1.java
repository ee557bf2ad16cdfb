/*
 * Shows a nursing menu as a list and swaps one of five detail fragments into the container
 * fl_pflege_details according to the chosen entry. The chosen index lives in a static field and is
 * mirrored into StartActivity.iMenuepunktPflege1, so onCreate can restore it and load the matching
 * detail at once. Every selection goes through updateDetail, which removes whichever tagged detail
 * fragments exist, adds the new one in the same transaction, commits, and then reports the index
 * to the host activity through OnItemSelectedListener. onResume rebuilds the menu each time,
 * querying StartActivity.dbConn for per-patient entry counts shown in the titles and marking the
 * selected row. The host activity must implement the listener, or attaching fails.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

/**
 * Row positions of the menu list, the cases of updateDetail and the index checks in GetMenueArray
 * all use the same numbering from 0 to 4, so adding or reordering an entry means changing all
 * three places.
 */
public class FragmentPflege_1 extends Fragment
{
    // Das ist die Activity, die das Fragment aufruft.
    private OnItemSelectedListener listener;

    /**
     * Set in onCreateView and read in onResume to find the ListView; onResume relies on
     * onCreateView having run first.
     */
    private View view;
    // Um sich klar zu machen, was wo ist, werden hier die Tags der einzelnen Fragments hinterlegt.
    private static final String FRAGMENT_VITALZEICHEN_TAG = "fragment_vitalzeichen_tag";
    /**
     * These tags are looked up with getFragmentManager(), the activity's manager, so each must
     * stay unique among all fragments of the activity, not just among this fragment's details.
     */
    private static final String FRAGMENT_ANAMNESE_TAG = "fragment_anamnese_tag";
    private static final String FRAGMENT_PROZESSE_TAG = "fragment_prozesse_tag";
    private static final String FRAGMENT_GRAFIK_TAG = "fragment_grafik_tag";
    private static final String FRAGMENT_MESSWERTE_TAG = "fragment_messwerte_tag";


    /**
     * Static, so the value is shared by every instance and outlives a single fragment;
     * GetMenueArray compares each row index against it to decide which row is marked selected.
     */
    private static int iGewaehlterMenuepunkt = 0;

    //-----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // An index of -1 in StartActivity means nothing has been stored yet, in which case both
        // this field and the activity copy are set to 0.
        super.onCreate(savedInstanceState);

        // Redundante Abfrage: prüfen, ob iMenupunkt bereits vorher gespeichert wurde, dann diesen Wert nehmen.
        // Ansonsten den Menüpunkt 0 nehmen. Soll zum Anfang immer die Vitalzeichendetails angezeigt werden.
        if(StartActivity.iMenuepunktPflege1 != -1) iGewaehlterMenuepunkt = StartActivity.iMenuepunktPflege1;
        else { iGewaehlterMenuepunkt = 0; StartActivity.iMenuepunktPflege1 = 0; }

        // onAttach runs before onCreate, so listener is already set when updateDetail calls it at
        // its end; the detail transaction is only committed here, not executed immediately.
        updateDetail(iGewaehlterMenuepunkt);

        // Records this fragment as the last one shown, using the value 4; the field belongs to
        // StartActivity and is only written here.
        StartActivity.iLetztesFragment = 4;
    }

    //-----------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Die Ansicht/Layout (wird für die Ausgabe in UI benötigt) //
        view = inflater.inflate(R.layout.pflege_ebene1, container, false);

        // Kept in a field because onResume looks up the menu ListView through it rather than
        // through getView().
        return view;
    }

    //-----------------------------------------------------------------------------

    @Override
    public void onResume() {
        // The menu is rebuilt on every resume, so entry counts and the selected row reflect
        // changes made while other screens were shown.
        super.onResume();

        // Views zur Manipulation vorbereiten.
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_pflege_1_menu);

        // Menüeinträge erzeugen und in ListView anzeigen
        final ArrayList<PflegeMenuArray> menue = GetMenueArray();
        // A fresh adapter is created each time, which means every resume reruns all count queries
        // in GetMenueArray.
        lv1.setAdapter(new PflegeMenuAdapter(getActivity(), menue));

        // OnClickListener für ListView #1 (Menü):
        lv1.setOnItemClickListener(
                new AdapterView.OnItemClickListener()
                {
                    // myItemInt is the clicked row position, used directly as the menu index, so
                    // it equals the position of the title in array_pflege_1.
                    @Override
                    public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng)
                    {
                        // While a new patient is being created, clicks are ignored entirely: no
                        // index is stored and no detail fragment is swapped.
                        if (StartActivity.bNeuenPatientenErstellen == false)
                        {
                            // The same index is stored three times;
                            // StartActivity.iMenuepunktPflege1 is what onCreate reads back when
                            // the fragment is created again.
                            StartActivity.iPflegeMenu1OLD = myItemInt;
                            iGewaehlterMenuepunkt = myItemInt;
                            StartActivity.iMenuepunktPflege1 = myItemInt;
                            // The detail is swapped before the menu is rebuilt, so the listener is
                            // notified of the new index before the selection marking changes.
                            updateDetail(myItemInt);
                            // OnResume nochmal ausführen, damit das Menü mit dem neuen Status neu aufgebaut wird.
                            onResume();
                        }
                    }
                }
        );

    }

    //-----------------------------------------------------------------------------

    public static FragmentPflege_1 newInstance()
    {
        // The arguments bundle is empty; setArguments is still called so the fragment has a
        // bundle, and any later arguments can be added here.
        Bundle init = new Bundle();
        FragmentPflege_1 fragment = new FragmentPflege_1();
        fragment.setArguments(init);

        return fragment;
    }

    //-----------------------------------------------------------------------------

    // Hier findet die Kommunikation zwischen Activity und Fragment statt.
    public interface OnItemSelectedListener
    {
        /**
         * Called once at the end of every updateDetail call, including the one from onCreate, with
         * the index that was passed in, even when no case matched it.
         */
        public void onFragmentPflege1ItemSelectedListener(int menuepunkt);
    }

    //-----------------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Checked on attach so a host without the listener fails immediately instead of on the
        // first menu selection.
        if (!(activity instanceof OnItemSelectedListener))
        {
            throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
        }
        listener = (OnItemSelectedListener) activity;
    }

    //-----------------------------------------------------------------------------

    public void updateDetail(int menuepunkt)
    {
        // Indices outside 0 to 4 match no case, so no transaction runs and the current detail
        // stays, but the listener is still notified.
        switch(menuepunkt)
        {
            // Vitalzeichen anzeigen
            case 0:
            {
                // getFragmentManager() returns the host activity's manager, so the detail
                // fragments are siblings of this fragment rather than its children.
                FragmentManager fragmentManager = getFragmentManager();
                // Paränoide Transaction...
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // All five possible details are removed in the same transaction that adds the new
                // one, so after commit exactly one tagged detail sits in fl_pflege_details; for
                // example, switching from index 2 to 0 removes the Prozesse fragment and adds
                // Vitalzeichen.
                if(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG)); }

                // Sprich: Ist das Fragment bereits vorhanden, ersetze es. Wenn nicht, dann füge es hinzu.
                if(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG)); fragmentTransaction.add(R.id.fl_pflege_details, FragmentPflegeVitalzeichen.newInstance(), FRAGMENT_VITALZEICHEN_TAG); }
                else { fragmentTransaction.add(R.id.fl_pflege_details, FragmentPflegeVitalzeichen.newInstance(), FRAGMENT_VITALZEICHEN_TAG); }

                // commit only schedules the transaction, which runs later on the main thread;
                // committing after the activity has saved its state throws IllegalStateException.
                fragmentTransaction.commit();
            } break;

            // Anamnese anzeigen
            case 1:
            {
                // Index 1 follows the same remove-then-add pattern, placing
                // FragmentPflegePflegeanamneseMenu under FRAGMENT_ANAMNESE_TAG.
                FragmentManager fragmentManager = getFragmentManager();
                // Paränoide Transaction...
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                // The removal list must name every detail tag, otherwise a fragment under an
                // omitted tag would stay stacked in the container under the new one.
                if(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG)); }

                // Sprich: Ist das Fragment bereits vorhanden, ersetze es. Wenn nicht, dann füge es hinzu.
                if(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG)); fragmentTransaction.add(R.id.fl_pflege_details, FragmentPflegePflegeanamneseMenu.newInstance(), FRAGMENT_ANAMNESE_TAG); }
                else { fragmentTransaction.add(R.id.fl_pflege_details, FragmentPflegePflegeanamneseMenu.newInstance(), FRAGMENT_ANAMNESE_TAG); }

                fragmentTransaction.commit();
            } break;

            // Pflegeprozesse anzeigen
            case 2:
            {
                // Index 2 places FragmentPflegePflegeprozesse under FRAGMENT_PROZESSE_TAG.
                FragmentManager fragmentManager = getFragmentManager();
                // Paränoide Transaction...
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG)); }

                // Sprich: Ist das Fragment bereits vorhanden, ersetze es. Wenn nicht, dann füge es hinzu.
                if(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG)); fragmentTransaction.add(R.id.fl_pflege_details, FragmentPflegePflegeprozesse.newInstance(), FRAGMENT_PROZESSE_TAG); }
                else { fragmentTransaction.add(R.id.fl_pflege_details, FragmentPflegePflegeprozesse.newInstance(), FRAGMENT_PROZESSE_TAG); }

                fragmentTransaction.commit();
            } break;

            // Pflegegrafik
            case 3:
            {
                // Index 3 places FragmentGrafik under FRAGMENT_GRAFIK_TAG; its menu title counts
                // anamnese rows, not rows of a table of its own.
                FragmentManager fragmentManager = getFragmentManager();
                // Paränoide Transaction...
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG)); }

                // Sprich: Ist das Fragment bereits vorhanden, ersetze es. Wenn nicht, dann füge es hinzu.
                if(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG)); fragmentTransaction.add(R.id.fl_pflege_details, FragmentGrafik.newInstance(), FRAGMENT_GRAFIK_TAG); }
                else { fragmentTransaction.add(R.id.fl_pflege_details, FragmentGrafik.newInstance(), FRAGMENT_GRAFIK_TAG); }

                fragmentTransaction.commit();
            } break;

            // Messwerte
            case 4:
            {
                // Index 4 places FragmentMesswerte under FRAGMENT_MESSWERTE_TAG.
                FragmentManager fragmentManager = getFragmentManager();
                // Paränoide Transaction...
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                if(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_VITALZEICHEN_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_ANAMNESE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PROZESSE_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_GRAFIK_TAG)); }
                if(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG)); }

                // Sprich: Ist das Fragment bereits vorhanden, ersetze es. Wenn nicht, dann füge es hinzu.
                if(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG) != null) { fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_MESSWERTE_TAG)); fragmentTransaction.add(R.id.fl_pflege_details, FragmentMesswerte.newInstance(), FRAGMENT_MESSWERTE_TAG); }
                else { fragmentTransaction.add(R.id.fl_pflege_details, FragmentMesswerte.newInstance(), FRAGMENT_MESSWERTE_TAG); }

                fragmentTransaction.commit();
            } break;
        }

        // Fragment 1 übermittelt seine Position an die Activity.
        listener.onFragmentPflege1ItemSelectedListener(menuepunkt);
    }

    //-----------------------------------------------------------------------------

    // Hilfsfunktionen

    // Zurückgegebenes Array enthält alle Einträge des Pflegemenüs.
    private ArrayList<PflegeMenuArray> GetMenueArray()
    {
        // Titel der Menüpunkte.
        String[] mMenueArray;
        // Infos zum gelayouteten Menü.
        ArrayList<PflegeMenuArray> menue = new ArrayList<PflegeMenuArray>();
        // Aktuelles Item im Menü.
        PflegeMenuArray pma;
        // Werte-Array für dynamisches Ausgeben der Items...
        mMenueArray = getResources().getStringArray(R.array.array_pflege_1);

        // Array für die Menüitems erzeugen.
        for(int i=0; i<mMenueArray.length; i++)
        {
            // Neues Item im Menüarray anlegen.
            pma = new PflegeMenuArray();
            // Titel jetzt generisch setzen.
            pma.setTitel(mMenueArray[i]);

            // Wenn Menüpunkt = Vitalzeichen:
            if(i==0)
            {
                // Starts at 0, so the title stays without a count when the patient has no rows.
                int iAnzahlBefunde = 0;
                // Anzahl der für den Patienten hinterlegten Einträge ermitteln.
                Cursor c = StartActivity.dbConn.query(true, "vitalzeichen", new String[]{"_id", "pat_id"}, "pat_id = ?", new String[]{Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                // moveToFirst returns false on an empty cursor, leaving the count at 0; otherwise
                // getCount gives the number of distinct rows, for example 3 rows for the patient
                // turn title T into "T (3)".
                if(c.moveToFirst()) iAnzahlBefunde = c.getCount();
                // Each cursor is closed before the next query opens one, so at most one cursor
                // from this method is open at a time.
                c.close();

                if(iAnzahlBefunde != 0) pma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
                else pma.setTitel(mMenueArray[i]);
            }

            // Wenn Menüpunkt = Prozesse:
            if(i==2)
            {
                // Index 1 has no count block, so its title is always the plain resource string;
                // index 2 counts the patient's rows in pflegeprozesse.
                int iAnzahlBefunde = 0;
                // Anzahl der für den Patienten hinterlegten Einträge ermitteln.
                Cursor c = StartActivity.dbConn.query(true, "pflegeprozesse", new String[]{"_id", "pat_id"}, "pat_id = ?", new String[]{Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if(c.moveToFirst()) iAnzahlBefunde = c.getCount();
                c.close();

                if(iAnzahlBefunde != 0) pma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
                else pma.setTitel(mMenueArray[i]);
            }

            // Menüpunkt 3: Anzahl der Anamnesen mit typ_id1 = 14
            if(i==3)
            {
                // The filter also requires typ_id1 to equal 14, so only those anamnese rows count
                // toward this title.
                int iAnzahlBefunde = 0;
                // Anzahl der für den Patienten hinterlegten Einträge ermitteln.
                Cursor c = StartActivity.dbConn.query(true, "anamnese", new String[]{"_id", "pat_id", "typ_id1"}, "pat_id = ? AND typ_id1 = ?", new String[]{Long.toString(StartActivity.lID_Patient), "14"}, null, null, null, null);
                // Same rule as above: 0 rows leave the plain title, n rows append " (n)".
                if(c.moveToFirst()) iAnzahlBefunde = c.getCount();
                c.close();

                if(iAnzahlBefunde != 0) pma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
                else pma.setTitel(mMenueArray[i]);
            }

            // Wenn Menüpunkt = Messwerte
            if(i==4)
            {
                // Index 4 counts the patient's rows in messwerte, filtered only by
                // StartActivity.lID_Patient.
                int iAnzahlBefunde = 0;
                // Anzahl der für den Patienten hinterlegten Einträge ermitteln.
                Cursor c = StartActivity.dbConn.query(true, "messwerte", new String[]{"_id", "pat_id"}, "pat_id = ?", new String[]{Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if(c.moveToFirst()) iAnzahlBefunde = c.getCount();
                c.close();

                // The plain-title branch only repeats the title already set at the top of the
                // loop.
                if(iAnzahlBefunde != 0) pma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
                else pma.setTitel(mMenueArray[i]);
            }

            // Wenn i der static var für den gewählten Menüpunkt entspricht, dann status "selected" setzen, ansonsten "unselected".
            if (iGewaehlterMenuepunkt == i)
            {
                // Only the row whose index equals iGewaehlterMenuepunkt is marked selected; if the
                // stored index is out of the array's range, no row is.
                pma.setStatus("selected");
            }
            else
            {
                pma.setStatus("unselected");
            }

            // Werte eintragen und Item im Array speichern.
            menue.add(pma);
        }

        // The list keeps the order of array_pflege_1, so list position i is the index passed to
        // updateDetail when that row is clicked.
        return menue;
    }

    //-----------------------------------------------------------------------------
}
