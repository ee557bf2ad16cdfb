/*
 * Shows the alphabetically sorted list of nuclear-medicine report categories for the current
 * patient, and places one detail fragment for the chosen category into the details container. The
 * selected entry and the list's scroll position are kept in static fields of StartActivity, so
 * they survive when the fragment is recreated. onCreate restores the selection and calls
 * updateDetail; onResume rebuilds the list and attaches the scroll and click handlers. Both
 * updateDetail and GetMenueArray map a position in the sorted labels back to its position in
 * resource order. That resource position picks the detail fragment and the typ_id1 value used in
 * the database count. The host activity must implement OnItemSelectedListener, which is called at
 * the end of every updateDetail call.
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

public class FragmentBefundeNuklearmedizinMenu extends Fragment
{
	/**
	 * Set in onCreateView and read in onResume to find the ListView.
	 */
	private View view;
	/**
	 * Sorted position of the highlighted entry. It is static, so all instances of this fragment
	 * share it, and GetMenueArray compares it with its loop index to mark one row as selected.
	 */
	private static int iGewaehlterMenuepunkt = 0;
	/**
	 * Tags under which each detail fragment is added, so updateDetail can find and remove
	 * whichever one is currently shown.
	 */
	private static final String FRAGMENT_SZINTIGRAPHIE_TAG = "fragment_szintigraphie_tag";
	private static final String FRAGMENT_PET_TAG = "fragment_pet_tag";
	private static final String FRAGMENT_SPECT_TAG = "fragment_spect_tag";
	private static final String FRAGMENT_RADIONUKLID_TAG = "fragment_radionuklid_tag";
	private static final String FRAGMENT_SONSTIGES_TAG = "fragment_sonstiges_tag";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// A value of -1 in StartActivity means no entry has been chosen yet. In that case the
		// first sorted entry (0) is used and written back, so later code always sees a valid
		// index.
		if (StartActivity.iMenuepunktBefundeNuklearmedizinMenu != -1)
		{
			iGewaehlterMenuepunkt = StartActivity.iMenuepunktBefundeNuklearmedizinMenu;
		}
		else
		{
			iGewaehlterMenuepunkt = 0;
			StartActivity.iMenuepunktBefundeNuklearmedizinMenu = 0;
		}
		
		// Shows the detail for the restored entry at once. This depends on onAttach having already
		// set listener, which the fragment lifecycle does before onCreate.
		updateDetail(iGewaehlterMenuepunkt);

	}

	@Override // Das Layout des Fragments erzeugen
	// und ein View-Objekt zurückgeben
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.befunde_nuklearmedizin_menu, container, false);
		return view;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The adapter is rebuilt on every resume, so the entry counts from the database and the
		// selected flag are current.
		final ListView lv1 = (ListView) view.findViewById(R.id.lv_befunde_nuklearmedizin_menu);
		
	    ArrayList<BefundeNuklearmedizinArray> menue = GetMenueArray();
	    lv1.setAdapter(new BefundeNuklearmedizinAdapter(getActivity(), menue));
	    
    	// Restores the position saved by the scroll listener below: the first visible row and its
    	// pixel offset from the top.
    	lv1.setSelectionFromTop(StartActivity.iBefundeNuklearmedizinIndex, StartActivity.iBefundeNuklearmedizinTop);
    	lv1.setOnScrollListener(new AbsListView.OnScrollListener()
		{
    		@Override
    		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    		{
    			// Nothing to do
    		}

    		@Override
    		public void onScrollStateChanged(AbsListView view, int scrollState)
    		{
    			// Saved on each scroll state change. If the list has no children yet, the offset
    			// falls back to 0.
    			StartActivity.iBefundeNuklearmedizinIndex = lv1.getFirstVisiblePosition();
    			View v = lv1.getChildAt(0);
    			StartActivity.iBefundeNuklearmedizinTop = (v == null) ? 0 : v.getTop();
    		}
    	});
	    
	    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener()
	    {

			@Override // Adapter View ist die ListView an sich, myView ist der Inhalt der ListView an angeklickten Position
			public void onItemClick(AdapterView<?> myAdapter, View myView,
					int myItemInt, long myLng) {
				// Clicks are ignored while bNeuenPatientenErstellen is set.
				if (!StartActivity.bNeuenPatientenErstellen)
				{
					// Goto Selected Menu
					StartActivity.iMenuepunktBefundeNuklearmedizinMenuOLD = myItemInt;
					iGewaehlterMenuepunkt = myItemInt;
					StartActivity.iMenuepunktBefundeNuklearmedizinMenu = myItemInt;
					updateDetail(myItemInt);
					// Calling onResume again builds a fresh adapter so the new row shows as
					// selected, and it reapplies the saved scroll position.
					onResume();
				}
			}
	    });
	}
	  
	/**
	 * Creates the fragment with an empty argument bundle; this class reads nothing from it.
	 */
	public static FragmentBefundeNuklearmedizinMenu newInstance() {
	    
		Bundle args = new Bundle();
		
		FragmentBefundeNuklearmedizinMenu fragment = new FragmentBefundeNuklearmedizinMenu();
	    fragment.setArguments(args);
	    return fragment;
	}
	
	/**
	 * Callback the host activity must provide. It receives the sorted menu position that was
	 * passed to updateDetail.
	 */
	public interface OnItemSelectedListener{
		public void onFragmentBefundeNuklearmedizinMenuItemSelectedListener(int pos);
	}
	
	private OnItemSelectedListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time with ClassCastException when the host does not implement the
		// interface, because updateDetail calls listener without a null check.
		if(activity instanceof OnItemSelectedListener)
		{
			listener = (OnItemSelectedListener)activity;
		}else{
			throw new ClassCastException(activity.toString() + " muss Listener implementieren.");
		}
	}
	
	/**
	 * Takes a position in the sorted list. A value outside 0 to length-1 throws
	 * ArrayIndexOutOfBoundsException at the lookup below.
	 */
	public void updateDetail(int menuepunkt){
		
		String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_nuklearmedizin_menu);
		String[] mMenueArrayHelper = getResources().getStringArray(R.array.array_befunde_nuklearmedizin_menu);
		// Only the first copy is sorted. The second keeps resource order, so the chosen label's
		// original index can be looked up there.
		Arrays.sort(mMenueArray);
			
		String strHelper;
		int iHelper = 0;
		strHelper = mMenueArray[menuepunkt];
		// Index des gewaehlten Eintrags in der unsortierten Liste ermitteln
		for (int i=0 ; i < mMenueArray.length ; i++)
		{
			// If a label occurs twice, the last match wins; if nothing matches, iHelper stays 0.
			// Example: resource order {"C","A","B"} sorts to {"A","B","C"}. Then menuepunkt 0
			// gives "A", which is found at index 1, so case 1 runs.
			if (mMenueArrayHelper[i].equals(strHelper))
			{
				iHelper = i;
			}
		}
		
		// Resource positions 0 to 4 each select one detail fragment. A higher position matches no
		// case, so the container is left unchanged, but listener is still called.
		switch (iHelper)
		{
			case 0:
			{
				// Nukleardizin
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				// Each case first queues removal of whichever of the five tagged details is
				// present, so only the newly added one remains in the container after commit.
				if (fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
				}
				// findFragmentByTag does not yet reflect the removals queued in this uncommitted
				// transaction, so this branch is taken whenever the target was already shown. Both
				// branches add a fresh instance under the same tag.
				if (fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG));
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinSzintigraphie.newInstance(), FRAGMENT_SZINTIGRAPHIE_TAG);
				}
				else
				{
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinSzintigraphie.newInstance(), FRAGMENT_SZINTIGRAPHIE_TAG);
				}
				// commit is asynchronous, so the new detail appears once the fragment manager runs
				// its pending transactions.
				fragmentTransaction.commit();
			}
			break;
			
			// Same steps as case 0, ending with the PET detail. Cases 2 to 4 repeat this for
			// SPECT, Radionuklidtherapie and Sonstiges.
			case 1:
			{
				// Nukleardizin
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG));
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinPET.newInstance(), FRAGMENT_PET_TAG);
				}
				else
				{
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinPET.newInstance(), FRAGMENT_PET_TAG);
				}			
				fragmentTransaction.commit();
			}
			break;
			
			case 2:
			{
				// Nukleardizin
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG));
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinSPECT.newInstance(), FRAGMENT_SPECT_TAG);
				}
				else
				{
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinSPECT.newInstance(), FRAGMENT_SPECT_TAG);
				}		
				fragmentTransaction.commit();
			}
			break;
			
			case 3:
			{
				// Nukleardizin
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG));
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinRadionuklidtherapie.newInstance(), FRAGMENT_RADIONUKLID_TAG);
				}
				else
				{
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinRadionuklidtherapie.newInstance(), FRAGMENT_RADIONUKLID_TAG);
				}		
				fragmentTransaction.commit();
			}
			break;
			
			case 4:
			{
				// Nukleardizin
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				if (fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SZINTIGRAPHIE_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_PET_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SPECT_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_RADIONUKLID_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
				}
				if (fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG) != null)
				{
					fragmentTransaction.remove(fragmentManager.findFragmentByTag(FRAGMENT_SONSTIGES_TAG));
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinSonstiges.newInstance(), FRAGMENT_SONSTIGES_TAG);
				}
				else
				{
					fragmentTransaction.add(R.id.fl_befunde_nuklearmedizin_details, FragmentBefundeNuklearmedizinSonstiges.newInstance(), FRAGMENT_SONSTIGES_TAG);
				}		
				fragmentTransaction.commit();
			}
			break;
		}
		// The listener receives the sorted position menuepunkt, not the resource index iHelper.
		listener.onFragmentBefundeNuklearmedizinMenuItemSelectedListener(menuepunkt);
	}
		
	/**
	 * Builds one row per label in alphabetical order. Each row is titled with its label and, when
	 * the current patient has entries of that type, their count in brackets.
	 */
	private ArrayList<BefundeNuklearmedizinArray> GetMenueArray()
	{
		ArrayList<BefundeNuklearmedizinArray> menue = new ArrayList<BefundeNuklearmedizinArray>();
		
		// Zunächst Menu aufbauen
	    String[] mMenueArray = getResources().getStringArray(R.array.array_befunde_nuklearmedizin_menu);
	    String[] mMenueArrayHelper = getResources().getStringArray(R.array.array_befunde_nuklearmedizin_menu);
	    // Sorting fixes the row order. The unsorted copy is kept for the reverse lookup that gives
	    // the type number for the query.
	    Arrays.sort(mMenueArray);
	    
		for(int i=0;i < mMenueArray.length;i++)
		{
			BefundeNuklearmedizinArray bna = new BefundeNuklearmedizinArray();
			
			String strHelper;
			int iHelper = 0;
			strHelper = mMenueArray[i];
			// Same reverse lookup as in updateDetail: finds where the sorted label sits in
			// resource order.
			for (int j=0 ; j < mMenueArray.length ; j++)
			{
				if (mMenueArrayHelper[j].equals(strHelper))
				{
					iHelper = j;
				}
			}

		    // Anzahl vorhandener Einträge ermitteln
		    Cursor c = StartActivity.dbConn.query(true,
		            "befunde_nuklearmedizin", new String[] { "_id", "pat_id",
		                    "typ_id1" ,"typ_id2" }, "pat_id = ? AND typ_id1 = ?",
		            new String[] { Long.toString(StartActivity.lID_Patient), Integer.toString(iHelper+1)}, null,
		            null, null, null);
		    // The query above selects distinct rows of befunde_nuklearmedizin for the current
		    // patient whose typ_id1 equals the resource index plus one. Example: a label at
		    // resource index 2 is counted against typ_id1 3, and with three rows it becomes "Label
		    // (3)". With no rows, moveToFirst is false and no count is shown.
		    if (c.moveToFirst())
		    {
		    	strHelper = strHelper + " (" + c.getCount() + ")";
		    }
		    // Closed right after the count is read, so no cursor stays open from one row to the
		    // next.
		    c.close();       			 

			bna.setTitel(strHelper);
			// Compares the stored sorted position with this row's sorted index. Exactly one row
			// gets "selected" when the stored value is within range.
			if (iGewaehlterMenuepunkt == i)
			{
				bna.setStatus("selected");
			}
			else
			{
				bna.setStatus("unselected");
			}
			menue.add(bna);
		}
	    return menue;
	}
}
