/*
 * Shows a menu built from the string array array_befunde_sonstiges_menu, sorted alphabetically.
 * Each entry shows the current patient's number of befunde_sonstiges rows of that category and
 * shows the matching detail fragment in fl_befunde_sonstiges_details. The selected position is
 * kept in a static field and copied to StartActivity fields so it survives recreation, and
 * StartActivity also holds the scroll position. Every selection goes through updateDetail, which
 * maps the sorted position back to resource order, swaps the detail fragment and notifies the
 * hosting activity, which has to implement OnItemSelectedListener.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentBefundeSonstigesMenu extends Fragment{
    private OnItemSelectedListener listener;
    private View view;
    /**
     * Position in the sorted list, not in resource order.
     */
    private static int iGewaehlterMenuepunkt = 0;
    private final static String FRAGMENT_OP2_TAG = "fragment_op2_tag";
    private final static String FRAGMENT_SONSTIGES2_TAG = "fragment_sonstiges2_tag";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the last selection, where -1 in StartActivity means nothing has been chosen yet
        // and 0 is used. The detail is shown right away; listener is already set because onAttach
        // runs before onCreate.
        if(StartActivity.iMenuepunktBefundeSonstigesMenu != -1) {
            FragmentBefundeSonstigesMenu.iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeSonstigesMenu;
        }
        else {
            FragmentBefundeSonstigesMenu.iGewaehlterMenuepunkt = 0;             // Selektieren
            StartActivity.iMenuepunktBefundeSonstigesMenu = 0;
        }
        updateDetail(iGewaehlterMenuepunkt);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { // View aufziehen
        view = inflater.inflate(R.layout.befunde_sonstiges_menu, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde_sonstiges_menu);
        ArrayList<BefundeSonstigesArray> menue = GetMenueArray();
        lv1.setAdapter(new BefundeSonstigesAdapter(getActivity(), menue)); // listView mit Adapter zeichnen (Laden von String-Ressource)

        // Restores the scroll position saved in StartActivity, so it outlives this fragment
        // instance.
        lv1.setSelectionFromTop(StartActivity.iBefundeSonstigesIndex, StartActivity.iBefundeSonstigesTop);

        lv1.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Leer lassen
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                StartActivity.iBefundeSonstigesIndex = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                StartActivity.iBefundeSonstigesTop = (v == null) ? 0 : v.getTop();
            }
        });

        // Listener für Aufruf-Elemente
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Clicks are ignored while bNeuenPatientenErstellen is true. Otherwise the
                // position is stored in all selection fields before the detail is swapped and the
                // menu redrawn.
                if (StartActivity.bNeuenPatientenErstellen == false) {
                    StartActivity.iMenuepunktBefundeSonstigesMenuOLD = myItemInt;
                    FragmentBefundeSonstigesMenu.iGewaehlterMenuepunkt = myItemInt;                         // Neu selektieren
                    StartActivity.iMenuepunktBefundeSonstigesMenu = myItemInt;
                    updateDetail(myItemInt);
                    onResume();
                }
            }
        });
    }

    public static FragmentBefundeSonstigesMenu newInstance() { // Neue Instanz
        Bundle args = new Bundle();
        FragmentBefundeSonstigesMenu fragment = new FragmentBefundeSonstigesMenu();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires the activity to implement OnItemSelectedListener and throws ClassCastException
     * otherwise, because updateDetail calls listener unconditionally.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) activity;
        } else {
            throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
        }
    }
    //	Das Interface wird integriert
    public interface OnItemSelectedListener {
        public void onFragmentBefundeSonstigesMenuItemSelectedListener(int item);
    }

    /**
     * menuepunkt indexes the sorted copy, and the loop finds the same text in the unsorted
     * resource array. For example, resource ["b", "a"] sorts to ["a", "b"], so menuepunkt 0 gives
     * "a" and iHelper 1.
     */
    public void updateDetail(int menuepunkt) {
        String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_sonstiges_menu);
        String[] mMenueArrayHelper = getResources().getStringArray(R.array.array_befunde_sonstiges_menu);
        Arrays.sort(mMenueArray);

        String strHelper = mMenueArray[menuepunkt];
        int iHelper = 0;    // iHelper wird Namen entsprechend angepasst

        for (int i = 0; i < mMenueArray.length; i++) {
            // If a text appears more than once, the last matching resource index is used.
            if (mMenueArrayHelper[i].equals(strHelper))
                iHelper = i;
        }

        // Only resource positions 0 and 1 have a detail fragment. Any other position leaves the
        // container unchanged but still notifies the listener.
        switch (iHelper) {

            case 0: // OP 0 Details Button
                FragmentManager fragmentManager2 = getFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();

                // Existing detail fragments of both tags are removed in the same transaction
                // before a fresh one is added under its tag. This keeps a new instance from
                // stacking on top of an old one.
                if(fragmentManager2.findFragmentByTag(FRAGMENT_OP2_TAG)!=null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_OP2_TAG));
                }

                if(fragmentManager2.findFragmentByTag(FRAGMENT_SONSTIGES2_TAG)!=null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_SONSTIGES2_TAG));
                }

                if(fragmentManager2.findFragmentByTag(FRAGMENT_OP2_TAG)!=null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_OP2_TAG));
                    fragmentTransaction2.add(R.id.fl_befunde_sonstiges_details,
                            FragmentBefundeSonstigesOP.newInstance(), FRAGMENT_OP2_TAG);
                }

                else {
                    fragmentTransaction2.add(R.id.fl_befunde_sonstiges_details,
                            FragmentBefundeSonstigesOP.newInstance(), FRAGMENT_OP2_TAG);
                }
                // Committing applies the removes and the add together.
                fragmentTransaction2.commit();
                break;

            case 1: // sonstiger Befund 0 Details Button
                FragmentManager fragmentManager3 = getFragmentManager();
                FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();

                if(fragmentManager3.findFragmentByTag(FRAGMENT_OP2_TAG)!=null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_OP2_TAG));
                }

                if(fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES2_TAG)!=null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES2_TAG));
                }

                if(fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES2_TAG)!=null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES2_TAG));
                    fragmentTransaction3.add(R.id.fl_befunde_sonstiges_details,
                            FragmentBefundeSonstigesSonstiges.newInstance(), FRAGMENT_SONSTIGES2_TAG);
                }

                else {
                    fragmentTransaction3.add(R.id.fl_befunde_sonstiges_details,
                            FragmentBefundeSonstigesSonstiges.newInstance(), FRAGMENT_SONSTIGES2_TAG);
                }
                fragmentTransaction3.commit();
                break;
        }


        //nun wird der Listener in der jeweiligen Activity aufgerufen und dort implementiert
        listener.onFragmentBefundeSonstigesMenuItemSelectedListener(menuepunkt);
    }

    /**
     * Builds one menu row per sorted entry, with the text, an optional count and a selected or
     * unselected status.
     */
    private ArrayList<BefundeSonstigesArray> GetMenueArray() {
        ArrayList<BefundeSonstigesArray> menue= new ArrayList<BefundeSonstigesArray>();

        String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_sonstiges_menu);
        String[] mMenueArrayHelper = getResources().getStringArray(R.array.array_befunde_sonstiges_menu);
        Arrays.sort(mMenueArray);

		// Zeile Arrays einander anpassen (Menue und Menue-Helper)
        for (int i = 0; i < mMenueArray.length; i++) {
            BefundeSonstigesArray bka = new BefundeSonstigesArray(); // Klasse
            String strHelper = mMenueArray[i];
            int iHelper = 0; // iHelper wird Namen entsprechend angepasst

            // Maps the sorted entry back to its resource position, the same way updateDetail does.
            for (int j = 0; j < mMenueArray.length; j++) {
                if (mMenueArrayHelper[j].equals(strHelper))
                    iHelper = j;
            }

            // Categories in the table are numbered from 1, so typ_id1 is the resource position
            // plus 1.
            Cursor c = StartActivity.dbConn.query(true, "befunde_sonstiges",
                    new String[] {"_id", "pat_id", "typ_id1", "typ_id2"},
                    "pat_id = ? AND typ_id1 = ?",
                    new String[] {Long.toString(StartActivity.lID_Patient), Integer.toString(iHelper+1)}, null, null, null, null);               // Cursor (iHelper +1 weil Datenbanktabelle bei 1 beginnt)

            // The count is appended only when at least one row exists, for example "text (3)".
            // Zero rows leave the text unchanged.
            if (c.moveToFirst()) {

                strHelper = strHelper + " (" + c.getCount() + ")";
            }
            c.close();

            bka.setTitel(strHelper);

            // Selection is compared by sorted position, matching what iGewaehlterMenuepunkt
            // stores.
            if (iGewaehlterMenuepunkt == i) { // Wenn ausgewaehlt true
                bka.setStatus("selected");
            }
            else { // Wenn nicht ausgewaehlt
                bka.setStatus("unselected");
            }

            menue.add(bka);
        }
        return menue;
    }
}
