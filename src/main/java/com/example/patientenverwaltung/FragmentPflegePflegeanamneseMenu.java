/*
 * Shows the list of care-history sections and keeps the detail fragment for the chosen section in
 * the container fl_1. onCreate restores the section index from
 * StartActivity.iMenuepunktPflegeanamnese, falling back to 0, and opens that section's detail at
 * once. onResume fills the ListView from a string array and marks the chosen row. A click stores
 * the new index in StartActivity's static fields and in this class's static field, calls
 * updateDetail and rebuilds the list. updateDetail swaps the detail fragment and then reports the
 * index to the host activity through OnItemSelectedListener, which onAttach requires the activity
 * to implement.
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
import android.widget.AdapterView;
import android.widget.ListView;

import full.hirsmi.patientenverwaltung.R;

import java.util.ArrayList;

/**
 * The chosen index lives in a static field, so every instance of this fragment shares it. It also
 * survives re-creation of the fragment as long as the process lives.
 */
public class FragmentPflegePflegeanamneseMenu extends Fragment {
	
	/**
	 * Root view set in onCreateView. onResume looks up the ListView inside it, so onResume depends
	 * on onCreateView having run first.
	 */
	private View view;
	
	/**
	 * Tags under which each detail fragment is added to fl_1. updateDetail finds the current
	 * detail only through these eight tags, so a detail added to fl_1 under any other tag would
	 * not be removed when the section changes.
	 */
	private final static String FRAGMENT_SCHLAF_TAG = "fragment_schlaf_tag";
	private final static String FRAGMENT_ERNAEHRUNG_TAG = "fragment_ernaehrung_tag";
	private final static String FRAGMENT_ATMUNG_TAG = "fragment_atmung_tag";
	private final static String FRAGMENT_AUSSCHEIDUNG_TAG = "fragment_ausscheidung_tag";
	private final static String FRAGMENT_KOMMUNIKATION_TAG = "fragment_kommunikation_tag";
	private final static String FRAGMENT_ZUGAENGE_TAG = "fragment_zugaenge_tag";
	private final static String FRAGMENT_MOBILITAET_TAG = "fragment_mobilitaet_tag";
	private final static String FRAGMENT_SINN_TAG = "fragment_sinn_tag";
	// 0 = Mobilitaet
	// 1 = Ernaehrung
	// 2 = Atmung
	// 3 = Ausscheidung
	// 4 = Kommunikation
	// 5 = Sinne
	// 6 = Schlaf
	// 7 = Zugaenge
	
	private static int iGewaehlterMenuepunkt = 0;

    /**
     * A value of -1 in StartActivity.iMenuepunktPflegeanamnese means no section was chosen yet,
     * and both indexes fall back to 0. Any other stored value is reused; for example, 3 opens the
     * Ausscheidung detail again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (StartActivity.iMenuepunktPflegeanamnese != -1) {
			iGewaehlterMenuepunkt = StartActivity.iMenuepunktPflegeanamnese;
		}else{
			iGewaehlterMenuepunkt = 0;
			StartActivity.iMenuepunktPflegeanamnese = 0;
		}
		// Runs before the view exists. This works because updateDetail needs only the fragment
		// manager and the listener, and onAttach has already set the listener earlier in the
		// lifecycle.
		updateDetail(iGewaehlterMenuepunkt);
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container (false), because the framework adds the
		// returned view itself.
		view = inflater.inflate(R.layout.pflege_pflegeanamnese_menu, container, false);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is rebuilt on every resume, so the row highlight always follows the current
		// value of iGewaehlterMenuepunkt.
		ListView lv1 = (ListView) view.findViewById(R.id.lv_1);
		ArrayList<PflegeanamneseMenuArray> menue = GetMenueArray();
		lv1.setAdapter(new PflegeanamneseMenuAdapter(getActivity(), menue));
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
				// While StartActivity.bNeuenPatientenErstellen is true, a click changes neither
				// the stored index nor the detail fragment.
				if(!StartActivity.bNeuenPatientenErstellen){
					// The index is written to three places: the previous-menu field in
					// StartActivity, the restore field read by onCreate, and the local static
					// field read by GetMenueArray.
					StartActivity.iPflegeanamneseMenuOLD = myItemInt;
					iGewaehlterMenuepunkt = myItemInt;
					StartActivity.iMenuepunktPflegeanamnese = myItemInt;
					updateDetail(myItemInt);
					// Calling onResume directly rebuilds the adapter so that the clicked row is
					// shown as selected.
					onResume();
				}
			}
		});		
	}
	
	/**
	 * Creates the fragment with an empty arguments Bundle. Nothing in this class reads the
	 * arguments.
	 */
	public static FragmentPflegePflegeanamneseMenu newInstance() {
        Bundle args = new Bundle();
        FragmentPflegePflegeanamneseMenu fragment = new FragmentPflegePflegeanamneseMenu();
        fragment.setArguments(args);
        return fragment;
    }
	
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnItemSelectedListener, otherwise attaching fails with
        // a ClassCastException. That requirement is why updateDetail calls listener without a null
        // check.
        if (activity instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) activity;
        } else {
            throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
        }
    }
	 
	/**
	 * Callback to the host activity. updateDetail passes the section index after each switch,
	 * including indexes that match no case.
	 */
	public interface OnItemSelectedListener {
        public void onFragmentPflegePflegeanamneseMenuItemSelectedListener(int menuepunkt);
    }

	private OnItemSelectedListener listener;

	  /**
	   * Every case follows the same steps: remove each detail fragment found under the eight tags,
	   * add a new instance of the chosen section's fragment to fl_1 under its tag, and commit.
	   * Indexes 0 to 7 map to sections as listed next to the tag constants. Any other value
	   * changes no fragments but still reaches the listener.
	   */
	  public void updateDetail(int menuepunkt) {
		  switch(menuepunkt){
		  case 0:
			  FragmentManager fm_0 = getFragmentManager();
			  FragmentTransaction ft_0 = fm_0.beginTransaction();
					
				// The chosen section's own fragment is removed as well, so a new instance always
				// replaces it and the old instance is never reused.
				if (fm_0.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_0.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_0.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_0.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_0.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_0.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_0.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_0.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_0.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_0.remove(fm_0.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
					ft_0.add(R.id.fl_1, FragmentPflegeanamneseMobilitaet.newInstance(), FRAGMENT_MOBILITAET_TAG);		
				}else{
					ft_0.add(R.id.fl_1, FragmentPflegeanamneseMobilitaet.newInstance(), FRAGMENT_MOBILITAET_TAG);
				}
				
				// commit schedules the transaction instead of running it immediately. Lookups by
				// tag made before it runs still see the old fragments.
				ft_0.commit();
			  break;
		  // Same steps as case 0, but the added detail is Ernaehrung under its own tag. Cases 2 to
		  // 7 differ from this one only in the tag and the fragment class they add.
		  case 1:
			  FragmentManager fm_1 = getFragmentManager();
			  FragmentTransaction ft_1 = fm_1.beginTransaction();
					
				if (fm_1.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_1.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_1.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_1.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_1.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_1.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_1.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_1.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_1.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_1.remove(fm_1.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
					ft_1.add(R.id.fl_1, FragmentPflegeanamneseErnaehrung.newInstance(), FRAGMENT_ERNAEHRUNG_TAG);		
				}else{
					ft_1.add(R.id.fl_1, FragmentPflegeanamneseErnaehrung.newInstance(), FRAGMENT_ERNAEHRUNG_TAG);
				}
				
				ft_1.commit();
			  break;
		  case 2:
			  FragmentManager fm_2 = getFragmentManager();
			  FragmentTransaction ft_2 = fm_2.beginTransaction();
					
				if (fm_2.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_2.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_2.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_2.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_2.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_2.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_2.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_2.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_2.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_2.remove(fm_2.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
					ft_2.add(R.id.fl_1, FragmentPflegeanamneseAtmung.newInstance(), FRAGMENT_ATMUNG_TAG);		
				}else{
					ft_2.add(R.id.fl_1, FragmentPflegeanamneseAtmung.newInstance(), FRAGMENT_ATMUNG_TAG);
				}
				
				ft_2.commit();
			  break;
		  case 3:
			  FragmentManager fm_3 = getFragmentManager();
			  FragmentTransaction ft_3 = fm_3.beginTransaction();
					
				if (fm_3.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_3.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_3.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_3.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_3.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_3.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_3.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_3.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_3.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_3.remove(fm_3.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
					ft_3.add(R.id.fl_1, FragmentPflegeanamneseAusscheidung.newInstance(), FRAGMENT_AUSSCHEIDUNG_TAG);		
				}else{
					ft_3.add(R.id.fl_1, FragmentPflegeanamneseAusscheidung.newInstance(), FRAGMENT_AUSSCHEIDUNG_TAG);
				}
				
				ft_3.commit();
			  break;
		  case 4:
			  FragmentManager fm_4 = getFragmentManager();
			  FragmentTransaction ft_4 = fm_4.beginTransaction();
					
				if (fm_4.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_4.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_4.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_4.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_4.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_4.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_4.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_4.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_4.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_4.remove(fm_4.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
					ft_4.add(R.id.fl_1, FragmentPflegeanamneseKommunikation.newInstance(), FRAGMENT_KOMMUNIKATION_TAG);		
				}else{
					ft_4.add(R.id.fl_1, FragmentPflegeanamneseKommunikation.newInstance(), FRAGMENT_KOMMUNIKATION_TAG);
				}
				
				ft_4.commit();
			  break;
		  case 5:
			  FragmentManager fm_5 = getFragmentManager();
			  FragmentTransaction ft_5 = fm_5.beginTransaction();
					
				if (fm_5.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_5.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_5.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_5.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_5.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_5.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_5.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_5.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_5.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_5.remove(fm_5.findFragmentByTag(FRAGMENT_SINN_TAG));
					ft_5.add(R.id.fl_1, FragmentPflegeanamneseSinn.newInstance(), FRAGMENT_SINN_TAG);		
				}else{
					ft_5.add(R.id.fl_1, FragmentPflegeanamneseSinn.newInstance(), FRAGMENT_SINN_TAG);
				}
				
				ft_5.commit();
			  break;
		  case 6:
			  FragmentManager fm_6 = getFragmentManager();
			  FragmentTransaction ft_6 = fm_6.beginTransaction();
					
				if (fm_6.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_6.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_6.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_6.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_6.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_6.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_6.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_6.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_6.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_6.remove(fm_6.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
					ft_6.add(R.id.fl_1, FragmentPflegeanamneseSchlaf.newInstance(), FRAGMENT_SCHLAF_TAG);		
				}else{
					ft_6.add(R.id.fl_1, FragmentPflegeanamneseSchlaf.newInstance(), FRAGMENT_SCHLAF_TAG);
				}
				
				ft_6.commit();
			  break;
		  // Last mapped index. An index of 8 or higher, or a negative one, falls through the
		  // switch without any fragment transaction.
		  case 7:
			  FragmentManager fm_7 = getFragmentManager();
			  FragmentTransaction ft_7 = fm_7.beginTransaction();
					
				if (fm_7.findFragmentByTag(FRAGMENT_MOBILITAET_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_MOBILITAET_TAG));
				}
				
				// Entferne alles andere
				if (fm_7.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_ERNAEHRUNG_TAG));
				}
				if (fm_7.findFragmentByTag(FRAGMENT_ATMUNG_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_ATMUNG_TAG));
				}
				if (fm_7.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_AUSSCHEIDUNG_TAG));
				}
				if (fm_7.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_KOMMUNIKATION_TAG));
				}
				if (fm_7.findFragmentByTag(FRAGMENT_SINN_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_SINN_TAG));
				}
				if (fm_7.findFragmentByTag(FRAGMENT_SCHLAF_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_SCHLAF_TAG));
				}
				if (fm_7.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
				}
				
				// Wenn Fragment schon erzeugt ist
				if (fm_7.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG) != null) {
					ft_7.remove(fm_7.findFragmentByTag(FRAGMENT_ZUGAENGE_TAG));
					ft_7.add(R.id.fl_1, FragmentPflegeanamneseZugaenge.newInstance(), FRAGMENT_ZUGAENGE_TAG);		
				}else{
					ft_7.add(R.id.fl_1, FragmentPflegeanamneseZugaenge.newInstance(), FRAGMENT_ZUGAENGE_TAG);
				}
				
				ft_7.commit();
			  break;
		  }
		  // Runs after the switch for every index, so the host activity is told about the section
		  // even when no case matched.
		  listener.onFragmentPflegePflegeanamneseMenuItemSelectedListener(menuepunkt);
	  }
	  
	/**
	 * Builds one row per entry of R.array.array_pflegeanamnese, in array order, so row position i
	 * is the index that a click passes to updateDetail. The order of that array therefore has to
	 * match the switch cases.
	 */
	private ArrayList<PflegeanamneseMenuArray> GetMenueArray() {
		ArrayList<PflegeanamneseMenuArray> menue = new ArrayList<PflegeanamneseMenuArray>();
					
		String[] mMenueArray = getResources().getStringArray(R.array.array_pflegeanamnese);
					
		for (int i = 0; i < mMenueArray.length; i++) {
			PflegeanamneseMenuArray hma = new PflegeanamneseMenuArray();
			hma.setTitel(mMenueArray[i]);
						
			// Exactly one row matches when iGewaehlterMenuepunkt lies within the array. For
			// example, with index 2 the third row gets "selected" and all others get "unselected".
			// An index outside the array leaves every row unselected.
			if (iGewaehlterMenuepunkt == i) {
				hma.setStatus("selected");
			} else {
				hma.setStatus("unselected");
			}
						
			// Rows are appended in loop order, keeping list position equal to the array index that
			// the selection check above compared against.
			menue.add(hma);
		}
					
		return menue;
	}
}
