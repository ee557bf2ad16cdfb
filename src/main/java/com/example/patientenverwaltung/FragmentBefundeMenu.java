/*
 * Shows a list of finding categories for the current patient and swaps the matching detail
 * fragment into the container R.id.fl_befunde_details when a category is chosen. onCreate takes
 * the starting entry from StartActivity.iMenuepunktBefundeMenu and calls updateDetail at once.
 * onResume builds the list from a string array resource, adding for each category a row count read
 * through StartActivity.dbConn for StartActivity.lID_Patient. A click stores the new index in the
 * static field and in StartActivity, calls updateDetail and rebuilds the list so the highlighted
 * row follows the choice. updateDetail ends by reporting the index to the hosting activity, which
 * must implement OnItemSelectedListener.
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
 * Menu fragment whose list position is also the case number in updateDetail and the loop index in
 * GetMenueArray, so positions 0 to 5 must keep the same order as the entries of
 * R.array.array_befunde_menu.
 */
public class FragmentBefundeMenu extends Fragment {
    // Vaiablen
    private View view;
    /**
     * Hosting activity, set in onAttach; updateDetail calls it without a null check, so
     * updateDetail may only run after attach.
     */
    private OnItemSelectedListener listener;
    /**
     * Static, so the chosen index is shared by all instances and outlives a single fragment;
     * GetMenueArray compares it with each row index to mark one row "selected".
     */
    private static int iGewaehlterMenuepunkt = 0;

    // Konstanten
    private static final String FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG = "fragment_funktionsdiagnostik_tag";
    /**
     * Tags under which each detail fragment is added, so updateDetail can find and remove
     * whichever one is currently shown, whatever case put it there.
     */
    private static final String FRAGMENT_ENDOSKOPIE_TAG = "fragment_endoskopie_tag";
    private static final String FRAGMENT_ROENTGEN_TAG = "fragment_r\ufffdntgen_tag";
    private static final String FRAGMENT_NUKLEARMEDIZIN_TAG = "fragment_nuklearmedizin_tag";
    private static final String FRAGMENT_KONSILE_TAG = "fragment_konsile_tag";
    private static final String FRAGMENT_SONSTIGES_TAG = "fragment_sonstiges_tag";

    // Interface
    public interface OnItemSelectedListener {
        /**
         * Receives the index passed to updateDetail, including indices outside 0 to 5, for which
         * no detail fragment is added.
         */
        void onFragmentBefundeMenuItemSelectedListener(int menuepunkt);
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored value of -1 means no entry has been chosen yet; the first category, index 0, is
        // then used and written back to StartActivity so later reads also see 0.
        if (StartActivity.iMenuepunktBefundeMenu != -1) {
            iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeMenu;
        } else {
            iGewaehlterMenuepunkt = 0;
            StartActivity.iMenuepunktBefundeMenu = 0;
        }
        // Runs in onCreate, after onAttach has set listener, so the detail fragment is added and
        // the host notified before this fragment's list view exists.
        updateDetail(iGewaehlterMenuepunkt);
        StartActivity.iLetztesFragment = 6;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is kept in a field because onResume finds the ListView through it; attachToRoot
      // is false because the framework attaches the returned view itself.
      view = inflater.inflate(R.layout.befunde_menu, container, false);
      return view;
   }

   @Override 
   public void onResume() {
        super.onResume();
        ArrayList<BefundeMenueArray> menue;
        BefundeMenueAdapter adapter;
        // The adapter is rebuilt on every resume, so the counts and the selected status come fresh
        // from the database and the static index.
        ListView lv1 = (ListView)view.findViewById(R.id.lv_befunde_menu);

        // Runs GetMenueArray on the main thread, which means one database query per category each
        // time the fragment resumes or a row is clicked.
        menue = GetMenueArray();
        adapter = new BefundeMenueAdapter(getActivity(), menue);
        lv1.setAdapter(adapter);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override 
            public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
                // Clicks are ignored while StartActivity.bNeuenPatientenErstellen is true, so
                // category and detail stay unchanged in that state.
                if (! StartActivity.bNeuenPatientenErstellen) {
                    // The index is written to three places: the OLD field in StartActivity, the
                    // static field read by GetMenueArray, and
                    // StartActivity.iMenuepunktBefundeMenu, which onCreate reads when the fragment
                    // is created again.
                    StartActivity.iMenuepunktBefundeMenuOLD = myItemInt;
                    iGewaehlterMenuepunkt = myItemInt;
                    StartActivity.iMenuepunktBefundeMenu = myItemInt;
                    updateDetail(myItemInt);
                    // Calling onResume directly queries the counts again and sets a new adapter,
                    // so the clicked row is shown as selected; this bypasses the lifecycle, and
                    // super.onResume runs a second time.
                    onResume();
                }
            }
        });
   }

   /**
    * Factory that attaches an empty arguments Bundle; all state comes from StartActivity and the
    * static index, not from arguments.
    */
   public static FragmentBefundeMenu newInstance() {
      Bundle bInit = new Bundle();
      FragmentBefundeMenu f = new FragmentBefundeMenu();
      f.setArguments(bInit);
      return f;
   }

   @Override
   public void onAttach(Activity activity) {
       super.onAttach(activity);
       // The cast is checked at attach time, so a host that does not implement the interface fails
       // at once with ClassCastException instead of when updateDetail first reports a choice.
       if (activity instanceof OnItemSelectedListener) {
           listener = (OnItemSelectedListener)activity;
       } else {
          throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
       }
   }

   /**
    * Replaces whatever detail fragment sits in R.id.fl_befunde_details with a new instance for the
    * given index, then notifies the listener. Each case runs the same steps: begin a transaction,
    * queue removal of any of the six tagged fragments found, add a fresh instance of its own type
    * under its own tag, and commit. Example: index 2 removes a shown endoscopy fragment and adds a
    * FragmentBefundeRadiologieMenu tagged FRAGMENT_ROENTGEN_TAG.
    */
   public void updateDetail(int iMenuepunkt) {
        FragmentManager fManager;
        FragmentTransaction fTransaction;

        // Indices outside 0 to 5 match no case, so no transaction is made and the current detail
        // stays, yet the listener below is still called.
        switch (iMenuepunkt) {
            case 0:
            // Funktionsdiagnostik
            fManager = getFragmentManager();
            fTransaction = fManager.beginTransaction();

                // stets loeschen
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    // findFragmentByTag looks at fragments already in the manager, so removals
                    // queued in this uncommitted transaction do not change what the later lookups
                    // return.
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                // The category's own tag was already queued for removal above, so an existing
                // fragment is removed here again; both branches add a new instance, so the detail
                // fragment for this category is not reused and always starts fresh.
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeFunktionsdiagnostikMenu.newInstance(), FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG);
                } else {
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeFunktionsdiagnostikMenu.newInstance(), FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG);
                }
            // commit schedules the transaction to run later on the main thread rather than running
            // it at once.
            fTransaction.commit();  
            break;
            case 1:
            // endoskopische Befunde
            fManager = getFragmentManager();
            fTransaction = fManager.beginTransaction();

                // stets loeschen
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeEndoskopieMenu.newInstance(), FRAGMENT_ENDOSKOPIE_TAG);
                } else {
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeEndoskopieMenu.newInstance(), FRAGMENT_ENDOSKOPIE_TAG);
                }
            fTransaction.commit();  
            break;
            case 2:
            // Röntgenbefunde
            fManager = getFragmentManager();
            fTransaction = fManager.beginTransaction();

                // stets loeschen
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeRadiologieMenu.newInstance(), FRAGMENT_ROENTGEN_TAG);
                } else {
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeRadiologieMenu.newInstance(), FRAGMENT_ROENTGEN_TAG);
                }
            fTransaction.commit();  
            break;
            case 3:
            // Nuklearmedizun
            fManager = getFragmentManager();
            fTransaction = fManager.beginTransaction();

                // stets loeschen
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeNuklearmedizinMenu.newInstance(), FRAGMENT_NUKLEARMEDIZIN_TAG);
                } else {
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeNuklearmedizinMenu.newInstance(), FRAGMENT_NUKLEARMEDIZIN_TAG);
                }
            fTransaction.commit();  
            break;
            case 4:
            // Konsile
            fManager = getFragmentManager();
            fTransaction = fManager.beginTransaction();

                // stets loeschen
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeKonsileMenu.newInstance(), FRAGMENT_KONSILE_TAG);
                } else {
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeKonsileMenu.newInstance(), FRAGMENT_KONSILE_TAG);
                }
            fTransaction.commit();  
            break;
            case 5:
            // sonstige Befunde
            fManager = getFragmentManager();
            fTransaction = fManager.beginTransaction();
                
                // stets loeschen
                if (fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_FUNKTIONSDIAGNOSTIK_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ENDOSKOPIE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_ROENTGEN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_NUKLEARMEDIZIN_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_KONSILE_TAG));
                }
                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                }

                if (fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null) {
                    fTransaction.remove(fManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeSonstigesMenu.newInstance(), FRAGMENT_SONSTIGES_TAG);
                } else {
                    fTransaction.add(R.id.fl_befunde_details, FragmentBefundeSonstigesMenu.newInstance(), FRAGMENT_SONSTIGES_TAG);
                }
            fTransaction.commit();  
            break;
        }

        // Called after the switch for every index, so the host learns of each choice, also when
        // onCreate restores the previous one.
        listener.onFragmentBefundeMenuItemSelectedListener(iMenuepunkt);
   }

   /**
    * Builds one BefundeMenueArray per string in R.array.array_befunde_menu, each holding a title
    * and a "selected" or "unselected" status.
    */
   private ArrayList<BefundeMenueArray> GetMenueArray() {
        ArrayList<BefundeMenueArray> menue = new ArrayList<BefundeMenueArray>();
        String[] mMenueArray;
        // The array length sets the number of rows; only positions 0 to 5 have a matching table,
        // so any later position keeps a count of 0 and shows its bare title.
        mMenueArray = getResources().getStringArray(R.array.array_befunde_menu);
        BefundeMenueArray bma;
        int iAnzahlBefunde;
        Cursor c;

        for (int i = 0; i < mMenueArray.length; i++) {
            // Menu mit Text fuellen
                bma = new BefundeMenueArray();

            // Anzahl der Befunde pro Kategorie feststellen
            iAnzahlBefunde = 0;
            // Each index maps to one table: 0 befunde, 1 befunde_endoskopie, 2 befunde_radiologie,
            // 3 befunde_nuklearmedizin, 4 befunde_konsile, 5 befunde_sonstiges, each filtered on
            // pat_id with StartActivity.lID_Patient passed as a bound argument.
            if (i == 0) {
                // Funktionsdiagnostik
                c = StartActivity.dbConn.query(true, "befunde", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                // The count is the number of distinct (_id, pat_id) rows for the patient;
                // moveToFirst returns false on an empty result, leaving 0, and the cursor is
                // closed in either case.
                if (c.moveToFirst()) {
                    iAnzahlBefunde = c.getCount();
                }
                c.close();
            }
            if (i == 1) {
                // endoskopische Befunde
                c = StartActivity.dbConn.query(true, "befunde_endoskopie", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if (c.moveToFirst()) {
                    iAnzahlBefunde = c.getCount();
                }
                c.close();
            }
            if (i == 2) {
                // Röntgenbefunde
                c = StartActivity.dbConn.query(true, "befunde_radiologie", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if (c.moveToFirst()) {
                    iAnzahlBefunde = c.getCount();
                }
                c.close();
            }
            if (i == 3) {
                // Nuklearmedizun
                c = StartActivity.dbConn.query(true, "befunde_nuklearmedizin", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if (c.moveToFirst()) {
                    iAnzahlBefunde = c.getCount();
                }
                c.close();
            }
            if (i == 4) {
                // Konsile
                c = StartActivity.dbConn.query(true, "befunde_konsile", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if (c.moveToFirst()) {
                    iAnzahlBefunde = c.getCount();
                }
                c.close();
            }
            if (i == 5) {
                // sonstige Befunde
                c = StartActivity.dbConn.query(true, "befunde_sonstiges", new String[] {"_id", "pat_id"}, "pat_id = ?", new String[] {Long.toString(StartActivity.lID_Patient)}, null, null, null, null);
                if (c.moveToFirst()) {
                    iAnzahlBefunde = c.getCount();
                }
                c.close();
            }
            // A zero count leaves the title unchanged; otherwise the count is appended in
            // brackets, so a title T with 3 matching rows becomes "T (3)".
            if (iAnzahlBefunde == 0) {
                // Titel ohne Anzahl
                bma.setTitel(mMenueArray[i]);
            } else {
                bma.setTitel(mMenueArray[i] + " (" + iAnzahlBefunde + ")");
            }

            // Only the row whose position equals the static index gets "selected"; if that index
            // lies beyond the array, every row is "unselected".
            if (iGewaehlterMenuepunkt == i) {
                bma.setStatus("selected");
            } else {
                bma.setStatus("unselected");
            }
            menue.add(bma);
        }

        // A new list is built on each call, and onResume hands it to a fresh adapter.
        return menue;
    }
}
