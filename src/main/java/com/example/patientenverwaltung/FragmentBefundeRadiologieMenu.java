/*
 * Shows a sorted list of radiology finding categories for the current patient and, on each
 * selection, swaps the matching detail fragment into the details container. Selection state lives
 * in static fields here and on StartActivity, so it survives new instances of this fragment:
 * onCreate restores it and shows the detail, and onResume rebuilds the list with per-category
 * record counts and the saved scroll position. Each click stores the new position, updates the
 * detail, rebuilds the list and reports the sorted position to the hosting activity. The activity
 * must implement OnItemSelectedListener, because updateDetail calls it on every run, including the
 * first run from onCreate.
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

/**
 * Menu fragment for the radiology findings; positions handed around are indices into the
 * alphabetically sorted menu, not into the resource array.
 */
public class FragmentBefundeRadiologieMenu extends Fragment {

    /**
     * Set in onAttach, which runs before onCreate, so it is non-null by the time onCreate calls
     * updateDetail.
     */
    private OnItemSelectedListener listener;

    /**
     * Kept from onCreateView so onResume can look up the ListView.
     */
    private View view;
    /**
     * Static, so every instance shares the sorted position of the selected entry; GetMenueArray
     * compares it with each row to mark one as selected.
     */
    private static int iGewaehlterMenuepunkt = 0;

    public FragmentBefundeRadiologieMenu() {

    }

    /**
     * Callback the host activity must implement; it receives the sorted menu position after the
     * detail fragment has been swapped.
     */
    public interface OnItemSelectedListener {

        void onFragmentBefundeRadiologieMenuItemSelectedListener(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // StartActivity stores -1 when no entry has been chosen yet; then the first sorted entry
        // (0) is chosen and written back so later restores find a valid value.
        if (StartActivity.iMenuepunktBefundeRadiologieMenu != -1) {
            iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeRadiologieMenu;
            }
        else {
            iGewaehlterMenuepunkt = 0;
            StartActivity.iMenuepunktBefundeRadiologieMenu = 0;

        }

        // Shows the detail for the restored position at creation time, before any view exists;
        // this needs the fragment manager and the listener from onAttach.
        updateDetail(iGewaehlterMenuepunkt);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Not attached to the container here (false); the framework adds the returned view itself.
        view = inflater.inflate(R.layout.befunde_radiologie_menu, container,
                false);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume and again after each click, so the adapter and both listeners are
        // rebuilt from scratch each time.
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde_radiologie_menu);

        // Menu fuellen
        ArrayList<BefundeRadiologieArray> menue = GetMenueArray();
        // Each row title carries the record count for this patient, so rebuilding the adapter also
        // refreshes the counts and the selected marker.
        lv1.setAdapter(new BefundeRadiologieAdapter(getActivity(), menue));

        // Scroll-Position
        lv1.setSelectionFromTop(StartActivity.iBefundeRadiologieIndex,
                StartActivity.iBefundeRadiologieTop);
        // The scroll position is saved only when the scroll state changes, not on every scroll
        // step, and is restored through setSelectionFromTop on the next resume.
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // Saves the adapter position of the topmost visible row.
                StartActivity.iBefundeRadiologieIndex = lv1.getFirstVisiblePosition();
                View v = lv1.getChildAt(0);
                // Pixel offset of that row's top edge, often negative when the row is partly
                // scrolled out; with no child rows (empty list) it falls back to 0.
                StartActivity.iBefundeRadiologieTop = (v == null) ? 0 : v.getTop();
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2,
                                 int arg3) {
            }
        });


        // ######## Auswahl im Menu ########
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {

                // Clicks are ignored while StartActivity is in new-patient mode, so the selection
                // and the detail stay unchanged.
                if (!StartActivity.bNeuenPatientenErstellen) {

                    // The same sorted position is written to three places: StartActivity's OLD
                    // field, this class's static field, and the field onCreate restores from.
                    StartActivity.iMenuepunktBefundeRadiologieMenuOLD = myItemInt;
                    iGewaehlterMenuepunkt = myItemInt;
                    StartActivity.iMenuepunktBefundeRadiologieMenu = myItemInt;

                    // myItemInt is a sorted position; updateDetail maps it back to the resource
                    // index itself.
                    updateDetail(myItemInt);
                    // Calling onResume directly rebuilds the list so the new row is shown as
                    // selected; the scroll position restored is the one saved on the last
                    // scroll-state change.
                    onResume();
                }
            }
        });


    }

    /**
     * Factory with an empty argument bundle; the fragment reads no arguments and takes its state
     * from the static fields.
     */
    public static FragmentBefundeRadiologieMenu newInstance() {

        Bundle init = new Bundle();
        FragmentBefundeRadiologieMenu fragment = new FragmentBefundeRadiologieMenu();
        fragment.setArguments(init);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


        // Fails fast with ClassCastException if the activity does not implement the callback,
        // instead of failing later at the first listener call.
        if (activity instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " muss Listener implementieren.");
        }

    }

    /**
     * Tags under which each detail fragment is added, so updateDetail can find and remove
     * whichever one is shown.
     */
    private static final String FRAGMENT_NATIV_TAG = "fragment_nativ_tag";
    private static final String FRAGMENT_KM_TAG = "fragment_km_tag";
    private static final String FRAGMENT_DURCHLEUCHTUNG_TAG = "fragment_durchleuchtung_tag";
    private static final String FRAGMENT_CT_TAG = "fragment_ct_tag";
    private static final String FRAGMENT_MRT_TAG = "fragment_mrt_tag";
    private static final String FRAGMENT_SONSTIGES_TAG = "fragment_sonstiges_tag";

    /**
     * Maps a sorted menu position to the matching detail fragment and reports the position.
     * Example with a resource array {"C","A","B"}: sorted it is {"A","B","C"}, position 0 gives
     * "A", which sits at resource index 1, so case 1 is chosen.
     */
    public void updateDetail(int menuepunkt) {

        // Menue-Liste sortieren
        String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_radiologie_menu);
        // Second, unsorted copy of the same array; the sort below changes only the first copy, so
        // this one still gives the resource order.
        String[] mMenueArrayHelper = getResources().getStringArray(R.array.array_befunde_radiologie_menu);
        // Entries are sorted with String natural order (by char code, case sensitive), and this is
        // the order the list displays.
        java.util.Arrays.sort(mMenueArray);

        /// urspruenglichen Index des gewaehlten Menuepunkts nach der Sortierung ermitteln
        String strHelper = mMenueArray[menuepunkt];
        // If no entry matches, the index stays 0; with duplicate titles the last match wins
        // because the loop does not stop early.
        int iHelper = 0;
        for (int i = 0; i < mMenueArray.length; i++) {
            // A position outside 0..length-1 has already thrown ArrayIndexOutOfBoundsException on
            // the lookup above.
            if (mMenueArrayHelper[i].equals(strHelper)) {
                iHelper = i;
            }
        }

        // The cases are resource indices 0 to 5; any other index shows no detail, but the listener
        // below is still called.
        switch (iHelper) {
            case 0:
                // Each case follows the same pattern: queue removal of all six tagged fragments,
                // add a new instance of the chosen type under its tag, then commit.
                FragmentManager fragmentManager0 = getFragmentManager();
                FragmentTransaction fragmentTransaction0 = fragmentManager0.beginTransaction();


                // Removing every tag, not just the visible one, keeps at most one detail fragment
                // in the container after the commit.
                if (fragmentManager0.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_NATIV_TAG));
                }
                if (fragmentManager0.findFragmentByTag(FRAGMENT_KM_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_KM_TAG));
                }
                if (fragmentManager0.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));
                }
                if (fragmentManager0.findFragmentByTag(FRAGMENT_CT_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_CT_TAG));
                }
                if (fragmentManager0.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_MRT_TAG));
                }
                if (fragmentManager0.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }


                // findFragmentByTag still returns the fragment here because the removals queued
                // above apply only at commit, so this branch queues a second remove; both branches
                // add a fresh instance.
                if (fragmentManager0.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {

                    fragmentTransaction0.remove(fragmentManager0.findFragmentByTag(FRAGMENT_NATIV_TAG));

                    fragmentTransaction0.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieNativ.newInstance(), FRAGMENT_NATIV_TAG);
                }
                else {
                    fragmentTransaction0.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieNativ.newInstance(), FRAGMENT_NATIV_TAG);
                }

                // commit schedules the transaction; the fragment swap happens asynchronously on
                // the main thread.
                fragmentTransaction0.commit();

                break;
            // Resource index 1 shows the KM detail fragment under FRAGMENT_KM_TAG.
            case 1:
                FragmentManager fragmentManager1 = getFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();

                if (fragmentManager1.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_NATIV_TAG));
                }
                if (fragmentManager1.findFragmentByTag(FRAGMENT_KM_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_KM_TAG));
                }
                if (fragmentManager1.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));
                }
                if (fragmentManager1.findFragmentByTag(FRAGMENT_CT_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_CT_TAG));
                }
                if (fragmentManager1.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_MRT_TAG));
                }
                if (fragmentManager1.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fragmentManager1.findFragmentByTag(FRAGMENT_KM_TAG) != null) {

                    fragmentTransaction1.remove(fragmentManager1.findFragmentByTag(FRAGMENT_KM_TAG));

                    fragmentTransaction1.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieKM.newInstance(), FRAGMENT_KM_TAG);
                }
                else {
                    fragmentTransaction1.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieKM.newInstance(), FRAGMENT_KM_TAG);
                }

                fragmentTransaction1.commit();

                break;
            // Resource index 2 is shown by FragmentBefundeRadiologieFluoroskopie, stored under the
            // DURCHLEUCHTUNG tag.
            case 2:
                FragmentManager fragmentManager2 = getFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();

                if (fragmentManager2.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_NATIV_TAG));
                }
                if (fragmentManager2.findFragmentByTag(FRAGMENT_KM_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_KM_TAG));
                }
                if (fragmentManager2.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));
                }
                if (fragmentManager2.findFragmentByTag(FRAGMENT_CT_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_CT_TAG));
                }
                if (fragmentManager2.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_MRT_TAG));
                }
                if (fragmentManager2.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }


                if (fragmentManager2.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {

                    fragmentTransaction2.remove(fragmentManager2.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));

                    fragmentTransaction2.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieFluoroskopie.newInstance(), FRAGMENT_DURCHLEUCHTUNG_TAG);
                }
                else {
                    fragmentTransaction2.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieFluoroskopie.newInstance(), FRAGMENT_DURCHLEUCHTUNG_TAG);
                }

                fragmentTransaction2.commit();

                break;
            // Resource index 3 shows the CT detail fragment.
            case 3:
                FragmentManager fragmentManager3 = getFragmentManager();
                FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();

                if (fragmentManager3.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_NATIV_TAG));
                }
                if (fragmentManager3.findFragmentByTag(FRAGMENT_KM_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_KM_TAG));
                }
                if (fragmentManager3.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));
                }
                if (fragmentManager3.findFragmentByTag(FRAGMENT_CT_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_CT_TAG));
                }
                if (fragmentManager3.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_MRT_TAG));
                }
                if (fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fragmentManager3.findFragmentByTag(FRAGMENT_CT_TAG) != null) {

                    fragmentTransaction3.remove(fragmentManager3.findFragmentByTag(FRAGMENT_CT_TAG));

                    fragmentTransaction3.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieCT.newInstance(), FRAGMENT_CT_TAG);
                }
                else {
                    fragmentTransaction3.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieCT.newInstance(), FRAGMENT_CT_TAG);
                }

                fragmentTransaction3.commit();

                break;
            // Resource index 4 shows the MRT detail fragment.
            case 4:

                FragmentManager fragmentManager4 = getFragmentManager();
                FragmentTransaction fragmentTransaction4 = fragmentManager4.beginTransaction();

                if (fragmentManager4.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_NATIV_TAG));
                }
                if (fragmentManager4.findFragmentByTag(FRAGMENT_KM_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_KM_TAG));
                }
                if (fragmentManager4.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));
                }
                if (fragmentManager4.findFragmentByTag(FRAGMENT_CT_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_CT_TAG));
                }
                if (fragmentManager4.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_MRT_TAG));
                }
                if (fragmentManager4.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fragmentManager4.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {

                    fragmentTransaction4.remove(fragmentManager4.findFragmentByTag(FRAGMENT_MRT_TAG));

                    fragmentTransaction4.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieMRT.newInstance(), FRAGMENT_MRT_TAG);
                }
                else {
                    fragmentTransaction4.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieMRT.newInstance(), FRAGMENT_MRT_TAG);
                }

                fragmentTransaction4.commit();

                break;
            // Resource index 5 shows the Sonstiges detail fragment; it is the last case.
            case 5:

                FragmentManager fragmentManager5 = getFragmentManager();
                FragmentTransaction fragmentTransaction5 = fragmentManager5.beginTransaction();

                if (fragmentManager5.findFragmentByTag(FRAGMENT_NATIV_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_NATIV_TAG));
                }
                if (fragmentManager5.findFragmentByTag(FRAGMENT_KM_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_KM_TAG));
                }
                if (fragmentManager5.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_DURCHLEUCHTUNG_TAG));
                }
                if (fragmentManager5.findFragmentByTag(FRAGMENT_CT_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_CT_TAG));
                }
                if (fragmentManager5.findFragmentByTag(FRAGMENT_MRT_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_MRT_TAG));
                }
                if (fragmentManager5.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fragmentManager5.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {

                    fragmentTransaction5.remove(fragmentManager5.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));

                    fragmentTransaction5.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieSonstiges.newInstance(), FRAGMENT_SONSTIGES_TAG);
                }
                else {
                    fragmentTransaction5.add(R.id.fl_befunde_radiologie_details, FragmentBefundeRadiologieSonstiges.newInstance(), FRAGMENT_SONSTIGES_TAG);
                }

                fragmentTransaction5.commit();

                break;

        }

        // Reports the sorted position it was given, not the resource index used for the switch.
        listener.onFragmentBefundeRadiologieMenuItemSelectedListener(menuepunkt);

    }

    /**
     * Builds one row per sorted menu entry, with its title, its record count and whether it is
     * selected.
     */
    private ArrayList<BefundeRadiologieArray> GetMenueArray() {

        ArrayList<BefundeRadiologieArray> menue = new ArrayList<>();

        // Menue-Eintraege laden
        String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_radiologie_menu);

        // das gleiche Array zu Hilfszwecken nochmal anlegen um das orginale sortieren zu können, ohne dass Zuordnung verloren geht
        String[] mMenueArrayHelper = getResources().getStringArray(R.array.array_befunde_radiologie_menu);

        // Array sortieren
        java.util.Arrays.sort(mMenueArray);


        // Outer loop over sorted positions; the inner loop maps each to its resource index, so the
        // work is quadratic in the menu size, which is trivial for a short menu.
        for (int i = 0; i < mMenueArray.length; i++) {
            BefundeRadiologieArray bra = new BefundeRadiologieArray();

            String strHelper = mMenueArray[i];

            // Same lookup as in updateDetail: 0 when there is no match, and the last index when
            // titles repeat.
            int iHelper = 0;
            for (int j = 0; j < mMenueArray.length; j++) {
                if (mMenueArrayHelper[j].equals(strHelper)) {
                    iHelper = j;
                }
            }

            // Distinct query on befunde_radiologie for the current patient; typ_id1 stores the
            // resource index plus one, so the first resource entry matches typ_id1 = 1.
            Cursor c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[]{
                            "_id", "pat_id", "typ_id1", "typ_id2"}, "pat_id = ? AND typ_id1 = ?",
                    new String[]{Long.toString(StartActivity.lID_Patient), Integer.toString(iHelper+1)}, null, null, null,
                    null);


            // The count is appended only when there is at least one row, e.g. "CT" with three
            // records becomes "CT (3)", while an empty category keeps its plain title.
            if (c.moveToFirst()) {
                strHelper = strHelper + " (" + c.getCount() + ")";
            }

            // Closed on every pass; the loop opens one cursor per menu entry.
            c.close();

            bra.setTitel(strHelper);

            // Compares the sorted position i with the shared static selection; the adapter reads
            // these status strings to mark the selected row.
            if (iGewaehlterMenuepunkt == i) {
                bra.setStatus("selected");
            } else {
                bra.setStatus("unselected");
            }

            menue.add(bra);

        }

        return menue;
    }
}
