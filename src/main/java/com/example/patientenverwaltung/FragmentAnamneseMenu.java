/*
 * Shows the anamnesis menu as a list and puts a matching detail fragment into the
 * fl_anamnese_details container whenever an item is chosen. onCreateView restores the last chosen
 * index from StartActivity and calls updateDetail once. onResume fills the list, restores its
 * scroll position and sets up the scroll and click handlers. updateDetail builds one transaction
 * that removes every one of the fourteen tagged detail fragments that is present, adds a new
 * instance for the chosen index, commits, and then reports the index to the host activity through
 * OnItemSelectedListener. Selection and scroll state are kept in static fields here and in
 * StartActivity, so they outlive any single instance of this fragment within the process.
 */
package com.example.patientenverwaltung;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

// Fragment Anamnesenmenü
public class FragmentAnamneseMenu extends Fragment {
    /**
     * Index of the highlighted menu row, read by GetAnamneseMenueArray when it marks entries.
     * Because it is static, all instances of this fragment share it. onCreateView copies it from
     * StartActivity and onItemClick overwrites it, so it normally matches
     * StartActivity.iMenuepunktAnamneseMenu.
     */
    public static int iGewaehlterMenuepunkt = 0;

    /**
     * Tags under which each detail fragment is registered with the FragmentManager. updateDetail
     * finds, removes and re-adds fragments only through these strings, so each tag must stay
     * distinct or a lookup would return the wrong fragment.
     */
    private static final String FRAGMENT_AKTUELLE_BESCHWERDEN_TAG = "fragment_aktuelle_beschwerden_tag";
    private static final String FRAGMENT_EIGENANAMNESE_TAG = "fragment_eigenanamnese_tag";
    private static final String FRAGMENT_ALLGEMEINE_ANAMNESE_TAG = "fragment_allgemeine_anamnese_tag";
    private static final String FRAGMENT_KOPF_HALS_TAG = "fragment_kopf_hals_tag";
    private static final String FRAGMENT_THORAX_LUNGEN_TAG = "fragment_thorax_lungen_tag";
    private static final String FRAGMENT_HERZ_GEFAESSE_TAG = "fragment_herz_gefaesse_tag";
    private static final String FRAGMENT_ABDOMEN_TAG = "fragment_abdomen_tag";
    private static final String FRAGMENT_EXTREMITAETEN_TAG = "fragment_extremitaeten_tag";
    private static final String FRAGMENT_NERVENSYSTEM_TAG = "fragment_nervensystem_tag";
    private static final String FRAGMENT_GYNAEKOLOGIE_TAG = "fragment_gynaekologie_tag";
    private static final String FRAGMENT_FAMILIE_TAG = "fragment_familie_tag";
    private static final String FRAGMENT_SOZIAL_TAG = "fragment_sozial_tag";
    private static final String FRAGMENT_GRAFIK_TAG = "fragment_grafik_tag";
    /**
     * Last of the fourteen tags; menu index 13 maps to it. A new detail page needs a new tag here,
     * a new case in updateDetail, and a matching remove block in every existing case.
     */
    private  static final String FRAGMENT_PFLEGEANAMNESE_TAG = "fragment_pflegeanamnese_tag";

    /**
     * Root view inflated in onCreateView. onResume looks up the list inside it, so onResume
     * depends on onCreateView having run first for this instance.
     */
    private View view;  // Allgemeine View-Variable.

    /**
     * Host activity seen through the callback interface, set in onAttach. updateDetail calls it
     * after the switch, and onAttach runs before onCreateView, so it is set before the first
     * updateDetail call.
     */
    private OnItemSelectedListener listener;

    /**
     * Only calls the base implementation; nothing here reads savedInstanceState, because state is
     * kept in static fields instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Wird aufgerufen sobald das Fragment wieder aktiv wird.
    // Objekt und Platzhalter werden neu angelegt.
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself; passing true would add it a second time.
        view= inflater.inflate(R.layout.anamnese_menue,
                container,
                false);

        // A stored value of -1 means no menu item has been chosen yet, and any other value is the
        // item to reopen. Example: with 4 stored, iGewaehlterMenuepunkt becomes 4 and
        // updateDetail(4) adds a FragmentAnamneseThoraxLungen.
        if(StartActivity.iMenuepunktAnamneseMenu != -1) {
            iGewaehlterMenuepunkt = StartActivity.iMenuepunktAnamneseMenu;
        } else {
            // Falls back to the first item and writes 0 back to StartActivity, so later checks no
            // longer find -1 there.
            iGewaehlterMenuepunkt = 0;
            StartActivity.iMenuepunktAnamneseMenu = 0;
        }

        // Detail-Fragment des gewählten Menüpunktes aufbauen (Standard: Aktuelle Beschwerden).
        updateDetail(iGewaehlterMenuepunkt);

        // Writes 3 into StartActivity.iLetztesFragment each time this view is built.
        StartActivity.iLetztesFragment = 3;

        // onResume later searches this same view object for the list.
        return view;
    }

    /**
     * Runs on every resume and is also called directly from onItemClick. Each run builds a new
     * adapter from the current selection, restores the saved scroll position, and registers both
     * listeners again, replacing the previous ones.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Declared final so the anonymous scroll listener below can read lv1 instead of relying on
        // its own view parameter.
        final ListView lv1 = (ListView) view.findViewById(R.id.lv_anamnese_menu);
        // Built fresh on each call, so the "selected" status follows the current value of
        // iGewaehlterMenuepunkt.
        ArrayList<AnamneseMenueArray> menue = GetAnamneseMenueArray();
        // The adapter gets the activity as its context; getActivity() is non-null here because the
        // fragment is attached while it is resumed.
        lv1.setAdapter(new AnamneseMenueAdapter(getActivity(), menue));
        // Restores the first visible row and its pixel offset, as saved by the scroll listener.
        // Example: with index 6 and top -25, row 6 sits at the top with 25 pixels hidden above the
        // list edge.
        lv1.setSelectionFromTop(StartActivity.iAnamneseIndex, StartActivity.iAnamneseTop);

        // Merken der Scroll-Position der Liste
        lv1.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Left empty. The position is saved only when the scroll state changes, which includes
            // the return to idle when scrolling stops.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            // Called when a touch scroll starts, a fling starts, and scrolling returns to idle.
            // The final idle call therefore stores the position where the list came to rest.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Adapter position of the top visible row, not a child index.
                StartActivity.iAnamneseIndex = lv1.getFirstVisiblePosition();

                // Child 0 is the first visible row, not adapter item 0. Its top is zero or
                // negative when the row is partly scrolled out. With no children, for example when
                // the resource array is empty, the saved offset falls back to 0.
                View v = lv1.getChildAt(0);
                StartActivity.iAnamneseTop = (v == null) ? 0 : (v.getTop());
            }
        });

        // Event Handling für die Liste Anamnesenmenü
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // myItemInt is the adapter position. It equals the index in array_anamnese_menu and is
            // passed unchanged to updateDetail as the case number, so the order of the string
            // array and the switch cases must match.
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt,
                                    long myLng) {
                // Wenn der Patient neu erstellt werden soll, dann soll noch kein Anamnesenmenü angewählt werden können
                if(StartActivity.bNeuenPatientenErstellen == false) {
                    // Merken des ausgewählen Menüpunktes
                    StartActivity.iMenuepunktAnamneseMenuOLD = myItemInt;

                    // Must be updated before onResume below rebuilds the adapter, because
                    // GetAnamneseMenueArray reads this field to decide which row is highlighted.
                    iGewaehlterMenuepunkt = myItemInt;            // Sichern des letzten Menüpunktes
                    // Also stored in StartActivity, so onCreateView of a later instance reopens
                    // this item instead of falling back to 0.
                    StartActivity.iMenuepunktAnamneseMenu = myItemInt;

                    // Swaps the detail fragment and notifies the activity. Clicking the item that
                    // is already selected still replaces its fragment with a new instance.
                    updateDetail(myItemInt);
                    // Called directly to rerun the list setup. The new adapter moves the
                    // highlight, and setSelectionFromTop uses the last saved index and offset so
                    // the list does not jump back to the top.
                    onResume();
                }
            }
        });
    }

    // Objekt eines Fragments erzeugen und zurückgeben
    public static FragmentAnamneseMenu newInstance() {
        // Arguments must be set before the fragment is attached, and the framework keeps them when
        // it re-creates the fragment. This bundle is empty and nothing in this class reads it.
        Bundle init = new Bundle();
        FragmentAnamneseMenu fragment = new FragmentAnamneseMenu();
        fragment.setArguments(init);
        return fragment;
    }

    // Listener setzen
    @Override
    public void onAttach(Activity activity) {
        // Runs before onCreate and onCreateView, so the listener check below happens before any
        // updateDetail call can use the listener.
        super.onAttach(activity);
        // Wenn das implementieren des Interfaces in der aufrufenden Activity nicht erfolgt, wird ein ClassCast-Fehler ausgelöst.
        if (activity instanceof OnItemSelectedListener == false) {
            // Fails at attach time when the host activity does not implement
            // OnItemSelectedListener, instead of failing later at the listener call in
            // updateDetail.
            throw new ClassCastException(activity.toString()
                    + " muss Listener implementieren.");
        }
        // The instanceof check above guarantees that this cast succeeds.
        this.listener = (OnItemSelectedListener) activity;
    }

    /**
     * Replaces the shown detail fragment with a new one for menu index menuepunkt, then notifies
     * the activity. Each case builds one transaction that removes every tagged detail fragment
     * present, adds a new instance of the chosen class into R.id.fl_anamnese_details, and commits.
     * An index outside 0 to 13 matches no case: the current detail stays as it is, but the
     * listener is still called with that index.
     */
    public void updateDetail(int menuepunkt) {
        // Index to class: 0 FragmentAnamneseAktuell, 1 FragmentAnamneseEigenanamnese, 2
        // FragmentAnamneseAllgemein, 3 FragmentAnamneseKopfHals, 4 FragmentAnamneseThoraxLungen, 5
        // FragmentAnamneseHerzGefaesse, 6 FragmentAnamneseAbdomen, 7
        // FragmentAnamneseExtremitaeten, 8 FragmentAnamneseNervensystem, 9
        // FragmentAnamneseGynaekologie, 10 FragmentAnamneseFamilienanamnese, 11
        // FragmentAnamneseSozial, 12 FragmentGrafik, 13 FragmentPflegePflegeanamneseMenu.
        switch (menuepunkt) {
            // Index 0 is also what onCreateView uses when StartActivity held -1.
            case 0:
                // Each case declares its own numbered locals because all case labels of a switch
                // share one block scope; reusing a name in another case would not compile.
                final FragmentManager fragmentManager0;
                final FragmentTransaction fragmentTransaction0;

                // The manager that this menu fragment itself belongs to, not its child manager.
                // The detail fragments therefore live beside this fragment rather than inside it.
                fragmentManager0 = getFragmentManager();
                // All removes and the single add are collected in this one transaction, so the
                // swap takes effect as one step when the transaction runs.
                fragmentTransaction0 = fragmentManager0.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager0.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    // findFragmentByTag returns null when no fragment carries the tag, so each
                    // remove is guarded. The tag about to be shown is cleared as well, so none of
                    // the fourteen detail fragments survives the swap.
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager0.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    // The same guarded remove is repeated for each tag. The order does not matter,
                    // because nothing runs until commit.
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager0.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager0.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager0.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager0.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager0.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager0.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager0.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager0.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager0.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager0.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager0.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager0.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    // Last of the fourteen removals. Every case repeats this full list, so a new
                    // detail tag must be added to each list.
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // Beim ersten Mal wird das TAG=FRAGMENT_AKTUELLE_BESCHWERDEN_TAG noch nicht gefunden.
                // Daher wird das Löschen INNERHALB von IF durchgeführt, weil daraus wieder das
                // Neuerstellen erfolgen kann.
                if (fragmentManager0.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    // The lookup still returns the fragment queued for removal above, because
                    // nothing in this transaction has run yet. Both branches add a new
                    // FragmentAnamneseAktuell under the same tag, so the result is a fresh
                    // instance either way.
                    fragmentTransaction0.remove(fragmentManager0
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                    // Detail-Fragment Anamnese Aktuelle Beschwerden wird aufgebaut
                    fragmentTransaction0.add(R.id.fl_anamnese_details, FragmentAnamneseAktuell.newInstance(), FRAGMENT_AKTUELLE_BESCHWERDEN_TAG);
                } else {
                    // Detail-Fragment Anamnese Aktuelle Beschwerden wird aufgebaut
                    fragmentTransaction0.add(R.id.fl_anamnese_details, FragmentAnamneseAktuell.newInstance(), FRAGMENT_AKTUELLE_BESCHWERDEN_TAG);
                }

                // commit only schedules the transaction on the main thread, so the new detail
                // fragment is not attached yet when this method returns. commit throws
                // IllegalStateException if it is called after the activity has saved its state.
                fragmentTransaction0.commit();
                break;

            // Index 1, the second entry of array_anamnese_menu. The case runs the same
            // fourteen-tag sweep as case 0 and ends with a new FragmentAnamneseEigenanamnese.
            case 1:
                final FragmentManager fragmentManager1;
                final FragmentTransaction fragmentTransaction1;

                fragmentManager1 = getFragmentManager();
                fragmentTransaction1 = fragmentManager1.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager1.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager1.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    // The Eigenanamnese fragment is removed here too. Because the transaction uses
                    // no back stack, selecting item 1 again drops the current instance and the
                    // state it held in memory.
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager1.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager1.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager1.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager1.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager1.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager1.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager1.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager1.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager1.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager1.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager1.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager1.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // The manager still reports the fragment removed above, since nothing has executed
                // yet. Either branch ends with a new instance added under the Eigenanamnese tag.
                if (fragmentManager1.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction1.remove(fragmentManager1
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                    // Detail-Fragment Eigenanmese wird aufgebaut
                    fragmentTransaction1.add(R.id.fl_anamnese_details, FragmentAnamneseEigenanamnese.newInstance(), FRAGMENT_EIGENANAMNESE_TAG);
                } else {
                    // Detail-Fragment Eigenanmese wird aufgebaut
                    fragmentTransaction1.add(R.id.fl_anamnese_details, FragmentAnamneseEigenanamnese.newInstance(), FRAGMENT_EIGENANAMNESE_TAG);
                }

                // Scheduled, not run. The listener call after the switch therefore happens before
                // the fragment swap becomes visible.
                fragmentTransaction1.commit();
                break;

            // Index 2, third menu entry; the sweep is followed by a new FragmentAnamneseAllgemein.
            case 2:
                final FragmentManager fragmentManager2;
                final FragmentTransaction fragmentTransaction2;

                fragmentManager2 = getFragmentManager();
                fragmentTransaction2 = fragmentManager2.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager2.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager2.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager2.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    // The Allgemein fragment is removed here even when it is the one being shown,
                    // so every selection starts from a new instance.
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager2.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager2.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager2.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager2.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager2.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager2.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager2.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager2.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager2.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager2.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager2.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // Both branches add a new FragmentAnamneseAllgemein under the same tag. The check
                // only decides whether a remove for that tag is queued a second time.
                if (fragmentManager2.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction2.remove(fragmentManager2
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                    // Detail-Fragment Anamnese Allgemein wird aufgebaut
                    fragmentTransaction2.add(R.id.fl_anamnese_details, FragmentAnamneseAllgemein.newInstance(), FRAGMENT_ALLGEMEINE_ANAMNESE_TAG);
                } else {
                    // Detail-Fragment Anamnese Allgemein wird aufgebaut
                    fragmentTransaction2.add(R.id.fl_anamnese_details, FragmentAnamneseAllgemein.newInstance(), FRAGMENT_ALLGEMEINE_ANAMNESE_TAG);
                }

                // Commits the index 2 swap asynchronously, as in case 0.
                fragmentTransaction2.commit();
                break;

            // Index 3, fourth menu entry; the case ends by adding a new FragmentAnamneseKopfHals.
            case 3:
                final FragmentManager fragmentManager3;
                final FragmentTransaction fragmentTransaction3;

                fragmentManager3 = getFragmentManager();
                fragmentTransaction3 = fragmentManager3.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager3.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager3.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager3.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager3.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    // The current Kopf/Hals instance, if present, is removed along with all others
                    // before the new one is added.
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager3.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager3.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager3.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager3.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager3.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager3.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager3.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager3.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager3.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager3.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // The lookup sees state from before this transaction. Whatever it returns, a new
                // FragmentAnamneseKopfHals is added under FRAGMENT_KOPF_HALS_TAG.
                if (fragmentManager3.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction3.remove(fragmentManager3
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                    // Detail-Fragment Anamnese Kopf Hals wird aufgebaut
                    fragmentTransaction3.add(R.id.fl_anamnese_details, FragmentAnamneseKopfHals.newInstance(), FRAGMENT_KOPF_HALS_TAG);
                } else {
                    // Detail-Fragment Anamnese Kopf Hals wird aufgebaut
                    fragmentTransaction3.add(R.id.fl_anamnese_details, FragmentAnamneseKopfHals.newInstance(), FRAGMENT_KOPF_HALS_TAG);
                }

                // After this commit runs, FRAGMENT_KOPF_HALS_TAG refers to the new instance.
                fragmentTransaction3.commit();
                break;

            // Index 4, fifth menu entry; the case ends by adding a new
            // FragmentAnamneseThoraxLungen. onCreateView takes this path when StartActivity stored
            // 4.
            case 4:
                final FragmentManager fragmentManager4;
                final FragmentTransaction fragmentTransaction4;

                fragmentManager4 = getFragmentManager();
                fragmentTransaction4 = fragmentManager4.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager4.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager4.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager4.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager4.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager4.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager4.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager4.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager4.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager4.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager4.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager4.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager4.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager4.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager4.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // As in the other cases, the result does not depend on the branch taken: the
                // container ends up holding a new FragmentAnamneseThoraxLungen.
                if (fragmentManager4.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction4.remove(fragmentManager4
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                    // Detail-Fragment Anamnese Thorax Lungen wird aufgebaut
                    fragmentTransaction4.add(R.id.fl_anamnese_details, FragmentAnamneseThoraxLungen.newInstance(), FRAGMENT_THORAX_LUNGEN_TAG);
                } else {
                    // Detail-Fragment Anamnese Thorax Lungen wird aufgebaut
                    fragmentTransaction4.add(R.id.fl_anamnese_details, FragmentAnamneseThoraxLungen.newInstance(), FRAGMENT_THORAX_LUNGEN_TAG);
                }

                // Queued for the main thread; the switch returns before the fragment is swapped.
                fragmentTransaction4.commit();
                break;

            // Index 5, sixth menu entry; the case ends by adding a new
            // FragmentAnamneseHerzGefaesse.
            case 5:
                final FragmentManager fragmentManager5;
                final FragmentTransaction fragmentTransaction5;

                fragmentManager5 = getFragmentManager();
                fragmentTransaction5 = fragmentManager5.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager5.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager5.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager5.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager5.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager5.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager5.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    // The Herz/Gefässe fragment is cleared here, so re-selecting item 5 replaces
                    // it rather than keeping it.
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager5.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager5.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager5.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager5.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager5.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager5.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager5.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager5.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // Both branches add a new FragmentAnamneseHerzGefaesse under
                // FRAGMENT_HERZ_GEFAESSE_TAG. The if only adds a further remove of the same tag.
                if (fragmentManager5.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction5.remove(fragmentManager5
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                    // Detail-Fragment Anamnese Herz Gefässe wird aufgebaut
                    fragmentTransaction5.add(R.id.fl_anamnese_details, FragmentAnamneseHerzGefaesse.newInstance(), FRAGMENT_HERZ_GEFAESSE_TAG);
                } else {
                    // Detail-Fragment Anamnese Herz Gefässe wird aufgebaut
                    fragmentTransaction5.add(R.id.fl_anamnese_details, FragmentAnamneseHerzGefaesse.newInstance(), FRAGMENT_HERZ_GEFAESSE_TAG);
                }

                // Commits the index 5 swap; the listener is called next with 5.
                fragmentTransaction5.commit();
                break;

            // Index 6, seventh menu entry; the case ends by adding a new FragmentAnamneseAbdomen.
            case 6:
                final FragmentManager fragmentManager6;
                final FragmentTransaction fragmentTransaction6;

                fragmentManager6 = getFragmentManager();
                fragmentTransaction6 = fragmentManager6.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager6.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager6.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager6.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager6.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager6.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager6.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager6.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    // The Abdomen instance itself is part of the sweep, as every target is in its
                    // own case.
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager6.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager6.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager6.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager6.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager6.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager6.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager6.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // The container ends with a fresh FragmentAnamneseAbdomen registered under
                // FRAGMENT_ABDOMEN_TAG, whichever branch runs.
                if (fragmentManager6.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction6.remove(fragmentManager6
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                    // Detail-Fragment Anamnese Abdomen wird aufgebaut
                    fragmentTransaction6.add(R.id.fl_anamnese_details, FragmentAnamneseAbdomen.newInstance(), FRAGMENT_ABDOMEN_TAG);
                } else {
                    // Detail-Fragment Anamnese Abdomen wird aufgebaut
                    fragmentTransaction6.add(R.id.fl_anamnese_details, FragmentAnamneseAbdomen.newInstance(), FRAGMENT_ABDOMEN_TAG);
                }

                // Asynchronous commit; later lookups of FRAGMENT_ABDOMEN_TAG find the new instance
                // once it has run.
                fragmentTransaction6.commit();
                break;

            // Index 7, eighth menu entry; the case ends by adding a new
            // FragmentAnamneseExtremitaeten.
            case 7:
                final FragmentManager fragmentManager7;
                final FragmentTransaction fragmentTransaction7;

                fragmentManager7 = getFragmentManager();
                fragmentTransaction7 = fragmentManager7.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager7.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager7.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager7.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager7.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager7.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager7.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager7.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager7.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    // The current Extremitäten instance, if any, is removed before the new one is
                    // added.
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager7.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager7.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager7.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager7.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager7.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager7.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // Either branch adds a new FragmentAnamneseExtremitaeten under
                // FRAGMENT_EXTREMITAETEN_TAG.
                if (fragmentManager7.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction7.remove(fragmentManager7
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                    // Detail-Fragment Anamnese Extremitäten wird aufgebaut
                    fragmentTransaction7.add(R.id.fl_anamnese_details, FragmentAnamneseExtremitaeten.newInstance(), FRAGMENT_EXTREMITAETEN_TAG);
                } else {
                    // Detail-Fragment Anamnese Extremitäten wird aufgebaut
                    fragmentTransaction7.add(R.id.fl_anamnese_details, FragmentAnamneseExtremitaeten.newInstance(), FRAGMENT_EXTREMITAETEN_TAG);
                }

                // Scheduled commit for index 7, as in case 0.
                fragmentTransaction7.commit();
                break;

            // Index 8, ninth menu entry; the case ends by adding a new
            // FragmentAnamneseNervensystem.
            case 8:
                final FragmentManager fragmentManager8;
                final FragmentTransaction fragmentTransaction8;

                fragmentManager8 = getFragmentManager();
                fragmentTransaction8 = fragmentManager8.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager8.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager8.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager8.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager8.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager8.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager8.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager8.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager8.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager8.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    // The Nervensystem fragment is cleared along with the other thirteen tags.
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager8.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager8.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager8.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager8.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager8.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // The lookup still sees the pre-transaction state. In both branches a new
                // FragmentAnamneseNervensystem is added under FRAGMENT_NERVENSYSTEM_TAG.
                if (fragmentManager8.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction8.remove(fragmentManager8
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                    // Detail-Fragment Anamnese Nervensystem wird aufgebaut
                    fragmentTransaction8.add(R.id.fl_anamnese_details, FragmentAnamneseNervensystem.newInstance(), FRAGMENT_NERVENSYSTEM_TAG);
                } else {
                    // Detail-Fragment Anamnese Nervensystem wird aufgebaut
                    fragmentTransaction8.add(R.id.fl_anamnese_details, FragmentAnamneseNervensystem.newInstance(), FRAGMENT_NERVENSYSTEM_TAG);
                }

                // Commits the index 8 swap without waiting for it to run.
                fragmentTransaction8.commit();
                break;

            // Index 9, tenth menu entry; the case ends by adding a new
            // FragmentAnamneseGynaekologie.
            case 9:
                final FragmentManager fragmentManager9;
                final FragmentTransaction fragmentTransaction9;

                fragmentManager9 = getFragmentManager();
                fragmentTransaction9 = fragmentManager9.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager9.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager9.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager9.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager9.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager9.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager9.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager9.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager9.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager9.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager9.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    // The Gynäkologie instance is removed here as well, so an earlier instance is
                    // discarded when item 9 is chosen again.
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager9.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager9.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager9.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager9.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // A new FragmentAnamneseGynaekologie is added under FRAGMENT_GYNAEKOLOGIE_TAG
                // whichever branch runs.
                if (fragmentManager9.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction9.remove(fragmentManager9
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                    // Detail-Fragment Anamnese Gynäkologie wird aufgebaut
                    fragmentTransaction9.add(R.id.fl_anamnese_details, FragmentAnamneseGynaekologie.newInstance(), FRAGMENT_GYNAEKOLOGIE_TAG);
                } else {
                    // Detail-Fragment Anamnese Gynäkologie wird aufgebaut
                    fragmentTransaction9.add(R.id.fl_anamnese_details, FragmentAnamneseGynaekologie.newInstance(), FRAGMENT_GYNAEKOLOGIE_TAG);
                }

                // Scheduled commit for index 9.
                fragmentTransaction9.commit();
                break;

            // Index 10, eleventh menu entry; the case ends by adding a new
            // FragmentAnamneseFamilienanamnese under FRAGMENT_FAMILIE_TAG.
            case 10:
                final FragmentManager fragmentManager10;
                final FragmentTransaction fragmentTransaction10;

                fragmentManager10 = getFragmentManager();
                fragmentTransaction10 = fragmentManager10.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager10.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager10.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager10.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager10.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager10.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager10.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager10.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager10.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager10.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager10.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager10.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    // The family fragment is removed with the rest before its replacement is
                    // added.
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager10.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager10.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager10.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // Both branches add a new FragmentAnamneseFamilienanamnese, so the container ends
                // with one fresh instance under FRAGMENT_FAMILIE_TAG.
                if (fragmentManager10.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction10.remove(fragmentManager10
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                    // Detail-Fragment Anamnese Familien wird aufgebaut
                    fragmentTransaction10.add(R.id.fl_anamnese_details, FragmentAnamneseFamilienanamnese.newInstance(), FRAGMENT_FAMILIE_TAG);
                } else {
                    // Detail-Fragment Anamnese Familien wird aufgebaut
                    fragmentTransaction10.add(R.id.fl_anamnese_details, FragmentAnamneseFamilienanamnese.newInstance(), FRAGMENT_FAMILIE_TAG);
                }

                // Commits the index 10 swap asynchronously.
                fragmentTransaction10.commit();
                break;

            // Index 11, twelfth menu entry; the case ends by adding a new FragmentAnamneseSozial.
            case 11:
                final FragmentManager fragmentManager11;
                final FragmentTransaction fragmentTransaction11;

                fragmentManager11 = getFragmentManager();
                fragmentTransaction11 = fragmentManager11.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager11.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager11.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager11.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager11.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager11.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager11.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager11.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager11.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager11.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager11.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager11.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager11.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    // The Sozial instance is part of the sweep, so selecting item 11 again
                    // replaces it.
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager11.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager11.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // The branch taken does not change the outcome: a new FragmentAnamneseSozial is
                // added under FRAGMENT_SOZIAL_TAG.
                if (fragmentManager11.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction11.remove(fragmentManager11
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                    // Detail-Fragment Anamnese Sozial wird aufgebaut
                    fragmentTransaction11.add(R.id.fl_anamnese_details, FragmentAnamneseSozial.newInstance(), FRAGMENT_SOZIAL_TAG);
                } else {
                    // Detail-Fragment Anamnese Sozial wird aufgebaut
                    fragmentTransaction11.add(R.id.fl_anamnese_details, FragmentAnamneseSozial.newInstance(), FRAGMENT_SOZIAL_TAG);
                }

                // Scheduled commit for index 11.
                fragmentTransaction11.commit();
                break;

            // Index 12, thirteenth menu entry. Unlike the other cases, this one adds a
            // FragmentGrafik rather than a FragmentAnamnese class, but under the same sweep.
            case 12:
                final FragmentManager fragmentManager12;
                final FragmentTransaction fragmentTransaction12;

                fragmentManager12 = getFragmentManager();
                fragmentTransaction12 = fragmentManager12.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager12.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager12.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager12.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager12.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager12.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager12.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager12.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager12.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager12.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager12.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager12.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager12.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager12.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    // The Grafik fragment is cleared here like the anamnesis details, since it
                    // shares the same container.
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager12.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // Either branch adds a new FragmentGrafik under FRAGMENT_GRAFIK_TAG.
                if (fragmentManager12.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction12.remove(fragmentManager12
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                    // Detail-Fragment Grafik wird aufgebaut
                    fragmentTransaction12.add(R.id.fl_anamnese_details, FragmentGrafik.newInstance(), FRAGMENT_GRAFIK_TAG);
                } else {
                    // Detail-Fragment Grafik wird aufgebaut
                    fragmentTransaction12.add(R.id.fl_anamnese_details, FragmentGrafik.newInstance(), FRAGMENT_GRAFIK_TAG);
                }

                // Commits the index 12 swap asynchronously.
                fragmentTransaction12.commit();
                break;

            // Index 13, fourteenth menu entry and the highest index handled; the case adds a new
            // FragmentPflegePflegeanamneseMenu.
            case 13:
                final FragmentManager fragmentManager13;
                final FragmentTransaction fragmentTransaction13;

                fragmentManager13 = getFragmentManager();
                fragmentTransaction13 = fragmentManager13.beginTransaction();

                // Anamnese Aktuelle Beschwerden
                if (fragmentManager13.findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_AKTUELLE_BESCHWERDEN_TAG));
                }

                // Eigenanmnese
                if (fragmentManager13.findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_EIGENANAMNESE_TAG));
                }

                // Allgemeine Anamnese
                if (fragmentManager13.findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_ALLGEMEINE_ANAMNESE_TAG));
                }

                // Kopf Hals
                if (fragmentManager13.findFragmentByTag(FRAGMENT_KOPF_HALS_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_KOPF_HALS_TAG));
                }

                // Thorax Lungen
                if (fragmentManager13.findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_THORAX_LUNGEN_TAG));
                }

                // Herz Gefässe
                if (fragmentManager13.findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_HERZ_GEFAESSE_TAG));
                }

                // Abdomen
                if (fragmentManager13.findFragmentByTag(FRAGMENT_ABDOMEN_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_ABDOMEN_TAG));
                }

                // Extremitäten
                if (fragmentManager13.findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_EXTREMITAETEN_TAG));
                }

                // Nervensystem
                if (fragmentManager13.findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_NERVENSYSTEM_TAG));
                }

                // Gynäkologie
                if (fragmentManager13.findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_GYNAEKOLOGIE_TAG));
                }

                // Familie
                if (fragmentManager13.findFragmentByTag(FRAGMENT_FAMILIE_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_FAMILIE_TAG));
                }

                // Sozial
                if (fragmentManager13.findFragmentByTag(FRAGMENT_SOZIAL_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_SOZIAL_TAG));
                }

                // Grafik
                if (fragmentManager13.findFragmentByTag(FRAGMENT_GRAFIK_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_GRAFIK_TAG));
                }

                // Pflegeanamnese
                if (fragmentManager13.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    // The Pflegeanamnese fragment, last in every sweep, is removed here before its
                    // own replacement is added.
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                }

                // The lookup sees the state before this transaction. In both branches a new
                // FragmentPflegePflegeanamneseMenu is added under FRAGMENT_PFLEGEANAMNESE_TAG.
                if (fragmentManager13.findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG) != null) {
                    fragmentTransaction13.remove(fragmentManager13
                            .findFragmentByTag(FRAGMENT_PFLEGEANAMNESE_TAG));
                    // Detail-Fragment Anamnese Pflegeanamnese wird aufgebaut
                    fragmentTransaction13.add(R.id.fl_anamnese_details, FragmentPflegePflegeanamneseMenu.newInstance(), FRAGMENT_PFLEGEANAMNESE_TAG);
                } else {
                    // Detail-Fragment Anamnese Pflegeanamnese wird aufgebaut
                    fragmentTransaction13.add(R.id.fl_anamnese_details, FragmentPflegePflegeanamneseMenu.newInstance(), FRAGMENT_PFLEGEANAMNESE_TAG);
                }

                // Scheduled commit for index 13.
                fragmentTransaction13.commit();
                break;
        }
        // Runs for every index, including ones no case handled, and before the committed
        // transaction has run. The activity therefore learns of the choice before the new detail
        // fragment is attached.
        this.listener.onFragmentAnamneseMenuItemSelectedListener(menuepunkt);
    }

    // Liste für den Anamnesen-Menü-Bereich erzeugen.
    private ArrayList<AnamneseMenueArray> GetAnamneseMenueArray() {
        // Builds a new list on each call; onResume hands it straight to a new adapter.
        ArrayList<AnamneseMenueArray> menue = new ArrayList<AnamneseMenueArray>();
        // One menu entry per string in the resource array, in array order. That order defines the
        // click positions that updateDetail maps to its cases, and an empty array gives an empty
        // menu.
        String[] mMenueArray = getResources().getStringArray(R.array.array_anamnese_menu);
        // Only the variable is reused; a new object is created on each iteration, so no two
        // entries share state.
        AnamneseMenueArray ama;  // Menüaufbau
        for(int i=0; i<mMenueArray.length; i++) {
            ama = new AnamneseMenueArray();
            // The title is the resource string at position i.
            ama.setTitel(mMenueArray[i]);
            // Aktiver Menüpunkt wird im Anamnesen-Menü farblich hinterlegt
            if(iGewaehlterMenuepunkt == i) {
                // Exactly one entry is marked "selected" when iGewaehlterMenuepunkt lies inside
                // the array, and every entry stays "unselected" when it lies past the end.
                // Example: with the index at 2, entries 0 and 1 are unselected and entry 2 is
                // selected.
                ama.setStatus("selected");
            } else {
                ama.setStatus("unselected");
            }
            // Entries are appended in index order, so list position i matches resource index i.
            menue.add(ama);
        }
        // The returned list has the same length as the resource array.
        return menue;
    }

    // Interface für den Informationsaustausch mit der Activity
    public interface OnItemSelectedListener {
        /**
         * Called from updateDetail with the index it was given, including values outside 0 to 13,
         * after the detail transaction has been committed but possibly before it has run.
         */
        public void onFragmentAnamneseMenuItemSelectedListener(int menuepunkt);
    }
}
