/*
 * Shows a selectable menu list for the master-data section and replaces the detail container with
 * the fragment that matches the chosen entry. The selection is kept in static fields here and in
 * StartActivity, so onCreateView can restore it. updateDetail swaps the detail fragment and
 * notifies the host activity, and onResume rebuilds the list so the selected row is highlighted.
 * onAttach must run before updateDetail because updateDetail calls the listener that onAttach
 * stores; the fragment lifecycle attaches a fragment before it calls onCreateView.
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

public class FragmentStammdaten_1 extends Fragment implements FragmentStammdatenPerson.OnItemSelectedListener {

	private static final String FRAGMENT_ANGEHOERIGE_TAG = "fragment_angehoerige_tag";
	private static final String FRAGMENT_KONTAKT_TAG = "fragment_kontakt_tag";
	private static final String FRAGMENT_PERSON_TAG = "fragment_person_tag";
	private FragmentStammdaten_1.OnItemSelectedListener listener;
	/**
	 * Index of the highlighted menu row. It is static, so it survives recreation of the fragment,
	 * and GetMenueArray reads it whenever the list is rebuilt.
	 */
	public static int iGewaehlterMenuepunkt = 0;
	private View view;	
	
	public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState) ;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.stammdaten_ebene1, container, false);
		
		// A value of -1 in StartActivity means no entry has been chosen yet. In that case the
		// first entry (0) is chosen and written back, so later views restore 0 instead of -1.
		if(StartActivity.iMenuepunktStammdaten1 != -1) {
			iGewaehlterMenuepunkt = StartActivity.iMenuepunktStammdaten1;
		} else {
			iGewaehlterMenuepunkt = 0;
			StartActivity.iMenuepunktStammdaten1 = 0;
		}
		updateDetail(iGewaehlterMenuepunkt);

		StartActivity.iLetztesFragment = 2;
	    return view;
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The adapter is created anew on every resume, so each GetMenueArray call reflects the
		// current selection.
		final ListView lv1= (ListView) view.findViewById(R.id.lv_stammdaten_1_menu);
		ArrayList<HauptMenueArray> menue = GetMenueArray();
					
		lv1.setAdapter(new Stammdaten_Ebene1_Adapter(getActivity(), menue));
		
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() { 

			public void onItemClick(AdapterView<?> myAdapter, View myView, int myItemInt, long myLng) {
																 
				// While a new patient is being created, clicks are ignored and the current detail
				// fragment stays in place.
				if(StartActivity.bNeuenPatientenErstellen != true) {
					StartActivity.iStammdatenMenu1OLD = myItemInt;
					iGewaehlterMenuepunkt = myItemInt;
					StartActivity.iMenuepunktStammdaten1 = myItemInt;
					updateDetail(myItemInt);	
					// Calling onResume again rebuilds the adapter so the highlight moves to the
					// clicked row; it also sets a new click listener that replaces this one.
					onResume();	
				}
			}				
		});	
	}	
	
	public static FragmentStammdaten_1 newInstance() {
		FragmentStammdaten_1 fragment = new FragmentStammdaten_1();
	    Bundle init = new Bundle();                                                                                         
	    // The arguments bundle is empty; the fragment reads its starting selection from
	    // StartActivity's static fields instead.
	    fragment.setArguments(init);
		return fragment;		
	}

	@Override
	public void onAttach(Activity activity) {
	super.onAttach(activity);
		// Fails at attach time when the host does not implement the interface, because
		// updateDetail calls listener unconditionally.
		if (!(activity instanceof FragmentStammdaten_1.OnItemSelectedListener)) {
			throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
		}
		listener = (FragmentStammdaten_1.OnItemSelectedListener) activity;
	}
	
    public interface OnItemSelectedListener {

        void onFragmentStammdaten1ItemSelectedListener(int item);
    }	
	
	public void updateDetail(int item) {
		// Each of cases 0 to 2 removes all three tagged detail fragments and adds a new instance
		// of one of them in a single transaction, so of the three only the new one remains. Any
		// other value leaves the container unchanged but still reaches the listener.
		switch(item) {
			case 0: {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				
				if(fm.findFragmentByTag(FRAGMENT_PERSON_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_PERSON_TAG));
				}
				if(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG));
				}			
				if(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG));
				}			
					
				// Removals in ft are not applied before commit, so this lookup still finds a
				// fragment that was removed above; both branches add a new instance under the same
				// tag.
				if(fm.findFragmentByTag(FRAGMENT_PERSON_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_PERSON_TAG));
					ft.add(R.id.fl_stammdaten_details, FragmentStammdatenPerson.newInstance(), FRAGMENT_PERSON_TAG); 
				} else {
					ft.add(R.id.fl_stammdaten_details, FragmentStammdatenPerson.newInstance(), FRAGMENT_PERSON_TAG); 
				}
				ft.commit();	
			}
			break;
			
			case 1: {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				
				if(fm.findFragmentByTag(FRAGMENT_PERSON_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_PERSON_TAG));
				}
				if(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG));
				}			
				if(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG));
				}							
					
				if(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG));
					ft.add(R.id.fl_stammdaten_details, FragmentStammdatenKontakt.newInstance(), FRAGMENT_KONTAKT_TAG); 
				} else {
					ft.add(R.id.fl_stammdaten_details, FragmentStammdatenKontakt.newInstance(), FRAGMENT_KONTAKT_TAG); 
				}
				ft.commit();	
			}
			break;
			
			case 2: {
				FragmentManager fm = getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				
				if(fm.findFragmentByTag(FRAGMENT_PERSON_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_PERSON_TAG));
				}
				if(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_KONTAKT_TAG));
				}			
				if(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG));
				}							
					
				if(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG) != null) {
					ft.remove(fm.findFragmentByTag(FRAGMENT_ANGEHOERIGE_TAG));
					ft.add(R.id.fl_stammdaten_details, FragmentStammdatenAngehoerige.newInstance(), FRAGMENT_ANGEHOERIGE_TAG); 
				} else {
					ft.add(R.id.fl_stammdaten_details, FragmentStammdatenAngehoerige.newInstance(), FRAGMENT_ANGEHOERIGE_TAG); 
				}
				ft.commit();	
			}
			break;			
		default:
			break;		
		}
		// Reached for every item, including values outside 0 to 2.
		listener.onFragmentStammdaten1ItemSelectedListener(item);
	}	
					
	@Override
	public void onFragmentStammdatenPersonItemSelectedListener(int item) {
	}	
	
	/**
	 * Builds one entry per string in array_stammdaten_1, in array order. Only the entry whose
	 * index equals iGewaehlterMenuepunkt gets status "selected". For example, with
	 * iGewaehlterMenuepunkt = 1 and three strings, the statuses are unselected, selected,
	 * unselected.
	 */
	private ArrayList<HauptMenueArray> GetMenueArray() {
		ArrayList<HauptMenueArray> menue = new ArrayList<HauptMenueArray>();

		String[] mMenueArray = getResources().getStringArray(R.array.array_stammdaten_1);  

		for(int i=0; i<mMenueArray.length; i++) {
			HauptMenueArray hma = new HauptMenueArray();

			hma.setTitel(mMenueArray[i]);
			if(iGewaehlterMenuepunkt == i) {
				hma.setStatus("selected");
			} else {
				hma.setStatus("unselected");
			}
			menue.add(hma);
		}
		return menue;				
	}	
}
